/*
 * Stand-in for the plug-in host program, which no package registry serves. It does the host's part
 * and no more: it makes the plug-ins with guice, injecting what they ask for (the client,
 * ClientThread, ConfigManager, the settings their @Provides methods make, ClientToolbar,
 * SessionManager and an executor), calls startUp and shutDown, and hands each event that the client
 * posts through its callbacks to the plug-ins' @Subscribe methods.
 *
 * Run (the example host; the client's settings as for com.solsalor.Client):
 *   java -Dsolsalor.host=127.0.0.1 -Dsolsalor.port=43594 -cp CP net.runelite.client.plugins.PluginHost
 * then type a setting a line, group.key=value (e.g. hd.drawDistance=40, hd.fogDepth=60), or
 * state (prints the client's game state, draw distance, fog depth, textures and blending), or a
 * varp as the game server would set it, varp id=value (e.g. varp 2004=1, the HD setting: HD on).
 */
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import net.runelite.api.Client;
import net.runelite.api.events.ClientTick;
import net.runelite.api.events.GameTick;
import net.runelite.client.account.SessionManager;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.doorkicker.DoorKickerPlugin;
import net.runelite.client.plugins.solsalor.SolsalorPlugin;
import net.runelite.client.ui.ClientToolbar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PluginHost extends com.solsalor.NoOpCallbacks
{
    private static final Logger log = LoggerFactory.getLogger(PluginHost.class);

    private final ClientThread clientThread = new ClientThread();
    private final ConfigManager configManager = new ConfigManager(this::post);
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final Injector injector;
    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Subscriber> subscribers = new ArrayList<>();

    private static final class Subscriber
    {
        final Object target;
        final Method method;

        Subscriber(Object target, Method method)
        {
            this.target = target;
            this.method = method;
        }
    }

    public PluginHost(Client client)
    {
        injector = Guice.createInjector(binder ->
        {
            binder.bind(Client.class).toInstance(client);
            binder.bind(ClientThread.class).toInstance(clientThread);
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(ClientToolbar.class).toInstance(new ClientToolbar());
            binder.bind(SessionManager.class).toInstance(new SessionManager());
            binder.bind(ScheduledExecutorService.class).toInstance(executor);
        });
    }

    public ConfigManager getConfigManager()
    {
        return configManager;
    }

    /**
     * Makes the plug-in, injects it (the plug-in is also a guice module, for its @Provides methods),
     * starts it when its descriptor enables it by default, and subscribes it to the events.
     */
    public <T extends Plugin> T load(Class<T> type) throws Exception
    {
        T plugin = type.getDeclaredConstructor().newInstance();
        injector.createChildInjector(plugin).injectMembers(plugin);
        PluginDescriptor descriptor = type.getAnnotation(PluginDescriptor.class);
        if (descriptor == null || descriptor.enabledByDefault())
        {
            start(plugin);
        }
        return plugin;
    }

    public synchronized void start(Plugin plugin) throws Exception
    {
        plugin.startUp();
        plugins.add(plugin);
        for (Method method : plugin.getClass().getDeclaredMethods())
        {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
            {
                method.setAccessible(true);
                subscribers.add(new Subscriber(plugin, method));
            }
        }
    }

    public synchronized void stop(Plugin plugin) throws Exception
    {
        subscribers.removeIf(subscriber -> subscriber.target == plugin);
        plugins.remove(plugin);
        plugin.shutDown();
    }

    /**
     * Hands the event to every subscribed method whose parameter type it has. Before a ClientTick
     * the work that the plug-ins queued on the client's thread runs.
     */
    @Override
    public void post(Object event)
    {
        if (event instanceof ClientTick)
        {
            clientThread.runPending();
        }
        List<Subscriber> targets;
        synchronized (this)
        {
            targets = new ArrayList<>(subscribers);
        }
        for (Subscriber subscriber : targets)
        {
            if (subscriber.method.getParameterTypes()[0].isInstance(event))
            {
                try
                {
                    subscriber.method.invoke(subscriber.target, event);
                }
                catch (IllegalAccessException | InvocationTargetException e)
                {
                    log.warn("Subscriber {} failed on {}", subscriber.method, event, e);
                }
            }
        }
    }

    @Override
    public void postDeferred(Object event)
    {
        post(event);
    }

    /** The client calls this once a game tick. */
    @Override
    public void tick()
    {
        post(new GameTick());
    }

    public synchronized void shutDown() throws Exception
    {
        for (Plugin plugin : new ArrayList<>(plugins))
        {
            stop(plugin);
        }
        executor.shutdownNow();
    }

    /**
     * The example host: starts the client as its own main does (window, game server from the
     * settings), puts the host's callbacks in place, loads the settings plug-in and the door
     * kicker (switched on, as a user does), then reads settings from its input, group.key=value a
     * line, which reach the plug-ins as ConfigChanged; "state" prints what the client holds.
     */
    public static void main(String[] args) throws Exception
    {
        com.solsalor.Client.main(args);
        PluginHost host = new PluginHost(com.solsalor.Client.client);
        com.solsalor.Client.client.setCallbacks(host);
        host.load(SolsalorPlugin.class);
        host.start(host.load(DoorKickerPlugin.class));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; )
        {
            int dot = line.indexOf('.');
            int equals = line.indexOf('=');
            if (line.trim().equals("state"))
            {
                com.solsalor.Client client = com.solsalor.Client.client;
                System.out.println("game state " + client.getGameState() + ", draw distance " + client.getScene().getDrawDistance()
                    + ", fog depth " + com.solsalor.Client.fogDistance + ", textures " + com.solsalor.Client.texturesEnabled
                    + ", blending " + com.solsalor.Client.blendingEnabled + ", HD " + client.isHD());
            }
            else if (line.startsWith("varp ") && equals > 5)
            {
                int id = Integer.parseInt(line.substring(5, equals).trim());
                int value = Integer.parseInt(line.substring(equals + 1).trim());
                host.clientThread.invoke(() -> com.solsalor.Client.client.setConfig(id, value));
            }
            else if (dot > 0 && equals > dot)
            {
                host.configManager.setConfiguration(line.substring(0, dot).trim(), line.substring(dot + 1, equals).trim(), line.substring(equals + 1).trim());
            }
            else if (!line.isBlank())
            {
                log.warn("Not a setting (group.key=value): {}", line);
            }
        }
    }
}
