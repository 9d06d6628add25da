/*
 * Stores each player's remaining seconds, plus two marker sets, as saved data in the overworld's
 * data storage. get(server) loads it or creates an empty instance. load and save turn the map and
 * sets into three NBT lists of compound entries keyed by "id". Every mutator calls setDirty so the
 * storage writes the change on its next save. Timer writes clamp at 0 but have no upper bound.
 */
package com.priritia.farmtimer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * Per-player countdown persistence.
 *
 * - timers      : UUID -> remaining timer seconds
 * - initialized : players that already received the one-time start-time grant
 * - cleared     : players that already reached 0 (clear celebration ran once)
 *
 * Stored in the overworld DataStorage so values persist across logins/restarts.
 */
public class TimerData extends SavedData {

    private static final String FILE_NAME = "farmtimer_timers";

    /**
     * Players without an entry read as 0 through get.
     */
    private final Map<UUID, Integer> timers = new HashMap<>();
    private final Set<UUID> initialized = new HashSet<>();
    private final Set<UUID> cleared = new HashSet<>();

    public static TimerData create() {
        return new TimerData();
    }

    public static TimerData load(CompoundTag tag, HolderLookup.Provider registries) {
        TimerData data = create();
        // getList yields an empty list when the key is missing, so older or empty saves load as
        // empty collections.
        ListTag list = tag.getList("timers", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag e = list.getCompound(i);
            data.timers.put(e.getUUID("id"), e.getInt("sec"));
        }
        ListTag initList = tag.getList("initialized", Tag.TAG_COMPOUND);
        for (int i = 0; i < initList.size(); i++) {
            data.initialized.add(initList.getCompound(i).getUUID("id"));
        }
        ListTag clearedList = tag.getList("cleared", Tag.TAG_COMPOUND);
        for (int i = 0; i < clearedList.size(); i++) {
            data.cleared.add(clearedList.getCompound(i).getUUID("id"));
        }
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (Map.Entry<UUID, Integer> entry : timers.entrySet()) {
            CompoundTag e = new CompoundTag();
            e.putUUID("id", entry.getKey());
            e.putInt("sec", entry.getValue());
            list.add(e);
        }
        tag.put("timers", list);
        ListTag initList = new ListTag();
        for (UUID id : initialized) {
            CompoundTag e = new CompoundTag();
            e.putUUID("id", id);
            initList.add(e);
        }
        tag.put("initialized", initList);
        ListTag clearedList = new ListTag();
        for (UUID id : cleared) {
            CompoundTag e = new CompoundTag();
            e.putUUID("id", id);
            clearedList.add(e);
        }
        tag.put("cleared", clearedList);
        return tag;
    }

    public int get(UUID id) {
        // Unknown players read as 0, the same value as a cleared timer; callers grant the start
        // time first to tell the two apart.
        return timers.getOrDefault(id, 0);
    }

    public void set(UUID id, int sec) {
        // Clamps at 0, so sub(id, 100) on 30 stores 0, not -70.
        if (sec < 0) sec = 0;
        timers.put(id, sec);
        setDirty();
    }

    public void add(UUID id, int delta) {
        set(id, get(id) + delta);
    }

    public void sub(UUID id, int delta) {
        set(id, get(id) - delta);
    }

    public boolean isInitialized(UUID id) {
        return initialized.contains(id);
    }

    /** Grants the one-time start-time on first join. No-op for already-initialized players. */
    public void grantStartIfNeeded(UUID id, int startSeconds) {
        // The initialized marker, not the timer entry, decides whether the grant runs, so it
        // happens at most once per UUID.
        if (initialized.contains(id)) return;
        initialized.add(id);
        // An entry that already exists, for example one set before the first join, is kept instead
        // of being overwritten with the start value.
        if (!timers.containsKey(id)) {
            timers.put(id, Math.max(0, startSeconds));
        }
        setDirty();
    }

    public boolean isCleared(UUID id) {
        return cleared.contains(id);
    }

    /** @return true if this call is the first time the player reaches 0 (celebrate once). */
    public boolean markCleared(UUID id) {
        // Set.add returns true only when the UUID was not already present.
        boolean first = cleared.add(id);
        if (first) setDirty();
        return first;
    }

    public static TimerData get(MinecraftServer server) {
        DimensionDataStorage storage = server.overworld().getDataStorage();
        // Loads the saved file on first access, or creates empty data if none exists; later calls
        // return the same cached instance from storage.
        return storage.computeIfAbsent(
                new SavedData.Factory<>(TimerData::create, TimerData::load),
                FILE_NAME
        );
    }
}
