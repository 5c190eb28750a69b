/*
 * Lets holders of the Ultra.Admin permission toggle an admin mode with the Admin command, in which
 * they play in creative and are hidden from players lacking that permission. The admin list is the
 * shared state: the command adds or removes the sender, the right-click handler reads it to open a
 * clicked player's inventory, and the join handler reads it to hide admins from newcomers. Both
 * handlers run only because onEnable registers this class as a listener.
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

public class Main extends JavaPlugin implements Listener{
	/**
	 * Players currently in admin mode; membership picks the command branch and decides whether a
	 * right-click opens inventories.
	 */
	List<Player> admin = new ArrayList<Player>();

	public void onEnable() {
		System.out.println("[Ultra-Admin]---------------------------------------");
        System.out.println(".:[Sucefully Enabled]:.");
        System.out.println("[ Ultra-Admin v1.0 ] Report Any Bugs On The Bukkit Page!");
        System.out.println("--[ ExampleDev - Creator ]--");
        System.out.println("[Ultra-Admin]---------------------------------------");
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}
	 
	public void onDisable() {
		System.out.println("[Ultra-Admin]---------------------------------------");
        System.out.println(".:[Sucefully Disabled]:.");
        System.out.println("[ Ultra-Admin v1.0 ] Report Any Bugs On The Bukkit Page! ]");
        System.out.println("--[ ExampleDev - Creator ]--");
        System.out.println("[Ultra-Admin]---------------------------------------");
	}
	  
	/**
	 * Returns false for non-player senders, for labels other than Admin and for senders without
	 * Ultra.Admin, so Bukkit then shows the command usage.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(!(sender instanceof Player)){
			return false;
		}
		Player p = (Player)sender;
		if(commandLabel.equalsIgnoreCase("Admin")){
			if(p.hasPermission("Ultra.Admin")){
				// Toggle: a player not yet listed enters admin mode, and a listed one leaves it.
				if(!admin.contains(p)){
           	    	admin.add(p);
           	    	p.setGameMode(GameMode.CREATIVE);
           	    	p.sendMessage(ChatColor.GRAY + "Now You Are In The " + ChatColor.RED + "Admin Mode !");
           	    	p.sendMessage(ChatColor.DARK_PURPLE + "You Are Invisible For The Players!");
              	  for(Player s : Bukkit.getOnlinePlayers()){
              		  // Other permission holders keep seeing the admin.
              		  if(!s.hasPermission("Ultra.Admin")){
              			  s.hidePlayer(p);
              		  }
              	  }
              	  return true;
           	    }else{
           	    	admin.remove(p);
           	    	p.setGameMode(GameMode.SURVIVAL);
           	    	p.sendMessage(ChatColor.GRAY + "You Are In The " + ChatColor.RED + "Play Mode !");
           	    	p.sendMessage(ChatColor.GREEN + "You Are Visible For The Players!");
           	      for(Player s : Bukkit.getOnlinePlayers()){
           	    	  if(!s.hasPermission("Ultra.Admin")){
           	    		  s.showPlayer(p);
           	    	  }
              	  }
           	      return true;
           	    }
			}
	    }
		return false;
	}
	
	@EventHandler
	public void click(PlayerInteractEntityEvent event){
		// Only clicks on another player matter, and only a clicker in admin mode gets the clicked
		// player's inventory opened.
		if(event.getRightClicked() instanceof Player){
			Player p = event.getPlayer();
			Player r = (Player)event.getRightClicked();
			
			if(admin.contains(p)){
				p.openInventory(r.getInventory());
			}
			}else{
				return;
			}
	}
	
	@EventHandler
	public void join(PlayerJoinEvent event){
		Player p = event.getPlayer();
		for(Player s : Bukkit.getOnlinePlayers()){
			// A joining permission holder is removed from admin mode and shown to each online
			// player, even if it left while in admin mode.
			if(p.hasPermission("Ultra.Admin")){
				admin.remove(p);
				s.showPlayer(p);
				p.setGameMode(GameMode.SURVIVAL);
			}
			// A newcomer without the permission is kept from seeing anyone already in admin mode.
			if(admin.contains(s) && !p.hasPermission("Ultra.Admin")){
				p.hidePlayer(s);
			}
		}
	}
}
