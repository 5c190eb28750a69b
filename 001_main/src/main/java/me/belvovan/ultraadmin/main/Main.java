/*
 * Runs a Bukkit plugin that toggles an admin mode per player through one command and two event
 * handlers sharing the admin list. Entering the mode puts the player in creative and hides them
 * from online players lacking the permission, while leaving reverses both. While listed,
 * right-clicking another player opens that player's inventory. On join, a permitted player is
 * taken out of the mode, and a joiner without the permission has listed admins hidden from them.
 */
package me.belvovan.ultraadmin.main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
  
  /**
   * Players currently in admin mode. The command, click and join handlers all read or change it,
   * and membership decides which way the command toggles.
   */
  List<Player> admin = new ArrayList<>();
  
  public void onEnable() {
	  System.out.println("[Ultra-Admin]---------------------------------------");
	  System.out.println(".:[Sucefully Enabled]:.");
	  System.out.println("[ Ultra-Admin v1.0 ] Report Any Bugs On The Bukkit Page!");
	  System.out.println("--[ Kestrel - Creator ]--");
	  System.out.println("[Ultra-Admin]---------------------------------------");
	  // Registering this instance as a listener is what lets click and join run. Without it only
	  // the command would work.
	  Bukkit.getServer().getPluginManager().registerEvents(this, this);
  }
  public void onDisable() {
	  System.out.println("[Ultra-Admin]---------------------------------------");
	  System.out.println(".:[Sucefully Disabled]:.");
	  System.out.println("[ Ultra-Admin v1.0 ] Report Any Bugs On The Bukkit Page! ]");
	  System.out.println("--[ Kestrel - Creator ]--");
	  System.out.println("[Ultra-Admin]---------------------------------------");
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
    // Console and other non-player senders get false, which Bukkit treats as a failed command.
    if (!(sender instanceof Player)) {
      return false;
    }
    Player p = (Player)sender;
    // The label is compared case-insensitively, so "admin" also matches. Senders without the
    // permission fall through to false.
    if ((commandLabel.equalsIgnoreCase("Admin")) && (p.hasPermission("Ultra.Admin"))) {
      if (!this.admin.contains(p)) {
        this.admin.add(p);
        p.setGameMode(GameMode.CREATIVE);
        p.sendMessage(ChatColor.GRAY + "Voce Esta Agora No Modo " + ChatColor.RED + "Admin !");
        p.sendMessage(ChatColor.DARK_PURPLE + "Voce Esta Invisivel Aos Players!");
        for (Player s : Bukkit.getOnlinePlayers()) {
          // Only players lacking the permission lose sight of the admin. Other permitted players
          // still see them.
          if (!s.hasPermission("Ultra.Admin")) {
            s.hidePlayer(p);
          }
        }
        return true;
      }
      // Reaching here means the player was already listed, so this branch leaves admin mode and
      // shows them to the same group again.
      this.admin.remove(p);
      p.setGameMode(GameMode.SURVIVAL);
      p.sendMessage(ChatColor.GRAY + "Voce Esta Agora No Modo " + ChatColor.RED + "Play!");
      p.sendMessage(ChatColor.GREEN + "Voce Esta Visivel Aos Players!");
      for (Player s : Bukkit.getOnlinePlayers()) {
        if (!s.hasPermission("Ultra.Admin")) {
          s.showPlayer(p);
        }
      }
      return true;
    }
    return false;
  }
  
  @EventHandler
  public void click(PlayerInteractEntityEvent event) {
    // Right-clicks on entities other than players are ignored.
    if (!(event.getRightClicked() instanceof Player)) {
      return;
    }
    Player p = event.getPlayer();
    Player r = (Player)event.getRightClicked();
    // Only listed players get the target's inventory opened. Clicks by anyone else do nothing.
    if (this.admin.contains(p)) {
      p.openInventory(r.getInventory());
    }
  }
  
  @EventHandler
  public void join(PlayerJoinEvent event) {
    Player p = event.getPlayer();
    for (Player s : Bukkit.getOnlinePlayers()) {
      // This check sits inside the loop, so a permitted joiner is removed, shown and set to
      // survival once per online player. As a result, admin mode never survives a rejoin.
      if (p.hasPermission("Ultra.Admin")) {
        this.admin.remove(p);
        s.showPlayer(p);
        p.setGameMode(GameMode.SURVIVAL);
      }
      // A joiner without the permission has each listed admin hidden from them, matching the
      // hiding done when that admin entered the mode.
      if (this.admin.contains(s) && !p.hasPermission("Ultra.Admin")) {
        p.hidePlayer(s);
      }
    }
  }
}
