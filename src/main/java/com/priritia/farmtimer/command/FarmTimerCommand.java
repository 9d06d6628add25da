/*
 * Registers an operator-only /farmtimer command: add, sub and set change a stored per-player
 * seconds value, and get reports it. The player argument resolves to one or more game profiles, so
 * players who are offline can still be named. Each edit branch loads TimerData for the server,
 * applies the change under each profile's UUID, reads the stored value back, calls
 * FarmTimer.afterChange, then sends a chat message and writes a log line. The get branch only
 * reads and reports.
 */
package com.priritia.farmtimer.command;

import com.priritia.farmtimer.FarmTimer;
import com.priritia.farmtimer.TimerData;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.GameProfileArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

/**
 * /farmtimer add|sub|set|get <player> [sec]
 *
 * 대상은 1명 또는 여러 명(멀티 플레이어 셀렉터 가능: @a, @p...).
 * 오프라인 대상이면 다음 로그인 시 반영된다는 안내가 붙는다.
 */
public final class FarmTimerCommand {
    private FarmTimerCommand() {}

    private enum Op { ADD, SUB, SET }

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        // Permission level 2 guards the whole tree. The sec argument has a minimum of 0, so
        // Brigadier rejects negative amounts before op runs, and subtraction is only possible
        // through the sub branch.
        d.register(Commands.literal("farmtimer")
                .requires(src -> src.hasPermission(2))
                .then(Commands.literal("add")
                        .then(Commands.argument("player", GameProfileArgument.gameProfile())
                                .then(Commands.argument("sec", IntegerArgumentType.integer(0))
                                        .executes(ctx -> op(ctx, Op.ADD)))))
                .then(Commands.literal("sub")
                        .then(Commands.argument("player", GameProfileArgument.gameProfile())
                                .then(Commands.argument("sec", IntegerArgumentType.integer(0))
                                        .executes(ctx -> op(ctx, Op.SUB)))))
                .then(Commands.literal("set")
                        .then(Commands.argument("player", GameProfileArgument.gameProfile())
                                .then(Commands.argument("sec", IntegerArgumentType.integer(0))
                                        .executes(ctx -> op(ctx, Op.SET)))))
                .then(Commands.literal("get")
                        .then(Commands.argument("player", GameProfileArgument.gameProfile())
                                .executes(FarmTimerCommand::get))));
    }

    private static Collection<GameProfile> profiles(CommandContext<CommandSourceStack> ctx)
            throws CommandSyntaxException {
        return GameProfileArgument.getGameProfiles(ctx, "player");
    }

    /**
     * Returns the number of profiles handled, which becomes the command's result value; a selector
     * matching three players returns 3.
     */
    private static int op(CommandContext<CommandSourceStack> ctx, Op kind)
            throws CommandSyntaxException {
        MinecraftServer server = ctx.getSource().getServer();
        int sec = IntegerArgumentType.getInteger(ctx, "sec");
        TimerData data = TimerData.get(server);
        int affected = 0;
        for (GameProfile gp : profiles(ctx)) {
            UUID id = gp.getId();
            switch (kind) {
                case ADD -> data.add(id, sec);
                case SUB -> data.sub(id, sec);
                case SET -> data.set(id, sec);
            }
            // Reads the value back instead of working it out from sec, so the message shows what
            // TimerData holds after applying its own handling of the change.
            int now = data.get(id);
            FarmTimer.afterChange(server, id); // 온라인이면 즉시 반영, 오프라인은 로그인 때
            // A profile with no player in the current player list counts as offline and gets the
            // grey suffix in its message.
            boolean online = server.getPlayerList().getPlayer(id) != null;
            String tag = online ? "" : " §7(offline, 다음 로그인 시 반영)";
            // The true flag also sends the feedback to other operators and the server log. The get
            // branch passes false, so its reads stay private.
            ctx.getSource().sendSuccess(() ->
                    Component.literal("[farmtimer] " + gp.getName() + " timer = " + now + "s" + tag), true);
            FarmTimer.LOGGER.info("[farmtimer] {} {} {} -> {}s (online={})",
                    kind, gp.getName(), sec, now, online);
            affected++;
        }
        return affected;
    }

    /**
     * The command result is the timer of the last profile in iteration order; with several
     * targets, earlier values appear only in chat.
     */
    private static int get(CommandContext<CommandSourceStack> ctx)
            throws CommandSyntaxException {
        MinecraftServer server = ctx.getSource().getServer();
        TimerData data = TimerData.get(server);
        int last = 0;
        for (GameProfile gp : profiles(ctx)) {
            int now = data.get(gp.getId());
            last = now;
            ctx.getSource().sendSuccess(() ->
                    Component.literal("[farmtimer] " + gp.getName() + " timer = " + now + "s"), false);
        }
        return last;
    }
}
