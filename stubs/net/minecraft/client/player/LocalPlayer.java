// Stand-in for Minecraft 1.21.1's LocalPlayer: the local client's player.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;

public class LocalPlayer {
    private final Component name;

    public LocalPlayer(Component name) {
        this.name = name;
    }

    public Component getName() {
        return name;
    }
}
