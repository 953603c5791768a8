/*
 * Holds a type byte, a flags byte, an int value and a private LabeledFlag, built by factories for
 * a default, a labeled, or a table-read segment.
 */
package com.aspose.nodejs.barcode.internal.fax;

import com.aspose.nodejs.barcode.internal.segments.SegmentType;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.LabeledFlag;

public class Segment {
	/**
	 * A separate instance filled from the source by copyTo; getSettings returns this same object,
	 * so edits through it change the segment.
	 */
	private final LabeledFlag settings;

	private byte type;
	private byte flags;
	private int value;

	private Segment(byte kind, byte params, int count, LabeledFlag source) {
		settings = new LabeledFlag();
		this.type = kind;
		this.flags = params;
		this.value = count;
		source.copyTo(settings);
	}

	public static Segment createDefault() {

		LabeledFlag value = new LabeledFlag();
		value.enabled = true;
		value.label = null;

		return new Segment((byte)12, (byte)0, 0, value.copy());
	}

	public LabeledFlag getSettings() {
		return this.settings;
	}

	public byte getType() {
		return this.type;
	}

	public void setType(byte value) {
		this.type = value;
	}

	public byte getFlags() {
		return this.flags;
	}

	public void setFlags(byte value) {
		this.flags = value;
	}

	public int getValue() {
		return this.value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public static Segment fromString(String value) {

		LabeledFlag labels = new LabeledFlag();
		labels.label = value;
		labels.enabled = false;

		// Labeled segments are type 0 and disabled, unlike the enabled default and table forms.
		return new Segment((byte)0, (byte)0, 0, labels.copy());
	}

	public static Segment fromArray(int[] source, int index) {

		// Triple at index*3; the casts keep only the low 8 bits, so 300 becomes 44.
		byte type = (byte)source[index * 3];
		byte flags = (byte)source[index * 3 + 1];
		int value = source[index * 3 + 2];

		LabeledFlag flag = new LabeledFlag();
		flag.enabled = true;

		return new Segment(type, flags, value, flag.copy());
	}

	@Override
	public String toString() {
		// Formats as the SegmentType name of type followed by value.
		return StringUtil.concatObjects(new Object[] {EnumFormatter.toName(SegmentType.class, this.type), value});
	}
}
