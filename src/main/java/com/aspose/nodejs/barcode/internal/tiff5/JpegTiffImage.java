/*
 * Decodes JPEG-compressed TIFF images, either tile by tile or from one embedded JPEG stream.
 * setTagEntries pulls the dimensions, the embedded JPEG position and length, the restart interval
 * and the three table arrays out of the tag list. decodeStrip then picks JpegTileRenderer for
 * tiled images or JpegTileLoader otherwise, and lets AreaSplitter drive it over the requested
 * area. The renderer decodes each tile from its strip offset and byte count with the stored
 * tables, while the loader reads the embedded stream at jpegOffset and, if decoding fails for a
 * missing scan segment, rebuilds that segment from the strip data and retries. Both read owner
 * state, so tags must be set before decoding.
 */
package com.aspose.nodejs.barcode.internal.tiff5;

import com.aspose.nodejs.barcode.internal.collections.ObjectList;
import com.aspose.nodejs.barcode.internal.exceptions3.DecodeException;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.mx.SchemaException;
import com.aspose.nodejs.barcode.internal.mx.XmpException;
import com.aspose.nodejs.barcode.internal.imaging2.AreaSplitter;
import com.aspose.nodejs.barcode.internal.imaging2.BufferSizes;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging2.MultiStream;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegDecoderState;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegEncoder;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegImage;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegWriter2;
import com.aspose.nodejs.barcode.internal.jpeg4.MarkerReader;
import com.aspose.nodejs.barcode.internal.jpegcodec.JpegDecoder;
import com.aspose.nodejs.barcode.internal.tiff7.JpegLoader;
import com.aspose.nodejs.barcode.internal.jpegscan.ScanDataReader;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.jpegutil.IntMath;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.encoding4.Initializer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.streams.SegmentWriter;
import com.aspose.nodejs.barcode.internal.streams.StreamProvider;
import com.aspose.nodejs.barcode.internal.tiff4.StripTiffReader;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;
import com.aspose.nodejs.barcode.internal.tiling.RowSource;
import com.aspose.nodejs.barcode.internal.tiling.TileSplitter;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import java.util.Arrays;

public class JpegTiffImage extends StripTiffReader {

	/**
	 * Filled from tag 519 by setTagEntries and passed, together with dcTables and acTables in that
	 * order, to each ScanDataReader; null until such a tag is seen.
	 */
	private long[] quantTables;
	private long[] dcTables;
	private long[] acTables;
	/**
	 * Position where JpegTileLoader opens the embedded JPEG stream; buildJpegStream also requires
	 * it to be nonzero before rebuilding.
	 */
	private long jpegOffset;
	/**
	 * Used by buildJpegStream both as a must-be-nonzero precondition and as the position at which
	 * the rebuilt scan data is inserted into the source stream.
	 */
	private int jpegLength;
	/**
	 * Zero means none was given, in which case buildJpegStream derives the interval from the block
	 * counts per strip.
	 */
	private int restartInterval;
	private int imageWidth;
	private int imageLength;
	/**
	 * Only buildJpegStream uses it, to count block rows per strip.
	 */
	private int rowsPerStrip;
	private TiffDataType[] tagEntries;
	/**
	 * Handed to every JpegEncoder built in JpegTileRenderer.decodeRow.
	 */
	private final GraphicsState valueSource;

	public JpegTiffImage(TiffOptions options, int width, int height, GraphicsState valueSource) {
		super(options, width, height);
		this.valueSource = valueSource;
	}

	public final TiffDataType[] getTagEntries() {
		return tagEntries;
	}

