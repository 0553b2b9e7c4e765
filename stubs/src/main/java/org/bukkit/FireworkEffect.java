// Stand-in for the Bukkit API, written for this plug-in and its runs and tests; not the real API.
package org.bukkit;

public record FireworkEffect(Type type) {
    public enum Type {
        BALL, STAR
    }
}
