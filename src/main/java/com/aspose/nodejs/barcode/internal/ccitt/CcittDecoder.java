/*
 * Decodes CCITT-compressed TIFF strips (compression 2, 3 and 4) into an int buffer per area, then
 * passes the rows to a sink. decodeStrip wraps the work in a StripProcessor, which picks one run
 * decoder from the compression and T4 options. Each initialize call decodes its area through a
 * StreamReader and an internal ScanlineWriter, and RowCopier then copies that buffer to the outer
 * sink piece by piece. One-dimensional rows use the shared Huffman lookup tables below.
 * Two-dimensional rows go through TwoDimensionalDecoder, which codes each row against the run
 * lengths of the previous one.
 */
package com.aspose.nodejs.barcode.internal.ccitt;

import com.aspose.nodejs.barcode.internal.fax.ReadResult;
import com.aspose.nodejs.barcode.internal.fax.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.fax.Segment;
import com.aspose.nodejs.barcode.internal.fax.StreamReader;
import com.aspose.nodejs.barcode.internal.codetable.HuffmanTables;
import com.aspose.nodejs.barcode.internal.scanning3.CodeException;
import com.aspose.nodejs.barcode.internal.codecs.RowInitializer;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.tiff2.StripDecoder;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.AreaSplitter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.LabeledFlag;

/**
 TIFF decoder for CCITT compression variants.
*/
public class CcittDecoder extends StripDecoder
{
	/**
	 * Color options handed to every row decoder; their padding and background color decide whether
	 * a decode error throws or ends the row through the writer.
	 */
	private final ColorOptions imageInfo;

	/**
	 * Static cap on the pixels of one decoded area, shared by all instances; zero or a negative
	 * value turns the check in StripProcessor.initialize off.
	 */
	private static int pixelLimit;

	/**
	 * The white and black run codes as lookup tables indexed by the next 12 (white) or 13 (black)
	 * bits, first bit lowest as StreamReader holds them. Three ints per index: the segment type
	 * (7 and 8 terminating, 9 and 10 makeup, 11 extended makeup, 12 EOL, 0 invalid), the code
	 * length and the run.
	 */
	private static final int[] WHITE_CODES = codeLookup(HuffmanTables.whiteTable, 12, 7, 9);
	private static final int[] BLACK_CODES = codeLookup(HuffmanTables.blackTable, 13, 8, 10);

	/**
	 * Expands each (length, code, run) triple into every table slot whose lowest length bits equal
	 * the bit-reversed code, so one look-up of the next bits finds the code whatever bits follow
	 * it. For a 4-bit code in the 12-bit white table, the 8 free upper bits give 256 slots holding
	 * the same triple. Slots no code reaches stay zero and read as type 0 with length 0.
	 */
	private static int[] codeLookup(int[] codes, int bits, int terminating, int makeup) {
		int[] table = new int[3 << bits];
		for (int i = 0; i < codes.length; i += 3) {
			int length = codes[i];
			int run = codes[i + 2];
			// A run of -1 marks the EOL entry and other negative runs are invalid; below 64 a run
			// is terminating, below 1792 makeup, and anything larger extended makeup.
			int type = run == -1 ? 12 : run < 0 ? 0 : run < 64 ? terminating : run < 1792 ? makeup : 11;
			// Reversing puts the code's first bit lowest, matching how StreamReader supplies bits,
			// and the shift drops the bits beyond the code length.
			int reversed = Integer.reverse(codes[i + 1]) >>> (32 - length);
			for (int high = 0; high < 1 << (bits - length); high++) {
				int index = 3 * (reversed | high << length);
				table[index] = type;
				table[index + 1] = length;
				table[index + 2] = run;
			}
		}
		return table;
	}

	public CcittDecoder(TiffOptions options, int width, int height, ColorOptions imageInfo) {
		super(options, width, height);
		this.imageInfo = imageInfo;
	}

	public static int getPixelLimit() {
		return pixelLimit;
	}

	public static void setPixelLimit(int value) {
		pixelLimit = value;
	}

	/**
	 * Builds a processor for this area and lets AreaSplitter drive its initialize over the whole
	 * area.
	 */
	@Override
	public void decodeStrip(StreamContainer source, ImageCodec area, com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter sink) {
		StripProcessor strips = new StripProcessor(this, source, sink, area.copy());
		AreaSplitter.processWhole(area.copy(), strips);
	}

