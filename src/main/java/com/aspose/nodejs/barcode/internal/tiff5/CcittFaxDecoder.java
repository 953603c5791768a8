/*
 * Decodes CCITT-compressed strips or tiles of a TIFF image into sample arrays and hands them to a
 * LineRenderer for painting. decodeStrip builds a StripDecoder, or a tile-aware subclass, which
 * picks one row strategy from the samples-per-pixel value. For each area it runs decodeRegion over
 * a StripBitReader and passes the samples to StripImageAssembler. All strategies share one
 * RowDecoder and one bit reader, so the EOL prefix, the mode bit and the run codes must be read in
 * stream order. A static pixel limit, when positive, rejects oversized areas with
 * OutOfMemoryException before any decoding starts.
 */
package com.aspose.nodejs.barcode.internal.tiff5;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging2.AreaSplitter;
import com.aspose.nodejs.barcode.internal.imaging2.CopyableSettings;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.exceptions3.CodedException;
import com.aspose.nodejs.barcode.internal.tiff4.StripTiffReader;
import com.aspose.nodejs.barcode.internal.bitreading.ReadResult;
import com.aspose.nodejs.barcode.internal.bitreading.RowDecoder;
import com.aspose.nodejs.barcode.internal.bitreading.StripBitReader;
import com.aspose.nodejs.barcode.internal.bitreading.Token;
import com.aspose.nodejs.barcode.internal.tiling.RowSource;
import com.aspose.nodejs.barcode.internal.tiling.TileSplitter;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.nodejs.barcode.internal.codetable.HuffmanTables;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.streams.ImageStream;
import com.aspose.nodejs.barcode.internal.encoding4.Initializer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;

/**
 
 Implements the CCITT fax decoding of bitonal images.
 
*/
public class CcittFaxDecoder extends StripTiffReader {
    /**
     * Decoding parameters passed to every row strategy; may be null, in which case DecoderBase
     * leaves the recovery mode and run limit at 0, so any decode error throws.
     */
    private final GraphicsState decodeParams;
    /**
     * Static, so it is shared by all instances; a value of 0 or less turns the area-size check
     * off. Example: with a limit of 1000000, a 1200 by 900 area (1080000 pixels) is rejected.
     */
    private static int maxPixelCount;

    /**
     * Returns the static pixel limit that both init methods compare against.
     */
    public static int getCount() {
        return maxPixelCount;
    }

    /**
     * Sets the static pixel limit; because it is read at init time, the new value also affects
     * decoders that already exist.
     */
    public static void setPosition(int value) {
        maxPixelCount = value;
    }

    /**
     * Width, height and options go to StripTiffReader; decodeParams is kept for the strategies
     * built later in decodeStrip.
     */
    public CcittFaxDecoder(TiffOptions options, int width, int height, GraphicsState decodeParams) {
        super(options, width, height);
        this.decodeParams = decodeParams;
    }

    /**
     Strip decoder for CCITT fax algorithms.
     
    */
    private static class StripDecoder implements Initializer {
        /**
         * Renderer that receives the assembled samples for each area.
         */
        protected final LineRenderer strip;
        /**
         * Row strategy chosen once in the constructor; it keeps its bit-reader position and row
         * state across successive init calls.
         */
        protected final RowDecoderBase strategy;

