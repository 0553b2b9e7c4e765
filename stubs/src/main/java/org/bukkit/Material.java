// Stand-in for the Bukkit API, written for this plug-in and its runs and tests; not the real API.
package org.bukkit;

import java.util.Locale;

/**
 * Only a few materials exist in this stub; Bukkit's Material lists every item and block.
 */
public enum Material {
    STONE, DIRT, COBBLESTONE, BREAD, ENDER_PEARL(16), DIAMOND_SWORD(1), ENCHANTED_BOOK(1), SPAWNER,
    BEEHIVE, BEE_NEST, FIREWORK_ROCKET, FIREWORK_STAR, FILLED_MAP, PLAYER_HEAD,
    BLACK_BANNER(16), BLUE_BANNER(16), BROWN_BANNER(16), CYAN_BANNER(16), GRAY_BANNER(16),
    GREEN_BANNER(16), LIGHT_BLUE_BANNER(16), LIGHT_GRAY_BANNER(16), LIME_BANNER(16),
    MAGENTA_BANNER(16), ORANGE_BANNER(16), PINK_BANNER(16), PURPLE_BANNER(16), RED_BANNER(16),
    WHITE_BANNER(16), YELLOW_BANNER(16);

    private final int maxStackSize;

    Material() {
        this(64);
    }

    Material(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public NamespacedKey getKey() {
        return new NamespacedKey("minecraft", name().toLowerCase(Locale.ROOT));
    }
}
