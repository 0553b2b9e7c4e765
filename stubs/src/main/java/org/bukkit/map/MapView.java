// Stand-in for the Bukkit API, written for this plug-in and its runs and tests; not the real API.
package org.bukkit.map;

/**
 * One object per map, so two map items show the same map when they hold the same MapView.
 */
public final class MapView {}
