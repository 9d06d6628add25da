// Stand-in for Minecraft 1.21.1's MinecraftServer: one world, its players, commands, ticks and the save at stop.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    /** On the client dist, the first player to join is the local client's player. */
    private String localPlayerName;

    /** Starts the server on the world folder, which holds its data under data/. */
    public MinecraftServer(Path worldFolder) {
        overworld = new ServerLevel(new DimensionDataStorage(worldFolder.resolve("data")));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public void tick() {
        // Posts only the Post event; the game also posts ServerTickEvent.Pre and ticks its levels
        // between them.
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(this, overworld, PlayerList.offlineProfile(name));
        playerList.getPlayers().add(player);
        if (FMLEnvironment.dist == Dist.CLIENT && (localPlayerName == null || localPlayerName.equals(name))) {
            localPlayerName = name;
            Minecraft.getInstance().player = new LocalPlayer(Component.literal(name));
        }
        System.out.println(name + " joined the game");
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void leave(String name) {
        ServerPlayer player = playerList.getPlayerByName(name);
        if (player == null) return;
        // No PlayerLoggedOutEvent is posted here, unlike NeoForge's player removal.
        playerList.getPlayers().remove(player);
        if (name.equals(localPlayerName)) Minecraft.getInstance().player = null;
        System.out.println(name + " left the game");
    }

    /** The console has permission level 4; a player has 0. */
    public CommandSourceStack createCommandSourceStack(ServerPlayer player) {
        // Players always get 0 here; the game takes their level from the operator list.
        return new CommandSourceStack(this, player == null ? 4 : 0, player);
    }

    /** Runs a command; a refusal is shown to the source as a line. */
    public int runCommand(String command, CommandSourceStack source) {
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
            return 0;
        }
    }

    public void stop() {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        // Only the overworld's saved data is written; the game also saves players and chunks.
        overworld.getDataStorage().save();
        playerList.getPlayers().clear();
        Minecraft.getInstance().player = null;
    }
}
