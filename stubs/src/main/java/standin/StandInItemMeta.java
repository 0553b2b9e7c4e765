// Stand-in for the item metas a game server hands out; not the real server.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.block.banner.Pattern;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.FireworkEffectMeta;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.MapMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.map.MapView;

/**
 * Every meta is Damageable; banners, filled maps, firework rockets, firework stars and player heads
 * get the matching meta type as well. Two metas are equal when they hold the same data.
 */
public class StandInItemMeta implements Damageable {
    private String displayName;
    private List<String> lore;
    private int damage;

    public static ItemMeta forType(Material type) {
        if (type == Material.FILLED_MAP) {
            return new FilledMap();
        } else if (type == Material.FIREWORK_ROCKET) {
            return new Rocket();
        } else if (type == Material.FIREWORK_STAR) {
            return new Star();
        } else if (type == Material.PLAYER_HEAD) {
            return new Skull();
        } else if (type.name().endsWith("_BANNER")) {
            return new Banner();
        }
        // Every other material, enchanted books and beehives included, gets a plain meta here; a
        // real server gives those their own meta types.
        return new StandInItemMeta();
    }

    @Override
    public boolean hasDisplayName() {
        return displayName != null;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public boolean hasLore() {
        return lore != null;
    }

    @Override
    public List<String> getLore() {
        // Returns the stored list itself, so changing it changes the meta; Bukkit returns a copy
        // of the lore.
        return lore;
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    @Override
    public int getDamage() {
        return damage;
    }

    @Override
    public void setDamage(int damage) {
        this.damage = damage;
    }

    /** The data that only this meta type holds, null for a plain meta. */
    Object typeData() {
        return null;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && data().equals(((StandInItemMeta) other).data());
    }

    @Override
    public int hashCode() {
        return data().hashCode();
    }

    private List<Object> data() {
        return Arrays.asList(displayName, lore, damage, typeData());
    }

    static class Banner extends StandInItemMeta implements BannerMeta {
        private final List<Pattern> patterns = new ArrayList<>();

        @Override
        public List<Pattern> getPatterns() {
            // Returns the live list, so adding to it alters the banner; Bukkit returns a copy.
            return patterns;
        }

        @Override
        public void addPattern(Pattern pattern) {
            patterns.add(pattern);
        }

        @Override
        Object typeData() {
            return patterns;
        }
    }

    static class FilledMap extends StandInItemMeta implements MapMeta {
        private MapView map;

        @Override
        public MapView getMapView() {
            return map;
        }

        @Override
        public void setMapView(MapView map) {
            this.map = map;
        }

        @Override
        Object typeData() {
            return map;
        }
    }

    static class Rocket extends StandInItemMeta implements FireworkMeta {
        private final List<FireworkEffect> effects = new ArrayList<>();

        @Override
        public List<FireworkEffect> getEffects() {
            // The live list, unlike Bukkit, which returns an immutable copy of the effects.
            return effects;
        }

        @Override
        public void addEffect(FireworkEffect effect) {
            effects.add(effect);
        }

        @Override
        Object typeData() {
            return effects;
        }
    }

    static class Star extends StandInItemMeta implements FireworkEffectMeta {
        private FireworkEffect effect;

        @Override
        public FireworkEffect getEffect() {
            return effect;
        }

        @Override
        public void setEffect(FireworkEffect effect) {
            this.effect = effect;
        }

        @Override
        Object typeData() {
            return effect;
        }
    }

    static class Skull extends StandInItemMeta implements SkullMeta {
        private String owner;

        @Override
        public boolean setOwner(String owner) {
            this.owner = owner;
            return true;
        }

        @Override
        Object typeData() {
            return owner;
        }
    }
}
