// Stand-in of the disguise plug-in's LivingWatcher: the custom name shown over a disguise.
package me.libraryaddict.disguise.disguisetypes.watchers;

public class LivingWatcher {
    private String customName;
    private boolean customNameVisible;

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String name) {
        customName = name;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setCustomNameVisible(boolean visible) {
        customNameVisible = visible;
    }

    @Override
    public String toString() {
        return "name " + customName + (customNameVisible ? " shown" : " hidden");
    }
}