	private static class StripProcessor implements RowInitializer
	{
		/**
		 * Group 4 decoding: every row is two-dimensional, and the first row's reference is an
		 * imaginary all-white row, given as one white run of the full width followed by an empty
		 * black run.
		 */
		private static class Group4StripDecoder extends RunDecoderBase
		{
			private final TwoDimensionalDecoder twoDim;
			private final int columns;

			public Group4StripDecoder(int width, StreamReader reader, ScanlineWriter writer, ColorOptions opts
									  , ImageCodec area) {
				super(reader, writer, opts, area.copy());
				this.twoDim = new TwoDimensionalDecoder(writer, width, reader, opts);
				this.twoDim.setChanges(new int[] {width, 0});
				this.columns = width;
			}

			@Override
			protected void decodeRow() {
				while (writer.hasMore()) {
					// When a row is complete its runs become the reference for the next row; a
					// successful resync means the reader was repositioned at this row, so the
					// reference falls back to the all-white row.
					if (writer.isFull()) {
						int[] changes = writer.getRuns();
						writer.nextRow();
						if (this.tryResync()) {
							changes = new int[] {this.columns, 0};
						}

						twoDim.setChanges(changes);
					}

					twoDim.decodeRow();
				}
			}
		}

		/**
		 * Compression 2: each row is a plain sequence of one-dimensional run codes with no EOL
		 * codes, and each new row starts on a byte boundary.
		 */
		private static class HuffmanStripDecoder extends ModifiedHuffmanBase
		{
			public HuffmanStripDecoder(int width, StreamReader reader, ScanlineWriter writer, ColorOptions opts
									   , ImageCodec area) {
				super(width, reader, writer, opts, area.copy());
			}

			@Override
			protected void decodeRow()
			{
				while (writer.hasMore()) {
					if (writer.isFull()) {
						// try to resync the stream with the row
						writer.nextRow();
						this.tryResync();
						// do byte align
						reader.alignToByte();
					}

					// decode runs
					this.decodeRuns();
				}
			}
		}

		/**
		 * T4 with two-dimensional coding: each row begins with an EOL and one tag bit, where a set
		 * bit means the row is coded as runs and a clear bit means it is coded against the
		 * previous row.
		 */
		private static class MixedDecoder extends ModifiedHuffmanBase
		{
			private final TwoDimensionalDecoder twoDim;
			private boolean oneDimensional;
			private int[] changes;

			public MixedDecoder(int width, StreamReader reader, ScanlineWriter writer, ColorOptions opts
								, ImageCodec area) {
				super(width, reader, writer, opts, area.copy());
				this.twoDim = new TwoDimensionalDecoder(writer, width, reader, opts);
			}

			@Override
			protected final void decodeRow() {
				while (writer.hasMore()) {
					if (writer.isFull()) {
						// copy run end positions
						this.changes = writer.getRuns();
						// try to resync the stream with the row
						writer.nextRow();
						if (this.tryResync()) {
							// if resync was successful then it means that
							// reference row turned to be invalid
							this.changes = null;
						}
					}

					// The EOL and tag bit are read only while the writer stands at the start of a
					// row.
					if (writer.isAtStart()) {
						// get eol code
						LabeledFlag eol = readEol(reader).copy();
						if (!eol.enabled) {
							this.fail(eol.label);
							continue;
						}

						// read bit to determine row encoding.
						// 0 - two dimensional encoding 1 - one dimensinal encoding
						ReadResult valueResult = reader.readBits(1, true).copy();
						// Any non-zero result type means the tag bit could not be read; fail then
						// throws or ends the row, and the loop carries on.
						if (valueResult.type != 0) {
							// value bit is invalid. fail decoding
							this.fail(eol.label);
							continue;
						}

						// readBits only looks ahead here, as everywhere in this decoder, so the
						// tag bit is skipped explicitly next.
						oneDimensional = valueResult.value != 0;
						reader.skipBits(1);
						// changes is null on the first row and after a resync, and the
						// two-dimensional decoder then fails that row.
						if (!oneDimensional) {
							// provide changes list from reference row to 2d decoder.
							twoDim.setChanges(this.changes);
						}
					}

					if (oneDimensional) {
						decodeRuns();
					}
					else {
						twoDim.decodeRow();
					}
				}
			}
		}

