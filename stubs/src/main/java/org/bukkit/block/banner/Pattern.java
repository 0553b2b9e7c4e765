// Stand-in for the Bukkit API, written for this plug-in and its runs and tests; not the real API.
package org.bukkit.block.banner;

import org.bukkit.DyeColor;

public record Pattern(DyeColor color, PatternType pattern) {}
