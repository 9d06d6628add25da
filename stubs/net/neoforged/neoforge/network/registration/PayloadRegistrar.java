// Stand-in for NeoForge 21.1's PayloadRegistrar: the codec and client handler of each payload type.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
    private static final Map<CustomPacketPayload.Type<?>, Registration<?>> TO_CLIENT = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        TO_CLIENT.put(type, new Registration<>(codec, handler));
        return this;
    }

    /**
     * NeoForge's registrar has no such lookup; here it serves PacketDistributor.
     */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> Registration<T> toClient(CustomPacketPayload.Type<?> type) {
        Registration<T> registration = (Registration<T>) TO_CLIENT.get(type);
        if (registration == null) throw new IllegalStateException("Unregistered payload type " + type.id());
        return registration;
    }

    public record Registration<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                  BiConsumer<T, IPayloadContext> handler) {
    }
}