        public StripDecoder(CcittFaxDecoder outer, ImageStream stream, LineRenderer strip, Rect area) {
            this.strip = strip;
            // Tiled images decode rows of tile width; untiled images use the full image width.
            int rowWidth = outer.tiled ? outer.tileWidth : outer.getWidth();
            int rowsPerStrip = outer.getRowsPerStrip();
            StripBitReader reader = new StripBitReader(
                    stream,
                    outer.getOptions(), outer.getHeight(), outer.stripOffsets, outer.stripByteCounts, rowsPerStrip);
            // seekStrip positions the reader at the strip that holds the area's top row, and the
            // index it returns seeds the RowDecoder, so it must run first.
            int index = reader.seekStrip(area.getTop());
            // The last argument is true only when the photometric value is 0; the RowDecoder
            // receives it as a flag.
            RowDecoder row = new RowDecoder(
                area.copy(),
                outer.getWidth(),
                index,
                outer.getOptions().getPhotometric() == 0);
            GraphicsState decodeParams = outer.decodeParams;
            // The strategy is chosen from getSamplesPerPixel: 3 selects a decoder driven by the T4
            // options, 4 the Group4Decoder and 2 the one-dimensional decoder; any other value
            // throws a CodedException.
            switch (outer.getSamplesPerPixel()) {
                case 3: {
                    // Bits of the T4Options tag:
                    // 0x1:	Use	2D	encoding(Group	3	2-Dimensional	coding)
                    // 0x2:	Uncompressed mode used
                    long t4Options = outer.getOptions().getT4Options();
                    // Bit 0x2 is tested first, so a value with both bits set (3) is rejected
                    // rather than decoded.
                    if ((t4Options & 2) == 2) {
                        throw new CodedException("Uncompressed mode is not supported for CcittFax3.");
                    } else if ((t4Options & 1) == 1) {
                        strategy = new Group3MixedDecoder(rowWidth, reader, row, decodeParams, area.copy());
                    } else {
                        strategy = new Group3TwoDimensionalDecoder(rowWidth, reader, row, decodeParams, area.copy());
                    }

                    break;
                }

                case 4:
                    strategy = new Group4Decoder(rowWidth, reader, row, decodeParams, area.copy());
                    break;

                case 2:
                    strategy = new Group3OneDimensionalDecoder(rowWidth, reader, row, decodeParams, area.copy());
                    break;

                default:
                    // The unsupported value is formatted as a TiffCompressions name for the
                    // message.
                    throw new CodedException(StringUtil.concatAll(new String[]{"The compression ",
                                                                  EnumFormatter.toName(TiffCompressions.class, outer.getSamplesPerPixel()),
                                                                  " is not supported"}));
            }
        }


        /**
         * Decodes the whole area in one pass with the strategy, then lets AreaSplitter feed pieces
         * of it to a StripImageAssembler, which copies the matching samples out and paints them.
         */
        @Override
        public void init(Rect area) {
            int pixelCount = area.getWidth() * area.getHeight();
            // The product is compared to the limit only when the limit is positive.
            if (CcittFaxDecoder.getCount() > 0) {
                if (pixelCount > CcittFaxDecoder.getCount()) {
                    throw new OutOfMemoryException();
                }
            }

            // decodeRegion returns width times height samples for the area, stored row after row.
            int[] data = strategy.decodeRegion(area.copy());
            StripImageAssembler assembler = new StripImageAssembler(data, strip, area.copy());
            AreaSplitter.processArea(area.copy(), assembler);
        }

        /**
         * Tiled variant: instead of decoding the area at once, it lets TileSplitter call decodeRow
         * for each tile piece, and the row state is reset on every call.
         */
        private static class TwoDimensionalRowDecoder extends StripDecoder implements RowSource {
            private final CcittFaxDecoder outer;

            public TwoDimensionalRowDecoder(CcittFaxDecoder outer, ImageStream stream, LineRenderer strip, Rect area) {
                super(outer, stream, strip, area.copy());
                this.outer = outer;
            }

            @Override
            public void init(Rect area) {
                int pixelCount = area.getWidth() * area.getHeight();
                if (CcittFaxDecoder.getCount() > 0) {
                    if (pixelCount > CcittFaxDecoder.getCount()) {
                        throw new OutOfMemoryException();
                    }
                }

                // TileSplitter gets the image width and the tile size, maps the area onto tiles
                // and calls decodeRow on this object for each piece.
                TileSplitter tiles = new TileSplitter(outer.getWidth(), outer.tileWidth, outer.tileHeight, strip);
                tiles.tile(area.copy(), this);
            }

            @Override
            public final int[] decodeRow(int offset, int x, int y, Rect area) {
                // Each call gets a fresh RowDecoder of tile width with strip index 0, so no row
                // state carries over from one tile to the next.
                strategy.setCurrentRow(new RowDecoder(
                    area.copy(),
                    outer.tileWidth,
                    0,
                    outer.getOptions().getPhotometric() == 0));

                // The offset selects the tile's strip in the bit reader through selectStrip before
                // any bits are decoded.
                strategy.skipBits(offset);
                return strategy.decodeRegion(area.copy());
            }
        }

        /**
         Base for implementation of aspects of the row decoding.
         
        */
        protected static abstract class DecoderBase {
            /** 
             Provides low-level reading of the codes.
             
            */
            protected final StripBitReader bitReader;
            /**
             * Row state shared with the strategies: position, color, changes and capacity;
             * setCurrentRow replaces it for each tile.
             */
            protected RowDecoder currentRow;
            /**
             * Taken from decodeParams.getPageIndex(): 0 throws on errors, 1 and 2 restart the run,
             * and any other value raises ArgumentException when the first error occurs.
             */
            private int recoveryMode;
            /**
             * Passed to startRun on recovery; it stays 0 when decodeParams is null.
             */
            private int runLimit;

