package net.minecraft.network;

import java.util.Arrays;

/** Stand-in for Minecraft's RegistryFriendlyByteBuf: a growing byte buffer with varints. */
public class RegistryFriendlyByteBuf {
	private byte[] bytes = new byte[16];
	private int writerIndex;
	private int readerIndex;

	public RegistryFriendlyByteBuf writeVarInt(int value) {
		while ((value & ~0x7F) != 0) {
			writeByte((value & 0x7F) | 0x80);
			value >>>= 7;
		}
		writeByte(value);
		return this;
	}

	public int readVarInt() {
		int value = 0;
		int shift = 0;
		byte b;
		do {
			// Running out of bytes and a sixth varint byte both throw IllegalStateException here,
			// while Netty throws IndexOutOfBoundsException at the end.
			if (readerIndex >= writerIndex || shift > 28) throw new IllegalStateException("Bad varint");
			b = bytes[readerIndex++];
			value |= (b & 0x7F) << shift;
			shift += 7;
		} while ((b & 0x80) != 0);
		return value;
	}

	private void writeByte(int b) {
		if (writerIndex == bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2);
		bytes[writerIndex++] = (byte) b;
	}
}
