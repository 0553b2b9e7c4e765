/*
 * Orders two stacks of the same material by their lore, compared as the text of the lore list, for
 * example "[a, b]". Different materials, a null stack or a null meta all give 0.
 */
package ovh.dakurei.invsort.utils;

import java.util.Comparator;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemLoreComparator implements Comparator<ItemStack> {

    /**
     * Compare to elements and order by lore.
     * @param item1 {@link ItemStack}
     * @param item2 {@link ItemStack}
     * @return int
     */
    public int compare(ItemStack item1, ItemStack item2) {
        if (item1 != null && item2 != null) {
            // Different materials compare equal here, leaving their order to other comparators.
            if (item1.getType().equals(item2.getType())) {
                ItemMeta itemMeta1 = item1.getItemMeta();
                ItemMeta itemMeta2 = item2.getItemMeta();
                if (itemMeta1 != null && itemMeta2 != null) {
                    String item1Lore, item2Lore;
                    // A stack without lore compares as an empty string and so sorts before any
                    // stack with lore.
                    if (itemMeta1.hasLore()) {
                        item1Lore = itemMeta1.getLore().toString();
                    } else {
                        item1Lore = "";
                    }
                    if (itemMeta2.hasLore()) {
                        item2Lore = itemMeta2.getLore().toString();
                    } else {
                        item2Lore = "";
                    }
                    return item1Lore.compareTo(item2Lore);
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