            protected DecoderBase(StripBitReader bitReader, RowDecoder currentRow, GraphicsState decodeParams) {
                this.bitReader = bitReader;
                this.currentRow = currentRow;
                if (decodeParams != null) {
                    this.recoveryMode = decodeParams.getPageIndex();
                    this.runLimit = decodeParams.getTransform().getRunLimit();
                }
            }

            /** 
             Sets the current row.
             
             @param currentRow The current row.
             
            */
            public void setCurrentRow(RowDecoder currentRow) {
                this.currentRow = currentRow;
            }

            /** 
             Sets the strip offset.
             
             @param offset The offset.
             
            */
            public final void skipBits(int offset) {
                this.bitReader.selectStrip(offset);
            }

            /**
             * Applies the recovery mode fixed at construction to the error.
             */
            protected final void reportError(String message) {
                this.recover(this.recoveryMode, message);
            }

            protected final void recover(int recoveryMode, String message) {
                switch (recoveryMode) {
                    // Mode 0 aborts the whole decode, with the current strip index in the message.
                    case 0:
                        throw new CodedException(
                            StringUtil.concatAll(new String[]{
                                "Cannot decode strip ", IntFormatter.format(this.bitReader.getStripIndex()), ". Details: ", message}));
                    // Mode 1 restarts the run at the offset the reader maps from the current row
                    // index.
                    case 1:
                        int offset = this.bitReader.lookupOffset(this.currentRow.getIndex());
                        this.currentRow.startRun(offset, this.runLimit);
                        break;
                    // Mode 2 restarts the run at the current row index plus one.
                    case 2:
                        this.currentRow.startRun(this.currentRow.getIndex() + 1, this.runLimit);
                        break;
                    default:
                        throw new ArgumentException("recoveryMode");
                }
            }
        }

        /** 
         Contains common code for the CCITT row decoders.
         
        */
        protected static abstract class RowDecoderBase extends DecoderBase {
            /**
             * Set from the x coordinate of the construction area; decodeRegion compares it with
             * the x of each later area.
             */
            private final int width;
            /**
             * True when the current region starts at the same x as the construction area; only
             * then may skipFillBits reseek the strip.
             */
            private boolean evenRow;

            protected RowDecoderBase(StripBitReader bitReader, RowDecoder currentRow, GraphicsState decodeParams, Rect area) {
                super(bitReader, currentRow, decodeParams);
                this.width = area.getX();
            }

            /** 
             Decodes the rows of the given area.
             
             @param area The area. Used to access row width and height.
             
             @return The decoded samples.
             
            */
            public final int[] decodeRegion(Rect area) {
                // The output buffer is sized from the area; for example, a 100 by 8 area gives 800
                // samples.
                int[] row = new int[area.getWidth() * area.getHeight()];
                this.evenRow = this.width == area.getX();
                // The RowDecoder receives the buffer and area before decodeRows runs, because the
                // strategies write only through currentRow and never touch the array directly.
                this.currentRow.decodeRow(row, area.copy());
                this.decodeRows();
                return row;
            }

            protected abstract void decodeRows();

            /**
             * Skips up to the end of an EOL code and reports read failures in the returned
             * settings: enabled stays true unless a read returns type 2, whose message goes to
             * label. It first slides one bit at a time until 11 zero bits lie ahead, then skips
             * whole zero bytes, then single zero bits, and finally consumes the one bit that ends
             * the code. A result type other than 0 or 2 stops the search quietly with enabled
             * still true.
             */
            protected static CopyableSettings readEolCode(StripBitReader reader) {
                boolean seekStart = true;
                CopyableSettings error = new CopyableSettings();
                error.enabled = true;
                do {
                    ReadResult result = reader.readBits(11, false).copy();

                    if (result.type == 2) {
                        seekStart = false;
                        error.label = result.message;
                        error.enabled = false;
                        break;
                    }

                    if (result.type != 0) {
                        seekStart = false;
                        break;
                    }

                    // Eleven zero bits ahead mark the EOL prefix; otherwise one bit is dropped and
                    // the window is checked again.
                    if (reader.peek(11) == 0) {
                        break;
                    }

                    reader.consume(1);
                } while (true);

                if (seekStart) {
                    do {
                        ReadResult result = reader.readBits(8, false).copy();

                        if (result.type == 2) {
                            seekStart = false;
                            error.label = result.message;
                            error.enabled = false;
                            break;
                        }

                        if (result.type != 0) {
                            seekStart = false;
                            break;
                        }

                        // Stops at the first byte that is not all zeros, so the zeros left before
                        // the ending 1 are skipped one bit at a time below.
                        if (reader.peek(8) != 0) {
                            break;
                        }

                        reader.consume(8);
                    } while (true);

                    if (seekStart) {
                        // Consumes the remaining zero bits, then the single 1 bit that ends the
                        // EOL.
                        while (reader.peek(1) == 0) {
                            reader.consume(1);
                        }

                        reader.consume(1);
                    }
                }

                return error;
            }

