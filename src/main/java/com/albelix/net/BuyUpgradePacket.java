/*
 * Payload naming one upgrade by its UpgradeType ordinal, sent as a single VarInt. The receiver
 * turns it back into a type with upgradeType(), which returns null for numbers outside the enum.
 */
package com.albelix.net;

import com.albelix.AlbeLixMod;
import com.albelix.ap.UpgradeType;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record BuyUpgradePacket(int typeOrdinal) implements CustomPacketPayload {

    public static final Type<BuyUpgradePacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath(AlbeLixMod.MODID, "buy_upgrade"));

    public static final StreamCodec<RegistryFriendlyByteBuf, BuyUpgradePacket> CODEC = StreamCodec.of(
            (buf, msg) -> buf.writeVarInt(msg.typeOrdinal),
            buf -> new BuyUpgradePacket(buf.readVarInt()));

    /**
     * Ordinals follow enum declaration order, so both sides need the same UpgradeType order.
     */
    public BuyUpgradePacket(UpgradeType type) {
        this(type.ordinal());
    }

    /** Der gewünschte Upgrade-Typ, oder null, wenn der Ordinal nicht (mehr) existiert. */
    public UpgradeType upgradeType() {
        UpgradeType[] values = UpgradeType.values();
        // Any int can arrive from the buffer. With four types, for example, 4 or -1 gives null, so
        // callers must handle null.
        return (typeOrdinal < 0 || typeOrdinal >= values.length) ? null : values[typeOrdinal];
    }

    @Override
    public Type<BuyUpgradePacket> type() {
        return TYPE;
    }
}
