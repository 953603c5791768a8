/*
 * Decodes a lossless (SOF3) JPEG stream from the shared decoder state into one byte array per
 * frame segment, cropped to a requested rectangle. decode reads markers in a loop. A frame header
 * sets up the sampling geometry, the entropy decoder and the buffers. Each scan decodes
 * differences into per-component short buffers and then undoes prediction in place. End of image
 * upsamples those buffers and narrows them to bytes. A SOF3 header must come before any SOS,
 * because the entropy decoder and componentData used by a scan are only created in
 * prepareComponents.
 */
package com.aspose.nodejs.barcode.internal.jpeg5;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.mx.SchemaException;
import com.aspose.nodejs.barcode.internal.mx.XmpException;
import com.aspose.nodejs.barcode.internal.jpeg4.HuffmanTable;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;
import com.aspose.nodejs.barcode.internal.jpeg4.MarkerReader;
import com.aspose.nodejs.barcode.internal.jpeg4.ScanHeader;
import com.aspose.nodejs.barcode.internal.jpeg4.SymbolTable;
import com.aspose.nodejs.barcode.internal.jpeg6.BaselineDecoder;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.jpegutil.IntMath;
import com.aspose.nodejs.barcode.internal.resample.ComponentUpsamplers;
import com.aspose.nodejs.barcode.internal.resample.Upsampler;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;

public final class JpegImageDecoder extends JpegDecoderBase {
    /**
     * Created anew for each SOF3 frame, and started for each scan by setupScan; every sample the
     * scan decoders store comes from it.
     */
    private BaselineDecoder entropyDecoder;

    /**
     * One buffer per frame segment, at the position findComponentIndex returns; written by the
     * scan decoders, rewritten in place by undoPrediction and read at end of image.
     */
    private short[][] componentData;
    /**
     * Set at end of image with one cropped byte array per frame segment; slots past the segment
     * count stay null.
     */
    private byte[][] outputBytes;

    public final byte[][] getOutputBytes() {
        return outputBytes;
    }

    /**
     * Loops until EOI; a DRI or DNL marker aborts decoding with NotSupportedException.
     */
    public final void decode(MarkerReader reader, Rect bounds) {
        // Preloaded tables go in first, so a later DHT table with the same unsigned table info
        // replaces them in the block map.
        if (state.getImageData() != null && state.getImageData().getTables() != null) {
            for (HuffmanTable table : state.getImageData().getTables()) {
                state.getBlockMap().put(Byte.toUnsignedInt(table.tableInfo), table);
            }
        }

        boolean finished = false;
        while (!finished) {
            switch (state.getStream().readMarker()) {
                case -61: // SOF3 (lossless)
                    state.setFrameHeader(SymbolTable.read(state.getStream(), (byte) -61));
                    state.setFinished(false);
                    prepareComponents();
                    break;
                case -60: // DHT
                    HuffmanTable[] tables = HuffmanTable.readTables(state.getStream());
                    for (HuffmanTable table : tables) {
                        state.getBlockMap().put(Byte.toUnsignedInt(table.tableInfo), table);
                    }
                    break;
                case -40: // SOI
                case 1: // TEM marker (standalone, no length)
                    // Standalone markers, no payload
                    break;
                case -38: // SOS
                    state.setScanHeader(ScanHeader.readScanHeader(state.getStream(), state.getFrameHeader()));
                    setupScan();
                    decodeScanData();
                    // Prediction is undone right after each scan's differences are decoded, so the
                    // buffers hold final samples before the next marker.
                    undoPrediction();
                    break;
                case -39: // EOI
                    finished = true;
                    // Upsampling runs on the component buffers before they are cropped and
                    // converted.
                    ComponentUpsamplers componentUpsamplers = new ComponentUpsamplers(state);
                    distributeSamples(componentUpsamplers);
                    convertToBytes(bounds.copy());
                    break;
                case -35: // DRI
                    throw new NotSupportedException("Restart intervals are not supported yet.");
                case -36: // DNL
                    throw new NotSupportedException("This feature is not supported yet.");
                default:
                    // Any other marker is taken to carry a length field and is skipped whole.
                    skipSegment();
                    break;
            }
        }
    }

