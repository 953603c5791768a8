/*
 * Describes a pen fill as a kind code, a color and a size, and turns it into a drawing pen with
 * createFill. The three values can be stored in two binary layouts: a compact 8-byte form using
 * shorts and a full 12-byte form using ints, each with a 4-byte color in the middle. The read
 * methods return the number of bytes consumed, while the write methods return the offset just past
 * what they wrote, so callers advance differently after each.
 */
package com.aspose.nodejs.barcode.internal.graphics2;

import com.aspose.nodejs.barcode.internal.bitmap2.ColorPen;
import com.aspose.nodejs.barcode.internal.bitmap2.Pen;
import com.aspose.nodejs.barcode.internal.bitmap2.SolidPen;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.awt.Color;

public class FillSpec {
	public static final int KIND_SOLID = 0;

	public static final int KIND_NONE = 1;

	/**
	 * Same value as KIND_NONE, so the two cannot be told apart once stored.
	 */
	public static final int KIND_BLANK = 1;

	public static final int KIND_HATCH = 2;

	public static final int KIND_GRADIENT = 3;

	public static final int KIND_TEXTURE = 4;

	public static final int KIND_PATTERN = 5;

	public static final int KIND_LINEAR = 6;

	public static final int KIND_RADIAL = 7;

	public static final int KIND_SHADOW = 8;

	public static final int KIND_LAST = 9;

	public static final int ALIGN_LEFT = 0;

	public static final int ALIGN_CENTER = 1;

	public static final int ALIGN_RIGHT = 2;

	public static final int ALIGN_TOP = 3;

	public static final int ALIGN_BOTTOM = 4;

	public static final int ALIGN_MIDDLE = 5;

	int kind;

	Color color;

	int size;

	/**
	 * A single shared instance, so calling its setters changes the default for every user.
	 */
	public static final FillSpec DEFAULT;
	static {
		DEFAULT = new FillSpec();
		DEFAULT.kind = KIND_NONE;
		DEFAULT.color = Color.black;
		DEFAULT.size = 0;
	}

	public FillSpec() {
	}

	protected FillSpec(FillSpec other) {
		kind = other.kind;
		color = other.color;
		size = other.size;
	}

	public FillSpec(int nsize, Color col, int patt) {
		size = nsize;
		color = col;
		kind = patt;
	}

	/**
	 * The solid kind gives a SolidPen of the color and KIND_NONE gives a SolidPen with no color.
	 * Every other kind, hatch and gradient included, falls back to a ColorPen built from size and
	 * color.
	 */
	public Pen createFill() {
		if (kind == KIND_SOLID) {
			return new SolidPen(color);
		}

		if (kind == KIND_NONE) {
			return new SolidPen(null);
		}

		return new ColorPen(size, color);
	}

	@Override
	public boolean equals(Object obj) {
		if ((obj == null) || !(obj instanceof FillSpec))
			return false;
		FillSpec f = (FillSpec) obj;
		if (kind != f.kind)
			return false;

		// Colors match when they are the same object, which covers both being null, or when equals
		// holds.
		if (color != f.color)
			if ((color == null) || !color.equals(f.color))
				return false;

		if (size != f.size)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Example: kind 1, null color and size 3 give (31 + 0) * 13 + 3 = 406.
		return ((kind * 0x1f) + (color != null ? color.hashCode() : 0)) * 13 + size;
	}

	public FillSpec(Color col) {
		color = col;
		kind = 0;
		size = 0;
	}

	public int readCompact(byte[] buf, int ofs) {
		kind = BinaryIO.readShort(buf, ofs);
		ofs += 2;
		color = BinaryIO.readColor(buf, ofs);
		ofs += 4;
		size = BinaryIO.readShort(buf, ofs);
		ofs += 2;
		// Always reports 8 consumed bytes, the same as getCompactSize.
		return 8;
	}

	public int getCompactSize() {
		return 8;
	}

	public int writeCompact(byte[] dest, int ofs) {
		BinaryIO.writeShort(dest, ofs, (short) (byte) kind);
		ofs += 2;
		BinaryIO.writeColor(dest, ofs, color);
		ofs += 4;
		BinaryIO.writeShort(dest, ofs, (short) size);
		ofs += 2;
		return ofs;
	}

	public int getFullSize() {
		return 12;
	}

	public int readFull(byte[] buf, int ofs) {
		kind = BinaryIO.readInt(buf, ofs);
		ofs += 4;
		color = BinaryIO.readColor(buf, ofs);
		ofs += 4;
		size = BinaryIO.readInt(buf, ofs);
		ofs += 4;
		return 12;
	}

	public int writeFull(byte[] dest, int ofs) {
		BinaryIO.writeInt(dest, ofs, kind);
		ofs += 4;
		BinaryIO.writeColor(dest, ofs, color);
		ofs += 4;
		BinaryIO.writeInt(dest, ofs, size);
		ofs += 4;
		return ofs;
	}

	public void setColor(Color col) {
		color = col;
	}

	public Color getColor() {
		return color;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setSize(int size) {
		this.size = size;
	}

}
