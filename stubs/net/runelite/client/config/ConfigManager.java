/*
 * Stand-in for outside code that no package registry serves: the host's store of plug-in settings.
 * It holds only the member that this project's plug-ins call: getConfig, which makes an instance of
 * a settings interface whose items answer their default values.
 */
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class ConfigManager
{
    public <T extends Config> T getConfig(Class<T> type)
    {
        InvocationHandler handler = (proxy, method, args) ->
        {
            if (method.isDefault())
            {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            switch (method.getName())
            {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return type.getSimpleName();
                default:
                    throw new UnsupportedOperationException(method.toString());
            }
        };
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }
}
