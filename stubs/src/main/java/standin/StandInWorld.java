// Stand-in for a game server's world: records the sounds played in it; not the real server.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;

public class StandInWorld implements World {
    private final List<String> playedSounds = new ArrayList<>();

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        playedSounds.add(sound + " at " + location + ", volume " + volume + ", pitch " + pitch);
    }

    public List<String> getPlayedSounds() {
        return playedSounds;
    }
}