            /** 
             Fill-bits skip operation.
             
            */
            protected final boolean skipFillBits() {
                // Returns true only when it reseeked the reader: evenRow must be set and the
                // reader's next strip offset must equal the current row index. Callers then drop
                // the previous row's changes and treat the new row as having no reference row.
                boolean isDelta = false;
                if (this.evenRow) {
                    if (this.bitReader.getNextOffset() == this.currentRow.getIndex()) {
                        int index = this.currentRow.getIndex();
                        this.bitReader.seekStrip(index);
                        isDelta = true;
                    }
                }

                return isDelta;
            }
        }

        /** 
         Implements CCITT 1D main code decoding.
         
        */
        protected static abstract class UncompressedRunDecoder extends RowDecoderBase {
            /**
             * Row width in pixels; a row is complete once decodedLength reaches it.
             */
            private final int width;
            /**
             * Accumulates makeup codes (modes 9 to 11) until a terminating code (mode 7 or 8) ends
             * the run.
             */
            private int runLength;
            /**
             * Pixels decoded in the current row so far; reset only when the row is at a run start,
             * so a row can be resumed across calls.
             */
            private int decodedLength;

            protected UncompressedRunDecoder(int width, StripBitReader bitReader, RowDecoder currentRow, GraphicsState decodeParams, Rect area) {
                super(bitReader, currentRow, decodeParams, area.copy());
                this.width = width;
            }

            /**
             * Reads white and black run codes in turn until the row reaches width, a mode 12 code
             * appears, or a read error triggers recovery. Any shortfall left at the end is filled
             * with one run in the current color.
             */
            protected final void decodeUncompressedRun() {
                if (this.currentRow.isRunStart()) {
                    this.decodedLength = 0;
                }

                boolean recovery = false;
                int color = this.currentRow.getColor();
                boolean continueDecode = true;
                while ((this.decodedLength < this.width) && !recovery && continueDecode) {
                    int bitLength;
                    int[] codeTable;
                    // White codes are looked up with 12 bits in whiteTable, black codes with 13
                    // bits in blackTable.
                    if (color == 0) {
                        bitLength = 12;
                        codeTable = HuffmanTables.whiteTable;
                    } else {
                        bitLength = 13;
                        codeTable = HuffmanTables.blackTable;
                    }

                    ReadResult result = this.bitReader.readBits(bitLength, true).copy();

                    int codeResult = result.type;
                    if (codeResult != 2) {
                        // A read type other than 0 or 2 yields a default token instead of a table
                        // lookup.
                        Token token = result.type == 0 ? Token.fromArray(codeTable, result.value) : Token.createDefault();
                        // Consumes as many bits as the low 8 bits of the token value give.
                        this.bitReader.consume(token.getValue() & 0xFF);
                        switch (token.getMode()) {
                            case 7:
                            case 8: {
                                // Example: a 1664 makeup then a 23 terminating code give a length
                                // of 1687; the run is emitted, the color flips and the next lookup
                                // uses the other table.
                                int length = this.runLength + token.getCount();
                                this.decodedLength += length;
                                this.runLength = 0;
                                this.currentRow.advanceRun(length);

                                this.currentRow.toggleColor();
                                color = this.currentRow.getColor();
                                break;
                            }

                            case 9:
                            case 10:
                            case 11: {
                                this.runLength += token.getCount();
                                break;
                            }

                            // Mode 12 stops the row early; the remaining pixels are filled after
                            // the loop.
                            case 12:
                                continueDecode = false;
                                break;
                        }
                    } else {
                        // After a hard read error the row counts as finished, so no fill run is
                        // added.
                        this.reportError(result.message);
                        recovery = true;
                        this.decodedLength = this.width;
                    }
                }

                if (!recovery) {
                    int length = this.width - this.decodedLength;
                    if (length > 0) {
                        this.currentRow.advanceRun(length);
                    }
                }
            }
        }

