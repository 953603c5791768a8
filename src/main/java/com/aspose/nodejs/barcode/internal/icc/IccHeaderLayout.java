/*
 * Lists the byte offset of each profile header field, in the order that IccProfile.readHeader
 * consumes them, plus field-size constants. The constructor rewinds the given stream to zero and
 * then wraps it in a ByteOutput.
 */
package com.aspose.nodejs.barcode.internal.icc;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;

class IccHeaderLayout {
	public static final int SIZE_1_BYTE = 1;
	public static final int SIZE_1_BYTE_ALT = 1;
	public static final int SIZE_2_BYTE = 2;
	public static final int SIZE_2_BYTE_ALT = 2;
	public static final int SIZE_4_BYTE = 4;
	public static final int SIZE_4_BYTE_ALT = 4;
	public static final int SIZE_8_BYTE = 8;
	public static final int SIZE_8_BYTE_ALT = 8;
	static final int OFFSET_PROFILE_SIZE = 0;
	static final int OFFSET_CMM_TYPE = 4;
	static final int OFFSET_VERSION = 8;
	static final int OFFSET_DEVICE_CLASS = 12;
	static final int OFFSET_COLOR_SPACE = 16;
	static final int OFFSET_PCS = 20;
	/**
	 * The date spans six 16-bit values, which is 12 bytes, so the next field starts at 24 + 12 =
	 * 36.
	 */
	static final int OFFSET_DATE = 24;
	static final int OFFSET_SIGNATURE = 36;
	static final int OFFSET_PLATFORM = 40;
	static final int OFFSET_FLAGS = 44;
	static final int OFFSET_MANUFACTURER = 48;
	static final int OFFSET_MODEL = 52;
	/**
	 * Attributes take 8 bytes and are read as one 64-bit value; its second 4-byte word starts at
	 * 60.
	 */
	static final int OFFSET_ATTRIBUTES = 56;
	static final int OFFSET_ATTRIBUTES_SECOND_WORD = 60;
	static final int OFFSET_RENDERING_INTENT = 64;
	/**
	 * The three 4-byte illuminant components occupy bytes 68 to 79, so creator starts at 80.
	 */
	static final int OFFSET_ILLUMINANT = 68;
	static final int OFFSET_CREATOR = 80;
	static final int OFFSET_PROFILE_ID = 84;

	private ByteOutput reader;

	public IccHeaderLayout(ColorProfile stream) {
		stream.setPosition(0L);
		this.reader = new ByteOutput(stream);
	}
}
