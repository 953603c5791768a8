/*
 * Encodes planes of short samples, one per frame component and reached through getPlanes, as a
 * single predictive Huffman-coded scan. A constructor builds a JpegScanState describing the frame
 * and scan plan, sizes the planes from it and records the final output writer. decode then
 * computes predictor residuals, lays out MCUs and counts symbols to build Huffman tables. It
 * writes tables, scan header and coded residuals into a per-scan memory buffer, then copies that
 * buffer to the output. Four per-scan lists share one index: memory stream, JpegWriter2 over it,
 * BitWriter2 over that, and the HuffmanEncoder bound to it. releaseResources disposes the buffers
 * and nulls all state, so decode cannot follow it.
 */
package com.aspose.nodejs.barcode.internal.jpeg5;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.jpeg6.HuffmanEncoder;
import com.aspose.nodejs.barcode.internal.imaging2.AbstractOptions;
import com.aspose.nodejs.barcode.internal.imaging2.StreamCache;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.imaging2.StreamCopier;
import com.aspose.nodejs.barcode.internal.jpeg4.BitWriter2;
import com.aspose.nodejs.barcode.internal.jpeg4.HuffmanTable;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegScanState;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegWriter2;
import com.aspose.nodejs.barcode.internal.jpeg4.ScanHeader;
import com.aspose.nodejs.barcode.internal.jpeg4.SymbolTable;
import com.aspose.nodejs.barcode.internal.jpegutil.IntMath;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.options.ImageOptions;
import com.aspose.nodejs.barcode.internal.options.MultiPageOptions;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.resample.Resampler;
import com.aspose.nodejs.barcode.internal.resample.ResamplerFactory;

public class PngScanlineDecoder extends AbstractOptions {
	/**
	 * Copy of the constructor's region; initState sizes the frame from its width and height.
	 */
	private Rect registry = new Rect();
	private JpegScanState state;
	/**
	 * One sample array per frame component, each outputSize * blockSize entries long, indexed by
	 * component position.
	 */
	private short[][] planes;
	private ObjectList<HuffmanEncoder> scanWriters = new ObjectList<HuffmanEncoder>();
	private ObjectList<JpegWriter2> scanStreams = new ObjectList<JpegWriter2>();
	private ObjectList<StreamContainer> byteSources = new ObjectList<StreamContainer>();
	private ObjectList<BitWriter2> streamHandles = new ObjectList<BitWriter2>();
	public PngScanlineDecoder(Rect region, ImageOptions opts, JpegWriter2 outputStream) {
		region.copyTo(registry);
		// The header must be read before allocatePlanes, which sizes the planes from the state
		// this creates.
		readHeader(opts);
		allocatePlanes();
		// The final destination; flushStreams gets it back through getScanDecoder().getOutput()
		// and casts it to JpegWriter2.
		state.setScanDecoder(new BitWriter2(outputStream));
	}

