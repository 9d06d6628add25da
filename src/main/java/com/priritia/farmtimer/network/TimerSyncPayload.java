/*
 * A server-to-client packet carrying the remaining timer seconds and a farm XP value under the id
 * farmtimer:timer_sync. When it arrives, the client copies both fields into ClientTimerState.
 */
package com.priritia.farmtimer.network;

import com.priritia.farmtimer.client.ClientTimerState;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 서버 → 클라 타이머(초) + farmxp 동기화. 클라 ClientTimerState 갱신용.
 */
public record TimerSyncPayload(int seconds, int farmxp) implements CustomPacketPayload {
    public static final Type<TimerSyncPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("farmtimer", "timer_sync"));

    /**
     * Writes seconds and then farmxp as var-ints, and decodes them in the same order into the
     * constructor. Adding or reordering a field means changing both sides together.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TimerSyncPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, TimerSyncPayload::seconds,
                    ByteBufCodecs.VAR_INT, TimerSyncPayload::farmxp,
                    TimerSyncPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleClient(TimerSyncPayload payload, IPayloadContext context) {
        // Defers the update to the main client thread instead of running it on the network thread,
        // so ClientTimerState is written on the thread that reads it.
        context.enqueueWork(() -> {
            ClientTimerState.setSeconds(payload.seconds());
            ClientTimerState.setFarmXp(payload.farmxp());
        });
    }
}
