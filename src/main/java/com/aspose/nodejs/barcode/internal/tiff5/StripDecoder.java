/*
 * Decodes JPEG-compressed TIFF strips or tiles, each read as its own JPEG stream at a strip
 * offset, optionally with Huffman and quantization tables parsed from stripData. decodeStrip lets
 * AreaSplitter drive StripRenderer for tiled images, which decodes the tile at each index and
 * shifts its output by the tile's pixel origin. Otherwise it drives PlanarStripDecoder, which
 * decodes strips top to bottom and stacks them by their decoded heights. Both paths build a fresh
 * BlockStore per strip or tile, read through JpegLoader.readJpegData, and forward pixels to the
 * caller's LineRenderer through a small sink that adds the strip or tile origin.
 */
package com.aspose.nodejs.barcode.internal.tiff5;

import com.aspose.nodejs.barcode.internal.blocks.BlockStore;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.imaging2.AreaSplitter;
import com.aspose.nodejs.barcode.internal.imaging2.BufferSizes;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.jpeg4.HuffmanTable;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegWriter2;
import com.aspose.nodejs.barcode.internal.jpeg4.QuantTable;
import com.aspose.nodejs.barcode.internal.jpegcodec.JpegDecoder;
import com.aspose.nodejs.barcode.internal.tiff7.JpegLoader;
import com.aspose.nodejs.barcode.internal.tiff7.TiffImageInfo;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.encoding4.Initializer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.streams.StreamProvider;
import com.aspose.nodejs.barcode.internal.tiff4.StripTiffReader;
import com.aspose.nodejs.barcode.internal.tiling.RowSource;
import com.aspose.nodejs.barcode.internal.tiling.TileSplitter;

public class StripDecoder extends StripTiffReader {
    /**
     * Raw bytes from which both Huffman and quantization tables are read for every strip or tile;
     * null means no tables are preset.
     */
    private byte[] stripData;
    private final GraphicsState valueSource;

    public StripDecoder(TiffOptions options, int width, int height, GraphicsState valueSource) {
        super(options, width, height);
        this.valueSource = valueSource;
    }

    public final byte[] getStripData() {
        return this.stripData;
    }

    public final void setStripData(byte[] value) {
        this.stripData = value;
    }

    @Override
    public void decodeStrip(final StreamProvider source, Rect rect, final LineRenderer renderer) {
        Initializer initializer;
        if (this.tiled) {
            initializer = new StripRenderer(this, source, renderer, this.stripData);
        } else {
            initializer = new PlanarStripDecoder(this, source, renderer, this.stripData);
        }

        AreaSplitter.processArea(rect.copy(), initializer);
    }

    /**
     * Tiled path; it captures the owner's offset array, width, tile size and photometric value at
     * construction.
     */
    private static class StripRenderer implements RowSource, Initializer {
        private final StreamProvider dataInput;
        private final LineRenderer outputSink;
        private final byte[] rawData;
        private final long[] stripOffsets;
        private final int columns;
        private final int tileWidth;
        private final int tileHeight;
        private final int bitDepth;
        private final StripDecoder owner;

        public StripRenderer(StripDecoder owner, StreamProvider dataInput, LineRenderer outputSink, byte[] raw) {
            this.dataInput = dataInput;
            this.outputSink = outputSink;
            this.rawData = raw;
            this.stripOffsets = owner.stripOffsets;
            this.columns = owner.getWidth();
            this.tileWidth = owner.tileWidth;
            this.tileHeight = owner.tileHeight;
            this.bitDepth = owner.getOptions().getPhotometric();
            this.owner = owner;
        }

        @Override
        public final void init(Rect value) {
            TileSplitter tileSplitter = new TileSplitter(this.columns, this.tileWidth, this.tileHeight, this.outputSink);
            tileSplitter.tile(value.copy(), this);
        }

