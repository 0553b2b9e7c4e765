package ovh.dakurei.invsort.utils;

import java.util.Comparator;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemDisplayNameComparator implements Comparator<ItemStack> {

    /**
     * Compare to elements and order by display name.
     * @param item1 {@link ItemStack}
     * @param item2 {@link ItemStack}
     * @return int
     */
    public int compare(ItemStack item1, ItemStack item2) {
        if (item1 != null && item2 != null) {
            // Only items of the same material are ordered by display name. Different materials,
            // null items or a missing meta compare equal, leaving order to other comparators.
            if (item1.getType().equals(item2.getType())) {
                ItemMeta itemMeta1 = item1.getItemMeta();
                ItemMeta itemMeta2 = item2.getItemMeta();
                if (itemMeta1 != null && itemMeta2 != null) {
                    // Items without a display name get an empty string and so sort before any
                    // named item.
                    String item1Name = itemMeta1.hasDisplayName() ? itemMeta1.getDisplayName() : "";
                    String item2Name = itemMeta2.hasDisplayName() ? itemMeta2.getDisplayName() : "";
                    return item1Name.compareTo(item2Name);
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }
}
