// Stand-in for the Bukkit API, written for this plug-in and its runs and tests; not the real API.
package org.bukkit;

/**
 * Holds the running server, which a plug-in's main class takes when it is created.
 */
public final class Bukkit {
    private static Server server;

    private Bukkit() {}

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }
}
