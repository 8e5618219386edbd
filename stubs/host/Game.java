// Stand-in for the game and Fabric Loader that host the mod: loads it from fabric.mod.json, joins one
// client to one server, and plays typed commands (one a line, from standard input). See README.md.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Consumer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;

import kl1d.movement_v2.MovementPayloads;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public final class Game {
    private static final JsonObject MOD = readJson("fabric.mod.json");
    private static final Map<String, Integer> KEYS = Map.of("G", InputConstants.KEY_G, "W", InputConstants.KEY_W,
            "A", InputConstants.KEY_A, "S", InputConstants.KEY_S, "D", InputConstants.KEY_D, "SPACE", InputConstants.KEY_SPACE);
    private static final Vec3 SPAWN = new Vec3(0.5, 64, 0.5);

    public final MinecraftServer server = new MinecraftServer();
    public final Minecraft client = Minecraft.getInstance();
    public ServerPlayer serverPlayer;
    private final ServerLevel serverLevel = new ServerLevel(server);
    private final JsonObject lang = readJson("assets/" + MOD.get("id").getAsString() + "/lang/en_us.json");

    public static void main(String[] args) throws IOException {
        if (List.of(args).contains("--datagen")) {
            for (DataGeneratorEntrypoint entrypoint : Game.<DataGeneratorEntrypoint>entrypoints("fabric-datagen")) {
                entrypoint.onInitializeDataGenerator(new FabricDataGenerator());
                // Datagen only calls each entrypoint and prints its class name; Fabric API's
                // datagen also runs the providers added to it and writes their output.
                System.out.println("datagen ran " + entrypoint.getClass().getName());
            }
            return;
        }
        Game game = new Game();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            game.run(line);
        }
    }

    /** Starts the mod as the game does (main, then client entrypoints), then joins the world. */
    public Game() {
        // Entrypoints come only from the one fabric.mod.json on the classpath, built by their
        // no-argument constructors; Fabric Loader gathers them from every loaded mod.
        Game.<ModInitializer>entrypoints("main").forEach(ModInitializer::onInitialize);
        Game.<ClientModInitializer>entrypoints("client").forEach(ClientModInitializer::onInitializeClient);
        client.level = new ClientLevel();
        client.player = new Player(UUID.randomUUID(), SPAWN);
        join();
    }

    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        int ticks = 0;
        try {
            switch (words[0]) {
                case "press", "release" -> {
                    Integer key = KEYS.get(words[1].toUpperCase());
                    if (key == null) throw new IllegalArgumentException(words[1]);
                    client.options.keyMappings.stream().filter(mapping -> mapping.getKey() == key)
                            .forEach(mapping -> mapping.setDown(words[0].equals("press")));
                }
                case "ground" -> both(player -> player.setOnGround(on(words[1])));
                case "look" -> both(player -> player.setYRot(Float.parseFloat(words[1])));
                case "sprint" -> both(player -> player.setSprinting(on(words[1])));
                case "velocity" -> client.player.setDeltaMovement(new Vec3(
                        Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
                case "camera" -> client.options.setCameraType(switch (words[1]) {
                    case "first" -> CameraType.FIRST_PERSON;
                    case "third" -> CameraType.THIRD_PERSON_BACK;
                    default -> throw new IllegalArgumentException(words[1]);
                });
                case "send" -> {
                    double x = Double.parseDouble(words[2]);
                    double z = Double.parseDouble(words[3]);
                    ClientPlayNetworking.send(switch (words[1]) {
                        case "dash" -> new MovementPayloads.DashPayload(x, z);
                        case "jump" -> new MovementPayloads.DoubleJumpPayload(x, z);
                        default -> throw new IllegalArgumentException(words[1]);
                    });
                }
                case "rejoin", "respawn" -> {
                    if (words[0].equals("rejoin")) {
                        ServerPlayConnectionEvents.DISCONNECT.fire(listener -> listener.onPlayDisconnect(client.connection, server));
                    }
                    server.getPlayerList().getPlayers().remove(serverPlayer);
                    join();
                }
                case "controls" -> controls();
                case "tick" -> ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                default -> throw new IllegalArgumentException(words[0]);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("not understood: " + line);
        }
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }

    /**
     * Joining fires no connection event here, unlike Fabric API, which fires
     * ServerPlayConnectionEvents INIT and JOIN.
     */
    private void join() {
        serverPlayer = new ServerPlayer(client.player.getUUID(), SPAWN, serverLevel);
        server.getPlayerList().getPlayers().add(serverPlayer);
        client.connection = new ServerGamePacketListenerImpl(serverPlayer, server);
    }

    private void tick() {
        ClientTickEvents.END_CLIENT_TICK.fire(listener -> listener.onEndTick(client));
        server.tick();
        // Velocity marked on the server is copied to the client player within the same tick; the
        // game sends it in a motion packet instead.
        if (serverPlayer.hurtMarked) {
            client.player.setDeltaMovement(serverPlayer.getDeltaMovement());
            serverPlayer.hurtMarked = false;
        }
        // The HUD is drawn once a tick with partial tick 1 on a fixed 320 by 240 screen, while the
        // game draws it every frame.
        HudElementRegistry.render(new GuiGraphicsExtractor(320, 240), 1.0F);
        System.out.println("velocity client " + client.player.getDeltaMovement() + " server " + serverPlayer.getDeltaMovement());
    }

    /** The Controls screen, for the mod's own categories: names from the mod's language file. */
    private void controls() {
        for (KeyMapping mapping : client.options.keyMappings) {
            // Categories in the minecraft namespace are skipped, unlike the game's Controls
            // screen, which lists them as well.
            if (mapping.getCategory().id().namespace().equals("minecraft")) continue;
            String key = KEYS.entrySet().stream().filter(entry -> entry.getValue() == mapping.getKey())
                    .map(Map.Entry::getKey).findFirst().orElse("key " + mapping.getKey());
            System.out.println(name(mapping.getCategory().label()) + " > " + name(mapping.getName()) + ": " + key);
        }
    }

    private String name(String languageKey) {
        return lang.has(languageKey) ? lang.get(languageKey).getAsString() : languageKey;
    }

    private void both(Consumer<Player> change) {
        change.accept(client.player);
        change.accept(serverPlayer);
    }

    private static boolean on(String word) {
        if (!word.equals("on") && !word.equals("off")) throw new IllegalArgumentException(word);
        return word.equals("on");
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> entrypoints(String kind) {
        List<T> created = new ArrayList<>();
        for (JsonElement name : MOD.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
            try {
                created.add((T) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name, e);
            }
        }
        return created;
    }

    private static JsonObject readJson(String path) {
        InputStream stream = Objects.requireNonNull(Game.class.getClassLoader().getResourceAsStream(path), path + " not found");
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
