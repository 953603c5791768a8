/*
 * Run-length encodes rows of bytes into two outputs. Encoded rows go into dataCache and out
 * through dataProcessor, and each row's encoded byte count is stored as 2 bytes in rleCache and
 * sent through rleProcessor. encode accepts any slice of input, because the row and run state
 * persist between calls, and a row closes only after rowWidth bytes. Within a row, three equal
 * bytes start a replicate run and differing bytes build literals. encodeReplicate and
 * encodeLiteral append headers and data, send the cache when it fills and extend the previous
 * header where possible.
 */
package com.aspose.nodejs.barcode.internal.lzw;

import com.aspose.nodejs.barcode.internal.allocation.AllocationStrategyFactory;
import com.aspose.nodejs.barcode.internal.encoding4.ByteWriter;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.imaging2.ByteConverter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.my.ValueFormatException;

class RleEncoder {
    private final byte[] dataCache;
    private final byte[] rleCache;
    private final int rleCacheLimit;
    private final int rowsPerFlush;
    private final ByteWriter rleProcessor;
    private final ByteWriter dataProcessor;
    private final int rowWidth;
    /**
     * Static, so it applies to every encoder built afterwards; when set, the caches are plain
     * arrays and the size checks are skipped.
     */
    private static boolean unbuffered;
    private int dataCachePos;
    /**
     * Index in dataCache of the newest header, or -1 when none may be extended, as after a flush
     * or at a new row.
     */
    private int lastRunHeader = -1;
    private byte previousByte;
    /**
     * Count of consecutive equal byte pairs; 2 means three equal bytes in a row.
     */
    private int repeatRun;
    private boolean hasPrevious;
    private boolean inRun;
    private int runState = RleOpcode.UNKNOWN;
    private int rowFill;
    private int rowCount;
    /**
     * Index in the current input array where the not-yet-encoded run begins.
     */
    private int runStart;
    /**
     * Encoded bytes produced so far for the current row, later stored in rleCache.
     */
    private int pendingCount;
    private int rleCachePos;
    /**
     * Rows whose counts are still to be stored; reaching 0 forces the final flushes.
     */
    private int rleRemaining;

    public static boolean isUnbuffered() {
        return unbuffered;
    }

    public static void setUnbuffered(boolean value) {
        unbuffered = value;
    }

    public final ByteWriter getDataProcessor() {
        return dataProcessor;
    }

    public final ByteWriter getRleProcessor() {
        return rleProcessor;
    }

    public RleEncoder(long dataCacheSize, int rowWidth, int rowsPerFlush,
                      int totalRowsCount, ByteWriter dataProc, ByteWriter rleProc) {
        if (dataCacheSize <= 0) {
            throw new ArgumentOutOfRangeException("dataCacheSize",
                    "Incorrect data cache size specified. Expected positive number.");
        }

        if (rowWidth <= 0) {
            throw new ArgumentOutOfRangeException("rowWidth",
                    "Incorrect row width specified. Expected positive number.");
        }

        if (dataProc == null) {
            throw new ArgumentNullException("dataBufferProcessor");
        }

        if (rleProc == null) {
            throw new ArgumentNullException("rleBufferProcessor");
        }

        this.rowsPerFlush = rowsPerFlush;
        dataProcessor = dataProc;
        rleProcessor = rleProc;
        this.rowWidth = rowWidth;
        rleRemaining = totalRowsCount;

        if (unbuffered) {
            dataCache = new byte[(int) dataCacheSize];
            // Two bytes per row count.
            rleCache = new byte[totalRowsCount * 2];
            rleCacheLimit = rleCache.length;
            return;
        }

        dataCache = AllocationStrategyFactory
                .getStrategy(0)
                .allocateBytes((int) dataCacheSize);

        // Example: rowWidth 50 needs 51 bytes, while rowWidth 300 needs 128.
        int minCacheSize = MathHelper.min(128, rowWidth + 1);
        if (dataCache.length < minCacheSize) {
            throw new ValueFormatException(
                    "Cannot continue execution. " +
                            "The buffer allocated for data cache is too small to continue."
            );
        }

        rleCache = AllocationStrategyFactory
                .getStrategy(0)
                .allocateBytes(totalRowsCount * 2);

        // Limit to 2-byte alignment.
        rleCacheLimit = rleCache.length / 2 * 2;
        if (rleCacheLimit == 0) {
            throw new ValueFormatException("Cannot continue execution. "
                    + "The buffer allocated for rle table cache is too small to continue.");
        }
    }

    public static int cacheSizeFor(int rowWidth, int rowsPerFlush) {
        // Example: rowWidth 100 with 4 rows per flush gives 800 bytes, twice the raw size of those
        // rows.
        return rowWidth * 2 * rowsPerFlush;
    }

