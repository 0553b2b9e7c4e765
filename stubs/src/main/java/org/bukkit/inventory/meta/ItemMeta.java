// Stand-in for the Bukkit API, written for this plug-in and its runs and tests; not the real API.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta {
    boolean hasDisplayName();

    /** The display name, null when none is set; callers check hasDisplayName first. */
    String getDisplayName();

    void setDisplayName(String name);

    boolean hasLore();

    /** The lore, null when none is set. */
    List<String> getLore();

    void setLore(List<String> lore);
}
