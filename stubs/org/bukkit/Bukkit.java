// Stand-in for the Bukkit API (not served by the registries here): only the members this plug-in calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

/** Static entry point; every call goes to the {@link Server} set with {@link #setServer}. */
public final class Bukkit {
    private static volatile Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /** Sets (or, for tests, replaces) the server the static methods hand on to. */
    public static void setServer(Server newServer) {
        server = newServer;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server().getOnlinePlayers();
    }

    /** Called by ProtocolLib. */
    public static boolean isPrimaryThread() {
        return server().isPrimaryThread();
    }

    private static Server server() {
        Server s = server;
        if (s == null) {
            throw new IllegalStateException("no Server set: call Bukkit.setServer first");
        }
        return s;
    }
}