    /**
     * Encodes data from specified bytes array.
     *
     * @param bytes  bytes array that contains data and its value to encode.
     * @param offset start position in bytes array
     * @param end    specifies where to stop encoding
     */
    public final void encode(byte[] bytes, int offset, int end) {
        if (bytes == null) {
            throw new ArgumentNullException("data");
        }

        if (end - offset <= 0) {
            throw new ArgumentOutOfRangeException("data",
                    "Expected nonzero length. "
                            + "The combination of dataEnd and offset gives negative length value.");
        }

        if (offset >= bytes.length || offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "Expected offset inside the data.");
        }

        if (end > bytes.length) {
            throw new ArgumentOutOfRangeException("dataEnd",
                    "Data end is the last non-inclusive ending byte. "
                            + "Expected maximal value equal to data.Length.");
        }

        // Input bytes from this call not yet handed to an encode helper; a positive value at the
        // end of input forces the open run out.
        int dataRemain = end - offset;
        while (end - offset > 0) {
            // A new run begins at the current offset, both at the start of a call and after a run
            // was flushed.
            if (!inRun) {
                runStart = offset;
                inRun = true;
            }

            // initialize new row
            if (!hasPrevious) {
                // The first byte of a row has no predecessor to compare with, so it only seeds
                // previousByte.
                previousByte = bytes[offset++];
                hasPrevious = true;
                rowFill++;
            }

            // Never reads past the row end, so a row closes at exactly rowWidth bytes even when
            // the input continues.
            int rowRemain = MathHelper.min(end - offset, rowWidth - rowFill);
            for (int i = 0; i < rowRemain; i++) {
                byte currentByte = bytes[offset++];
                if (previousByte == currentByte) {
                    ++repeatRun;
                    if (repeatRun >= 2) // 2+ repeats
                    {
                        if (runState == RleOpcode.LITERAL) {
                            // Flushes literals from runStart through offset-3 and starts the
                            // replicate run at offset-2. Example: A B C C C from index 0 writes
                            // the literal A B C and leaves C C for the run, so dataRemain drops by
                            // 3.
                            int written = encodeLiteral(bytes, runStart, offset - 3);
                            pendingCount += written;
                            dataRemain -= offset - runStart - 2;
                            runStart = offset - 2;
                        }

                        runState = RleOpcode.REPLICATE;
                    }
                } else {
                    repeatRun = 0;
                    if (runState == RleOpcode.REPLICATE) {
                        // The run covered runStart up to offset-2; the mismatching byte at
                        // offset-1 starts the next run, with the state back at UNKNOWN.
                        int written = encodeReplicate(bytes[offset - 2], offset - runStart - 1);
                        pendingCount += written;
                        dataRemain -= offset - runStart - 1;
                        runStart = offset - 1;
                        runState = RleOpcode.UNKNOWN;
                    } else {
                        runState = RleOpcode.LITERAL;
                    }
                }

                previousByte = currentByte;
            }

            rowFill += rowRemain;

            // Flushes the open run at the row end, or at the end of this input while bytes are
            // still unencoded, because runStart indexes the caller's array and cannot carry over
            // to the next call.
            if (rowFill == rowWidth || (offset == end && dataRemain > 0)) {
                int written;
                // UNKNOWN covers runs of one or two bytes, which are written as literals.
                if (runState == RleOpcode.UNKNOWN || runState == RleOpcode.LITERAL) {
                    written = encodeLiteral(bytes, runStart, offset - 1);
                } else {
                    written = encodeReplicate(bytes[offset - 1], offset - runStart);
                }

                runState = RleOpcode.UNKNOWN;
                dataRemain -= offset - runStart;
                pendingCount += written;
                inRun = false;

                // Row state is cleared only here, so a flush at the end of partial input keeps the
                // row open for the next call.
                if (rowFill == rowWidth) {
                    repeatRun = 0;
                    // Headers are never extended across rows, so each row's count covers only its
                    // own bytes.
                    lastRunHeader = -1;
                    hasPrevious = false;
                    rowFill = 0;
                    // The cast keeps only the low 16 bits of the count.
                    ByteConverter.writeShort((short) pendingCount,
                            rleCache,
                            rleCachePos);

                    pendingCount = 0;
                    rleCachePos += 2;
                    rleRemaining--;

                    // rleCache is sent when full or after the last row, with rleCachePos giving
                    // the number of bytes to write.
                    if (rleCachePos == rleCacheLimit || rleRemaining == 0) {
                        rleProcessor.writeBytes(rleCache, rleCachePos);
                        rleCachePos = 0;
                    }

                    rowCount++;
                    // Encoded data is sent every rowsPerFlush rows and after the last row.
                    if (rowCount == rowsPerFlush || rleRemaining == 0) {
                        rowCount = 0;
                        dataProcessor.writeBytes(dataCache, dataCachePos);
                        dataCachePos = 0;
                    }
                }
            }
        }
    }

    /**
     * Returns the number of new bytes added to dataCache for count copies of value. If the newest
     * header is a replicate of the same value, it is first extended up to 128 copies. Inverting a
     * literal header (0 to 127) gives 128 or more, so literal headers never qualify. Example: a
     * run of 5 is stored as -4, which inverts to 3. Adding 3 gives left 6, count 0 and header ~6,
     * a run of 8, so nothing new is written.
     */
    private int encodeReplicate(byte value, int count) {
        if (lastRunHeader >= 0 && dataCache[lastRunHeader + 1] == value) {
            byte header = (byte) (~(int) dataCache[lastRunHeader]);
            if ((header & 0xFF) < 126) {
                int left = MathHelper.min((header & 0xFF) + count, 126);
                count -= left - (header & 0xFF);
                dataCache[lastRunHeader] = (byte) (~left);
            }
        }

        int encodedBytes = 0;
        // Two bytes per block of up to 128 copies, e.g. 300 copies need 3 blocks, 6 bytes.
        int length = (count + 127) / 128 * 2;
        // Only as many whole blocks as fit are written; then the cache is sent and the remainder
        // is written from index 0.
        int maxWrite = MathHelper.min(dataCache.length - dataCachePos, length);
        while (count > 0) {
            int runs = maxWrite / 2;
            for (int i = 0; i < runs; i++) {
                int run = MathHelper.min(128, count);
                lastRunHeader = dataCachePos;
                // Header -(run-1), e.g. 128 copies give -127, which the decoder reads as 257 minus
                // 129.
                dataCache[dataCachePos++] = (byte) (-(run - 1));
                dataCache[dataCachePos++] = value;
                count -= run;
            }

            maxWrite = runs * 2;
            encodedBytes += maxWrite;
            if (count > 0) {
                length -= maxWrite;
                dataProcessor.writeBytes(dataCache, dataCachePos);
                dataCachePos = 0;
                lastRunHeader = -1;
                maxWrite = MathHelper.min(dataCache.length, length);
            }
        }

        return encodedBytes;
    }

    /**
     * Writes bytes from offset through end inclusive as literals and returns the bytes added to
     * dataCache. It first tops up the newest literal header, then writes new headers of up to 128
     * literals each.
     */
    private int encodeLiteral(byte[] bytes, int offset, int end) {
        int length = end - offset + 1;
        int encodedBytes = 0;

        // extend use of RLE table entry up to 128
        if (lastRunHeader >= 0 && (dataCache[lastRunHeader] & 0xFF) < 127) {
            byte header = dataCache[lastRunHeader];
            int freeSpace = dataCache.length - dataCachePos;
            // Example: header 5 holds 6 literals, and adding 4 gives header 9 with 4 bytes to
            // write; the header never exceeds 127, which means 128 literals.
            byte newHeader = (byte) MathHelper.min((header & 0xFF) + length, 127);
            int toWrite = (newHeader & 0xFF) - (header & 0xFF);
            // Without room, everything before the header is sent, and the header with its header+1
            // literals is moved to index 0 so it can still grow.
            if (freeSpace < toWrite) {
                dataProcessor.writeBytes(dataCache, lastRunHeader);
                for (int i = 0; i <= (header & 0xFF) + 1; i++) {
                    dataCache[i] = dataCache[lastRunHeader + i];
                }

                dataCachePos = (header & 0xFF) + 2;
                lastRunHeader = 0;
            }

            for (int i = 0; i < toWrite; i++) {
                dataCache[dataCachePos++] = bytes[offset++];
            }

            encodedBytes += toWrite;
            dataCache[lastRunHeader] = newHeader;
            length = end - offset + 1;
        }

        // write new RLE table entries in up-to-128-literal blocks
        while (length > 0) {
            int literals = MathHelper.min(128, length);
            // A block needs its header byte plus its literals; if they do not fit, the cache is
            // sent and the block is retried at index 0.
            if (literals + 1 > dataCache.length - dataCachePos) {
                dataProcessor.writeBytes(dataCache, dataCachePos);
                dataCachePos = 0;
                lastRunHeader = -1;
            } else {
                lastRunHeader = dataCachePos;
                dataCache[dataCachePos++] = (byte) (literals - 1);
                for (int i = 0; i < literals; i++) {
                    dataCache[dataCachePos++] = bytes[offset++];
                }

                length -= literals;
                encodedBytes += literals + 1;
            }
        }

        return encodedBytes;
    }
}
