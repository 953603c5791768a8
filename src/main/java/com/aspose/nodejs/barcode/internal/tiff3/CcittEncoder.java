/*
 * Encodes rows of packed RGB pixels as CCITT fax bit codes, cutting each row into alternating
 * color runs wherever the weighted luminance jumps. decodeRow picks the scheme from the TIFF
 * compression value: 2 writes one-dimensional run codes only, 3 writes an end-of-line code before
 * every row and mixes one- and two-dimensional rows per block, and 4 codes rows two-dimensionally
 * against the previous row's runs. Pixel counters, the run left open at the end of a call, and the
 * previous and current rows' run lengths live in fields, so a row may be split across several
 * decodeRow calls. The bit writer is made on the first call and stays bound to that call's sink.
 */
package com.aspose.nodejs.barcode.internal.tiff3;

import com.aspose.nodejs.barcode.internal.fax.BitWriter;
import com.aspose.nodejs.barcode.internal.fax.CodeEntry;
import com.aspose.nodejs.barcode.internal.fax.RunState;
import com.aspose.nodejs.barcode.internal.tiff2.RowDecoder;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.codetable.HuffmanTables;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.codecs.RowSink;

public class CcittEncoder extends RowDecoder {
    /**
     * Color state for run coding, built from the width and whether photometric is 0. Field
     * initializers run after super(...), so these calls see the state the superclass constructor
     * set.
     */
    private final RunState runState = new RunState(
            getWidth(),
            (getOptions().getPhotometric() == 0)
    );

    /**
     * Run lengths of the reference row for two-dimensional coding, in row order, starting with the
     * run of the starting color.
     */
    private int[] referenceRuns;
    /**
     * Run lengths recorded for the row being coded; it replaces referenceRuns once that row is
     * complete.
     */
    private int[] codingRuns;
    private int codingIndex;
    private int referenceIndex;
    /**
     * Total pixels consumed across all calls; never reset, so columnPos % width == 0 marks a row
     * start and columnPos / width is the row number.
     */
    private int columnPos;
    /**
     * Pixels coded so far in the current row; reaching the width closes the row.
     */
    private int pixelsInLine;
    /**
     * Length of the run still open when the previous call's samples ran out, so the run continues
     * in the next call.
     */
    private int lastRunLength;
    /**
     * Reference-line edge position carried between runs of one row as encodeTail's running sum;
     * cleared at each row end.
     */
    private int pendingRun;
    private BitWriter bitWriter;

