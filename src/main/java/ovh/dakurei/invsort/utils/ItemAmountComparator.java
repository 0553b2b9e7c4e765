package ovh.dakurei.invsort.utils;

import java.util.Comparator;

import org.bukkit.inventory.ItemStack;

public class ItemAmountComparator implements Comparator<ItemStack> {

    /**
     * Compare to elements and order by amount.
     * @param item1 {@link ItemStack}
     * @param item2 {@link ItemStack}
     * @return int
     */
    public int compare(ItemStack item1, ItemStack item2) {
        if (item1 != null && item2 != null) {
            // Negated so larger stacks come first, e.g. 64 before 12. A null on either side
            // compares equal.
            return Integer.compare(item1.getAmount(), item2.getAmount()) * -1;
        } else {
            return 0;
        }
    }
}
