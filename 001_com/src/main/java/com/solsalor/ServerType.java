package com.solsalor;

/**
 * A class representing different types of Servers used for Online testing Purposes
 *
 */
public enum ServerType
{
    /**
     * Your localhost server
     */
    LOCAL_SERVER("local"),

    /**
     * Beta servers
     */
    BETA_SERVER("beta"),

    /**
     * Live servers
     */
    LIVE_SERVER("live");

    public final String name;

    ServerType(String name)
    {
        this.name = name;
    }

    /**
     * Matching ignores case; an unknown or null name yields null rather than throwing.
     */
    public static ServerType fromName(String name)
    {
        for(ServerType type : values())
        {
            if(type.name.equalsIgnoreCase(name))
                return type;
        }

        return null;
    }
}
