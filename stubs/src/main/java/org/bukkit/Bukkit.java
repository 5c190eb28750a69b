// Stand-in for the Bukkit API: static access to the running stand-in server.
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Player[] getOnlinePlayers() {
        return server.getOnlinePlayers();
    }
}