	/**
	 * Stores the tag list and scans it once, filling fields from the tag numbers handled below.
	 * Other tags are ignored, a later entry with the same tag overwrites an earlier one, a cast
	 * that yields null leaves the field unchanged, and a null array fails on the length read.
	 */
	public final void setTagEntries(TiffDataType[] tags) {
		this.tagEntries = tags;
			
		for (int i = 0; i < this.tagEntries.length; i++) {
            switch(this.tagEntries[i].getTag()) {
            case 256:
            	// Only the first element is used, masked to its low 16 bits, so a stored -1
            	// becomes 65535.
            	int[] imageWidth = TypeUtil.cast(this.tagEntries[i].getValue(), int[].class);
            	if (imageWidth != null)
            		this.imageWidth = imageWidth[0] & 0xFFFF;
            	break;            	
            case 257:
            	int[] imageLength = TypeUtil.cast(this.tagEntries[i].getValue(), int[].class);
            	if (imageLength != null)
            		this.imageLength = imageLength[0] & 0xFFFF;
            	break;
            case 278:
            	int[] rowsPerStrip = TypeUtil.cast(this.tagEntries[i].getValue(), int[].class);
            	if (rowsPerStrip != null)
            		this.rowsPerStrip = rowsPerStrip[0] & 0xFFFF;
            	break;
            case 513: // JPEGInterchangeFormat
            	// The 0xFFFFFFFFL mask keeps the low 32 bits, reading the value as unsigned.
            	long[] jpegInterchangeFormat = TypeUtil.cast(this.tagEntries[i].getValue(), long[].class);
            	if (jpegInterchangeFormat != null)
            		this.jpegOffset = jpegInterchangeFormat[0] & 0xFFFFFFFFL;
                break;
            case 514: // JPEGInterchangeFormatLength
            	long[] jpegInterchangeFormatLength = TypeUtil.cast(this.tagEntries[i].getValue(), long[].class);
            	if (jpegInterchangeFormatLength != null)
            		this.jpegLength = ((int)(jpegInterchangeFormatLength[0] & 0xFFFFFFFFL));
                break;
            case 515: // JPEGRestartInterval
            	long[] jpegRestartInterval = TypeUtil.cast(this.tagEntries[i].getValue(), long[].class);
            	if (jpegRestartInterval != null)
            		this.restartInterval = ((int)(jpegRestartInterval[0] & 0xFFFFFFFFL));
                break;
            case 519:
            	long[] jpegQTables = TypeUtil.cast(this.tagEntries[i].getValue(), long[].class);
            	if (jpegQTables != null) { 
	                // Kept in a newly allocated array filled by SystemArray.copy, not as the tag's
	                // own array.
	                this.quantTables = new long[jpegQTables.length];
	                SystemArray.copy(jpegQTables, this.quantTables, this.quantTables.length);
            	}
            	break;
            case 520:
               
            	long[] jpegDCTables = TypeUtil.cast(this.tagEntries[i].getValue(), long[].class);
            	if (jpegDCTables != null) {
	                this.dcTables = new long[jpegDCTables.length];
	                SystemArray.copy(jpegDCTables, this.dcTables, this.dcTables.length);
            	}
            	break;
            case 521:
                long[] jpegACTables = TypeUtil.cast(this.tagEntries[i].getValue(), long[].class);
                if (jpegACTables != null) {
                	this.acTables = new long[jpegACTables.length];
                	SystemArray.copy(jpegACTables, this.acTables, this.acTables.length);
                }
                break;
            }
        }
	}

	public final int getImageWidth() {
		return this.imageWidth;
	}

	public final int getImageLength() {
		return this.imageLength;
	}

	public final int getRowsPerStrip3() {
		return this.rowsPerStrip;
	}

	public final int getJpegLength() {
		return this.jpegLength;
	}

	public final int getJpegOffset() {
		return (int) this.jpegOffset;
	}

	public final int getRestartInterval() {
		return this.restartInterval;
	}

	public final long[] getAcTables() {
		return this.acTables;
	}

	public final long[] getDcTables() {
		return this.dcTables;
	}

	public final long[] getQuantTables() {
		return this.quantTables;
	}

	@Override
	public void decodeStrip(final StreamProvider source, Rect rect, final LineRenderer renderer) {
		Initializer initializer;
		if (this.tiled) {
			initializer = new JpegTileRenderer(source, renderer, this.jpegOffset, this);
		} else {
			initializer = new JpegTileLoader(source, renderer, this.jpegOffset, this);
		}

		 AreaSplitter.processArea(rect.copy(), initializer);
	}

