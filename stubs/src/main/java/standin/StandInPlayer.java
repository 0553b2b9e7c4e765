// Stand-in for a player on a game server; not the real server.
package standin;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.HumanEntity;

public class StandInPlayer implements HumanEntity {
    private final Location location;
    private final Set<String> permissions;

    public StandInPlayer(Location location, Set<String> permissions) {
        this.location = location;
        this.permissions = permissions;
    }

    @Override
    public boolean hasPermission(String name) {
        // Only the set counts; Bukkit also honours operator status and defaults.
        return permissions.contains(name);
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public Location getLocation() {
        return location;
    }
}
