/*
 * Decodes a rectangle of a JPEG image in horizontal bands of whole block rows and hands each band,
 * converted to the requested pixel format, to a BufferRenderer. init restarts the decoder's
 * stream, registers this object as a listener and decodes scans. For each band it then estimates
 * memory, sets tileRect and clipRect, builds a converter with createPipeline, allocates the
 * decoder's component buffers and calls decodeRegion. releaseTiles upsamples the decoder's
 * component data, converts it with the pipeline built for the current band and crops it through
 * RegionSink, then clears the buffers. Because tileRect, clipRect and codecStage are shared
 * fields, the band setup must run before its data is released. On OutOfMemoryError a band is
 * retried with half as many block rows.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.Initializer;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.AreaSplitter;
import com.aspose.nodejs.barcode.internal.imaging2.BufferUtils;
import com.aspose.nodejs.barcode.internal.imaging2.ColorProfiles;
import com.aspose.nodejs.barcode.internal.imaging2.ColorSettings;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.imaging2.StreamRegistry;
import com.aspose.nodejs.barcode.internal.colorconvert2.CmykToRgbConverter;
import com.aspose.nodejs.barcode.internal.colorconvert2.CmykToRgbConverter2;
import com.aspose.nodejs.barcode.internal.colorconvert2.ColorConverter;
import com.aspose.nodejs.barcode.internal.colorconvert2.ConverterRegistry;
import com.aspose.nodejs.barcode.internal.colorconvert2.PlanarToPackedConverter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemConsole;
import com.aspose.nodejs.barcode.internal.jpegutil.IntMath;
import com.aspose.nodejs.barcode.internal.jpeg5.JpegDecoder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class TileDecoder implements Initializer {
    /**
     * Band area in image coordinates: the full padded width and whole block rows. clipRect is the
     * requested part of that band.
     */
    private Rect tileRect = new Rect();
    private Rect clipRect = new Rect();
    /**
     * True only when explicit raw settings request a format mode that differs from the decoder's
     * own. This selects the converter in createPipeline and adds an output-buffer term to
     * estimateMemory.
     */
    private final boolean mismatchedColorSpace;
    private final JpegDecoder context;
    private final BufferRenderer sink;
    private final ColorSettings colorSpec;
    private final RawDataSettings pixelFormat;
    private Object options;
    /**
     * Converter stage rebuilt by createPipeline for each band and used by writeTiles.
     */
    private PixelExtractor codecStage;

    public TileDecoder(JpegDecoder context, BufferRenderer sink, RawDataSettings rawSettings,
            ColorSettings colorSpec, GraphicsState graphics) {
        this.context = context;
        this.sink = sink;
        this.colorSpec = colorSpec;
        RawDataSettings settings = rawSettings;
        // Without explicit settings the decoder's settings are used, and no color-space mismatch
        // is possible.
        if (settings == null) {
            settings = context.getRawDataSettings();
        }
        pixelFormat = settings;
        mismatchedColorSpace = rawSettings != null
                && context.getRawDataSettings().getFormat().getMode() != rawSettings.getFormat().getMode();
        if (graphics != null) {
            setOptions(graphics);
        }
    }

    @Override
    public final void init(Rect rect) {
        try {
            JpegDecoderState state = context.getState();
            // The whole band loop holds the stream's shared lock, so no other reader moves the
            // stream during decoding.
            synchronized (state.getStream().getValue()) {
                state.getStream().restart();
                context.addListener(this);
                context.decodeScans(state.getStream(), rect.copy(), -1, -1, -1, false);
                context.updateMcuState();
                // Clips the request to the image bounds. Frame width and height are read as
                // unsigned 16-bit values.
                Rect.intersect(new Rect(0, 0, state.getFrameHeader().getWidth() & 0xffff,
                        state.getFrameHeader().getHeight() & 0xffff), rect.copy()).copyTo(rect);
                int paddedWidth = IntMath.alignUp(state.getFrameHeader().getWidth() & 0xffff,
                        8 * state.getFrameHeader().getMaxHorizontalSampling());
                // One block row is 8 pixel rows times the largest vertical sampling factor, for
                // example 16 rows when that factor is 2.
                int blockSize = 8 * state.getFrameHeader().getMaxVerticalSampling();
                int lastBlockRow = IntMath.ceilDiv(state.getFrameHeader().getHeight() & 0xffff, blockSize) - 1;
                int rowStart = rect.getTop();
                int rowEnd = rect.getBottom();
                // With blockSize 16 and a top of 40, the first band starts in block row 2. The
                // first attempt covers every block row of the request in a single band.
                int firstBlock = rect.getTop() / blockSize;
                int lastBlockLimit = IntMath.ceilDiv(rect.getBottom(), blockSize) - 1;
                int lastBlock = lastBlockLimit;
                int blockCount = lastBlock - firstBlock + 1;
                Rect tile = new Rect();
                while (rowStart < rect.getBottom()) {
                    try {
                        tile.setX(rect.getLeft());
                        tile.setY(rowStart);
                        tile.setWidth(rect.getWidth());
                        tile.setHeight(rowEnd - rowStart);
                        // The check runs only when a positive limit is set. Several block rows
                        // over the limit raise OutOfMemoryException; a single block row over the
                        // limit only prints a warning and decodes anyway.
                        if (BufferUtils.getLimit() > 0) {
                            long memNeed = estimateMemory(firstBlock, lastBlock, lastBlockRow, paddedWidth, blockSize,
                                    tile.copy());
                            if (memNeed > BufferUtils.getLimit()) {
                                if (firstBlock != lastBlock) {
                                    throw new OutOfMemoryException();
                                }
                                SystemConsole.writeLine(
                                        "WARNING: The memory limit {0} bytes is not enough to allocate a JPEG DCT processing buffer {1}x{2} and related structures which require {3} bytes.",
                                        Integer.valueOf(BufferUtils.getLimit()), Integer.valueOf(paddedWidth),
                                        Integer.valueOf(blockSize), Long.valueOf(memNeed));
                            }
                        }
                        // Both rectangles must be set before createPipeline and allocateBuffers,
                        // which size their work from them.
                        tileRect = new Rect(0, firstBlock * blockSize, paddedWidth, blockCount * blockSize);
                        tile.copyTo(clipRect);
                        createPipeline();
                        allocateBuffers(blockCount, paddedWidth, blockSize);
                        context.decodeRegion(firstBlock, lastBlock, lastBlockRow, tile.copy());
                    } catch (OutOfMemoryError oom) {
                        // Dropping the component buffers frees their memory before the retry.
                        if (context.getComponentData() != null) {
                            for (int index = 0; index < state.getFrameHeader().getSegments().length; index++) {
                                if (context.getComponentData()[index] != null) {
                                    context.getComponentData()[index] = null;
                                }
                            }
                        }
                        // Retry with half as many block rows per tile
                        if (blockCount > 1) {
                            // Retries the same rowStart with half the rows. For example, with
                            // firstBlock 2, blockCount 7 and blockSize 16, this gives blockCount
                            // 3, lastBlock 4 and rowEnd min(80, bottom). One row that still fails
                            // rethrows the error.
                            blockCount >>= 1;
                            lastBlock = firstBlock + blockCount - 1;
                            TraceLog.assertTrue(lastBlock <= lastBlockLimit);
                            rowEnd = MathHelper.min((lastBlock + 1) * blockSize, rect.getBottom());
                            continue;
                        }
                        throw oom;
                    }
                    // The next band starts where this one ended and keeps the current blockCount,
                    // clamped at the last block row of the request. For example, with rowStart 80,
                    // blockSize 16, blockCount 3, lastBlockLimit 6 and bottom 100: firstBlock
                    // becomes 5, lastBlock is clamped to 6, blockCount becomes 2 and rowEnd
                    // becomes 100.
                    rowStart = rowEnd;
                    if (rowStart < rect.getBottom()) {
                        firstBlock = rowStart / blockSize;
                        lastBlock = firstBlock + blockCount - 1;
                        if (lastBlock > lastBlockLimit) {
                            lastBlock = lastBlockLimit;
                            blockCount = lastBlockLimit - firstBlock + 1;
                        }
                        rowEnd = MathHelper.min((lastBlock + 1) * blockSize, rect.getBottom());
                    }
                }
            }
        } finally {
            // The listener is removed even when decoding throws.
            context.removeListener(this);
        }
    }

    /**
     * Sums four byte estimates for one band. The first is the component planes, sized as in
     * allocateBuffers. The second is per-component storage scaled by sampling factors and the
     * decoder's block column. The third is the visible band area per component. The fourth, added
     * only on a color-space mismatch, is the converted output.
     */
    private long estimateMemory(int bh0, int bh1, int maxScanMcus, int blockWidth, int blockCols, Rect region) {
        JpegDecoderState state = context.getState();
        long compBufBytes = 0L;
        int bhCount = bh1 - bh0 + 1;
        int componentCount = state.getFrameHeader().getSegments().length;
        // For example, 3 block rows of width 112 and height 16 with 3 components give 3*112*16*3 =
        // 16128.
        long totalSize0 = bhCount * blockWidth * blockCols * componentCount;
        long totalSize1 = 0L;
        int sampleBits = 8 * TypeUtil.sizeOf(7);
        for (int index = 0; index < state.getFrameHeader().getSegments().length; index++) {
            JpegComponent compInfo = state.getFrameHeader().getSegments()[index];
            totalSize1 += (long) ((compInfo.getVerticalSampling() & 0xff) * bhCount
                    * ((compInfo.getHorizontalSampling() & 0xff) * state.getBlockColumn()) * sampleBits);
        }
        Rect bhrec0 = RegionSplitter.splitRegion(bh0, maxScanMcus, state.getFrameHeader().getMaxVerticalSampling(),
                region.copy()).copy();
        Rect bhrec1 = RegionSplitter.splitRegion(bh1, maxScanMcus, state.getFrameHeader().getMaxVerticalSampling(),
                region.copy()).copy();
        // The visible rectangle runs from the top of the first block row's region to the bottom of
        // the last one.
        Rect bhrecVis = new Rect(bhrec0.getX(), bhrec0.getY(), bhrec1.getWidth(),
                bhrec1.getBottom() - bhrec0.getTop());
        long totalSize2 = bhrecVis.getWidth() * bhrecVis.getHeight() * componentCount * TypeUtil.sizeOf(6);
        long totalSize3 = 0L;
        if (mismatchedColorSpace) {
            PixelFormat imgPixelFormat = context.getRawDataSettings().getFormat();
            // Scales by the target-to-source channel ratio; with 4 source and 3 target channels
            // this is 3/4 of totalSize2. Multiplying first avoids truncating the ratio to 0.
            totalSize3 = pixelFormat.getFormat().getChannelCount() * totalSize2
                    / imgPixelFormat.getChannelCount();
        }
        return totalSize0 + totalSize1 + totalSize2 + totalSize3;
    }

    public final void onTileReady(Object tiles, int dataUnitCount, Rect rect) {
    }

    public final void releaseTiles(Object codec, int dataUnitCount) {
        // Other codec types are ignored.
        JpegDecoder codec2 = TypeUtil.tryCast(codec, JpegDecoder.class);
        if (codec2 == null) {
            return;
        }
        try {
            transformTiles(codec2.getComponentData());
            writeTiles(codec2.getComponentData());
        } finally {
            // Component buffers are cleared even if conversion or writing fails, so each band's
            // data is released.
            for (int i = 0; i < codec2.getState().getFrameHeader().getSegments().length; i++) {
                codec2.getComponentData()[i] = null;
            }
        }
    }

    private void setOptions(GraphicsState graphics) {
        options = graphics.getTag();
    }

    private void transformTiles(byte[][] tiles) {
        JpegDecoderState state = context.getState();
        for (int index = 0; index < state.getFrameHeader().getSegments().length; index++) {
            // Each component plane is replaced by its upsampled version at the band's full size.
            tiles[index] = state.getFrameHeader().getSegments()[index].getSampleBuffer().upsample(tiles[index],
                    tileRect.getWidth(), tileRect.getHeight());
        }
    }

    private void writeTiles(byte[][] tiles) {
        Rect rect = clipRect.copy();
        // clipRect is moved into band-local coordinates, so extraction crops only the requested
        // pixels.
        rect.offset(-tileRect.getX(), -tileRect.getY());
        byte[] data = codecStage.extractPixels(tiles, rect.copy());
        RegionSink regionSink = new RegionSink(data, clipRect.copy(),
                pixelFormat.getFormat().getChannelCount(), sink);
        // RegionSink can copy any sub-rectangle of clipRect out of the extracted pixels.
        AreaSplitter.processArea(clipRect.copy(), regionSink);
    }

    public final void createPipeline() {
        ColorConverter converter;
        ColorProfile cmykProfile = null;
        ColorProfile outputProfile = null;
        // Source rectangle in band-local coordinates. The source stride is band width times
        // channels times precision over 8, for example 112*3*8/8 = 336 bytes, while the target
        // stride is the clip width times target channels.
        Rect rect = clipRect.copy();
        rect.offset(-tileRect.getX(), -tileRect.getY());
        PixelFormat sourceFormat = context.getRawDataSettings().getFormat();
        PixelFormat targetFormat = pixelFormat.getFormat();
        if (!mismatchedColorSpace) {
            converter = new PlanarToPackedConverter();
            converter.initialize(tileRect.getWidth(), tileRect.getHeight(),
                    tileRect.getWidth() * sourceFormat.getChannelCount()
                            * (context.getState().getFrameHeader().getPrecision() & 0xff) / 8,
                    null, sourceFormat, rect.copy(), null, targetFormat,
                    rect.getWidth() * targetFormat.getChannelCount(), 0, null, null, 0, options);
            codecStage = new PixelExtractor(converter, targetFormat.getChannelCount(), tileRect.getWidth());
        } else if (sourceFormat.getMode() == 5) {
            // The SWOP and sRGB defaults apply when no custom profile is set or when
            // colorSpec.isEnabled() is true; otherwise the custom profiles are used.
            cmykProfile = colorSpec.getProofProfile() == null || colorSpec.isEnabled()
                    ? ColorProfiles.getSwopProfile().getTarget() : colorSpec.getProofProfile().getTarget();
            outputProfile = colorSpec.getOutputProfile() == null || colorSpec.isEnabled()
                    ? ColorProfiles.getSrgbProfile().getTarget() : colorSpec.getOutputProfile().getTarget();
            StreamContainer profileStream1 = new StreamContainer(cmykProfile);
            StreamContainer profileStream2 = new StreamContainer(outputProfile);
            try {
                CmykToRgbConverter cmykConverter = new CmykToRgbConverter();
                cmykConverter.initialize(tileRect.getWidth(), tileRect.getHeight(),
                        tileRect.getWidth() * sourceFormat.getChannelCount()
                                * (context.getState().getFrameHeader().getPrecision() & 0xff) / 8,
                        null, sourceFormat, rect.copy(), null, targetFormat,
                        rect.getWidth() * targetFormat.getChannelCount(), 0, null, null, 0, options);
                cmykConverter.setProfiles(profileStream1, profileStream2, true, true);
                codecStage = new PixelExtractor(cmykConverter, targetFormat.getChannelCount(), tileRect.getWidth());
            } finally {
                // The profile streams are released after setProfiles, whether or not
                // initialization succeeded.
                StreamRegistry registry = (StreamRegistry) StreamRegistry.getInstance();
                registry.releaseOwner(profileStream1);
                registry.releaseOwner(profileStream2);
            }
        } else if (sourceFormat.getMode() == 4) {
            cmykProfile = colorSpec.getProofProfile() == null || colorSpec.isEnabled()
                    ? ColorProfiles.getSwopProfile().getTarget() : colorSpec.getProofProfile().getTarget();
            outputProfile = colorSpec.getOutputProfile() == null || colorSpec.isEnabled()
                    ? ColorProfiles.getSrgbProfile().getTarget() : colorSpec.getOutputProfile().getTarget();
            StreamContainer profileStream1 = new StreamContainer(cmykProfile);
            StreamContainer profileStream2 = new StreamContainer(outputProfile);
            try {
                CmykToRgbConverter2 cmykConverter = new CmykToRgbConverter2();
                cmykConverter.initialize(tileRect.getWidth(), tileRect.getHeight(),
                        tileRect.getWidth() * sourceFormat.getChannelCount()
                                * (context.getState().getFrameHeader().getPrecision() & 0xff) / 8,
                        null, sourceFormat, rect.copy(), null, targetFormat,
                        rect.getWidth() * targetFormat.getChannelCount(), 0, null, null, 0, options);
                cmykConverter.setProfiles(profileStream1, profileStream2, true, true);
                codecStage = new PixelExtractor(cmykConverter, targetFormat.getChannelCount(), tileRect.getWidth());
            } finally {
                StreamRegistry registry = (StreamRegistry) StreamRegistry.getInstance();
                registry.releaseOwner(profileStream1);
                registry.releaseOwner(profileStream2);
            }
        } else {
            // Any other mode goes through ConverterRegistry, which also receives the target
            // palette.
            converter = ConverterRegistry.convert(tileRect.getWidth(), tileRect.getHeight(),
                    tileRect.getWidth() * sourceFormat.getChannelCount()
                            * (context.getState().getFrameHeader().getPrecision() & 0xff) / 8,
                    null, sourceFormat, rect.copy(), pixelFormat.getPalette(), targetFormat,
                    rect.getWidth() * targetFormat.getChannelCount(), 0, null, null, 0, options);
            codecStage = new PixelExtractor(converter, targetFormat.getChannelCount(), tileRect.getWidth());
        }
    }

    private void allocateBuffers(int bhCount, int blockWidth, int blockCols) {
        JpegDecoderState state = context.getState();
        int size = bhCount * blockWidth * blockCols;
        // The array always has 10 slots. Only the first componentCount slots get a buffer, each of
        // band-row count times padded width times block height bytes, for example 3*112*16 = 5376.
        context.setComponentData(new byte[10][]);
        for (int i = 0; i < state.getFrameHeader().getSegments().length; i++) {
            context.getComponentData()[i] = new byte[size];
            state.getFrameHeader().getSegments()[i].setColumnStride(0);
        }
    }

    /**
     * Holds the converted pixels of one clip rectangle and writes all of it or a cropped part to
     * the renderer. stride is the channel count, used as bytes per pixel.
     */
    static class RegionSink implements Initializer {
        private final byte[] pixels;
        private final Rect bounds = new Rect();
        private final int stride;
        private final BufferRenderer sink;

        public RegionSink(byte[] pixels, Rect region, int stride, BufferRenderer sink) {
            this.pixels = pixels;
            region.copyTo(bounds);
            this.stride = stride;
            this.sink = sink;
        }

        @Override
        public final void init(Rect rect) {
            int srcStart;
            int dstStart;
            // A request for exactly the held bounds passes the buffer through without copying.
            if (rect.getX() == bounds.getX() && rect.getY() == bounds.getY() && rect.getWidth() == bounds.getWidth()
                    && rect.getHeight() == bounds.getHeight()) {
                sink.writeTo(rect.copy(), pixels, new Point2(rect.getX(), rect.getY()),
                        new Point2(rect.getRight(), rect.getBottom()));
            } else {
                // Copy the requested sub-rectangle row by row out of the full region buffer
                srcStart = (((rect.getY() - bounds.getY()) * bounds.getWidth()) + (rect.getX() - bounds.getX()))
                        * stride;
                dstStart = 0;
                int srcStride = bounds.getWidth() * stride;
                int dstStride = rect.getWidth() * stride;
                byte[] buffer = new byte[rect.getWidth() * rect.getHeight() * stride];
                for (int y = 0; y < rect.getHeight(); y++) {
                    System.arraycopy(pixels, srcStart, buffer, dstStart, dstStride);
                    srcStart += srcStride;
                    dstStart += dstStride;
                }
                sink.writeTo(rect.copy(), buffer, new Point2(rect.getX(), rect.getY()),
                        new Point2(rect.getRight(), rect.getBottom()));
            }
        }
    }
}
