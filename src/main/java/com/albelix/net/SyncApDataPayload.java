/*
 * Defines the server-to-client snapshot of a player's AP state: earned points, purple hearts and
 * one level per upgrade. It is encoded as three VarInts (points, hearts and level count), followed
 * by each level as a VarInt.
 */
package com.albelix.net;

import com.albelix.AlbeLixMod;
import com.albelix.ap.UpgradeType;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

// current earned AP, current purple hearts, per-upgrade levels (indexed by UpgradeType ordinal)

public record SyncApDataPayload(int earnedPoints, int purpleHearts, int[] levels) implements CustomPacketPayload {

    public static final Type<SyncApDataPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath(AlbeLixMod.MODID, "sync"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncApDataPayload> CODEC = StreamCodec.of(
            (buf, msg) -> {
                buf.writeVarInt(msg.earnedPoints());
                buf.writeVarInt(msg.purpleHearts());
                // The count is written first so the decoder knows how many level VarInts follow.
                buf.writeVarInt(msg.levels().length);
                for (int level : msg.levels()) {
                    buf.writeVarInt(level);
                }
            },
            buf -> {
                int earned = buf.readVarInt();
                int purple = buf.readVarInt();
                int count = buf.readVarInt();
                // The count read is clamped to the range from 0 to the number of UpgradeType
                // values, so a negative or huge count cannot cause a bad array size. For example,
                // a count of 10 with 6 types reads only 6 levels, and the other level VarInts are
                // left unread in the buffer.
                count = Math.max(0, Math.min(count, UpgradeType.values().length));
                int[] levels = new int[count];
                for (int i = 0; i < count; i++) {
                    levels[i] = buf.readVarInt();
                }
                return new SyncApDataPayload(earned, purple, levels);
            });

    @Override
    public Type<SyncApDataPayload> type() {
        return TYPE;
    }
}
