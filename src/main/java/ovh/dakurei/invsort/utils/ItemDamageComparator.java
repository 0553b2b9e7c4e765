/*
 * Orders two item stacks by damage, lower first, as one step of the inventory sort chain. A stack
 * whose meta is null counts as undamaged, so 0 sorts before 12. If either stack is null the result
 * is 0, leaving that case to another comparator.
 */
package ovh.dakurei.invsort.utils;

import java.util.Comparator;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;

public class ItemDamageComparator implements Comparator<ItemStack> {

    /**
     * Compare to elements and order by damage.
     * @param item1 {@link ItemStack}
     * @param item2 {@link ItemStack}
     * @return int
     */
    public int compare(ItemStack item1, ItemStack item2) {
        if (item1 != null && item2 != null) {
            Damageable item1Damageable = (Damageable) item1.getItemMeta();
            Damageable item2Damageable = (Damageable) item2.getItemMeta();
            int item1Damage, item2Damage;
            // Null meta is treated as damage 0 instead of being read.
            if (item1Damageable == null) {
                item1Damage = 0;
            } else {
                item1Damage = item1Damageable.getDamage();
            }
            if (item2Damageable == null) {
                item2Damage = 0;
            } else {
                item2Damage = item2Damageable.getDamage();
            }
            return Integer.compare(item1Damage, item2Damage);
        } else {
            return 0;
        }
    }
}
