/*
 * Holds the fields of a font record: height, width, escapement, orientation, weight, eight style
 * and quality bytes, and a face name. It converts them to and from two byte layouts. The 92-byte
 * full form uses int fields and a 32-character UTF-16 name. The 50-byte compact form uses short
 * fields and a 32-byte single-byte name. A compact name that is not plain ASCII is kept as raw
 * bytes in rawFaceName instead of faceName, and equals and hashCode compare and mix both names.
 */
package com.aspose.nodejs.barcode.internal.graphics2;

import java.awt.Font;
import java.util.Arrays;

public class FontRecord {

	protected final static int NAME_LENGTH = 32;

	/**
	 * FontSpec uses a negative height directly as the character size and divides a positive one by
	 * 1.2; for example, 24 becomes 20.
	 */
	public int height;

	public int width;

	public int escapement;

	public int orientation;

	public int weight;

	public byte italic;

	public byte underline;

	public byte strikeOut;

	public byte charSet;

	byte outPrecision;

	byte clipPrecision;

	byte quality;

	public byte pitchAndFamily;

	public String faceName;

	/**
	 * Undecoded compact name bytes, set only by readCompact. When present, writeCompact copies
	 * them back unchanged.
	 */
	byte[] rawFaceName;

	public FontRecord() {
	}

	/**
	 * Copies every field. The rawFaceName array is shared with the source rather than duplicated.
	 */
	public FontRecord(FontRecord font) {
		height = font.height;
		width = font.width;
		escapement = font.escapement;
		orientation = font.orientation;
		weight = font.weight;
		italic = font.italic;
		underline = font.underline;
		strikeOut = font.strikeOut;
		charSet = font.charSet;
		outPrecision = font.outPrecision;
		clipPrecision = font.clipPrecision;
		quality = font.quality;
		pitchAndFamily = font.pitchAndFamily;
		faceName = font.faceName;
		rawFaceName = font.rawFaceName;
	}

	/**
	 * The negated point size marks the height as a character size. Bold maps to weight 700 and
	 * anything else to 0, and italic is the only other style carried over.
	 */
	public FontRecord(Font font) {
		height = -font.getSize();
		width = 0;
		escapement = 0;
		orientation = 0;
		weight = (font.getStyle() & Font.BOLD) != 0 ? 700 : 0;
		italic = (byte) ((font.getStyle() & Font.ITALIC) != 0 ? 1 : 0);
		underline = 0;
		strikeOut = 0;
		charSet = 0;
		outPrecision = 0;
		clipPrecision = 0;
		quality = 0;
		pitchAndFamily = 0;
		faceName = font.getFamily();
		rawFaceName = null;
	}

	/**
	 * Layout: five 4-byte ints (20 bytes), eight single bytes (28 in total), then 32 UTF-16
	 * characters (64), for 92 bytes. Returns the count consumed.
	 */
	int read(byte[] buf, int oofs) {
		int ofs = oofs;

		height = com.aspose.nodejs.barcode.internal.util2.BinaryIO.readInt(buf, ofs);
		ofs += 4;
		width = com.aspose.nodejs.barcode.internal.util2.BinaryIO.readInt(buf, ofs);
		ofs += 4;
		escapement = com.aspose.nodejs.barcode.internal.util2.BinaryIO.readInt(buf, ofs);
		ofs += 4;
		orientation = com.aspose.nodejs.barcode.internal.util2.BinaryIO.readInt(buf, ofs);
		ofs += 4;
		weight = com.aspose.nodejs.barcode.internal.util2.BinaryIO.readInt(buf, ofs);
		ofs += 4;
		italic = buf[ofs++];
		underline = buf[ofs++];
		strikeOut = buf[ofs++];
		charSet = buf[ofs++];
		outPrecision = buf[ofs++];
		clipPrecision = buf[ofs++];
		quality = buf[ofs++];
		pitchAndFamily = buf[ofs++];

		char[] s = new char[NAME_LENGTH];
		for (int i = 0; i < NAME_LENGTH; i++) {
			s[i] = com.aspose.nodejs.barcode.internal.util2.BinaryIO.readChar(buf, ofs);
			ofs += 2;
		}

		// Cuts the name at the first zero character; if there is none, all 32 characters are kept.
		for (int i = 0; i < NAME_LENGTH; i++) {
			if (s[i] == 0) {
				char[] chs = new char[i];
				for (int j = 0; j < chs.length; j++) {
					chs[j] = s[j];
				}
				s = chs;
				break;
			}
		}

		faceName = new String(s);
		return ofs - oofs;
	}

