/*
 * Mutable state shared by every handler during one decodeCodewords run. It holds the current and
 * previous mode, the buffers that decoded text and bytes collect in, and the destination of the
 * next commit. It also holds the macro values and flags that are copied into the result.
 */
package com.aspose.nodejs.barcode.internal.decoder;

import com.aspose.nodejs.barcode.internal.collections.Stack2;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

class DecodeState
{

	public EncodingMode mode = EncodingMode.Start;
	/**
	 * Written by parseMode whenever a mode ends. EciHandler returns to this mode after reading an
	 * ECI value.
	 */
	public EncodingMode previousMode = EncodingMode.Start;
	public Stack2 pendingCodewords = null;

	/**
	 * Selects where commitField sends textBuffer. A commit does not reset it.
	 */
	public int fieldType = SegmentFieldType.NONE;
	SegmentInfo segmentInfo = null;

	public MutableStringBuilder textBuffer = new MutableStringBuilder();
	/**
	 * Holds byte values as chars until EciHandler.flushBuffer moves them into textBuffer.
	 */
	public MutableStringBuilder byteBuffer = new MutableStringBuilder();

	public int eciValue = 0;

	String text;
	/**
	 * Stays -1 unless a macro start block sets it.
	 */
	public int segmentIndex = -1;
	public String fileId = "";
	public boolean macroEnded = false;

	boolean readerInit = false;
	boolean linked = false;
	boolean gs1Composite = false;

	static final class SegmentFieldType extends EnumBase
	{
		public static final int NONE = 0;
		public static final int CONTROL_HEADER = 1;
		public static final int FILE_NAME = 2;
		public static final int SEGMENTS_COUNT = 3;
		public static final int TIME_STAMP = 4;
		public static final int SENDER = 5;
		public static final int ADDRESSEE = 6;
		public static final int FILE_SIZE = 7;
		public static final int CHECKSUM = 8;
		static
		{
			EnumBase.register(new EnumBase.SimpleEnumInfo(SegmentFieldType.class, Integer.class)
			{
				{
					addValue("None", NONE);
					addValue("ControlHeader", CONTROL_HEADER);
					addValue("FileName", FILE_NAME);
					addValue("SegmentsCount", SEGMENTS_COUNT);
					addValue("TimeStamp", TIME_STAMP);
					addValue("Sender", SENDER);
					addValue("Addressee", ADDRESSEE);
					addValue("FileSize", FILE_SIZE);
					addValue("Checksum", CHECKSUM);
				}
			});
		}
		private SegmentFieldType()
		{
		}
	}
}