    /**
     * Calls each scan component's upsampler once per grid cell, stepping getWidth columns and
     * getXOffset rows over the aligned area; only components named in the most recent scan header
     * are visited.
     */
    private void distributeSamples(ComponentUpsamplers componentUpsamplers) {
        int totalRows = IntMath.alignUp(
                Short.toUnsignedInt(state.getFrameHeader().getFrameCount()),
                state.getFrameHeader().getXOffset());

        int totalCols = IntMath.alignUp(
                Short.toUnsignedInt(state.getFrameHeader().getYOffset()),
                state.getFrameHeader().getWidth());

        ScanHeader scan = state.getScanHeader();
        for (int c = 0; c < scan.componentIds.length; c++) {
            int componentId = scan.componentIds[c];

            int index = findComponentIndex(componentId);
            short[] samples = componentData[index];

            Upsampler upsampler = componentUpsamplers.getUpsampler(componentId);

            for (int row = 0; row < totalRows; row += state.getFrameHeader().getXOffset()) {
                for (int col = 0; col < totalCols; col += state.getFrameHeader().getWidth()) {
                    upsampler.upsample(samples, col, row);
                }
            }
        }
    }

    /**
     * totalCols is the buffers' row stride, so reading starts at bounds.y * totalCols + bounds.x
     * and moves down one stride per output row.
     */
    private void convertToBytes(Rect bounds) {
        int totalCols =
                IntMath.alignUp(Short.toUnsignedInt(state.getFrameHeader().getYOffset()), state.getFrameHeader().getWidth());

        int totalRows =
                IntMath.alignUp(Short.toUnsignedInt(state.getFrameHeader().getFrameCount()), state.getFrameHeader().getXOffset());

        int version = Byte.toUnsignedInt(state.getFrameHeader().getVersion());
        // maxValue is the largest sample for the precision in getVersion, for example 4095 at 12
        // bits.
        int maxValue = (1 << version) - 1;
        int scale = 255;
        for (int c = 0; c < state.getFrameHeader().getSegments().length; c++) {
            short[] samples = componentData[c];
            byte[] byteOut = new byte[bounds.getWidth() * bounds.getHeight()];
            int offset = bounds.getY() * totalCols + bounds.getX();
            int p = 0;
            if (version == 8) {
                for (int y = 0; y < bounds.getHeight(); y++) {
                    for (int x = 0; x < bounds.getWidth(); x++) {
                        short sample = samples[offset + x];
                        byteOut[p++] = (byte) sample;
                    }

                    offset += totalCols;
                }
            } else {
                for (int y = 0; y < bounds.getHeight(); y++) {
                    for (int x = 0; x < bounds.getWidth(); x++) {
                        int sample = Short.toUnsignedInt(samples[offset + x]);
                        // Rescales with integer division: at 12 bits, 4095 gives 255 and 2048
                        // gives 2048 * 255 / 4095 = 127.
                        sample = sample * scale / maxValue;
                        byteOut[p++] = (byte) sample;
                    }

                    offset += totalCols;
                }
            }

            this.outputBytes[c] = byteOut;
        }
    }

    /**
     * A one-component scan is a plain run of samples; any other uses the MCU layout built by
     * setupScan.
     */
    private void decodeScanData() {
        if (state.getScanHeader().componentIds.length == 1) {
            decodeSingleComponent();
        } else {
            decodeInterleaved();
        }
    }

