/*
 * Resamples an image to a new size with a 7x7 Lanczos kernel of radius 3, built once from the
 * scale factors. When the target buffer is the whole frame, read samples straight from it.
 * Otherwise it pushes row strips into a kernel buffer that keeps the last seven rows, held in an
 * int array or, if that array cannot be allocated, in a byte stream. After each complete row,
 * fillBuffer builds the output row three rows behind through sampleAt and passes the filled blocks
 * to the source reader's read. The ring offsets assume rows are pushed in increasing y order.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.imaging2.AbstractOptions;
import com.aspose.nodejs.barcode.internal.arrays.IntArrays;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineReader;
import com.aspose.nodejs.barcode.internal.math.DoubleHelper;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.awt.Color;

class LanczosFilter extends Resampler {

    private static final int KERNEL_RADIUS = 3;
    private final int width;
    private final int height;
    private final double[][] kernel;
    private KernelBase buffer;

    public LanczosFilter(int newWidth, int newHeight, int scaleX, int scaleY, ScanlineReader source) {
        super(newWidth, newHeight, scaleX, scaleY, source);
        this.width = newWidth;
        this.height = newHeight;
        // The 2D weight table is computed once per instance and shared by every kernel buffer this
        // filter creates.
        this.kernel = buildKernel(getScaleX(), getScaleY());
    }

    @Override
    public void read(ImageCodec targetRect, int[] targetBuffer, IntPoint bufferOffset, IntPoint bufferSize) {

        // A full frame is a rect at the origin that spans the whole width and height. The target
        // buffer then holds every row, so a kernel wrapping it can sample any row directly, with
        // no ring wrap.
        boolean fullFrame = (targetRect.getWidth() == this.width) && (targetRect.getHeight() == this.height) && ((targetRect.getX() == 0) & (targetRect.getY() == 0));
        if (fullFrame) {
            IntBufferKernel kernel = new IntBufferKernel(this.width, this.height, this.kernel);
            kernel.setBuffer(targetBuffer);
            for (int i = 0; i < targetRect.getHeight(); i++) {
                fillBuffer(kernel, i);
            }
            return;
        }

        // The buffer is created on the first partial read and kept across calls, because the rows
        // of one frame arrive over several read calls.
        if (this.buffer == null) {
            // Seven rows is 2 * KERNEL_RADIUS + 1, the height of the kernel window, so every row
            // the window touches is still held.
            int kernelSize = 7;

            int calculatedWBufferSize = kernelSize * this.width;
            this.buffer = new IntBufferKernel(this.width, this.height, this.kernel);


            boolean allocated = false;
            // The array is tried first. If it throws OutOfMemoryError, the same number of pixels
            // is allocated as a stream.
            try {
                this.buffer.allocate(calculatedWBufferSize); // kernelSize * row width
                allocated = true;
            } catch (OutOfMemoryError ignored) {
            }
            if (!allocated) {
                // fall back to a stream-backed buffer when the array cannot be allocated
                this.buffer = new StreamKernel(this.width, this.height, this.kernel);
                this.buffer.allocate(calculatedWBufferSize);
            }
        }

        for (int i = 0; i < targetRect.getHeight(); i++) {
            // Row i of the strip starts at i * width in the target buffer and is recorded under
            // its frame y, targetRect.getY() + i.
            this.buffer.pushRow(targetBuffer, i * targetRect.getWidth(), targetRect.getWidth(), targetRect.getY() + i);
            // Rows are resampled only when the strip's right edge is a multiple of the frame
            // width, such as equal to it, so that full rows have been stored.
            if (targetRect.getRight() % this.width == 0) {
                boolean lastRow = targetRect.getBottom() == this.height && i == targetRect.getHeight() - 1;
                if (lastRow) {
                    // At the final frame row nothing more will arrive, so the last four rows are
                    // flushed. For height 100 these are rows 96, 97, 98 and 99.
                    for (int t = 0; t <= KERNEL_RADIUS; t++) {
                        fillBuffer(this.buffer, targetRect.getY() + i + t - KERNEL_RADIUS);
                    }
                }
                else {
                    // Output lags input by the kernel radius, so the three rows below are already
                    // stored. Pushing row 10 produces row 7. The first three pushes give negative
                    // rows, which fillBuffer ignores.
                    fillBuffer(this.buffer, targetRect.getY() + i - KERNEL_RADIUS);
                }
            }
        }
    }

    @Override
    protected void releaseResources() {
        // The buffer exists only if a partial read happened; the full-frame path never sets it.
        if (this.buffer != null) {
            this.buffer.dispose();
        }
        super.releaseResources();
    }

    /**
     * Each entry is the product of two 1D Lanczos weights, a * sin(pi t) * sin(pi t / a) / (pi^2
     * t^2), where t is the offset times the scale. The table is indexed [x + 3][y + 3].
     */
    private static double[][] buildKernel(double scaleX, double scaleY) {
        double[][] kernel = new double[KERNEL_RADIUS * 2 + 1][KERNEL_RADIUS * 2 + 1];

        for (int y = -KERNEL_RADIUS; y <= KERNEL_RADIUS; y++) {
            double tmpY = y * scaleY;
            double wy = (KERNEL_RADIUS * MathHelper.sin(Math.PI * tmpY) * MathHelper.sin(Math.PI * tmpY / KERNEL_RADIUS)) / (Math.PI * Math.PI * tmpY * tmpY);
            // At offset 0 the formula is 0/0 and gives NaN. It is replaced with 1, the limit of
            // the function there.
            if (DoubleHelper.isNaN(wy)) {
                wy = 1;
            }

            for (int x = -KERNEL_RADIUS; x <= KERNEL_RADIUS; x++) {
                double tmpX = x * scaleX;
                double wx = (KERNEL_RADIUS * MathHelper.sin(Math.PI * tmpX) * MathHelper.sin(Math.PI * tmpX / KERNEL_RADIUS)) / (Math.PI * Math.PI * tmpX * tmpX);
                if (DoubleHelper.isNaN(wx)) {
                    wx = 1;
                }
                double weight = wx * wy;
                kernel[x + KERNEL_RADIUS][y + KERNEL_RADIUS] = weight;
            }
        }
        return kernel;
    }

    private void fillBuffer(KernelBase buf, int srcY) {
        // Negative rows come from the lagged calls in read at the top of the frame and have no
        // output.
        if (srcY < 0) {
            return;
        }
        // The single source row is mapped to the output area it covers. An empty mapping means
        // this row produces nothing.
        ImageCodec targetRect = this.mapRect(new ImageCodec(0, srcY, this.width, 1)).copy();
        if (targetRect.getWidth() <= 0 || targetRect.getHeight() <= 0) {
            return;
        }

        int offsetX = targetRect.getX();
        int offsetY = targetRect.getY();

        Tile corrected = TileFactory.createTile(targetRect.copy());
        int calculatedWidth = corrected.getState().getWidth();
        int alreadyRead = 0;
        int totalSize = targetRect.getWidth() * targetRect.getHeight();
        // Blocks start at the tile size and are clipped at the mapped rect's right and bottom
        // edges on each pass.
        int blockWidth = corrected.getState().getWidth();
        int blockHeight = corrected.getState().getHeight();
        int shiftX = 0;
        int shiftY = 0;
        double scaleX = this.getInverseScaleX();
        double scaleY = this.getInverseScaleY();

        ScanlineReader src = this.getSource();
        while (alreadyRead < totalSize) {
            if (offsetX + shiftX + blockWidth > targetRect.getRight()) {
                blockWidth -= (offsetX + shiftX + blockWidth) - targetRect.getRight();
            }
            if (offsetY + shiftY + blockHeight > targetRect.getBottom()) {
                blockHeight -= (offsetY + shiftY + blockHeight) - targetRect.getBottom();
            }

            for (int j = 0; j < blockHeight; j++) {
                for (int i = 0; i < blockWidth; i++) {
                    // Each output pixel's centre (index + 0.5) is scaled by the inverse scale and
                    // truncated. With inverse scale 2, output x = 3 reads source x = (int)(2 *
                    // 3.5) = 7.
                    Color resampledColor = buf.sampleAt(
                            (int) (scaleX * ((i + offsetX + shiftX) + 0.5)),
                            (int) (scaleY * ((j + offsetY + shiftY) + 0.5))
                    );
                    corrected.getData()[((i) + (j) * calculatedWidth)] = TileFactory.toArgb(resampledColor);
                }
            }
            ImageCodec newTargetRect = new ImageCodec(offsetX + shiftX, offsetY + shiftY, blockWidth, blockHeight);
            IntPoint currentLocation = newTargetRect.getLocation().copy();
            IntPoint currentMax = new IntPoint(newTargetRect.getRight(), newTargetRect.getBottom());
            // The block location is passed as the offset, and its right and bottom corner as the
            // size argument.
            src.read(newTargetRect.copy(), corrected.getData(), currentLocation, currentMax);

            alreadyRead += blockWidth * blockHeight;

            // A block taller than one row advances the whole block downward. A single-row block
            // steps across instead and wraps to the next row, resetting the width, once shiftX
            // reaches the rect width.
            if (blockHeight > 1) {
                // Go to the next block by y position
                shiftY += blockHeight;
            }
            else{
                // Go to the next block by x position, wrapping to the next row
                shiftX+=blockWidth;
                if (shiftX >=targetRect.getWidth()){
                    shiftX = 0;
                    shiftY++;
                    blockWidth = corrected.getState().getWidth();
                }
            }
        }
    }

    /**
     * Stores recently pushed rows of width pixels and computes weighted samples from them. The
     * kernel table and dimensions are shared with the filter.
     */
    private abstract static class KernelBase extends AbstractOptions {
        protected final double[][] kernel;
        protected final int width;
        protected final int height;

        protected KernelBase(int width, int height, double[][] kernel) {
            this.kernel = kernel;
            this.width = width;
            this.height = height;
        }

        public abstract void allocate(int valuesTreshold);

        public abstract void pushRow(int[] buffer, int offset, int size, int targetY);

        public abstract Color sampleAt(int x, int y);
    }

    private static class StreamKernel extends KernelBase {
        private OffsetStream pixelStream;
        private int writePos;
        private int rowIndex;

        public StreamKernel(int width, int height, double[][] kernel) {
            super(width, height, kernel);
        }

        @Override
        public void allocate(int valuesTreshold) {
            // Each pixel takes four bytes, so the stream is four times the pixel count.
            this.pixelStream = ImageAllocator.allocate((long) (valuesTreshold * 4));
        }

        @Override
        public void pushRow(int[] buffer, int offset, int size, int targetY) {
            // When the stream is full, writing wraps to its start. Rows equal the width, so rows
            // stay aligned to row boundaries.
            if (this.writePos * 4L == this.pixelStream.getLength())
            {
                this.writePos = 0;
            }
            this.pixelStream.seek(this.writePos * 4, 0);
            byte[] bytes = new byte[4];
            for (int x = 0; x < size; x++) {
                int currentOffset = offset++;
                int tempColor = buffer[currentOffset];
                // Bytes are stored from the highest to the lowest: A, R, G, B.
                bytes[0] = (byte) (tempColor >> 24);
                bytes[1] = (byte) (tempColor >> 16 & 0xFF);
                bytes[2] = (byte) (tempColor >> 8 & 0xFF);
                bytes[3] = (byte) (tempColor & 0xFF);
                this.pixelStream.writeBytes(bytes);
                this.writePos++;
            }
            // The frame y of the newest row lets sampleAt find older rows by counting back from
            // writePos.
            this.rowIndex = targetY;
        }

        @Override
        public Color sampleAt(int currentX, int currentY) {
            int startX = MathHelper.max(0, currentX - KERNEL_RADIUS);
            int endX = MathHelper.min(this.width - 1, currentX + KERNEL_RADIUS);
            int startY = MathHelper.max(0, currentY - KERNEL_RADIUS);
            int endY = MathHelper.min(this.height - 1, currentY + KERNEL_RADIUS);

            // Starts one row past endY. Each loop step first moves back one row, wrapping to the
            // last row slot of the stream if the position goes negative.
            long rowPosition = this.writePos - (this.rowIndex - endY) * this.width;
            double totalA = 0, totalR = 0, totalG = 0, totalB = 0, totalWeight = 0;

            for (int y = endY; y >= startY; y--) {
                rowPosition -= this.width;
                if (rowPosition < 0) {
                    rowPosition = this.pixelStream.getLength() / 4 - this.width;
                }
                this.pixelStream.seek((rowPosition + startX) * 4L, 0);

                byte[] bytes = new byte[4];

                for (int x = startX; x <= endX; x++) {
                    double weight = kernel[x - currentX + KERNEL_RADIUS][y - currentY + KERNEL_RADIUS];
                    this.pixelStream.readBytes(bytes);
                    byte a = bytes[0];
                    byte r = bytes[1];
                    byte g = bytes[2];
                    byte b = bytes[3];
                    totalA += weight * (a & 0xFF);
                    totalR += weight * (r & 0xFF);
                    totalG += weight * (g & 0xFF);
                    totalB += weight * (b & 0xFF);
                    totalWeight += weight;
                }
            }

            // Dividing by the total weight normalizes whatever weights the clipped window holds,
            // and adding 0.5 rounds. The formula has negative lobes, so the results are clamped to
            // 0..255 below.
            int colorR = (int) (totalR / totalWeight + 0.5);
            int colotG = (int) (totalG / totalWeight + 0.5);
            int colorB = (int) (totalB / totalWeight + 0.5);
            int colorA = (int) (totalA / totalWeight + 0.5);

            if (colorR < 0) colorR = 0;
            if (colotG < 0) colotG = 0;
            if (colorB < 0) colorB = 0;
            if (colorA < 0) colorA = 0;
            if (colorR > 255) colorR = 255;
            if (colotG > 255) colotG = 255;
            if (colorB > 255) colorB = 255;
            if (colorA > 255) colorA = 255;

            return TileFactory.fromArgb(colorA, colorR, colotG, colorB);
        }

        @Override
        protected void releaseResources() {
            // Closing the stream frees the storage that was allocated.
            this.pixelStream.close();
            super.releaseResources();
        }
    }

    /**
     * Keeps rows in an int ring of packed ARGB values. It either owns a ring of seven rows or
     * wraps a whole-frame buffer through setBuffer.
     */
    private static class IntBufferKernel extends KernelBase {
        private int[] ring;
        private int writeIndex;
        private int lastRow;

        public IntBufferKernel(int width, int height, double[][] kernel) {
            super(width, height, kernel);
        }

        public void setBuffer(int[] dest) {
            this.ring = dest;
            // For a whole frame, the last row is the final row of the buffer and writing sits at
            // its end. Offsets in sampleAt then address rows directly.
            lastRow = this.ring.length / this.width - 1;
            writeIndex = this.ring.length;
        }

        @Override
        public void allocate(int valuesTreshold) {
            this.ring = IntArrays.allocate(valuesTreshold);
        }

        @Override
        public void pushRow(int[] buffer, int offset, int size, int targetY) {
            // Wraps to slot 0 before writing when the ring is full. The ring length is a multiple
            // of the width, so rows never straddle the end.
            if (this.writeIndex == this.ring.length) {
                this.writeIndex = 0;
            }
            for (int x = 0; x < size; x++) {
                int currentOffset = offset++;
                int tempColor = buffer[currentOffset];
                this.ring[this.writeIndex++] = tempColor;
            }

            this.lastRow = targetY;
        }

        @Override
        public Color sampleAt(int currentX, int currentY) {
            int startX = MathHelper.max(0, currentX - KERNEL_RADIUS);
            int endX = MathHelper.min(this.width - 1, currentX + KERNEL_RADIUS);
            int startY = MathHelper.max(0, currentY - KERNEL_RADIUS);
            int endY = MathHelper.min(this.height - 1, currentY + KERNEL_RADIUS);

            // This points just past row endY. With width 10, a 70-slot ring, lastRow 20 and
            // writeIndex 50, endY 18 gives 30. The first step back gives 20, the start of row 18.
            int offsetY = this.writeIndex - (this.lastRow - endY) * this.width;
            double totalA = 0, totalR = 0, totalG = 0, totalB = 0, totalWeight = 0;

            for (int y = endY; y >= startY; y--) {
                offsetY -= this.width;
                if (offsetY < 0) {
                    offsetY = this.ring.length - this.width;
                }

                for (int x = startX; x <= endX; x++) {
                    double weight = this.kernel[x - currentX + KERNEL_RADIUS][y - currentY + KERNEL_RADIUS];

                    int tempColor = this.ring[x + offsetY];
                    byte a = (byte) (tempColor >> 24);
                    byte r = (byte) (tempColor >> 16 & 0xFF);
                    byte g = (byte) (tempColor >> 8 & 0xFF);
                    byte b = (byte) (tempColor & 0xFF);
                    totalA += weight * (a & 0xFF);
                    totalR += weight * (r & 0xFF);
                    totalG += weight * (g & 0xFF);
                    totalB += weight * (b & 0xFF);
                    totalWeight += weight;
                }
            }

            // Same normalize, round and clamp as the stream variant, because negative kernel
            // weights can push channels outside 0..255.
            int colorR = (int) (totalR / totalWeight + 0.5);
            int colotG = (int) (totalG / totalWeight + 0.5);
            int colorB = (int) (totalB / totalWeight + 0.5);
            int colorA = (int) (totalA / totalWeight + 0.5);

            if (colorR < 0) colorR = 0;
            if (colotG < 0) colotG = 0;
            if (colorB < 0) colorB = 0;
            if (colorA < 0) colorA = 0;
            if (colorR > 255) colorR = 255;
            if (colotG > 255) colotG = 255;
            if (colorB > 255) colorB = 255;
            if (colorA > 255) colorA = 255;

            return TileFactory.fromArgb(colorA, colorR, colotG, colorB);
        }

    }
}
