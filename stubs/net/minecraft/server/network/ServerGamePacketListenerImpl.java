// Stand-in for Minecraft 1.21.1's ServerGamePacketListenerImpl: a player's connection shows what it is sent.
package net.minecraft.server.network;

import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void send(ClientboundSoundPacket packet) {
        System.out.println("[" + player.getGameProfile().getName() + "] sound " + packet.sound().value());
    }
}
