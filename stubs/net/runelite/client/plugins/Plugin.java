/*
 * Stand-in for outside code that no package registry serves: the base class of a plug-in. It holds
 * only the members that this project's plug-ins override. The plug-in host hands a plug-in to guice
 * as a module, so that its @Provides methods (SolsalorPlugin.provideConfig) bind.
 */
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

public abstract class Plugin implements Module
{
    @Override
    public void configure(Binder binder)
    {
    }

    protected void startUp() throws Exception
    {
    }

    protected void shutDown() throws Exception
    {
    }
}
