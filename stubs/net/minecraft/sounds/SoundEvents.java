// Stand-in for Minecraft 1.21.1's SoundEvents: sound ids.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final ResourceLocation UI_TOAST_CHALLENGE_COMPLETE = ResourceLocation.withDefaultNamespace("ui.toast.challenge_complete");

    private SoundEvents() {}
}
