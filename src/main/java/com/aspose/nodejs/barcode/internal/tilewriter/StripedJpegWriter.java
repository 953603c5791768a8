/*
 * Decodes a JPEG tile in horizontal strips of whole MCU rows so buffer memory stays bounded. init
 * clips the tile to the frame, works out MCU geometry, then loops: for each strip it may check an
 * estimated memory need against the global limit, sets tileRegion and pageRegion, allocates
 * per-component buffers and asks the decoder to decode those MCU rows. The writer registers as a
 * decoder listener, and processTile resamples the filled buffers, hands them to encodeBlocks and
 * drops them. When allocation runs out of memory the strip height is halved and the same strip
 * retried.
 */
package com.aspose.nodejs.barcode.internal.tilewriter;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.Initializer;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.imaging2.BufferUtils;
import com.aspose.nodejs.barcode.internal.imaging2.ColorSettings;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegDecoderState;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegImage;
import com.aspose.nodejs.barcode.internal.jpeg4.RegionSplitter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemConsole;
import com.aspose.nodejs.barcode.internal.jpegutil.IntMath;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.awt.image.BufferedImage;

public class StripedJpegWriter extends TileWriter<com.aspose.nodejs.barcode.internal.jpegstrip.StripJpegDecoder> implements Initializer {
    public StripedJpegWriter(com.aspose.nodejs.barcode.internal.jpegstrip.StripJpegDecoder decoder, BufferRenderer renderer, RawDataSettings settings, 
        ColorSettings colorSettings, GraphicsState state, JpegImage jpegImage, 
        BufferedImage image) 
    {
        super(decoder, renderer, settings, colorSettings, state, jpegImage, image);

    }

