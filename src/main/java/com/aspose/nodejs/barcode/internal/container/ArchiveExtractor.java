/*
 * Checks a binary container header held in a byte array and returns its trailing payload, or null
 * when any check fails. extractPayload reads a declared total length, a payload size, a method tag
 * and a flag word, then checks a fixed 16-bit signature. It then skips a chain of length-prefixed
 * records whose layout depends on the code from methodToCode. The payload must end exactly at the
 * end of the array, and unmask is applied to it when the encrypted flag is set.
 */
package com.aspose.nodejs.barcode.internal.container;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.fonts4.BitUtil;

public class ArchiveExtractor {
	private static final short SIGNATURE = 0x504c;
	private static final int FLAG_ALIGNED = 1 << 2;
	private static final int FLAG_ENCRYPTED = 1 << 28;
	private static final int METHOD_STORED = 0x10000;
	private static final int METHOD_DEFLATED = 0x20001;
	private static final int METHOD_DEFLATED_MAX = 0x20002;
	private static final byte XOR_KEY = 0x50;

	/**
	 * Returns null for null or empty input and for any header that fails a check. The nested
	 * finally blocks dispose of the reader and the stream on every return path.
	 */
	public static byte[] extractPayload(byte[] rawData) {
		if (rawData == null)
			return null;
		if (rawData.length == 0)
			return null;
		ByteStream stream = new ByteStream(rawData);
		try {
			BinaryReader reader = new BinaryReader(stream);
			try {
				// The first 32-bit field must equal the whole array length, so truncated or padded
				// input is rejected before anything else is read.
				if (reader.readInt32() != reader.getBaseStream().getLength())
					return null;
				int compressedSize = reader.readInt32();
				// Only the three known tags map to codes 1, 2 or 3; any other tag maps to 0, which
				// ends parsing with null.
				int method = methodToCode(reader.readInt32());
				if (method == 0)
					return null;
				int flags = reader.readInt32();
				reader.getBaseStream().setPosition(reader.getBaseStream().getPosition() + 18L);
				if (reader.readInt16() != SIGNATURE)
					return null;
				// skip the length-prefixed records that precede the payload
				reader.getBaseStream().setPosition(reader.getBaseStream().getPosition() + 46L);
				short nameLen = reader.readInt16();
				// Each record is a 16-bit length followed by that many bytes plus two more, so a
				// length of 5 advances the position by 7.
				reader.getBaseStream().setPosition(reader.getBaseStream().getPosition() + (nameLen + 2));
				short extraLen = reader.readInt16();
				reader.getBaseStream().setPosition((reader.getBaseStream().getPosition() + (extraLen + 2)));
				short commentLen = reader.readInt16();
				reader.getBaseStream().setPosition(reader.getBaseStream().getPosition() + (commentLen + 2));
				short skip = reader.readInt16();
				reader.getBaseStream().setPosition(reader.getBaseStream().getPosition() + skip);
				// Codes 2 and 3 carry one more length-prefixed block, and code 3 adds a further
				// 16-bit and 32-bit prefixed block after it.
				if (method == 2 || method == 3) {
					reader.getBaseStream().setPosition(reader.getBaseStream().getPosition() + 2L);
					short nameLen2 = reader.readInt16();
					reader.getBaseStream().setPosition(reader.getBaseStream().getPosition() + nameLen2);
					if (method == 3) {
						reader.getBaseStream().setPosition(reader.getBaseStream().getPosition() + 10L);
						short extraLen2 = reader.readInt16();
						reader.getBaseStream().setPosition((reader.getBaseStream().getPosition() + (extraLen2)));
						reader.getBaseStream().setPosition(reader.getBaseStream().getPosition() + 4L);
						int bytesToSkip = reader.readInt32();
						reader.getBaseStream().setPosition((reader.getBaseStream().getPosition() + (bytesToSkip)));
					}
				}
				// The payload must reach exactly to the end of the array; for example, a position
				// of 120 with a size of 380 requires a total length of 500.
				if (reader.getBaseStream().getPosition() + compressedSize != reader.getBaseStream().getLength())
					return null;
				if (BitUtil.hasBits(flags, FLAG_ALIGNED))
					return null;
				byte[] payload = reader.readBytes(compressedSize);
				if (BitUtil.hasBits(flags, FLAG_ENCRYPTED))
					unmask(payload);
				return payload;
			} finally {
				reader.dispose();
			}
		} finally {
			stream.dispose();
		}
	}

	private static int methodToCode(int method) {
		switch (method) {
			case METHOD_STORED :
				return 1;
			case METHOD_DEFLATED :
				return 2;
			case METHOD_DEFLATED_MAX :
				return 3;
			default :
				return 0;
		}
	}

	/**
	 * XORs every byte with XOR_KEY; applying it twice restores the input.
	 */
	private static void unmask(byte[] data) {
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) ((data[i] & 0xff) ^ XOR_KEY);
	}
}
