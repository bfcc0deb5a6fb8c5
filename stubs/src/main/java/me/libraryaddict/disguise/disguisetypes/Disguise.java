// Stand-in of the disguise plug-in's Disguise: a type and the watcher of what others see.
package me.libraryaddict.disguise.disguisetypes;

import me.libraryaddict.disguise.disguisetypes.watchers.LivingWatcher;

public abstract class Disguise {
    private final DisguiseType type;
    private final LivingWatcher watcher = new LivingWatcher();

    protected Disguise(DisguiseType type) {
        this.type = type;
    }

    public DisguiseType getType() {
        return type;
    }

    public LivingWatcher getWatcher() {
        return watcher;
    }

    @Override
    public String toString() {
        return type + " " + watcher;
    }
}
