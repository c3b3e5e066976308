// Stand-in for the AuthMe API (not served by the registries here): only the members this plug-in calls.
package fr.xephi.authme.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Fired when a player has logged in with AuthMe. */
public class LoginEvent extends Event {
    private final Player player;

    public LoginEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
