package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.codecs.RowFilter;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IndexedPalette;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Converts one line of pixels.
 */
public abstract class PixelLineConverter {
    /**
     * Source pixel format.
     */
    public final PixelFormat srcFormat;

    /**
     * Destination pixel format.
     */
    public final PixelFormat destFormat;

    /**
     * Bits per pixel for the source format.
     */
    public final int srcBitsPerPixel;

    /**
     * Bits per pixel for the destination format.
     */
    public final int destBitsPerPixel;

    /**
     * Width to convert in pixels.
     */
    public final int width;

    /**
     * Height to convert in pixels.
     */
    public final int height;

    /**
     * Size of the line in bytes for the scan line to read in pixels.
     * The original data can have a bigger line size (for 
     * example, each scan line is byte-aligned), so the converter tracks it independently.
     */
    public final int srcLineSize;

    /**
     * Size of the line in bytes for the scan line to write pixels to.
     */
    public final int destLineSize;

    /**
     * Index of the first byte to write.
     */
    public final int firstByte;

    /**
     * Index of the last byte to write.
     */
    public final int lastByte;

    /**
     * Bit offset of the first bit to write.
     */
    public final int firstBit;

    /**
     * Bit offset of the last bit to write.
     */
    public final int lastBit;

    /**
     * Index of the last byte to read.
     */
    private final int srcLastByte;

    /**
     * Index of the last byte of a full destination line.
     */
    public final int destLastByte;

    /**
     * Copy of the bounds the converter was created for.
     */
    public final ImageCodec scratch = new ImageCodec();

    /**
     * Creates a new {@code PixelLineConverter} with specified properties.
     *
     * @param width               Width to convert in pixels.
     * @param height              Height to convert in pixels.
     * @param srcLineSize         Size of the line in bytes for the scan line to read in pixels.
     * @param srcFormat           Source pixel format.
     * @param src                 Rectangle selection in the source data which is used to calculate bit-level offsets of
     *                            data.
     * @param destFormat          Destination pixel format.
     * @param destinationLineSize Size of the line in bytes for the scan line to write pixels to.
     */
    protected PixelLineConverter(int width, int height, int srcLineSize, PixelFormat srcFormat, ImageCodec src, PixelFormat destFormat, int destinationLineSize) {
        // The initial set of values.
        this.width = width;
        this.height = height;
        this.srcLineSize = srcLineSize;
        this.srcFormat = srcFormat;
        // The bounds are kept in scratch, and every later call intersects its region against them.
        src.copyTo(scratch);
        this.destLineSize = destinationLineSize;
        this.destFormat = destFormat;
        this.destBitsPerPixel = destFormat.getBitsPerPixel();

        // Calculate data offsets, including those on the edge of the usable data to determine partial byte modification.
        this.firstBit = (scratch.getLeft() * destBitsPerPixel);
        // The right edge is exclusive, so the last bit is one before it. For example, left 3,
        // right 10 at 4 bits per pixel gives bits 12 to 39, which are bytes 1 to 4.
        this.lastBit = (scratch.getRight() * destBitsPerPixel) - 1;
        this.firstByte = this.firstBit / 8;
        this.lastByte = this.lastBit / 8;

        // First, check if the destination length matches the requirement.

        int minDestLineSize = (this.lastByte - this.firstByte + 1);
        // The destination must hold every byte from firstByte to lastByte. The example above needs
        // at least 4 bytes.
        if (destinationLineSize < minDestLineSize)
            throw new ArgumentOutOfRangeException("destinationLineSize", StringUtil.concatAll("Expected at least ", IntFormatter.format(minDestLineSize), " bytes for the line size, otherwise the destination data does not fit."));

        // Check if there is enough data.

        this.srcBitsPerPixel = srcFormat.getBitsPerPixel();
        // This rounds up to whole bytes, so 10 pixels at 1 bit per pixel need 2 bytes.
        int minSrcLineSize = (this.srcBitsPerPixel * this.width + 7) / 8;
        if (srcLineSize < minSrcLineSize)
            throw new ArgumentOutOfRangeException("lineSize", StringUtil.concatAll("Expected at least ", IntFormatter.format(minSrcLineSize), " bytes for the line size, otherwise the source data does not fit."));

        // As different formats may require different byte sizes per pixel, calculate the index of the last byte separately.

        this.destLastByte = ((width * destBitsPerPixel) - 1) / 8;
        // Unlike destLastByte, this is measured from the source origin up to the stored right
        // edge.
        this.srcLastByte = (((scratch.getRight() * srcBitsPerPixel) - 1) / 8);
    }

