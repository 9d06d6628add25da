// Stand-in for Minecraft 1.21.1's ServerPlayer: what it is shown goes to standard output.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    private final MinecraftServer server;
    private final GameProfile gameProfile;
    /**
     * A new ServerPlayer starts with an empty tag, so unlike the game this data does not carry
     * over a rejoin.
     */
    private final CompoundTag persistentData = new CompoundTag();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile) {
        super(level);
        this.server = server;
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.getId();
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println("[" + gameProfile.getName() + "]" + (actionBar ? " (action bar) " : " ") + message.getString());
    }
}
