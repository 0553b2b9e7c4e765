// Stand-in for a game server's inventory; not the real server.
package standin;

import java.util.Arrays;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StandInInventory implements Inventory {
    private final InventoryType type;
    private final ItemStack[] slots;

    /** An empty inventory of the type's default size. */
    public StandInInventory(InventoryType type) {
        this.type = type;
        this.slots = new ItemStack[type.getDefaultSize()];
    }

    @Override
    public InventoryType getType() {
        return type;
    }

    @Override
    public ItemStack[] getContents() {
        return slots.clone();
    }

    @Override
    public void setContents(ItemStack[] items) {
        if (items.length > slots.length) {
            throw new IllegalArgumentException(type + " has " + slots.length + " slots, not " + items.length);
        }
        Arrays.fill(slots, null);
        // Keeps the given stacks themselves, where a real server stores a copy of each.
        System.arraycopy(items, 0, slots, 0, items.length);
    }
}