    /**
     * Converts one line of pixels.
     *
     * @param srcInfo       Conversion source region descriptor.
     * @param data          Data to convert.
     * @param dataOffset    Offset in data.
     * @param outputData    Data to convert to.
     * @param outputDataOffset Offset in converted data.
     * @return Number of bytes that were written to converted data, or {@code 0}, if rectangle
     *          calculated given source information is empty.
     */
    public int convert(ImageCodec srcInfo, byte[] data, int dataOffset, byte[] outputData, int outputDataOffset) {
        if (data == null)
            throw new ArgumentNullException("data");
        // Rejects a negative offset or one at or past the end. The output check below allows an
        // offset equal to the length, which leaves zero free bytes.
        if (data.length - dataOffset <= 0 || data.length - dataOffset > data.length)
            throw new ArgumentOutOfRangeException("dataOffset", "Incorrect data offset.");
        if (outputData == null)
            throw new ArgumentNullException("outputData");
        if (outputData.length - outputDataOffset < 0 || outputData.length - outputDataOffset > outputData.length)
            throw new ArgumentOutOfRangeException("outputDataOffset", "Incorrect output data offset.");

        int bytesRequired = 0;


        // Intersect the bounds.

        ImageCodec effectiveSrc = ImageCodec.intersect(scratch.normalize(), srcInfo.normalize()).normalize();
        int effectiveWidth = effectiveSrc.getWidth();
        int effectiveHeight = effectiveSrc.getHeight();
        int effectiveLeft = effectiveSrc.getLeft();
        int actualSrcLeft = srcInfo.getLeft();
        // An empty intersection writes nothing and reports 0 bytes.
        if (effectiveWidth <= 0 || effectiveHeight <= 0)
            return 0;


        // Calculate and check the offsets.

        int effectiveSrcLeftBits = effectiveLeft * srcBitsPerPixel;
        // The data starts at srcInfo's top-left corner. The offset therefore skips the bytes
        // between srcInfo's left edge and the effective left edge, plus whole source lines for
        // every row between their tops.
        int srcDataOffset = effectiveSrcLeftBits / 8 - actualSrcLeft * srcBitsPerPixel / 8 + (effectiveSrc.getTop() - srcInfo.getTop()) * srcLineSize + dataOffset;
        int spanBytes = getSpanBytes(effectiveSrcLeftBits, effectiveWidth, effectiveHeight);
        // bytesRequired is assigned here and is also the value returned after conversion.
        if ((bytesRequired = spanBytes * effectiveHeight) > outputData.length - outputDataOffset) {
            String message = StringUtil.format("Not enough data to convert to, expected {0} bytes but got only {1} free bytes", new Object[]{TypeUtil.box(bytesRequired), TypeUtil.box(outputData.length - outputDataOffset)});
            throw new ArgumentOutOfRangeException("outputData", message);
        }


        // Process the conversion in the subclass's implementation.

        convertLine(data, srcDataOffset, effectiveSrcLeftBits, effectiveWidth, effectiveHeight, outputData, outputDataOffset, spanBytes);
        return bytesRequired;
    }

    /**
     * Converts one line of pixels.
     *
     * @param input        Data to convert.
     * @param srcOffset    Data offset in the data.
     * @param srcBitOffset Bit offset of the line.
     * @param width        Width to convert in pixels.
     * @param height       Height to convert in pixels.
     * @param output       Data to convert to.
     * @param outOffset    Offset of the destination data.
     * @param lineBytes    Length of the corresponding line in bytes.
     */
    protected abstract void convertLine(byte[] input, int srcOffset, int srcBitOffset, int width, int height, byte[] output, int outOffset, int lineBytes);

