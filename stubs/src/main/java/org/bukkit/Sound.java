// Stand-in of the host's Sound.
package org.bukkit;

public enum Sound {
    FIZZ
}
