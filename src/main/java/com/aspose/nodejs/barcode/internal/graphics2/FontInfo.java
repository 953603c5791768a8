/*
 * Extends a FontRecord with face and full names, metrics, weight, charset and a 10-byte panose
 * block, all read from and written to a byte buffer. read parses the embedded record first, then
 * picks one of two layouts by how many bytes remain. write always emits the metrics layout, whose
 * length getSize reports.
 */
package com.aspose.nodejs.barcode.internal.graphics2;

import java.util.Arrays;

public final class FontInfo {

	FontRecord font;

	String faceName;

	String fullName;

	String tag;

	int ascent;

	int descent;

	int lineGap;

	int weight;

	int charset;

	byte panose[];

	private static final int SHORT_NAME_LENGTH = 32;
	private static final int LONG_NAME_LENGTH = 64;

	public FontInfo() {
	}

	/**
	 * Copies the record and starts with a zeroed 10-byte panose and an empty full name.
	 */
	public FontInfo(FontRecord font) {
		this.font = new FontRecord(font);
		panose = new byte[10];
		faceName = font.faceName;
		fullName = "";
	}

	/**
	 * Reads nchars UTF-16 characters at ofs and cuts the result at the first zero. For example,
	 * Arial followed by zeros yields "Arial"; a name with no zero keeps all nchars characters.
	 */
	private String readChars(byte[] buf, int ofs, int nchars) {
		char[] str = new char[nchars];
		for (int i = 0; i < nchars; i++) {
			str[i] = com.aspose.nodejs.barcode.internal.util2.BinaryIO.readChar(buf, ofs);
			ofs += 2;
		}

		for (nchars = 0; nchars < str.length; nchars++) {
			if (str[nchars] == 0)
				break;
		}

		if (nchars < str.length) {
			char tmp[] = new char[nchars];
			for (int i = 0; i < nchars; i++)
				tmp[i] = str[i];
			str = tmp;
		}

		return new String(str);
	}

	public int read(byte[] buf, int oofs) {
		int ofs = oofs;

		font = new FontRecord();
		ofs += font.read(buf, ofs);
		panose = new byte[10];

		// With at most 320 bytes left, the layout is 92 record bytes, 128 for the face name, 64
		// for the full name, 24 for five ints plus a skipped one, 10 panose bytes and 2 padding
		// bytes, exactly 320.
		if (buf.length - oofs <= 320) {
			faceName = readChars(buf, ofs, 64);
			ofs += 128;
			fullName = readChars(buf, ofs, 32);
			ofs += 64;
			ascent = com.aspose.nodejs.barcode.internal.util2.BinaryIO.readInt(buf, ofs);
			ofs += 4;
			descent = com.aspose.nodejs.barcode.internal.util2.BinaryIO.readInt(buf, ofs);
			ofs += 4;
			lineGap = com.aspose.nodejs.barcode.internal.util2.BinaryIO.readInt(buf, ofs);
			// Skips past lineGap and the following 4-byte slot, which write fills with zero.
			ofs += 8;
			weight = com.aspose.nodejs.barcode.internal.util2.BinaryIO.readInt(buf, ofs);
			ofs += 4;
			charset = com.aspose.nodejs.barcode.internal.util2.BinaryIO.readInt(buf, ofs);
			ofs += 4;
			for (int i = 0; i < 10; i++)
				panose[i] = buf[ofs++];
			ofs += 2;
		} else {
			faceName = readChars(buf, ofs, 64);
			ofs += 128;
			fullName = readChars(buf, ofs, 32);
			ofs += 64;
			tag = readChars(buf, ofs, 32);
			ofs += 64;
		}
		// Returns the count consumed, 320 or 348.
		return ofs - oofs;
	}

	public int getSize() {
		// 92 + 128 + 64 + 24 + 10 = 318 bytes, matching what write produces.
		return font.getSize() + 192 + 34;
	}

	/**
	 * Returns the offset after the block, not a count. faceName and fullName must be non-null;
	 * they are cut to 64 and 32 characters and zero-padded.
	 */
	public int write(byte[] buf, int oofs) {
		int ofs = font.write(buf, oofs);
		int i, len;
		len = (faceName.length() < SHORT_NAME_LENGTH * 2)
				? faceName.length()
				: SHORT_NAME_LENGTH * 2;
		for (i = 0; i < len; i++) {
			com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeChar(buf, ofs, faceName.charAt(i));
			ofs += 2;
		}
		if (len < SHORT_NAME_LENGTH * 2) {
			Arrays.fill(buf, ofs, ofs + (SHORT_NAME_LENGTH * 2 - len) * 2, (byte) 0);
		}
		ofs += (SHORT_NAME_LENGTH * 2 - len) * 2;
		len = (fullName.length() < SHORT_NAME_LENGTH)
				? fullName.length()
				: SHORT_NAME_LENGTH;
		for (i = 0; i < len; i++) {
			com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeChar(buf, ofs, fullName.charAt(i));
			ofs += 2;
		}
		if (len < SHORT_NAME_LENGTH) {
			Arrays.fill(buf, ofs, ofs + (SHORT_NAME_LENGTH - len) * 2, (byte) 0);
		}
		ofs += (SHORT_NAME_LENGTH - len) * 2;
		com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeInt(buf, ofs, ascent);
		ofs += 4;
		com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeInt(buf, ofs, descent);
		ofs += 4;
		com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeInt(buf, ofs, lineGap);
		ofs += 4;
		com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeInt(buf, ofs, 0);
		ofs += 4;
		com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeInt(buf, ofs, weight);
		ofs += 4;
		com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeInt(buf, ofs, charset);
		ofs += 4;
		System.arraycopy(panose, 0, buf, ofs, 10);
		ofs += 10;
		return ofs;
	}
}
