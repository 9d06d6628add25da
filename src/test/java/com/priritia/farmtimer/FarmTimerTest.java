/*
 * Runs the server side of the timer on a new temporary world for each test. It covers the start
 * time granted on first join and the countdown that runs only while a player is online. It also
 * covers the farmtimer console commands, the server config file, the one-time clear celebration
 * and survival across a restart. Chat, console and effect lines are captured through
 * TestHost.output. TimerData.get(server) reads the stored seconds by UUID.
 */
package com.priritia.farmtimer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

class FarmTimerTest {
    @TempDir
    Path world;

    /**
     * Re-registers default configs, so that values such as startSeconds 100 from one test's own
     * file do not reach later tests.
     */
    @AfterEach
    void defaultConfigs() throws IOException {
        TestHost.configs(null, null);
    }

    @Test
    void newPlayerGetsTheStartTimeOnceAndCountsDownOnlyWhileOnline() {
        MinecraftServer server = TestHost.server(world);
        UUID steve = server.join("Steve").getUUID();
        TimerData data = TimerData.get(server);
        assertEquals(360000, data.get(steve));
        TestHost.ticks(server, 40);
        // 40 ticks took 2 seconds off: 360000 − 2 = 359998.
        assertEquals(359998, data.get(steve));
        server.leave("Steve");
        TestHost.ticks(server, 20);
        server.join("Steve");
        // After 20 offline ticks and a rejoin the value is unchanged, so the start time is not
        // granted again and no countdown ran while he was away.
        assertEquals(359998, data.get(steve));
    }

    @Test
    void consoleCommandsChangeAndReportTheStoredTimer() {
        MinecraftServer server = TestHost.server(world);
        UUID steve = server.join("Steve").getUUID();
        UUID alex = server.join("Alex").getUUID();
        // Bob never joins; his id comes from the offline profile.
        UUID bob = PlayerList.offlineProfile("Bob").getId();
        TimerData data = TimerData.get(server);
        String out = TestHost.output(() -> {
            TestHost.console(server, "farmtimer add @a 100");
            TestHost.console(server, "farmtimer sub Steve 400000");
            TestHost.console(server, "farmtimer set Bob 50");
            TestHost.console(server, "farmtimer sub Bob 20");
        });
        // @a matched only Steve and Alex. Steve's 360000 + 100 − 400000 stops at 0 instead of
        // going negative. Bob's 50 − 20 = 30 was applied while he was offline.
        assertEquals(0, data.get(steve));
        assertEquals(360100, data.get(alex));
        assertEquals(30, data.get(bob));
        assertTrue(out.contains("[farmtimer] Alex timer = 360100s\n"));
        assertTrue(out.contains("[farmtimer] Bob timer = 30s §7(offline"));
        // The get command returns the stored seconds as its result.
        assertEquals(360100, TestHost.console(server, "farmtimer get Alex"));
    }

    @Test
    void aPlayersOwnCommandAndNegativeSecondsAreRefused() {
        MinecraftServer server = TestHost.server(world);
        ServerPlayer alex = server.join("Alex");
        String out = TestHost.output(() -> {
            // A player's own source is refused as if the command did not exist, with result 0. −3
            // fails the argument's minimum of 0, and the stored timer keeps its start value.
            assertEquals(0, server.runCommand("farmtimer set Alex 0", server.createCommandSourceStack(alex)));
            assertEquals(0, TestHost.console(server, "farmtimer set Alex -3"));
        });
        assertEquals(360000, TimerData.get(server).get(alex.getUUID()));
        assertTrue(out.contains("[Alex] Unknown or incomplete command"));
        assertTrue(out.contains("must not be less than 0, found -3"));
    }

    @Test
    void serverConfigFileSetsTheStartTimeAndDecay() throws IOException {
        Path defaults = TestHost.configs(null, null);
        // Registering with null created these files with the default values, which are read back
        // here.
        assertTrue(Files.readString(defaults.resolve("farmtimer-server.toml")).contains("startSeconds = 360000"));
        assertTrue(Files.readString(defaults.resolve("farmtimer-client.toml")).contains("anchor = \"top_right\""));
        TestHost.configs("[timer]\nstartSeconds = 100\nautoDecayPerSecond = 0\n", null);
        MinecraftServer server = TestHost.server(world);
        UUID steve = server.join("Steve").getUUID();
        // With autoDecayPerSecond 0, the 40 ticks leave the configured start of 100 untouched.
        TestHost.ticks(server, 40);
        assertEquals(100, TimerData.get(server).get(steve));
    }

    @Test
    void reachingZeroIsCelebratedOnce() {
        MinecraftServer server = TestHost.server(world);
        ServerPlayer steve = server.join("Steve");
        server.join("Alex");
        TestHost.console(server, "farmtimer set Steve 1");
        // From 1 second, 20 ticks reach 0. The other player gets the broadcast, both players hear
        // the sound, 80 totem particles appear and Steve is tagged farmtimer_cleared.
        String out = TestHost.output(() -> TestHost.ticks(server, 20));
        assertTrue(out.contains("[Alex] §6§l[탈출 성공!] §eSteve"));
        assertTrue(out.contains("[Steve] sound minecraft:ui.toast.challenge_complete"));
        assertTrue(out.contains("[Alex] sound minecraft:ui.toast.challenge_complete"));
        assertTrue(out.contains("particles minecraft:totem_of_undying x80"));
        assertTrue(steve.getTags().contains("farmtimer_cleared"));
        String later = TestHost.output(() -> {
            TestHost.console(server, "farmtimer set Steve 0");
            server.leave("Steve");
            server.join("Steve");
        });
        // Setting 0 again and rejoining give no second sound, so a cleared player is celebrated
        // only once.
        assertFalse(later.contains("sound"));
    }

    @Test
    void withoutClearEffectsOnlyTheTagIsSet() throws IOException {
        TestHost.configs("[timer]\nclearEffects = false\n", null);
        MinecraftServer server = TestHost.server(world);
        ServerPlayer steve = server.join("Steve");
        String out = TestHost.output(() -> TestHost.console(server, "farmtimer set Steve 0"));
        assertTrue(steve.getTags().contains("farmtimer_cleared"));
        assertFalse(out.contains("§eSteve") || out.contains("sound") || out.contains("particles"));
    }

    @Test
    void timersGrantsAndClearsSurviveARestart() {
        MinecraftServer first = TestHost.server(world);
        UUID steve = first.join("Steve").getUUID();
        TestHost.console(first, "farmtimer set Steve 0");
        TestHost.console(first, "farmtimer set Bob 0");
        first.stop();
        MinecraftServer second = TestHost.server(world);
        String out = TestHost.output(() -> {
            second.join("Steve");
            second.join("Bob");
        });
        TimerData data = TimerData.get(second);
        // Steve's 0 and his initialized flag survive the restart, and he is not celebrated again.
        // Bob, set to 0 while offline, is celebrated when he first joins.
        assertEquals(0, data.get(steve));
        assertTrue(data.isInitialized(steve));
        assertFalse(out.contains("§eSteve"));
        assertTrue(out.contains("[Bob] sound"));
    }
}
