package ovh.dakurei.invsort;

import org.bukkit.plugin.java.JavaPlugin;

import ovh.dakurei.invsort.listeners.SortInventory;

/**
 * Invsort. Sorts your inventories with shift+right click.
 */
public final class Invsort extends JavaPlugin {
    /**
     * Set in onLoad, before onEnable runs, so getInstance returns this plugin from then on and
     * null only before loading.
     */
    private static Invsort instance;
    public static final String PERMISSION_USE = "invsort.use";

    /**
     * Method called when plugin is loading.
     */
    @Override
    public void onLoad() {
        instance = this;
    }

    /**
     * Method called when plugin is enabled.
     */
    @Override
    public void onEnable() {
        // The listener is registered on every enable, so sorting works only while the plugin is
        // enabled.
        getServer().getPluginManager().registerEvents(new SortInventory(), this);
    }

    /**
     * Method called when plugin is disabled.
     */
    @Override
    public void onDisable() {}

    /**
     * Get main instance of plugin.
     *
     * @return {@link Invsort} Plugin instance
     */
    public static Invsort getInstance() {
        return instance;
    }
}
