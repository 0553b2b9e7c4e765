// Stand-in for the Bukkit API, written for this plug-in and its runs and tests; not the real API.
package org.bukkit;

public interface World {
    void playSound(Location location, Sound sound, float volume, float pitch);
}
