// Stand-in for Minecraft 1.21.1's GameProfileArgument: a player name or @a.
package net.minecraft.commands.arguments;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

public class GameProfileArgument implements ArgumentType<String> {
    public static GameProfileArgument gameProfile() {
        return new GameProfileArgument();
    }

    /** An online player's profile by name, else the offline-mode profile of that name; @a gives every online player. */
    public static Collection<GameProfile> getGameProfiles(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        String target = context.getArgument(name, String.class);
        PlayerList players = context.getSource().getServer().getPlayerList();
        if (target.equals("@a")) {
            List<GameProfile> all = players.getPlayers().stream().map(ServerPlayer::getGameProfile).toList();
            if (all.isEmpty()) throw new CommandSyntaxException("No player was found");
            return all;
        }
        ServerPlayer online = players.getPlayerByName(target);
        // Any unknown name gets an offline profile here; the game looks it up in its profile cache
        // and fails.
        return List.of(online != null ? online.getGameProfile() : PlayerList.offlineProfile(target));
    }

    @Override
    public String parse(String word) throws CommandSyntaxException {
        // Only @a passes here; the game also parses @p, @r and @s.
        if (word.startsWith("@") && !word.equals("@a")) throw new CommandSyntaxException("Unknown selector type '" + word + "'");
        return word;
    }
}
