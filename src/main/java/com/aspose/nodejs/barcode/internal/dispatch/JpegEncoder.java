/*
 * Turns an image's sample planes into JPEG scans. configure picks a colour layout and coding mode
 * from the options. It then fills the shared ScanState with quantization and Huffman tables, a
 * frame header and a queue of scan headers, and sizes the block grid that the constructor uses to
 * allocate one sample plane per channel. encode walks the scan queue: for each scan, prepareScan
 * sets the MCU geometry, rebuilds the resampler set and, when interleaved is set, runs a
 * table-gathering pass through encodeBlocks before it writes any unwritten Huffman tables. Each
 * MCU is then cut from the planes by buildInterleavedMcu or buildSingleComponentMcu, turned into
 * coefficient blocks by the DCT encoder and handed to the baseline or progressive entropy coder.
 */
package com.aspose.nodejs.barcode.internal.dispatch;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.jpegutil.IntMath;
import com.aspose.nodejs.barcode.internal.jpegutil.Limits;
import com.aspose.nodejs.barcode.internal.jpeg5.StandardTables;
import com.aspose.nodejs.barcode.internal.dct.DctEncoder;
import com.aspose.nodejs.barcode.internal.encoderoptions.JpegOptions;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.jpeg.BitWriter;
import com.aspose.nodejs.barcode.internal.jpeg.CoefficientBlock;
import com.aspose.nodejs.barcode.internal.jpeg.EntryHolder;
import com.aspose.nodejs.barcode.internal.jpeg.FrameHeader;
import com.aspose.nodejs.barcode.internal.jpeg.HuffmanTable;
import com.aspose.nodejs.barcode.internal.jpeg.JpegOutputStream;
import com.aspose.nodejs.barcode.internal.jpeg.QuantizationTable;
import com.aspose.nodejs.barcode.internal.jpeg.ScanComponent;
import com.aspose.nodejs.barcode.internal.jpeg.ScanHeader;
import com.aspose.nodejs.barcode.internal.jpeg.ScanState;
import com.aspose.nodejs.barcode.internal.jpeg2.HuffmanEncoder;
import com.aspose.nodejs.barcode.internal.jpeg2.HuffmanEncoderBase;
import com.aspose.nodejs.barcode.internal.jpeg2.ProgressiveEncoder;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.nodejs.barcode.internal.sampling.ResamplerSet;

