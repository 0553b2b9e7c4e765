// Stand-in for the Bukkit API, written for this plug-in and its runs and tests; not the real API.
package org.bukkit.event.inventory;

public enum InventoryType {
    /** Slots 0-8 hotbar, 9-35 main inventory, 36-39 armour, 40 off hand. */
    PLAYER(41),
    CHEST(27),
    BARREL(27),
    SHULKER_BOX(27),
    ENDER_CHEST(27),
    FURNACE(3),
    HOPPER(5),
    DISPENSER(9);

    private final int defaultSize;

    InventoryType(int defaultSize) {
        this.defaultSize = defaultSize;
    }

    public int getDefaultSize() {
        return defaultSize;
    }
}
