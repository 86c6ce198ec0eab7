/*
 * Stand-in for outside code that no package registry serves: the host's store of plug-in settings.
 * It holds the member that the plug-ins call, getConfig (an instance of a settings interface whose
 * items answer the stored value, else their default), and setConfiguration, through which the
 * host changes a setting and posts ConfigChanged to the plug-ins.
 */
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.runelite.client.events.ConfigChanged;

public class ConfigManager
{
    private final Map<String, String> values = new ConcurrentHashMap<>();
    private final Consumer<Object> eventSink;

    public ConfigManager(Consumer<Object> eventSink)
    {
        this.eventSink = eventSink;
    }

    public <T extends Config> T getConfig(Class<T> type)
    {
        String group = type.getAnnotation(ConfigGroup.class).value();
        InvocationHandler handler = (proxy, method, args) ->
        {
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            String value = item == null ? null : values.get(group + "." + item.keyName());
            if (value != null)
            {
                Class<?> returnType = method.getReturnType();
                if (returnType == boolean.class)
                {
                    return Boolean.parseBoolean(value);
                }
                if (returnType == int.class)
                {
                    return Integer.parseInt(value);
                }
                return value;
            }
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

    public void setConfiguration(String group, String key, Object value)
    {
        String newValue = String.valueOf(value);
        values.put(group + "." + key, newValue);
        ConfigChanged changed = new ConfigChanged();
        changed.setGroup(group);
        changed.setKey(key);
        changed.setNewValue(newValue);
        eventSink.accept(changed);
    }
}