    /**
     * Reads getFrameCount * getYOffset values in raster order; if decodeDc fails the loop stops
     * and the rest keep their zero default, so a truncated scan still yields a full-size buffer.
     */
    private void decodeSingleComponent() {
        int imageSize =
                (Short.toUnsignedInt(state.getFrameHeader().getFrameCount()) *
                        Short.toUnsignedInt(state.getFrameHeader().getYOffset()));

        short[] data = new short[imageSize];
        for (int i = 0; i < data.length; i++) {
            short[] valueRef = new short[] {0};
            boolean result = entropyDecoder.decodeDc(valueRef);
            short value = valueRef[0];
            if (!result) {
                break;
            }

            data[i] = value;
        }

        componentData[findComponentIndex(state.getScanHeader().componentIds[0])] = data;
    }

    /**
     * Each decodeComponents call yields getBlockPos samples for one MCU, which the block table
     * spreads over the segments' buffers. Example: segment A with sampling 2x1 and B with 1x1 give
     * table [A, A, B]; samples 0 and 1 go to two adjacent columns of A, sample 2 to B, all at the
     * MCU's column offset.
     */
    private void decodeInterleaved() {
        int totalRows =
                IntMath.alignUp(Short.toUnsignedInt(state.getFrameHeader().getFrameCount()), state.getFrameHeader().getXOffset());

        int totalCols =
                IntMath.alignUp(Short.toUnsignedInt(state.getFrameHeader().getYOffset()), state.getFrameHeader().getWidth());

        ScanHeader scan = state.getScanHeader();
        for (int c = 0; c < scan.componentIds.length; c++) {
            int index = findComponentIndex(scan.componentIds[c]);

            // Sized to totalRows * totalCols, the same area distributeSamples and convertToBytes
            // walk.
            componentData[index] = new short[totalRows * totalCols];
        }

        int mcurows =
                IntMath.ceilDiv(Short.toUnsignedInt(state.getFrameHeader().getFrameCount()), state.getFrameHeader().getXOffset());
        int rowAddr = 0;
        int destAddr = 0;
        for (int row = 0; row < mcurows; row++) {
            // rowData is the buffer address of the current MCU's top-left sample; it moves right
            // by getWidth per MCU.
            int rowData = destAddr;
            for (int block = 0; block < state.getBlockColumn(); block++) {
                short[] block8x8Rows = new short[scan.getBlockPos()];
                // A failed decode ends the scan; unwritten samples stay zero.
                if (!entropyDecoder.decodeComponents(block8x8Rows)) {
                    return;
                }

                // The block table is indexed by the running sample index, so each
                // component's group of entries is skipped as its samples are copied.
                int k = 0;
                while (k < scan.getBlockPos()) {
                    int componentIndex = scan.getBlockTable()[k];
                    JpegComponent component = state.getFrameHeader().getSegments()[componentIndex];

                    short[] c = componentData[componentIndex];
                    int width = component.getBlockOffset();
                    int height = component.getMcuHeight();
                    int offset = rowData;
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            int v = k;
                            int dst = x + offset;
                            c[dst] = block8x8Rows[v];
                            k++;
                        }

                        offset += totalCols;
                    }
                }

                rowData += state.getFrameHeader().getWidth();
            }

