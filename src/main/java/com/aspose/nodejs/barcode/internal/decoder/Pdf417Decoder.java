/*
 * Decodes PDF417 codewords as a state machine. decodeCodewords repeatedly looks up the handler for
 * DecodeState.mode and lets it consume codewords, passing the position and the remaining count in
 * one-element arrays that the handler advances. Handlers call parseMode to spot mode codewords and
 * commitField to move buffered text to the message or a macro field. When the loop ends, the
 * collected values and flags are copied into a SymbolInfo.
 */
package com.aspose.nodejs.barcode.internal.decoder;

import com.aspose.nodejs.barcode.internal.decoding4.SymbolInfo;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

public class Pdf417Decoder
{

	/**
	 * Control codewords. parseMode maps each one to a mode, and 901 and 924 both select byte
	 * compaction.
	 */
	public static final int LATCH_TO_BYTE_ALT = 901;
	public static final int LATCH_TO_BYTE = 924;
	public static final int SHIFT_TO_BYTE = 913;
	public static final int LATCH_TO_NUMERIC = 902;
	public static final int LATCH_TO_TEXT = 900;
	public static final int ECI_LATCH_1 = 925;
	public static final int ECI_LATCH_2 = 926;
	public static final int ECI_LATCH_3 = 927;
	public static final int MACRO_SEPARATOR = 923;
	public static final int MACRO_START = 928;
	public static final int MACRO_TERMINATOR = 922;

	private static final int READER_INIT = 921;
	private static final int GS1_COMPOSITE = 920;
	private static final int LINKED = 918;

	/**
	 * Marker chars that fill the table slots not holding a printable character. None of them
	 * equals any printable entry.
	 */
	public static final char PAD_0 = 65520;
	public static final char PAD_1 = 65521;
	public static final char PAD_2 = 65522;
	public static final char PAD_3 = 65523;
	public static final char PAD_4 = 65524;
	public static final char PAD_5 = 65525;

