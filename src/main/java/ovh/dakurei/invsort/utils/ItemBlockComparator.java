package ovh.dakurei.invsort.utils;

import java.util.Comparator;

import org.bukkit.inventory.ItemStack;

public class ItemBlockComparator implements Comparator<ItemStack> {

    /**
     * Compare to elements and order by block.
     * @param item1 {@link ItemStack}
     * @param item2 {@link ItemStack}
     * @return int
     */
    public int compare(ItemStack item1, ItemStack item2) {
        if (item1 != null && item2 != null) {
            // Ranks by the Integer from SortedMaterials.valueOf for the upper-cased material key,
            // e.g. stone becomes STONE. Null items compare equal.
            Integer item1Id = SortedMaterials.valueOf(item1.getType().getKey().getKey().toUpperCase());
            Integer item2Id = SortedMaterials.valueOf(item2.getType().getKey().getKey().toUpperCase());
            return item1Id.compareTo(item2Id);
        } else {
            return 0;
        }
    }
}
