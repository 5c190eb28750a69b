// Stand-in for the Bukkit API: chat colours, each printed as its colour code.
package org.bukkit;

public enum ChatColor {
    GRAY('7'), RED('c'), DARK_PURPLE('5'), GREEN('a'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public static String stripColor(String text) {
        return text.replaceAll("\u00A7.", "");
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
