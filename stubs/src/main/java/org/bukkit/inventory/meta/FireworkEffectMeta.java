// Stand-in for the Bukkit API, written for this plug-in and its runs and tests; not the real API.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkEffectMeta extends ItemMeta {
    /** The effect, null when none is set. */
    FireworkEffect getEffect();

    void setEffect(FireworkEffect effect);
}
