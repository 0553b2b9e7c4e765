/*
 * Exercises the Invsort plug-in from outside. Each test fills a StandInInventory, wraps it with a
 * StandInPlayer in an InventoryClickEvent and fires it through the server's plugin manager. It
 * then checks whether the event came back cancelled, what the slots hold and which sounds the
 * world recorded. server and world are instance fields, so JUnit's new instance per test gives
 * every test a fresh pair. describe renders slots as text such as "STONE:64 STONE:6 DIRT:12",
 * which sort and merges build on. The two comparators are the only parts called directly.
 */
package ovh.dakurei.invsort;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.banner.Pattern;
import org.bukkit.block.banner.PatternType;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.FireworkEffectMeta;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.MapMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.map.MapView;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ovh.dakurei.invsort.utils.ItemDisplayNameComparator;
import ovh.dakurei.invsort.utils.ItemLoreComparator;
import standin.StandInInventory;
import standin.StandInPlayer;
import standin.StandInServer;
import standin.StandInWorld;

/**
 * Every click goes through the plug-in as the server stand-in loads it from plugin.yml.
 */
class InvsortTest {
    /**
     * Permission set of a player allowed to sort; tests pass Set.of() for a player who is not.
     */
    private static final Set<String> USE = Set.of("invsort.use");
    /**
     * The record the world is expected to hold for each sort; its position matches the player's
     * Location(world, 1, 2, 3) built in event.
     */
    private static final String SOUND = "BLOCK_BARREL_CLOSE at 1.0, 2.0, 3.0, volume 0.75, pitch 1.0";

    private final StandInServer server = new StandInServer();
    private final StandInWorld world = new StandInWorld();
    private Plugin plugin;

    @BeforeEach
    void loadPlugin() throws Exception {
        // Runs before every test, so each one works against a newly loaded plug-in.
        plugin = server.loadPlugin(getClass().getClassLoader());
    }

    @Test
    void loadsAndEnablesFromPluginYml() {
        // Invsort's static instance must be the very object the server created, and the cancelled
        // shift+right-click shows that its listener was registered.
        assertSame(plugin, Invsort.getInstance());
        assertTrue(click(USE, inventory(InventoryType.CHEST, item(STONE, 1)), ClickType.SHIFT_RIGHT).isCancelled());
    }

    @Test
    void sortsEachContainer() {
        List<String> sounds = new ArrayList<>();
        for (InventoryType type : List.of(InventoryType.CHEST, InventoryType.BARREL, InventoryType.SHULKER_BOX,
                InventoryType.ENDER_CHEST)) {
            // 40 and 30 stone make 70, which the sort splits into a full 64 and a 6, both placed
            // before the dirt.
            Inventory inventory = inventory(type, item(STONE, 40), item(DIRT, 12), item(STONE, 30));
            assertTrue(click(USE, inventory, ClickType.SHIFT_RIGHT).isCancelled(), type.name());
            assertEquals("STONE:64 STONE:6 DIRT:12", describe(inventory.getContents()), type.name());
            // The world keeps every sound across the loop, so the expected list grows by one per
            // container, reaching four entries after the last.
            sounds.add(SOUND);
            assertEquals(sounds, world.getPlayedSounds());
        }
    }

    @Test
    void sortsOnlyTheMainSlotsOfThePlayerInventory() {
        // 41 slots, the PLAYER size, so items sit in hotbar, main, armour and off-hand slots
        // alike; unset entries stay null, meaning empty.
        ItemStack[] items = new ItemStack[41];
        items[0] = item(DIRT, 5);
        items[2] = item(STONE, 3);
        items[9] = item(DIRT, 1);
        items[11] = item(STONE, 60);
        items[12] = item(STONE, 10);
        items[36] = item(STONE, 2);
        items[40] = item(STONE, 7);
        Inventory inventory = inventory(InventoryType.PLAYER, items);
        assertTrue(click(USE, inventory, ClickType.SHIFT_RIGHT).isCancelled());
        ItemStack[] contents = inventory.getContents();
        // The hotbar keeps its gap and its order: its dirt and stone were neither merged with the
        // main slots nor moved.
        assertEquals("DIRT:5 - STONE:3", describe(Arrays.copyOfRange(contents, 0, 9)));
        // Slots 9-35 held DIRT:1, STONE:60 and STONE:10; the stone totals 70, split as 64 and 6
        // and put ahead of the dirt.
        assertEquals("STONE:64 STONE:6 DIRT:1", describe(Arrays.copyOfRange(contents, 9, 36)));
        // Armour slot 36 and off-hand slot 40 keep their stones untouched.
        assertEquals("STONE:2 - - - STONE:7", describe(Arrays.copyOfRange(contents, 36, 41)));
    }