		/**
		 * T4 without two-dimensional coding: every row is preceded by an EOL and coded as
		 * one-dimensional runs, without byte alignment.
		 */
		private static class ModifiedReadDecoder extends ModifiedHuffmanBase
		{
			public ModifiedReadDecoder(int width, StreamReader reader, ScanlineWriter writer, ColorOptions opts
									   , ImageCodec area) {
				super(width, reader, writer, opts, area.copy());
			}

			@Override
			protected void decodeRow() {
				while (writer.hasMore()) {
					if (writer.isFull()) {
						writer.nextRow();
						// try to resync the stream with the row
						this.tryResync();
					}

					if (writer.isAtStart()) {
						// read eol code. no alignment is required.
						LabeledFlag eol = readEol(reader).copy();
						if (!eol.enabled) {
							// eol was not been read. fail decoding
							this.fail(eol.label);
							continue;
						}
					}

					// decode runs
					this.decodeRuns();
				}
			}
		}

		/**
		 * Shared one-dimensional run decoding; pendingRun carries makeup lengths until their
		 * terminating code, and codingPos is the column reached in the current row.
		 */
		private abstract static class ModifiedHuffmanBase extends RunDecoderBase
		{
			private final int width;
			private int pendingRun;
			private int codingPos;

			protected ModifiedHuffmanBase(int width, StreamReader reader, ScanlineWriter writer, ColorOptions opts
										  , ImageCodec area) {
				super(reader, writer, opts, area.copy());
				this.width = width;
			}

			/**
			 * Reads codes for the current color until the row width is reached or an EOL appears,
			 * then extends the last run to the row end. With width 1728, a makeup 64 followed by a
			 * terminating 5 writes one run of 69 and switches color; if an EOL then arrives at
			 * column 1700, the remaining 28 columns are added to the current run.
			 */
			protected void decodeRuns() {
				if (writer.isAtStart()) {
					// reset coding position on row start
					codingPos = 0;
				}

				boolean hasRun = true;
				boolean valid = true;
				int color = writer.getColorIndex();
				while (codingPos < this.width && hasRun) {
					// White codes index the 12-bit table and black codes the 13-bit table,
					// matching the widths each table was built with.
					int[] codeTable = BLACK_CODES;
					int codeLength = 13;
					if (color == 0) {
						codeTable = WHITE_CODES;
						codeLength = 12;
					}

					ReadResult readResult = reader.readBits(codeLength, true).copy();
					// Type 2 is a read error: fail is called and the loop ends with no trailing
					// run written.
					if (readResult.type == 2) {
						this.fail(readResult.text);
						this.codingPos = this.width;
						valid = false;
						break;
					}

					Segment segment;
					// Other non-zero read types fall back to a default segment instead of a table
					// look-up.
					if (readResult.type == 0) {
						// run length code
						segment = Segment.fromArray(codeTable, readResult.value);
					}
					else {
						// default segment
						segment = Segment.createDefault();
					}

					// advance stream
					reader.skipBits(segment.getFlags() & 255);
					// The code is consumed by the length in the low byte of the flags before
					// acting on it; types 7 and 8 finish a run, 9 to 11 add to the pending makeup
					// length, 12 (EOL) stops the row, and other types change nothing.
					switch (segment.getType()) {
						case 7:
						case 8:
							// terminating run: add pending makeup runs
							int run = pendingRun + segment.getValue();
							codingPos += run;
							this.pendingRun = 0;
							// cumulate
							writer.extendRun(run);

							// flush run
							writer.advance();
							// advance flushed the run and switched color, so the next code's table
							// follows the writer.
							color = writer.getColorIndex();
							break;
						case 9:
						case 10:
						case 11:
							// cumulate makeup runs
							this.pendingRun += segment.getValue();
							break;
						case 12:
							hasRun = false;
							break;
						default:
							break;
					}
				}

				if (valid) {
					// write remaining run
					int remained = this.width - codingPos;
					if (remained > 0) {
						writer.extendRun(remained);
					}
				}
			}
		}

