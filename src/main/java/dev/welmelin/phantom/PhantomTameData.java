/*
 * Holds a phantom's tame state as an immutable record: tamed flag, owner, an attack flag with its
 * enemy, a manual hover flag and a hover cooldown in ticks. CODEC saves it with owner, enemy,
 * manual_hover and hover_cooldown optional, falling back to nil UUID, false and 0 when absent.
 * STREAM_CODEC sends all six fields over the network. The with methods return changed copies, so
 * callers must keep the returned value.
 */
package dev.welmelin.phantom;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.UUID;

import net.minecraft.Util;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record PhantomTameData(
        boolean tamed,
        UUID ownerUuid,
        boolean attackEnemy,
        UUID enemyUuid,
        boolean manualHover,
        int hoverCooldown
) {
    /**
     * Nil UUIDs mark "no owner" and "no enemy" instead of null in this default instance.
     */
    public static final PhantomTameData UNTAMED =
            new PhantomTameData(false, Util.NIL_UUID, false, Util.NIL_UUID, false, 0);

    /**
     * Only "tamed" and "attack_enemy" are required keys, so saved data lacking either one fails to
     * decode.
     */
    public static final Codec<PhantomTameData> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.BOOL.fieldOf("tamed").forGetter(PhantomTameData::tamed),
                    UUIDUtil.CODEC.optionalFieldOf("owner", Util.NIL_UUID).forGetter(PhantomTameData::ownerUuid),
                    Codec.BOOL.fieldOf("attack_enemy").forGetter(PhantomTameData::attackEnemy),
                    UUIDUtil.CODEC.optionalFieldOf("enemy", Util.NIL_UUID).forGetter(PhantomTameData::enemyUuid),
                    Codec.BOOL.optionalFieldOf("manual_hover", false).forGetter(PhantomTameData::manualHover),
                    Codec.INT.optionalFieldOf("hover_cooldown", 0).forGetter(PhantomTameData::hoverCooldown)
            ).apply(instance, PhantomTameData::new));

    /**
     * Fields are written and read in this order, so both sides must use the same order; VAR_INT
     * stores small cooldowns such as 0 to 127 in one byte.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PhantomTameData> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL,
            PhantomTameData::tamed,
            UUIDUtil.STREAM_CODEC,
            PhantomTameData::ownerUuid,
            ByteBufCodecs.BOOL,
            PhantomTameData::attackEnemy,
            UUIDUtil.STREAM_CODEC,
            PhantomTameData::enemyUuid,
            ByteBufCodecs.BOOL,
            PhantomTameData::manualHover,
            ByteBufCodecs.VAR_INT,
            PhantomTameData::hoverCooldown,
            PhantomTameData::new);

    /**
     * An untamed record never counts as owned, even when ownerUuid matches.
     */
    public boolean isOwnedBy(UUID playerUuid) {
        return tamed && ownerUuid.equals(playerUuid);
    }

    public PhantomTameData withAttackEnemy(boolean attacking, UUID enemy) {
        return new PhantomTameData(tamed, ownerUuid, attacking, enemy, manualHover, hoverCooldown);
    }

    public PhantomTameData withoutAttackEnemy() {
        return new PhantomTameData(tamed, ownerUuid, false, Util.NIL_UUID, manualHover, hoverCooldown);
    }

    /**
     * Turning manual hover off restarts the cooldown at HOVER_COOLDOWN_AFTER_MANUAL_TICKS, while
     * turning it on keeps the current value; for example, cooldown 30 with withManualHover(false)
     * becomes 100.
     */
    public PhantomTameData withManualHover(boolean hovering) {
        int cooldown = hovering ? hoverCooldown : PhantomTameRules.HOVER_COOLDOWN_AFTER_MANUAL_TICKS;
        return new PhantomTameData(tamed, ownerUuid, attackEnemy, enemyUuid, hovering, cooldown);
    }

    /**
     * Negative values clamp to 0, so withHoverCooldown(-5) stores 0 and a caller can decrement
     * past zero without a check.
     */
    public PhantomTameData withHoverCooldown(int cooldown) {
        return new PhantomTameData(tamed, ownerUuid, attackEnemy, enemyUuid, manualHover, Math.max(0, cooldown));
    }
}
