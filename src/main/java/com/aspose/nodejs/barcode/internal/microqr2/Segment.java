/*
 * Represents one entry in a QR segment list: either a data run whose text a ByteEncoder turns into
 * bytes, or a marker (ECI header, BOM header, FNC1, structured append header) carrying only its
 * own parameter. The four-argument constructor checks the data rules, while the one-field
 * constructors set just their field. Adjacent runs can be merged with concat.
 */
package com.aspose.nodejs.barcode.internal.microqr2;

import com.aspose.barcode.generation.StructuredAppendInfo;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

import java.util.List;

class Segment {
	private SegmentType type = SegmentType.Data;
	public SegmentType getType() {
		return type;
	}
	private void setType(SegmentType value) {
		this.type = value;
	}
	private StructuredAppendInfo structuredAppend;
	public StructuredAppendInfo getStructuredAppend() {
		return structuredAppend;
	}
	private void setStructuredAppend(StructuredAppendInfo value) {
		this.structuredAppend = value;
	}
	private EncodeMode level = EncodeMode.None;
	public EncodeMode getLevel() {
		return level;
	}
	public void setLevel(EncodeMode value) {
		this.level = value;
	}
	private int eci;
	public int getEci() {
		return eci;
	}
	private void setEci(int value) {
		this.eci = value;
	}
	private TextEncoding encoding;
	public TextEncoding getEncoding() {
		return encoding;
	}
	private void setEncoding(TextEncoding value) {
		this.encoding = value;
	}
	private String data;
	public String getData() {
		return data;
	}
	public void setData(String value) {
		this.data = value;
	}

	public ByteEncoder encoder;

	/**
	 * Segments from the marker constructors have no encoder or data, so calling this on them
	 * throws IllegalArgumentException.
	 */
	public List<Byte> encodeBytes() {
		if (encoder == null || StringUtil.isNullOrEmpty(data))
			throw new IllegalArgumentException("QR encoding error! Data segment is incorrect.");
		return this.encoder.encode(data);
	}

	/**
	 * Only the runtime classes are compared, and both segments must have a non-null encoder.
	 */
	public boolean isSameEncoder(Segment s2) {
		return encoder.getClass().equals(s2.encoder.getClass());
	}

	/**
	 * The larger level value wins, so levels with values 1 and 2 merge to 2; the result keeps this
	 * segment's encoder and is always of type Data, even when this was EciData.
	 */
	public Segment concat(Segment s2) {
		EncodeMode level = EncodeMode.fromValue(Math.max(getLevel().getValue(), s2.getLevel().getValue()));
		String s = data + s2.data;
		return new Segment(SegmentType.Data, s, encoder, level);
	}

	public Segment(SegmentType type, String data, ByteEncoder encoder)
	{
		this(type, data, encoder, EncodeMode.None);
	}

	public Segment(SegmentType type, String data, ByteEncoder encoder, EncodeMode level)
	{
		// Only Data, EciData and FNC1_SecondPos may carry text; Data and EciData must carry
		// non-empty text.
		if (type != SegmentType.Data && type != SegmentType.EciData && type != SegmentType.FNC1_SecondPos && data != null)
			throw new IllegalArgumentException("QR encoding error! Special items can't have nested data.");
		if ((type == SegmentType.Data || type == SegmentType.EciData) && (data == null || data.length() == 0))
			throw new IllegalArgumentException("QR encoding error! Data segment can't be empty.");

		setLevel(level);
		this.type = type;
		this.data = data;
		this.encoder = encoder;
	}

	public Segment(SegmentType type)
	{
		this.type = type;
	}

	public Segment(StructuredAppendInfo sai)
	{
		this.type = SegmentType.StructuredAppendHeader;
		this.structuredAppend = sai;
	}

	public Segment(int eci)
	{
		this.setType(SegmentType.EciHeader);
		setEci(eci);
	}

	public Segment(TextEncoding encoding)
	{
		this.type = SegmentType.UtfWithBomHeader;
		this.encoding = encoding;
	}

	/**
	 * The encoder and structured append references are shared with the source segment, not
	 * duplicated.
	 */
	public Segment(Segment s)
	{
		this.type = s.type;
		setEci(s.getEci());
		this.encoding = s.encoding;
		setLevel(s.getLevel());
		this.data = s.data;
		this.encoder = s.encoder;
		this.structuredAppend = s.getStructuredAppend();
	}
}