		/**
		 * Holds the reader and writer shared by the row decoders, plus the error policy taken from
		 * the color options; with null options padding stays 0, so every failure throws.
		 */
		private abstract static class RowDecoderBase
		{
			protected final StreamReader reader;
			protected final ScanlineWriter writer;
			private int padding;
			private int backgroundColor;

			protected RowDecoderBase(StreamReader reader, ScanlineWriter writer, ColorOptions opts) {
				this.reader = reader;
				this.writer = writer;
				if (opts != null) {
					this.padding = opts.getPadding();
					this.backgroundColor = opts.getBackgroundColor();
				}
			}

			/**
			 * Padding 2 calls endRun with the row after the current one and the background color,
			 * padding 1 with the row the reader reports through lookupNext, and any other padding
			 * throws a CodeException naming the reader's table index; callers set their position
			 * to the row end after a failure that does not throw.
			 */
			protected void fail(String message) {
				switch (padding) {
					case 2:
						this.writer.endRun(this.writer.getRowIndex() + 1, this.backgroundColor);
						break;
					case 1:
						int nextRow = this.reader.lookupNext(this.writer.getRowIndex());
						this.writer.endRun(nextRow, backgroundColor);
						break;
					default:
						throw new CodeException(StringUtil.concat(new String[] {"Cannot decode strip ",
								IntFormatter.toString(this.reader.getTableIndex()), ". Details: ", message}));
				}
			}
		}

		/**
		 * Adds the per-area entry point; startColumn is the left edge of the area this decoder was
		 * built for.
		 */
		private abstract static class RunDecoderBase extends RowDecoderBase
		{
			private final int startColumn;
			private boolean aligned;

			protected RunDecoderBase(StreamReader reader, ScanlineWriter writer, ColorOptions opts
									 , ImageCodec area) {
				super(reader, writer, opts);
				this.startColumn = area.getLeft();
			}

			protected abstract void decodeRow();

			/**
			 * Allocates one int per pixel of the area, binds it to the writer and runs decodeRow;
			 * initialize has already made sure width times height fits in an int. Resync is
			 * allowed only when the area starts at the construction column.
			 */
			public int[] decode(ImageCodec area) {
				int[] streamBytes = new int[area.getWidth() * area.getHeight()];
				aligned = this.startColumn == area.getLeft();
				writer.decodeRow(streamBytes, area.copy());
				decodeRow();
				return streamBytes;
			}

			/**
			 * Repositions the reader at the writer's current row only when the reader's next known
			 * row is this row, and returns true so callers can drop a reference row decoded from
			 * the old position.
			 */
			protected boolean tryResync() {
				boolean resynced = false;
				if (aligned && this.reader.getNext() == this.writer.getRowIndex()) {
					int currentRow = this.writer.getRowIndex();
					reader.seekTo(currentRow);
					resynced = true;
				}

				return resynced;
			}

			/**
			 * Slides one bit at a time until 11 zero bits lie ahead, consumes whole zero fill
			 * bytes, then the remaining zeros and the closing 1 bit. A read of type 2 returns a
			 * disabled flag carrying the error text; another non-zero type stops the search early
			 * and returns the flag still enabled.
			 */
			protected static LabeledFlag readEol(StreamReader reader) {
				boolean valid = true;
				LabeledFlag eol = new LabeledFlag();
				eol.enabled = true;
				for (; ;) {
					ReadResult bits = reader.readBits(11, false).copy();
					if (bits.type == 2) {
						eol.label = bits.text;
						eol.enabled = false;
						valid = false;
						break;
					}
					else if (bits.type != 0) {
						valid = false;
						break;
					}
					else if (reader.peekBits(11) == 0) {
						break;
					}

					reader.skipBits(1);
				}

				if (valid) {
					for (; ;) {
						ReadResult bits = reader.readBits(8, false).copy();
						if (bits.type == 2) {
							eol.label = bits.text;
							eol.enabled = false;
							valid = false;
							break;
						}
						else if (bits.type != 0) {
							valid = false;
							break;
						}
						else if (reader.peekBits(8) == 0) {
							reader.skipBits(8);
							continue;
						}

						break;
					}

					// The 11 zero bits found first are not skipped by the first loop; the byte
					// loop and this loop consume them.
					if (valid) {
						// consume trailing zeros
						while (reader.peekBits(1) == 0) {
							reader.skipBits(1);
						}

						// consume last 1
						reader.skipBits(1);
					}
				}

				return eol;
			}
		}