        /** 
         Provides two-dimensional row decoding.
         
        */
        private static class ModeTwoDecoder extends DecoderBase {
            private final int width;
            /**
             * Run lengths of the reference row, consumed in pairs; null makes decodeRow report an
             * error.
             */
            private int[] changes;
            /**
             * Next unread entry of changes.
             */
            private int changeIndex;
            /**
             * Pixel position reached by summing changes up to changeIndex.
             */
            private int referencePos;
            /**
             * Pixel position in the row being decoded; reaching width ends decodeRow.
             */
            private int codingPos;

            public ModeTwoDecoder(RowDecoder currentRow, int width, StripBitReader bitReader, GraphicsState decodeParams) {
                super(bitReader, currentRow, decodeParams);
                this.width = width;
            }

            /** 
             Sets the run change array from previous row.
             
             @param array The array.
             
            */
            public final void setChanges(int[] array) {
                // Resets all positions to 0, so it must be called before each row is decoded.
                changes = array;
                changeIndex = 0;
                referencePos = 0;
                codingPos = 0;
            }

            /**
             * Reads 7-bit mode codes from modeTable and acts on each one until codingPos reaches
             * width. Mode 1 passes over two reference runs, mode 2 reads two explicit run lengths,
             * modes 3 to 5 place a change relative to the reference, and mode 12 fills the rest of
             * the row.
             */
            public final void decodeRow() {
                Token[] code = new Token[this.width * 2];
                int count = 0;
                if (this.changes != null) {
                    while (this.codingPos < this.width) {
                        ReadResult result = this.bitReader.readBits(7, true).copy();
                        // A type 2 result ends the row; a nonzero result mode overrides the
                        // configured recovery mode.
                        if (result.type == 2) {
                            if (result.mode != 0) {
                                this.recover(result.mode, result.message);
                            } else {
                                this.reportError(result.message);
                            }

                            this.codingPos = this.width;
                            return;
                        }

                        int modeCode = result.value;
                        Token token = Token.fromArray(HuffmanTables.modeTable, modeCode);
                        this.bitReader.consume(token.getValue() & 0xFF);
                        code[count++] = token;
                        switch (token.getMode()) {
                            case 1:
                                // Needs two more entries. Example: changes {5, 3} at index 0 with
                                // codingPos 2 move referencePos to 8 and emit a 6-pixel run
                                // without toggling the color.
                                if (this.changeIndex + 1 < this.changes.length) {
                                    this.referencePos += this.changes[this.changeIndex++];
                                    this.referencePos += this.changes[this.changeIndex++];
                                    int passRunLength = this.referencePos - this.codingPos;
                                    this.currentRow.advanceRun(passRunLength);
                                    this.codingPos += passRunLength;
                                } else {
                                    this.reportError("Cannot do pass. There is no more changes exist.");
                                    this.codingPos = this.width;
                                }

                                break;
                            case 2:
                                // The first run uses the current color's code width (12 for white,
                                // 13 for black) and the second the other, because readRunLength
                                // toggles the color after the first run.
                                int firstRun = currentRow.getColor() == 0 ? 12 : 13;
                                int secondRun = currentRow.getColor() == 0 ? 13 : 12;
                                boolean firstRunEnough = this.readRunLength(firstRun);
                                boolean secondRunEnough = firstRunEnough && this.readRunLength(secondRun);
                                if (firstRunEnough && secondRunEnough) {
                                    // After both runs, reference pairs that end at or before
                                    // codingPos are skipped, so the next code refers past the new
                                    // position.
                                    while ((this.changeIndex < this.changes.length - 1) && (this.referencePos + this.changes[this.changeIndex]) <= this.codingPos) {
                                        this.referencePos += this.changes[this.changeIndex++];
                                        this.referencePos += this.changes[this.changeIndex++];
                                    }
                                }

                                break;
                            case 3:
                                this.addVerticalCode(0);
                                break;
                            case 4:
                                this.addVerticalCode(token.getCount());
                                break;
                            case 5:
                                this.addVerticalCode(-token.getCount());
                                break;
                            case 12:
                                // EOL fills the rest of the row; for example, width 1728 at
                                // codingPos 1700 adds a 28-pixel run.
                                int eolRunLength = this.width - this.codingPos;
                                if (eolRunLength > 0) {
                                    this.currentRow.advanceRun(eolRunLength);
                                    this.codingPos += eolRunLength;
                                }

                                break;
                            default:
                                // skip
                                break;
                        }
                    }
                } else {
                    this.reportError("Cannot perform 2d decoding. Missing changes from previous row.");
                    this.codingPos = this.width;
                }
            }