	PngScanlineDecoder(Rect region, ImageOptions opts, SymbolTable imageFrame,
			ObjectList<ScanHeader> scanHeaders, JpegWriter2 outputStream) {
		region.copyTo(registry);
		// Uses a prepared frame and scan list instead of deriving them from the options.
		initState(opts, imageFrame, scanHeaders);
		allocatePlanes();
		state.setScanDecoder(new BitWriter2(outputStream));
	}
	public final JpegScanState getState() {
		return state;
	}
	public final short[][] getPlanes() {
		return planes;
	}
	public final void decode(JpegWriter2 output) {
		state.currentScan = 0;
		ScanHeader currentScanHeader = state.getScanHeaders().get2(state.currentScan);
		// True for any scan with more than one component. Such scans are resampled first and
		// encoded MCU by MCU, while a single component is encoded sample by sample.
		boolean subsampling = currentScanHeader.componentIds.length > 1;

		if (subsampling)
			unpackSamples(new ResamplerFactory(state));

		short[][] differences = computePredictionResiduals();
		configureLayout(differences);

		HuffmanTable[] tables = buildHuffmanTables(differences);
		// Each built table replaces the null placeholder that initDcTables stored under its
		// tableInfo key.
		for (HuffmanTable table : tables)
			state.getDcTables().put(Byte.valueOf(table.tableInfo), table);

		BitWriter2 targetBitWriter = (BitWriter2) streamHandles.get2(state.currentScan);
		// Selected page 0 writes both tables and scan data, 2 writes only the tables, and 1 writes
		// only the scan header and data. Any other value writes neither, though the buffers are
		// still flushed.
		if (state.getQuantizer().getSelectedPage() == 0 || state.getQuantizer().getSelectedPage() == 2)
			for (HuffmanTable table : tables)
				HuffmanTable.writeTables(targetBitWriter.getOutput(), new HuffmanTable[] { table });
		if (state.getQuantizer().getSelectedPage() == 0 || state.getQuantizer().getSelectedPage() == 1) {
			HuffmanEncoder huffmanEncoder = (HuffmanEncoder) scanWriters.get2(state.currentScan);
			huffmanEncoder.buildLookup();
			ScanHeader.writeScanHeader(
					scanStreams.get2(state.currentScan),
					getState().getFrame(),
					currentScanHeader);

			if (subsampling) {
				// blockWidth counts MCU rows (region height over the largest vertical sampling)
				// and blockHeight counts MCU columns (region width over the largest horizontal
				// sampling). A 5x3 region with factor 1 gives 3 rows of 5 MCUs. This loop must
				// visit MCUs in the same order as buildHuffmanTables.
				int blockWidth = IntMath.ceilDiv(
						getState().getFrame().getFrameCount() & 0xFFFF,
						getState().getFrame().getXOffset()
						);
				int blockHeight = IntMath.ceilDiv(
						getState().getFrame().getYOffset() & 0xFFFF,
						getState().getFrame().getWidth()
						);
				for (int row = 0; row < blockWidth; row++)
					for (int col = 0; col < blockHeight; col++)
						huffmanEncoder.encodeSymbols(gatherPixels(col, row, differences));
			} else {
				short[] dc = differences[0];
				for (int i = 0; i < dc.length; i++)
					huffmanEncoder.encodeDc(dc[i]);
			}
			// Pending bits are flushed into the scan buffer before flushStreams copies it out.
			huffmanEncoder.flushWriter();
		}
		flushStreams();
	}
	final void readHeader(ImageOptions opts) {
		ObjectList<ScanHeader> scans = new ObjectList<ScanHeader>();
		SymbolTable frame;
		MultiPageOptions multiOptions = (MultiPageOptions) TypeUtil.findOptions(opts, MultiPageOptions.class);
		// Step selects the color layout; step 4 with a filter set is handled like step 1.
		int colorType = opts.getStep();
		if (opts.getStep() == 4 && opts.getFilter() != null)
			colorType = 1;
		switch (colorType) {
		case 0:
			frame = new SymbolTable((byte) -61, createGrayChannels());
			scans = createGrayPlan();
			break;
		case 1:
			// Pages from MultiPageOptions, when present, replace the default three components; the
			// scan plan still names components 0, 1 and 2.
			if (multiOptions != null && multiOptions.getPages() != null)
				frame = new SymbolTable((byte) -61, multiOptions.getPages());
			else
				frame = new SymbolTable((byte) -61, createPaletteChannels());
			scans = createPalettePlan();
			break;
		case 2:
		case 3:
			frame = new SymbolTable((byte) -61, createRgbaChannels());
			scans = createRgbPlan();
			break;
		case 4:
			frame = new SymbolTable((byte) -61, createGrayAlphaChannels());
			scans = createGrayAlphaPlan();
			break;
		default:
			// Steps outside 0..4 are rejected.
			throw new ArgumentOutOfRangeException("ColorType");
		}

		initState(opts, frame, scans);
	}
	final void initState(ImageOptions opts, SymbolTable imageFrame, ObjectList<ScanHeader> scanHeaders) {
		state = new JpegScanState();
		// An existing MultiPageOptions in opts is reused; otherwise one is built around opts.
		state.setQuantizer(TypeUtil.findOptions(opts, MultiPageOptions.class) != null
				? (MultiPageOptions) TypeUtil.findOptions(opts, MultiPageOptions.class)
						: new MultiPageOptions(opts));
		state.setFrame(imageFrame);
		state.setScanHeaders(scanHeaders);

		// Only one scan is accepted, so every per-scan list holds exactly one entry and decode
		// always uses index 0.
		if (state.getScanHeaders().size() > 1)
			throw new NotSupportedException("Only one scan is supported at the moment.");

		initDcTables();
		// Buffers are created before the encoders because each HuffmanEncoder is bound to its
		// scan's BitWriter2.
		createBuffers(state.getScanHeaders().size());

		for (int i = 0; i < state.getScanHeaders().size(); i++) {
			BitWriter2 writeHandle = (BitWriter2) streamHandles.get2(i);
			scanWriters.add3(new HuffmanEncoder(state, writeHandle));
		}
		state.getFrame().setVersion(state.getQuantizer().getVersion());
		// YOffset takes the region width and FrameCount the region height, both kept to 16 bits.
		state.getFrame().setYOffset(registry.getWidth() & 0xFFFF);
		state.getFrame().setFrameCount(registry.getHeight() & 0xFFFF);
		// Width and XOffset are raised to the largest horizontal and vertical sampling factors
		// among the components.
		for (JpegComponent component : state.getFrame().getSegments()) {
			if (state.getFrame().getWidth() < (component.getHorizontalSampling() & 0xFF))
				state.getFrame().setWidth(component.getHorizontalSampling() & 0xFF);
			if (state.getFrame().getXOffset() < (component.getVerticalSampling() & 0xFF))
				state.getFrame().setXOffset(component.getVerticalSampling() & 0xFF);
		}
		if (state.getFrame().getSegments().length > 1) {
			// With several components, outputSize and blockSize are derived from the region size
			// and the largest sampling factors; a single component uses the region size as is.
			state.setOutputSize(IntMath.alignUp(
					state.getFrame().getYOffset() & 0xFFFF,
					state.getFrame().getWidth()
					));
			state.setBlockSize(IntMath.alignUp(
					state.getFrame().getFrameCount() & 0xFFFF,
					state.getFrame().getXOffset()
					));
		} else {
			state.setOutputSize(state.getFrame().getYOffset() & 0xFFFF);
			state.setBlockSize(state.getFrame().getFrameCount() & 0xFFFF);
		}
	}
	@Override
	protected void releaseResources() {
		for (int i = 0; i < state.getScanHeaders().size(); i++) {
			JpegWriter2 oStream = (JpegWriter2) scanStreams.get2(i);
			// Streams that are absent or already disposed are skipped.
			if (oStream != null && !oStream.isDisposed()) {
				oStream.dispose();
				oStream = null;
			}
			StreamContainer bStream = (StreamContainer) byteSources.get2(i);
			if (bStream != null && !bStream.isDisposed()) {
				bStream.dispose();
				bStream = null;
			}
		}
		int tempVar = SystemArray.wrap(planes, 1, true).getEnd(0);
		for (int i = 0; i < tempVar; i++)
			planes[i] = null;
		streamHandles.clear();
		scanStreams.clear();
		byteSources.clear();
		scanWriters.clear();
		// From here on the instance holds no state, so decode can no longer run and getState
		// returns null.
		streamHandles = null;
		byteSources = null;
		scanStreams = null;
		scanWriters = null;
		state = null;
		planes = (short[][]) null;
		// Base cleanup runs last, after this class's streams are gone.
		super.releaseResources();
	}
	private static ObjectList<ScanHeader> createGrayPlan() {
		ScanHeader scanHeader = new ScanHeader();
		scanHeader.componentIds = new int[] { 0 };
		// spectralStart serves as the predictor selector in computePredictionResiduals; 7 predicts
		// from the average of the left and upper samples.
		scanHeader.spectralStart = 7;
		scanHeader.spectralEnd = 0;
		ObjectList<ScanHeader> toReturn = new ObjectList<ScanHeader>();
		toReturn.add3(scanHeader);
		return toReturn;
	}
	private static ObjectList<ScanHeader> createPalettePlan() {
		ScanHeader scanHeader = new ScanHeader();
		// These ids index the frame's component array and the planes, so they must stay below the
		// component count that the matching create*Channels method builds.
		scanHeader.componentIds = new int[] { 0, 1, 2 };
		scanHeader.spectralStart = 7;
		scanHeader.spectralEnd = 0;
		ObjectList<ScanHeader> toReturn = new ObjectList<ScanHeader>();
		toReturn.add3(scanHeader);
		return toReturn;
	}
	private static ObjectList<ScanHeader> createGrayAlphaPlan() {
		ScanHeader scanHeader = new ScanHeader();
		scanHeader.componentIds = new int[] { 0, 1, 2 };
		scanHeader.spectralStart = 7;
		scanHeader.spectralEnd = 0;
		ObjectList<ScanHeader> toReturn = new ObjectList<ScanHeader>();
		toReturn.add3(scanHeader);
		return toReturn;
	}
	private static ObjectList<ScanHeader> createRgbPlan() {
		ScanHeader scanHeader = new ScanHeader();
		scanHeader.componentIds = new int[] { 0, 1, 2, 3 };
		scanHeader.spectralStart = 7;
		scanHeader.spectralEnd = 0;
		ObjectList<ScanHeader> toReturn = new ObjectList<ScanHeader>();
		toReturn.add3(scanHeader);
		return toReturn;
	}
	private static JpegComponent[] createGrayChannels() {
		// The number of entries fixes how many planes are allocated and must match the scan plan's
		// componentIds.
		JpegComponent[] toReturn = new JpegComponent[1];
		toReturn[0] = new JpegComponent((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
		return toReturn;
	}
	private static JpegComponent[] createPaletteChannels() {
		JpegComponent[] toReturn = new JpegComponent[3];
		toReturn[0] = new JpegComponent((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
		toReturn[1] = new JpegComponent((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 0);
		toReturn[2] = new JpegComponent((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 2, (byte) 0);
		return toReturn;
	}
	private static JpegComponent[] createGrayAlphaChannels() {
		JpegComponent[] toReturn = new JpegComponent[3];
		toReturn[0] = new JpegComponent((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
		toReturn[1] = new JpegComponent((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 0);
		toReturn[2] = new JpegComponent((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 2, (byte) 0);
		return toReturn;
	}
	private static JpegComponent[] createRgbaChannels() {
		JpegComponent[] toReturn = new JpegComponent[4];
		toReturn[0] = new JpegComponent((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
		toReturn[1] = new JpegComponent((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 0);
		toReturn[2] = new JpegComponent((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 2, (byte) 0);
		toReturn[3] = new JpegComponent((byte) 4, (byte) 1, (byte) 1, (byte) 0, (byte) 3, (byte) 0);
		return toReturn;
	}
	private short[][] computePredictionResiduals() {
		ScanHeader scanHeader = (ScanHeader) state.getScanHeaders().get2(state.currentScan);
		int wrappedRowLength = state.getOutputSize();
		int wrappedColumnLength = state.getBlockSize();

		// Results are stored by component id, so ids must lie in 0..componentIds.length - 1.
		short[][] result = new short[scanHeader.componentIds.length][];
		for (int i = 0; i < scanHeader.componentIds.length; i++) {
			int channelId = scanHeader.componentIds[i];
			JpegComponent channelProps = state.getFrame().getSegments()[channelId];

			// scaleX and scaleY are how many plane samples one component sample spans. Each
			// component is visited on that coarser grid, giving (rowLength/scaleX) *
			// (columnLength/scaleY) residuals.
			int scaleX = state.getFrame().getWidth() / (channelProps.getHorizontalSampling() & 0xFF);
			int scaleY = state.getFrame().getXOffset() / (channelProps.getVerticalSampling() & 0xFF);
			short[] rawData = new short[wrappedRowLength / scaleX * (wrappedColumnLength / scaleY)];
			short[] decodedData = planes[channelId];
			result[channelId] = rawData;

			int componentRowLength = wrappedRowLength / scaleX;
			int wrappedY = 0;
			for (int y = 0; y < wrappedColumnLength; y += scaleY) {
				int currentRowOffset = y * wrappedRowLength;
				// previousRowOffset is negative on the first row but is only read when y > 0.
				int previousRowOffset = currentRowOffset - scaleY * wrappedRowLength;
				int wrappedX = 0;
				for (int x = 0; x < wrappedRowLength; x += scaleX) {
					int offset = wrappedY * componentRowLength + wrappedX;
					short value = (short) decodedData[currentRowOffset + x];

					// The very first sample is predicted as 1 << (version - 1); at version 8 a
					// sample of 200 stores 200 - 128 = 72.
					if (x == 0 && y == 0)
						value -= (short) (1 << (state.getFrame().getVersion() & 0xFF) - 1);
					else {
						// The first row predicts from the left sample, the first column from the sample above
						int effectivePredictor =
								(x > 0 && y == 0) ? 1
										: (x == 0 && y > 0) ? 2
												: scanHeader.spectralStart & 0xFF;

						// With predictor 7, left 10 and above 20, the prediction is 15, so a
						// sample of 18 stores 3. Results wrap to 16 bits and halving truncates
						// toward zero.
						switch (effectivePredictor) {
						case 1:
							value -= (short) decodedData[currentRowOffset + x - scaleX];
							break;
						case 2:
							value -= (short) decodedData[previousRowOffset + x];
							break;
						case 3:
							value -= (short) decodedData[previousRowOffset + x - scaleX];
							break;
						case 4:
							value -=
									(short) ((decodedData[currentRowOffset + x - scaleX])
											+ (decodedData[previousRowOffset + x])
											- (decodedData[previousRowOffset + x - scaleX]));
							break;
						case 5:
							value -=
									(short) ((decodedData[currentRowOffset + x - scaleX])
											+ (decodedData[previousRowOffset + x]
													- decodedData[previousRowOffset + x - scaleX]) / 2);
							break;
						case 6:
							value -=
									(short) ((decodedData[previousRowOffset + x])
											+ (decodedData[currentRowOffset + x - scaleX]
													- decodedData[previousRowOffset + x - scaleX]) / 2);
							break;
						case 7:
							value -=
									(short) (((decodedData[currentRowOffset + x - scaleX])
											+ (decodedData[previousRowOffset + x])) / 2);
							break;
						default:
							throw new NotSupportedException("predictor");
						}
					}
					rawData[offset] = value;
					wrappedX++;
				}
				wrappedY++;
			}
		}
		return result;
	}
	private void flushStreams() {
		// Each scan buffer is rewound and appended to the final writer in scan order.
		JpegWriter2 target = (JpegWriter2) state.getScanDecoder().getOutput();
		for (int i = 0; i < state.getScanHeaders().size(); i++) {
			JpegWriter2 source = (JpegWriter2) scanStreams.get2(i);
			ColorProfile baseSource = (ColorProfile) (source.getInnerStream());
			baseSource.setPosition(0);
			StreamCopier.copyInto(baseSource, target);
		}
	}
	private short[] gatherPixels(int colOffset, int rowOffset, short[][] scans) {
		// The buffer holds one MCU, because sampleIndex, set by configureLayout, equals the total
		// block count across components. Each component contributes McuHeight runs of BlockOffset
		// samples, starting at its MCU's origin.
		short[] buffer = new short[state.getSampleIndex()];
		int bufferWriteOffset = 0;
		ScanHeader scanHeader = (ScanHeader) state.getScanHeaders().get2(state.currentScan);
		int wrappedRowLength = state.getOutputSize();

		for (int i = 0; i < scanHeader.componentIds.length; i++) {
			int channelId = scanHeader.componentIds[i];
			JpegComponent channelProps = state.getFrame().getSegments()[channelId];
			int blockOffset = colOffset * (channelProps.getBlockOffset());
			int mcuOffset = rowOffset * (channelProps.getMcuHeight())
					* (wrappedRowLength * (channelProps.getHorizontalSampling() & 0xFF) / state.getFrame().getWidth());
			int startOffset = mcuOffset + blockOffset;

			for (int j = 0; j < channelProps.getMcuHeight(); j++) {
				for (int k = 0; k < channelProps.getBlockOffset(); k++)
					buffer[bufferWriteOffset++] = (short) scans[channelId][startOffset + k];
				startOffset += wrappedRowLength;
			}
		}
		return buffer;
	}
	private void unpackSamples(ResamplerFactory loader) {
		ScanHeader scanHeader = (ScanHeader) state.getScanHeaders().get2(state.currentScan);
		for (int i = 0; i < scanHeader.componentIds.length; i++) {
			int channel = scanHeader.componentIds[i];
			JpegComponent component = state.getFrame().getSegments()[channel];
			short[] rawData = planes[channel];
			// One resampler per component, chosen by its precision, is applied at every MCU
			// origin, stepping by Width across and by XOffset down.
			Resampler resampler = loader.createResampler(
					component.getPrecision() & 0xFF
					);

			for (int j = 0; j < state.getBlockSize(); j += state.getFrame().getXOffset())
				for (int k = 0; k < state.getOutputSize(); k += state.getFrame().getWidth())
					resampler.apply(rawData, k, j);
		}
	}
	private void configureLayout(short[][] scans) {
		ScanHeader scanHeader = (ScanHeader) state.getScanHeaders().get2(state.currentScan);
		if (scanHeader.componentIds.length == 1) {
			// Single-component scan: one block per MCU
			state.getFrame().setHeight(state.getFrame().getYOffset() & 0xFFFF);

			state.setMcuColumn(state.getFrame().getSegments()[scanHeader.componentIds[0]].getVerticalSampling()
					& 0xFF);

			state.getFrame().getSegments()[scanHeader.componentIds[0]].setBlockOffset(1);
			state.getFrame().getSegments()[scanHeader.componentIds[0]].setMcuHeight(1);

			scanHeader.setBlockTable(new int[1]);
			scanHeader.getBlockTable()[0] = scanHeader.componentIds[0];

			state.setSampleIndex(1);
		} else {
			state.getFrame().setHeight(IntMath.ceilDiv(
					state.getFrame().getYOffset() & 0xFFFF,
					state.getFrame().getWidth()
					));

			state.setMcuColumn(IntMath.ceilDiv(
					state.getFrame().getFrameCount() & 0xFFFF,
					state.getFrame().getXOffset()
					));
			state.setSampleIndex(0);

			// Each component adds horizontal * vertical sampling entries with its id to the scan's
			// existing block table, and sampleIndex ends as their total. Three components with
			// factors 1 give the table {0,1,2} and sampleIndex 3.
			for (int i = 0; i < scanHeader.componentIds.length; i++) {
				JpegComponent component = state.getFrame().getSegments()[scanHeader.componentIds[i]];
				component.setBlockOffset(component.getHorizontalSampling() & 0xFF);
				component.setMcuHeight(component.getVerticalSampling() & 0xFF);
				component.setMcuWidth(component.getMcuHeight() * component.getBlockOffset());

				int count = component.getMcuWidth();
				while (count-- > 0) {
					int sampleIndex = state.getSampleIndex();
					state.setSampleIndex(sampleIndex + 1);
					scanHeader.getBlockTable()[sampleIndex] = scanHeader.componentIds[i];
				}
			}
		}
	}
	private HuffmanTable[] buildHuffmanTables(short[][] scans) {
		// Counting must cover exactly the symbols decode later encodes, in the same order, so that
		// the tables fit the data.
		HuffmanEncoder encoder = (HuffmanEncoder) scanWriters.get2(state.currentScan);
		encoder.countFrequencies();
		boolean subsampling = state.getCurrentScanHeader().componentIds.length > 1;

		if (subsampling) {
			int blockWidth = IntMath.ceilDiv(
					state.getFrame().getFrameCount() & 0xFFFF,
					state.getFrame().getXOffset()
					);
			int blockHeight = IntMath.ceilDiv(
					state.getFrame().getYOffset() & 0xFFFF,
					state.getFrame().getWidth()
					);
			for (int row = 0; row < blockWidth; row++)
				for (int col = 0; col < blockHeight; col++)
					encoder.countSymbols(gatherPixels(col, row, scans));
		} else {
			short[] dc = scans[0];
			for (int i = 0; i < dc.length; i++)
				encoder.countDc(dc[i]);
		}
		return encoder.buildTables();
	}
	private void allocatePlanes() {
		int length = state.getFrame().getSegments().length;
		planes = new short[length][];
		// For a single component, a 5x3 region gives planes of 15 samples.
		int arrayLength = state.getOutputSize() * state.getBlockSize();
		for (int i = 0; i < length; i++) {
			planes[i] = new short[arrayLength];
		}
	}
	private void initDcTables() {
		state.setDcTables(new ActiveSet<Byte, HuffmanTable>());
		// Placeholders for table slots 0..3; decode overwrites those named by the built tables.
		state.getDcTables().put((Byte) (byte) 0, null);
		state.getDcTables().put((Byte) (byte) 1, null);
		state.getDcTables().put((Byte) (byte) 2, null);
		state.getDcTables().put((Byte) (byte) 3, null);
	}
	private void createBuffers(int nScans) {
		for (int i = 0; i < nScans; i++) {
			// Each scan's chain is built innermost first so every wrapper can wrap the one before
			// it.
			StreamContainer baseStream = StreamCache.allocate(0L);
			byteSources.add3(baseStream);
			JpegWriter2 writer = new JpegWriter2(((baseStream).getInnerStream()));
			scanStreams.add3(writer);
			BitWriter2 writeHandle = new BitWriter2(writer);
			streamHandles.add3(writeHandle);
		}
	}
}
