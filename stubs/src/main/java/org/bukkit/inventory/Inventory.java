// Stand-in for the Bukkit API, written for this plug-in and its runs and tests; not the real API.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
    InventoryType getType();

    /** A copy of the slots, null for an empty one. */
    ItemStack[] getContents();

    /** Fills the slots from the start; slots past the array's end become empty. */
    void setContents(ItemStack[] items);
}