            /**
             * Sums makeup codes until a terminating code, then emits the run, toggles the color
             * and advances codingPos. The bit count sets the read width, while the table comes
             * from the current color. Returns false when an EOL-type code or a failed read ends
             * the row early, with codingPos set to width.
             */
            private boolean readRunLength(int aggregationBitCount) {
                int runLength = 0;

                boolean finished = false;
                boolean completed = true;
                int[] table = HuffmanTables.whiteTable;
                if (this.currentRow.getColor() == 1) {
                    table = HuffmanTables.blackTable;
                }

                while (!finished) {
                    ReadResult result = this.bitReader.readBits(aggregationBitCount, true).copy();
                    int occurredBits = result.value;
                    int type = result.type;
                    // A value of zero goes to the error branch, as any non-zero type does.
                    if ((occurredBits > 0) && (type == 0)) {
                        Token token = Token.fromArray(table, occurredBits);
                        this.bitReader.consume(token.getValue() & 0xFF);
                        switch (token.getMode()) {
                            case 7:
                            case 8:
                                runLength += token.getCount();
                                this.currentRow.advanceRun(runLength);
                                this.currentRow.toggleColor();
                                this.codingPos += runLength;
                                finished = true;
                                break;
                            case 9:
                            case 10:
                            case 11:
                                runLength += token.getCount();
                                break;
                            case 0:
                            case 12:
                                this.reportError("EOL has been found");
                                completed = false;
                                this.codingPos = this.width;
                                finished = true;
                                break;
                        }
                    } else {
                        this.reportError(result.message);
                        completed = false;
                        this.codingPos = this.width;
                        break;
                    }
                }

                return completed;
            }

            /**
             * Places the next color change at the reference change plus offset; once coding has
             * started, or when the target would be negative, it first skips reference pairs that
             * end at or before codingPos. Example: referencePos 0, changes {10, 5, ...}, codingPos
             * 0 and offset 1 give endPos 10, a run of 11, a color toggle, codingPos 11, then
             * referencePos 10 at index 1.
             */
            private void addVerticalCode(int offset) {
                int endPos = this.referencePos;
                if (this.changeIndex < this.changes.length) {
                    endPos += this.changes[this.changeIndex];
                }

                if ((this.codingPos > 0) || ((endPos + offset) < 0)) {
                    int index = 1;
                    while (((this.changeIndex + index + 1) < this.changes.length) && ((endPos <= this.codingPos) || ((endPos + offset)
                            <= this.codingPos))) {
                        endPos += this.changes[this.changeIndex + index++];
                        endPos += this.changes[this.changeIndex + index++];
                    }
                }

                int rowLength = endPos + offset - this.codingPos;
                // A zero or negative run is accepted only before any reference change is consumed;
                // otherwise the code is reported as incorrect and the row ends.
                if ((rowLength > 0) || (this.changeIndex == 0)) {
                    this.currentRow.advanceRun(rowLength);

                    this.currentRow.toggleColor();
                    this.codingPos = endPos + offset;
                    // If the new position lies behind the reference, step back one change instead
                    // of forward.
                    if (this.referencePos > this.codingPos) {
                        if (this.changeIndex == 0) {
                            this.reportError("Cannot adjust reference position backwards. No more changes exist.");
                            this.codingPos = this.width;
                        } else {
                            this.referencePos -= this.changes[--this.changeIndex];
                        }
                    } else if (this.changeIndex < this.changes.length) {
                        // Moves one change forward, then skips whole pairs that codingPos has
                        // already passed.
                        this.referencePos += this.changes[this.changeIndex++];
                        while ((this.referencePos < this.width) && (this.changeIndex < this.changes.length - 1) &&
                                   ((this.referencePos + this.changes[this.changeIndex]) <= this.codingPos)) {
                            this.referencePos += this.changes[this.changeIndex++];
                            this.referencePos += this.changes[this.changeIndex++];
                        }
                    }
                } else {
                    this.reportError("Vertical code is incorrect.");
                    this.codingPos = this.width;
                }
            }
        }

        /** 
         Implements CCITT 1D main code decoding.
         
        */
        protected static class Group3OneDimensionalDecoder extends UncompressedRunDecoder {
            public Group3OneDimensionalDecoder(int width, StripBitReader bitReader, RowDecoder currentRow, GraphicsState decodeParams, Rect area) {
                super(width, bitReader, currentRow, decodeParams, area.copy());
            }

