/*
 * Sorts a container or player inventory when a player holding the use permission
 * shift-right-clicks it. onInventoryClick picks the slot range and hands it to sortItems.
 * sortItems first merges partial stacks in place through stackItems, then orders the range with a
 * chain of comparators, and the array is written back with setContents. The small switch helpers
 * decide which inventories are handled and which metadata must match before two stacks merge. No
 * fields are kept, so one registered instance serves every click.
 */
package ovh.dakurei.invsort.listeners;

import java.util.Arrays;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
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

import ovh.dakurei.invsort.Invsort;
import ovh.dakurei.invsort.utils.ItemAmountComparator;
import ovh.dakurei.invsort.utils.ItemBlockComparator;
import ovh.dakurei.invsort.utils.ItemDamageComparator;
import ovh.dakurei.invsort.utils.ItemExistantComparator;

/**
 * Registered with the plugin manager in onEnable; Bukkit reaches onInventoryClick through its
 * EventHandler annotation, and ignoreCancelled skips clicks another listener already cancelled.
 */
public class SortInventory implements Listener {

    /**
     * Handle player inventory click.
     * @param event {@link InventoryClickEvent}
     */
    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onInventoryClick(InventoryClickEvent event) {
        HumanEntity player = event.getWhoClicked();
        Inventory inv = event.getClickedInventory();

        // Without the permission the click is left alone and behaves as usual.
        if (!player.hasPermission(Invsort.PERMISSION_USE)) {
            return;
        }

        // The clicked inventory is null when the click did not land on one; only a shift-right
        // click triggers sorting, and every other click type passes through unchanged.
        if (inv != null && event.getClick().equals(ClickType.SHIFT_RIGHT)) {
            InventoryType invType = inv.getType();
            if (isSupportedInventory(invType)) {
                ItemStack[] items = inv.getContents();

                // For the player inventory only indices 9 to 35 are sorted: copyOfRange(items, 9,
                // 36) yields 27 slots, so slots 0 to 8 and any from 36 on keep their items in
                // place.
                if (isPlayerInventory(invType)) {
                    // Copy only main inventory from player's inventory,
                    // then paste sorted stacks into player's main inventory.
                    ItemStack[] mainItems = Arrays.copyOfRange(items, 9, 36);
                    mainItems = sortItems(mainItems, mainItems.length);
                    // Writes the 27 sorted stacks back over the same indices, starting at 9.
                    System.arraycopy(mainItems, 0, items, 9, 27);
                } else {
                    // Normal sort.
                    items = sortItems(items, items.length);
                }

                // The whole array is written back, including untouched slots, before a
                // barrel-close sound plays at the player's location at volume 0.75 and pitch 1.0.
                inv.setContents(items);
                player.getWorld().playSound(player.getLocation(), Sound.BLOCK_BARREL_CLOSE, 0.75f, 1.0f);

                // Cancel the click event.
                event.setCancelled(true);
            }
        }
    }

    /**
     * Check if inventory is supported by plugin.
     * @param invType {@link InventoryType}
     * @return Is supported by plugin or not
     */
    private boolean isSupportedInventory(InventoryType invType) {
        // Only these five types are sorted; any other type, such as a furnace, leaves the click
        // untouched.
        switch(invType) {
            case PLAYER:
            case CHEST:
            case BARREL:
            case SHULKER_BOX:
            case ENDER_CHEST:
                return true;
            default:
                return false;
        }
    }

    private boolean isPlayerInventory(InventoryType invType) {
        return invType == InventoryType.PLAYER;
    }

    /**
     * Check if material is forbidden to stack with Bukkit utils.
     * @param itemType {@link Material}
     * @return Material stackable or not
     */
    private boolean isForbiddenStackable(Material itemType) {
        // Beehives and bee nests are never merged by stackItems, whatever else about the two
        // stacks matches.
        switch (itemType) {
            case BEEHIVE:
            case BEE_NEST:
                return true;
            default:
                return false;
        }
    }

    /**
     * Check if material is a banner.
     * @param itemType {@link Material}
     * @return Material is a banner
     */
    private boolean isBanner(Material itemType) {
        // Covers the sixteen banner colours so stackItems can compare their patterns before
        // merging.
        switch (itemType) {
            case BLACK_BANNER:
            case BLUE_BANNER:
            case BROWN_BANNER:
            case CYAN_BANNER:
            case GRAY_BANNER:
            case GREEN_BANNER:
            case LIGHT_BLUE_BANNER:
            case LIGHT_GRAY_BANNER:
            case LIME_BANNER:
            case MAGENTA_BANNER:
            case ORANGE_BANNER:
            case PINK_BANNER:
            case PURPLE_BANNER:
            case RED_BANNER:
            case WHITE_BANNER:
            case YELLOW_BANNER:
                return true;
            default:
                return false;
        }
    }

    /**
     * Check if material is a firework rocket.
     * @param itemType {@link Material}
     * @return Material is a rocket
     */
    private boolean isFireworkRocket(Material itemType) {
        switch (itemType) {
            case FIREWORK_ROCKET:
                return true;
            default:
                return false;
        }
    }

    /**
     * Check if material is a firework star.
     * @param itemType {@link Material}
     * @return Material is a star
     */
    private boolean isFireworkStar(Material itemType) {
        switch (itemType) {
            case FIREWORK_STAR:
                return true;
            default:
                return false;
        }
    }

