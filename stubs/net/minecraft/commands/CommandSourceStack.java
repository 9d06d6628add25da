// Stand-in for Minecraft 1.21.1's CommandSourceStack: the console or a player running a command.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final int permissionLevel;
    private final ServerPlayer player;

    /** player is null for the console. */
    public CommandSourceStack(MinecraftServer server, int permissionLevel, ServerPlayer player) {
        this.server = server;
        this.permissionLevel = permissionLevel;
        this.player = player;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /**
     * broadcastToOps is ignored here; the game also tells other operators of the result.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        sendSystemMessage(message.get());
    }

    public void sendFailure(Component message) {
        sendSystemMessage(message);
    }

    private void sendSystemMessage(Component message) {
        if (player != null) player.displayClientMessage(message, false);
        else System.out.println(message.getString());
    }
}
