// Stand-in for the Bukkit API, written for this plug-in and its runs and tests; not the real API.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

/**
 * Base of a plug-in's main class. It answers getServer with the server that created it.
 */
public abstract class JavaPlugin implements Plugin {
    private final Server server = Bukkit.getServer();

    @Override
    public final Server getServer() {
        return server;
    }

    @Override
    public void onLoad() {}

    @Override
    public void onEnable() {}

    @Override
    public void onDisable() {}
}