	/**
	 * Decodes a tiled image one tile at a time; each tile's compressed bytes are located by the
	 * stripOffsets and stripByteCounts entries at the tile's index and decoded with the owner's
	 * tag tables.
	 */
	static class JpegTileRenderer implements RowSource, Initializer {
		private final StreamProvider dataInput;
		private final LineRenderer outputSink;
		private final JpegTiffImage owner;
		private final long offset;

		public JpegTileRenderer(StreamProvider dataInput, LineRenderer outputSink, long jpegOffset,
				JpegTiffImage owner) {
			this.dataInput = dataInput;
			this.outputSink = outputSink;
			this.offset = jpegOffset;
			this.owner = owner;
		}

		@Override
		public final void init(Rect value) {
			// Splits the area into tiles of the owner's tile size across the full image width,
			// passing itself as the RowSource whose decodeRow handles each tile.
			TileSplitter tileSplitter = new TileSplitter(this.owner.getWidth(), this.owner.tileWidth, this.owner.tileHeight, this.outputSink);
			tileSplitter.tile(value.copy(),this);

		}

		@Override
		public final int[] decodeRow(int offset, int skipX, int skipY, Rect rect) {
			int offsetX = skipX * this.owner.tileWidth;
			int offsetY = skipY * this.owner.tileHeight;
			// The long offset and count are narrowed to int for ScanDataReader.
			int stripOffset = (int) this.owner.stripOffsets[offset];
			int stripByteCount = (int) this.owner.stripByteCounts[offset];
			int bufferSize = BufferSizes.bufferSize(this.owner.getOptions().getPhotometric());
		
			// Opened at position 0 because the strip offset given to ScanDataReader is counted
			// from the start of the stream.
			JpegWriter2 writer = new JpegWriter2(this.dataInput.openStream(0L).getInnerStream());
			try {
					
				MarkerReader reader = new MarkerReader(writer);
				JpegDecoderState state = new JpegDecoderState(reader);
					
				state.setScanReader(
							new ScanDataReader(writer, owner.getOptions(), this.owner.tileWidth, this.owner.tileHeight,
									stripOffset, stripByteCount, new long[][] { this.owner.quantTables, this.owner.dcTables, this.owner.acTables }));

				RawDataSettings rawSettings = new RawDataSettings();
				// The buffer size derived from the photometric option picks the pixel format the
				// raw frame is decoded into.
				rawSettings.setFormat(this.selectPredictor(bufferSize));

				JpegDecoder decoder = new JpegDecoder();
				decoder.setState(state);
				decoder.setFrame(rawSettings);

				// The encoder gets the tile origin as its bounds and draws the requested rect
				// straight into outputSink.
				JpegEncoder encoder = new JpegEncoder(decoder, this.owner.valueSource);

				encoder.setOwner(this.owner);
				encoder.setBounds(new Point2(offsetX, offsetY));
				encoder.drawRow(rect.copy(), this.outputSink);
			} finally {
				if (writer != null) {
					writer.close();
				}
			}

			// Pixels reach the sink through drawRow, so nothing is returned.
			return null;
		}
		

		/**
		 * Maps 0 to 3 to grayscale, YCbCr, CMYK and YCCK, and any other value to 24-bit RGB.
		 */
		private PixelFormat selectPredictor(int predictor) {
			switch (predictor) {
			case 0:
				return PixelFormat.getGrayscale();
			case 1:
				return PixelFormat.getYCbCr();
			case 2:
				return PixelFormat.getCmyk();
			case 3:
				return PixelFormat.getYcck();
			default:
				return PixelFormat.getRgb24BppStd();
			}
		}

	}

	/**
	 * Handles untiled images by reading the embedded JPEG stream that starts at jpegOffset and
	 * painting the requested rectangle from it in one call.
	 */
	static class JpegTileLoader implements Initializer {

		private final StreamProvider dataInput;