        @Override
        public final int[] decodeRow(int offset, int skipX, int skipY, Rect rect) {
            // The tile column and row become the pixel origin, so column 1 row 2 of 256-pixel
            // tiles gives (256, 512).
            int offsetX = skipX * this.tileWidth;
            int offsetY = skipY * this.tileHeight;
            BlockStore store = new BlockStore();
            // The store's count comes from the buffer size derived from the photometric option.
            int bufferSize = BufferSizes.bufferSize(this.bitDepth);

            store.setCount(bufferSize);
            if (this.rawData != null) {
                // Each table read gets its own stream over rawData, so the quantization read does
                // not start where the Huffman read left off.
                JpegWriter2 tables1 = new JpegWriter2(new ByteStream(this.rawData), true);
                try {
                    JpegWriter2 tables2 = new JpegWriter2(new ByteStream(this.rawData), true);
                    try {
                        HuffmanTable[] huffman = JpegDecoder.readHuffmanTables(tables1);
                        QuantTable[] quant = JpegDecoder.readQuantTables(tables2);
                        store.setEntries(huffman);
                        store.setSlots(quant);
                    } finally {
                        if (tables2 != null)
                            tables2.close();
                    }
                } finally {
                    if (tables1 != null)
                        tables1.close();
                }
            }
            // The strip offset is narrowed to int and then masked back as unsigned: 3000000000
            // becomes -1294967296 as an int and 3000000000 again after the mask.
            StreamContainer stream = this.dataInput.openStream((int) ((long) this.stripOffsets[offset]) & 4294967295L);
            try {
                // A null valueSource leaves the store's tag null.
                Object tag = null;
                if (this.owner.valueSource != null)
                    tag = this.owner.valueSource.getTag();
                store.setTag(tag);
                TiffImageInfo info =
                        JpegLoader.readJpegData(stream, store);
                try {
                    // The header is given the owner before drawing, and it draws through a sink
                    // offset by the tile origin.
                    info.getImageHeader().setOwner(this.owner);
                    LineRenderer loader = new StripOriginSink(new Point2(offsetX, offsetY), this.outputSink);
                    info.getImageHeader().drawRow(rect.copy(), loader);
                } finally {
                    // Releases any metadata input and color-space stream the decoded info holds,
                    // even when drawing throws, before the strip stream itself is closed.
                    if (info.getMetadata() != null && info.getMetadata().getInput() != null)
                        info.getMetadata().getInput().close();
                    if (info.getColorSpace() != null && info.getColorSpace().getStream() != null)
                        info.getColorSpace().getStream().close();
                }
            } finally {
                if (stream != null)
                    stream.close();
            }
            // Output goes to the sink during drawRow, so the row source returns null.
            return null;
        }

        /**
         * Converts tile-local coordinates to image coordinates by adding the tile origin to the
         * rect and both points before forwarding.
         */
        private static class StripOriginSink implements LineRenderer {
            private final LineRenderer sink;
            private final Point2 origin = new Point2();

            public StripOriginSink(Point2 value, LineRenderer sink) {
                value.copyTo(this.origin);
                this.sink = sink;
            }

            @Override
            public final void paint(Rect rect, int[] colors, Point2 start, Point2 scale) {
                rect.offsetBy(origin.copy());
                start.offsetBy(origin.copy());
                scale.offsetBy(origin.copy());
                this.sink.paint(rect.copy(), colors, start.copy(), scale.copy());
            }
        }
    }

    /**
     * Untiled path: decodes every strip in offset order and places each below the previous one,
     * drawing only the part that overlaps the requested area.
     */
    private static class PlanarStripDecoder implements Initializer {
        private final StreamProvider dataInput;
        private final LineRenderer outputSink;
        private final byte[] rawData;
        private final int bitDepth;
        private final StripDecoder owner;

        public PlanarStripDecoder(StripDecoder owner, StreamProvider dataInput, LineRenderer outputSink, byte[] raw) {
            this.dataInput = dataInput;
            this.outputSink = outputSink;
            this.rawData = raw;
            this.bitDepth = owner.getOptions().getPhotometric();
            this.owner = owner;
        }

