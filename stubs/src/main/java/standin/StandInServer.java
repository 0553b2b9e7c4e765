// Stand-in for the game server: loads a plug-in from its plugin.yml and delivers a click to it; not
// the real server.
package standin;

import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
    private static final String USAGE = "usage: java -jar <stand-in jar> <plug-in jar> [--no-permission]"
            + " <INVENTORY_TYPE> <CLICK_TYPE> item... (item: MATERIAL:AMOUNT[:DAMAGE[:NAME]] or - for an empty slot)";

    private final PluginManager pluginManager = new StandInPluginManager();

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Loads the plug-in named by the plugin.yml that the class loader finds, as a server loads one
     * from its jar, then calls its onLoad and onEnable.
     */
    public Plugin loadPlugin(ClassLoader classes) throws Exception {
        Map<String, Object> description;
        try (InputStream in = classes.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Bukkit.setServer(this);
        // Only the main key of plugin.yml is read here, with no check of the rest, unlike the
        // server, which rejects a description that lacks a name, version or main class and checks
        // dependencies before loading.
        Plugin plugin = (Plugin) Class.forName((String) description.get("main"), true, classes)
                .getDeclaredConstructor().newInstance();
        plugin.onLoad();
        // onEnable comes straight after onLoad and is called on the plug-in directly, while the
        // server first calls onLoad on every plug-in and later enables each through its plug-in
        // manager.
        plugin.onEnable();
        return plugin;
    }

    public static void main(String[] args) throws Exception {
        List<String> rest = new ArrayList<>(Arrays.asList(args));
        boolean permission = !rest.remove("--no-permission");
        StandInInventory inventory;
        ClickType click;
        try {
            inventory = new StandInInventory(InventoryType.valueOf(rest.get(1)));
            click = ClickType.valueOf(rest.get(2));
            inventory.setContents(rest.subList(3, rest.size()).stream()
                    .map(StandInServer::parseItem).toArray(ItemStack[]::new));
        } catch (RuntimeException e) {
            System.err.println(e.getMessage());
            System.err.println(USAGE);
            System.exit(2);
            return;
        }

        StandInServer server = new StandInServer();
        URL jar = Path.of(rest.get(0)).toUri().toURL();
        Plugin plugin = server.loadPlugin(new URLClassLoader(new URL[] {jar}, StandInServer.class.getClassLoader()));
        System.out.println("loaded and enabled " + plugin.getClass().getName() + " from the jar's plugin.yml");

        StandInWorld world = new StandInWorld();
        StandInPlayer player = new StandInPlayer(new Location(world, 0, 64, 0),
                permission ? Set.of("invsort.use") : Set.of());
        print("before", inventory);
        InventoryClickEvent event = new InventoryClickEvent(player, inventory, click);
        server.getPluginManager().callEvent(event);
        print("after", inventory);
        System.out.println("click cancelled: " + event.isCancelled());
        System.out.println("sounds played: " + (world.getPlayedSounds().isEmpty() ? "none" : world.getPlayedSounds()));
    }

    private static ItemStack parseItem(String text) {
        if (text.equals("-")) {
            return null;
        }
        String[] parts = text.split(":", 4);
        ItemStack item = new ItemStack(Material.valueOf(parts[0]), Integer.parseInt(parts[1]));
        Damageable meta = (Damageable) item.getItemMeta();
        if (parts.length > 2) {
            meta.setDamage(Integer.parseInt(parts[2]));
        }
        if (parts.length > 3) {
            meta.setDisplayName(parts[3]);
        }
        item.setItemMeta(meta);
        return item;
    }

    /** Prints the slots nine to a line, each line led by its first slot's number. */
    private static void print(String title, StandInInventory inventory) {
        System.out.println(title + ":");
        ItemStack[] items = inventory.getContents();
        for (int row = 0; row < items.length; row += 9) {
            StringBuilder line = new StringBuilder(String.format("%4d ", row));
            for (int slot = row; slot < Math.min(row + 9, items.length); ++slot) {
                line.append(' ').append(format(items[slot]));
            }
            System.out.println(line);
        }
    }

    private static String format(ItemStack item) {
        if (item == null) {
            return "-";
        }
        Damageable meta = (Damageable) item.getItemMeta();
        String text = item.getType() + ":" + item.getAmount();
        if (meta.getDamage() != 0 || meta.hasDisplayName()) {
            text += ":" + meta.getDamage();
        }
        if (meta.hasDisplayName()) {
            text += ":" + meta.getDisplayName();
        }
        return text;
    }
}