		/**
		 * Decodes a row against a reference row given as alternating white and black run lengths.
		 * refPosition is the column where the reference run at changeIndex begins, codingPosition
		 * is the column reached in the row being written, and setChanges resets both for a new
		 * row.
		 */
		private static class TwoDimensionalDecoder extends RowDecoderBase
		{
			private final int columns;
			private int[] changes;
			private int changeIndex;
			private int refPosition;
			private int codingPosition;

			public TwoDimensionalDecoder(ScanlineWriter writer, int columns, StreamReader reader, ColorOptions opts) {
				super(reader, writer, opts);
				this.columns = columns;
			}

			public void setChanges(int[] value) {
				changes = value;
				changeIndex = 0;
				refPosition = 0;
				codingPosition = 0;
			}

			/**
			 * Reads 7-bit mode codes until the row is complete. Pass extends the current run to
			 * the end of the next reference pair without changing color, horizontal reads two
			 * runs, vertical places the next color change relative to the reference, and EOL pads
			 * the row with the current color.
			 */
			public void decodeRow() {
				Segment[] decodedCodes = new Segment[this.columns * 2];
				int codeIndex = 0;
				if (changes != null) {
					while (codingPosition < this.columns) {
						ReadResult modeCode = reader.readBits(7, true).copy();
						if (modeCode.type != 0) {
							this.fail(modeCode.text);
							// force quit
							this.codingPosition = this.columns;
							return;
						}

						// get decoder segment
						Segment segment = Segment.fromArray(HuffmanTables.modeTable, modeCode.value);
						// advance stream
						reader.skipBits(segment.getFlags() & 255);
						decodedCodes[codeIndex++] = segment;
						switch (segment.getType()) {
							case 1:
								// pass mode
								if (changeIndex + 1 >= changes.length) {
									this.fail("Cannot do pass. There is no more changes exist.");
									// force quit
									this.codingPosition = this.columns;
									break;
								}

								// Example: refPosition 0, codingPosition 0 and next runs {40, 20}
								// move refPosition to 60 and extend the current run by 60.
								this.refPosition += changes[changeIndex++];
								this.refPosition += changes[changeIndex++];
								int run = this.refPosition - this.codingPosition;
								// do pass
								writer.extendRun(run);
								this.codingPosition += run;
								break;
							case 2:
								// horizontal mode: read two terminated runs
								int swr = 13;
								int swl = 12;
								if (writer.getColorIndex() == 0) {
									swr = 12;
									swl = 13;
								}

								// Reference runs are then skipped in pairs while the next change
								// lies at or before the new coding position.
								if (readTerminator(swr) && readTerminator(swl)) {
									// advance reference position after terminators read
									while (changeIndex < changes.length - 1 && this.refPosition + changes
											[changeIndex] <= this.codingPosition) {
										this.refPosition += changes[changeIndex++];
										this.refPosition += changes[changeIndex++];
									}
								}

								break;
							case 3:
								decodeVertical(0);
								break;
							case 4:
								decodeVertical(segment.getValue());
								break;
							case 5:
								decodeVertical(-segment.getValue());
								break;
							case 12:
								// write remained zeros
								int remained = this.columns - this.codingPosition;
								if (remained > 0) {
									writer.extendRun(remained);
									this.codingPosition += remained;
								}

								break;
							default:
								break;
						}
					}
				}
				else {
					this.fail("Cannot perform 2d decoding. Missing changes from previous row.");
					// force quit
					this.codingPosition = this.columns;
				}
			}

