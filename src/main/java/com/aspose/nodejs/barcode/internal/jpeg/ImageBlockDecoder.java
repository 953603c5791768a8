/*
 * Receives pixel rectangles as a PixelRowProcessor and copies each pixel's bytes into the
 * encoder's coefficient planes, one plane per byte of pixel. The planes use a row stride of eight
 * times the frame's block column count. Once as many pixels have arrived as the source bitmap
 * holds, it pads the planes out to whole 8x8 blocks by repeating the last column and the last row.
 * It then writes every quantization table, the frame header and the encoded data to the output.
 * The encoder's planes must hold blockColumns*8 by blockRows*8 samples before process runs.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.dispatch.JpegEncoder;
import com.aspose.nodejs.barcode.internal.encoderoptions.JpegOptions;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;

public class ImageBlockDecoder implements PixelRowProcessor {
    private final JpegOutputStream output;
    private JpegOptions options;
    private final PixelFormat pixelFormat;
    private JpegEncoder encoder;
    /**
     * Counts pixels copied across all process calls and is compared with the bitmap area to detect
     * completion.
     */
    private int processedPixels;
    private ImageCodec bounds = new ImageCodec();

    public ImageBlockDecoder(JpegOutputStream output, JpegOptions colorAdjustment, RasterImage image, PixelFormat pixelFormat, JpegEncoder frame) {
        this.output = output;
        this.options = colorAdjustment;
        this.pixelFormat = pixelFormat;
        this.processedPixels = 0;
        // bounds holds a copy of the source bitmap rectangle and sets the limits for padding.
        image.getBitmapData().copyTo(this.bounds);
        if (this.options == null) {
            this.options = new JpegOptions();
        }

        this.encoder = frame;
    }

    public void processInts(ImageCodec rectangle, int[] pixelData, IntPoint source, IntPoint target) {
        throw new NotImplementedException();
    }
    @Override
    public void process(ImageCodec rectangle, byte[] pixelData, IntPoint source, IntPoint target) {
        int dx;
        int dy;
        int p;
        int prevIndex;
        for (int y = rectangle.getTop(); y < rectangle.getBottom(); ++y) {
            for (int x = rectangle.getLeft(); x < rectangle.getRight(); ++x) {
                dy = y - rectangle.getTop();
                dx = x - rectangle.getLeft();
                // p is the byte offset within the rectangle's own buffer, and prevIndex is the
                // sample's position in the full plane. With 3 bytes per pixel, 2 block columns
                // (stride 16) and a 10-pixel-wide rectangle at the origin, pixel x=4, y=1 reads
                // from p = 3*(10+4) = 42 and lands at index 16+4 = 20.
                p = (this.pixelFormat.getBitsPerPixel() / 8) * (dy * rectangle.getWidth() + dx);
                prevIndex = y * this.encoder.getFrame().getBlockColumns() * 8 + x;
                for (int c = 0; c < (this.pixelFormat.getBitsPerPixel() / 8); ++c) {
                    // Each byte is stored as an unsigned 0-255 sample in the plane that matches
                    // its position within the pixel.
                    this.encoder.getCoefficients()[c][prevIndex] = (short) (pixelData[p + c] & 255);
                }

                ++this.processedPixels;
            }
        }

        // The equality test fires once, and only when the running count hits the bitmap area
        // exactly, so each pixel must be delivered exactly once across calls.
        if (this.processedPixels == this.bounds.getWidth() * this.bounds.getHeight()) {
            // Pad each row to whole blocks with its last pixel
            for (dy = 0; dy < this.bounds.getHeight(); ++dy) {
                // For a 10-pixel-wide bitmap and 2 block columns, columns 10 to 15 of each row
                // take the value of column 9.
                for (dx = this.bounds.getRight(); dx < this.encoder.getFrame().getBlockColumns() * 8; ++dx) {
                    prevIndex = dy * this.encoder.getFrame().getBlockColumns() * 8 + dx;
                    for (int c = 0; c < (this.pixelFormat.getBitsPerPixel() / 8); ++c) {
                        this.encoder.getCoefficients()[c][prevIndex] = this.encoder.getCoefficients()[c][dy * this.encoder.getFrame().getBlockColumns() * 8 + this.bounds.getRight() - 1];
                    }
                }
            }

            // Pad the remaining rows with copies of the last row
            for (dy = this.bounds.getBottom(); dy < this.encoder.getFrame().getBlockRows() * 8; ++dy) {
                for (dx = 0; dx < (this.pixelFormat.getBitsPerPixel() / 8); ++dx) {
                    // Here dx indexes the plane, and each copy moves one full stride. With a
                    // 13-row bitmap and 2 block rows, rows 13 to 15 become copies of row 12,
                    // including the column padding written above.
                    System.arraycopy(this.encoder.getCoefficients()[dx], (this.bounds.getBottom() - 1) * 8 * this.encoder.getFrame().getBlockColumns(), this.encoder.getCoefficients()[dx], dy * 8 * this.encoder.getFrame().getBlockColumns(), 8 * this.encoder.getFrame().getBlockColumns());
                }
            }

            // Tables and data are written only after both padding passes have filled the planes.
            this.writeTables();
        }
    }
    @Override
    public void processWithContext(ImageCodec rectangle, byte[] pixelData, IntPoint source, IntPoint target, ColorOptions options) {
        throw new NotImplementedException();
    }

    private void writeTables() {
        // Writes each quantization table as its own segment, then the frame header, then the
        // encoder's data, in that order.
        for (QuantizationTable table : this.encoder.getFrame().getQuantTables().getValues()) {
            QuantizationTable.writeTables(this.output, new QuantizationTable[]{table});
        }

        FrameHeader.writeHeader(this.output, this.encoder.getFrame().getFrameHeader());
        this.encoder.encode(this.output);
    }
}
