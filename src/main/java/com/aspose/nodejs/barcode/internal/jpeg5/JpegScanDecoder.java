/*
 * Decodes JPEG scans, baseline or progressive, from the decoder state's marker stream into
 * per-component sample buffers, limited to a band of MCU rows. decodeRegion restarts the stream
 * under its lock and calls decodeScans. That method applies table, frame and restart markers to
 * the shared JpegDecoderState and, after each SOS, has consumeData pick one of four block
 * decoders. Coefficient blocks are deduplicated by hash in lookupBlock and kept in per-component
 * grids so progressive scans can refine them. Once a band row has all its blocks, writeRows8 or
 * writeRows12 pass them through blockWriter into componentData and tell the listeners.
 */
package com.aspose.nodejs.barcode.internal.jpeg5;

import com.aspose.nodejs.barcode.internal.baseline.BaselineScanDecoder;
import com.aspose.nodejs.barcode.internal.collections.BitArray;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.mx.SchemaException;
import com.aspose.nodejs.barcode.internal.mx.XmpException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.idct.IdctBlockWriter;
import com.aspose.nodejs.barcode.internal.jpeg4.ArrayHasher;
import com.aspose.nodejs.barcode.internal.jpeg4.ArrayHelper;
import com.aspose.nodejs.barcode.internal.jpeg4.HuffmanTable;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegDecoderState;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegWriter2;
import com.aspose.nodejs.barcode.internal.jpeg4.MarkerReader;
import com.aspose.nodejs.barcode.internal.jpeg4.QuantTable;
import com.aspose.nodejs.barcode.internal.jpeg4.RestartInterval;
import com.aspose.nodejs.barcode.internal.jpeg4.ScanHeader;
import com.aspose.nodejs.barcode.internal.jpeg4.SymbolTable;
import com.aspose.nodejs.barcode.internal.jpeg4.TileDecoder;
import com.aspose.nodejs.barcode.internal.jpeg6.ProgressiveDecoder;
import com.aspose.nodejs.barcode.internal.jpeg6.ScanDecoderBase;
import com.aspose.nodejs.barcode.internal.jpegutil.IntMath;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.resample.ComponentMappers;

/**
 * An instance holds per-decode state. initialize() must run before any scan is consumed, and each
 * SOF marker calls it. It allocates the coefficient grids, the block reader and the block writer
 * that every decode path uses.
 */
public class JpegScanDecoder extends JpegDecoderBase {
    /**
     * Shared table used by the 8-bit write paths and to seed the state's counters in initialize.
     * Every reader takes its own duplicate() rather than using this instance directly.
     */
    private static PngDecodeState dcTable = PngLookupTables.createByteTable().duplicate();
    /**
     * Short-valued counterpart used by the 12-bit write paths, likewise duplicated before each
     * use.
     */
    private static PngDecodeState acTable = PngLookupTables.createShortTable().duplicate();
    /**
     * Hash-keyed store of blocks that PngArrayUtils.packBlocks accepted, holding its compact
     * result. lookupBlock checks this map before overflowBlocks.
     */
    private final ActiveSet<Long, short[]> cachedBlocks = new ActiveSet<Long, short[]>();
    /**
     * Blocks that packBlocks rejected, kept as raw coefficients with trailing zeros trimmed.
     * lookupBlock only adds a key that is absent from both maps, so a key lives in at most one of
     * them.
     */
    private final ActiveSet<Long, short[]> overflowBlocks = new ActiveSet<Long, short[]>();
    /**
     * Set by an SOS marker and cleared once the scan's data is consumed. While it is set, the next
     * pass of the decodeScans loop decodes entropy data instead of reading a marker.
     */
    private boolean pendingScan = false;
    /**
     * Per frame component index (10 slots), a grid of stored blocks for the band's block rows,
     * indexed [row - band start][block column]. Entries stay null until a block is stored.
     */
    private short[][][][] dcCoefs;
    /**
     * One BitArray per grid row of dcCoefs. A set bit means the block is in packBlocks form and is
     * read back with unpackBlocks; a clear bit means expandInto.
     */
    private BitArray[][] dcFlags;
    /**
     * Same layout as dcCoefs, but for block rows outside the requested band. Progressive decoding
     * stores them so later scans can continue refining from them.
     */
    private short[][][][] acCoefs;
    /**
     * Storage-form bits for acCoefs, read the same way as dcFlags.
     */
    private BitArray[][] acFlags;
    /**
     * Entropy decoder chosen in initialize: ProgressiveDecoder for packed frames,
     * BaselineScanDecoder otherwise. buildScanOrder calls its beginScan for every scan.
     */
    private ScanDecoderBase blockReader;
    /**
     * Writes a block's samples into a component buffer. It is recreated from the state on each
     * initialize call.
     */
    private IdctBlockWriter blockWriter;
    private long position;
    /**
     * Listeners told about each written band row and about the end of the image. All access
     * synchronizes on this list.
     */
    private ObjectList<TileDecoder> listeners = new ObjectList<TileDecoder>();
    /**
     * Output samples, one array per frame component index. It must be set before decoding, because
     * the write paths index it directly.
     */
    private byte[][] componentData;
    /**
     * Row pitch passed to every sample write. It is computed once in initialize from the frame's
     * YOffset and 8 times its largest horizontal sampling factor.
     */
    private int lineStride;
    /**
     * Becomes true at the end of the first full initialize. After that, SOF headers are skipped
     * and component geometry is kept, so one instance keeps its first frame's layout across
     * decodeRegion calls.
     */
    private boolean initialized = false;
    private int currentRow;

    public final byte[][] getComponentData() {
        return componentData;
    }

    public final void setComponentData(byte[][] value) {
        componentData = value;
    }

    public final ScanDecoderBase getBlockReader() {
        return blockReader;
    }

    public final void setBlockReader(ScanDecoderBase value) {
        blockReader = value;
    }

    public final long getPosition() {
        return position;
    }

    public final void setPosition(long value) {
        position = value;
    }

    public final int getCurrentRow() {
        return currentRow;
    }

    public final void setCurrentRow(int value) {
        currentRow = value;
    }

    public static PngDecodeState getDcTable() {
        return dcTable;
    }

    public static PngDecodeState getAcTable() {
        return acTable;
    }

    /**
     * Collects every Huffman table in a JPEG stream by walking its markers. Each marker is read as
     * an unsigned 16-bit value and cast to byte, so only the low byte is compared: 0xFFC4 becomes
     * -60 (DHT). SOI has no length and is passed over, and EOI ends the walk. Any other marker's
     * 16-bit length, which counts its own two bytes, is used to skip the segment. Tables come back
     * in stream order, and the array is empty when no DHT appears.
     */
    public static HuffmanTable[] readHuffmanTables(JpegWriter2 reader) {
        MarkerReader stream = new MarkerReader(reader);
        ObjectList<HuffmanTable> tables = new ObjectList<HuffmanTable>();
        while (stream.hasAvailable()) {
            int[] markerValue = { 0 };
            stream.readUnsignedShort(markerValue);
            byte marker = (byte) markerValue[0];
            if (marker == -60) { // DHT
                tables.addRange(SystemArray.wrap(HuffmanTable.readTables(stream)));
            } else if (marker == -40) { // SOI
                continue;
            } else if (marker == -39) { // EOI
                break;
            } else {
                int[] lengthValue = { 0 };
                stream.readUnsignedShort(lengthValue);
                int segmentLength = lengthValue[0];
                stream.skip(segmentLength - 2);
            }
        }
        return tables.toArray(new HuffmanTable[0]);
    }

    /**
     * Same marker walk as readHuffmanTables, but this one keeps the tables of DQT segments (low
     * byte -37) and skips every other segment by its length.
     */
    public static QuantTable[] readQuantTables(JpegWriter2 reader) {
        MarkerReader stream = new MarkerReader(reader);
        ObjectList<QuantTable> tables = new ObjectList<QuantTable>();
        while (stream.hasAvailable()) {
            int[] markerValue = { 0 };
            stream.readUnsignedShort(markerValue);
            byte marker = (byte) markerValue[0];
            if (marker == -37) { // DQT
                tables.addRange(SystemArray.wrap(QuantTable.readTables(stream)));
            } else if (marker == -40) { // SOI
                continue;
            } else if (marker == -39) { // EOI
                break;
            } else {
                int[] lengthValue = { 0 };
                stream.readUnsignedShort(lengthValue);
                int segmentLength = lengthValue[0];
                stream.skip(segmentLength - 2);
            }
        }
        return tables.toArray(new QuantTable[0]);
    }