		private final LineRenderer outputSink;

		private final JpegTiffImage owner;

		private final long jpegOffset;
		

		public JpegTileLoader(StreamProvider dataInput, LineRenderer outputSink, long jpegOffset, JpegTiffImage owner) {
			this.dataInput = dataInput;
			this.outputSink = outputSink;
			this.jpegOffset = jpegOffset;
			this.owner = owner;
		}

		@Override
		public final void init(Rect value) {
			JpegLoader loader = new JpegLoader();
			JpegImage image = null;

			try {
				// Opened at jpegOffset, so the loader sees the embedded JPEG from its start.
				StreamContainer stream = this.dataInput.openStream(jpegOffset);
				try {
					image = (JpegImage) loader.readImage(stream, null);
					int[] colors = image.readRect(value.copy());

					// The rect's top-left and bottom-right corners are passed as the two points.
					outputSink.paint(value.copy(), colors, new Point2(value.getX(), value.getY()),
							(new Point2(value.getRight(), value.getBottom())));
				} 
				catch (XmpException error) {
					// Recovery is tried only when the cause is a DecodeException with error code 1
					// and the loader found no table entries for marker -38; every other failure,
					// and a rebuild that returns null, rethrows the original error.
					if(TypeUtil.isInstance(error.getCause(), DecodeException.class))
					{
						DecodeException decodeException = TypeUtil.<DecodeException>cast(error.getCause(), DecodeException.class);
						if (decodeException.getErrorCode() == 1) {
							ObjectList tables = JpegLoader.findTable((byte) -38, loader.getTableIndex());
							if (tables == null || tables.size() == 0) {
								// The stream has no scan segment: rebuild it from the strip data and read again
								StreamContainer rebuiltStream = buildJpegStream(stream, (byte) -38, decodeException.getDetails());

								try {
									if (rebuiltStream != null) {
										// A new JpegLoader is used for the second read, separate
										// from the one whose table index was just inspected.
										image = (JpegImage) (new JpegLoader()).readImage(rebuiltStream, null);
										int[] colors = image.readRect(value.copy());

										outputSink.paint(value.copy(), colors, new Point2(value.getX(), value.getY()),
												(new Point2(value.getRight(), value.getBottom())));
										// Returning here skips the rethrow; the finally blocks
										// still close the rebuilt stream, the original stream and
										// the image.
										return;
									}
								} finally {
									if (rebuiltStream != null) {
										rebuiltStream.close();
									}

								}
							}
						}
					}
					throw error;
				} finally {
					if (stream != null) {
						stream.close();
					}
				}

				return;
			} finally {
				// image holds whichever image was read last, the rebuilt one if recovery ran.
				if (image != null) {
					image.close();
				}

			}

		}

