// Stand-in for Minecraft 1.21.1's CompoundTag: named values, written to disk with Java serialization.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.UUID;

public class CompoundTag extends HashMap<String, Object> implements Tag {
    public void putInt(String key, int value) {
        put(key, value);
    }

    /** 0 when missing. */
    public int getInt(String key) {
        return get(key) instanceof Integer i ? i : 0;
    }

    public void putUUID(String key, UUID value) {
        put(key, value);
    }

    public UUID getUUID(String key) {
        return (UUID) get(key);
    }

    /** An empty list when missing. */
    public ListTag getList(String key, int type) {
        return get(key) instanceof ListTag list ? list : new ListTag();
    }
}
