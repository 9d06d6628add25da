package com.priritia.farmtimer;

import com.priritia.farmtimer.client.FarmTimerClientConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;

/** Loads the mod once per test run on the client dist, as single player does. */
final class TestHost {
    static final Path RUN;

    static {
        try {
            // This is one folder for the whole JVM run; each configs call makes a subfolder in it.
            RUN = Files.createTempDirectory("farmtimer");
            // Kept in a static initializer, so the mod loads only once however many test classes
            // use it.
            ModLoader.load(Dist.CLIENT, RUN);
        } catch (Exception e) {
            // A static initializer cannot throw checked exceptions, so failures are wrapped.
            throw new ExceptionInInitializerError(e);
        }
    }

    private TestHost() {}

    static MinecraftServer server(Path world) {
        return new MinecraftServer(world);
    }

    static int console(MinecraftServer server, String command) {
        // A null player gives the console source.
        return server.runCommand(command, server.createCommandSourceStack(null));
    }

    static void ticks(MinecraftServer server, int n) {
        for (int i = 0; i < n; i++) server.tick();
    }

    /** Registers both configs again from a new folder holding these files; null leaves a file to its defaults. */
    static Path configs(String serverToml, String clientToml) throws IOException {
        // A fresh folder each time means files from an earlier call never carry over into the
        // defaults.
        Path folder = Files.createTempDirectory(RUN, "config");
        if (serverToml != null) Files.writeString(folder.resolve("farmtimer-server.toml"), serverToml);
        if (clientToml != null) Files.writeString(folder.resolve("farmtimer-client.toml"), clientToml);
        ModContainer container = new ModContainer(folder);
        FarmTimerConfig.register(container);
        FarmTimerClientConfig.register(container);
        return folder;
    }

    /** What the action printed: chat, console and effect lines. */
    static String output(Runnable action) {
        PrintStream original = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            action.run();
        } finally {
            // This is restored even when the action throws, so later output reaches the console
            // again.
            System.setOut(original);
        }
        return bytes.toString();
    }
}
