/*
 * Carries earned points, purple hearts and a level array. The codec writes two VarInts, a length,
 * then one VarInt per level, and reads them back in exactly that order.
 */
package com.albelix.net;

import com.albelix.AlbeLixMod;
import com.albelix.ap.UpgradeType;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SyncApDataPacket(int earnedPoints, int purpleHearts, int[] levels)
        implements CustomPacketPayload {

    public static final Type<SyncApDataPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath(AlbeLixMod.MODID, "sync_ap_data"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncApDataPacket> CODEC = StreamCodec.of(
            (buf, msg) -> {
                buf.writeVarInt(msg.earnedPoints);
                buf.writeVarInt(msg.purpleHearts);
                // The length prefix tells the reader how many level VarInts follow.
                buf.writeVarInt(msg.levels.length);
                for (int level : msg.levels) {
                    buf.writeVarInt(level);
                }
            },
            buf -> {
                int earned = buf.readVarInt();
                int purple = buf.readVarInt();
                int len = buf.readVarInt();
                // The length is clamped to between 0 and the number of UpgradeType values. With
                // five types, a sent length of 8 reads five entries, and a negative length gives
                // an empty array.
                len = Math.max(0, Math.min(len, UpgradeType.values().length));
                int[] levels = new int[len];
                for (int i = 0; i < len; i++) {
                    levels[i] = buf.readVarInt();
                }
                return new SyncApDataPacket(earned, purple, levels);
            });

    @Override
    public Type<SyncApDataPacket> type() {
        return TYPE;
    }
}