	/**
	 * Four rows of 30 entries each, ordered as the CharSet constants: lower case, mixed,
	 * punctuation, upper case.
	 */
	public static char[][] textCharSets = {
		new char[] { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', ' ', PAD_3, PAD_1, PAD_2 },
		new char[] { '0','1','2','3','4','5','6','7','8','9','\u0026','\r','\t',',', ':','#','-','.','$','/','+','%','*','=','^',PAD_5,' ',PAD_0,PAD_4,PAD_2 },
		new char[] { ';', '<', '>', '@', '[', '\\', ']', '_', '`', '~', '!','\r','\t',',',':','\n','-','.','$','/','"','|','*','(',')','?','{','}','\'',PAD_4 },
		new char[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', ' ', PAD_0, PAD_1, PAD_2 } };

	protected SymbolInfo decodeCodewords(int [] codewords, int position, int count)
	{

		DecodeState state = new DecodeState();
		
		// Ends on End or when count goes negative. Once the codewords are used up, parseMode moves
		// count to -1 and reports End.
		while ((count >= 0) && (state.mode != EncodingMode.End))
		{
			switch (state.mode)
			{
				// These flags are set when their mode is visited. Their handler then just resumes
				// text mode.
				case ReaderInitialisation:
					state.readerInit = true;
					break;
				case Linked:
					state.linked = true;
					break;
				case GS1Composite:
					state.gs1Composite = true;
					break;
			}

			StateHandler handler = handlers.getHandler(state.mode);


			if (handler != null)
			{
				// Position and count are boxed so the handler can advance them, and both are read
				// back after the call.
				int[] _position = {position};
				int[] _count = {count};
				state.mode = handler.Handle(codewords, _position, _count, state, state.mode);
				position = _position[0];
				count = _count[0];
			}
		}




		// The final field is committed only when decoding stops on End. Otherwise text keeps the
		// value of the last commit, if there was one.
		if (state.mode == EncodingMode.End)
		{
			commitField(state);
		}

			SymbolInfo result = new SymbolInfo();

			result.text = state.text;

			// For a GS1 composite symbol, the message goes through BitText.toBitString and is
			// decoded again by the encoding package's decodeSegments.
			if (state.gs1Composite)
			{
			result.text = com.aspose.nodejs.barcode.internal.encoding.Pdf417Decoder.decodeSegments(com.aspose.nodejs.barcode.internal.encoding.BitText.toBitString(result.text));
			}

			// The segment index goes to startX, the file id to rawText and the terminator flag to
			// lastSegment. Once a field designator has created segmentInfo, the segment count goes
			// to endX, file name to label, sender to checksumText, addressee to symbolName, file
			// size to rowIndex and checksum to colIndex.
			result.startX = state.segmentIndex;
			result.rawText = state.fileId;
			result.lastSegment = state.macroEnded;

			if (state.segmentInfo != null)
			{
				result.endX = state.segmentInfo.getSegmentIndex();
				result.label = state.segmentInfo.getFileName();
				result.timestamp = state.segmentInfo.getTimestamp();
				result.checksumText = state.segmentInfo.getSender();
				result.symbolName = state.segmentInfo.getAddressee();
				result.rowIndex = state.segmentInfo.getFileSize();
				result.colIndex = state.segmentInfo.getChecksum();
			}

			result.readerInitialisation = state.readerInit;
			result.linked = state.linked;
			result.gs1Composite = state.gs1Composite;

		return result;
	}

	/**
	 * Commits the data in the current decoder input buffers to their current destinations.
	 * This informs the decoder about the transition from one field of the input to another.
	 */
	static void commitField(DecodeState state)
	{
		// Pending bytes are merged into textBuffer first, so the committed text includes them.
		EciHandler.flushBuffer(state);

				// CONTROL_HEADER has no case, so its text is thrown away by the reset below. Every
				// macro type needs segmentInfo to be set.
				switch (state.fieldType)
				{
					case DecodeState.SegmentFieldType.NONE:

						state.text = state.textBuffer.toString();
						break;
					case DecodeState.SegmentFieldType.FILE_NAME:

						state.segmentInfo.setFileName(state.textBuffer.toString());
						break;
					case DecodeState.SegmentFieldType.FILE_SIZE:

						state.segmentInfo.setFileSize(IntFormatter.parse(state.textBuffer.toString()));
						break;
					case DecodeState.SegmentFieldType.ADDRESSEE:

						state.segmentInfo.setAddressee(state.textBuffer.toString());
						break;
					case DecodeState.SegmentFieldType.CHECKSUM:

						state.segmentInfo.setChecksum(IntFormatter.parse(state.textBuffer.toString()));
						break;
					case DecodeState.SegmentFieldType.TIME_STAMP:

						// The text is read as seconds since the Unix epoch in UTC, so the text
						// 86400 gives midnight one day after the epoch. Text that is not a decimal
						// long makes Long.parseLong throw.
						state.segmentInfo.setTimestamp((LocalDateTime.ofEpochSecond(0,0,java.time.ZoneOffset.UTC)).plusSeconds(Long.parseLong(state.textBuffer.toString())));
						break;
					case DecodeState.SegmentFieldType.SENDER:

						state.segmentInfo.setSender(state.textBuffer.toString());
						break;
					case DecodeState.SegmentFieldType.SEGMENTS_COUNT:

						state.segmentInfo.setSegmentIndex(IntFormatter.parse(state.textBuffer.toString()));
						break;
				}

		// fieldType is left unchanged, so later commits go to the same destination until a handler
		// sets a new type.
		state.textBuffer = new com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder();
	}

	/**
	 * Reads a mode codeword at the current position. Returns true when the
	 * current mode ends; the new mode is stored in result[0].
	 */
	static boolean parseMode(int [] cwSpan, int [] _cwCount, int [] count, DecodeState state, EncodingMode [] result)
	{
		
		if ((_cwCount[0] < cwSpan.length) && (count[0] >= 1))
		{
			EncodingMode mode = state.mode;
			// By default the current mode ends. This is cleared only for data codewords and for a
			// byte shift seen in text mode.
			boolean endCccw = true;
			switch (cwSpan[_cwCount[0]])
			{
				case LATCH_TO_TEXT:

					_cwCount[0]++;
					count[0]--;
					mode = EncodingMode.TextLatchMode;
					break;
				case LATCH_TO_BYTE_ALT:
				case LATCH_TO_BYTE:

					_cwCount[0]++;
					count[0]--;
					mode = EncodingMode.ByteLatchMode;
					break;
				case LATCH_TO_NUMERIC:

					_cwCount[0]++;
					count[0]--;
					mode = EncodingMode.NumericLatchMode;
					break;
				case SHIFT_TO_BYTE:

					_cwCount[0]++;
					count[0]--;
					if (mode == EncodingMode.TextLatchMode)
					{
						// A byte shift inside text mode does not end the text mode.
						endCccw = false;
					}
					mode = EncodingMode.ByteShiftMode;
					break;
				// The ECI latch is not consumed, because EciHandler reads it at the current
				// position to learn how many value codewords follow.
				case ECI_LATCH_1:
				case ECI_LATCH_2:
				case ECI_LATCH_3:

					mode = EncodingMode.ECILatchMode;
					break;
				case MACRO_START:

					_cwCount[0]++;
					count[0]--;
					mode = EncodingMode.MacroStart;
					break;
				case MACRO_SEPARATOR:

					_cwCount[0]++;
					count[0]--;
					mode = EncodingMode.MacroSeparator;
					break;
				case MACRO_TERMINATOR:

					mode = EncodingMode.MacroTerminator;
					_cwCount[0]++;
					count[0]--;
					break;
				case READER_INIT:

					_cwCount[0]++;
					count[0]--;
					mode = EncodingMode.ReaderInitialisation;
					break;
				case LINKED:

					_cwCount[0]++;
					count[0]--;
					mode = EncodingMode.Linked;
					break;
				case GS1_COMPOSITE:

					_cwCount[0]++;
					count[0]--;
					mode = EncodingMode.GS1Composite;
					break;
				default:
					// An unrecognised control codeword is skipped and ends the mode while
					// reporting the current mode, so the same handler runs again.
					if (cwSpan[_cwCount[0]] > 899)
					{

						_cwCount[0]++;
						count[0]--;
						break;
					}
					
					// A data codeword of 899 or less stays unconsumed for the caller to decode.
					endCccw = false;
					break;
			}
			if (endCccw)
			{
				// Lets a handler such as EciHandler return to the mode that was active before the
				// switch.
				state.previousMode = state.mode;
			}
			result[0] = mode;
			return endCccw;
		}

		// Past the end of the array, or with no count left, this reports End and pushes count
		// below zero; for example, 0 becomes -1.
		result[0] = EncodingMode.End;
		_cwCount[0]++;
		count[0]--;
		return true;

	}

	/**
	 * Maps each mode to one handler instance. The instances are created once per Pdf417Decoder and
	 * reused by every decode call on it.
	 */
	private static class HandlerTable
	{
		private final com.aspose.nodejs.barcode.internal.collections2.ActiveSet<EncodingMode, StateHandler> handlerMap = new com.aspose.nodejs.barcode.internal.collections2.ActiveSet<EncodingMode, StateHandler>();

		public HandlerTable()
		{
			handlerMap.put(EncodingMode.End, new EndHandler());
			handlerMap.put(EncodingMode.Start, new StartHandler());
						handlerMap.put(EncodingMode.TextLatchMode, new TextDecoder());
						handlerMap.put(EncodingMode.ByteLatchMode, new ByteCompactionHandler());
						handlerMap.put(EncodingMode.ByteShiftMode, new ByteShiftHandler());
						handlerMap.put(EncodingMode.NumericLatchMode, new NumericCompactionHandler());
						handlerMap.put(EncodingMode.MacroSeparator, new MacroHeaderHandler());
						handlerMap.put(EncodingMode.MacroStart, new MacroFileIdHandler());
						handlerMap.put(EncodingMode.MacroTerminator, new MacroTerminatorHandler());
						handlerMap.put(EncodingMode.ReaderInitialisation, new NoOpHandler());
						handlerMap.put(EncodingMode.Linked, new NoOpHandler());
						handlerMap.put(EncodingMode.GS1Composite, new NoOpHandler());
						handlerMap.put(EncodingMode.ECILatchMode, new EciHandler());
		}

		public StateHandler getHandler(EncodingMode mode)
		{
			if (handlerMap.containsKey(mode))
			{
				return handlerMap.get(mode);
			}
			return null;
		}
	}

	private final HandlerTable handlers = new HandlerTable();

	/**
	 Decodes a list of codewords whose first element holds the codeword count.
	 @param codewords the codewords to decode
	 @return the decoded symbol information
	*/
	public SymbolInfo decode(List<Integer> codewords)
	{
		// StartHandler reads the count again and subtracts one for the count codeword itself. An
		// empty list makes cwSpan[0] throw ArrayIndexOutOfBoundsException, and a null element
		// fails on unboxing.
		int [] cwSpan = Arrays.stream(codewords.toArray(new Integer[0])).mapToInt(Integer::intValue).toArray();
		    return decodeCodewords(cwSpan, 0, cwSpan[0]);
	}

	 
}