    /**
     * Adds a listener only once; a listener already present is ignored, so repeated registration
     * gives no duplicate notifications.
     */
    public final void addListener(TileDecoder listener) {
        synchronized (listeners) {
            if (!listeners.contains2(listener)) {
                listeners.add3(listener);
            }
        }
    }

    /**
     * Removes the listener if it is registered; an unknown listener is ignored.
     */
    public final void removeListener(TileDecoder listener) {
        synchronized (listeners) {
            if (listeners.contains2(listener)) {
                listeners.remove2(listener);
            }
        }
    }

    /**
     * Main marker loop. Tables preloaded in the state's image data are installed first, then
     * markers are read from the state's stream until EOI. An SOS marker builds the scan order and
     * sets pendingScan. On the next pass the scan is decoded when outputImage is true; when it is
     * false, the method returns with pendingScan still set. tileRow, width and windowSize reach
     * consumeData unchanged, where they serve as the band's first and last MCU rows and the row
     * compared as the last one when output heights are clipped.
     */
    public final void decodeScans(MarkerReader stream, Rect region, int tileRow, int width, int windowSize,
            boolean outputImage) {
        // All markers below are read from the state's stream. The stream argument only feeds this
        // check, which clears a leftover pendingScan when its type equals MarkerReader.
        if (TypeUtils.getTypeOf(stream) == TypeUtil.fromClass(MarkerReader.class)) {
            pendingScan = false;
        }

        // Tables supplied with the image data go in before any marker is read, keyed by the low
        // byte of tableInfo. A DHT or DQT in the stream with the same key later replaces them.
        if (state.getImageData() != null) {
            if (state.getImageData().getHuffmanTables() != null) {
                for (HuffmanTable table : state.getImageData().getHuffmanTables()) {
                    state.getBlockMap().put(table.tableInfo & 0xFF, table);
                }
            }

            if (state.getImageData().getQuantTables() != null) {
                for (QuantTable table : state.getImageData().getQuantTables()) {
                    // Quant tables are stored as copy() results, while Huffman tables go into the
                    // block map as the same objects.
                    state.getQuantTables().put(table.tableInfo & 0xFF, table.copy());
                }
            }
        }

        boolean exit = false;
        while (!exit) {
            // A scan header was just read and its entropy data follows in the stream, so the scan
            // must be decoded before the next marker can be found.
            if (pendingScan) {
                if (outputImage) {
                    // Column strides are the running vertical write offsets that writeRows
                    // advances by 8 per block row. Zeroing them makes each scan write from the top
                    // of its component buffers.
                    JpegComponent[] comps = state.getFrameHeader().getSegments();
                    for (JpegComponent comp : comps) {
                        comp.setColumnStride(0);
                    }

                    consumeData(tileRow, width, windowSize, region.copy());
                    pendingScan = false;
                } else {
                    // Without image output the scan is left pending and unread, and the stream
                    // stays positioned on its entropy data.
                    return;
                }
            } else {
                byte marker = state.getStream().readMarker();

                switch (marker) {
                    case -64: // SOF0
                    case -63: { // SOF1
                        // Only the first frame header is parsed; later SOF segments are skipped by
                        // their length so the existing geometry survives. SOF0 and SOF1 are both
                        // read with the SOF0 code and set finished to false, while SOF2 sets it to
                        // true.
                        if (!initialized) {
                            state.setFrameHeader(SymbolTable.read(state.getStream(), (byte) -64));
                            state.setFinished(false);
                        } else {
                            int[] lengthValue = { 0 };
                            getState().getStream().readUnsignedShort(lengthValue);
                            getState().getStream().skip(lengthValue[0] - 2);
                        }
                        // Called even when the header was skipped, so the block reader, the writer
                        // and the coefficient slots are rebuilt on every frame marker.
                        initialize(state);
                        break;
                    }

                    case -62: { // SOF2
                        if (!initialized) {
                            state.setFrameHeader(SymbolTable.read(state.getStream(), (byte) -62));
                            state.setFinished(true);
                        } else {
                            int[] lengthValue = { 0 };
                            getState().getStream().readUnsignedShort(lengthValue);
                            getState().getStream().skip(lengthValue[0] - 2);
                        }
                        initialize(state);
                        break;
                    }

                    case -60: { // DHT
                        // Each table goes into the block map under the low byte of its tableInfo,
                        // replacing any earlier table with that key.
                        for (HuffmanTable arrTable : HuffmanTable.readTables(state.getStream())) {
                            state.getBlockMap().put(arrTable.tableInfo & 0xFF, arrTable);
                        }

                        break;
                    }

                    // RST0..RST7, SOI and TEM carry no segment
                    case -48:
                    case -47:
                    case -46:
                    case -45:
                    case -44:
                    case -43:
                    case -42:
                    case -41:
                    case -40:
                    case 1: {
                        break;
                    }

                    case -39: { // EOI
                        // EOI ends the loop and tells listeners that decoding is over, passing the
                        // width argument as the row total.
                        exit = true;
                        notifyScanEnd(width);
                        break;
                    }

                    case -38: { // SOS
                        // The scan header is parsed against the current frame header, whose
                        // components supply the ids that findComponentIndex later resolves.
                        state.setScanHeader(ScanHeader.readScanHeader(state.getStream(), state.getFrameHeader()));
                        // The state's initialized flag is true when the scan covers fewer
                        // components than the frame, or when finished was set by an SOF2 marker.
                        getState().setInitialized(getState().getScanHeader().componentIds.length < getState().getFrameHeader().getSegments().length || getState().isFinished());
                        // buildScanOrder must run before pendingScan is set, because consumeData
                        // relies on the block table, block position and block column it computes.
                        buildScanOrder();
                        pendingScan = true;
                        break;
                    }

                    case -37: { // DQT
                        for (QuantTable table : QuantTable.readTables(state.getStream())) {
                            state.getQuantTables().put(table.tableInfo & 0xFF, table.copy());
                        }

                        break;
                    }

                    // The DNL content is not used; its segment is skipped by length, the same way
                    // as an unknown marker.
                    case -36: { // DNL
                        int[] lengthValue = { 0 };
                        getState().getStream().readUnsignedShort(lengthValue);
                        int arrLen = lengthValue[0];
                        getState().getStream().skip(arrLen - 2);
                        break;
                    }

                    case -35: { // DRI
                        RestartInterval interval = RestartInterval.readRestartInterval(state.getStream());
                        // The interval is masked to 16 bits before it is stored as the state's MCU
                        // index, so 0xFFFF is kept as 65535 rather than -1.
                        state.setMcuIndex(interval.getRestartInterval() & 65535);
                        break;
                    }

                    default: {
                        int[] lengthValue = { 0 };
                        // Any other marker is taken to carry a length field that counts its own
                        // two bytes, and the rest of its segment is skipped.
                        getState().getStream().readUnsignedShort(lengthValue);
                        int arrLen = lengthValue[0];
                        getState().getStream().skip(arrLen - 2);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the per-frame helpers on every call. Only on the first call does it validate the
     * frame and derive component geometry from the frame header.
     */
    public final void initialize(JpegDecoderState decoderState) {
        setState(decoderState);
        if (getState().getFrameHeader().isPacked()) {
            setBlockReader(new ProgressiveDecoder(getState()));
        } else {
            setBlockReader(new BaselineScanDecoder(getState()));
        }

        // Ten slots per array cap the frame at ten components. checkFrameComponents uses
        // dcCoefs.length as that cap, so these arrays must exist before it runs.
        dcCoefs = new short[10][][][];
        dcFlags = new BitArray[10][];
        acCoefs = new short[10][][][];
        acFlags = new BitArray[10][];
        blockWriter = new IdctBlockWriter(getState());
        if (initialized) {
            return;
        }

        // First-time setup: the state's copyCounters receives a duplicate of the shared 8-bit
        // table. The frame is then validated before any geometry is computed from its sampling
        // factors.
        state.copyCounters(getDcTable().duplicate());
        checkFrameComponents();

        // Frame width and XOffset are raised to the largest horizontal and vertical sampling
        // factors. They start from the header's own values, so a larger value already present is
        // kept.
        for (JpegComponent comp : getState().getFrameHeader().getSegments()) {
            getState().getFrameHeader().setWidth(MathHelper.max(comp.getHorizontalSampling() & 0xFF, getState().getFrameHeader().getWidth()));
            getState().getFrameHeader().setXOffset(MathHelper.max(comp.getVerticalSampling() & 0xFF, getState().getFrameHeader().getXOffset()));
        }

        lineStride = IntMath.alignUp(getState().getFrameHeader().getYOffset() & 65535, 8 * getState().getFrameHeader().getWidth());
        // componentId becomes the component's count of block columns and restartInterval its count
        // of block rows. Each is a ceilDiv of the frame dimension times the component's factor,
        // over 8 times the largest factor.
        for (JpegComponent comp : state.getFrameHeader().getSegments()) {
            comp.componentId = IntMath.ceilDiv((getState().getFrameHeader().getYOffset() & 65535) * (comp.getHorizontalSampling() & 0xFF), getState().getFrameHeader().getWidth() * 8);
            comp.setRestartInterval(IntMath.ceilDiv((getState().getFrameHeader().getFrameCount() & 65535) * (comp.getVerticalSampling() & 0xFF), getState().getFrameHeader().getXOffset() * 8));
            // Width and height hold the number of blocks in the last, possibly partial MCU column
            // and row. With componentId 7 and H 2, 7 % 2 gives 1; with componentId 8 the remainder
            // is 0, so the full factor 2 is used.
            int compW = comp.componentId % (comp.getHorizontalSampling() & 0xFF);
            if (compW == 0) {
                compW = comp.getHorizontalSampling() & 0xFF;
            }
            
            comp.setWidth(compW);
            int compH = comp.getRestartInterval() % (comp.getVerticalSampling() & 0xFF);
            if (compH == 0) {
                compH = comp.getVerticalSampling() & 0xFF;
            }

            comp.setHeight(compH);
            // Pixel offset and row stride are the component's sample extents: the same ceilDiv as
            // above, without the factor of 8.
            comp.setPixelOffset(IntMath.ceilDiv((getState().getFrameHeader().getYOffset() & 65535) * (comp.getHorizontalSampling() & 0xFF), state.getFrameHeader().getWidth()));
            comp.setRowStride(IntMath.ceilDiv((getState().getFrameHeader().getFrameCount() & 65535) * (comp.getVerticalSampling() & 0xFF), state.getFrameHeader().getXOffset()));
        }

        // Mappers are built only after every sampling factor is final, because they receive all
        // components together with the largest factors.
        ComponentMappers mappers = new ComponentMappers(getState().getFrameHeader().getSegments(), getState().getFrameHeader().getWidth(), state.getFrameHeader().getXOffset());
        for (JpegComponent comp : getState().getFrameHeader().getSegments()) {
            comp.setSampleBuffer(mappers.getMapper(comp));
        }

        // Set last, so an exception during validation leaves the next SOF free to read a fresh
        // header.
        initialized = true;
    }

    /**
     * Decodes the band of MCU rows topRow..lastRow into componentData and the listeners. The
     * stream's lock is held throughout because restart() and every marker read move the shared
     * stream. The block caches and the dcCoefs/acCoefs slots are cleared first, so no block from
     * an earlier region is reused. The flag arrays are replaced together with their grids when
     * those grids are reallocated.
     */
    public final void decodeRegion(int topRow, int lastRow, int windowLeft, Rect scissor) {
        synchronized (getState().getStream().getLock()) {
            cachedBlocks.clear();
            overflowBlocks.clear();
            for (int i = 0; i < 10; i++) {
                dcCoefs[i] = (short[][][]) null;
                acCoefs[i] = (short[][][]) null;
            }

            getState().getStream().restart();
            decodeScans(getState().getStream(), scissor.copy(), topRow, lastRow, windowLeft, true);
        }
    }

    /**
     * Passes each listener its own copy of the region. Listeners run while the list's lock is
     * held, so another thread that adds or removes a listener waits until the loop ends.
     */
    public final void notifyRowDecoded(int index, Rect region) {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get2(i).onTileReady(this, index, region.copy());
            }
        }
    }

    /**
     * Lets every listener release its tiles once EOI is reached. totalRows is the value
     * decodeScans received as width.
     */
    public final void notifyScanEnd(int totalRows) {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get2(i).releaseTiles(this, totalRows);
            }
        }
    }

    /**
     * Rejects frames that the fixed 10-slot grids cannot hold, and sampling factors outside 1..4.
     * This happens before initialize uses the factors as multipliers and as divisors, for example
     * in componentId % H.
     */
    private void checkFrameComponents() {
        JpegComponent[] comps = getState().getFrameHeader().getSegments();
        if (comps.length > dcCoefs.length) {
            throw new XmpException(StringUtil.EMPTY, new SchemaException("Corrupted Jpeg frame component count. Cannot load image."));
        }

        for (JpegComponent comp : comps) {
            int h = comp.getHorizontalSampling() & 0xFF;
            int v = comp.getVerticalSampling() & 0xFF;
            if (h < 1 || h > 4 || v < 1 || v > 4) {
                throw new XmpException(StringUtil.EMPTY, new SchemaException("Corrupted Jpeg sampling factor definition. Cannot load image."));
            }
        }
    }

    /**
     * Maps a scan component id to its frame component index by comparing it with the low byte of
     * each component's getPrecision(). The first match wins, and an unknown id throws instead of
     * returning a default index.
     */
    private int findComponentIndex(int componentId) {
        int index = 0;
        boolean found = false;
        
        JpegComponent[] comps = getState().getFrameHeader().getSegments();
        for (int i = 0; i < comps.length; i++) {
            if ((comps[i].getPrecision() & 0xFF) == componentId) {
                index = i;
                found = true;
                break;
            }
        }

        if (!found) {
            throw new XmpException(StringUtil.EMPTY, new SchemaException("Corrupted Jpeg scan component id definition. Cannot load image."));
        }

        return index;
    }

    // Blocks are cached by hash: packed ones in cachedBlocks, the rest in overflowBlocks.
    private short[] lookupBlock(short[] raw, boolean[] wasCompressed) {
        // Returns the stored form of a coefficient block and reports in wasCompressed[0] whether
        // that form is packBlocks output (true) or a trimmed raw copy (false). Blocks with the
        // same hash share one stored array, so callers keep the returned array in the grids and
        // only read it back.
        long key = ArrayHasher.hashShorts(raw);
        if (!cachedBlocks.containsKey(key) && !overflowBlocks.containsKey(key)) {
            short[][] result = { null };
            // A false return from packBlocks sets compressed, which routes the block to
            // overflowBlocks with the caller's flag set to false.
            boolean compressed = !PngArrayUtils.packBlocks(raw, result);
            short[] compact = result[0];
            if (compressed) {
                short[] wide = PngArrayUtils.trimTrailingZeros(raw);
                overflowBlocks.put(key, wide);
                wasCompressed[0] = false;
                return wide;
            } else {
                cachedBlocks.put(key, compact);
                wasCompressed[0] = true;
                return compact;
            }
        } else if (cachedBlocks.containsKey(key)) {
            short[] compact = cachedBlocks.get(key);
            wasCompressed[0] = true;
            return compact;
        } else {
            short[] wide = overflowBlocks.get(key);
            wasCompressed[0] = false;
            return wide;
        }
    }

    /**
     * Decodes the pending scan. updateMcuState runs first because every decoder reads the restart
     * counter and block row. One-component scans use decodeRefinementBlocks when the frame is
     * packed and decodeSingleComponent otherwise. Interleaved scans use decodeProgressiveBlocks or
     * decodeBlocksSimple.
     */
    private void consumeData(int tRow, int width, int topRow, Rect dirty) {
        if (!pendingScan) {
            throw new XmpException(StringUtil.EMPTY, new SchemaException("Cannot consume data. No data to consume."));
        }

        updateMcuState();
        if (state.getScanHeader().componentIds.length == 1) {
            if (getState().getFrameHeader().isPacked()) {
                decodeRefinementBlocks(tRow, width, topRow, dirty.copy());
            } else {
                decodeSingleComponent(tRow, width, topRow, dirty.copy());
            }
        } else if (getState().getFrameHeader().isPacked()) {
            decodeProgressiveBlocks(tRow, width, topRow, dirty.copy());
        } else {
            decodeBlocksSimple(tRow, width, topRow, dirty.copy());
        }
    }

    /**
     * Interleaved decode that keeps every band block in the dcCoefs grids instead of writing it at
     * once. It writes each band row through writeRows when all of that row's blocks are in. Blocks
     * outside baseRow..width still take a buffer slot, so the MCU layout stays aligned.
     */
    private void decodeBlocksGrid(int baseRow, int width, int topRow, Rect extent) {
        int numComps = getState().getScanHeader().componentIds.length;
        int[] targetComponents = new int[numComps];
        int[] compStart = new int[numComps];
        int[] compEnd = new int[numComps];
        // Band height in MCU rows, counting both ends: baseRow 3 and width 5 give 3 rows, each
        // with its own counter in rowBudget.
        int height = width - baseRow + 1;
        long expectedBlocks = 0;
        long[] rowBudget = new long[height];
        for (int c = 0; c < numComps; c++) {
            int compIdx = findComponentIndex(getState().getScanHeader().componentIds[c]);
            targetComponents[c] = compIdx;
            JpegComponent cdesc = state.getFrameHeader().getSegments()[compIdx];
            short[][][] board = dcCoefs[compIdx];
            BitArray[] presence = dcFlags[compIdx];
            if (board == null) {
                short[][][][] boardOut = { board };
                BitArray[][] presenceOut = { presence };
                // A component's grid is allocated on its first scan in a region. It has V block
                // rows per band MCU row, and H times block-column blocks per row.
                ArrayHelper.allocateTables((cdesc.getVerticalSampling() & 0xFF) * height, (cdesc.getHorizontalSampling() & 0xFF) * state.getBlockColumn(), boardOut, presenceOut);
                board = boardOut[0];
                presence = presenceOut[0];
                dcCoefs[compIdx] = board;
                dcFlags[compIdx] = presence;
            }

            int blocksPerRow = (cdesc.getVerticalSampling() & 0xFF) * (cdesc.getHorizontalSampling() & 0xFF);
            // expectedBlocks sums every block of one band MCU row across the scan's components. A
            // row is written when its shared counter reaches that total.
            expectedBlocks += (long)(blocksPerRow * state.getBlockColumn());
            // Band limits in block rows: with baseRow 3, width 5 and V 2, block rows 6 through 11
            // are kept.
            compStart[c] = baseRow * (cdesc.getVerticalSampling() & 0xFF);
            compEnd[c] = width * (cdesc.getVerticalSampling() & 0xFF) + (cdesc.getVerticalSampling() & 0xFF) - 1;
        }

        // One 64-coefficient buffer per block of the MCU, sized by the block position that
        // buildScanOrder counted.
        short[][] finished = new short[state.getScanHeader().getBlockPos()][];
        for (int i = 0; i < finished.length; i++) {
            finished[i] = new short[64];
        }

        int bitDepth = state.getFrameHeader().getVersion() & 0xFF;
        int loaded = -1;
        for (int row = 0; row < state.getRestartCounter(); row++) {
            for (int col = 0; col < state.getBlockColumn(); col++) {
                // Buffers filled by the previous MCU are replaced with zero-filled ones, so each
                // MCU starts from zeros instead of the previous MCU's coefficients.
                if (loaded > 0) {
                    for (int i = 0; i < loaded; i++) {
                        finished[i] = new short[64];
                    }
                }

                loaded = blockReader.decodeBlocks(finished);
                // A -1 from the block reader ends this scan's decoding early, and rows that are
                // not yet complete are not written.
                if (loaded == -1) {
                    return;
                }

                int slot = 0;
                for (int c = 0; c < targetComponents.length; c++) {
                    int compIdx = targetComponents[c];
                    JpegComponent cdesc = state.getFrameHeader().getSegments()[compIdx];
                    short[][][] board = dcCoefs[compIdx];
                    BitArray[] presence = dcFlags[compIdx];
                    int startRow = compStart[c];
                    int stopRow = compEnd[c];
                    int subW = cdesc.getMcuHeight();
                    int subH = cdesc.getBlockOffset();
                    // Block row and column of the component's first block in this MCU. For
                    // interleaved scans getMcuHeight holds V and getBlockOffset holds H, as set in
                    // buildScanOrder, and the block row per MCU is 1.
                    int bx = row * state.getBlockRow() * subW;
                    int by = col * subH;
                    for (int bw = 0; bw < subW; bw++) {
                        int bh = by;
                        for (int j = 0; j < subH; j++) {
                            if (bx < startRow || bx > stopRow) {
                                slot++;
                                bh++;
                                continue;
                            }

                            short[] b = finished[slot++];
                            boolean[] carry = new boolean[1];
                            short[] comp = lookupBlock(b, carry);
                            boolean pack = carry[0];
                            board[bx - startRow][bh] = comp;
                            presence[bx - startRow].set(bh, pack);
                            // The counter belongs to the band MCU row and is shared by all
                            // components. It is compared against the total for all of them.
                            int sectorIdx = (bx - startRow) / (cdesc.getVerticalSampling() & 0xFF);
                            rowBudget[sectorIdx]++;
                            if (rowBudget[sectorIdx] >= expectedBlocks) {
                                int outRow = bx / (cdesc.getVerticalSampling() & 0xFF);
                                // Output rect for this MCU row, where sectorH is 8 times the
                                // largest vertical factor. With sectorH 16 and an extent from y 20
                                // to bottom 100, row 1 gives y 20 and height 12, and row 2 gives y
                                // 32 and height 16. When the row equals topRow (say 6), the height
                                // stops at the extent bottom: 100 - 96 = 4.
                                int sectorH = 8 * getState().getFrameHeader().getXOffset();
                                int extentRow = extent.getY() / sectorH;
                                int outY = 0;
                                if (outRow == extentRow) {
                                    outY = extent.getY();
                                } else {
                                    outY = outRow * sectorH;
                                }

                                int outH = sectorH;
                                if (outRow == topRow) {
                                    if (outRow == extentRow) {
                                        outH = extent.getBottom() - extent.getY();
                                    } else {
                                        outH = extent.getBottom() - outRow * sectorH;
                                    }
                                } else if (outRow == extentRow) {
                                    outH = (outRow + 1) * sectorH - extent.getY();
                                }

                                Rect outRegion = new Rect(extent.getX(), outY, extent.getWidth(), outH);
                                // Only 8- and 12-bit samples are written; any other precision
                                // throws when the first row completes.
                                if (bitDepth == 8) {
                                    writeRows8(compStart, outRow, outRegion.copy());
                                } else if (bitDepth == 12) {
                                    writeRows12(compStart, outRow, outRegion.copy());
                                } else {
                                    throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                                }
                            }

                            bh++;
                        }

                        bx++;
                    }
                }
            }
        }
    }

    /**
     * Baseline interleaved decode. Each block goes straight to its component's output buffer
     * through writeBlock8 or writeBlock12, with no caching and no listener call. Block rows
     * outside the band are still read with their MCU but are not written.
     */
    private void decodeBlocksSimple(int startRow, int width, int outputY, Rect region) {
        JpegComponent[] comps = state.getFrameHeader().getSegments();
        int[] ids = state.getScanHeader().componentIds;
        int compCount = ids.length;
        int[] targetComps = new int[compCount];
        int[] bandTopRows = new int[compCount];
        int[] bandBottomRows = new int[compCount];
        int bandHeight = width - startRow + 1;
        int rowsPerMcu = state.getBlockRow();
        int mcuH = state.getRestartCounter();
        int mcuW = state.getBlockColumn();
        for (int c = 0; c < compCount; c++) {
            int idx = findComponentIndex(ids[c]);
            targetComps[c] = idx;
            JpegComponent comp = comps[idx];
            bandTopRows[c] = startRow * (comp.getVerticalSampling() & 0xFF);
            // Same band limits as elsewhere: (width + 1) * V - 1 equals width * V + V - 1.
            bandBottomRows[c] = (width + 1) * (comp.getVerticalSampling() & 0xFF) - 1;
        }

        short[][] finished = new short[state.getScanHeader().getBlockPos()][];
        for (int i = 0; i < finished.length; i++) {
            finished[i] = new short[64];
        }

        int bitDepth = state.getFrameHeader().getVersion() & 0xFF;
        int loadedCount = -1;
        for (int row = 0; row < mcuH; row++) {
            for (int mcuCol = 0; mcuCol < mcuW; mcuCol++) {
                if (loadedCount > 0) {
                    for (int i = 0; i < loadedCount; i++) {
                        finished[i] = new short[64];
                    }
                }

                loadedCount = blockReader.decodeBlocks(finished);
                if (loadedCount == -1) {
                    return;
                }

                int slot = 0;
                for (int c = 0; c < compCount; c++) {
                    int idx = targetComps[c];
                    JpegComponent comp = comps[idx];
                    byte[] out = componentData[idx];
                    int topRow = bandTopRows[c];
                    int bottomRow = bandBottomRows[c];
                    int kVert = comp.getMcuHeight();
                    int kHorz = comp.getBlockOffset();
                    // rowsPerMcu is 1 for interleaved scans, so rowBase is the MCU row times V.
                    int rowBase = row * rowsPerMcu * kVert;
                    int colBase = mcuCol * kHorz;
                    int bx = rowBase;
                    for (int bi = 0; bi < kVert; bi++) {
                        int by = colBase;
                        for (int bj = 0; bj < kHorz; bj++) {
                            if (bx < topRow || bx > bottomRow) {
                                slot++;
                                by++;
                                continue;
                            }

                            short[] coeffs = finished[slot++];
                            if (bitDepth == 8) {
                                // The block's vertical position is taken relative to topRow, so
                                // the band's first block row lands at the start of out.
                                writeBlock8(coeffs, bx, by, topRow, comp, out);
                            } else if (bitDepth == 12) {
                                writeBlock12(coeffs, bx, by, topRow, comp, out);
                            } else {
                                throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                            }

                            by++;
                        }

                        bx++;
                    }
                }
            }
        }
    }

    /**
     * Interleaved progressive decode. For each MCU, the stored coefficients are first loaded into
     * the buffers and the block reader adds this scan's contribution. The results are then stored
     * again: band rows go into dcCoefs and drive row output when complete, and other rows go into
     * acCoefs. Every MCU row up to the restart counter is visited, in or out of the band.
     */
    private void decodeProgressiveBlocks(int baseRow, int width, int topRow, Rect extent) {
        int numComps = getState().getScanHeader().componentIds.length;
        int[] targetComponents = new int[numComps];
        int[] compStart = new int[numComps];
        int[] compEnd = new int[numComps];
        int[] approxStart = new int[numComps];
        int[] refinementTop = new int[numComps];
        int[] refinementBottom = new int[numComps];
        int[] lastRowEnds = new int[numComps];
        int height = width - baseRow + 1;
        long expectedBlocks = 0;
        long[] rowBudget = new long[height];
        for (int c = 0; c < numComps; c++) {
            int compIdx = findComponentIndex(getState().getScanHeader().componentIds[c]);
            targetComponents[c] = compIdx;
            JpegComponent cdesc = state.getFrameHeader().getSegments()[compIdx];
            int blocksPerRow = cdesc.getVerticalSampling() & 0xFF;
            short[][][] board = dcCoefs[compIdx];
            BitArray[] presence = dcFlags[compIdx];
            if (board == null) {
                short[][][][] boardOut = { board };
                BitArray[][] presenceOut = { presence };
                ArrayHelper.allocateTables(blocksPerRow * height, (cdesc.getHorizontalSampling() & 0xFF) * state.getBlockColumn(), boardOut, presenceOut);
                board = boardOut[0];
                presence = presenceOut[0];
                dcCoefs[compIdx] = board;
                dcFlags[compIdx] = presence;
            }

            short[][][] approx = acCoefs[compIdx];
            BitArray[] approxFlags = acFlags[compIdx];
            if (approx == null) {
                short[][][][] approxOut = { approx };
                BitArray[][] approxFlagsOut = { approxFlags };
                // The outside-band grid needs the restart counter minus the band height in MCU
                // rows, each V block rows deep.
                ArrayHelper.allocateTables(blocksPerRow * (state.getRestartCounter() - height), (cdesc.getHorizontalSampling() & 0xFF) * state.getBlockColumn(), approxOut, approxFlagsOut);
                approx = approxOut[0];
                approxFlags = approxFlagsOut[0];
                acCoefs[compIdx] = approx;
                acFlags[compIdx] = approxFlags;
            }

            expectedBlocks += (long)(blocksPerRow * (cdesc.getHorizontalSampling() & 0xFF) * state.getBlockColumn());
            compStart[c] = baseRow * (cdesc.getVerticalSampling() & 0xFF);
            compEnd[c] = width * (cdesc.getVerticalSampling() & 0xFF) + (cdesc.getVerticalSampling() & 0xFF) - 1;
            // Mapping into acCoefs. With baseRow 3, width 5, V 2 and topRow 9, the band holds
            // block rows 6..11, refinementTop is 5 and refinementBottom is 12. approxStart holds
            // zeros, so row 4 maps to index 4, while row 13 maps to 13 - 12 + 5 = 6.
            refinementTop[c] = compStart[c] > 0 ? compStart[c] - 1 : compStart[c];
            refinementBottom[c] = compEnd[c] < topRow * (cdesc.getVerticalSampling() & 0xFF) + (cdesc.getVerticalSampling() & 0xFF) - 1 ? compEnd[c] + 1 : compEnd[c];
            lastRowEnds[c] = topRow * (cdesc.getVerticalSampling() & 0xFF) + (cdesc.getVerticalSampling() & 0xFF) - 1;
        }

        short[][] finished = new short[state.getScanHeader().getBlockPos()][];
        for (int i = 0; i < finished.length; i++) {
            finished[i] = new short[64];
        }

        int bitDepth = state.getFrameHeader().getVersion() & 0xFF;
        int loaded = -1;
        for (int row = 0; row < state.getRestartCounter(); row++) {
            for (int col = 0; col < state.getBlockColumn(); col++) {
                if (loaded > 0) {
                    for (int i = 0; i < loaded; i++) {
                        finished[i] = new short[64];
                    }
                }

                // Restore the coefficients collected by earlier scans before refining them.
                int slot = 0;
                for (int c = 0; c < targetComponents.length; c++) {
                    int compIdx = targetComponents[c];
                    JpegComponent cdesc = state.getFrameHeader().getSegments()[compIdx];
                    short[][][] board = dcCoefs[compIdx];
                    BitArray[] presence = dcFlags[compIdx];
                    short[][][] approx = acCoefs[compIdx];
                    BitArray[] approxFlags = acFlags[compIdx];
                    int subW = cdesc.getMcuHeight();
                    int subH = cdesc.getBlockOffset();
                    int startRow = compStart[c];
                    int stopRow = compEnd[c];
                    int bx = row * state.getBlockRow() * subW;
                    int by = col * subH;
                    for (int bw = 0; bw < subW; bw++) {
                        int bh = by;
                        for (int j = 0; j < subH; j++) {
                            // Each slot is prefilled from whichever grid holds its row. A null
                            // entry leaves the zero buffer, which is the case for a block no
                            // earlier scan stored.
                            short[] coeffs = finished[slot++];
                            if (bx >= startRow && bx <= stopRow) {
                                short[] carry = board[bx - startRow][bh];
                                if (carry != null) {
                                    // The stored bit picks the decoding: unpackBlocks for
                                    // packBlocks output, expandInto over 64 entries for trimmed
                                    // raw blocks.
                                    if (presence[bx - startRow].get(bh)) {
                                        PngArrayUtils.unpackBlocks(carry, coeffs);
                                    } else {
                                        PngArrayUtils.expandInto(carry, 64, coeffs);
                                    }
                                }
                            } else {
                                int pivotRow = bx <= refinementTop[c] ? approxStart[c] : refinementBottom[c];
                                int absRow = bx <= refinementTop[c] ? bx - pivotRow : bx - pivotRow + refinementTop[c];
                                short[] carry = approx[absRow][bh];
                                if (carry != null) {
                                    if (approxFlags[absRow].get(bh)) {
                                        PngArrayUtils.unpackBlocks(carry, coeffs);
                                    } else {
                                        PngArrayUtils.expandInto(carry, 64, coeffs);
                                    }
                                }
                            }

                            bh++;
                        }

                        bx++;
                    }
                }

                // Decoding comes after the restore pass so this scan's data applies on top of
                // earlier values. A -1 stops the scan before this MCU is stored.
                if (blockReader.decodeBlocks(finished) == -1) {
                    return;
                }

                // slot now equals the MCU's block count, so every buffer is replaced before the
                // next MCU.
                loaded = slot;
                int slot2 = 0;
                for (int c = 0; c < targetComponents.length; c++) {
                    int compIdx = targetComponents[c];
                    JpegComponent cdesc = state.getFrameHeader().getSegments()[compIdx];
                    short[][][] board = dcCoefs[compIdx];
                    BitArray[] presence = dcFlags[compIdx];
                    short[][][] approx = acCoefs[compIdx];
                    BitArray[] approxFlags = acFlags[compIdx];
                    int subW = cdesc.getMcuHeight();
                    int subH = cdesc.getBlockOffset();
                    int startRow = compStart[c];
                    int stopRow = compEnd[c];
                    int bx = row * state.getBlockRow() * subW;
                    int by = col * subH;
                    for (int bw = 0; bw < subW; bw++) {
                        int bh = by;
                        for (int j = 0; j < subH; j++) {
                            short[] b = finished[slot2++];
                            boolean[] carry = new boolean[1];
                            // Every block is stored again through lookupBlock, including blocks
                            // outside the band, so the next scan restores the refined values.
                            short[] comp = lookupBlock(b, carry);
                            boolean pack = carry[0];
                            if (bx >= startRow && bx <= stopRow) {
                                board[bx - startRow][bh] = comp;
                                presence[bx - startRow].set(bh, pack);
                                int sectorIdx = (bx - startRow) / (cdesc.getVerticalSampling() & 0xFF);
                                rowBudget[sectorIdx]++;
                                if (rowBudget[sectorIdx] >= expectedBlocks) {
                                    int outRow = bx / (cdesc.getVerticalSampling() & 0xFF);
                                    int sectorH = 8 * getState().getFrameHeader().getXOffset();
                                    int extentRow = extent.getY() / sectorH;
                                    int outY = 0;
                                    if (outRow == extentRow) {
                                        outY = extent.getY();
                                    } else {
                                        outY = outRow * sectorH;
                                    }

                                    int outH = sectorH;
                                    if (outRow == topRow) {
                                        if (outRow == extentRow) {
                                            outH = extent.getBottom() - extent.getY();
                                        } else {
                                            outH = extent.getBottom() - outRow * sectorH;
                                        }
                                    } else if (outRow == extentRow) {
                                        outH = (outRow + 1) * sectorH - extent.getY();
                                    }

                                    Rect outRegion = new Rect(extent.getX(), outY, extent.getWidth(), outH);
                                    if (bitDepth == 8) {
                                        writeRows8(compStart, outRow, outRegion.copy());
                                    } else if (bitDepth == 12) {
                                        writeRows12(compStart, outRow, outRegion.copy());
                                    } else {
                                        throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                                    }
                                }
                            } else {
                                int pivotRow = bx <= refinementTop[c] ? approxStart[c] : refinementBottom[c];
                                int absRow = bx <= refinementTop[c] ? bx - pivotRow : bx - pivotRow + refinementTop[c];
                                approx[absRow][bh] = comp;
                                approxFlags[absRow].set(bh, pack);
                            }

                            bh++;
                        }

                        bx++;
                    }
                }
            }
        }
    }

    /**
     * Single-component decode that stores band blocks in dcCoefs without restoring earlier
     * coefficients. It writes each band row through writeRows once its count reaches bandTotals.
     * The whole component grid is read, so blocks outside the band still advance the stream.
     */
    private void decodeFirstScanBlocks(int baseRow, int width, int topRow, Rect extent) {
        int totalComps = getState().getFrameHeader().getSegments().length;
        JpegComponent[] comps = state.getFrameHeader().getSegments();
        int[] targetComponents = new int[totalComps];
        int[] compStart = new int[totalComps];
        // Frame component index of the scanned component, taken from the block table that
        // buildScanOrder set.
        int lastBockTable = state.getScanHeader().getBlockTable()[0];
        int lastBlockTable = 0;
        Object lastBlockComp = null;
        for (int i = 0; i < totalComps; i++) {
            targetComponents[i] = i;
            if (i == lastBockTable) {
                lastBlockTable = i;
            }

            compStart[i] = baseRow * (comps[i].getVerticalSampling() & 0xFF);
        }

        int bandHeight = width - baseRow + 1;
        long[] bandTotals = new long[bandHeight];
        long[] bandCounts = new long[bandHeight];
        JpegComponent targetComp = comps[lastBockTable];
        // Expected blocks per band row: V times the component's block columns, or only height rows
        // of them for the row equal to topRow. With V 2, 10 block columns and height 1, ordinary
        // rows need 20 and that row needs 10.
        for (int row = baseRow; row <= width; row++) {
            bandTotals[row - baseRow] = row == topRow ? (long)(targetComp.getHeight() * targetComp.componentId) : (long)((targetComp.getVerticalSampling() & 0xFF) * targetComp.componentId);
        }

        short[][][] coefTable = dcCoefs[lastBockTable];
        BitArray[] stateTable = dcFlags[lastBockTable];
        if (coefTable == null) {
            short[][][][] coefTableOut = { coefTable };
            BitArray[][] stateTableOut = { stateTable };
            ArrayHelper.allocateTables((targetComp.getVerticalSampling() & 0xFF) * bandHeight, (targetComp.getHorizontalSampling() & 0xFF) * state.getBlockColumn(), coefTableOut, stateTableOut);
            coefTable = coefTableOut[0];
            stateTable = stateTableOut[0];
            dcCoefs[lastBockTable] = coefTable;
            dcFlags[lastBockTable] = stateTable;
        }

        int compBlockRows = targetComp.getVerticalSampling() & 0xFF;
        compStart[lastBlockTable] = baseRow * compBlockRows;
        int compEnd = width * compBlockRows + compBlockRows - 1;
        int bitDepth = state.getFrameHeader().getVersion() & 0xFF;
        short[][] blocks = new short[1][];
        for (int bi = 0; bi < targetComp.getRestartInterval(); bi++) {
            for (int bj = 0; bj < targetComp.componentId; bj++) {
                short[] buf = new short[64];
                blocks[0] = buf;
                int rowIndex = bi;
                int colIndex = bj;
                // The block is decoded before the band test, so blocks that are skipped still
                // consume their bits.
                int odd = blockReader.decodeBlocks(blocks) >= 0 ? 1 : 0;
                if (rowIndex < compStart[lastBlockTable] || rowIndex > compEnd) {
                    continue;
                }

                boolean[] tmpFlag = new boolean[1];
                short[] coeffs = lookupBlock(buf, tmpFlag);
                boolean packed = tmpFlag[0];
                coefTable[rowIndex - compStart[lastBlockTable]][colIndex] = coeffs;
                stateTable[rowIndex - compStart[lastBlockTable]].set(colIndex, packed);
                int bandIndex = (rowIndex - compStart[lastBlockTable]) / compBlockRows;
                bandCounts[bandIndex]++;
                if (bandCounts[bandIndex] < bandTotals[bandIndex]) {
                    continue;
                }

                int outRow = rowIndex / compBlockRows;
                int sectorH = 8 * getState().getFrameHeader().getXOffset();
                int extentRow = extent.getY() / sectorH;
                int outY = 0;
                if (outRow == extentRow) {
                    outY = extent.getY();
                } else {
                    outY = outRow * sectorH;
                }

                int outH = sectorH;
                if (outRow == topRow) {
                    if (outRow == extentRow) {
                        outH = extent.getBottom() - extent.getY();
                    } else {
                        outH = extent.getBottom() - outRow * sectorH;
                    }
                } else if (outRow == extentRow) {
                    outH = (outRow + 1) * sectorH - extent.getY();
                }

                Rect outRegion = new Rect(extent.getX(), outY, extent.getWidth(), outH);
                if (bitDepth == 8) {
                    writeRows8(compStart, outRow, outRegion.copy());
                } else if (bitDepth == 12) {
                    writeRows12(compStart, outRow, outRegion.copy());
                } else {
                    throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                }
            }
        }
    }

    /**
     * Baseline decode of a one-component scan. It walks the component's own block grid,
     * restartInterval rows by componentId columns, one block per MCU, and writes band rows
     * straight to the component's output buffer. Blocks outside the band are still decoded to keep
     * the stream in step, and no listener is notified on this path.
     */
    private void decodeSingleComponent(int tRow, int width, int topRow, Rect dirty) {
        int idx = state.getScanHeader().getBlockTable()[0];
        JpegComponent comp = state.getFrameHeader().getSegments()[idx];
        byte[] out = componentData[idx];
        int vs = comp.getVerticalSampling() & 0xFF;
        int baseRow = tRow * vs;
        int stopRow = width * vs + vs - 1;
        int bitDepth = state.getFrameHeader().getVersion() & 0xFF;
        short[][] buffers = new short[1][];
        int mcuH = comp.getRestartInterval();
        int mcuW = comp.componentId;
        for (int bi = 0; bi < mcuH; bi++) {
            for (int bj = 0; bj < mcuW; bj++) {
                short[] block = new short[64];
                buffers[0] = block;
                blockReader.decodeBlocks(buffers);
                if (bi < baseRow || bi > stopRow) {
                    continue;
                }

                if (bitDepth == 8) {
                    writeBlock8(block, bi, bj, baseRow, comp, out);
                } else if (bitDepth == 12) {
                    writeBlock12(block, bi, bj, baseRow, comp, out);
                } else {
                    throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                }
            }
        }
    }

    /**
     * Progressive decode of a one-component scan over the whole component grid. Each block is
     * restored from dcCoefs (band rows) or acCoefs (other rows), refined by the block reader and
     * stored back through lookupBlock. Band rows count toward bandTotals and trigger writeRows
     * when complete; other rows are only stored for later scans.
     */
    private void decodeRefinementBlocks(int baseRow, int width, int topRow, Rect extent) {
        int totalComps = getState().getFrameHeader().getSegments().length;
        JpegComponent[] comps = state.getFrameHeader().getSegments();
        int[] targetComponents = new int[totalComps];
        int[] compStart = new int[totalComps];
        int lastBockTable = state.getScanHeader().getBlockTable()[0];
        int lastBlockTable = 0;
        Object lastBlockComp = null;
        for (int i = 0; i < totalComps; i++) {
            targetComponents[i] = i;
            if (i == lastBockTable) {
                lastBlockTable = i;
            }

            compStart[i] = baseRow * (comps[i].getVerticalSampling() & 0xFF);
        }

        int bandHeight = width - baseRow + 1;
        long[] bandTotals = new long[bandHeight];
        long[] bandCounts = new long[bandHeight];
        JpegComponent targetComp = comps[lastBockTable];
        for (int row = baseRow; row <= width; row++) {
            bandTotals[row - baseRow] = row == topRow ? (long)(targetComp.getHeight() * targetComp.componentId) : (long)((targetComp.getVerticalSampling() & 0xFF) * targetComp.componentId);
        }

        short[][][] decodeTable = dcCoefs[lastBockTable];
        BitArray[] presence = dcFlags[lastBockTable];
        if (decodeTable == null) {
            short[][][][] decodeTableOut = { decodeTable };
            BitArray[][] presenceOut = { presence };
            ArrayHelper.allocateTables((targetComp.getVerticalSampling() & 0xFF) * bandHeight, (targetComp.getHorizontalSampling() & 0xFF) * state.getBlockColumn(), decodeTableOut, presenceOut);
            decodeTable = decodeTableOut[0];
            presence = presenceOut[0];
            dcCoefs[lastBockTable] = decodeTable;
            dcFlags[lastBockTable] = presence;
        }

        short[][][] approx = acCoefs[lastBockTable];
        BitArray[] approxFlags = acFlags[lastBockTable];
        if (approx == null) {
            short[][][][] approxOut = { approx };
            BitArray[][] approxFlagsOut = { approxFlags };
            // acCoefs gets V block rows for every MCU row outside the band, that is topRow + 1
            // minus the band height. With topRow 9 and a band of 3, that is 7 MCU rows, or 14
            // block rows for V 2.
            ArrayHelper.allocateTables((targetComp.getVerticalSampling() & 0xFF) * (topRow + 1 - bandHeight), (targetComp.getHorizontalSampling() & 0xFF) * state.getBlockColumn(), approxOut, approxFlagsOut);
            approx = approxOut[0];
            approxFlags = approxFlagsOut[0];
            acCoefs[lastBockTable] = approx;
            acFlags[lastBockTable] = approxFlags;
        }

        int compBlockRows = targetComp.getVerticalSampling() & 0xFF;
        compStart[lastBlockTable] = baseRow * compBlockRows;
        int compStart2 = compStart[lastBlockTable];
        int compEnd = width * compBlockRows + compBlockRows - 1;
        int refinementTop = compStart2 > 0 ? compStart2 - 1 : compStart2;
        int refinementBottom = compEnd < topRow * compBlockRows + compBlockRows - 1 ? compEnd + 1 : compEnd;
        int lastRowEnd = topRow * compBlockRows + compBlockRows - 1;
        int bitDepth = state.getFrameHeader().getVersion() & 0xFF;
        short[][] buffers = new short[1][];
        for (int bi = 0; bi < targetComp.getRestartInterval(); bi++) {
            for (int bj = 0; bj < targetComp.componentId; bj++) {
                short[] block = new short[64];
                buffers[0] = block;
                int rowIndex = bi;
                int colIndex = bj;
                // Index into acCoefs: rows up to refinementTop keep their own index, and later
                // rows are offset from refinementBottom. With band blocks 6..11, refinementTop 5
                // and refinementBottom 12, row 13 maps to 13 - 12 + 5 = 6.
                int approxStart = rowIndex <= refinementTop ? 0 : refinementBottom;
                int absRow = rowIndex <= refinementTop ? rowIndex - approxStart : rowIndex - approxStart + refinementTop;
                short[] coeffs;
                if (rowIndex >= compStart2 && rowIndex <= compEnd) {
                    coeffs = decodeTable[rowIndex - compStart2][colIndex];
                    if (coeffs != null) {
                        if (presence[rowIndex - compStart2].get(colIndex)) {
                            PngArrayUtils.unpackBlocks(coeffs, block);
                        } else {
                            PngArrayUtils.expandInto(coeffs, 64, block);
                        }
                    }
                } else {
                    coeffs = approx[absRow][colIndex];
                    if (coeffs != null) {
                        if (approxFlags[absRow].get(colIndex)) {
                            PngArrayUtils.unpackBlocks(coeffs, block);
                        } else {
                            PngArrayUtils.expandInto(coeffs, 64, block);
                        }
                    }
                }

                // The block reader refines the restored coefficients in buffers[0], and that array
                // is then stored.
                int odd = blockReader.decodeBlocks(buffers) > -1 ? 1 : 0;
                short[] b = buffers[0];
                boolean[] tmpFlag = new boolean[1];
                short[] comp = lookupBlock(b, tmpFlag);
                boolean pack = tmpFlag[0];
                if (rowIndex >= compStart2 && rowIndex <= compEnd) {
                    decodeTable[rowIndex - compStart2][colIndex] = comp;
                    presence[rowIndex - compStart2].set(colIndex, pack);
                    int bandIndex = (rowIndex - compStart2) / compBlockRows;
                    bandCounts[bandIndex]++;
                    if (bandCounts[bandIndex] < bandTotals[bandIndex]) {
                        continue;
                    }

                    int outRow = rowIndex / compBlockRows;
                    int sectorH = 8 * getState().getFrameHeader().getXOffset();
                    int extentRow = extent.getY() / sectorH;
                    int outY = 0;
                    if (outRow == extentRow) {
                        outY = extent.getY();
                    } else {
                        outY = outRow * sectorH;
                    }

                    int outH = sectorH;
                    if (outRow == topRow) {
                        if (outRow == extentRow) {
                            outH = extent.getBottom() - extent.getY();
                        } else {
                            outH = extent.getBottom() - outRow * sectorH;
                        }
                    } else if (outRow == extentRow) {
                        outH = (outRow + 1) * sectorH - extent.getY();
                    }

                    Rect outRegion = new Rect(extent.getX(), outY, extent.getWidth(), outH);
                    if (bitDepth == 8) {
                        writeRows8(compStart, outRow, outRegion.copy());
                    } else if (bitDepth == 12) {
                        writeRows12(compStart, outRow, outRegion.copy());
                    } else {
                        throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                    }
                } else {
                    approx[absRow][colIndex] = comp;
                    approxFlags[absRow].set(colIndex, pack);
                }
            }
        }
    }

    /**
     * Sets the MCU row count to the ceilDiv of the frame's FrameCount over 8 times the largest
     * vertical factor. Block rows per MCU row are 1 for interleaved scans, and the component's V
     * for a one-component scan, where each MCU is a single block.
     */
    private void updateMcuState() {
        getState().setRestartCounter(IntMath.ceilDiv(getState().getFrameHeader().getFrameCount() & 65535, getState().getFrameHeader().getXOffset() * 8));
        if (state.getScanHeader().componentIds.length > 1) {
            state.setBlockRow(1);
        } else {
            int i = state.getScanHeader().getBlockTable()[0];
            JpegComponent comp = state.getFrameHeader().getSegments()[i];
            state.setBlockRow(comp.getVerticalSampling() & 0xFF);
        }
    }

    /**
     * Lays out the MCU for the scan just read, then starts the block reader. A one-component scan
     * uses 1x1 MCUs across the component's own block columns. An interleaved scan uses
     * ceilDiv(YOffset, 8 × max H) MCU columns and lists each component's frame index H × V times,
     * in scan order. For components sampled 2x2, 1x1 and 1x1, the table starts 0,0,0,0,1,2 and
     * blockPos ends at 6, the buffer count the decoders allocate.
     */
    private void buildScanOrder() {
        if (getState().getScanHeader().componentIds.length == 1) {
            int index = findComponentIndex(getState().getScanHeader().componentIds[0]);
            JpegComponent comp = getState().getFrameHeader().getSegments()[index];
            comp.setBlockOffset(1);
            comp.setMcuHeight(1);
            comp.setMcuWidth(1);
            state.setBlockColumn(comp.componentId);
            getState().getScanHeader().setBlockTable(new int[] { index });
            getState().getScanHeader().setBlockPos(1);
        } else {
            state.setBlockColumn(IntMath.ceilDiv(state.getFrameHeader().getYOffset() & 65535, state.getFrameHeader().getWidth() * 8));
            state.getScanHeader().setBlockPos(0);
            for (int c = 0; c < getState().getScanHeader().componentIds.length; c++) {
                int index = findComponentIndex(getState().getScanHeader().componentIds[c]);
                JpegComponent comp = getState().getFrameHeader().getSegments()[index];
                comp.setMcuWidth((comp.getHorizontalSampling() & 0xFF) * (comp.getVerticalSampling() & 0xFF));
                comp.setBlockOffset(comp.getHorizontalSampling() & 0xFF);
                comp.setMcuHeight(comp.getVerticalSampling() & 0xFF);
                // The block table must already be long enough for the whole MCU; if these factors
                // overflow it, the image is rejected.
                if (getState().getScanHeader().getBlockPos() + comp.getMcuWidth() > getState().getScanHeader().getBlockTable().length) {
                    throw new XmpException(StringUtil.EMPTY, new SchemaException("Corrupted Jpeg scan block count. Cannot load image."));
                }

                // Counts down H × V times, appending this component's index and advancing blockPos
                // each time.
                for (int i = comp.getMcuWidth(); i-- > 0; ) {
                    int pos = getState().getScanHeader().getBlockPos();
                    getState().getScanHeader().setBlockPos(pos + 1);
                    getState().getScanHeader().getBlockTable()[pos] = index;
                }
            }
        }

        getBlockReader().beginScan();
    }

    /**
     * Writes one band MCU row from dcCoefs for every frame component, V block rows each, then
     * notifies listeners. compStart is indexed by frame component and gives the first block row
     * held in each grid. Vertical positions come from each component's column stride, which grows
     * by 8 per block row, so rows must be written in increasing order after decodeScans zeroes the
     * strides. A missing block in a row below the component's row count ends the call with no
     * notification; missing blocks beyond it are skipped.
     */
    private void writeRows8(int[] compStart, int outRow, Rect writtenRect) {
        PngDecodeState tables = getDcTable().duplicate();
        int tableOffset = tables.getTableOffset();
        IdctBlockWriter writer = blockWriter;
        int lineStride = this.lineStride;
        byte[] dst = tables.getByteTable();
        for (int c = 0; c < compStart.length; c++) {
            byte[] output = componentData[c];
            JpegComponent comp = getState().getFrameHeader().getSegments()[c];
            int start = compStart[c];
            int vs = comp.getVerticalSampling() & 0xFF;
            int yStart = outRow * (comp.getVerticalSampling() & 0xFF);
            short[][][] compCoefs = dcCoefs[c];
            BitArray[] compFlags = dcFlags[c];
            for (int i = 0; i < vs; i++) {
                int by = yStart + i - start;
                for (int bx = 0; bx < comp.componentId; bx++) {
                    if (compCoefs == null || compCoefs[by] == null || compCoefs[by][bx] == null) {
                        if (by < comp.getRestartInterval()) {
                            return;
                        }

                        continue;
                    }

                    short[] buffer = new short[64];
                    int[] temp = new int[64];
                    short[] block = compCoefs[by][bx];
                    if (compFlags[by].get(bx)) {
                        PngArrayUtils.unpackBlocks(block, buffer);
                    } else {
                        PngArrayUtils.expandInto(block, 64, buffer);
                    }
                    // Arguments: the vertical pixel offset from the column stride, the horizontal
                    // offset bx * 8, the shared row pitch, and the duplicated 8-bit table with its
                    // offset.
                    writer.writeSamples(buffer, comp.getPrecision() & 0xFF, output, comp.getColumnStride(), bx * 8, lineStride, dst, tableOffset, temp);
                }
                comp.setColumnStride(comp.getColumnStride() + 8);
            }
        }
        notifyRowDecoded(outRow, writtenRect.copy());
    }

    /**
     * 12-bit twin of writeRows8: same traversal, stride and early-exit rules, but using the short
     * table from getAcTable and writeSamples12.
     */
    private void writeRows12(int[] compStart, int outRow, Rect writtenRect) {
        PngDecodeState tables = getAcTable().duplicate();
        int tableOffset = tables.getTableOffset();
        IdctBlockWriter writer = blockWriter;
        int lineStride = this.lineStride;
        short[] dst = tables.getShortTable();
        for (int c = 0; c < compStart.length; c++) {
            byte[] output = componentData[c];
            JpegComponent comp = getState().getFrameHeader().getSegments()[c];
            int start = compStart[c];
            int vs = comp.getVerticalSampling() & 0xFF;
            int yStart = outRow * (comp.getVerticalSampling() & 0xFF);
            short[][][] compCoefs = dcCoefs[c];
            BitArray[] compFlags = dcFlags[c];
            for (int i = 0; i < vs; i++) {
                int by = yStart + i - start;
                for (int bx = 0; bx < comp.componentId; bx++) {
                    if (compCoefs == null || compCoefs[by] == null || compCoefs[by][bx] == null) {
                        if (by < comp.getRestartInterval()) {
                            return;
                        }

                        continue;
                    }

                    short[] buffer = new short[64];
                    int[] temp = new int[64];
                    short[] block = compCoefs[by][bx];
                    if (compFlags[by].get(bx)) {
                        PngArrayUtils.unpackBlocks(block, buffer);
                    } else {
                        PngArrayUtils.expandInto(block, 64, buffer);
                    }
                    writer.writeSamples12(buffer, comp.getPrecision() & 0xFF, output, comp.getColumnStride(), bx * 8, lineStride, dst, tableOffset, temp);
                }
                comp.setColumnStride(comp.getColumnStride() + 8);
            }
        }
        notifyRowDecoded(outRow, writtenRect.copy());
    }

    /**
     * Writes one block for the direct baseline paths. colOffset holds the vertical pixel offset
     * relative to startRow and rowOffset the horizontal one, passed in the same order writeRows8
     * uses. Block (7, 3) with startRow 6 lands at y 8, x 24.
     */
    private void writeBlock8(short[] block, int i, int j, int startRow, JpegComponent comp, byte[] output) {
        PngDecodeState tables = getDcTable().duplicate();
        int tableOffset = tables.getTableOffset();
        int rowOffset = j * 8;
        int colOffset = (i - startRow) * 8;
        int[] temp = new int[64];
        byte[] dst = tables.getByteTable();
        blockWriter.writeSamples(block, comp.getPrecision() & 0xFF, output, colOffset, rowOffset, lineStride, dst, tableOffset, temp);
    }

    /**
     * 12-bit form of writeBlock8, using the duplicated short table and writeSamples12.
     */
    private void writeBlock12(short[] block, int i, int j, int startRow, JpegComponent comp, byte[] output) {
        PngDecodeState tables = getAcTable().duplicate();
        int tableOffset = tables.getTableOffset();
        int rowOffset = j * 8;
        int colOffset = (i - startRow) * 8;
        int[] temp = new int[64];
        short[] dst = tables.getShortTable();
        blockWriter.writeSamples12(block, comp.getPrecision() & 0xFF, output, colOffset, rowOffset, lineStride, dst, tableOffset, temp);
    }
}
