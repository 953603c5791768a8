/*
 * Reads profile data through a BinaryReader, reversing the byte order of each 32- and 64-bit
 * value, and adds helpers that scale raw integers to floats. The constructor rewinds the stream to
 * zero. seek and position act directly on the underlying stream, which is how IccProfile jumps to
 * tag offsets.
 */
package com.aspose.nodejs.barcode.internal.icc;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.ByteConverter;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

public class IccReader {
	private BinaryReader input;

	public IccReader(ColorProfile stream) {
		stream.setPosition(0L);
		this.input = new BinaryReader(stream);
	}

	public final byte readByte() {
		return this.input.readByte();
	}

	public final int readUInt16() {
		return toUInt16(this.input.readUInt16());
	}

	public final long readUInt32() {
		return swapUInt32(this.input.readUInt32());
	}

	public final long readInt64() {
		return swapInt64(this.input.readInt64());
	}

	public final byte[] readBytes(int count) {
		return this.input.readBytes(count);
	}

	/**
	 * Maps each byte into 0 to 1, so 255 gives 1.0 and 128 gives about 0.502.
	 */
	public final float[] readNormalizedBytes(int count) {
		float[] values = new float[count];

		for (int index = 0; index < count; ++index) {
			values[index] = (float) (this.readByte() & 255) / 255.0F;
		}

		return values;
	}

	/**
	 * Each 16-bit value is divided by 65535, so 65535 gives 1.0.
	 */
	public final float[] readNormalizedUInt16s(int count) {
		float[] values = new float[count];

		for (int index = 0; index < count; ++index) {
			values[index] = (float) (this.readUInt16() & '\uffff') / 65535.0F;
		}

		return values;
	}

	/**
	 * The cast to int makes each value signed with 16 fractional bits, so a raw 4294901760 becomes
	 * -65536 and gives -1.0.
	 */
	public final float[] readFixed16s(int count) {
		float[] values = new float[count];

		for (int index = 0; index < count; ++index) {
			values[index] = (float) ((int) this.readUInt32()) / 65536.0F;
		}

		return values;
	}

	/**
	 * Every element goes through readUInt32, so it is byte-swapped like a single read.
	 */
	public final long[] readUInt32s(int count) {
		long[] values = new long[count];

		for (int index = 0; index < count; ++index) {
			values[index] = this.readUInt32();
		}

		return values;
	}

	public final void align() {
		this.input.align();
	}

	// Takes the first two bytes as a big-endian 16-bit value.
	private static int toUInt16(int value) {
		byte[] bytes = ByteConverter.getBytes(value);
		return (bytes[0] & 0xFF) << 8 | bytes[1] & 0xFF & '\uffff';
	}

	// Reverses the byte order of the value.
	private static long swapUInt32(long value) {
		byte[] bytes = ByteConverter.getBytes(value);
		SystemArray.reverse(SystemArray.wrap(bytes));
		return ByteConverter.readUInt32(bytes, 0);
	}

	// Reverses the byte order of the value.
	private static long swapInt64(long value) {
		byte[] bytes = ByteConverter.getBytes2(value);
		SystemArray.reverse(SystemArray.wrap(bytes));
		return ByteConverter.readInt64(bytes, 0);
	}

	public final long position() {
		return this.input.getBaseStream().getPosition();
	}

	public final void seek(long offset) {
		this.input.getBaseStream().setPosition(offset);
	}

}