	int getSize() {
		return 92;
	}

	/**
	 * Returns the end offset rather than a count. faceName must be non-null; longer names are cut
	 * to 32 characters and shorter ones are zero-padded to fill 64 bytes.
	 */
	int write(byte[] buf, int oofs) {
		int ofs = oofs;
		com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeInt(buf, ofs, height);
		ofs += 4;
		com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeInt(buf, ofs, width);
		ofs += 4;
		com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeInt(buf, ofs, escapement);
		ofs += 4;
		com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeInt(buf, ofs, orientation);
		ofs += 4;
		com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeInt(buf, ofs, weight);
		ofs += 4;
		buf[ofs++] = italic;
		buf[ofs++] = underline;
		buf[ofs++] = strikeOut;
		buf[ofs++] = charSet;
		buf[ofs++] = outPrecision;
		buf[ofs++] = clipPrecision;
		buf[ofs++] = quality;
		buf[ofs++] = pitchAndFamily;

		int len = (faceName.length() < NAME_LENGTH) ? faceName.length() : NAME_LENGTH;
		for (int i = 0; i < len; i++) {
			com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeChar(buf, ofs, faceName.charAt(i));
			ofs += 2;
		}

		if (len < NAME_LENGTH) {
			Arrays.fill(buf, ofs, ofs + (NAME_LENGTH - len) * 2, (byte) 0);
		}
		ofs += (NAME_LENGTH - len) * 2;
		return ofs;
	}

	public int readCompact(byte[] buf, int oofs) {
		int ofs = oofs;
		height = com.aspose.nodejs.barcode.internal.util2.BinaryIO.readShort(buf, ofs);
		ofs += 2;
		width = com.aspose.nodejs.barcode.internal.util2.BinaryIO.readShort(buf, ofs);
		ofs += 2;
		// The compact form supplies one angle for both escapement and orientation, and the second
		// 2-byte slot is skipped.
		escapement = orientation = com.aspose.nodejs.barcode.internal.util2.BinaryIO.readShort(buf, ofs);
		ofs += 4;

		weight = com.aspose.nodejs.barcode.internal.util2.BinaryIO.readShort(buf, ofs);
		ofs += 2;
		italic = buf[ofs++];
		underline = buf[ofs++];
		strikeOut = buf[ofs++];
		charSet = buf[ofs++];
		outPrecision = buf[ofs++];
		clipPrecision = buf[ofs++];
		quality = buf[ofs++];
		pitchAndFamily = buf[ofs++];
		char[] s;
		s = null;

		// Remembers where the name starts, so the raw branch can re-read it from the beginning.
		int at = ofs;
		s = new char[NAME_LENGTH];
		for (int i = 0; i < NAME_LENGTH; i++) {
			// a byte outside 0..127 means the name is not plain ASCII; keep it as raw bytes
			if (buf[ofs] < 0) {
				s = null;
				break;
			}
			// ofs advances for each byte read, including a terminating zero, so the returned count
			// ends right after it. For example, Arial plus a zero gives 18 + 6 = 24.
			s[i] = (char) buf[ofs++];
			if (s[i] == 0)
				break;
		}
		if (s != null) {
			for (int i = 0; i < NAME_LENGTH; i++) {
				if (s[i] == 0) {
					char[] chs = new char[i];
					for (int j = 0; j < chs.length; j++)
						chs[j] = s[j];
					s = chs;
					break;
				}
			}
			faceName = new String(s);
		} else {
			// Copies up to 32 bytes from the name start, stopping at the first zero. faceName is
			// left as it was, null on a fresh record, and FontSpec then decodes these bytes
			// instead.
			int len = 0;
			while (len < NAME_LENGTH) {
				if (buf[at + len] == 0)
					break;
				len++;
			}
			rawFaceName = new byte[len];
			for (int i = 0; i < rawFaceName.length; i++)
				rawFaceName[i] = buf[at + i];
		}
		return ofs - oofs;
	}

