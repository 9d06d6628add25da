/*
 * Tests the submit NPC. Handing it a stack takes a number of seconds per item off the player's
 * timer and empties the hand. Unlisted items are refused and kept. Per-item values are read from
 * the server config.
 */
package com.priritia.farmtimer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priritia.farmtimer.client.SubmitNpcRenderer;
import com.priritia.farmtimer.entity.SubmitNpc;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

class SubmitNpcTest {
    @TempDir
    Path world;

    @AfterEach
    void defaultConfigs() throws IOException {
        TestHost.configs(null, null);
    }

    /**
     * Registers the item id again on each call, fills the main hand with count items and interacts
     * with the NPC using that hand.
     */
    private static void handIn(SubmitNpc npc, ServerPlayer player, String item, int count) {
        Item it = BuiltInRegistries.ITEM.register(ResourceLocation.parse(item), new Item());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(it, count));
        npc.interact(player, InteractionHand.MAIN_HAND);
    }

    @Test
    void breadTakesItsSecondsOffAndUnlistedItemsAreKept() {
        MinecraftServer server = TestHost.server(world);
        ServerPlayer steve = server.join("Steve");
        SubmitNpc npc = FarmTimer.SUBMIT_NPC.get().create(server.overworld());
        SubmitNpcRenderer renderer = (SubmitNpcRenderer) Minecraft.getInstance().entityRenderers.get(FarmTimer.SUBMIT_NPC.get());
        assertEquals("textures/entity/player/wide/steve.png", renderer.getTextureLocation(npc).path());
        handIn(npc, steve, "minecraft:bread", 16);
        // 16 bread took 960 seconds off, 60 per loaf with the default values.
        assertEquals(360000 - 960, TimerData.get(server).get(steve.getUUID()));
        assertTrue(steve.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
        String out = TestHost.output(() -> handIn(npc, steve, "minecraft:dirt", 3));
        // Dirt is not listed, so the player gets an action bar message, keeps all 3 and the timer
        // does not move.
        assertTrue(out.contains("(action bar)"));
        assertEquals(3, steve.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        assertEquals(360000 - 960, TimerData.get(server).get(steve.getUUID()));
    }

    @Test
    void breadValuesAreReadFromTheServerConfigFile() throws IOException {
        // The list mixes an entry without "=", an apple with a non-numeric value, and bread twice.
        TestHost.configs("[submit_npc]\nbreadValues = [\"minecraft:bread=10\", \"nobread\", \"minecraft:apple=abc\","
                + " \"minecraft:bread=20\"]\ndefaultBreadSeconds = 7\n", null);
        MinecraftServer server = TestHost.server(world);
        ServerPlayer steve = server.join("Steve");
        SubmitNpc npc = FarmTimer.SUBMIT_NPC.get().create(server.overworld());
        handIn(npc, steve, "minecraft:bread", 2);
        // 2 bread took 40 seconds, so the later bread=20 entry overrode bread=10.
        assertEquals(360000 - 40, TimerData.get(server).get(steve.getUUID()));
        handIn(npc, steve, "minecraft:apple", 3);
        // 3 apples took 21 seconds, 7 each, so the apple, whose value does not parse, got
        // defaultBreadSeconds.
        assertEquals(360000 - 40 - 21, TimerData.get(server).get(steve.getUUID()));
    }
}
