/*
 * Defines the client-to-server request to buy one upgrade, sent under the "buy" identifier and
 * carrying only the upgrade's enum ordinal as a single VarInt.
 */
package com.albelix.net;

import com.albelix.AlbeLixMod;
import com.albelix.ap.UpgradeType;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

// ordinal of UpgradeType

public record BuyUpgradePayload(int typeOrdinal) implements CustomPacketPayload {

    public static final Type<BuyUpgradePayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath(AlbeLixMod.MODID, "buy"));

    public static final StreamCodec<RegistryFriendlyByteBuf, BuyUpgradePayload> CODEC = StreamCodec.of(
            (buf, msg) -> buf.writeVarInt(msg.typeOrdinal()),
            buf -> new BuyUpgradePayload(buf.readVarInt()));

    /**
     * Both sides must agree on the declaration order of UpgradeType, because the ordinal is the
     * only thing sent.
     */
    public BuyUpgradePayload(UpgradeType type) {
        this(type.ordinal());
    }

    @Override
    public Type<BuyUpgradePayload> type() {
        return TYPE;
    }

    /** @return the UpgradeType, or null if the ordinal is out of range. */
    public UpgradeType upgradeType() {
        UpgradeType[] types = UpgradeType.values();
        // The ordinal comes from the client, so its bounds are checked: with four types, for
        // example, 0 to 3 map to types, while -1 or 4 give null.
        return (typeOrdinal >= 0 && typeOrdinal < types.length) ? types[typeOrdinal] : null;
    }
}