    @Test
    void leavesEverythingElseAlone() {
        Inventory chest = inventory(InventoryType.CHEST, item(DIRT, 3), item(STONE, 2), item(STONE, 4));
        Inventory furnace = inventory(InventoryType.FURNACE, item(DIRT, 3), item(STONE, 2), item(STONE, 4));
        // Cancelled before any listener sees it; the plug-in must skip it, which the still
        // unsorted chest shows below.
        InventoryClickEvent alreadyCancelled = event(USE, chest, ClickType.SHIFT_RIGHT);
        alreadyCancelled.setCancelled(true);
        server.getPluginManager().callEvent(alreadyCancelled);

        // Four clicks that must not sort: no permission, the wrong click type, a furnace, and a
        // click outside any inventory.
        List<Boolean> cancelled = List.of(
                click(Set.of(), chest, ClickType.SHIFT_RIGHT).isCancelled(),
                click(USE, chest, ClickType.SHIFT_LEFT).isCancelled(),
                click(USE, furnace, ClickType.SHIFT_RIGHT).isCancelled(),
                click(USE, null, ClickType.SHIFT_RIGHT).isCancelled());
        assertEquals(List.of(false, false, false, false), cancelled);
        // Sorting would have turned the chest into STONE:6 DIRT:3, so the original order proves
        // nothing moved.
        assertEquals("DIRT:3 STONE:2 STONE:4", describe(chest.getContents()));
        assertEquals("DIRT:3 STONE:2 STONE:4", describe(furnace.getContents()));
        assertEquals(List.of(), world.getPlayedSounds());
    }

    @Test
    void comparatorsForCallersOrderOneMaterialByNameAndLore() {
        ItemStack unnamed = item(STONE, 1);
        ItemStack alpha = item(STONE, 1, (ItemMeta meta) -> meta.setDisplayName("alpha"));
        ItemStack beta = item(STONE, 1, (ItemMeta meta) -> meta.setDisplayName("beta"));
        // Copied into an ArrayList because a List.of result cannot be sorted in place; beta,
        // unnamed, alpha must come out as unnamed, alpha, beta.
        List<ItemStack> byName = new ArrayList<>(List.of(beta, unnamed, alpha));
        byName.sort(new ItemDisplayNameComparator());
        assertEquals(List.of(unnamed, alpha, beta), byName);
        // A named stone against an unnamed dirt still compares as 0, so these comparators tell
        // stacks apart only within one material.
        assertEquals(0, new ItemDisplayNameComparator().compare(beta, item(DIRT, 1)));

        ItemStack noLore = item(STONE, 1);
        ItemStack loreA = item(STONE, 1, (ItemMeta meta) -> meta.setLore(List.of("a")));
        ItemStack loreB = item(STONE, 1, (ItemMeta meta) -> meta.setLore(List.of("b")));
        List<ItemStack> byLore = new ArrayList<>(List.of(loreB, loreA, noLore));
        byLore.sort(new ItemLoreComparator());
        assertEquals(List.of(noLore, loreA, loreB), byLore);
        assertEquals(0, new ItemLoreComparator().compare(loreB, item(DIRT, 1)));
    }

