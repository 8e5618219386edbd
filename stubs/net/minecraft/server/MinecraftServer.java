// Stand-in for Minecraft's server: a task queue, a player list and one tick at a time, driven by host.Game.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int tickCount;

    public int getTickCount() {
        return tickCount;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    /** Queues the task for the server thread's next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued tasks (received payloads first, then what they queue), counts the tick, then END_SERVER_TICK. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        tickCount++;
        ServerTickEvents.END_SERVER_TICK.fire(listener -> listener.onEndTick(this));
    }
}