            @Override
            protected void decodeRows() {
                // Decodes one-dimensional rows until the RowDecoder has no capacity; each
                // completed row resets the row state, may reseek the strip, and calls startRow on
                // the reader before the next row's runs.
                while (this.currentRow.hasCapacity()) {
                    if (this.currentRow.isRunComplete()) {
                        this.currentRow.resetRow();
                        this.skipFillBits();
                        this.bitReader.startRow();
                    }

                    this.decodeUncompressedRun();
                }
            }
        }

        /** 
         CCITT main decoding for images that use mixed 2D and 1D coding (not uncompressed).
         
        */
        protected static class Group3MixedDecoder extends UncompressedRunDecoder {
            /**
             * Shares the bit reader and current row, so switching between it and the run decoder
             * keeps a single read position.
             */
            private final ModeTwoDecoder twoDim;
            /**
             * Set from the bit after each EOL: when true the row is decoded with run codes, when
             * false with twoDim.
             */
            private boolean isTwoDimensional;
            /**
             * Changes of the last completed row; set to null after a strip reseek, which makes
             * twoDim report a missing reference row.
             */
            private int[] previousChanges;

            public Group3MixedDecoder(int width, StripBitReader bitReader, RowDecoder currentRow, GraphicsState decodeParams, Rect area) {
                super(width, bitReader, currentRow, decodeParams, area.copy());
                this.twoDim = new ModeTwoDecoder(currentRow, width, bitReader, decodeParams);
            }

            /** 
             Sets the current row, also for the two-dimensional decoder.
             
             @param currentRow The current row.
             
            */
            @Override
            public void setCurrentRow(RowDecoder currentRow) {
                // Both decoders must see the same RowDecoder, or their runs would go to different
                // rows.
                super.setCurrentRow(currentRow);
                this.twoDim.setCurrentRow(currentRow);
            }

            /** 
             Decodes the current row.
             
            */
            @Override
            protected final void decodeRows() {
                // For each row: capture its changes, reset it, read the EOL and the one-bit flag
                // after it, then decode the row with the method the flag picks.
                while (this.currentRow.hasCapacity()) {
                    if (this.currentRow.isRunComplete()) {
                        this.previousChanges = this.currentRow.getChanges();
                        this.currentRow.resetRow();
                        if (this.skipFillBits()) {
                            this.previousChanges = null;
                        }
                    }

                    if (this.currentRow.isRunStart()) {
                        CopyableSettings error = readEolCode(this.bitReader).copy();
                        if (error.enabled) {
                            ReadResult result = bitReader.readBits(1, true).copy();

                            if (result.type == 0) {
                                this.isTwoDimensional = result.value != 0;
                                this.bitReader.consume(1);
                            } else {
                                this.reportError(result.message);
                                // continue retries the row start after recovery; with recovery
                                // modes 1 and 2 the run has been restarted by then.
                                continue;
                            }

                            // twoDim needs the reference changes only for rows it will decode.
                            if (!this.isTwoDimensional) {
                                this.twoDim.setChanges(this.previousChanges);
                            }
                        } else {
                            this.reportError(error.label);
                            continue;
                        }
                    }

                    if (this.isTwoDimensional) {
                        this.decodeUncompressedRun();
                    } else {
                        this.twoDim.decodeRow();
                    }
                }
            }
        }

        /** 
         Implements CCITT decoding of rows that start with an EOL code.
         
        */
        protected static class Group3TwoDimensionalDecoder extends UncompressedRunDecoder {
            public Group3TwoDimensionalDecoder(int width, StripBitReader bitReader, RowDecoder currentRow, GraphicsState decodeParams, Rect area) {
                super(width, bitReader, currentRow, decodeParams, area.copy());
            }

            @Override
            protected void decodeRows() {
                // Every row starts with an EOL search and is then decoded with run codes only; a
                // failed EOL search is reported and the row start is tried again.
                while (this.currentRow.hasCapacity()) {
                    if (this.currentRow.isRunComplete()) {
                        this.currentRow.resetRow();
                        this.skipFillBits();
                    }

                    if (this.currentRow.isRunStart()) {
                        CopyableSettings error = readEolCode(this.bitReader).copy();
                        if (!error.enabled) {
                            this.reportError(error.label);
                            continue;
                        }
                    }

                    this.decodeUncompressedRun();
                }
            }
        }

