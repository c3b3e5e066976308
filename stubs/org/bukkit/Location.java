// Stand-in for the Bukkit API (not served by the registries here): only the members this plug-in calls.
package org.bukkit;

/** Only here because ProtocolLib's ProtocolManager names it in its signatures. */
public class Location {
    private final World world;
    private final double x;
    private final double y;
    private final double z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
