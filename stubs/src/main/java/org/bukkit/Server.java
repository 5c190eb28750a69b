// Stand-in for the Bukkit server: loads the plugin that plugin.yml names and plays its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final Set<Player> online = new LinkedHashSet<>();
    private final CommandSender console = message -> System.out.println("[console] " + ChatColor.stripColor(message));

    public static void main(String[] args) throws Exception {
        new Server().run(new BufferedReader(new InputStreamReader(System.in)));
    }

    public Player[] getOnlinePlayers() {
        return online.toArray(new Player[0]);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void run(BufferedReader input) throws Exception {
        Bukkit.server = this;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        // Only the keys of plugin.yml's commands map count as command names; Bukkit also accepts
        // their aliases and checks their permission before onCommand, which this stub skips.
        Set<?> commands = ((Map<?, ?>) description.get("commands")).keySet();
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        plugin.onEnable();
        for (String line; (line = input.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split(" +");
            try {
                switch (words[0]) {
                    case "join" -> {
                        Player player = players.computeIfAbsent(words[1], Player::new);
                        player.setPermissions(Arrays.asList(words).subList(2, words.length));
                        online.add(player);
                        pluginManager.callEvent(new PlayerJoinEvent(player));
                    }
                    // Quit only leaves the online set; unlike Bukkit, no PlayerQuitEvent reaches
                    // the plugin.
                    case "quit" -> online.remove(players.get(words[1]));
                    case "cmd" -> {
                        CommandSender sender = words[1].equals("console") ? console : players.get(words[1]);
                        if (!commands.contains(words[2])) {
                            sender.sendMessage("Unknown command");
                        } else if (!plugin.onCommand(sender, new Command(), words[2],
                                Arrays.copyOfRange(words, 3, words.length))) {
                            sender.sendMessage("/" + words[2]);
                        }
                    }
                    case "click" -> {
                        Player target = players.get(words[2]);
                        Entity clicked = online.contains(target) ? target : new Entity() { };
                        pluginManager.callEvent(new PlayerInteractEntityEvent(players.get(words[1]), clicked));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
        plugin.onDisable();
    }
}
