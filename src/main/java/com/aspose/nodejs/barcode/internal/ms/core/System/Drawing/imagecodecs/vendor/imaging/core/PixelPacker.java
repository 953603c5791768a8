package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

/**
 * Moves pixels and integers between ints and bytes. A 32-bit ARGB pixel is stored as four bytes in
 * memory order B, G, R, A; PNG fields are big-endian; 16-bit samples are little-endian.
 */
public final class PixelPacker
{
	private PixelPacker()
	{
	}

	public static void pack(int argb, byte[] buffer, int offset)
	{
		buffer[offset] = (byte) argb;
		buffer[offset + 1] = (byte) (argb >> 8);
		buffer[offset + 2] = (byte) (argb >> 16);
		buffer[offset + 3] = (byte) (argb >> 24);
	}

	public static int unpack(byte[] buffer, int offset)
	{
		return (buffer[offset] & 0xFF)
				| ((buffer[offset + 1] & 0xFF) << 8)
				| ((buffer[offset + 2] & 0xFF) << 16)
				| ((buffer[offset + 3] & 0xFF) << 24);
	}

	public static byte[] toBytes(int argb)
	{
		byte[] bytes = new byte[4];
		pack(argb, bytes, 0);
		return bytes;
	}

	public static void packShort(int value, byte[] buffer, int offset)
	{
		buffer[offset] = (byte) value;
		buffer[offset + 1] = (byte) (value >> 8);
	}

	public static short toInt16BigEndian(byte[] buffer, int offset)
	{
		return (short) (((buffer[offset] & 0xFF) << 8) | (buffer[offset + 1] & 0xFF));
	}

	public static void writeUInt16(int value, byte[] buffer, int offset)
	{
		buffer[offset] = (byte) (value >> 8);
		buffer[offset + 1] = (byte) value;
	}

	public static void writeUInt32(long value, byte[] buffer, int offset)
	{
		buffer[offset] = (byte) (value >> 24);
		buffer[offset + 1] = (byte) (value >> 16);
		buffer[offset + 2] = (byte) (value >> 8);
		buffer[offset + 3] = (byte) value;
	}
}
