// Stand-in for the Bukkit API, written for this plug-in and its runs and tests; not the real API.
package org.bukkit.inventory.meta;

import org.bukkit.map.MapView;

public interface MapMeta extends ItemMeta {
    /** The map shown, null when none is set. */
    MapView getMapView();

    void setMapView(MapView map);
}
