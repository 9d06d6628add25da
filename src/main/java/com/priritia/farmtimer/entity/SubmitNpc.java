/*
 * A stationary mob that turns the item stack a player holds out to it into a cut in that player's
 * stored timer. The constructor and overrides keep it from despawning or moving, give it no goals,
 * and stop it from pushing or being pushed; its attributes set movement speed to zero. On the
 * server, mobInteract prices the held item through lookupSeconds, which parses the config list
 * again on every call. It then deletes the whole stack, subtracts per-item seconds × count through
 * TimerData, and calls FarmTimer.afterChange.
 */
package com.priritia.farmtimer.entity;

import com.priritia.farmtimer.FarmTimer;
import com.priritia.farmtimer.FarmTimerConfig;
import com.priritia.farmtimer.TimerData;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * 빵 제출 NPC. 플레이어가 손에 빵을 들고 우클릭하면
 * 손에 든 아이템을 모두 삭제하고 config 의 빵별 초 × 개수 만큼 잔여타이머를 줄인다.
 */
public class SubmitNpc extends PathfinderMob {
    public SubmitNpc(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // Together with removeWhenFarAway returning false, this keeps the NPC from despawning.
        setPersistenceRequired();
        setCustomName(Component.literal("§e빵 제출 NPC §7(타이머 감소)"));
        setCustomNameVisible(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 40.0)
                .add(Attributes.MOVEMENT_SPEED, 0.0); // 안 움직임
    }

    @Override
    protected void registerGoals() {
        // 목표 없음 → 가만히 서 있음
    }

    @Override
    public boolean removeWhenFarAway(double distance) {
        return false;
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    protected void doPush(Entity entity) {
        // 다른 엔티티를 밀지 않음
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // On the client, or for a player that is not a ServerPlayer, nothing changes. The client
        // still reports success, so the hand swing plays while all state changes happen on the
        // server.
        if (level().isClientSide || !(player instanceof ServerPlayer sp)) {
            return InteractionResult.sidedSuccess(level().isClientSide);
        }
        ItemStack held = player.getItemInHand(hand);
        if (held.isEmpty()) {
            sp.displayClientMessage(Component.literal("§e손에 든 빵을 제출하면 타이머가 줄어듭니다."), true);
            return InteractionResult.SUCCESS;
        }
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(held.getItem());
        // Items not in the list fall back to the default value. Any value of 0 or less, whether
        // from the list or the default, rejects the item and leaves the stack untouched.
        int perItem = lookupSeconds(id.toString());
        if (perItem <= 0) {
            sp.displayClientMessage(Component.literal("§c이 아이템은 제출 대상이 아닙니다: §7" + id), true);
            return InteractionResult.SUCCESS;
        }
        int count = held.getCount();
        // For example, 16 items worth 30 s each give a total of 480 s.
        int total = perItem * count;
        // The count is captured before this call because shrinking the stack by its full count
        // empties it, which leaves the player's hand empty.
        held.shrink(count); // 인벤에서 제거
        TimerData data = TimerData.get(sp.getServer());
        data.sub(sp.getUUID(), total);
        int now = data.get(sp.getUUID());
        sp.displayClientMessage(Component.literal(
                "§a[제출] " + id.getPath() + " x" + count + " → §c-" + total + "s §7(남은 " + now + "s)"), false);
        FarmTimer.afterChange(sp.getServer(), sp.getUUID());
        return InteractionResult.SUCCESS;
    }

    /** config "itemid=sec" 리스트에서 itemId 로 검색, 없으면 default. */
    private static int lookupSeconds(String itemId) {
        // The config list is reparsed on every lookup, so each interaction uses the current config
        // entries.
        Map<String, Integer> map = parseConfig();
        Integer v = map.get(itemId);
        return v != null ? v : FarmTimerConfig.DEFAULT_BREAD_SECONDS.get();
    }

    private static Map<String, Integer> parseConfig() {
        Map<String, Integer> map = new HashMap<>();
        for (String line : FarmTimerConfig.BREAD_VALUES.get()) {
            int eq = line.indexOf('=');
            // Skips lines that have no '=' and lines whose key before the '=' is empty, such as
            // "=30".
            if (eq <= 0) continue;
            String key = line.substring(0, eq).trim();
            try {
                // Key and value are trimmed, so "minecraft:bread = 30" maps "minecraft:bread" to
                // 30. Values that are not numbers are dropped silently, and a later duplicate key
                // overwrites an earlier one.
                int sec = Integer.parseInt(line.substring(eq + 1).trim());
                map.put(key, sec);
            } catch (NumberFormatException ignored) {}
        }
        return map;
    }
}