    /**
     * Merge partial stacks of identical items.
     * @param items {@link ItemStack}[]
     * @param last Last iteration
     * @return {@link ItemStack}[]
     */
    private ItemStack[] stackItems(ItemStack[] items, int last) {
        // Merges in place over indices 0 to last minus 1: each partial stack pulls matching items
        // from later slots until it is full, and a slot it empties becomes null.
        int i, j;
        for (i = 0; i < last; ++i) {
            ItemStack item1 = items[i];
            // Empty slots, unstackable items and already full stacks cannot take more, so they are
            // skipped as targets.
            if (item1 == null || item1.getAmount() <= 0) continue;
            if (item1.getMaxStackSize() == 1) continue;
            if (item1.getAmount() >= item1.getMaxStackSize()) continue;
            // Room left in the target, e.g. a max stack of 64 holding 40 gives 24.
            int needed = item1.getMaxStackSize() - item1.getAmount();
            // Only later slots are scanned, so items always move toward the earlier slot.
            for (j = i + 1; j < last; ++j) {
                ItemStack item2 = items[j];
                if (item2 == null || item2.getAmount() <= 0) continue;
                if (item1.getMaxStackSize() == 1) continue;
                ItemMeta itemMeta1 = item1.getItemMeta();
                ItemMeta itemMeta2 = item2.getItemMeta();
                // Every check must match before two stacks merge: type, damage, enchantments,
                // display name, lore and any other item data, such as potions or head owners.
                if (item2.getType() != item1.getType()) continue;
                if (isForbiddenStackable(item1.getType())) continue;
                if (((Damageable) itemMeta1).getDamage() != ((Damageable) itemMeta2).getDamage()) continue;
                if (!item1.getEnchantments().equals(item2.getEnchantments())) continue;
                if (!Objects.equals(item1.getItemMeta().getDisplayName(), item2.getItemMeta().getDisplayName())) continue;
                if (!Objects.equals(item1.getItemMeta().getLore(), item2.getItemMeta().getLore())) continue;
                // isSimilar compares everything but amount; the checks around it add explicit
                // comparisons for data that must also agree.
                if (!item1.isSimilar(item2)) continue;
                boolean stacking = true;
                // Filled maps merge only when they point to the same map view.
                if (item1.getType() == Material.FILLED_MAP) {
                    MapMeta itemMap1 = (MapMeta) itemMeta1;
                    MapMeta itemMap2 = (MapMeta) itemMeta2;
                    if (!Objects.equals(itemMap1.getMapView(), itemMap2.getMapView())) {
                        stacking = false;
                    }
                }
                // Banners need equal pattern lists, rockets equal effect lists and stars the same
                // single effect; any mismatch clears stacking.
                if (isBanner(item1.getType())) {
                    BannerMeta itemBanner1 = (BannerMeta) itemMeta1;
                    BannerMeta itemBanner2 = (BannerMeta) itemMeta2;
                    if (!itemBanner1.getPatterns().equals(itemBanner2.getPatterns())) {
                        stacking = false;
                    }
                }
                if (isFireworkRocket(item1.getType())) {
                    FireworkMeta itemFirework1 = (FireworkMeta) itemMeta1;
                    FireworkMeta itemFirework2 = (FireworkMeta) itemMeta2;
                    if (!itemFirework1.getEffects().equals(itemFirework2.getEffects())) {
                        stacking = false;
                    }
                }
                if (isFireworkStar(item1.getType())) {
                    FireworkEffectMeta itemFirework1 = (FireworkEffectMeta) itemMeta1;
                    FireworkEffectMeta itemFirework2 = (FireworkEffectMeta) itemMeta2;
                    if (!Objects.equals(itemFirework1.getEffect(), itemFirework2.getEffect())) {
                        stacking = false;
                    }
                }
                if (stacking) {
                    // If the source holds more than is needed, the target is filled and the rest
                    // stays in the source: with 24 needed and 30 present, the target reaches 64,
                    // the source keeps 6 and the scan ends for this target.
                    if (item2.getAmount() > needed) {
                        item1.setAmount(item1.getMaxStackSize());
                        item2.setAmount(item2.getAmount() - needed);
                        break;
                    } else {
                        // Otherwise the whole source moves over and its slot is cleared: with 24
                        // needed and 10 present, the target reaches 50 and needed drops to 14 for
                        // the next match.
                        items[j] = null;
                        item1.setAmount(item1.getAmount() + item2.getAmount());
                        needed = item1.getMaxStackSize() - item1.getAmount();
                    }
                }
            }
        }
        // The same array is returned, now with merged amounts and null gaps.
        return items;
    }

    /**
     * Call the sorting.
     * @param items {@link ItemStack}[]
     * @param last Last iteration
     * @return {@link ItemStack}[]
     */
    private ItemStack[] sortItems(ItemStack[] items, int last) {
        // Merging runs first so the sort also moves the emptied null slots to the end.
        items = stackItems(items, last);
        // Only indices below last are ordered: filled slots before nulls, then by material rank,
        // then lower damage first, then larger amount first. Each comparator returns 0 for a null,
        // and Arrays.sort on objects is stable, so full ties keep their previous order.
        Arrays.sort(items, 0, last, new ItemExistantComparator()
                .thenComparing(new ItemBlockComparator())
                .thenComparing(new ItemDamageComparator())
                .thenComparing(new ItemAmountComparator()));
        return items;
    }
}
