package ovh.dakurei.invsort.utils;

import java.util.Comparator;

import org.bukkit.inventory.ItemStack;

public class ItemExistantComparator implements Comparator<ItemStack> {

    /**
     * Compare to elements and check if their exist or not.
     * @param item1 {@link ItemStack}
     * @param item2 {@link ItemStack}
     * @return int
     */
    public int compare(ItemStack item1, ItemStack item2) {
        // Empty slots sort after items, so the sorted stacks gather at the front of the range.
        if (item1 == null && item2 != null) {
            return 1;
        } else if (item1 != null && item2 == null) {
            return -1;
        } else {
            return 0;
        }
    }
}
