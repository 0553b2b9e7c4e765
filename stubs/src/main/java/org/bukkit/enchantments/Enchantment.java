// Stand-in for the Bukkit API, written for this plug-in and its runs and tests; not the real API.
package org.bukkit.enchantments;

/**
 * One object per enchantment, so enchantment maps compare by value.
 */
public final class Enchantment {
    public static final Enchantment MENDING = new Enchantment();

    private Enchantment() {}
}
