// Stand-in for Minecraft 1.21.1's ClientboundSoundPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

/**
 * Carries a sound id, not the game's SoundEvent holder.
 */
public record ClientboundSoundPacket(Holder<ResourceLocation> sound, SoundSource source, double x, double y, double z,
                                     float volume, float pitch, long seed) {
}