            destAddr += state.getFrameHeader().getXOffset() * totalCols;
        }
    }

    /**
     * Adds a prediction to each decoded difference in place. The grid steps are getWidth / H
     * columns and getXOffset / V rows, and offsetPrev addresses the row one step above.
     */
    private void undoPrediction() {
        ScanHeader scan = state.getScanHeader();
        int lineLength =
                IntMath.alignUp(Short.toUnsignedInt(state.getFrameHeader().getYOffset()), state.getFrameHeader().getWidth());

        int totalRows =
                IntMath.alignUp(Short.toUnsignedInt(state.getFrameHeader().getFrameCount()), state.getFrameHeader().getXOffset());

        for (int c = 0; c < scan.componentIds.length; c++) {
            int index = findComponentIndex(scan.componentIds[c]);
            JpegComponent component = state.getFrameHeader().getSegments()[index];

            int width = state.getFrameHeader().getWidth() / Byte.toUnsignedInt(component.getHorizontalSampling());
            int height = state.getFrameHeader().getXOffset() / Byte.toUnsignedInt(component.getVerticalSampling());

            short[] samples = componentData[index];
            for (int y = 0; y < totalRows; y += height) {
                int offset = y * lineLength;
                int offsetPrev = offset - height * lineLength;
                for (int x = 0; x < lineLength; x += width) {
                    int address = offset + x;
                    short predicted = samples[address];

                    // The first sample is predicted as half the range, 1 << (precision - 1), for
                    // example 128 at 8 bits.
                    if (x == 0 && y == 0) {
                        samples[0] = (short) (predicted + (1 << (Byte.toUnsignedInt(state.getFrameHeader().getVersion()) - 1)));
                        continue;
                    }

                    int predictor;
                    // The first row has only a left neighbour and the first column only an upper
                    // one; elsewhere the predictor number comes from the scan header's
                    // spectralStart.
                    if (x > 0 && y == 0) {
                        predictor = 1;
                    } else if (x == 0 && y > 0) {
                        predictor = 2;
                    } else {
                        predictor = Byte.toUnsignedInt(scan.spectralStart);
                    }

                    // Predictors combine the left, upper and upper-left neighbours. Example for 5
                    // with left 100, upper 110, upper-left 90: 100 + (110 - 90) / 2 = 110. Any
                    // other number, including 0, throws NotSupportedException.
                    switch (predictor) {
                        case 1:
                            predicted = samples[address + (-width)];
                            break;
                        case 2:
                            predicted = samples[offsetPrev + x];
                            break;
                        case 3:
                            predicted = samples[offsetPrev + (x - width)];
                            break;
                        case 4:
                            predicted = (short) (samples[address + (-width)] + samples[offsetPrev + x]
                                    - samples[offsetPrev + (x - width)]);
                            break;
                        case 5:
                            predicted = (short) (samples[address + (-width)] + (samples[offsetPrev + x]
                                    - samples[offsetPrev + (x - width)]) / 2);
                            break;
                        case 6:
                            predicted = (short) (samples[offsetPrev + x] + (samples[address + (-width)]
                                    - samples[offsetPrev + (x - width)]) / 2);
                            break;
                        case 7:
                            predicted = (short) ((samples[address + (-width)] + samples[offsetPrev + x]) / 2);
                            break;
                        default:
                            throw new NotSupportedException("predictor");
                    }

                    // The short casts cut both the prediction and the sum to 16 bits.
                    samples[address] = (short) (samples[address] + predicted);
                }
            }
        }
    }

    /**
     * Raises the frame's getWidth and getXOffset to at least each segment's horizontal and
     * vertical factor, because MCU sizes and grid steps later divide by them.
     */
    private void prepareComponents() {
        entropyDecoder = new BaselineDecoder(state);
        for (JpegComponent component : state.getFrameHeader().getSegments()) {
            int horizontalSampling = Byte.toUnsignedInt(component.getHorizontalSampling());
            int verticalSampling = Byte.toUnsignedInt(component.getVerticalSampling());
            // Rejecting factors outside 1..4 also rules out the zero factor that undoPrediction
            // divides by.
            if (horizontalSampling < 1 || horizontalSampling > 4 || verticalSampling < 1 || verticalSampling > 4) {
                throw new XmpException(
                        StringUtil.EMPTY,
                        new SchemaException("Corrupted Jpeg sampling factor definition. Cannot load image."));
            }

            if (state.getFrameHeader().getWidth() < Byte.toUnsignedInt(component.getHorizontalSampling())) {
                state.getFrameHeader().setWidth(Byte.toUnsignedInt(component.getHorizontalSampling()));
            }

            if (state.getFrameHeader().getXOffset() < Byte.toUnsignedInt(component.getVerticalSampling())) {
                state.getFrameHeader().setXOffset(Byte.toUnsignedInt(component.getVerticalSampling()));
            }
        }

        // componentId becomes the segment's sample column count, ceilDiv(getYOffset * H,
        // getWidth). Example: getYOffset 100, H 1, getWidth 2 gives 50, which setupScan uses as
        // the MCU count per row of a one-component scan.
        for (JpegComponent component : state.getFrameHeader().getSegments()) {
            component.componentId = IntMath.ceilDiv(Short.toUnsignedInt(state.getFrameHeader().getYOffset()) *
                    Byte.toUnsignedInt(component.getHorizontalSampling()), state.getFrameHeader().getWidth());
            component.setScaledHeight(IntMath.ceilDiv(Short.toUnsignedInt(state.getFrameHeader().getFrameCount()) *
                    Byte.toUnsignedInt(component.getVerticalSampling()), state.getFrameHeader().getXOffset()));
        }

        // At least ten slots are allocated even when the frame declares fewer segments.
        int componentCount = Math.max(10, state.getFrameHeader().getSegments().length);
        componentData = new short[componentCount][];
        outputBytes = new byte[componentCount][];
    }

    /**
     * Builds the block table naming the segment index of each sample in one MCU, with getBlockPos
     * ending as its length; must run after prepareComponents and before decodeScanData.
     */
    private void setupScan() {
        if (state.getScanHeader().componentIds.length == 1) {
            // A one-component scan uses the first frame segment with a 1x1 MCU, one MCU per sample
            // column.
            JpegComponent component = state.getFrameHeader().getSegments()[0];
            component.setBlockOffset(1);
            component.setMcuHeight(1);
            component.setMcuWidth(1);

            state.setBlockColumn(component.componentId);
            state.getScanHeader().setBlockTable(new int[] {0});
            state.getScanHeader().setBlockPos(1);
        } else {
            // Interleaved MCUs span getWidth columns, so the MCU count per row derives from the
            // column count divided by getWidth.
            state.setBlockColumn(
                    IntMath.ceilDiv(Short.toUnsignedInt(state.getFrameHeader().getYOffset()), state.getFrameHeader().getWidth()));
            state.getScanHeader().setBlockPos(0);
            ScanHeader scan = state.getScanHeader();
            for (int c = 0; c < scan.componentIds.length; c++) {
                int index = findComponentIndex(scan.componentIds[c]);

                JpegComponent component = state.getFrameHeader().getSegments()[index];
                component.setMcuWidth(Byte.toUnsignedInt(component.getHorizontalSampling()) *
                        Byte.toUnsignedInt(component.getVerticalSampling()));

                component.setBlockOffset(Byte.toUnsignedInt(component.getHorizontalSampling()));
                component.setMcuHeight(Byte.toUnsignedInt(component.getVerticalSampling()));

                // Appends H * V entries for this segment; the table is written by index, so it
                // must already have room for the total.
                for (int mcu = component.getMcuWidth(); mcu-- > 0;) {
                    int pos = state.getScanHeader().getBlockPos();
                    state.getScanHeader().setBlockPos(pos+1);
                    state.getScanHeader().getBlockTable()[pos] = index;
                }
            }
        }

        entropyDecoder.beginScan();
    }

    /**
     * Returns the first segment whose unsigned getPrecision equals the scan's component id; no
     * match throws XmpException wrapping a SchemaException.
     */
    private int findComponentIndex(int componentId) {
        int index = -1;
        for (int i = 0; i < state.getFrameHeader().getSegments().length; i++) {
            if (Byte.toUnsignedInt(state.getFrameHeader().getSegments()[i].getPrecision()) == componentId) {
                index = i;
                break;
            }
        }

        if (index < 0) {
            throw new XmpException(
                    StringUtil.EMPTY,
                    new SchemaException("Corrupted Jpeg scan component id definition. Cannot load image."));
        }

        return index;
    }

    /**
     * The two-byte length counts itself, so length - 2 bytes remain after reading it.
     */
    private void skipSegment() {
        int[] lengthRef = new int[] {0};
        state.getStream().readUnsignedShort(lengthRef);
        int segmentLength = lengthRef[0];
        state.getStream().skip(segmentLength - 2);
    }
}
