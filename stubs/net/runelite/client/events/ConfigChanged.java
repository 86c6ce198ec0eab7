/*
 * Stand-in for outside code that no package registry serves: the event the host posts to the
 * plug-ins when a setting changes. It holds the values the host sets and their getters.
 */
package net.runelite.client.events;

public class ConfigChanged
{
    private String group;
    private String key;
    private String newValue;

    public String getGroup()
    {
        return group;
    }

    public void setGroup(String group)
    {
        this.group = group;
    }

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getNewValue()
    {
        return newValue;
    }

    public void setNewValue(String newValue)
    {
        this.newValue = newValue;
    }
}