/**
* Jpeg Image Encoder
*/
public class JpegEncoder {
    /**
     * One sample plane per channel, indexed by the component index a scan lists. Each plane is
     * row-major with a row stride of blockColumns × 8 shorts, which is how both MCU builders
     * compute their read offsets.
     */
    private short[][] coefficients;
    /**
     * Holds the image copied in by the constructors and writeTo. configure reads the frame width
     * and height from it, so it must be filled before configure runs.
     */
    private ImageCodec output = new ImageCodec();
    /**
     * Built by configure on the ScanState. encode and encodeBlocks reset it before every pass over
     * a scan.
     */
    private DctEncoder dctEncoder;
    /**
     * Rebuilt by prepareScan for each scan from that scan's components, so buildInterleavedMcu
     * resamples with the current scan's set.
     */
    private ResamplerSet downsampler;
    /**
     * HuffmanEncoder or ProgressiveEncoder, chosen by configure from the restart-interval setting:
     * 0 picks the baseline class and 1 the progressive one.
     */
    private HuffmanEncoderBase entropyCoder;
    /**
     * When true, prepareScan runs encodeBlocks before each scan and stores the tables it returns.
     * When false, the fixed tables from setupHuffmanTables are used instead.
     */
    private boolean interleaved;
    private JpegOptions settings;
    /**
     * Shared state for the DCT and entropy encoders: tables, frame header, scan queue, current
     * scan index and block grid. configure replaces it with a new instance, and this class does
     * not set the bit writer on that new instance again.
     */
    private ScanState frame;
    /**
     * Rows of MCUs, from the height and the largest vertical sampling factor. Only multi-component
     * scans use it as their row count.
     */
    private int mcuRows;
    /**
     * Initializes the <see cref="JpegEncoder" /> class.
     */
    public JpegEncoder(ImageCodec image, JpegOptions settings, JpegOutputStream stream, PixelFormat pixelFormat) {
        // Delegation must come first, because configure inside it creates the ScanState the bit
        // writer is attached to. Huffman tables then go to this stream, while scan headers go to
        // the stream passed to encode.
        this(image.copy(), settings, pixelFormat);
        // prepareScan writes Huffman tables through getBitWriter().getOutput(). In this class
        // only this constructor sets the bit writer.
        getFrame().setBitWriter(new BitWriter(stream));
    }
    public JpegEncoder(ImageCodec image, JpegOptions settings, PixelFormat pixelFormat) {
        // Copies before configure, because configure takes the frame width and height from output.
        image.copyTo(output);
        configure(settings);
        // One coefficient plane is allocated per pixel-format channel, sized blockRows ×
        // blockColumns × BLOCK_LENGTH. configure must run first because it sets both counts. Every
        // component id used by a scan indexes this array, so the channel count must exceed the
        // largest id: ids 0..3 for the four-component layouts, 0..2 otherwise.
        setCoefficients(new short[pixelFormat.getChannelCount()][]);
        // An OutOfMemoryError is rethrown as the library's OutOfMemoryException with the error
        // kept as its cause. Planes allocated before the failure stay assigned.
        try {
            int i = 0;
            for (; i < pixelFormat.getChannelCount(); i++) {
                // With width 100, height 50 and both maxima 2, the grid is 8 × 14 blocks, so each
                // plane holds 112 × BLOCK_SIZE shorts.
                getCoefficients()[i] = new short[getFrame().getBlockRows() * getFrame().getBlockColumns() * Limits.BLOCK_SIZE];
            }
        } catch (OutOfMemoryError e) {
            throw new OutOfMemoryException("FrameworkException: Not enough memory to process jpeg file.", e);
        }
    }
    /**
     * Gets or sets the frame.
     */
    public ScanState getFrame() {
        return frame;
    }
    public void setFrame(ScanState value) {
        frame = value;
    }
    public short[][] getCoefficients() {
        return coefficients;
    }
    public void setCoefficients(short[][] value) {
        coefficients = value;
    }
    public ImageCodec getOutput() {
        return output;
    }
    public void writeTo(ImageCodec image) {
        // configure is not rerun here, so the frame header keeps the size taken at construction.
        image.copyTo(output);
    }
    /**
     * Encodes the image
     */
    public void encode(JpegOutputStream stream) {
        // Restarting at zero makes every queued scan get encoded. prepareScan and both MCU
        // builders read the current scan through this index.
        frame.currentIndex = 0;
        while (frame.currentIndex < frame.getScanQueue().size()) {
            prepareScan();
            // Reset after prepareScan, so the real pass starts from the same reset state as the
            // gathering pass that prepareScan may just have run.
            dctEncoder.reset();
            // Runs after prepareScan has stored the scan's tables and MCU geometry in the shared
            // ScanState.
            entropyCoder.prepareScan();
            boolean multiComponent = frame.currentScan().componentIds.length != 1;
            // Written after prepareScan, so the Huffman tables emitted there come before this
            // header whenever the bit writer's output is this same stream.
            ScanHeader.writeScanHeader(stream, getFrame().getFrameHeader(), getFrame().getScanQueue().getItem(frame.currentIndex));
            // A multi-component scan walks mcuRows rows of MCUs. A single-component scan walks the
            // output height in 8-pixel block rows. The column count comes from the frame header's
            // mcuColumns, which prepareScan just set.
            int rows = multiComponent ? mcuRows : IntMath.ceilDiv(frame.getFrameHeader().getHeight() & 0xFFFF, 8);
            // For a single-component scan at width 100 and height 50, this walks 7 block rows of
            // 13 block columns.
            for (int row = 0; row < rows; row++) {
                for (int column = 0; column < frame.getFrameHeader().getMcuColumns(); column++) {
                    EntryHolder entries = multiComponent
                            ? buildInterleavedMcu(column, row)
                            : buildSingleComponentMcu(column, row);
                    // Blocks come back in the MCU's slot order.
                    CoefficientBlock[] coeffs = dctEncoder.transform(entries);
                    entropyCoder.encode(coeffs);
                }
            }
            // finishScan runs once per scan, after its last MCU and before the index moves on.
            entropyCoder.finishScan();
            frame.currentIndex++;
        }
        finish();
    }
    /**
     * Configures the specified settings.
     */
    public void configure(JpegOptions settings) {
        // Each call builds a new ScanState and DCT encoder, so tables and scans from an earlier
        // call are discarded.
        this.settings = settings;
        setFrame(new ScanState());
        frame.setOptions(this.settings);
        dctEncoder = new DctEncoder(getFrame());
        // (byte) -64 is the baseline frame marker (0xC0), (byte) -62 the progressive one (0xC2)
        switch (settings.getColorType()) {
        // One component with id byte 1, coded in a single scan that lists index 0 and uses the
        // fixed Huffman tables. Restart-interval value 1 is rejected for this colour type.
        case 0: {
            // Must run before setupHuffmanTables, since it creates the Huffman set that method
            // fills.
            setupStandardTables();
            interleaved = false;
            switch (this.settings.getRestartInterval()) {
            case 0:
                entropyCoder = new HuffmanEncoder(getFrame());
                frame.setFrameHeader(
                        new FrameHeader((byte) -64, new ScanComponent[1]));
                interleaved = false;
                frame.getFrameHeader().getComponents()[0] =
                        new ScanComponent((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0);
                frame.setScanQueue(new ObjectList<ScanHeader>());
                frame.getScanQueue().addItem(new ScanHeader());
                frame.getScanQueue().getItem(0).componentIds = new int[] {0};
                setupHuffmanTables();
                break;
            case 1:
                throw new NotImplementedException();
            default:
                // Values other than 0 and 1 are rejected, with the parameter named
                // CompressionType.
                throw new ArgumentOutOfRangeException("CompressionType");
            }
            break;
        }
        // Three components with id bytes 1 to 3 at indexes 0 to 2. Baseline codes them in one scan
        // with the fixed tables, and progressive uses the ten scans of createSpectralScans with
        // gathered tables.
        case 1: {
            setupStandardTables();
            interleaved = false;
            switch (this.settings.getRestartInterval()) {
            case 0:
                entropyCoder = new HuffmanEncoder(getFrame());
                frame.setFrameHeader(new FrameHeader((byte) -64, createYccComponents()));
                interleaved = false;
                frame.setScanQueue(createBaselineScan());
                setupHuffmanTables();
                break;
            case 1:
                entropyCoder = new ProgressiveEncoder(frame);
                frame.setFrameHeader(new FrameHeader((byte) -62, createYccComponents()));
                frame.setScanQueue(new ObjectList<ScanHeader>(SystemArray.asList(createSpectralScans())));
                // Turning this on makes prepareScan gather Huffman tables, so no fixed tables are
                // set in progressive mode.
                interleaved = true;
                break;
            default:
                throw new ArgumentOutOfRangeException("CompressionType");
            }
            break;
        }

        // Four components whose sampling bytes are all 1. Baseline codes each component in its own
        // scan, and progressive uses 24 single-component scans.
        case 2: {
            // Registers quantization tables 0 and 1 and an empty Huffman set. interleaved is true
            // in both modes, so the Huffman set is filled by the gathering pass.
            setupYccTables();
            interleaved = true;
            switch (this.settings.getRestartInterval()) {
            case 0:
                entropyCoder = new HuffmanEncoder(getFrame());
                frame.setFrameHeader(new FrameHeader((byte) -64, createCmykComponents()));
                frame.setScanQueue(createPerComponentScans());
                break;
            case 1:
                entropyCoder = new ProgressiveEncoder(frame);
                frame.setFrameHeader(new FrameHeader((byte) -62, createCmykComponents()));
                frame.setScanQueue(createProgressiveScans4());
                break;
            default:
                throw new ArgumentOutOfRangeException("CompressionType");
            }
            break;
        }
        case 3: {
            // Both ICC profiles are checked before any tables are set up, so a missing one leaves
            // nothing half-configured.
            if (this.settings.getRgbProfile() == null || this.settings.getCmykProfile() == null)
                throw new ArgumentException("Icc profiles needed to perform saving in CMYK format.");
            // From here on this case matches case 2: same tables, components and scans. Only the
            // profile check differs.
            setupIccTables();
            interleaved = true;
            switch (this.settings.getRestartInterval()) {
            case 0:
                entropyCoder = new HuffmanEncoder(getFrame());
                frame.setFrameHeader(new FrameHeader((byte) -64, createCmykComponents()));
                frame.setScanQueue(createPerComponentScans());
                break;
            case 1:
                entropyCoder = new ProgressiveEncoder(frame);
                frame.setFrameHeader(new FrameHeader((byte) -62, createCmykComponents()));
                frame.setScanQueue(createProgressiveScans4());
                break;
            default:
                throw new ArgumentOutOfRangeException("CompressionType");
            }
            break;
        }

        // Three components with id bytes 0 to 2 and only quantization table 0. Baseline codes them
        // in one scan, and progressive uses the 18 scans of createProgressiveScans3.
        case 4: {
            setupCmykTables();
            interleaved = true;
            switch (this.settings.getRestartInterval()) {
            case 0:
                entropyCoder = new HuffmanEncoder(frame);
                frame.setFrameHeader(new FrameHeader((byte) -64, createRgbComponents()));
                frame.setScanQueue(createInterleavedScan());
                break;
            case 1:
                entropyCoder = new ProgressiveEncoder(frame);
                frame.setFrameHeader(new FrameHeader((byte) -62, createRgbComponents()));
                frame.setScanQueue(createProgressiveScans3());
                break;
            default:
                throw new ArgumentOutOfRangeException("CompressionType");
            }
            break;
        }
        default:
            // Colour types outside 0 to 4 are rejected before the frame size is set.
            throw new ArgumentOutOfRangeException("ColorType");
        }
        // Masking keeps the low 16 bits, so a width of 70000 would become 4464.
        frame.getFrameHeader().setWidth(getOutput().getWidth() & 0xFFFF);
        frame.getFrameHeader().setHeight(getOutput().getHeight() & 0xFFFF);
        // Masking with 0xFF reads each sampling byte as unsigned.
        for (ScanComponent component : frame.getFrameHeader().getComponents()) {
            // For the YCC layout, the first component has 2 in both sampling bytes and the others
            // have 1, so both maxima become 2.
            frame.getFrameHeader().setMaxHorizontalSampling(MathHelper.max(frame.getFrameHeader().getMaxHorizontalSampling(), (component.getSamplingHigh() & 0xFF)));
            frame.getFrameHeader().setMaxVerticalSampling(MathHelper.max(frame.getFrameHeader().getMaxVerticalSampling(), (component.getSamplingLow() & 0xFF)));
        }
        // For example, width 100, height 50 and both maxima 2 give mcuRows = ceilDiv(50, 16) = 4,
        // blockRows = ceilDiv(roundUp(50, 16), 8) = 8 and blockColumns = ceilDiv(roundUp(100, 16),
        // 8) = 14.
        mcuRows = IntMath.ceilDiv(frame.getFrameHeader().getHeight() & 0xFFFF,
                frame.getFrameHeader().getMaxVerticalSampling() * 8);
        // With both maxima 1, width 100 and height 50 give mcuRows 7, alignedHeight 56, blockRows
        // 7, alignedWidth 104 and blockColumns 13. Padding to whole MCUs gives the MCU builders
        // room to read the last partial MCU.
        int alignedHeight = IntMath.alignUp(frame.getFrameHeader().getHeight() & 0xFFFF,
                frame.getFrameHeader().getMaxVerticalSampling() * 8);
        int alignedWidth = IntMath.alignUp(frame.getFrameHeader().getWidth() & 0xFFFF,
                frame.getFrameHeader().getMaxHorizontalSampling() * 8);
        frame.setBlockRows(IntMath.ceilDiv(alignedHeight, 8));
        frame.setBlockColumns(IntMath.ceilDiv(alignedWidth, 8));
    }
    private static ScanComponent[] createCmykComponents() {
        // Id bytes 1 to 4 and sampling bytes 1. The middle two components differ from the outer
        // two only in their last two bytes.
        ScanComponent[] components = new ScanComponent[4];
        components[0] = new ScanComponent((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        components[1] = new ScanComponent((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 1);
        components[2] = new ScanComponent((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 1);
        components[3] = new ScanComponent((byte) 4, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        return components;
    }
    private static ScanComponent[] createRgbComponents() {
        // The components are identical apart from their id bytes 0, 1 and 2, which here equal
        // their array indexes.
        ScanComponent[] components = new ScanComponent[3];
        components[0] = new ScanComponent((byte) 0, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        components[1] = new ScanComponent((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        components[2] = new ScanComponent((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        return components;
    }
    private static ScanComponent[] createYccComponents() {
        // Id bytes 1 to 3 at indexes 0 to 2. The first component's second and third bytes are 2,
        // where the other two have 1 and also carry 1 in their last three bytes.
        ScanComponent[] components = new ScanComponent[3];
        components[0] = new ScanComponent((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0);
        components[1] = new ScanComponent((byte) 2, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1);
        components[2] = new ScanComponent((byte) 3, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1);
        return components;
    }
    /**
     * Builds the interleaved Minimum coded unit.
     */
    private EntryHolder buildInterleavedMcu(int mcuCol, int mcuRow) {
        ScanHeader scan = frame.getScanQueue().getItem(frame.currentIndex);
        // One slot per block. prepareScan computed blocksInMcu for this scan.
        EntryHolder mcu = new EntryHolder(frame.getBlocksInMcu());
        short[][] lines0, lines1;
        // Staging buffers are indexed by component index, so an index listed twice still gets one
        // buffer. MAX_COMPONENTS bounds the indexes.
        short[][] lines = new short[Limits.MAX_COMPONENTS][];
        int top = 0;
        for (int i = 0; i < scan.componentIds.length; i++) {
            int comp = scan.componentIds[i];
            if (lines[comp] == null)
                lines[comp] = new short[(scan.getMcuHeight()) * (scan.getMcuWidth()) * Limits.BLOCK_SIZE];
        }
        // With mcuHeight 2, MCU row 3 covers pixel rows 48 through 63.
        for (int y = mcuRow * 8 * scan.getMcuHeight(); y < (mcuRow + 1) * 8 * scan.getMcuHeight(); y++) {
            for (int i = 0; i < scan.componentIds.length; i++) {
                int comp = scan.componentIds[i];
                // The offset is row y times the plane stride plus the MCU's first pixel column.
                // For blockColumns 14, y 48, mcuCol 2 and mcuWidth 2, that is (672 + 4) × 8 =
                // 5408.
                System.arraycopy(coefficients[comp],
                        (y * frame.getBlockColumns() + mcuCol * scan.getMcuWidth()) * 8,
                        lines[scan.componentIds[i]], top, 8 * scan.getMcuWidth());
            }
            // top is shared by all components because each writes its own buffer at the same
            // packed position.
            top += 8 * scan.getMcuWidth();
        }
        int slot = 0;
        for (int i = 0; i < scan.componentIds.length; i++) {
            int id = scan.componentIds[i];
            ScanComponent comp = frame.getFrameHeader().getComponents()[scan.componentIds[i]];
            // Repacks the component's samples into one array per pixel row, the shape the
            // resampler takes.
            lines1 = new short[scan.getMcuHeight() * 8][];
            for (int j = 0; j < scan.getMcuHeight() * 8; j++) {
                lines1[j] = new short[scan.getMcuWidth() * 8];
                System.arraycopy(lines[id & 0xFF], j * scan.getMcuHeight() * 8, lines1[j], 0, scan.getMcuWidth() * 8);
            }
            // The resampler is looked up by the component's id byte rather than by its index in
            // the scan.
            lines0 = downsampler.getResampler(comp.getComponentId() & 0xFF).resample(lines1);
            // 8×8 blocks are cut row by row, vertical tile first and then horizontal, and stored
            // in consecutive slots. The EntryHolder was sized by frame.getBlocksInMcu(), the block
            // count prepareScan computed.
            for (int v = 0; v < comp.getMcuHeight(); v++) {
                for (int h = 0; h < comp.getMcuWidth(); h++) {
                    mcu.getEntries()[slot] = new CoefficientBlock();
                    int idx = 0;
                    for (int y = 0; y < 8; y++) {
                        for (int x = 0; x < 8; x++) {
                            // Samples fill the block row-major, so idx is y × 8 + x. Block (v, h)
                            // starts at row v × 8 and column h × 8 of the resampled lines.
                            mcu.getEntries()[slot].getValues()[idx] = lines0[v * 8 + y][h * 8 + x];
                            idx++;
                        }
                    }
                    slot++;
                }
            }
        }
        return mcu;
    }
    /**
     * Builds the single component Minimum coded unit.
     */
    private EntryHolder buildSingleComponentMcu(int min, int mcusPerLine) {
        // encode passes the block column as min and the block row as mcusPerLine. The result holds
        // exactly one block.
        ScanHeader scan = frame.getScanQueue().getItem(frame.currentIndex);
        int comp = scan.componentIds[0];
        int top = 0;
        EntryHolder result = new EntryHolder(1);
        short[] line = new short[Limits.BLOCK_SIZE];
        // Eight pixel rows from mcusPerLine × 8, each read at column min × 8. For min 3 and
        // mcusPerLine 2, row 16 reads from offset (16 × blockColumns + 3) × 8.
        for (int y = mcusPerLine * 8; y < (mcusPerLine + 1) * 8; y++) {
            // Samples go straight into the block with no resampling, unlike the interleaved path.
            System.arraycopy(coefficients[comp], (y * frame.getBlockColumns() + min) * 8, line, top, 8);
            top += 8;
        }
        result.getEntries()[0] = new CoefficientBlock();
        result.getEntries()[0].setValues(line);
        return result;
    }
    /**
     * Finishes this instance.
     */
    private void finish() {
    }
    /**
     * Encodes the blocks.
     */
    private HuffmanTable[] encodeBlocks() {
        // A dry run over the whole current scan, reset first so it starts from the same state as
        // the real pass in encode.
        dctEncoder.reset();
        entropyCoder.initScan();
        boolean multiComponent = frame.currentScan().componentIds.length != 1;
        // Rows are chosen exactly as in encode, so both passes visit the same MCUs in the same
        // order.
        int rows = multiComponent ? mcuRows : IntMath.ceilDiv(frame.getFrameHeader().getHeight() & 0xFFFF, 8);
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < frame.getFrameHeader().getMcuColumns(); column++) {
                EntryHolder entries = multiComponent ? buildInterleavedMcu(column, row) :
                        buildSingleComponentMcu(column, row);
                CoefficientBlock[] coeffs = dctEncoder.transform(entries);
                entropyCoder.encodeScanBlocks(coeffs);
            }
        }
        // prepareScan stores each returned table under its tableInfo byte, replacing any entry
        // with that key.
        return entropyCoder.collectTables();
    }
    /**
     * Creates the per component scans.
     */
    private ObjectList<ScanHeader> createPerComponentScans() {
        ObjectList<ScanHeader> result = new ObjectList<ScanHeader>();
        // Four single-component scans with default headers for indexes 0 to 3, so the baseline
        // frame codes one component at a time.
        for (int i = 0; i < 4; i++) {
            ScanHeader scan = new ScanHeader();
            scan.componentIds = new int[] {i};
            result.addItem(scan);
        }
        return result;
    }
    /**
     * Creates the interleaved scan.
     */
    private ObjectList<ScanHeader> createInterleavedScan() {
        ObjectList<ScanHeader> result = new ObjectList<ScanHeader>();
        ScanHeader scan = new ScanHeader();
        // A single scan over indexes 0 to 2, which prepareScan treats as a multi-component MCU.
        scan.componentIds = new int[] {0, 1, 2};
        result.addItem(scan);
        return result;
    }
    /**
     * Creates the progressive scans4.
     */
    private ObjectList<ScanHeader> createProgressiveScans4() {
        ObjectList<ScanHeader> result = new ObjectList<ScanHeader>();
        // Six parameter sets of four scans each, 24 in all. Every component gets a scan with one
        // parameter set before the next set begins.
        for (int i = 0; i < 4; i++) {
            ScanHeader tmp = new ScanHeader((byte) 0, (byte) 0, 0, 1, 1);
            tmp.componentIds = new int[] {i};
            result.addItem(tmp);
        }
        for (int i = 0; i < 4; i++) {
            ScanHeader tmp = new ScanHeader((byte) 1, (byte) 5, 0, 2, 1);
            tmp.componentIds = new int[] {i};
            result.addItem(tmp);
        }
        for (int i = 0; i < 4; i++) {
            ScanHeader tmp = new ScanHeader((byte) 6, (byte) 63, 0, 2, 1);
            tmp.componentIds = new int[] {i};
            result.addItem(tmp);
        }
        for (int i = 0; i < 4; i++) {
            ScanHeader tmp = new ScanHeader((byte) 1, (byte) 63, 2, 1, 1);
            tmp.componentIds = new int[] {i};
            result.addItem(tmp);
        }
        for (int i = 0; i < 4; i++) {
            ScanHeader tmp = new ScanHeader((byte) 0, (byte) 0, 1, 0, 1);
            tmp.componentIds = new int[] {i};
            result.addItem(tmp);
        }
        for (int i = 0; i < 4; i++) {
            ScanHeader tmp = new ScanHeader((byte) 1, (byte) 63, 1, 0, 1);
            tmp.componentIds = new int[] {i};
            result.addItem(tmp);
        }
        return result;
    }
    /**
     * Creates the progressive scans3.
     */
    private ObjectList<ScanHeader> createProgressiveScans3() {
        ObjectList<ScanHeader> result = new ObjectList<ScanHeader>();
        // The same six parameter sets as createProgressiveScans4 over indexes 0 to 2, giving 18
        // scans.
        for (int i = 0; i < 3; i++) {
            ScanHeader tmp = new ScanHeader((byte) 0, (byte) 0, 0, 1, 1);
            tmp.componentIds = new int[] {i};
            result.addItem(tmp);
        }
        for (int i = 0; i < 3; i++) {
            ScanHeader tmp = new ScanHeader((byte) 1, (byte) 5, 0, 2, 1);
            tmp.componentIds = new int[] {i};
            result.addItem(tmp);
        }
        for (int i = 0; i < 3; i++) {
            ScanHeader tmp = new ScanHeader((byte) 6, (byte) 63, 0, 2, 1);
            tmp.componentIds = new int[] {i};
            result.addItem(tmp);
        }
        for (int i = 0; i < 3; i++) {
            ScanHeader tmp = new ScanHeader((byte) 1, (byte) 63, 2, 1, 1);
            tmp.componentIds = new int[] {i};
            result.addItem(tmp);
        }
        for (int i = 0; i < 3; i++) {
            ScanHeader tmp = new ScanHeader((byte) 0, (byte) 0, 1, 0, 1);
            tmp.componentIds = new int[] {i};
            result.addItem(tmp);
        }
        for (int i = 0; i < 3; i++) {
            ScanHeader tmp = new ScanHeader((byte) 1, (byte) 63, 1, 0, 1);
            tmp.componentIds = new int[] {i};
            result.addItem(tmp);
        }
        return result;
    }
    /**
     * Setups the CMYK tables.
     */
    private void setupCmykTables() {
        getFrame().setQuantTables(new ActiveSet<Byte, QuantizationTable>());
        getFrame().setHuffmanTables(new ActiveSet<Byte, HuffmanTable>());
        // Only quantization table 0 is registered. The Huffman set starts empty, and case 4 fills
        // it through the gathering pass because it sets interleaved.
        getFrame().getQuantTables().put(Byte.valueOf((byte) 0),
                QuantizationTable.createScaled((byte) 0, StandardTables.QUANT_TABLE_0, settings.getQualityScale(),
                                               true));
    }
    /**
     * Setups the huffman tables.
     */
    private void setupHuffmanTables() {
        // Keys combine the two byte arguments as second × 16 + first, so key 0x10 holds (0, 1) and
        // key 0x11 holds (1, 1). The Huffman set must already exist, so setupStandardTables runs
        // first.
        getFrame().getHuffmanTables().put(Byte.valueOf((byte) 0),
                new HuffmanTable((byte) 0, (byte) 0, StandardTables.DC0_BITS,
                                 StandardTables.DC0_VALUES));
        getFrame().getHuffmanTables().put(Byte.valueOf((byte) 1),
                new HuffmanTable((byte) 1, (byte) 0, StandardTables.AC0_BITS,
                                 StandardTables.AC0_VALUES));
        getFrame().getHuffmanTables().put(Byte.valueOf((byte) 0x10),
                new HuffmanTable((byte) 0, (byte) 1, StandardTables.DC1_BITS,
                                 StandardTables.DC1_VALUES));
        getFrame().getHuffmanTables().put(Byte.valueOf((byte) 0x11),
                new HuffmanTable((byte) 1, (byte) 1, StandardTables.AC1_BITS,
                                 StandardTables.AC1_VALUES));
    }
    /**
     * Creates the baseline scan.
     */
    private ObjectList<ScanHeader> createBaselineScan() {
        ObjectList<ScanHeader> result = new ObjectList<ScanHeader>();
        ScanHeader scan = new ScanHeader();
        // This scan lists the same indexes as createInterleavedScan.
        scan.componentIds = new int[] {0, 1, 2};
        result.addItem(scan);
        return result;
    }
    /**
     * Setups the YCC tables.
     */
    private void setupYccTables() {
        getFrame().setQuantTables(new ActiveSet<Byte, QuantizationTable>());
        getFrame().setHuffmanTables(new ActiveSet<Byte, HuffmanTable>());
        // Quantization tables 0 and 1 are scaled by the quality setting. The Huffman set stays
        // empty until the gathering pass fills it.
        getFrame().getQuantTables().put(Byte.valueOf((byte) 0),
                QuantizationTable.createScaled((byte) 0, StandardTables.QUANT_TABLE_0, settings.getQualityScale(), true));
        getFrame().getQuantTables().put(Byte.valueOf((byte) 1),
                QuantizationTable.createScaled((byte) 1, StandardTables.QUANT_TABLE_1, settings.getQualityScale(), true));
    }
    /**
     * Setups the icc tables.
     */
    private void setupIccTables() {
        getFrame().setQuantTables(new ActiveSet<Byte, QuantizationTable>());
        getFrame().setHuffmanTables(new ActiveSet<Byte, HuffmanTable>());
        // These are the same tables setupYccTables registers.
        getFrame().getQuantTables().put(Byte.valueOf((byte) 0),
                QuantizationTable.createScaled((byte) 0, StandardTables.QUANT_TABLE_0, settings.getQualityScale(), true));
        getFrame().getQuantTables().put(Byte.valueOf((byte) 1),
                QuantizationTable.createScaled((byte) 1, StandardTables.QUANT_TABLE_1, settings.getQualityScale(), true));
    }
    /**
     * Setups the single scan.
     */
    private void setupSingleScan() {
        frame.setScanQueue(new ObjectList<ScanHeader>());
        ScanHeader tmp = new ScanHeader();
        tmp.componentIds = new int[] {1};
        frame.getScanQueue().addItem(tmp);
    }
    /**
     * Setups the chroma progressive.
     */
    private void setupChromaProgressive() {
        frame.getFrameHeader().getComponents()[1] =
                new ScanComponent((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        frame.setScanQueue(new ObjectList<ScanHeader>());
        ScanHeader tmp = new ScanHeader((byte) 0, (byte) 0, 1, 0, 1);
        tmp.componentIds = new int[] {1};
        frame.getScanQueue().addItem(tmp);
        tmp = new ScanHeader((byte) 1, (byte) 5, 0, 0, 1);
        tmp.componentIds = new int[] {1};
        frame.getScanQueue().addItem(tmp);
        tmp = new ScanHeader((byte) 6, (byte) 63, 0, 0, 1);
        tmp.componentIds = new int[] {1};
        frame.getScanQueue().addItem(tmp);
        tmp = new ScanHeader((byte) 1, (byte) 63, 0, 2, 1);
        tmp.componentIds = new int[] {1};
        frame.getScanQueue().addItem(tmp);
        tmp = new ScanHeader((byte) 0, (byte) 0, 1, 1, 1);
        tmp.componentIds = new int[] {1};
        frame.getScanQueue().addItem(tmp);
        tmp = new ScanHeader((byte) 1, (byte) 63, 0, 1, 1);
        tmp.componentIds = new int[] {1};
        frame.getScanQueue().addItem(tmp);
    }
    /**
     * Setups the standard tables.
     */
    private void setupStandardTables() {
        // Fresh sets drop any earlier tables in this ScanState. The Huffman set is filled later by
        // setupHuffmanTables or by the gathering pass.
        getFrame().setQuantTables(new ActiveSet<Byte, QuantizationTable>());
        getFrame().setHuffmanTables(new ActiveSet<Byte, HuffmanTable>());
        getFrame().getQuantTables().put(Byte.valueOf((byte) 0),
                QuantizationTable.createScaled((byte) 0, StandardTables.QUANT_TABLE_0, settings.getQualityScale(),
                                               true));
        getFrame().getQuantTables().put(Byte.valueOf((byte) 0x01),
                QuantizationTable.createScaled((byte) 0x01, StandardTables.QUANT_TABLE_1, settings.getQualityScale(),
                                               true));
    }
    /**
     * Creates the spectral scans.
     */
    private ScanHeader[] createSpectralScans() {
        // Ten scans. The first and seventh cover indexes 0 to 2 together, and the other eight take
        // one component each: four for index 0 and two each for indexes 1 and 2.
        ObjectList<ScanHeader> scans = new ObjectList<ScanHeader>(10);
        scans.addItem(new ScanHeader((byte) 0, (byte) 0, 0, 1, new int[] {0, 1, 2}));
        scans.addItem(new ScanHeader((byte) 1, (byte) 5, 0, 2, new int[] {0}));
        scans.addItem(new ScanHeader((byte) 1, (byte) 63, 0, 1, new int[] {2}));
        scans.addItem(new ScanHeader((byte) 1, (byte) 63, 0, 1, new int[] {1}));
        scans.addItem(new ScanHeader((byte) 6, (byte) 63, 0, 2, new int[] {0}));
        scans.addItem(new ScanHeader((byte) 1, (byte) 63, 2, 1, new int[] {0}));
        scans.addItem(new ScanHeader((byte) 0, (byte) 0, 1, 0, new int[] {0, 1, 2}));
        scans.addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[] {2}));
        scans.addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[] {1}));
        scans.addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[] {0}));
        // Returned as an array, which configure wraps in a new ObjectList.
        return scans.toArray(new ScanHeader[] {});
    }
    /**
     * Prepares the scan.
     */
    private void prepareScan() {
        ScanHeader scan = frame.getScanQueue().getItem(frame.currentIndex);
        // A single-component scan codes one block per MCU. The column count is the output width in
        // 8-pixel blocks, and the MCU membership holds just that one component id.
        if (scan.componentIds.length == 1) {
            frame.getFrameHeader().setMcuColumns(
                    IntMath.ceilDiv(frame.getFrameHeader().getWidth() & 0xFFFF, 8));
            // Width 100 gives 13 MCU columns. The size fields below are forced to 1 so that this
            // one-block MCU matches buildSingleComponentMcu.
            frame.setSampleCount(frame.getFrameHeader().getComponents()[scan.componentIds[0]].getSamplingLow() & 0xFF);
            frame.getFrameHeader().getComponents()[scan.componentIds[0]].setMcuWidth(1);
            frame.getFrameHeader().getComponents()[scan.componentIds[0]].setMcuHeight(1);
            frame.getFrameHeader().getComponents()[scan.componentIds[0]].setLastColumnWidth(1);
            frame.getFrameHeader().getComponents()[scan.componentIds[0]].setLastRowHeight(1);
            // A fresh one-entry membership array is made here, whereas the multi-component branch
            // writes into the scan's existing array.
            scan.setMcuMembership(new int[1]);
            scan.getMcuMembership()[0] = scan.componentIds[0];
            frame.setBlocksInMcu(1);
            scan.setMcuWidth(1);
            scan.setMcuHeight(1);
        } else {
            // With maximum horizontal sampling 2 and width 100, this gives ceilDiv(100, 16) = 7
            // MCU columns.
            frame.getFrameHeader().setMcuColumns(
                    IntMath.ceilDiv(frame.getFrameHeader().getWidth() & 0xFFFF,
                            frame.getFrameHeader().getMaxHorizontalSampling() * 8));
            frame.setSampleCount(
                    IntMath.ceilDiv(frame.getFrameHeader().getHeight() & 0xFFFF,
                            frame.getFrameHeader().getMaxVerticalSampling() * 8));
            // The block count per MCU (blocksInMcu) and the MCU size start at zero and grow per
            // component. The scan's existing membership array must already be long enough for every
            // block, since it is not reallocated here. For example, components sampled 2×2, 1×1
            // and 1×1 give 4 + 1 + 1 = 6 entries.
            frame.setBlocksInMcu(0);
            scan.setMcuWidth(0);
            scan.setMcuHeight(0);
            for (int i = 0; i < scan.componentIds.length; i++) {
                ScanComponent component = frame.getFrameHeader().getComponents()[scan.componentIds[i]];
                component.setMcuWidth(component.getSamplingHigh() & 0xFF);
                component.setMcuHeight(component.getSamplingLow() & 0xFF);
                scan.setMcuWidth(MathHelper.max(scan.getMcuWidth(), component.getSamplingHigh() & 0xFF));
                scan.setMcuHeight(MathHelper.max(scan.getMcuHeight(), component.getSamplingLow() & 0xFF));
                component.setMcuBlocks(component.getMcuHeight() * component.getMcuWidth());
                // Component width in blocks, scaled by its sampling. With width 100 and maximum 2,
                // sampling 1 gives ceilDiv(100, 16) = 7, and sampling 2 gives ceilDiv(200, 16) =
                // 13.
                component.width = IntMath.ceilDiv((frame.getFrameHeader().getWidth() & 0xFFFF) * (component
                        .getSamplingHigh() & 0xFF), frame.getFrameHeader().getMaxHorizontalSampling() * 8);
                component.setHeight(IntMath.ceilDiv((frame.getFrameHeader().getHeight() & 0xFFFF) * (
                                component.getSamplingLow() & 0xFF), frame.getFrameHeader().getMaxVerticalSampling() * 8));
                // These are the block columns (and, below, rows) actually used in the last MCU,
                // where a zero remainder means a full MCU. For example, a component 13 blocks wide
                // with an MCU width of 2 gives 1; at 12 blocks it gives 2.
                int tmp = component.width % component.getMcuWidth();
                if (tmp == 0)
                    tmp = component.getMcuWidth();
                component.setLastColumnWidth(tmp);
                tmp = component.getHeight() % component.getMcuHeight();
                if (tmp == 0)
                    tmp = component.getMcuHeight();
                component.setLastRowHeight(tmp);
                int amount = component.getMcuBlocks();
                while (amount-- > 0) {
                    int tmp2 = frame.getBlocksInMcu();
                    frame.setBlocksInMcu(tmp2 + 1);
                    // The MCU membership receives the component id once per block, in scan order.
                    // buildInterleavedMcu must fill its slots in the same order.
                    scan.getMcuMembership()[tmp2] = scan.componentIds[i];
                }
            }
        }
        // Collects the scan's components in scan order for the resampler set that replaces the
        // previous one.
        ScanComponent[] components = new ScanComponent[frame.currentScan().componentIds.length];
        for (int i = 0; i < frame.currentScan().componentIds.length; i++) {
            components[i] = frame.getFrameHeader().getComponents()[frame.currentScan().componentIds[i]];
        }
        downsampler = new ResamplerSet(components, frame.getFrameHeader().getMaxHorizontalSampling(),
                frame.getFrameHeader().getMaxVerticalSampling());
        // The gathering pass needs the MCU geometry and resamplers set above, so it runs last. It
        // walks the whole scan once before encode walks it again.
        if (interleaved) {
            HuffmanTable[] tables = encodeBlocks();
            for (HuffmanTable table : tables) {
                frame.getHuffmanTables().put(Byte.valueOf(table.tableInfo), table);
            }
        }
        // Each table not yet marked written, fixed or gathered, goes out through the bit writer's
        // output, one table per call.
        for (HuffmanTable table : frame.getHuffmanTables().values()) {
            if (!table.isWritten())
                HuffmanTable.writeTables(frame.getBitWriter().getOutput(), new HuffmanTable[] {table});
        }
    }
}
