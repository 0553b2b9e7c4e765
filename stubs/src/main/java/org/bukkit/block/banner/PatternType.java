// Stand-in for the Bukkit API, written for this plug-in and its runs and tests; not the real API.
package org.bukkit.block.banner;

public enum PatternType {
    STRIPE_TOP, CROSS
}