    @Override
    public final void init(Rect tileRegion) 
    {

        // The finally block removes this listener however decoding ends, so a failed tile leaves
        // no stale listener on the decoder.
        try 
        {
            JpegDecoderState state = super.decoder.getState();
            // Locking on the stream's value keeps other holders of the same lock from rewinding or
            // decoding the stream at the same time.
            synchronized (state.getStream().getValue()) 
            {
                state.getStream().restart();
                super.decoder.addListener(this);
                super.decoder.decode(state.getStream(), tileRegion.copy(), -1, -1, -1, false);
                super.decoder.prepareDecoding();
                // Clips the tile to the frame, reading width and height as unsigned 16-bit values,
                // and writes the result back into the caller's rectangle; a 100x80 frame turns
                // tile (80,20,50,50) into (80,20,20,50).
                Rect rgn = Rect.intersect(new Rect(0, 0, state.getFrameHeader().getWidth() & 65535, state.getFrameHeader().getHeight() & 65535), tileRegion.copy());
                rgn.copyTo(tileRegion);
                // Decoded lines are as wide as the frame rounded up to a whole MCU: width 100 with
                // maximum horizontal sampling 2 gives 16-pixel MCUs and 112.
                int blockWidth = IntMath.alignUp(state.getFrameHeader().getWidth() & 65535, 8 * state.getFrameHeader().getMaxHorizontalSampling());
                int blockHeight = 8 * state.getFrameHeader().getMaxVerticalSampling();
                // Index of the frame's last MCU row: height 80 with 16-pixel MCU rows gives
                // ceilDiv 5, so 4.
                int totalRows = IntMath.ceilDiv(state.getFrameHeader().getHeight() & 65535, blockHeight) - 1;
                int startY = tileRegion.getTop();
                int clipBot = tileRegion.getBottom();
                // srcRow and maxSkip are the first and last MCU rows the tile touches; for top 20,
                // bottom 70 and 16-pixel rows they are 1 and 4, so the first try covers rows 1 to
                // 4 as one strip of 4.
                int srcRow = tileRegion.getTop() / blockHeight;
                int maxSkip = IntMath.ceilDiv(tileRegion.getBottom(), blockHeight) - 1;
                int topMcu = maxSkip;
                int rows = topMcu - srcRow + 1;
                Rect blockRegion = new Rect();
                // Each pass decodes pixel rows from startY up to clipBot; clipBot starts at the
                // tile bottom, so a strip that fits ends the loop after one pass.
                while (startY < tileRegion.getBottom()) 
                {
                    try 
                    {
                        blockRegion.setX(tileRegion.getLeft());
                        blockRegion.setY(startY);
                        blockRegion.setWidth(tileRegion.getWidth());
                        blockRegion.setHeight(clipBot - startY);
                        if (BufferUtils.getLimit() > 0) 
                        {
                            long memoryNeeded = this.estimateMemoryUse(srcRow, topMcu, totalRows, blockWidth, blockHeight, blockRegion.copy());
                            if (memoryNeeded > (long)BufferUtils.getLimit()) 
                            {
                                // A strip of more than one MCU row that exceeds the limit is
                                // rejected; a single MCU row cannot be split further, so it only
                                // logs a warning and decoding goes ahead.
                                if (srcRow != topMcu) 
                                {
                                    throw new OutOfMemoryException();
                                }

                                SystemConsole.writeLine("WARNING: The memory limit {0} bytes is not enough to allocate a JPEG DCT processing buffer {1}x{2} and related structures which require {3} bytes.", 
                                    new Object[]{
                                    (Object)BufferUtils.getLimit(), (Object)blockWidth, 
                                        (Object)blockHeight, (Object)memoryNeeded});
                            }
                        }

                        // tileRegion becomes the full-width, MCU-aligned block the buffers hold
                        // and pageRegion the wanted part of it; with srcRow 1, 16-pixel rows and 4
                        // rows this is (0,16,112,64).
                        super.tileRegion = new Rect(0, srcRow * blockHeight, blockWidth, rows * blockHeight);
                        blockRegion.copyTo(super.pageRegion);
                        // Buffers are allocated before decodeMcuRows because processTile reads the
                        // decoder's component buffers.
                        this.allocateBuffers(rows, blockWidth, blockHeight);
                        super.decoder.decodeMcuRows(srcRow, topMcu, totalRows, blockRegion.copy());
                    } 
                    catch (OutOfMemoryError error) 
                    {
                        if (super.decoder.getComponentBuffers() != null) 
                        {
                            for (int componentIndex = 0; componentIndex < state.getFrameHeader().getComponents().length; ++componentIndex) 
                            {
                                if (super.decoder.getComponentBuffers()[componentIndex] != null) 
                                {
                                    super.decoder.getComponentBuffers()[componentIndex] = null;
                                }
                            }
                        }

                        // retry with half as many MCU rows per strip
                        if (rows > 1) 
                        {
                            rows >>= 1;
                            // The strip keeps its start row and shrinks its end: 4 rows from row 1
                            // become 2, ending at row 2 with clipBot min(48, 70) = 48, and
                            // continue retries the same startY.
                            topMcu = srcRow + rows - 1;
                            TraceLog.assertTrue(topMcu <= maxSkip);
                            clipBot = MathHelper.min((topMcu + 1) * blockHeight, tileRegion.getBottom());
                            continue;
                        }

                        throw error;
                    }

                    startY = clipBot;
                    if (startY < tileRegion.getBottom()) 
                    {
                        // clipBot lies on an MCU boundary unless it is the tile bottom, so the
                        // next strip starts right after the last; it keeps the possibly halved row
                        // count, clamped at maxSkip. Continuing the example, startY 48 gives row
                        // 3, topMcu 4, rows 2 and clipBot min(80, 70) = 70.
                        srcRow = startY / blockHeight;
                        topMcu = srcRow + rows - 1;
                        if (topMcu > maxSkip) 
                        {
                            topMcu = maxSkip;
                            rows = maxSkip - srcRow + 1;
                        }

                        clipBot = MathHelper.min((topMcu + 1) * blockHeight, tileRegion.getBottom());
                    }
                }
            }
        } 
        finally 
        {
            super.decoder.removeListener(this);
        }

    }