    @Test
    void mergesOnlyMatchingStacksUpToTheirMaxStackSize() {
        // 10+3+5+10 is 28 pearls; with a maximum of 16 per stack that becomes 16 and 12.
        assertEquals("ENDER_PEARL:16 ENDER_PEARL:12",
                sort(item(ENDER_PEARL, 10), item(ENDER_PEARL, 3), item(ENDER_PEARL, 5), item(ENDER_PEARL, 10)));
        // Two separately built but equal stacks of 10 must merge into one stack of 20.
        assertTrue(merges(fullyDescribed(), fullyDescribed()), "all checks match");

        ItemStack enchanted = item(STONE, 10);
        enchanted.addUnsafeEnchantment(Enchantment.MENDING, 1);
        // From here each case differs from its partner in the one respect named by the message,
        // and must stay as two stacks.
        assertFalse(merges(enchanted, item(STONE, 5)), "enchantments");
        assertFalse(merges(item(STONE, 10, (Damageable meta) -> meta.setDamage(1)), item(STONE, 5)), "damage");
        assertFalse(merges(item(STONE, 10, (ItemMeta meta) -> meta.setDisplayName("a")), item(STONE, 5)), "name");
        assertFalse(merges(item(STONE, 10, (ItemMeta meta) -> meta.setLore(List.of("a"))), item(STONE, 5)), "lore");
        // Beehives and bee nests stay apart even when neither stack carries any data.
        assertFalse(merges(item(BEEHIVE, 10), item(BEEHIVE, 5)), "beehive");
        assertFalse(merges(item(BEE_NEST, 10), item(BEE_NEST, 5)), "bee nest");
        // DIAMOND_SWORD's maximum is 1, so two swords can never share a slot.
        assertFalse(merges(item(DIAMOND_SWORD, 1), item(DIAMOND_SWORD, 1)), "unstackable");
        assertFalse(merges(item(PLAYER_HEAD, 10, (SkullMeta meta) -> meta.setOwner("a")),
                item(PLAYER_HEAD, 5, (SkullMeta meta) -> meta.setOwner("b"))), "other data");

        // Both map items hold this one MapView, while a second new MapView stands for a different
        // map.
        MapView map = new MapView();
        assertTrue(merges(map(map), map(map)), "same map");
        assertFalse(merges(map(map), map(new MapView())), "other map");
        assertTrue(merges(banner(PatternType.CROSS), banner(PatternType.CROSS)), "same patterns");
        assertFalse(merges(banner(PatternType.CROSS), banner(PatternType.STRIPE_TOP)), "other patterns");
        assertTrue(merges(rocket(FireworkEffect.Type.BALL), rocket(FireworkEffect.Type.BALL)), "same effects");
        assertFalse(merges(rocket(FireworkEffect.Type.BALL), rocket(FireworkEffect.Type.STAR)), "other effects");
        assertTrue(merges(star(FireworkEffect.Type.BALL), star(FireworkEffect.Type.BALL)), "same effect");
        assertFalse(merges(star(FireworkEffect.Type.BALL), star(FireworkEffect.Type.STAR)), "other effect");
        // A filled map with no MapView and a star with no effect still merge, since both sides
        // hold null there and that counts as equal.
        assertTrue(merges(item(FILLED_MAP, 10), item(FILLED_MAP, 5)), "maps without a map");
        assertTrue(merges(item(FIREWORK_STAR, 10), item(FIREWORK_STAR, 5)), "stars without an effect");
    }

    @Test
    void ordersByTableThenDamageThenAmountWithEmptySlotsLast() {
        // Nulls end up after all items and vanish from the text. The beehives stay 7 and 2, since
        // they never merge, with the larger first. The swords go damage 2 before 5.
        assertEquals("STONE:1 DIRT:4 BEEHIVE:7 BEEHIVE:2 BREAD:3 DIAMOND_SWORD:1:2 DIAMOND_SWORD:1:5 ENCHANTED_BOOK:1 SPAWNER:1",
                sort(null, item(SPAWNER, 1), item(ENCHANTED_BOOK, 1), item(BREAD, 3),
                        item(DIAMOND_SWORD, 1, (Damageable meta) -> meta.setDamage(5)), null,
                        item(DIAMOND_SWORD, 1, (Damageable meta) -> meta.setDamage(2)),
                        item(BEEHIVE, 2), item(BEEHIVE, 7), item(DIRT, 4), item(STONE, 1)));
    }

