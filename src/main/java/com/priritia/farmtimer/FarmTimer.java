/*
 * Runs the mod's server-side countdown and keeps each player's client display in step with it. The
 * constructor registers config, the NPC entity type and event listeners. On login a player gets
 * the one-time start grant and a sync. Each second the tick handler lowers every online player's
 * positive timer. Any change made through afterChange syncs the player and runs the clear
 * celebration once, when the timer reaches 0 for the first time. All state lives in the shared
 * TimerData saved data; only the tick counter is held on the instance.
 */
package com.priritia.farmtimer;

import com.priritia.farmtimer.client.FarmTimerClientConfig;
import com.priritia.farmtimer.command.FarmTimerCommand;
import com.priritia.farmtimer.entity.SubmitNpc;
import com.priritia.farmtimer.network.TimerSyncPayload;
import com.mojang.logging.LogUtils;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(FarmTimer.MODID)
public class FarmTimer {
    public static final String MODID = "farmtimer";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, MODID);

    /**
     * Supplier resolves only after the entity registry has fired, so get() is called inside events
     * such as attribute creation; the hitbox is 0.6 wide and 1.95 tall, with a client tracking
     * range of 10.
     */
    public static final Supplier<EntityType<SubmitNpc>> SUBMIT_NPC = ENTITY_TYPES.register("submit_npc",
            () -> EntityType.Builder.of(SubmitNpc::new, MobCategory.MISC)
                    .sized(0.6f, 1.95f).clientTrackingRange(10).build("submit_npc"));

    /**
     * Counts server ticks between decay steps; it lives on the mod instance and is reset to 0 each
     * time it reaches 20.
     */
    private int tickCounter = 0;

    public FarmTimer(IEventBus modBus, ModContainer modContainer) {
        // The server config is registered on both sides, while the client config is registered
        // only when running on the client.
        FarmTimerConfig.register(modContainer);
        if (FMLEnvironment.dist == Dist.CLIENT) FarmTimerClientConfig.register(modContainer);

        ENTITY_TYPES.register(modBus);

        modBus.addListener(this::commonSetup);
        modBus.addListener(this::registerPayloads);
        modBus.addListener(this::registerAttributes);

        NeoForge.EVENT_BUS.addListener(this::onRegisterCommands);
        NeoForge.EVENT_BUS.addListener(this::onServerTick);
        NeoForge.EVENT_BUS.addListener(this::onPlayerLogin);
        NeoForge.EVENT_BUS.addListener(this::onServerStopping);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("[farmtimer] common setup (v1.1 streamer-survival model)");
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // "1" is the payload protocol version that both sides register this channel under.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(TimerSyncPayload.TYPE, TimerSyncPayload.STREAM_CODEC,
                (payload, context) -> TimerSyncPayload.handleClient(payload, context));
    }

    private void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(SUBMIT_NPC.get(), SubmitNpc.createAttributes().build());
    }

    private void onRegisterCommands(RegisterCommandsEvent event) {
        FarmTimerCommand.register(event.getDispatcher());
    }

    /**
     * The payload carries the remaining seconds plus the player's "farmxp" integer, which reads as
     * 0 when that key is absent from persistent data.
     */
    public static void syncToPlayer(MinecraftServer server, ServerPlayer player) {
        TimerData data = TimerData.get(server);
        int sec = data.get(player.getUUID());
        PacketDistributor.sendToPlayer(player,
                new TimerSyncPayload(sec, player.getPersistentData().getInt("farmxp")));
    }

    /**
     * Call after any timer write for this UUID; offline players get no sync and no celebration
     * here, so an offline player at 0 clears on their next login instead.
     */
    public static void afterChange(MinecraftServer server, UUID id) {
        TimerData data = TimerData.get(server);
        int sec = data.get(id);
        ServerPlayer online = server.getPlayerList().getPlayer(id);
        if (online != null) {
            PacketDistributor.sendToPlayer(online,
                    new TimerSyncPayload(sec, online.getPersistentData().getInt("farmxp")));
            // markCleared returns true only once per player, so later calls at 0 resync without
            // repeating the celebration.
            if (sec <= 0 && data.markCleared(id)) {
                ClearCelebration.run(online);
            }
        }
    }

    /** First join: grant the start-time once. Then push current state. */
    private void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // The start grant must run before the 0 check, because TimerData.get returns 0 for players
        // with no entry and a new player would otherwise count as cleared.
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;
        MinecraftServer server = sp.getServer();
        TimerData data = TimerData.get(server);
        UUID id = sp.getUUID();
        data.grantStartIfNeeded(id, FarmTimerConfig.START_SECONDS.get());
        syncToPlayer(server, sp);

        // A player at 0 who has not been celebrated yet clears on login.
        if (data.get(id) <= 0 && !data.isCleared(id) && data.markCleared(id)) {
            // Covers a player who reached 0 while offline, for example through a change made while
            // they were away.
            ClearCelebration.run(sp);
        }
    }

    /** Auto-decrement: -autoDecayPerSecond seconds per real second, from server tick (TPS-tied). */
    private void onServerTick(ServerTickEvent.Post event) {
        // A value of 0 turns decay off entirely, and the tick counter does not advance while it
        // stays off.
        int decay = FarmTimerConfig.AUTO_DECAY_PER_SECOND.get();
        if (decay <= 0) return;
        MinecraftServer server = event.getServer();
        tickCounter++;
        // Counts server ticks rather than wall time, so at the normal 20 ticks per second this is
        // about one second and under lag it runs slower.
        if (tickCounter < 20) return; // once per second
        tickCounter = 0;
        TimerData data = TimerData.get(server);
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            UUID id = player.getUUID();
            int sec = data.get(id);
            // Timers already at 0 are skipped, so cleared players are not resynced every second;
            // with decay 3 and 1 second left, Math.max gives 0 and afterChange then triggers the
            // clear.
            if (sec > 0) {
                data.set(id, Math.max(0, sec - decay));
                afterChange(server, id);
            }
        }
    }

    private void onServerStopping(ServerStoppingEvent event) {
        // Marks the data dirty so the overworld data storage writes it out on the next save.
        TimerData.get(event.getServer()).setDirty();
    }
}
