// Stand-in for NeoForge 21.1's PacketDistributor: a payload for the local client's player crosses as bytes.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    /** Other players' clients are not in this process, so only the local client's player receives. */
    public static <T extends CustomPacketPayload> void sendToPlayer(ServerPlayer player, T payload) {
        PayloadRegistrar.Registration<T> registration = PayloadRegistrar.toClient(payload.type());
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        registration.codec().encode(buffer, payload);
        LocalPlayer local = Minecraft.getInstance().player;
        if (local == null || !local.getName().getString().equals(player.getGameProfile().getName())) return;
        registration.handler().accept(registration.codec().decode(buffer), task -> {
            // Runs the work at once on this thread; NeoForge queues it for the main thread.
            task.run();
            return CompletableFuture.completedFuture(null);
        });
    }
}