			/**
			 * Sums makeup codes up to one terminating code of the current color, writes the total
			 * as one run and advances the writer. A zero or unreadable read, an invalid code or an
			 * EOL fails the row and returns false.
			 */
			private boolean readTerminator(int length) {
				int run = 0;
				int[] codeTable = WHITE_CODES;
				if (this.writer.getColorIndex() == 1) {
					codeTable = BLACK_CODES;
				}

				boolean terminate = false;
				boolean valid = true;
				while (!terminate) {
					ReadResult terminator = this.reader.readBits(length, true).copy();
					int terminatorValue = terminator.value;
					int resultType = terminator.type;
					if (terminatorValue > 0 && resultType == 0) {
						Segment segment = Segment.fromArray(codeTable, terminatorValue);
						// advance stream
						this.reader.skipBits(segment.getFlags() & 255);
						switch (segment.getType()) {
							case 0:
							case 12:
								this.fail("EOL has been found");
								// force quit
								this.codingPosition = this.columns;
								terminate = true;
								valid = false;
								break;
							case 7:
							case 8:
								// terminating run is found. update writer
								run += segment.getValue();
								writer.extendRun(run);
								writer.advance();
								codingPosition += run;
								terminate = true;
								break;
							case 9:
							case 10:
							case 11:
								// summarize makeup runs
								run += segment.getValue();
								break;
							default:
								break;
						}

						continue;
					}

					this.fail(terminator.text);
					// force quit
					this.codingPosition = this.columns;
					valid = false;
					break;
				}

				return valid;
			}

			/**
			 * The target change lies delta columns from the first reference change right of the
			 * coding position. Example: refPosition 0, changes {100, 50, ...}, codingPosition 0
			 * and delta 1 give pos 100 and a run of 101. refPosition then moves to 100 at
			 * changeIndex 1 and stops there, because 100 plus 50 lies beyond 101.
			 */
			private void decodeVertical(int delta) {
				// perform vertical mode
				int pos = this.refPosition;
				// Once the reference is used up, pos stays at refPosition.
				if (this.changeIndex < this.changes.length) {
					pos += this.changes[this.changeIndex];
				}

				int step = 1;
				// Past the row start, or when the shifted target would be negative, the candidate
				// moves forward one pair of runs at a time until it lies right of the coding
				// position; changeIndex itself is not moved here.
				if (this.codingPosition > 0 || pos + delta < 0) {
					// adjust reference position
					while (this.changeIndex + step + 1 < this.changes.length && (pos <= this.codingPosition
							|| pos + delta <= this.codingPosition)) {
						pos = pos + changes[this.changeIndex + step++] + changes[this.changeIndex + step++];
					}
				}

				int target = pos + delta;
				int run = target - this.codingPosition;
				// A zero-length run is accepted only while changeIndex is 0, which lets a row open
				// with an empty white run.
				if (run <= 0 && this.changeIndex > 0) {
					this.fail("Vertical code is incorrect.");
					// force quit
					this.codingPosition = this.columns;
				}
				else {
					// do vertical
					writer.extendRun(run);
					writer.advance();
					this.codingPosition = target;
					// advance reference position
					if (this.refPosition > this.codingPosition) {
						if (this.changeIndex == 0) {
							this.fail("Cannot adjust reference position backwards. No more changes exist.");
							// force quit
							this.codingPosition = this.columns;
						}
						else {
							this.refPosition -= changes[--changeIndex];
						}
					}
					else if (this.changeIndex < this.changes.length) {
						this.refPosition += changes[this.changeIndex++];
						while (this.refPosition < this.columns && this.changeIndex < this.changes.length - 1 && this
								.refPosition + this.changes[this.changeIndex] <= this.codingPosition) {
							this.refPosition += changes[this.changeIndex++];
							this.refPosition += changes[this.changeIndex++];
						}
					}
				}
			}
		}

		private final com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter sink;
		/**
		 * Chosen once from the compression and used by every initialize call of this processor.
		 */
		private final RunDecoderBase decoder;

