// Stand-in of the disguise plug-in's DisguiseType.
package me.libraryaddict.disguise.disguisetypes;

public enum DisguiseType {
    BLAZE
}