		/**
		 * Rebuilds the data for the given marker by concatenating every strip's bytes, in strip
		 * order, after a short header holding the restart interval, then returns source combined
		 * with that data inserted at jpegLength. Returns null for any marker other than -38, or
		 * when the embedded position, length or strip arrays are missing.
		 */
		private StreamContainer buildJpegStream(StreamContainer source, byte marker,
				JpegComponent[] components) {

			MultiStream result = null;
			switch (marker) {
			case -38:
				if (this.owner.getJpegOffset() != 0 && this.owner.getJpegLength() != 0
						&& this.owner.stripOffsets != null && this.owner.stripByteCounts != null) {
					StreamContainer scanStream = new StreamContainer(new ByteStream(),
							true);
					SegmentWriter writer = new SegmentWriter(scanStream);
					// Starting at 1 means an empty or null component array still yields sampling
					// factors of 1.
					int horizontal = 1;
					int vertical = 1;
					if (components != null) {
						JpegComponent[] componentArray = components;
						int componentCount = components.length;

						for (int index = 0; index < componentCount; ++index) {
							JpegComponent component = componentArray[index];
							horizontal = MathHelper.max(component.getHorizontalSampling(), horizontal);
							vertical = MathHelper.max(component.getVerticalSampling(), vertical);
						}
					}

					// Turns the largest sampling factors into block counts: width 100 with factor
					// 2 gives ceil(100 / 16) = 7 across, and 16 rows per strip with factor 2 gives
					// 1 down, so with no restart interval set the interval becomes 7.
					horizontal = IntMath.ceilDiv(this.owner.getImageWidth(), horizontal * 8);
					vertical = IntMath.ceilDiv(this.owner.getRowsPerStrip3(), vertical * 8);
					int interval = this.owner.getRestartInterval() == 0 ? horizontal * vertical
							: this.owner.getRestartInterval();
					writer.writeBytes(new byte[0]);
					writer.writeShort(4);
					// Only the low 16 bits of the interval are written.
					writer.writeShort(interval & '\uffff');
					// Written between consecutive strips, cycling through the eight entries
					ObjectList<byte[]> stripSeparators = new ObjectList<byte[]>();
					stripSeparators.add3(new byte[] {});
					stripSeparators.add3(new byte[] {});
					stripSeparators.add3(new byte[] {});
					stripSeparators.add3(new byte[] {});
					stripSeparators.add3(new byte[] {});
					stripSeparators.add3(new byte[] {});
					stripSeparators.add3(new byte[] {});
					stripSeparators.add3(new byte[] { });
					long[] offsets = this.owner.stripOffsets;
					long[] byteCounts = this.owner.stripByteCounts;
					int separatorIndex = 0;
					int lastSeparator = 7;
					int stripCount = offsets.length;
					// Opened at 0 because strip offsets are positions from the start of the
					// stream.
					StreamContainer input = this.dataInput.openStream(0L);

					for (int strip = 0; strip < stripCount; ++strip) {
						int stripOffset = (int) offsets[strip];
						long declaredCount = byteCounts[strip];
						// Counts that are negative or beyond int range are rejected before the
						// narrowing cast below.
						if (declaredCount < 0 || declaredCount > Integer.MAX_VALUE) {
							throw new XmpException(
									StringUtil.format("Failed to read strip data. Bytes read = {0} from {1}",
											new Object[] { 0, declaredCount }),
									new SchemaException("Failed to reconstruct JPEG scan data segment"));
						}
						int byteCount = (int) declaredCount;

						// Locking the underlying value keeps setPosition and the reads together,
						// so other code locking the same object cannot move the position in
						// between.
						synchronized (input.getValue()) {
							input.setPosition(stripOffset);
							// Reads in chunks of at most 4096 bytes, so 10000 bytes arrive as
							// 4096, 4096 and 1808; a zero count allocates an empty chunk and skips
							// the loop.
							byte[] chunk = new byte[Math.min(byteCount, 4096)];
							int bytesRead = 0;
							while (bytesRead < byteCount) {
								int read = input.readInto(chunk, 0, Math.min(chunk.length, byteCount - bytesRead));
								if (read <= 0) {
									break;
								}
								// Only the bytes actually read are copied out, so a short read
								// does not write stale chunk contents.
								writer.writeBytes(Arrays.copyOf(chunk, read));
								bytesRead += read;
							}
							// A stream that ends early leaves bytesRead short and aborts the
							// rebuild.
							if (byteCount != bytesRead) {
								throw new XmpException(
										StringUtil.format("Failed to read strip data. Bytes read = {0} from {1}",
												new Object[] { bytesRead, byteCount }),
										new SchemaException("Failed to reconstruct JPEG scan data segment"));
							}
						}

						// No separator follows the last strip.
						if (strip != stripCount - 1) {
							writer.writeBytes((byte[]) stripSeparators.get2(separatorIndex));
						}

						// After entry 7 the index wraps to 0, so the ninth strip uses entry 0
						// again.
						separatorIndex = separatorIndex == lastSeparator ? 0 : separatorIndex + 1;
					}

					// Reached only when every strip was read in full.
					result = new MultiStream(source, true);
					result.insert(this.owner.jpegLength, scanStream, true);
				}
				break;
			}
			return result;
		}

	}

}
