/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the values the client gives it, in the form the client gives
 * them (constructor or setters), and their getters.
 */
package net.runelite.api.events;

import net.runelite.api.HealthBarConfig;

public class PostHealthBarConfig
{
    private HealthBarConfig healthBarConfig;

    public HealthBarConfig getHealthBarConfig()
    {
        return healthBarConfig;
    }

    public void setHealthBarConfig(HealthBarConfig healthBarConfig)
    {
        this.healthBarConfig = healthBarConfig;
    }
}
