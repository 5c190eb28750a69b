/*
 * A Bukkit plugin that gives staff two toggles: an invisibility command that hides the sender from
 * every online player, and an admin mode. Admin mode switches the sender to creative, hides them
 * from players without the admin permission, and lets them open another player's inventory by
 * right-clicking. Two player lists hold the shared state: admin marks who is in admin mode and
 * vanished marks who is hidden. onCommand updates both lists, click reads admin, and join clears a
 * joining admin's entries and hides admins or vanished players from the newcomer.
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
	 * Membership here decides whether right-clicking opens inventories and whether the player
	 * stays hidden from newcomers who lack the admin permission.
	 */
	List<Player> admin = new ArrayList<Player>();	
    /**
     * join hides every member of this list from each joining player.
     */
    private ArrayList<Player> vanished = new ArrayList<Player>();
	
	@Override
	public void onEnable() {
		System.out.println("[Ultra-Admin]---------------------------------------");
		System.out.println(".:[Sucefully Enabled]:.");
		System.out.println("[ Ultra-Admin v3.0 ] Report Any Bugs On The Bukkit Page!");
		System.out.println("--[ ExampleDev - Creator ]--");
		System.out.println("[Ultra-Admin]---------------------------------------");
	    // Registers this instance as its own listener; without it, click and join never receive
	    // events.
	    Bukkit.getServer().getPluginManager().registerEvents(this, this);
	  }
	@Override
	public void onDisable() {
		System.out.println("[Ultra-Admin]---------------------------------------");
	    System.out.println(".:[Sucefully Disabled]:.");
	    System.out.println("[ Ultra-Admin v3.0 ] Report Any Bugs On The Bukkit Page! ]");
	    System.out.println("--[ ExampleDev - Creator ]--");
	    System.out.println("[Ultra-Admin]---------------------------------------");
	  }
	
    public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
    	  // Returning false here, or at the end for an unmatched label or missing permission,
    	  // makes Bukkit show the command's usage message.
    	  if (!(sender instanceof Player)) {
    	      return false;
    	  }
    	  Player p = (Player)sender;
    	  if ((commandLabel.equalsIgnoreCase("Invis")) && (p.hasPermission("Ultra.Invis"))) {
    	      // Membership in vanished picks the direction of the toggle: absent means hide,
    	      // present means show.
    	      if (!this.vanished.contains(p)) {
    	        for (Player pl : Bukkit.getServer().getOnlinePlayers()) {
    	          pl.hidePlayer(p);
    	        }
    	        this.vanished.add(p);
    	        p.sendMessage(ChatColor.YELLOW + "Now You Are Invisible!");
    	        return true;
    	      }
    	      // Reached only when the sender was already vanished.
    	      for (Player pl : Bukkit.getServer().getOnlinePlayers()) {
    	        pl.showPlayer(p);
    	      }
    	      this.vanished.remove(p);
    	      p.sendMessage(ChatColor.YELLOW + "Now You Are Not Invisible!");
    	      return true;
    	    }
    	  if ((commandLabel.equalsIgnoreCase("Admin")) && (p.hasPermission("Ultra.Admin"))) {
    	      // Membership in admin picks the direction, just as vanished does for Invis.
    	      if (!this.admin.contains(p)) {
    	    	  this.admin.add(p);
    	    	p.setGameMode(GameMode.CREATIVE);
    	        p.sendMessage(ChatColor.GRAY + "Now You Are In " + ChatColor.RED + "Admin Mode!");
    	        p.sendMessage(ChatColor.DARK_PURPLE + "You Are Invisible To The Players");
    	        Player[] onlinePlayers = Bukkit.getOnlinePlayers();
    	        if(onlinePlayers.length != 0) {
    	          // Hidden only from players who are not admins themselves
    	          for (Player s : onlinePlayers) {
      	            if(!s.hasPermission("Ultra.Admin")) {
      	              s.hidePlayer(p);
      	              // The guard keeps vanished free of duplicates, because this runs once for
      	              // each non-admin player in the loop.
      	              if (!this.vanished.contains(p)) {
      	                this.vanished.add(p);
      	              }
      	            }
      	          }
      	          return true;
      	        }
    	      } else {
    	      this.admin.remove(p);
    	      p.setGameMode(GameMode.SURVIVAL);
    	      p.sendMessage(ChatColor.GRAY + "Now You Are In " + ChatColor.RED + "Play Mode!");
    	      p.sendMessage(ChatColor.GREEN + "You Are Visible To The Players!");
    	      Player[] onlinePlayers = Bukkit.getOnlinePlayers();
    	      if(onlinePlayers.length != 0) {
    	          for (Player s : onlinePlayers) {
    	            if(!s.hasPermission("Ultra.Admin")) {
    	              s.showPlayer(p);
    	              // After the first removal, later iterations find nothing to remove, so the
    	              // repeated call has no effect.
    	              this.vanished.remove(p);
    	            }
    	          }
    	          return true;
    	        }
    	      }
    	    }
    	  return false;
    }
    @EventHandler
    public void click(PlayerInteractEntityEvent event) {
      // Only player targets continue, which keeps the cast below valid.
      if (!(event.getRightClicked() instanceof Player)) {
    	  return;
      }
      Player p = event.getPlayer();
      Player r = (Player)event.getRightClicked();
      // Only admin-mode players get to open the clicked player's inventory.
      if(admin.contains(p)) {
    	  p.openInventory(r.getInventory());
      }
    }
    // Admins always rejoin in play mode and visible to everyone
    @EventHandler
    public void join(PlayerJoinEvent event) {
    	Player p = event.getPlayer();
        for (Player s : Bukkit.getOnlinePlayers()) {
          // This check sits inside the loop, so it repeats for each online player; the removals
          // and the game mode change are idempotent, while showPlayer reveals p to each s in turn.
          if(p.hasPermission("Ultra.Admin")) {
        	  admin.remove(p);
        	  this.vanished.remove(p);
        	  s.showPlayer(p);
        	  p.setGameMode(GameMode.SURVIVAL);
          }
          // If s is an admin, s is hidden only from a newcomer lacking Ultra.Admin. Otherwise s is
          // hidden only if it is in vanished, for example after using Invis.
          if(admin.contains(s) ? !p.hasPermission("Ultra.Admin") : this.vanished.contains(s)) {
        	  p.hidePlayer(s);
          }
        }
    }
}