        /** 
         Describes CCITT 2dimensional decoding procedure that has modes.
         
        */
        protected static class Group4Decoder extends RowDecoderBase {
            private final ModeTwoDecoder twoDim;
            private final int width;

            /** 
             Sets the current row, also for the two-dimensional decoder, and resets its changes.
             
             @param currentRow The current row.
             
            */
            @Override
            public void setCurrentRow(RowDecoder currentRow) {
                // A tile's first row has no reference row, so the changes are reset to a single
                // run spanning the width.
                super.setCurrentRow(currentRow);
                this.twoDim.setCurrentRow(currentRow);
                this.twoDim.setChanges(new int[] {this.width, 0});
            }

            public Group4Decoder(int width, StripBitReader bitReader, RowDecoder currentRow, GraphicsState decodeParams, Rect area) {
                super(bitReader, currentRow, decodeParams, area.copy());
                this.twoDim = new ModeTwoDecoder(currentRow, width, bitReader, decodeParams);
                // The first row of the image likewise gets one reference run of the full width.
                this.twoDim.setChanges(new int[] {width, 0});
                this.width = width;
            }

            @Override
            protected void decodeRows() {
                // Each completed row becomes the reference for the next, unless a strip reseek
                // started a new strip.
                while (this.currentRow.hasCapacity()) {
                    if (this.currentRow.isRunComplete()) {
                        int[] changes = this.currentRow.getChanges();
                        this.currentRow.resetRow();
                        if (this.skipFillBits()) {
                            changes = new int[] {this.width, 0};
                        }

                        this.twoDim.setChanges(changes);
                    }

                    this.twoDim.decodeRow();
                }
            }
        }

        /**
         * Holds the samples of one decoded area and paints any sub-area that AreaSplitter hands it
         * by copying the matching rows out.
         */
        protected static class StripImageAssembler implements Initializer {
            private final LineRenderer renderer;
            private final int[] samples;
            /**
             * Copy of the decoded area, used to map sub-area coordinates into the samples array.
             */
            private final Rect cachedRect = new Rect();

            public StripImageAssembler(int[] samples, LineRenderer renderer, Rect area) {
                this.renderer = renderer;
                this.samples = samples;
                area.copyTo(this.cachedRect);
            }

            @Override
            public final void init(Rect area) {
                // The full area is painted straight from samples without copying.
                if (Rect.areEqual(area, this.cachedRect)) {
                    this.renderer.paint(area.copy(), this.samples, area.getLocation().copy(), new Point2(area.getRight(), area.getBottom()));
                } else {
                    int width = area.getWidth();
                    int[] data = new int[width * area.getHeight()];
                    int top = area.getY() - this.cachedRect.getY();
                    int cachedWidth = this.cachedRect.getWidth();
                    // When the sub-area spans the full width its rows are contiguous, so one copy
                    // suffices; for example, cached y 0 and width 100 with a sub-area at y 20 of
                    // height 10 copies 1000 samples starting at 2000.
                    if ((area.getX() == this.cachedRect.getX()) && (area.getRight() == this.cachedRect.getRight())) {
                        SystemArray.copy(this.samples, top * cachedWidth, data, 0, data.length);
                    } else {
                        int left = area.getX() - this.cachedRect.getX();
                        int height = area.getHeight();
                        // Otherwise each row is copied on its own, starting at left plus that
                        // row's offset in the cached buffer.
                        for (int destStart = 0; destStart < height; destStart++) {
                            int sourceStart = left + (top++ * cachedWidth);

                            SystemArray.copy(this.samples, sourceStart, data, destStart * width, width);
                        }
                    }

                    this.renderer.paint(area.copy(), data, area.getLocation().copy(), new Point2(area.getRight(), area.getBottom()));
                }
            }
        }
    }

    /**
     * For tiled images the decoder is built for one tile-sized area at origin 0, while
     * AreaSplitter still walks the requested area; untiled images use the requested area for both.
     */
    @Override
    public void decodeStrip(ImageStream stream, Rect area, LineRenderer strip) {
        Rect absArea = this.tiled ? new Rect(0, 0, this.tileWidth, this.tileHeight) : area;
        StripDecoder decoder;

        absArea = absArea.copy();
        if (this.tiled) {
            decoder = new StripDecoder.TwoDimensionalRowDecoder(this, stream, strip, absArea.copy());
        } else {
            decoder = new StripDecoder(this, stream, strip, area.copy());
        }

        AreaSplitter.processArea(area.copy(), decoder);
    }
}
