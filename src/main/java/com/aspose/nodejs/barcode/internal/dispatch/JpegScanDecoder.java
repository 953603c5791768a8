/*
 * Turns the marker stream of a baseline or progressive JPEG into quantized coefficient blocks for
 * a band of MCU rows, and hands each finished row on as pixel planes. decodeRows clears the block
 * stores, registers onRowDecoded as a row listener and runs decodeScan. decodeScan reads markers,
 * loads Huffman and quantization tables, calls initFrame on a frame header and setupComponents on
 * a scan header, then has consumeData decode that scan. The four consume methods pull MCUs through
 * dataFilter and deduplicate each block through decodeBlock. They keep the blocks that fall inside
 * the row window [idx, originalRow] in blocksPrimary and emit a RowUpdate once a block row of that
 * window is complete. onRowDecoded converts the stored blocks of that row into byte planes and
 * emits ScanData, while the end-of-image marker emits ScanStart.
 */
package com.aspose.nodejs.barcode.internal.dispatch;

import com.aspose.nodejs.barcode.internal.jpegutil.IntMath;
import com.aspose.nodejs.barcode.internal.jpegutil.Limits;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.conversion.BlockConverter;
import com.aspose.nodejs.barcode.internal.conversion.BlockConverterFactory;
import com.aspose.nodejs.barcode.internal.codec2.BarcodeException;
import com.aspose.nodejs.barcode.internal.codec2.FormatException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.jpeg.ByteArrayUtil;
import com.aspose.nodejs.barcode.internal.jpeg.CoefficientBlock;
import com.aspose.nodejs.barcode.internal.jpeg.EntropyReader;
import com.aspose.nodejs.barcode.internal.jpeg.EntryHolder;
import com.aspose.nodejs.barcode.internal.jpeg.FrameContext;
import com.aspose.nodejs.barcode.internal.jpeg.FrameHeader;
import com.aspose.nodejs.barcode.internal.jpeg.HuffmanTable;
import com.aspose.nodejs.barcode.internal.jpeg.JpegOutputStream;
import com.aspose.nodejs.barcode.internal.jpeg.JpegSegment;
import com.aspose.nodejs.barcode.internal.jpeg.MatrixUtil;
import com.aspose.nodejs.barcode.internal.jpeg.QuantBlock;
import com.aspose.nodejs.barcode.internal.jpeg.QuantizationTable;
import com.aspose.nodejs.barcode.internal.jpeg.RestartIntervalSegment;
import com.aspose.nodejs.barcode.internal.jpeg.ScanComponent;
import com.aspose.nodejs.barcode.internal.jpeg.ScanHeader;
import com.aspose.nodejs.barcode.internal.jpeg.ShortArrays;
import com.aspose.nodejs.barcode.internal.jpeg2.HuffmanDecoder;
import com.aspose.nodejs.barcode.internal.jpeg2.HuffmanDecoderBase;
import com.aspose.nodejs.barcode.internal.jpeg2.ProgressiveDecoder;
import com.aspose.nodejs.barcode.internal.math.AsyncAction2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.Sentinel2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.nodejs.barcode.internal.upsampling.ProcessorMap;
import com.aspose.nodejs.barcode.internal.progress.ProgressTracker;
import com.aspose.nodejs.barcode.internal.reflection.SyncItemList;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class JpegScanDecoder {
	/**
	 * Maps coefficient contents to their packed form, so identical blocks share one array;
	 * decodeRows empties it.
	 */
	private Map<BlockKey, short[]> blockCache = new HashMap<BlockKey, short[]>();
	/**
	 * Holds blocks that ShortArrays.packRows could not pack, stored as trimmed plain copies; a key
	 * is looked up here only when it is absent from blockCache.
	 */
	private Map<BlockKey, short[]> fallbackBlockCache = new HashMap<BlockKey, short[]>();
	private ActiveSet<Long, short[]> rowCacheA = new ActiveSet<Long, short[]>();
	private ActiveSet<Long, short[]> rowCacheB = new ActiveSet<Long, short[]>();
	/**
	 * Set when a scan header has been read and its entropy data not yet decoded; consumeData
	 * refuses to run while it is false.
	 */
	private boolean scanPending = false;
	private int colorSpace;

	public int getColorSpace() {
		return colorSpace;
	}

	public void setColorSpace(int value) {
		colorSpace = value;
	}

	private FrameContext state;

	public FrameContext getState() {
		return state;
	}

	public void setState(FrameContext value) {
		state = value;
	}

	/**
	 * Blocks of the current row window, indexed [component][block row minus the window's first
	 * block row][block column]; each component's matrix is allocated on first use and dropped by
	 * decodeRows.
	 */
	private QuantBlock[][][] blocksPrimary;
	/**
	 * Progressive-only store for blocks of rows outside the window, so later refinement scans can
	 * reload their earlier coefficients.
	 */
	private QuantBlock[][][] blocksSecondary;
	private HuffmanDecoderBase dataFilter;

	public HuffmanDecoderBase getDataFilter() {
		return dataFilter;
	}

	public void setDataFilter(HuffmanDecoderBase value) {
		dataFilter = value;
	}

	private ProgressTracker tracker;
	private long offset;

	public long getOffset() {
		return offset;
	}

	public void setOffset(long value) {
		offset = value;
	}

	private RawDataSettings imageSource;

	public RawDataSettings getImageSource() {
		return imageSource;
	}

	public void setImageSource(RawDataSettings value) {
		imageSource = value;
	}

	private ProcessorMap blockDecoder;

	public ProcessorMap getBlockDecoder() {
		return blockDecoder;
	}

	public void setBlockDecoder(ProcessorMap value) {
		blockDecoder = value;
	}

	/**
	 * Assigned by the RowUpdateListeners initializer; emitRow sends every RowUpdate through it.
	 */
	AsyncAction2<RowUpdate> rowListener;
	/**
	 * decodeRows adds onRowDecoded here for the duration of one decode and removes it in a finally
	 * block.
	 */
	private final SyncItemList<AsyncAction2<RowUpdate>> rowListeners = new RowUpdateListeners();

	class RowUpdateListeners extends SyncItemList<AsyncAction2<RowUpdate>> {
		{
			rowListener = new RowUpdateForwarder(this);
		}
	}

	/**
	 * Built over dataListeners by the ScanDataListeners initializer; emitScanData reads this
	 * field.
	 */
	AsyncAction2<ScanData> dataListener;
	/**
	 * Listeners notified when the pixel data of a decoded row is available.
	 */
	public final SyncItemList<AsyncAction2<ScanData>> dataListeners = new ScanDataListeners();

	class ScanDataListeners extends SyncItemList<AsyncAction2<ScanData>> {
		{
			dataListener = new ScanDataForwarder(this);
		}
	}

	AsyncAction2<ScanStart> startListener;
	/**
	 * Listeners notified when the end-of-image marker is reached.
	 */
	public final SyncItemList<AsyncAction2<ScanStart>> startListeners = new ScanStartListeners();

	class ScanStartListeners extends SyncItemList<AsyncAction2<ScanStart>> {
		{
			startListener = new ScanStartForwarder(this);
		}
	}

	/**
	 * Lazily built lookup segment shared by all instances, handed to each frame through
	 * setRangeLimit.
	 */
	private static JpegSegment sharedTable;

	/**
	 * Reads the static field into a local once, builds the table on the first call and returns the
	 * cached segment afterwards.
	 */
	public static JpegSegment getSharedTable() {
		JpegSegment tmpSharedTable = sharedTable;
		if (tmpSharedTable == null) {
			sharedTable = tmpSharedTable = createSharedTable();
		}

		return tmpSharedTable;
	}

	/**
	 * Walks a whole JPEG stream with its own EntropyReader and gathers the tables of every DHT
	 * segment, skipping other segments by their length; stops at EOI or when the data runs out.
	 */
	public static HuffmanTable[] readHuffmanTables(JpegOutputStream stream) {
		EntropyReader localReader = new EntropyReader(stream);
		ObjectList<HuffmanTable> tables = new ObjectList<HuffmanTable>();
		while (localReader.hasData()) {
			int value = 0;
			int tmpOut1[] = new int[] { value };
			localReader.readUInt16(tmpOut1);
			value = tmpOut1[0];
			// Only the low byte of the 16-bit marker is compared, e.g. 0xFFD9 becomes (byte)0xD9,
			// which is -39.
			byte localMarker = (byte) value;
			// EOI
			if (localMarker == -39) {
				break;
			}
			// SOI
			if (localMarker == -40) {
				continue;
			}
			// DHT
			if (localMarker == -60) {
				tables.addRange(SystemArray.wrap(HuffmanTable.readTables(localReader)));
				continue;
			}

			value = 0;
			int tmpOut2[] = new int[] { value };
			localReader.readUInt16(tmpOut2);
			value = tmpOut2[0];
			// The length field counts its own two bytes, hence the minus 2 so that the skip ends
			// exactly at the next marker.
			localReader.skip(value - 2);
		}
		return tables.toArray(new HuffmanTable[] {});
	}

	/**
	 * Same walk as readHuffmanTables, but it collects the tables of DQT segments instead.
	 */
	public static QuantizationTable[] readQuantTables(JpegOutputStream stream) {
		EntropyReader localReader = new EntropyReader(stream);
		ObjectList<QuantizationTable> tables = new ObjectList<QuantizationTable>();
		while (localReader.hasData()) {
			int localMarker = 0;
			int tmpOut3[] = new int[] { localMarker };
			localReader.readUInt16(tmpOut3);
			localMarker = tmpOut3[0];
			byte marker = (byte) localMarker;
			// EOI
			if (marker == -39) {
				break;
			}
			// SOI
			if (marker == -40) {
				continue;
			}
			// DQT
			if (marker == -37) {
				tables.addRange(SystemArray.wrap(QuantizationTable.readTables(localReader)));
				continue;
			}

			localMarker = 0;
			int tmpOut4[] = new int[] { localMarker };
			localReader.readUInt16(tmpOut4);
			localMarker = tmpOut4[0];
			localReader.skip(localMarker - 2);
		}
		return tables.toArray(new QuantizationTable[] {});
	}

	/**
	 * Marker loop for the whole stream: idx and originalRow bound the row window to keep, endIdx
	 * is the row flagged as last, and with forceDecoding each scan's data is decoded as soon as
	 * its header has been read.
	 */
	public void decodeScan(EntropyReader reader, ImageCodec tmp, int idx, int originalRow, int endIdx,
			boolean forceDecoding) {
		scanPending = false;
		// Tables supplied with the image info are loaded first, keyed by tableInfo & 0xFF, so
		// tables defined later in the stream with the same key replace them.
		if (state.getImageInfo() != null) {
			if (state.getImageInfo().getPalette() != null) {
				for (HuffmanTable table : state.getImageInfo().getPalette()) {
					state.getHuffmanTables().put(table.tableInfo & 0xFF, table);
				}
			}

			if (state.getImageInfo().getChunks() != null) {
				for (QuantizationTable table : state.getImageInfo().getChunks()) {
					state.getQuantTables().put(table.tableInfo & 0xFF, table);
				}
			}
		}

		boolean stop = false;
		int localMarker;
		int currentRowIndex = originalRow;
		int rows = endIdx;
		// Runs until EOI, or until marker value 1 arrives with the reader empty.
		while (stop == false) {
			// Only reachable on the iteration right after an SOS; clearing scanPending returns the
			// loop to marker reading once the scan is consumed.
			if (forceDecoding && scanPending) {
				consumeData(idx, currentRowIndex, rows, tmp.copy());
				scanPending = false;
				continue;
			}

			localMarker = state.getReader().readMarker();
			switch (localMarker) {
			// SOF0, SOF1
			case -64:
			case -63: {
				// SOF0 and SOF1 are both read as type -64, so extended sequential frames take the
				// baseline path.
				state.setFrameHeader(FrameHeader.readHeader(state.getReader(), (byte) -64));
				initFrame(state);
				continue;
			}
			// SOF2
			case -62: {
				state.setFrameHeader(FrameHeader.readHeader(state.getReader(), (byte) -62));
				initFrame(state);
				continue;
			}
			// DHT
			case -60: {
				for (HuffmanTable table : HuffmanTable.readTables(state.getReader())) {
					state.getHuffmanTables().put(table.tableInfo & 0xFF, table);
				}

				continue;
			}
			// SOI
			case -40: {
				continue;
			}
			// EOI
			case -39: {
				stop = true;
				emitScanStart(new ScanStart(idx, currentRowIndex));
				continue;
			}
			// SOS
			case -38: {
				// Parsing the scan header needs the frame header, so a scan before any frame
				// cannot be read.
				state.setScanInfo(ScanHeader.readScanHeader(state.getReader(), state.getFrameHeader()));
				// Set when the scan carries fewer components than the frame or when the Adobe
				// marker flag is on.
				getState().setInterleaved(getState().getScanInfo().componentIds.length < getState().getFrameHeader()
						.getComponents().length || getState().isAdobeMarker());
				setupComponents();
				// Defers decoding to the top of the loop, where forceDecoding decides whether
				// consumeData runs.
				scanPending = true;
				continue;
			}
			// DQT
			case -37: {
				for (QuantizationTable table : QuantizationTable.readTables(state.getReader())) {
					state.getQuantTables().put(table.tableInfo & 0xFF, table);
				}

				continue;
			}
			// DNL
			case -36: {
				throw new NotSupportedException("This feature is not supported yet.");
			}
			// DRI
			case -35: {
				RestartIntervalSegment intervalSegment = RestartIntervalSegment.read(state.getReader());
				state.setRestartInterval(intervalSegment.getRestartInterval());
				continue;
			}
			// If the reader still has data, control falls through and the bytes are skipped as a
			// length-prefixed segment.
			case 1: {
				if (!state.getReader().hasData()) {
					stop = true;
					continue;
				}

				break;
			}
			default: {
				break;
			}
			}

			// skip the segment by its length field
			int len = 0;
			int tmpOut5[] = new int[] { len };
			getState().getReader().readUInt16(tmpOut5);
			len = tmpOut5[0];
			// Every unhandled marker, as well as marker value 1 while data remains, lands here and
			// is skipped by its length field.
			getState().getReader().skip(len - 2);
		}
	}

	/**
	 * Binds the decoder to a frame, picks the entropy decoder, validates components, derives
	 * per-component block sizes and resets the block stores; each SOF in decodeScan calls it.
	 */
	public void initFrame(FrameContext frame) {
		setState(frame);
		// The choice is made once per frame, so every scan of the frame is decoded by the same
		// dataFilter.
		if (getState().getFrameHeader().isProgressive()) {
			setDataFilter(new ProgressiveDecoder(getState()));
		} else {
			setDataFilter(new HuffmanDecoder(getState()));
		}

		// Rejected before any per-component array of size MAX_COMPONENTS is indexed by component.
		if (getState().getFrameHeader().getComponents().length > Limits.MAX_COMPONENTS) {
			throw new BarcodeException(StringUtil.EMPTY,
					new FormatException("Corrupted Jpeg frame component count. Cannot load image."));
		}

		for (ScanComponent component : getState().getFrameHeader().getComponents()) {
			// A zero factor would make the divisors below and the blocks per MCU zero.
			if ((component.getSamplingHigh() & 0xFF) == 0 || (component.getSamplingLow() & 0xFF) == 0) {
				throw new BarcodeException(StringUtil.EMPTY,
						new FormatException("Corrupted Jpeg component sampling factors. Cannot load image."));
			}

			// The maxima start from whatever the header already holds and grow over the frame's
			// components.
			getState().getFrameHeader().setMaxHorizontalSampling(
					MathHelper.max(component.getSamplingHigh() & 0xFF, getState().getFrameHeader().getMaxHorizontalSampling()));
			getState().getFrameHeader().setMaxVerticalSampling(MathHelper.max(component.getSamplingLow() & 0xFF,
					getState().getFrameHeader().getMaxVerticalSampling()));
		}

		for (ScanComponent component : frame.getFrameHeader().getComponents()) {
			// Block columns of the component rounded up, e.g. width 100, factor 2, maximum 2 gives
			// ceilDiv(200, 16) = 13, while a factor of 1 gives ceilDiv(100, 16) = 7.
			component.width = IntMath.ceilDiv(
					(getState().getFrameHeader().getWidth() & 0xFFFF) * (component.getSamplingHigh()
							& 0xFF),
					getState().getFrameHeader().getMaxHorizontalSampling() * 8);
			component.setHeight(IntMath.ceilDiv(
					(getState().getFrameHeader().getHeight() & 0xFFFF) * (component.getSamplingLow()
							& 0xFF),
					getState().getFrameHeader().getMaxVerticalSampling() * 8));
			int lastColumnWidth = component.width % (component.getSamplingLow() & 0xFF);
			if (lastColumnWidth == 0) {
				lastColumnWidth = component.getSamplingLow() & 0xFF;
			}

			component.setLastColumnWidth(lastColumnWidth);
			// Block rows in the final MCU row, e.g. height 13 with vertical factor 2 gives 1,
			// while an exact multiple gives the full factor instead of 0.
			int lastRowHeight = component.getHeight() % (component.getSamplingLow() & 0xFF);
			if (lastRowHeight == 0) {
				lastRowHeight = component.getSamplingLow() & 0xFF;
			}

			component.setLastRowHeight(lastRowHeight);
		}

		// Masks width and height to unsigned 16-bit values and stores 8 in scanCount,
		// spectralStart and the offsets of every component.
		copyFrameDimensions();
		finishFrame();
		frame.setRangeLimit(getSharedTable());
		// Fresh per-frame stores; the consume methods allocate each component's matrix lazily.
		blocksPrimary = new QuantBlock[Limits.MAX_COMPONENTS][][];
		blocksSecondary = new QuantBlock[Limits.MAX_COMPONENTS][][];
		setBlockDecoder(new ProcessorMap(frame.getFrameHeader(), getState().getFrameHeader().getComponents(),
				getState().getFrameHeader().getMaxHorizontalSampling(), frame.getFrameHeader().getMaxVerticalSampling()));
	}

	/**
	 * Lays out the MCU for the scan just read and resets the entropy decoder; dataFilter comes
	 * from initFrame, so a frame header must already have been read.
	 */
	public void setupComponents() {
		// A single-component scan uses one block per MCU, and its MCU columns equal the
		// component's block columns.
		if (getState().getScanInfo().componentIds.length == 1) {
			int index = findComponent(getState().getScanInfo().componentIds[0]);

			ScanComponent component = getState().getFrameHeader().getComponents()[index];
			component.setMcuWidth(1);
			component.setMcuHeight(1);
			component.setMcuBlocks(1);
			state.setMcuColumns(component.width);
			getState().getScanInfo().setMcuMembership(new int[] { index });
			getState().getScanInfo().setBlocksInMcu(1);
		} else {
			// Interleaved scans count MCU columns at the largest sampling factor, e.g. width 100
			// with maximum 2 gives 7.
			state.setMcuColumns(IntMath.ceilDiv(state.getFrameHeader().getWidth() & 0xFFFF,
					state.getFrameHeader().getMaxHorizontalSampling() * 8));
			state.getScanInfo().setBlocksInMcu(0);
			for (int i = 0; i < getState().getScanInfo().componentIds.length; i++) {
				int index = findComponent(getState().getScanInfo().componentIds[i]);
				ScanComponent component = getState().getFrameHeader().getComponents()[index];
				component.setMcuBlocks(
						(component.getSamplingHigh() & 0xFF) * (component.getSamplingLow() & 0xFF));
				component.setMcuWidth(component.getSamplingHigh() & 0xFF);
				component.setMcuHeight(component.getSamplingLow() & 0xFF);

				int j = component.getMcuBlocks();
				while (j-- > 0) {

					int offset = getState().getScanInfo().getBlocksInMcu();
					// Guards against sampling factors whose block total overflows mcuMembership,
					// e.g. factors 2x2, 1x1 and 1x1 fill six slots as [0,0,0,0,1,2].
					if (offset < 0 || offset >= getState().getScanInfo().getMcuMembership().length) {
						throw new BarcodeException(StringUtil.EMPTY,
								new FormatException("Corrupted Jpeg scan block count. Cannot load image."));
					}

					getState().getScanInfo().setBlocksInMcu(offset + 1);

					getState().getScanInfo().getMcuMembership()[offset] = index;
				}

			}

		}

		// Resets the decoder state so the new scan starts from fresh predictions.
		dataFilter.restart();
	}

	/**
	 * Computes the MCU rows of the whole image and the row stride used by the consume methods;
	 * consumeData calls it before each scan.
	 */
	public void advanceScan() {
		// E.g. height 100 with maximum vertical factor 2 gives ceilDiv(100, 16) = 7 MCU rows.
		getState().setMcuRows(IntMath.ceilDiv(getState().getFrameHeader().getHeight() & 0xFFFF,
				getState().getFrameHeader().getMaxVerticalSampling() * 8));
		// With several components the stride is 1, so block row = MCU row times the component's
		// MCU height plus the row inside the MCU.
		if (state.getScanInfo().componentIds.length > 1) {
			state.setBlockWidth(1);
		} else {
			int index = state.getScanInfo().getMcuMembership()[0];
			ScanComponent component = state.getFrameHeader().getComponents()[index];
			state.setBlockWidth(component.getSamplingLow() & 0xFF);
		}

	}

	/**
	 * Entry point for decoding the band of MCU rows idx to row, flagging col as the last; pixel
	 * output arrives through dataListeners and the end through startListeners.
	 */
	public void decodeRows(int idx, int row, int col, ImageCodec tmp) {
		// Blocks from an earlier call must not leak into this band, so caches and stores start
		// empty.
		blockCache.clear();
		fallbackBlockCache.clear();
		for (int x = 0; x < Limits.MAX_COMPONENTS; x++) {
			blocksPrimary[x] = (QuantBlock[][]) null;
			blocksSecondary[x] = (QuantBlock[][]) null;
		}

		// Rewinds the reader so decodeScan sees the stream from its start.
		getState().getReader().reset();
		AsyncAction2<RowUpdate> localListener = new AsyncAction2<RowUpdate>() {
			@Override
			public void execute(Object sender, RowUpdate rowUpdate) {
				onRowDecoded(sender, rowUpdate);
			}
		};

		// Registers onRowDecoded so every completed row is converted to pixel planes during this
		// call.
		rowListeners.addIfAbsent(localListener);
		try {
			decodeScan(getState().getReader(), tmp.copy(), idx, row, col, true);
		} finally {
			// Removed in finally so an exception does not leave the listener registered for the
			// next call.
			rowListeners.remove(localListener);
		}
	}

	/**
	 * Returns the index of the first frame component whose unsigned id equals id, throwing a
	 * format error when none matches.
	 */
	private int findComponent(int id) {
		int index = 0;
		boolean found = false;
		for (int i = 0; i < getState().getFrameHeader().getComponents().length; i++) {
			if ((getState().getFrameHeader().getComponents()[i].getComponentId() & 0xFF) == id) {
				index = i;
				found = true;
				break;
			}

		}

		if (!found) {
			throw new BarcodeException(StringUtil.EMPTY,
					new FormatException("Corrupted Jpeg scan component id definition. Cannot load image."));
		}

		return index;
	}

	/**
	 * Builds the shared lookup table: identity values, then saturated values, then zeros.
	 */
	private static JpegSegment createSharedTable() {

		JpegSegment segment = new JpegSegment();

		// 1408 zero bytes to start; after the writes below, 256..511 hold 0..255, 512..895 hold
		// 0xFF, 896..1279 are cleared, and 0..255 and 1280..1407 stay zero.
		byte[] data = new byte[1408];

		// The tag records where the identity run begins.
		int offset = 256;
		segment.setTag(offset);

		for (int j = 0; j <= 255; j++) {
			data[offset + j] = (byte) j;
		}

		offset = offset + 128;

		for (int j = 128; j < 512; j++) {
			data[offset + j] = (byte) -1;
		}

		SystemArray.clear(data, offset + 512, 384);
		segment.setData(data);
		return segment;
	}

	/**
	 * Returns a shared compact form of the block's coefficients and reports in rowIndex[0] whether
	 * it is packed (true) or a trimmed plain copy (false), so readers choose unpackRows or padTo.
	 */
	private short[] decodeBlock(CoefficientBlock block, boolean[] rowIndex) {
		rowIndex[0] = true;
		BlockKey key = new BlockKey(block.getValues());
		// A miss in both caches builds a new compact form; the BlockKey keeps the block's own
		// array, so that array must not change afterwards.
		if (blockCache.containsKey(key) == false && fallbackBlockCache.containsKey(key) == false) {
			short[][] tmpOut6 = new short[][] { (short[]) null };
			boolean tmpOut6Success = ShortArrays.packRows(block.getValues(), tmpOut6);
			boolean failed = !tmpOut6Success;
			short[] rows = tmpOut6[0];
			// When packing fails, the values are copied into a BLOCK_SIZE array, which requires
			// the block to hold no more than BLOCK_SIZE values, and trailing zeros are trimmed.
			if (failed) {
				short[] tmp = new short[Limits.BLOCK_SIZE];
				System.arraycopy(block.getValues(), 0, tmp, 0, block.getValues().length);
				tmp = ShortArrays.trimTrailingZeros(tmp);
				fallbackBlockCache.put(key, tmp);
				rowIndex[0] = false;
				return tmp;
			} else {
				blockCache.put(key, rows);
				return rows;
			}

		} else {
			// On a hit the packed cache is checked first, and only otherwise is the fallback form
			// returned with the flag cleared.
			if (blockCache.containsKey(key)) {
				return blockCache.get(key);
			}

			short[] rows = fallbackBlockCache.get(key);
			rowIndex[0] = false;
			return rows;
		}

	}

	/**
	 * Decodes the pending scan, choosing one of four paths by whether the scan has one component
	 * and whether the frame is progressive.
	 */
	private void consumeData(int idx, int originalRow, int row, ImageCodec tmp) {
		if (scanPending == false) {
			throw new BarcodeException(StringUtil.EMPTY,
					new FormatException("Cannot consume data. No data to consume."));
		}

		// Refreshes mcuRows and blockWidth, which all four paths use.
		advanceScan();
		if (state.getScanInfo().componentIds.length == 1) {
			if (getState().getFrameHeader().isProgressive()) {
				consumeSingleSplitRows(idx, originalRow, row, tmp.copy());
			} else {
				consumeSingleRows(idx, originalRow, row, tmp.copy());
			}
		} else if (getState().getFrameHeader().isProgressive()) {
			consumeSplitRows(idx, originalRow, row, tmp.copy());
		} else {
			consumeRows(idx, originalRow, row, tmp.copy());
		}

	}

	/**
	 * Baseline interleaved scan: decodes every MCU of the image in order, storing only blocks
	 * whose block row lies in the window and emitting each MCU row once all its blocks are stored.
	 */
	private void consumeRows(int idx, int originalRow, int row, ImageCodec tmp) {
		int[] componentIndices = new int[state.getScanInfo().componentIds.length];
		int[] lowerRows = new int[state.getScanInfo().componentIds.length];
		int[] upperRows = new int[state.getScanInfo().componentIds.length];
		// Window size in MCU rows, e.g. idx 2 and originalRow 3 give 2.
		int len = originalRow - idx + 1;
		long val = (long) 0;
		long[] valArray = new long[len];
		for (int k = 0; k < state.getScanInfo().componentIds.length; k++) {
			int index = findComponent(state.getScanInfo().componentIds[k]);
			componentIndices[k] = index;
			ScanComponent comp = state.getFrameHeader().getComponents()[index];
			// Each component gets vertical factor times window rows by horizontal factor times MCU
			// columns slots.
			if (blocksPrimary[index] == null) {
				blocksPrimary[index] = MatrixUtil.newStreamMatrix((comp.getSamplingLow() & 0xFF) * len,
						(comp.getSamplingHigh() & 0xFF) * state.getMcuColumns());
			}

			// Blocks needed to finish one MCU row across all scan components, e.g. factors 2x2,
			// 1x1 and 1x1 with 10 MCU columns give 40 + 10 + 10 = 60.
			val += (long) ((comp.getSamplingLow() & 0xFF) * (comp.getSamplingHigh() & 0xFF)
					* state.getMcuColumns());
			int val1 = comp.getSamplingLow() & 0xFF;
			// Inclusive block-row bounds, e.g. idx 2, originalRow 3 and factor 2 keep block rows 4
			// to 7.
			lowerRows[k] = idx * (comp.getSamplingLow() & 0xFF);
			upperRows[k] = originalRow * (comp.getSamplingLow() & 0xFF) + val1 - 1;
		}

		for (int a = 0; a < state.getMcuRows(); a++) {
			for (int b = 0; b < state.getMcuColumns(); b++) {
				// Empty blocks in MCU order, one per mcuMembership slot, for dataFilter to fill.
				EntryHolder res = new EntryHolder(state.getScanInfo().getBlocksInMcu());
				int counter = 0;
				for (int i = 0; i < componentIndices.length; i++) {
					ScanComponent component = state.getFrameHeader().getComponents()[componentIndices[i]];
					for (int blockRow = 0; blockRow < component.getMcuHeight(); blockRow++) {
						for (int blockColumn = 0; blockColumn < component.getMcuWidth(); blockColumn++) {
							CoefficientBlock block = new CoefficientBlock();
							res.getEntries()[counter] = block;
							counter++;

						}

					}

				}

				// A failed decode ends the scan early, so later rows get no RowUpdate.
				if (dataFilter.decodeBlock(res) == false) {
					return;
				}

				int index = 0;
				for (int i = 0; i < componentIndices.length; i++) {
					ScanComponent component = state.getFrameHeader().getComponents()[componentIndices[i]];
					for (int blockRow = 0; blockRow < component.getMcuHeight(); blockRow++) {
						for (int blockColumn = 0; blockColumn < component.getMcuWidth(); blockColumn++) {
							// Block row and column of this block within its component plane.
							int pos1 = a * state.getBlockWidth() * component.getMcuHeight() + blockRow;
							int pos2 = blockColumn + b * component.getMcuWidth();
							int tmpOffset = lowerRows[i];
							// Blocks outside the window are decoded but dropped; index still
							// advances so entries stay aligned.
							if (pos1 >= tmpOffset && pos1 <= upperRows[i]) {
								CoefficientBlock block = new CoefficientBlock();
								// Copies the coefficients out of the decoder's entry before
								// handing them to decodeBlock as a cache key.
								System.arraycopy(res.getEntries()[index].getValues(), 0, block.getValues(), 0,
										block.getValues().length);
								QuantBlock quantBlock = new QuantBlock();
								boolean[] tmpOut7 = new boolean[] { false };
								quantBlock.setTable(decodeBlock(block, tmpOut7));
								quantBlock.setValid(tmpOut7[0]);
								blocksPrimary[componentIndices[i]][pos1 - tmpOffset][pos2] = quantBlock;
								int block_row = (pos1 - tmpOffset) / (component.getSamplingLow() & 0xFF);
								// Counts stored blocks per MCU row, e.g. block row 5 with lower
								// bound 4 and factor 2 is counted in row 0.
								valArray[block_row] += 1;
								// Reached when the last block of the MCU row is stored; row2 is
								// then the MCU row in image terms.
								if (valArray[block_row] >= val) {
									int row2 = pos1 / (component.getSamplingLow() & 0xFF);
									// Pixel span of the row clipped to tmp, e.g. scanSize 16, y
									// 20, bottom 70: row 1 gives 20 with 12 lines, row 2 gives 32
									// with 16, last row 4 gives 64 with 6.
									int scanSize = 8 * getState().getFrameHeader().getMaxVerticalSampling();
									int startingLine = tmp.getY() / scanSize;
									int offset = row2 == startingLine ? tmp.getY() : row2 * scanSize;
									int size = scanSize;
									if (row2 == row) {
										if (row2 == startingLine) {
											size = tmp.getBottom() - tmp.getY();
										} else {
											size = tmp.getBottom() - row2 * scanSize;
										}
									} else if (row2 == startingLine) {
										size = (row2 + 1) * scanSize - tmp.getY();
									}

									ImageCodec scanInfo = new ImageCodec(tmp.getX(), offset, tmp.getWidth(),
											size);
									// The lastRow flag is set when row2 equals the row passed in.
									emitRow(new RowUpdate(row2, lowerRows, row2 == row, scanInfo.copy()));
								}

								index++;

							} else {
								index++;

							}

						}

					}

				}

			}

		}

	}

	/**
	 * Progressive interleaved scan: like consumeRows, but before each MCU the earlier coefficients
	 * are reloaded so a refinement pass builds on them, and every block is stored back afterwards.
	 */
	private void consumeSplitRows(int idx, int originalRow, int row, ImageCodec tmp) {
		int[] componentIndices = new int[state.getScanInfo().componentIds.length];
		int[] lowerRows = new int[state.getScanInfo().componentIds.length];
		int[] upperRows = new int[state.getScanInfo().componentIds.length];
		int[] lowerStarts = new int[state.getScanInfo().componentIds.length];
		int[] lowerEdges = new int[state.getScanInfo().componentIds.length];
		int[] upperEdges = new int[state.getScanInfo().componentIds.length];
		int[] lastRows = new int[state.getScanInfo().componentIds.length];
		int len = originalRow - idx + 1;
		long val = (long) 0;
		long[] valArray = new long[len];
		for (int k = 0; k < state.getScanInfo().componentIds.length; k++) {
			int index = findComponent(state.getScanInfo().componentIds[k]);
			componentIndices[k] = index;
			ScanComponent comp = state.getFrameHeader().getComponents()[index];
			if (blocksPrimary[index] == null) {
				blocksPrimary[index] = MatrixUtil.newStreamMatrix((comp.getSamplingLow() & 0xFF) * len,
						(comp.getSamplingHigh() & 0xFF) * state.getMcuColumns());
			}

			// blocks outside the current row range are kept in the secondary store
			if (blocksSecondary[index] == null) {
				// Sized for the MCU rows left outside the window.
				blocksSecondary[index] = MatrixUtil.newStreamMatrix(
						(comp.getSamplingLow() & 0xFF) * (state.getMcuRows() - len),
						(comp.getSamplingHigh() & 0xFF) * state.getMcuColumns());
			}

			val += (long) ((comp.getSamplingLow() & 0xFF) * (comp.getSamplingHigh() & 0xFF)
					* state.getMcuColumns());
			int val1 = comp.getSamplingLow() & 0xFF;
			lowerRows[k] = idx * (comp.getSamplingLow() & 0xFF);
			upperRows[k] = originalRow * (comp.getSamplingLow() & 0xFF) + val1 - 1;
			// Edges one block row beyond each end of the window, unless the window already touches
			// the first row or the last row of the band.
			lowerEdges[k] = lowerRows[k] > 0 ? lowerRows[k] - 1 : lowerRows[k];
			upperEdges[k] = upperRows[k] < row * (comp.getSamplingLow() & 0xFF) + val1 - 1 ? upperRows[k] + 1
					: upperRows[k];
			lastRows[k] = row * (comp.getSamplingLow() & 0xFF) + val1 - 1;
		}

		for (int a = 0; a < state.getMcuRows(); a++) {
			for (int b = 0; b < state.getMcuColumns(); b++) {
				EntryHolder res = new EntryHolder(state.getScanInfo().getBlocksInMcu());
				int counter = 0;
				for (int i = 0; i < componentIndices.length; i++) {
					ScanComponent component = state.getFrameHeader().getComponents()[componentIndices[i]];
					for (int blockRow = 0; blockRow < component.getMcuHeight(); blockRow++) {
						for (int blockColumn = 0; blockColumn < component.getMcuWidth(); blockColumn++) {
							int pos1 = a * state.getBlockWidth() * component.getMcuHeight() + blockRow;
							int pos2 = blockColumn + b * component.getMcuWidth();
							int val4 = lowerRows[i];
							CoefficientBlock block = new CoefficientBlock();
							// Rows in the window reload from blocksPrimary; a null slot leaves the
							// new block empty, as on the first scan.
							if (pos1 >= val4 && pos1 <= upperRows[i]) {
								if (blocksPrimary[componentIndices[i]][pos1 - val4][pos2] != null) {
									short[] tmp2 = null;
									// Valid marks the packed form, otherwise the stored trimmed
									// array is padded back to BLOCK_SIZE.
									if (blocksPrimary[componentIndices[i]][pos1 - val4][pos2].getValid()) {
										short[][] tmpOut9 = new short[][] { tmp2 };
										ShortArrays.unpackRows(
												blocksPrimary[componentIndices[i]][pos1 - val4][pos2].getTable(),
												tmpOut9);
										tmp2 = tmpOut9[0];
									} else {
										tmp2 = ShortArrays.padTo(
												blocksPrimary[componentIndices[i]][pos1 - val4][pos2].getTable(),
												Limits.BLOCK_SIZE);
									}

									block.setValues(tmp2);
								}

							} else {
								// Rows up to the lower edge index from lowerStarts, which stays
								// zero, so they use their own row number; rows above the window
								// are shifted down by upperEdges minus lowerEdges.
								int lower_bound = pos1 <= lowerEdges[i] ? lowerStarts[i] : upperEdges[i];
								int index_offset = pos1 <= lowerEdges[i] ? pos1 - lower_bound
										: pos1 - lower_bound + lowerEdges[i];
								if (blocksSecondary[componentIndices[i]][index_offset][pos2] != null) {
									short[] tmp2 = null;
									if (blocksSecondary[componentIndices[i]][index_offset][pos2].getValid()) {
										short[][] tmpOut10 = new short[][] { tmp2 };
										ShortArrays.unpackRows(
												blocksSecondary[componentIndices[i]][index_offset][pos2].getTable(),
												tmpOut10);
										tmp2 = tmpOut10[0];
									} else {
										tmp2 = ShortArrays.padTo(
												blocksSecondary[componentIndices[i]][index_offset][pos2].getTable(),
												Limits.BLOCK_SIZE);
									}

									block.setValues(tmp2);
								}

							}

							res.getEntries()[counter] = block;
							counter++;

						}

					}

				}

				// An early return leaves blocks of undecoded MCUs as they were in both stores.
				if (dataFilter.decodeBlock(res) == false) {
					return;
				}

				int index = 0;
				for (int i = 0; i < componentIndices.length; i++) {
					ScanComponent component = state.getFrameHeader().getComponents()[componentIndices[i]];
					for (int blockRow = 0; blockRow < component.getMcuHeight(); blockRow++) {
						for (int blockColumn = 0; blockColumn < component.getMcuWidth(); blockColumn++) {
							int pos1 = a * state.getBlockWidth() * component.getMcuHeight() + blockRow;
							int pos2 = blockColumn + b * component.getMcuWidth();
							int val4 = lowerRows[i];
							CoefficientBlock block = new CoefficientBlock();
							System.arraycopy(res.getEntries()[index].getValues(), 0, block.getValues(), 0,
									block.getValues().length);
							boolean isValid = false;
							QuantBlock quantBlock = new QuantBlock();
							boolean[] tmpOut11 = new boolean[] { isValid };
							quantBlock.setTable(decodeBlock(block, tmpOut11));
							quantBlock.setValid(tmpOut11[0]);
							// Window blocks update the primary store and count toward row
							// completion, emitting a RowUpdate as in consumeRows.
							if (pos1 >= val4 && pos1 <= upperRows[i]) {
								blocksPrimary[componentIndices[i]][pos1 - val4][pos2] = quantBlock;
								int block_row = (pos1 - val4) / (component.getSamplingLow() & 0xFF);
								valArray[block_row] += 1;
								if (valArray[block_row] >= val) {
									int row2 = pos1 / (component.getSamplingLow() & 0xFF);
									int scanSize = 8 * getState().getFrameHeader().getMaxVerticalSampling();
									int startingLine = tmp.getY() / scanSize;
									int offset = row2 == startingLine ? tmp.getY() : row2 * scanSize;
									int size = scanSize;
									if (row2 == row) {
										if (row2 == startingLine) {
											size = tmp.getBottom() - tmp.getY();
										} else {
											size = tmp.getBottom() - row2 * scanSize;
										}
									} else if (row2 == startingLine) {
										size = (row2 + 1) * scanSize - tmp.getY();
									}

									ImageCodec scanInfo = new ImageCodec(tmp.getX(), offset, tmp.getWidth(),
											size);
									emitRow(new RowUpdate(row2, lowerRows, row2 == row, scanInfo.copy()));
								}

								index++;

							} else {
								// Blocks outside the window are saved under the same secondary
								// index used when they were reloaded.
								int lower_bound = pos1 <= lowerEdges[i] ? lowerStarts[i] : upperEdges[i];
								int index_offset = pos1 <= lowerEdges[i] ? pos1 - lower_bound
										: pos1 - lower_bound + lowerEdges[i];
								blocksSecondary[componentIndices[i]][index_offset][pos2] = quantBlock;
								index++;

							}

						}

					}

				}

			}

		}

	}

	/**
	 * Baseline scan of one component: walks that component's blocks row by row, storing blocks in
	 * the window and emitting a row once its expected block count is reached.
	 */
	private void consumeSingleRows(int idx, int originalRow, int row, ImageCodec tmp) {
		int[] componentIndices = new int[state.getFrameHeader().getComponents().length];
		int[] lowerRows = new int[state.getFrameHeader().getComponents().length];
		int scan_index = state.getScanInfo().getMcuMembership()[0];
		int scan_component = 0;
		for (int k = 0; k < state.getFrameHeader().getComponents().length; k++) {
			componentIndices[k] = k;
			if (k == scan_index) {
				scan_component = k;
			}

			// Every component gets its own lower bound so onRowDecoded can locate rows of the
			// other components.
			lowerRows[k] = idx * (state.getFrameHeader().getComponents()[k].getSamplingLow() & 0xFF);
		}

		int len = originalRow - idx + 1;
		long[] valArray2 = new long[len];
		long[] valArray = new long[len];
		ScanComponent component = state.getFrameHeader().getComponents()[scan_index];
		// Expected blocks per window row: factor times block columns, except the last row, which
		// uses lastRowHeight, e.g. 1 x 13 instead of 2 x 13.
		for (int p = idx; p <= originalRow; p++) {
			valArray2[p - idx] = p == row ? (long) (component.getLastRowHeight() * component.width)
					: (component.getSamplingLow() & 0xFF) * component.width;
		}

		if (blocksPrimary[scan_index] == null) {
			blocksPrimary[scan_index] = MatrixUtil.newStreamMatrix((component.getSamplingLow() & 0xFF) * len,
					(component.getSamplingHigh() & 0xFF) * state.getMcuColumns());
		}

		int val1 = component.getSamplingLow() & 0xFF;
		lowerRows[scan_component] = idx * (component.getSamplingLow() & 0xFF);
		int val3 = originalRow * (component.getSamplingLow() & 0xFF) + val1 - 1;
		// Non-interleaved data covers only this component's own block grid, using its width and
		// height in blocks.
		for (int l = 0; l < component.getHeight(); l++) {
			for (int k = 0; k < component.width; k++) {
				EntryHolder res = new EntryHolder(1);
				int pos1 = l;
				int pos2 = k;
				CoefficientBlock block = new CoefficientBlock();
				res.getEntries()[0] = block;
				// Its result is not checked here, so every block of the grid is visited.
				dataFilter.decodeBlock(res);
				if (pos1 >= lowerRows[scan_component] && pos1 <= val3) {
					CoefficientBlock block1 = new CoefficientBlock();
					System.arraycopy(res.getEntries()[0].getValues(), 0, block1.getValues(), 0,
							block1.getValues().length);
					boolean isValid = false;
					QuantBlock quantBlock = new QuantBlock();
					boolean[] tmpOut12 = new boolean[] { isValid };
					quantBlock.setTable(decodeBlock(block1, tmpOut12));
					quantBlock.setValid(tmpOut12[0]);
					blocksPrimary[scan_index][pos1 - lowerRows[scan_component]][pos2] = quantBlock;
					int block_row = (pos1 - lowerRows[scan_component]) / (component.getSamplingLow() & 0xFF);
					valArray[block_row] += 1;
					// Compares against the per-row expectation instead of one total, because the
					// last row may hold fewer blocks.
					if (valArray[block_row] >= valArray2[block_row]) {
						int row2 = pos1 / (component.getSamplingLow() & 0xFF);
						int scanSize = 8 * getState().getFrameHeader().getMaxVerticalSampling();
						int startingLine = tmp.getY() / scanSize;
						int offset = row2 == startingLine ? tmp.getY() : row2 * scanSize;
						int size = scanSize;
						if (row2 == row) {
							if (row2 == startingLine) {
								size = tmp.getBottom() - tmp.getY();
							} else {
								size = tmp.getBottom() - row2 * scanSize;
							}
						} else if (row2 == startingLine) {
							size = (row2 + 1) * scanSize - tmp.getY();
						}

						ImageCodec scanInfo = new ImageCodec(tmp.getX(), offset, tmp.getWidth(), size);
						emitRow(new RowUpdate(row2, lowerRows, row2 == row, scanInfo.copy()));
					}

				}

			}

		}

	}

	/**
	 * Progressive scan of one component: reloads each block's earlier coefficients from the
	 * primary or secondary store, decodes the refinement, then stores the block back.
	 */
	private void consumeSingleSplitRows(int idx, int originalRow, int row, ImageCodec tmp) {
		int[] componentIndices = new int[state.getFrameHeader().getComponents().length];
		int[] lowerRows = new int[state.getFrameHeader().getComponents().length];
		int scan_index = state.getScanInfo().getMcuMembership()[0];
		int scan_component = 0;
		for (int k = 0; k < state.getFrameHeader().getComponents().length; k++) {
			componentIndices[k] = k;
			if (k == scan_index) {
				scan_component = k;
			}

			lowerRows[k] = idx * (state.getFrameHeader().getComponents()[k].getSamplingLow() & 0xFF);
		}

		int len = originalRow - idx + 1;
		long[] valArray2 = new long[len];
		long[] valArray = new long[len];
		ScanComponent component = state.getFrameHeader().getComponents()[scan_index];
		for (int p = idx; p <= originalRow; p++) {
			valArray2[p - idx] = p == row ? (long) (component.getLastRowHeight() * component.width)
					: (component.getSamplingLow() & 0xFF) * component.width;
		}

		if (blocksPrimary[scan_index] == null) {
			blocksPrimary[scan_index] = MatrixUtil.newStreamMatrix((component.getSamplingLow() & 0xFF) * len,
					(component.getSamplingHigh() & 0xFF) * state.getMcuColumns());
		}

		// blocks outside the current row range are kept in the secondary store
		if (blocksSecondary[scan_index] == null) {
			// Sized for the block rows of this band that lie outside the window.
			blocksSecondary[scan_index] = MatrixUtil.newStreamMatrix(
					(component.getSamplingLow() & 0xFF) * (row + 1 - len),
					(component.getSamplingHigh() & 0xFF) * state.getMcuColumns());
		}

		int val1 = component.getSamplingLow() & 0xFF;
		lowerRows[scan_component] = idx * (component.getSamplingLow() & 0xFF);
		int val3 = originalRow * (component.getSamplingLow() & 0xFF) + val1 - 1;
		int lowerStart = 0;
		// Edges one block row outside the window, clamped at row 0 and at the last row of the
		// band.
		int lowerEdge = lowerRows[scan_component] > 0 ? lowerRows[scan_component] - 1 : lowerRows[scan_component];
		int upperEdge = val3 < row * (component.getSamplingLow() & 0xFF) + val1 - 1 ? val3 + 1 : val3;
		int lastRow = row * (component.getSamplingLow() & 0xFF) + val1 - 1;
		for (int l = 0; l < component.getHeight(); l++) {
			for (int k = 0; k < component.width; k++) {
				EntryHolder res = new EntryHolder(1);
				int pos1 = l;
				int pos2 = k;
				CoefficientBlock block = new CoefficientBlock();
				// Window rows reload from blocksPrimary, other rows from blocksSecondary; empty
				// slots give an all-new block.
				if (pos1 >= lowerRows[scan_component] && pos1 <= val3) {
					if (blocksPrimary[scan_index][pos1 - lowerRows[scan_component]][pos2] != null) {
						short[] samples = null;
						if (blocksPrimary[scan_index][pos1 - lowerRows[scan_component]][pos2].getValid()) {
							short[][] tmpOut13 = new short[][] { samples };
							ShortArrays.unpackRows(
									blocksPrimary[scan_index][pos1 - lowerRows[scan_component]][pos2].getTable(),
									tmpOut13);
							samples = tmpOut13[0];
						} else {
							samples = ShortArrays.padTo(
									blocksPrimary[scan_index][pos1 - lowerRows[scan_component]][pos2].getTable(),
									Limits.BLOCK_SIZE);
						}

						block.setValues(samples);
					}

				} else {
					// Rows at or below lowerEdge use their own number; rows above are shifted by
					// upperEdge minus lowerEdge.
					int po1 = pos1 <= lowerEdge ? lowerStart : upperEdge;
					int po2 = pos1 <= lowerEdge ? pos1 - po1 : pos1 - po1 + lowerEdge;
					if (blocksSecondary[scan_index][po2][pos2] != null) {
						short[] samples = null;
						if (blocksSecondary[scan_index][po2][pos2].getValid()) {
							short[][] tmpOut14 = new short[][] { samples };
							ShortArrays.unpackRows(blocksSecondary[scan_index][po2][pos2].getTable(), tmpOut14);
							samples = tmpOut14[0];
						} else {
							samples = ShortArrays.padTo(blocksSecondary[scan_index][po2][pos2].getTable(),
									Limits.BLOCK_SIZE);
						}

						block.setValues(samples);
					}

				}

				res.getEntries()[0] = block;
				// Decodes on top of the reloaded coefficients, so the refinement adds to earlier
				// scans.
				dataFilter.decodeBlock(res);
				CoefficientBlock block1 = new CoefficientBlock();
				System.arraycopy(res.getEntries()[0].getValues(), 0, block1.getValues(), 0,
						block1.getValues().length);
				boolean isValid = false;
				QuantBlock quantBlock = new QuantBlock();
				boolean[] tmpOut15 = new boolean[] { isValid };
				quantBlock.setTable(decodeBlock(block1, tmpOut15));
				quantBlock.setValid(tmpOut15[0]);
				// Storing and emitting follow consumeSingleRows; blocks outside the window go back
				// to the secondary slot they were read from.
				if (pos1 >= lowerRows[scan_component] && pos1 <= val3) {
					blocksPrimary[scan_index][pos1 - lowerRows[scan_component]][pos2] = quantBlock;
					int block_row = (pos1 - lowerRows[scan_component]) / (component.getSamplingLow() & 0xFF);
					valArray[block_row] += 1;
					if (valArray[block_row] >= valArray2[block_row]) {
						int row2 = pos1 / (component.getSamplingLow() & 0xFF);
						int scanSize = 8 * getState().getFrameHeader().getMaxVerticalSampling();
						int startingLine = tmp.getY() / scanSize;
						int offset = row2 == startingLine ? tmp.getY() : row2 * scanSize;
						int size = scanSize;
						if (row2 == row) {
							if (row2 == startingLine) {
								size = tmp.getBottom() - tmp.getY();
							} else {
								size = tmp.getBottom() - row2 * scanSize;
							}
						} else if (row2 == startingLine) {
							size = (row2 + 1) * scanSize - tmp.getY();
						}

						ImageCodec scanInfo = new ImageCodec(tmp.getX(), offset, tmp.getWidth(), size);
						emitRow(new RowUpdate(row2, lowerRows, row2 == row, scanInfo.copy()));
					}

				} else {
					int po2 = pos1 <= lowerEdge ? lowerStart : upperEdge;
					int po3 = pos1 <= lowerEdge ? pos1 - po2 : pos1 - po2 + lowerEdge;
					blocksSecondary[scan_index][po3][pos2] = quantBlock;
				}

			}

		}

	}

	/**
	 * Copies the listener into a local so the null check and the call see the same object.
	 */
	private void emitRow(RowUpdate rowUpdate) {
		AsyncAction2<RowUpdate> tmpRowListener = rowListener;
		if (tmpRowListener != null) {
			tmpRowListener.execute(this, rowUpdate);
		}

	}

	/**
	 * Converts all stored blocks of one MCU row into per-component byte planes and emits them as
	 * ScanData; it returns without emitting if a needed block is missing.
	 */
	private void onRowDecoded(Object sender, RowUpdate rowUpdate) {
		tracker = new ProgressTracker(getState());
		byte[][] data = new byte[Limits.MAX_COMPONENTS][];
		// Plane stride is the width rounded up to whole MCUs, e.g. width 100 with maximum 2 gives
		// 112, and a plane has 8 times the maximum vertical factor lines, so 112 x 16 = 1792
		// bytes.
		int subBlockSize = IntMath.alignUp(getState().getFrameHeader().getWidth() & 0xFFFF,
				8 * getState().getFrameHeader().getMaxHorizontalSampling());
		int x = 8 * getState().getFrameHeader().getMaxVerticalSampling();
		for (int i = 0; i < getState().getFrameHeader().getComponents().length; i++) {
			data[i] = new byte[subBlockSize * x];
		}

		for (int i = 0; i < getState().getFrameHeader().getComponents().length; i++) {
			// A component beyond the counts carried in the update stops the conversion and nothing
			// is emitted.
			if (i >= rowUpdate.getLowerRows().length) {

				return;
			}

			ScanComponent component = getState().getFrameHeader().getComponents()[i];
			BlockConverter converter = BlockConverterFactory.forComponent(state, component);
			int vertical_samples = component.getSamplingLow() & 0xFF;
			int current_row = rowUpdate.getRow() * (component.getSamplingLow() & 0xFF);
			for (int r = 0; r < vertical_samples; r++) {
				// Converts the image block row into a row of blocksPrimary by subtracting that
				// component's window start.
				int row = current_row + r - rowUpdate.getLowerRows()[i];
				if (row >= component.getHeight()) {
					break;
				}

				for (int c = 0; c < component.width; c++) {
					// A missing block means the row is not ready for this component, so no
					// ScanData is emitted.
					if (blocksPrimary[i] == null || blocksPrimary[i][row] == null || blocksPrimary[i][row][c] == null) {

						return;
					}

					short[] samples = null;
					// Restores the full coefficient array from whichever compact form decodeBlock
					// chose.
					if (blocksPrimary[i][row][c].getValid()) {
						short[][] tmpOut16 = new short[][] { samples };
						ShortArrays.unpackRows(blocksPrimary[i][row][c].getTable(), tmpOut16);
						samples = tmpOut16[0];
					} else {
						samples = ShortArrays.padTo(blocksPrimary[i][row][c].getTable(), Limits.BLOCK_SIZE);
					}

					// The converter chosen for the component turns the coefficients into samples
					// using its quantization table id, reshaped into square rows of bytes.
					byte[][] converted = MatrixUtil
							.toSquareMatrix(converter.convert(samples, component.getQuantTableId() & 0xFF));

					int offset1 = 8 * c;
					int offset2 = 8 * r;

					// Line b of block (r, c) lands at (8r + b) * stride + 8c, e.g. r 1, b 3, c 2
					// with stride 112 gives 1248.
					for (int b = 0; b < converted.length; b++) {
						ByteArrayUtil.copyBytes(converted[b], 0, data[i], (offset2 + b) * subBlockSize + offset1,
								converted[b].length);
					}

				}

			}

		}

		// The planes are passed on as they are, with a copy of the row's pixel rectangle and the
		// MCU row number.
		emitScanData(new ScanData(data, rowUpdate.getFrameInfo().copy(), rowUpdate.getRow()));
	}

	/**
	 * Same local-copy pattern as emitRow, for the data listener.
	 */
	private void emitScanData(ScanData scanData) {
		AsyncAction2<ScanData> tmpDataListener = dataListener;
		if (tmpDataListener != null) {
			tmpDataListener.execute(this, scanData);
		}

	}

	/**
	 * Same local-copy pattern, for the end-of-image listener.
	 */
	private void emitScanStart(ScanStart scanStart) {
		AsyncAction2<ScanStart> tmpStartListener = startListener;
		if (tmpStartListener != null) {
			tmpStartListener.execute(this, scanStart);
		}

	}

	/**
	 * Writes the masked dimensions back into the same header and gives every component the
	 * header's scanCount and spectralStart as its offsets.
	 */
	private void copyFrameDimensions() {
		FrameHeader frameHeader = getState().getFrameHeader();
		frameHeader.setWidth(getState().getFrameHeader().getWidth() & 0xFFFF);
		frameHeader.setHeight(getState().getFrameHeader().getHeight() & 0xFFFF);
		frameHeader.scanCount = 8;
		frameHeader.spectralStart = 8;
		for (ScanComponent component : state.getFrameHeader().getComponents()) {
			component.offsetX = frameHeader.scanCount;
			component.offsetY = frameHeader.spectralStart;
		}

	}

	private void finishFrame() {
	}

	/**
	 * Sent at end of image with the band's first MCU row and the window's last row.
	 */
	public static class ScanStart extends Sentinel2 {
		private int startLine;

		public int getStartLine() {
			return startLine;
		}

		private void setStartLine(int tmp) {
			startLine = tmp;
		}

		private int endLine;

		public int getEndLine() {
			return endLine;
		}

		private void setEndLine(int tmp) {
			endLine = tmp;
		}

		public ScanStart(int start, int end) {
			setStartLine(start);
			setEndLine(end);
		}
	}

	/**
	 * Payload for dataListeners: one byte plane per component, the pixel rectangle of the row and
	 * the MCU row number.
	 */
	public static class ScanData extends Sentinel2 {
		private byte[][] samples;

		public byte[][] getSamples() {
			return samples;
		}

		private void setSamples(byte[][] tmp) {
			samples = tmp;
		}
		/**
		 * Stored and returned as copies, so callers cannot change the event's rectangle.
		 */
		private ImageCodec frameInfo = new ImageCodec();

		public ImageCodec getFrameInfo() {
			return frameInfo.copy();
		}

		private void setFrameInfo(ImageCodec tmp) {
			frameInfo = tmp.copy();
		}

		private int scanIndex;

		public int getScanIndex() {
			return scanIndex;
		}

		private void setScanIndex(int tmp) {
			scanIndex = tmp;
		}

		public ScanData(byte[][] tmp1, ImageCodec tmp2, int idx) {
			setSamples(tmp1);
			setFrameInfo(
					new ImageCodec(tmp2.getX(), tmp2.getY(), tmp2.getWidth(), tmp2.getHeight()));
			setScanIndex(idx);
		}
	}

	/**
	 * Internal event linking the consume methods to onRowDecoded: the MCU row, each component's
	 * window start, the last-row flag and the pixel rectangle.
	 */
	static class RowUpdate extends Sentinel2 {
		private int row;

		public int getRow() {
			return row;
		}

		private void setRow(int tmp) {
			row = tmp;
		}

		private int[] lowerRows;

		public int[] getLowerRows() {
			return lowerRows;
		}

		private void setLowerRows(int[] tmp) {
			lowerRows = tmp;
		}

		private boolean lastRow;

		public boolean isLastRow() {
			return lastRow;
		}

		private void setLastRow(boolean tmp) {
			lastRow = tmp;
		}
		private ImageCodec frameInfo = new ImageCodec();

		public ImageCodec getFrameInfo() {
			return frameInfo.copy();
		}

		private void setFrameInfo(ImageCodec tmp) {
			frameInfo = tmp.copy();
		}

		public RowUpdate(int row, int[] lowerRows, boolean lastRow, ImageCodec frameInfo) {
			// Null is rejected because onRowDecoded reads its length and entries.
			if (lowerRows == null) {
				throw new ArgumentNullException("lowerRows");
			}

			setRow(row);
			// Copied so a later change to the caller's array does not alter this event.
			setLowerRows(new int[lowerRows.length]);
			System.arraycopy(lowerRows, 0, getLowerRows(), 0, lowerRows.length);
			setLastRow(lastRow);
			setFrameInfo(new ImageCodec(frameInfo.getX(), frameInfo.getY(),
					frameInfo.getWidth(), frameInfo.getHeight()));
		}
	}

	/**
	 * Content-based map key for coefficient arrays, so equal blocks hit the same cache entry.
	 */
	private static class BlockKey {
		private short[] data;
		private final int hash;

		public BlockKey(short[] dataArray) {
			data = dataArray;
			// Hash is taken once from the contents; the array is kept by reference, so it must not
			// change while it is a key.
			hash = Arrays.hashCode(dataArray);
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o == null || getClass() != o.getClass()) {
				return false;
			}
			BlockKey blockKey = (BlockKey) o;
			// Equality compares element by element, matching the content-based hash.
			return Arrays.equals(data, blockKey.data);
		}

		@Override
		public int hashCode() {
			return hash;
		}
	}
}
