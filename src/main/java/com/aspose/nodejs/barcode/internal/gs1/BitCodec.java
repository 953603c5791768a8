/*
 * Offers two independent bit-level helpers: packing a list of 0/1 values into bytes, and a CRC-16
 * over a byte array; they share no state.
 */
package com.aspose.nodejs.barcode.internal.gs1;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

public class BitCodec {
	// Packs a stream of 0/1 values into bytes, most significant bit first.
	public static ObjectList<Byte> packBits(ObjectList<Byte> bitStream) {
		ObjectList<Byte> bytes = new ObjectList<Byte>();
		int pos = 0;
		byte current = (byte) 0;
		for (Iterator<Byte> it = bitStream.getIterator(); it.hasNext();) {
			// Any value other than 1 counts as a zero bit.
			byte bit = (byte) it.next();
			if (bit == (byte) 1) {
				if (pos == 7) {
					current += (byte) 1;
				}
				if (pos == 6) {
					current += (byte) 2;
				}
				if (pos == 5) {
					current += (byte) 4;
				}
				if (pos == 4) {
					current += (byte) 8;
				}
				if (pos == 3) {
					current += (byte) 16;
				}
				if (pos == 2) {
					current += (byte) 32;
				}
				if (pos == 1) {
					current += (byte) 64;
				}
				if (pos == 0) {
					current += (byte) 128;
				}
			}
			pos++;
			if (pos == 8) {
				bytes.add(Byte.valueOf(current));
				current = (byte) 0;
				pos = 0;
			}
		}
		// A trailing partial byte of 1 to 7 bits is appended with its low bits zero, e.g. bits
		// 1,0,1 give 128 + 32 = 160.
		if (pos > 0) {
			bytes.add3(Byte.valueOf(current));
		}
		return bytes;
	}

	// CRC-16 with polynomial 0x1021.
	public static int crc16(Byte[] data, int length) {
		int poly = 4129;
		int crc = 0;
		int j = 0;
		// Only the first length entries of data are read; index j walks them alongside i.
		for (int i = 0; TypeUtil.truncateBits(i, 8) < length; i++) {
			int b = TypeUtil.truncateBits(0xff & TypeUtil.maskBits(data[TypeUtil.maskBits(j, 8)] & 0xff, 8), 9);
			j++;
			// Setting the TypeUtil wrappers aside, this builds the per-byte table entry on the
			// fly: the byte XOR the top 8 bits of crc, moved into the high byte, then shifted
			// eight times with the polynomial folded in whenever bit 15 is set.
			int x = TypeUtil.truncateBits(TypeUtil.truncateBits(TypeUtil.truncateBits(TypeUtil.truncateBits(crc, 8) >> 8
					^ TypeUtil.maskBits(b, 8), 9), 8) << 8, 9);
			for (int y = 0; TypeUtil.truncateBits(y, 8) < 8; y++) {
				if ((TypeUtil.maskBits(x, 8) & 0x8000) != 0) {
					x = TypeUtil.truncateBits(TypeUtil.truncateBits(x, 8) << 1 ^ TypeUtil.maskBits(poly, 8), 9);
				} else {
					x = TypeUtil.truncateBits(TypeUtil.truncateBits(x, 8) << 1, 9);
				}
			}
			// The entry is combined with crc shifted left by one byte; since crc starts at 0, a
			// length of 0 returns 0.
			crc = TypeUtil.truncateBits(TypeUtil.truncateBits(crc, 8) << 8 ^ TypeUtil.maskBits(x, 8), 9);
		}
		return crc;
	}
}