    /**
     * Calculates bytes per line, checking if the bounds are {@code 0} or are filled to cover all pixels of a byte.
     *
     * @param effectiveSrcLeftBits Bit offset of the left origin of a source bounds.
     * @param effectiveWidth       Effective width in units.
     * @param effectiveHeight      Effective height in rows.
     * @return Number of bytes per line.
     */
    protected int getSpanBytes(int effectiveSrcLeftBits, int effectiveWidth, int effectiveHeight) {
        // The source bit offset becomes a pixel index, and that index is rescaled to destination
        // bits. For example, bit 24 at 8 bits per pixel is pixel 3, which is bit 12 at 4 bits per
        // pixel, so the span starts at byte 1. With width 5 it ends at byte (12+20-1)/8 = 3,
        // giving 3 bytes.
        int srcSpanBits = effectiveSrcLeftBits / srcBitsPerPixel * destBitsPerPixel;
        int destSpanStart = srcSpanBits / 8;
        int destSpanEnd = ((srcSpanBits + effectiveWidth * destBitsPerPixel - 1) / 8);
        int spanBytes = destSpanEnd - destSpanStart + 1;

        // Trace on the corners of the span to act accordingly based on what it covers.

        //  Full span? Use the full byte area as the bytes will be overwritten.

        if (destSpanStart == 0 && destSpanEnd == this.destLastByte && effectiveHeight > 1)
            spanBytes = this.destLineSize;

            // Partially covering only one byte per unit? Check if it is the last byte in a unit to write a partial one as well.

        else {
            // This is the integer ratio of source to destination bits per pixel. The adjustment
            // applies only when the source is at least twice as wide.
            int pixelsPerByte = srcBitsPerPixel / destBitsPerPixel;
            if (pixelsPerByte > 1) {
                int rightEdgeIndex = ((effectiveSrcLeftBits + effectiveWidth * srcBitsPerPixel - 1) / 8);
                // One byte is dropped from the span when the source byte holding the right edge is
                // not the last of its group of pixelsPerByte and is not the source's last byte.
                if (rightEdgeIndex % pixelsPerByte < pixelsPerByte - 1 && rightEdgeIndex != this.srcLastByte)
                    spanBytes--;
            }
        }
        return spanBytes;
    }

    /**
     * Expands the palette with missing entries.
     *
     * @param srcColorPalette A palette that is required to be used by a destination format.
     * @param requiredSize    Bits per index; the palette is expanded to 2 to the power of this value entries.
     * @return {@code PaletteSource} wrapper with expanded entries if required entries number is bigger
     *          than in a source palette, or a source palette instance otherwise.
     */
    protected static PaletteSource expandPalette(PaletteSource srcColorPalette, int requiredSize) {
        // For example, a size of 4 requires 16 entries.
        int targetEntries = (int) MathHelper.pow(2.0, requiredSize);

        PaletteSource outPalette = srcColorPalette;
        // The palette is only ever grown. If it already has enough entries, the same instance is
        // returned.
        if (srcColorPalette.getCount() < targetEntries) {
            int[] colors = srcColorPalette.getEntries();
            int[] newColors = new int[targetEntries];
            // The existing entries keep their indexes. The added ones stay 0, as new int arrays
            // are zero-filled.
            System.arraycopy(colors, 0, newColors, 0, colors.length);
            outPalette = new IndexedPalette(newColors);
        }
        return outPalette;
    }

    /**
     * Converts one line of indexed pixels and checks the correctness of the result.
     *
     * @param indexedConverter        Indexed conversion entry.
     * @param indexedSrcFormat        Indexed source format for the converter.
     * @param destinationFormat       Indexed destination format for the converter.
     * @param width                 Line width.
     * @param maxIndex              Max index that is allowed.
     * @return Converted indexes.
     */
    protected static byte[] convertIndexed(RowFilter indexedConverter, PixelFormat indexedSrcFormat, PixelFormat destinationFormat, int width, int maxIndex) {
        
        if (indexedConverter == null)
            throw new ArgumentNullException("indexedConverter");

        // The map holds one byte per pixel of the line.
        byte[] map = new byte[width];
        indexedConverter.filterRow(map, indexedSrcFormat, destinationFormat);

        for (int i = 0; i < width; i++) {
            // The mask reads each entry as 0 to 255, so values of 128 and above do not turn
            // negative. Every entry must be below maxIndex.
            if ((((int) map[i]) & 0xFF) >= maxIndex)
                throw new ArgumentOutOfRangeException("indexedConverter", StringUtil.concatAll("The converted value at map index ", IntFormatter.format(i), " is not valid since it goes out of destination entries range."));
        }

        return map;
    }
}