        @Override
        public final void init(Rect value) {
            // Running row position of the current strip, the sum of the heights of the strips
            // decoded so far.
            int offset = 0;

            for (int i = 0; i < owner.stripOffsets.length; i++) {
                // Masked so the offset is read as an unsigned 32-bit value.
                long stripOffset = (long) this.owner.stripOffsets[i] & 4294967295L;
                BlockStore store = new BlockStore();
                int bufferSize = BufferSizes.bufferSize(this.bitDepth);

                store.setCount(bufferSize);
                if (this.rawData != null) {
                    JpegWriter2 tables1 = new JpegWriter2(new ByteStream(this.rawData), true);
                    try {
                        JpegWriter2 tables2 = new JpegWriter2(new ByteStream(this.rawData), true);
                        try {
                            HuffmanTable[] huffman = JpegDecoder.readHuffmanTables(tables1);
                            QuantTable[] quant = JpegDecoder.readQuantTables(tables2);
                            store.setEntries(huffman);
                            store.setSlots(quant);
                        } finally {
                            if (tables2 != null)
                                tables2.close();
                        }
                    } finally {
                        if (tables1 != null)
                            tables1.close();
                    }
                }
                StreamContainer stream = this.dataInput.openStream(stripOffset);
                try {
                    // Locks the stream's underlying value for the whole decode, so other code
                    // locking the same object does not interleave with it.
                    synchronized (stream.getValue()) {
                        Object tag = null;
                        if (this.owner.valueSource != null)
                            tag = this.owner.valueSource.getTag();
                        store.setTag(tag);
                        TiffImageInfo info =
                                JpegLoader.readJpegData(stream, store);
                        try {
                            // The combination rejected here is the one named in the exception
                            // message; the finally below still releases the info's streams.
                            if (info.getImageHeader().getSourceKind() == 2 && this.owner.getOptions()
                                    .getPlanarConfiguration() == 2)
                                throw new NotSupportedException("Separate planar configuration is not supported for strips compressed with lossless JPEG.");
                            // Strip bounds in image coordinates, known only after decoding because
                            // the height comes from the strip itself.
                            Rect stripRect = new Rect(0, offset, info.getWidth(), info.getHeight());
                            LineRenderer loader = new PlanarOriginSink(new Point2(0, offset), this.outputSink);
                            // Strips outside the area are not drawn but are still decoded, because
                            // their height is needed to place the following strips.
                            if (stripRect.intersects(value.copy())) {
                                Rect inter = Rect.intersect(stripRect.copy(), value.copy()).copy();
                                // The overlap is moved into strip-local rows: with an area
                                // covering rows 100 to 199 and a strip at offset 64 with height
                                // 64, the overlap is rows 100 to 127, drawn at y 36 with height
                                // 28, and PlanarOriginSink adds 64 back.
                                Rect shifted = new Rect(inter.getX(), inter.getLocation().getY() - offset, inter.getWidth(), inter.getHeight());
                                info.getImageHeader().drawRow(shifted.copy(), loader);
                            }
                        } finally {
                            if (info.getMetadata() != null && info.getMetadata().getInput() != null)
                                info.getMetadata().getInput().close();
                            if (info.getColorSpace() != null && info.getColorSpace().getStream() != null)
                                info.getColorSpace().getStream().close();
                        }
                        // Advances even for skipped strips, keeping the next strip's row position
                        // correct.
                        offset += info.getHeight();
                    }
                } finally {
                    if (stream != null) {
                        stream.close();
                    }
                }
            }
        }

        /**
         * Adds the strip's row offset back to the rect and both points, so strip-local output
         * lands on image rows.
         */
        private static class PlanarOriginSink implements LineRenderer {
            private final LineRenderer sink;
            private final Point2 origin;

            public PlanarOriginSink(Point2 value, LineRenderer sink) {
                this.origin = new Point2();
                value.copyTo(this.origin);
                this.sink = sink;
            }

            @Override
            public final void paint(Rect rect, int[] colors, Point2 start, Point2 scale) {
                rect.offsetBy(origin.copy());
                start.offsetBy(origin.copy());
                scale.offsetBy(origin.copy());
                this.sink.paint(rect.copy(), colors, start.copy(), scale.copy());
            }
        }
    }
}
