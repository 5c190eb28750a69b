// Stand-in for the Bukkit API: a player, printing each effect on him.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender, Entity {
    private final String name;
    private List<String> permissions = List.of();
    private GameMode gameMode = GameMode.SURVIVAL;
    private final Set<Player> hidden = new HashSet<>();

    public Player(String name) {
        this.name = name;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    /**
     * Only names given on the join line count here; Bukkit also grants permissions by their
     * declared defaults, such as to operators.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void setGameMode(GameMode mode) {
        if (mode != gameMode) {
            System.out.println(name + " is now in " + mode + " mode");
        }
        gameMode = mode;
    }

    public void hidePlayer(Player player) {
        if (player != this && hidden.add(player)) {
            System.out.println(name + " can no longer see " + player.name);
        }
    }

    public void showPlayer(Player player) {
        if (hidden.remove(player)) {
            System.out.println(name + " can see " + player.name + " again");
        }
    }

    public Inventory getInventory() {
        return new Inventory(this);
    }

    public void openInventory(Inventory inventory) {
        System.out.println(name + " opens " + inventory.holder().name + "'s inventory");
    }
}
