/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the values the client gives it, in the form the client gives
 * them (constructor or setters), and their getters.
 */
package net.runelite.api.events;

public class VarbitChanged
{
    private int varbitId;
    private int varpId;
    private int value;

    public int getVarbitId()
    {
        return varbitId;
    }

    public void setVarbitId(int varbitId)
    {
        this.varbitId = varbitId;
    }

    public int getVarpId()
    {
        return varpId;
    }

    public void setVarpId(int varpId)
    {
        this.varpId = varpId;
    }

    public int getValue()
    {
        return value;
    }

    public void setValue(int value)
    {
        this.value = value;
    }
}
