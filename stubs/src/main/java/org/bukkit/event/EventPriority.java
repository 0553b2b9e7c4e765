// Stand-in for the Bukkit API, written for this plug-in and its runs and tests; not the real API.
package org.bukkit.event;

/**
 * Handlers run in this order, lowest first.
 */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