    /**
     * Adds four byte counts for the strip from startMcuRow to stopMcuRow: the DCT reconstruction
     * buffer, per-component block buffers, a copy buffer over the strip's split regions and, when
     * colour conversion is on, a converted copy. For 2 MCU rows, width 112, 16-pixel rows and 3
     * components the first term is 2*112*16*3 = 10752.
     */
    private long estimateMemoryUse(int startMcuRow, int stopMcuRow, int lastMcuRow, int imageWidth, int mcuHeight, Rect tileRegion) 
    {
        JpegDecoderState state = super.decoder.getState();
        long totalMemory = 0L;
        int tileHeightInMCUs = stopMcuRow - startMcuRow + 1;
        int numberOfComponents = state.getFrameHeader().getComponents().length;
        long dctReconstructionBufferSize = (long)(tileHeightInMCUs * imageWidth * mcuHeight * numberOfComponents);
        long blockBufferSize = 0L;
        int int32Bits = 8 * TypeUtil.getTypeSize(7);

        for (int componentIndex = 0; componentIndex < state.getFrameHeader().getComponents().length; ++componentIndex) 
        {
            JpegComponent jpegComponent = state.getFrameHeader().getComponents()[componentIndex];
            // Each component needs vertical sampling times MCU rows times horizontal sampling
            // times the state's block column count, scaled by int32Bits, which is 8 times
            // getTypeSize(7).
            blockBufferSize += (long)((jpegComponent.getVerticalSampling() & 255) * tileHeightInMCUs * ((jpegComponent.getHorizontalSampling() & 255) * state.getBlockColumn()) * int32Bits);
        }

        Rect firstTileRegion = RegionSplitter.splitRegion(startMcuRow, lastMcuRow, state.getFrameHeader().getMaxVerticalSampling(), tileRegion.copy()).copy();
        Rect lastTileRegion = RegionSplitter.splitRegion(stopMcuRow, lastMcuRow, state.getFrameHeader().getMaxVerticalSampling(), tileRegion.copy()).copy();
        Rect entireTileRegion = new Rect(firstTileRegion.getX(), firstTileRegion.getY(), lastTileRegion.getWidth(), lastTileRegion.getBottom() - firstTileRegion.getTop());
        long blitCopyBufferSize = (long)(entireTileRegion.getWidth() * entireTileRegion.getHeight() * numberOfComponents * TypeUtil.getTypeSize(6));
        long colorConversionBufferSize = 0L;
        if (super.needsColorConversion) 
        {
            PixelFormat srcFormat = super.decoder.getFrame().getFormat();
            // Scales the copy buffer by target over source channel count: 3000 bytes from a
            // 3-channel source into 4 channels needs 4000.
            colorConversionBufferSize = super.settings.getFormat().getChannelCount() * blitCopyBufferSize / srcFormat.getChannelCount();
        }

        totalMemory = dctReconstructionBufferSize + blockBufferSize + blitCopyBufferSize + colorConversionBufferSize;
        return totalMemory;
    }

    public final void onRegionStart(Object sender, int tileIndex, Rect tileBounds) 
    {
    }

    /**
     * Handles a decoder callback: when the sender casts to a StripJpegDecoder, its buffers are
     * resampled to the strip size and encoded, and the finally block clears them even if encoding
     * fails, so the next strip's allocateBuffers starts fresh.
     */
    public final void processTile(Object sender, int tileIndex) 
    {
        com.aspose.nodejs.barcode.internal.jpegstrip.StripJpegDecoder block = TypeUtil.tryCast(sender, com.aspose.nodejs.barcode.internal.jpegstrip.StripJpegDecoder.class);
        if (block != null) 
        {

            try 
            {
                this.transformComponents(block.getComponentBuffers());
                super.encodeBlocks(block.getComponentBuffers());
            } 
            finally 
            {
                for (int componentIndex = 0; componentIndex < block.getState().getFrameHeader().getComponents().length; ++componentIndex) 
                {
                    block.getComponentBuffers()[componentIndex] = null;
                }
            }

        }

    }

    private void transformComponents(byte[][] components) 
    {
        JpegDecoderState state = super.decoder.getState();

        for (int componentIndex = 0; componentIndex < state.getFrameHeader().getComponents().length; ++componentIndex) 
        {
            // Each buffer is replaced by its component's resampled copy, sized to the strip's
            // tileRegion set in init.
            components[componentIndex] = state.getFrameHeader().getComponents()[componentIndex].getSampleBuffer().resample(components[componentIndex], super.tileRegion.getWidth(), super.tileRegion.getHeight());
        }
    }

    private void allocateBuffers(int tileVerticalCount, int imageWidth, int mcuHeight) 
    {
        JpegDecoderState state = super.decoder.getState();
        // Each component gets width times MCU height times strip rows bytes, e.g. 112*16*2 = 3584.
        int tileBufferSize = imageWidth * mcuHeight * tileVerticalCount;
        super.decoder.setComponentBuffers(new byte[10][]);

        for (int componentIndex = 0; componentIndex < state.getFrameHeader().getComponents().length; ++componentIndex) 
        {
            super.decoder.getComponentBuffers()[componentIndex] = new byte[tileBufferSize];
            state.getFrameHeader().getComponents()[componentIndex].setColumnStride(0);
        }

    }
}
