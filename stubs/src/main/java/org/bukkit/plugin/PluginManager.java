/*
 * Stand-in for Bukkit 1.5.2's PluginManager: keeps the loaded plugins by name and the listeners'
 * EventHandler methods, and passes each event to those whose parameter fits it, in priority order
 * (MONITOR last), skipping ignoreCancelled handlers once a Cancellable event is cancelled.
 */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();
    private final List<RegisteredListener> listeners = new ArrayList<RegisteredListener>();

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void addPlugin(String name, Plugin plugin) {
        plugins.put(name, plugin);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null && method.getParameterTypes().length == 1)
                listeners.add(new RegisteredListener(plugin, listener, method, handler));
        }
        // A stable sort, so handlers of one priority keep the order they were registered in.
        listeners.sort(Comparator.comparing((RegisteredListener registered) -> registered.handler.priority()));
    }

    /** Drops every listener the plugin registered, as a server does when it disables it. */
    public void unregisterEvents(Plugin plugin) {
        listeners.removeIf(registered -> registered.plugin == plugin);
    }

    public void callEvent(Event event) {
        for (RegisteredListener registered : listeners) {
            if (!registered.method.getParameterTypes()[0].isInstance(event))
                continue;
            if (registered.handler.ignoreCancelled() && event instanceof Cancellable && event.isCancelled())
                continue;
            try {
                registered.method.invoke(registered.listener, event);
            } catch (InvocationTargetException e) {
                // As a server does, the failure is reported and the other handlers still run.
                System.err.println("Could not pass " + event.getClass().getSimpleName() + " to "
                        + registered.listener.getClass().getName());
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static class RegisteredListener {
        final Plugin plugin;
        final Listener listener;
        final Method method;
        final EventHandler handler;

        RegisteredListener(Plugin plugin, Listener listener, Method method, EventHandler handler) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
            this.handler = handler;
        }
    }
}
