// Stand-in for the Bukkit API, written for this plug-in and its runs and tests; not the real API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface HumanEntity {
    boolean hasPermission(String name);

    World getWorld();

    Location getLocation();
}