		/**
		 * Opens a StreamReader over the strips and seeks it to the area's top row; the returned
		 * position and a flag for photometric 0 go to the internal writer.
		 */
		public StripProcessor(CcittDecoder owner, StreamContainer source, com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter target, ImageCodec area) {
			this.sink = target;

			// init stream
			long[] offsets = owner.getOptions().getStripOffsets();
			int tableIndex = owner.getStripRowCount();
			StreamReader stream = new StreamReader(source.getInnerStream(), owner.getOptions(), owner.getHeight()
					, offsets.length, tableIndex);
			int pos = stream.seekTo(area.getTop());
			// init strip buffer & initializer
			ScanlineWriter target2 = new ScanlineWriter(area.copy(), owner.getWidth(), pos, owner.getOptions()
					.getPhotometric() == 0);
			ColorOptions colorOptions = owner.imageInfo;
			// init decoder
			switch (owner.getOptions().getCompression()) {
				case 2:
					// Huffman
					this.decoder = new HuffmanStripDecoder(owner.getWidth(), stream, target2, colorOptions
							, area.copy());
					break;
				case 3:
					// CcittFax3
					long t4Options = owner.getOptions().getT4Options();
					// T4 option value 2 (uncompressed mode) is rejected; value 1 selects the mixed
					// one- and two-dimensional decoder, otherwise every row is one-dimensional.
					if ((t4Options & 2) == 2) {
						// the option is not supported
						throw new CodeException("Uncompressed mode is not supported for CcittFax3.");
					}

					if ((t4Options & 1) == 1) {
						this.decoder = new MixedDecoder(owner.getWidth(), stream, target2, colorOptions
								, area.copy());
					}
					else {
						this.decoder = new ModifiedReadDecoder(owner.getWidth(), stream, target2, colorOptions
								, area.copy());
					}

					break;
				case 4:
					// CcittFax4
					this.decoder = new Group4StripDecoder(owner.getWidth(), stream, target2, colorOptions
							, area.copy());
					break;
				default:
					throw new CodeException(StringUtil.concat(new String[] {"The compression ",
							EnumBase.getName(TiffCompressions.class, owner.getOptions().getCompression()), " is not supported"}));
			}
		}

		/**
	  Decodes the strip rows of the given area and passes them to the sink.

	  @param area Represents strip area to decompress.
		*/
		@Override
		public void initialize(ImageCodec area) {
			// limit max used memory
			long pixelCount = (long) area.getWidth() * area.getHeight();
			// The product is computed in long so overflow is caught; 50000 by 50000 gives
			// 2,500,000,000, above Integer.MAX_VALUE, so the area is refused before any buffer is
			// allocated. A positive pixel limit adds a lower cap.
			if (pixelCount > Integer.MAX_VALUE
					|| (CcittDecoder.getPixelLimit() > 0 && pixelCount > CcittDecoder.getPixelLimit())) {
				throw new OutOfMemoryException();
			}

			int[] streamBytes = this.decoder.decode(area.copy());
			RowCopier copier = new RowCopier(streamBytes, sink, area.copy());
			AreaSplitter.processWhole(area.copy(), copier);
		}

		/**
		 * Copies the decoded area buffer to the sink for each sub-area AreaSplitter hands it,
		 * whole when the regions match and otherwise through a buffer cut to the sub-area.
		 */
		private static class RowCopier implements RowInitializer
		{
			private final com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter sink;
			private final int[] data;
			private final ImageCodec reference = new ImageCodec();

			public RowCopier(int[] data, com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter sink, ImageCodec area) {
				this.sink = sink;
				this.data = data;
				area.copyTo(reference);
			}

			@Override
			public void initialize(ImageCodec area) {
				// check if the area matches the decoded area
				if (ImageCodec.isSameRegion(area.copy(), reference)) {
					// updated data can be copied directly
					sink.write(area.copy(), this.data, area.getOrigin().copy()
							, new IntPoint(area.getX(), area.getY()));
				}
				else {
					int width = area.getWidth();
					int total = width * area.getHeight();
					// read data into area level buffer
					int[] buffer = new int[total];
					// Rows are counted from the top of the decoded area.
					int currentRow = area.getTop() - reference.getTop();
					int referenceWidth = reference.getWidth();
					// check if strip columns are aligned to tile columns
					if (area.getLeft() == reference.getLeft() && area.getX() == reference.getX()
							&& width == referenceWidth) {
						// copy strip directly to the final place
						System.arraycopy(this.data, currentRow * referenceWidth, buffer, 0, total);
					}
					else {
						// copy strip with column offset
						int colShift = area.getLeft() - reference.getLeft();
						int areaHeight = area.getHeight();
						for (int i = 0; i < areaHeight; i++) {
							int next = currentRow++;
							int offset = next * referenceWidth + colShift;
							System.arraycopy(this.data, offset, buffer, i * width, width);
						}
					}

					// write data
					sink.write(area.copy(), buffer, area.getOrigin().copy(), new IntPoint(area.getX(), area
							.getY()));
				}
			}
		}
	}
}