    public CcittEncoder(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    /**
     * Consumes samples in chunks of at most one row, updating the shared counters and writing
     * codes to the writer bound to the first sink.
     */
    @Override
    public void decodeRow(int[] samples, ImageCodec imageCodec, RowSink sink) {
        if (bitWriter == null)
            bitWriter = new BitWriter(sink, getWidth());

        switch (getCompression()) {
            case 2:
                // Every row is coded one-dimensionally and no runs are recorded, because no later
                // row refers to them.
                this.encodeRuns1D(samples, 0, samples.length, this.getWidth(), this.bitWriter, null, 0);
                break;

            case 3:
                long t4Options = this.getOptions().getT4Options();
                // T4Options masks: 1 selects 2D coding, 2 uncompressed mode, 4 fill bits before
                // EOL. Mask 2 is refused, with or without mask 1.
                boolean alignEol = (t4Options & 4L) == 4L;
                // Without the 2D bit every row is a block of its own, so every row takes the
                // one-dimensional branch below.
                int rowsPerBlock = 1;
                if ((t4Options & 1L) == 1L)
                    rowsPerBlock = this.getRowsPerBlock();
                if ((t4Options & 2L) == 2L)
                    throw new NotSupportedException("The Uncompressed options are not supported by CCITT codec at the moment.");

                // The last chunk may be shorter than a row; the rest of that row arrives in the
                // next call and continues through pixelsInLine and lastRunLength.
                for (int i = 0; i < samples.length; i += this.getWidth()) {
                    int end = MathHelper.min(samples.length, i + this.getWidth());
                    if (this.columnPos % this.getWidth() == 0) {
                        if (alignEol) {
                            // Zero fill bits computed as (bitCount % 8) - 4, wrapped into 0..7;
                            // for example 6 gives 2 and 1 gives -3 + 8 = 5.
                            int fillLength = this.bitWriter.getBitCount() % 8 - 4;
                            if (fillLength < 0)
                                fillLength += 8;

                            CodeEntry fill = new CodeEntry();
                            fill.setCodeValue(0);
                            fill.setCodeLength(fillLength);
                            this.bitWriter.writeBits(fill);
                        }

                        // Every row starts with the end-of-line code, tagged by writeHeader when
                        // 2D coding is on.
                        this.writeHeader(this.bitWriter, t4Options, rowsPerBlock, this.columnPos / this.getWidth());
                        this.referenceIndex = 0;
                    }

                    // The first row of each block is coded one-dimensionally, and its runs become
                    // the reference. With rowsPerBlock 3, rows 0, 3, 6 take this branch, rows 1, 4
                    // the middle branch, and rows 2, 5 the last branch. With rowsPerBlock 1, every
                    // row lands here.
                    if (this.columnPos % (this.getWidth() * rowsPerBlock) < this.getWidth()) {
                        // width + 1 slots, because a row can yield a zero-length first run plus
                        // one run per pixel.
                        if (this.columnPos % this.getWidth() == 0)
                            this.referenceRuns = new int[this.getWidth() + 1];

                        this.columnPos += this.encodeRuns1D(samples, i, end, this.getWidth(), this.bitWriter, this.referenceRuns, this.referenceIndex);
                    } else if (this.columnPos % (this.getWidth() * rowsPerBlock) < this.getWidth() * (rowsPerBlock - 1)) {
                        if (this.columnPos % this.getWidth() == 0) {
                            this.codingRuns = new int[this.getWidth() + 1];
                            this.codingIndex = 0;
                        }

                        // Single-element arrays carry the indices in and out of encodeRuns2D and
                        // are copied back into the fields afterward.
                        int[] referenceIndexRef = new int[] {this.referenceIndex};
                        int[] codingIndexRef = new int[] {this.codingIndex};
                        this.columnPos += this.encodeRuns2D(samples, i, end, this.getWidth(), bitWriter, referenceRuns, referenceIndexRef, codingRuns, codingIndexRef, true, false);
                        this.referenceIndex = referenceIndexRef[0];
                        this.codingIndex = codingIndexRef[0];
                        // The row just finished is complete, so its runs serve as the reference
                        // for the next row.
                        if (this.columnPos % this.getWidth() == 0)
                            this.referenceRuns = this.codingRuns;
                    } else {
                        int[] referenceIndexRef = new int[] {this.referenceIndex};
                        int[] codingIndexRef = new int[] {this.codingIndex};
                        // The last row of a block is coded against the reference without recording
                        // runs, because the next block restarts with a one-dimensional row.
                        this.columnPos += this.encodeRuns2D(samples, i, end, this.getWidth(), this.bitWriter, this.referenceRuns, referenceIndexRef, null, codingIndexRef, true, true);
                        this.referenceIndex = referenceIndexRef[0];
                        this.codingIndex = codingIndexRef[0];
                    }
                }

                break;

            case 4:
                int rpb = this.getRowsPerBlock();
                for (int i = 0; i < samples.length; i += getWidth()) {
                    // Each row searches its reference runs from the start.
                    if (this.columnPos % this.getWidth() == 0)
                        this.referenceIndex = 0;
                    int end = MathHelper.min(samples.length, i + this.getWidth());
                    // At each block start the reference becomes one run spanning the whole width,
                    // a line of a single color with no edges.
                    if (this.columnPos % (this.getWidth() * rpb) == 0) {
                        this.referenceRuns = new int[1];
                        this.referenceRuns[0] = this.getWidth();
                    }

                    // Rows record their runs unless they are the image's last row or the last row
                    // of a block. Recorded rows are passed line0 false, so the row end skips byte
                    // alignment; the else branch passes true and aligns.
                    if (this.columnPos < (this.getHeight() - 1) * this.getWidth() && this.columnPos % (this.getWidth() * rpb) < this.getWidth() * (rpb - 1)) {
                        if (this.columnPos % this.getWidth() == 0) {
                            this.codingRuns = new int[this.getWidth() + 1];
                            this.codingIndex = 0;
                        }

                        int[] referenceIndexRef = new int[] {this.referenceIndex};
                        int[] codingIndexRef = new int[] {this.codingIndex};
                        this.columnPos += this.encodeRuns2D(samples, i, end, this.getWidth(), this.bitWriter, this.referenceRuns, referenceIndexRef, this.codingRuns, codingIndexRef, false, false);
                        this.referenceIndex = referenceIndexRef[0];
                        this.codingIndex = codingIndexRef[0];
                        // The finished row replaces the reference for the next row.
                        if (this.columnPos % this.getWidth() == 0)
                            this.referenceRuns = this.codingRuns;
                    } else {
                        int[] referenceIndexRef = new int[] {this.referenceIndex};
                        int[] codingIndexRef = new int[] {this.codingIndex};
                        this.columnPos += this.encodeRuns2D(samples, i, end, this.getWidth(), this.bitWriter, this.referenceRuns, referenceIndexRef, null, codingIndexRef, true, true);
                        this.referenceIndex = referenceIndexRef[0];
                        this.codingIndex = codingIndexRef[0];
                    }
                }
                break;

            // Any compression value other than 2, 3 or 4 is refused, with its name from
            // TiffCompressions in the message.
            default:
                throw new ArgumentOutOfRangeException(StringUtil.format("Compression {0} is not supported",
                        new Object[] {TiffCompressions.nameOf(this.getCompression())}));
        }
    }

    // Writes pass codes and a vertical code where possible; returns true when the run needs horizontal mode.
    private static boolean encodeTail(int position, int[] runRef, int[] sumRef, int[] referenceRuns, int[] indexRef, BitWriter bitWriter) {
        // The parameters work as follows. position is where the current run starts in the row,
        // runRef holds its length, sumRef holds the position of the reference edge reached so far,
        // and indexRef is the next reference run to add. All three arrays are updated in place for
        // the caller.
        boolean needsHorizontal = false;
        // offset is the end of the current run, the edge that must be coded.
        int offset = position + runRef[0];
        boolean repeat = true;
        while (repeat) {
            repeat = false;
            // Takes in one more reference run, moving the reference edge forward.
            if(indexRef[0] < referenceRuns.length)
                sumRef[0] += referenceRuns[indexRef[0]++];
            // Steps back two runs at a time while the edge two runs earlier is still past
            // position. Pairs keep the edge on the same kind of color change.
            while (sumRef[0] > position && indexRef[0] > 2 && (sumRef[0] - referenceRuns[indexRef[0] - 1] - referenceRuns[indexRef[0] - 2]) > position) {
                sumRef[0] -= (referenceRuns[indexRef[0] - 1] + referenceRuns[indexRef[0] - 2]);
                indexRef[0] -= 2;
            }

            // Steps forward two runs at a time until the reference edge lies past position, or the
            // reference runs are exhausted.
            while (position > 0 && sumRef[0] <= position && indexRef[0] < referenceRuns.length - 1) {
                sumRef[0] += referenceRuns[indexRef[0]++];
                sumRef[0] += referenceRuns[indexRef[0]++];
            }

            // nextEdge is the reference edge after sumRef, or sumRef itself when no runs remain.
            int nextEdge = sumRef[0];
            if(indexRef[0] < referenceRuns.length)
                nextEdge += referenceRuns[indexRef[0]];

            // Both reference edges end before the current run does, so a pass code is written, the
            // run is shortened to start at nextEdge, and the search repeats from there.
            if (nextEdge < offset) {
                bitWriter.writeBits(CodeEntry.createModeB());
                runRef[0] -= (nextEdge - position);
                position = nextEdge;
                sumRef[0] = nextEdge;
                indexRef[0]++;
                repeat = true;
                continue;
            }
        }

        // delta is the gap between the reference edge and the end of the run. For example,
        // position 0, run 5 and reference runs [4, 6, ...] give sumRef 4 and nextEdge 10, which is
        // not below 5, so delta is 4 - 5 = -1 and one vertical code is written.
        int delta = sumRef[0] - offset;
        if (delta >= -3 && delta <= 3) {
            bitWriter.writeBits(CodeEntry.fromIndex(delta));
        } else {
            // The gap is too wide for a vertical code. The last reference run is taken back out so
            // the next search starts from the same edge, and the caller must code horizontally.
            sumRef[0] -= referenceRuns[--indexRef[0]];
            needsHorizontal = true;
        }

        return needsHorizontal;
    }

    /**
     * Writes the createModeA code and then two run codes. The first uses the color nextColor
     * returns, the second the current color index.
     */
    private static void writeLineRuns(BitWriter bitWriter, RunState state, int runLength0, int runLength1) {
        bitWriter.writeBits(CodeEntry.createModeA());
        writeRunCode(bitWriter, state.nextColor(), runLength0);
        writeRunCode(bitWriter, state.getColorIndex(), runLength1);
    }

    /**
     * Coding here is one-dimensional. Each run ends when a pixel's luminance is far from the
     * reference level, and its code is written at once; runs are stored in runs when that array is
     * given. Returns the number of pixels consumed.
     */
    private int encodeRuns1D(int[] pixels, int start, int end, int width, BitWriter bitWriter, int[] runs, int runIndex) {
        // Luminance is 30R + 59G + 11B, so it ranges from 0 to 25500, and a jump of more than
        // 12750 (half the range) starts a new run. For example, from reference 0 a pixel 0xFFFFFF
        // gives 25500 and ends the run.
        int reference = this.runState.currentLength();
        int runLength = this.lastRunLength;
        for (int i = start; i < end; i++) {
            int pixel = pixels[i];
            // a run ends where the weighted luminance differs too much from the current one
            if (MathHelper.abs((((pixel >> 16) & 0xFF) * 30 + ((pixel >> 8) & 0xFF) * 59 + (pixel & 0xFF) * 11) - reference) > (255 * 50)) {
                // A run can be zero long here when the row's first pixel already differs from the
                // starting color.
                if (runs != null)
                    runs[runIndex++] = runLength;

                // The run is coded in the current color before the state advances to the other
                // color.
                writeRunCode(bitWriter, this.runState.getColorIndex(), runLength);
                this.runState.advance();
                reference = this.runState.currentLength();
                runLength = 0;
            }

            runLength++;
            this.pixelsInLine++;
            // At the row end the last run is coded, the writer is aligned to a byte and closed,
            // and the color state returns to its row-start value.
            if (this.pixelsInLine == width) {
                if (runs != null)
                    runs[runIndex++] = runLength;
                writeRunCode(bitWriter, this.runState.getColorIndex(), runLength);
                bitWriter.finishByte();
                bitWriter.close();
                this.runState.reset();
                reference = this.runState.currentLength();
                runLength = 0;
                this.pixelsInLine = 0;
            }
        }

        // Stores how many runs were recorded so the next row's 2D coding knows where they end.
        if (runs != null)
            this.referenceIndex = runIndex;
        // The unfinished run carries over to the next call.
        this.lastRunLength = runLength;
        return end - start;
    }

    /**
     * Two-dimensional coding works one run at a time. When a run ends, encodeTail tries pass and
     * vertical codes against referenceRuns; if it asks for horizontal mode, that run is held in
     * runLength0 and written together with the next run. line0 controls byte alignment at row end,
     * and codingRuns, when given, receives this row's runs.
     */
    private int encodeRuns2D(int[] pixels,
                             int start,
                             int end,
                             int width,
                             BitWriter bitWriter,
                             int[] referenceRuns,
                             int[] referenceIndexRef,
                             int[] codingRuns,
                             int[] codingIndexRef,
                             boolean line0,
                             boolean line1) {
        int reference = this.runState.currentLength();
        int runLength = this.lastRunLength;
        // Length of the run waiting for its partner when horizontal mode is pending.
        int runLength0 = 0;
        // True while one run of a horizontal pair is held back.
        boolean horizontal = false;
        for (int i = start; i < end; i++) {
            int pixel = pixels[i];
            if (MathHelper.abs((((pixel >> 16) & 0xFF) * 30 + ((pixel >> 8) & 0xFF) * 59 + (pixel & 0xFF) * 11) - reference) > (255 * 50)) {
                if (codingRuns != null)
                    codingRuns[codingIndexRef[0]++] = runLength;

                // The held run and this one form the horizontal pair.
                if (horizontal) {
                    writeLineRuns(bitWriter, this.runState, runLength0, runLength);
                    horizontal = false;
                } else {
                    int[] runRef = new int[] {runLength};
                    int[] pendingRef = new int[] {this.pendingRun};
                    // The run starts at pixelsInLine - runLength, because pixelsInLine has not yet
                    // counted the pixel that ends it.
                    horizontal = encodeTail(this.pixelsInLine - runRef[0], runRef, pendingRef, referenceRuns, referenceIndexRef, bitWriter);
                    int tailRun = runRef[0];
                    this.pendingRun = pendingRef[0];
                    // encodeTail may have shortened the run with pass codes, so what remains is
                    // held as the pair's first run.
                    if (horizontal)
                        runLength0 = tailRun;
                }

                this.runState.advance();
                reference = this.runState.currentLength();
                runLength = 0;
            }

            runLength++;
            this.pixelsInLine++;
            // At the row end the final run is coded the same way; if it still needs horizontal
            // mode, it is paired with a zero-length run after the color advances.
            if (this.pixelsInLine == width) {
                if (codingRuns != null)
                    codingRuns[codingIndexRef[0]++] = runLength;

                if (horizontal) {
                    writeLineRuns(bitWriter, this.runState, runLength0, runLength);
                    horizontal = false;
                } else {
                    int[] runRef = new int[] {runLength};
                    int[] pendingRef = new int[] {this.pendingRun};
                    horizontal = encodeTail(this.pixelsInLine - runRef[0], runRef, pendingRef, referenceRuns, referenceIndexRef, bitWriter);
                    int tailRun = runRef[0];
                    this.pendingRun = pendingRef[0];
                    if (horizontal) {
                        this.runState.advance();
                        writeLineRuns(bitWriter, this.runState, tailRun, 0);
                    }
                }

                // Color state, byte alignment (only when line0) and per-row counters are reset, so
                // the next row starts fresh.
                this.runState.reset();
                reference = this.runState.currentLength();
                if (line0)
                    bitWriter.finishByte();

                bitWriter.close();
                runLength = 0;
                this.pixelsInLine = 0;
                this.pendingRun = 0;
            }
        }

        // The open run carries over to the next call.
        this.lastRunLength = runLength;
        return end - start;
    }

    /**
     * Writes the 12-bit code with value 1. With the 2D option, one more bit is appended: 1 when
     * the row starts a block, else 0. For example, row 4 with rowsPerBlock 4 gives value 3 and
     * length 13, while row 5 gives 2.
     */
    private void writeHeader(BitWriter writer, long t4Options, int rowsPerBlock, int row) {
        CodeEntry code = new CodeEntry();
        code.setCodeValue(1);
        code.setCodeLength(12);
        if ((t4Options & 1L) == 1L) {
            code.setCodeValue(code.getCodeValue() * 2);
            if (row % rowsPerBlock == 0)
                code.setCodeValue(code.getCodeValue() + 1);
            code.setCodeLength(code.getCodeLength() + 1);
        }

        writer.writeBits(code);
    }

    /**
     * Writes a run as zero or more codes from the shared mode table, then at most one makeup code
     * from the color table, then one terminating code. White uses whiteTable when color is 0,
     * otherwise blackTable is used.
     */
    private static void writeRunCode(BitWriter bitWriter, int color, int runLength) {
        int[] table = (color == 0 ? HuffmanTables.whiteTable : HuffmanTables.blackTable);
        int remaining = runLength;
        // Entry 12 of modeTable is written repeatedly while the run still covers its length.
        CodeEntry entry = CodeEntry.fromTable(HuffmanTables.modeTable, 12);
        while (remaining >= entry.getCodeExtra()) {
            remaining -= entry.getCodeExtra();
            bitWriter.writeBits(entry);
        }

        // Shared makeup code, chosen by counting whole 64-pixel units; 28 units map to index 0.
        entry = CodeEntry.fromTable(HuffmanTables.modeTable, 0);
        if (remaining >= entry.getCodeExtra()) {
            entry = CodeEntry.fromTable(HuffmanTables.modeTable, (remaining >> 6) - 28);
            bitWriter.writeBits(entry);
            remaining -= entry.getCodeExtra();
        }

        entry = CodeEntry.fromTable(table, 64);
        if (remaining >= entry.getCodeExtra()) {
            // Color makeup code for whole 64-pixel units, where 1 unit maps to index 64. A
            // remainder of 200 gives 200 >> 6 = 3 and index 66.
            entry = CodeEntry.fromTable(table, (remaining >> 6) + 63);
            bitWriter.writeBits(entry);
            remaining -= entry.getCodeExtra();
        }

        // The terminating code is indexed by the pixels left over directly.
        entry = CodeEntry.fromTable(table, remaining);
        bitWriter.writeBits(entry);
    }
}
