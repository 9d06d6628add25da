package com.priritia.farmtimer;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

/**
 * The moment a player's timer hits 0 (cleared).
 * The broadcast, sound and particles are gated by FarmTimerConfig.CLEAR_EFFECTS;
 * the cleared tag is always added.
 */
public final class ClearCelebration {
    /**
     * Static entry point only; no instances are made.
     */
    private ClearCelebration() {}

    /**
     * Callers run this only after TimerData.markCleared returned true, so it fires at most once
     * per player across restarts.
     */
    public static void run(ServerPlayer sp) {
        if (!FarmTimerConfig.CLEAR_EFFECTS.get()) {
            // effects disabled: only mark the player as cleared
            sp.addTag("farmtimer_cleared");
            return;
        }

        // The broadcast uses the profile name, not a display name, so nicknames and team prefixes
        // do not show.
        String name = sp.getGameProfile().getName();
        Component msg = Component.literal("§6§l[탈출 성공!] §e" + name + " §f님이 §a빵으로 100시간을 모두 깎고 탈출했습니다! §6🎉");
        sp.getServer().getPlayerList().broadcastSystemMessage(msg, false);
        sp.displayClientMessage(Component.literal("§a§l클리어! §f타이머 0 도달 — 이제 자유입니다."), false);

        // play the challenge-complete sound to every online player
        for (ServerPlayer p : sp.getServer().getPlayerList().getPlayers()) {
            // Each listener gets the sound at their own position, so it plays at full volume
            // wherever they stand.
            p.connection.send(new ClientboundSoundPacket(
                    Holder.direct(SoundEvents.UI_TOAST_CHALLENGE_COMPLETE),
                    SoundSource.MASTER,
                    p.getX(), p.getY(), p.getZ(), 1.0f, 1.0f, p.getRandom().nextLong()));
        }

        // server-sent particles around the cleared player
        if (sp.level() instanceof ServerLevel level) {
            // Particle count 80 with spread 0.6/1.0/0.6 around chest height, shown to nearby
            // clients.
            level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, sp.getX(), sp.getY() + 1.0, sp.getZ(),
                    80, 0.6, 1.0, 0.6, 0.25);
            level.sendParticles(ParticleTypes.FIREWORK, sp.getX(), sp.getY() + 1.5, sp.getZ(),
                    60, 0.8, 1.2, 0.8, 0.1);
        }

        // The tag is added last on the effects path and before returning on the disabled path, so
        // both paths leave it set.
        sp.addTag("farmtimer_cleared");
    }
}