	/**
	 * 18 bytes of fields plus a 32-byte name slot.
	 */
	public int getCompactSize() {
		return 50;
	}

	public int writeCompact(byte[] buf, int oofs) {
		int ofs = oofs;

		com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeShort(buf, ofs, (short) height);
		ofs += 2;
		com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeShort(buf, ofs, (short) width);
		ofs += 2;
		com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeShort(buf, ofs, (short) escapement);
		ofs += 2;
		com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeShort(buf, ofs, (short) orientation);
		ofs += 2;
		com.aspose.nodejs.barcode.internal.util2.BinaryIO.writeShort(buf, ofs, (short) weight);
		ofs += 2;
		buf[ofs++] = italic;
		buf[ofs++] = underline;
		buf[ofs++] = strikeOut;
		buf[ofs++] = charSet;
		buf[ofs++] = outPrecision;
		buf[ofs++] = clipPrecision;
		buf[ofs++] = quality;
		buf[ofs++] = pitchAndFamily;
		int at = ofs;
		// Raw bytes are copied at their own length. Otherwise, each character's low byte is
		// stored, cut at 32, followed by one zero when the name is shorter. Later bytes of the
		// slot keep what buf held, and the offset always moves 32.
		if (rawFaceName != null)
			System.arraycopy(rawFaceName, 0, buf, ofs, rawFaceName.length);
		else {
			int i;
			for (i = 0; i < faceName.length() && i < NAME_LENGTH; i++)
				buf[at + i] = (byte) faceName.charAt(i);
			if (i < NAME_LENGTH)
				buf[at + i++] = 0;
		}
		ofs += NAME_LENGTH;
		return ofs;
	}

	@Override
	public boolean equals(Object obj) {
		if ((obj == null) || !(obj instanceof FontRecord))
			return false;
		FontRecord o = (FontRecord) obj;
		if ((height != o.height) || (width != o.width) || (escapement != o.escapement) || (orientation != o.orientation)
				|| (weight != o.weight) || (italic != o.italic) || (underline != o.underline)
				|| (strikeOut != o.strikeOut) || (charSet != o.charSet) || (outPrecision != o.outPrecision)
				|| (clipPrecision != o.clipPrecision) || (quality != o.quality)
				|| (pitchAndFamily != o.pitchAndFamily))
			return false;
		// Names match when they are the same object, which includes both null, or equal strings.
		if ((faceName != o.faceName) && ((faceName == null) || (o.faceName == null) || !faceName.equals(o.faceName)))
			return false;

		if (rawFaceName != o.rawFaceName) {
			if ((rawFaceName == null) || (o.rawFaceName == null))
				return false;
			if (rawFaceName.length != o.rawFaceName.length)
				return false;
			for (int i = 0; i < rawFaceName.length; i++)
				if (rawFaceName[i] != o.rawFaceName[i])
					return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Mixes every field with small odd multipliers, and int overflow simply wraps.
		int ret = ((((height * 0xb) + width) * 13 + escapement) * 17 + orientation) * 19 + weight;
		ret = ((((ret * 0x17) + italic) * 0x1d + underline) * 0x1f + strikeOut) * 0x27 + charSet;
		ret = (ret * 0x29 + outPrecision) * 0x2b + clipPrecision;
		ret = (ret * 0x35 + quality) * 0xb + pitchAndFamily;
		if (faceName != null)
			ret = ret * 0xb + faceName.hashCode();
		if (rawFaceName != null) {
			for (int i = 0; i < rawFaceName.length; i++)
				ret = (ret * 0x1f) + rawFaceName[i];
		}
		return ret;
	}
}
