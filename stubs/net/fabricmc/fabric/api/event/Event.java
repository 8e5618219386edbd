// Stand-in for Fabric API's Event: keeps its listeners in the order they register and fires them.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** Calls each listener in order; the host game fires its events through this. */
    public void fire(Consumer<T> call) {
        listeners.forEach(call);
    }
}