    private InventoryClickEvent event(Set<String> permissions, Inventory inventory, ClickType click) {
        // The player stands at 1, 2, 3 in the test's world, where SOUND expects the barrel sound.
        return new InventoryClickEvent(new StandInPlayer(new Location(world, 1, 2, 3), permissions), inventory, click);
    }

    private InventoryClickEvent click(Set<String> permissions, Inventory inventory, ClickType click) {
        InventoryClickEvent event = event(permissions, inventory, click);
        server.getPluginManager().callEvent(event);
        // Returns the same event so the caller can read whether a listener cancelled it.
        return event;
    }

    /** Shift+right-clicks a chest holding the items and describes what it holds then. */
    private String sort(ItemStack... items) {
        Inventory chest = inventory(InventoryType.CHEST, items);
        click(USE, chest, ClickType.SHIFT_RIGHT);
        return describe(chest.getContents());
    }

    private boolean merges(ItemStack target, ItemStack source) {
        // Merged stacks describe as one entry such as "STONE:15", with trailing empty slots
        // dropped; unmerged ones give "STONE:10 STONE:5", and the space gives them away.
        return !sort(target, source).contains(" ");
    }

    private static Inventory inventory(InventoryType type, ItemStack... items) {
        Inventory inventory = new StandInInventory(type);
        // Fills from slot 0; more items than the type's size throws IllegalArgumentException.
        inventory.setContents(items);
        return inventory;
    }

    private static ItemStack item(Material type, int amount) {
        return new ItemStack(type, amount);
    }

    @SuppressWarnings("unchecked")
    private static <M extends ItemMeta> ItemStack item(Material type, int amount, Consumer<M> edit) {
        ItemStack item = new ItemStack(type, amount);
        // The caller picks M through its lambda's parameter type; if the meta is not of that type,
        // the call fails with ClassCastException once edit runs.
        M meta = (M) item.getItemMeta();
        edit.accept(meta);
        // Writing the meta back keeps the helper from relying on getItemMeta handing out the live
        // object.
        item.setItemMeta(meta);
        return item;
    }

    private static ItemStack fullyDescribed() {
        ItemStack item = item(STONE, 10, (Damageable meta) -> {
            meta.setDamage(1);
            // new String and a new list make each call's values equal but not the same objects, so
            // the merge check compares by value.
            meta.setDisplayName(new String("name"));
            meta.setLore(new ArrayList<>(List.of("lore")));
        });
        item.addUnsafeEnchantment(Enchantment.MENDING, 2);
        return item;
    }

    private static ItemStack map(MapView map) {
        // Callers pass one MapView to both stacks to mean the same map, or a fresh one for another
        // map.
        return item(FILLED_MAP, 10, (MapMeta meta) -> meta.setMapView(map));
    }

    private static ItemStack banner(PatternType pattern) {
        // 4 per banner keeps two merged banners at 8, within the banners' limit of 16.
        return item(WHITE_BANNER, 4, (BannerMeta meta) -> meta.addPattern(new Pattern(DyeColor.RED, pattern)));
    }

    private static ItemStack rocket(FireworkEffect.Type type) {
        return item(FIREWORK_ROCKET, 10, (FireworkMeta meta) -> meta.addEffect(new FireworkEffect(type)));
    }

    private static ItemStack star(FireworkEffect.Type type) {
        return item(FIREWORK_STAR, 10, (FireworkEffectMeta meta) -> meta.setEffect(new FireworkEffect(type)));
    }

    /** Each slot as MATERIAL:AMOUNT[:DAMAGE] or - when empty, trailing empty slots left out. */
    private static String describe(ItemStack[] items) {
        return Arrays.stream(items).map(item -> {
            if (item == null) return "-";
            // Every item meta here implements Damageable, so the cast holds for any material;
            // damage 0 is left out of the text.
            int damage = ((Damageable) item.getItemMeta()).getDamage();
            return item.getType() + ":" + item.getAmount() + (damage == 0 ? "" : ":" + damage);
        }).collect(Collectors.joining(" ")).replaceAll("( -)+$", "");
    }
}
