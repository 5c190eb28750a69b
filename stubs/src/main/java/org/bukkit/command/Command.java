// Stand-in for the Bukkit API: the command that was run.
package org.bukkit.command;

/**
 * Has no members here; Bukkit's Command has getName and getLabel.
 */
public class Command {
}
