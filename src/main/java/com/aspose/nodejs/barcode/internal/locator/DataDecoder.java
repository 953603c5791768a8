/*
 * Turns a square bitmap of modules into a decoded text candidate in two stages. readCodewords
 * checks the bitmap size and reads two point-symmetric copies of a 28-bit information area. It
 * corrects one copy with Reed-Solomon over GF16, unmasks and de-interleaves the data modules, and
 * corrects each block, returning the data bytes as a flat list of bits. decodeSegments then walks
 * those bits, choosing a per-mode decoder from a 4- or 8-bit prefix. Each decoder returns its
 * text, a validity flag and the next bit position. Text collects in a temporary buffer that is
 * converted through the active character set whenever the set changes and at the end.
 */
package com.aspose.nodejs.barcode.internal.locator;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.ecc.VersionTable;
import com.aspose.nodejs.barcode.internal.ecc.ByteSegmentReader;
import com.aspose.nodejs.barcode.internal.ecc.CharacterTables;
import com.aspose.nodejs.barcode.internal.ecc.MaskPattern;
import com.aspose.nodejs.barcode.internal.ecc.VersionInfoBuilder;
import com.aspose.nodejs.barcode.internal.encoding2.BitUtils;
import com.aspose.nodejs.barcode.internal.encoding3.EciDecoder;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Parser;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.reedsolomon.GaloisField;
import com.aspose.nodejs.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tuples.Pair;
import com.aspose.nodejs.barcode.internal.tuples.Triple;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

public class DataDecoder
{
    /**
     * Text gathered while this index is active is appended as is; any other index sends the
     * pending text through EciDecoder.decode in flushSegment.
     */
    private static final int defaultCharsetIndex = 3;

    private static final List<Byte> modeLatchA;
    private static final List<Byte> modeLatchB;
    private static final List<Byte> modeLatchC;
    private static final List<Byte> modeLatchD;
    private static final List<Byte> modeLatchE;
    private static final List<Byte> modeLatchF;
    private static final List<Byte> modeLatchG;
    private static final List<Byte> modeLatchH;
    private static final List<Byte> modeLatchI;
    private static final List<Byte> modeLatchJ;
    private static final List<Byte> modeLatchK;

    /**
     * Yields null when readCodewords rejects the bitmap or any error-correction block fails.
     * Otherwise it returns whatever decodeSegments gives, which is itself null for an invalid
     * stream.
     */
    public static DecodedCandidate decode(ByteBitmap normalized, boolean usingCodewords, List<Byte> codewords)
    {
        var bits = readCodewords(normalized, usingCodewords, codewords);
        if (bits == null)
            return null;
        return decodeSegments(bits);
    }

    /**
     * Returns the corrected data codewords expanded to bits, or null on a size mismatch,
     * unreadable information bits or a failed block. With usingCodewords set, the caller's list
     * replaces the bits read from the bitmap and must hold at least 12 of them.
     */
    private static List<Byte> readCodewords(ByteBitmap normalized, boolean usingCodewords, List<Byte> codewords)
    {
        int size = normalized.width;
        // Only square bitmaps with an odd side from 23 to 189 pass. This gives n from 1 to 84
        // below.
        if (normalized.width != normalized.height || size < 23 || size > 189 || size % 2 != 1)
            return null;
        // Version from side length, e.g. side 25 gives n = (25 - 21) / 2 = 2.
        int n = (size - 21) / 2;
        List<Byte> codewordBits = new ArrayList<Byte>();
        if (usingCodewords)
            codewordBits = codewords;
        else
        {
            // Each array takes 9 + 8 + 9 + 2 = 28 cells. Every cell of the second copy is the
            // first copy's cell reflected through the centre, (x, y) to (dim - x, dim - y), read
            // in the same order, so either copy can stand in for the other.
            var vertFormat1 = new byte[28];
            var vertFormat2 = new byte[28];
            int dim = size - 1;
            for (int i = 0; i < 9; i++)
            {
                vertFormat1[i] = normalized.getValue(i, 8);
                vertFormat2[i] = normalized.getValue(dim - i, dim - 8);
            }

            for (int i = 0; i < 8; i++)
            {
                vertFormat1[i + 9] = normalized.getValue(8, 7 - i);
                vertFormat2[i + 9] = normalized.getValue(dim - 8, dim - 7 + i);
            }

            for (int i = 0; i < 9; i++)
            {
                vertFormat1[i + 9 + 8] = normalized.getValue(dim - 8, i);
                vertFormat2[i + 9 + 8] = normalized.getValue(8, dim - i);
            }

            for (int i = 0; i < 2; i++)
            {
                vertFormat1[i + 9 + 8 + 9] = normalized.getValue(dim - 8 + 1 + i, 8);
                vertFormat2[i + 9 + 8 + 9] = normalized.getValue(8 - 1 - i, dim - 8);
            }

            // Packs the 28 bits into 7 four-bit symbols for the GF16 decoder.
            var inter1 = BitUtils.toBytes(vertFormat1, 4);

            var inter2 = BitUtils.toBytes(vertFormat2, 4);
            var vfInt1 = new int[7];
            var vfInt2 = new int[7];

            for (int i = 0; i < 7; i++)
            {
                vfInt1[i] = (inter1.get(i) & 0xFF);
                vfInt2[i] = (inter2.get(i) & 0xFF);
            }

            // The first copy is preferred. The second is used only when the first cannot be
            // corrected, and null is returned when both fail.
            var reedSolomon = new ReedSolomonDecoder(GaloisField.getGf16());

            var decoded1 = reedSolomon.decode(vfInt1, 2, 4);

            var decoded2 = reedSolomon.decode(vfInt2, 2, 4);

            if (decoded1 != null)
            {
                // Only the first three corrected symbols are kept, giving 12 information bits: 8
                // for the version, 2 for nSpare, 2 for nMask.
                for(int i = 0 ; i<3; i++)
                {
                    var byteSegment = BitUtils.toBitArray(decoded1[i], 4);
                    for (byte bit : byteSegment)
                    {
                        codewordBits.add (bit);
                    }
                }
            }
            else if (decoded2 != null)
            {
                for(int i = 0 ; i<3; i++)
                {
                    var byteSegment = BitUtils.toBitArray(decoded2[i], 4);
                    for (byte bit : byteSegment){
                        codewordBits.add (bit);
                    }
                }
            }
            else
                return null;
        }

        // The first 8 bits must equal n + 20, e.g. 22 for a side of 25 (n = 2). Any other value
        // rejects the bitmap.
        int nSpareVersion = BitUtils.firstValueOr( toByteArray(codewordBits), 8, 0);
        if (n != nSpareVersion - 20)
            return null;

        // Two-bit fields, so nSpare and nMask each range over 0 to 3. nSpare picks the table row
        // and nMask the mask.
        int nSpare = (codewordBits.get(8) & 0xFF) * 2 + (codewordBits.get(9) & 0xFF);
        int nMask = (codewordBits.get(10) & 0xFF) * 2 + (codewordBits.get(11) & 0xFF);
        ByteBitmap modified = new ByteBitmap(size, size);
        // A blank bitmap receives the layout for version n. Only cells it leaves at value 30 are
        // read as data, in row-major order with y outer and x inner.
        VersionInfoBuilder.buildVersionInfo(modified, n);
        ByteBitmap mask = MaskPattern.createMask(size, nMask);
        List<Byte> bits = new ArrayList<Byte>();
        for (int y = 0; y < size; y++)
        {
            for (int x = 0; x < size; x++)
            {
                if ((modified.getValue(x, y) & 0xFF) == 30)
                {
                    byte v;
                    // Where the mask cell is nonzero the module is inverted: a 1 becomes 0 and any
                    // other value becomes 1.
                    if ((mask.getValue(x, y) & 0xFF) == 0)
                        v = normalized.getValue(x, y);
                    else
                        v = (byte) ((normalized.getValue(x, y) & 0xFF) == 1 ? 0 : 1);
                    bits.add(v);
                }
            }
        }
        // Each table row holds 9 ints, three (block count, data words, check words) triples, with
        // four rows per version chosen by nSpare.
        final int nBits = 9;
        int[] vTable = VersionTable.blockTable;
        // Row offset, e.g. n = 2 and nSpare = 1 gives 9 * (1 * 4 + 1) = 45.
        int nRow = nBits * ((n - 1) * 4 + nSpare);
        // Total codewords are the sum of count * (data + check) over the three triples.
        int nTotalWords = vTable[nRow] * (vTable[nRow + 1] + vTable[nRow + 2]) +
                vTable[nRow + 3] * (vTable[nRow + 4] + vTable[nRow + 5]) +
                vTable[nRow + 6] * (vTable[nRow + 7] + vTable[nRow + 8]);
        // Only the first nTotalWords * 8 data bits are used and surplus bits are ignored. subList
        // throws IndexOutOfBoundsException if fewer bits were collected.
        List<Byte> codeWords = BitUtils.toBytes(bits.subList(0, nTotalWords * 8).toArray(new Byte[0]), 8);

        // codewords are interleaved column-wise over 13 columns
        List<Integer> pattern = new ArrayList<Integer>();
        int columns = 13;
        int nGroup = 0;
        // Builds the read order column by column, e.g. with 30 words it runs 0, 13, 26, 1, 14, 27,
        // 2, ... Every index below nTotalWords appears exactly once.
        while (nGroup < columns)
        {
            int nIndex = nGroup;
            while (nIndex < nTotalWords)
            {
                pattern.add(nIndex);
                nIndex += columns;
            }
            nGroup++;
        }
        List<Byte> intermediate = new ArrayList<Byte>();
        final List<Integer> finalPattern = pattern;
        for (int i = 0; i < nTotalWords; i++)
        {
            // Lambdas may capture only effectively final locals, so the changing i is copied into
            // finalI.
            final int finalI = i;
            List<Byte> finalBytes = intermediate;
            // Finds where logical word i sits in the read order, e.g. word 13 is at position 1
            // with 30 words, so intermediate[13] = codeWords[1]. The search is linear for each
            // word, quadratic overall, and never yields -1 because the pattern covers all indices.
            int key = IntStream.range(0, pattern.size()).filter(idx -> finalPattern.get(idx).equals(finalI)).findFirst().orElse(-1);
            finalBytes.add(codeWords.get(key));
        }
        List<Integer> dataCounts = new ArrayList<Integer>();
        List<Integer> eccCounts = new ArrayList<Integer>();
        // Expands the triples into one entry per block. After de-interleaving, each block's data
        // words are followed directly by its check words, block after block.
        for (int nIdxGroup = 0; nIdxGroup < 3; nIdxGroup++)
        {
            for (int nReps = 0; nReps < vTable[nRow + 3 * nIdxGroup]; nReps++)
            {
                dataCounts.add(vTable[nRow + 3 * nIdxGroup + 1]);
                eccCounts.add(vTable[nRow + 3 * nIdxGroup + 2]);
            }
        }
        List<Byte> output = new ArrayList<Byte>();
        int index = 0;
        ReedSolomonDecoder rs = new ReedSolomonDecoder(GaloisField.getHanXinField());
        for (int nIndexBlock = 0; nIndexBlock < dataCounts.size(); nIndexBlock++)
        {
            List<Byte> dataWords = intermediate.subList(index, index + dataCounts.get(nIndexBlock));
            index += dataCounts.get(nIndexBlock);
            List<Byte> eccWords = intermediate.subList(index, index + eccCounts.get(nIndexBlock));
            index += eccCounts.get(nIndexBlock);
            var encodedIntegers = new int[dataCounts.get(nIndexBlock) + eccCounts.get(nIndexBlock)];
            for (int i = 0; i < dataCounts.get(nIndexBlock); i++)
                encodedIntegers[i] = dataWords.get(i) & 0xFF;
            for (int i = 0; i < eccCounts.get(nIndexBlock); i++)
                encodedIntegers[dataCounts.get(nIndexBlock) + i] = eccWords.get(i) & 0xFF;
            // The second argument is the block's check count when that exceeds 4, else the count
            // minus 2, e.g. 6 gives 6 and 4 gives 2. A single uncorrectable block rejects the
            // whole symbol.
            var decodedIntegers = rs.decode(encodedIntegers, eccCounts.get(nIndexBlock) > 4 ? eccCounts.get(nIndexBlock) : eccCounts.get(nIndexBlock) - 2, eccCounts.get(nIndexBlock));
            if (decodedIntegers == null)
                return null;
            List<Byte> decodedBytes = new ArrayList<Byte>();
            // Check words are dropped, and data words from all blocks are concatenated in block
            // order.
            for (int i = 0; i < dataCounts.get(nIndexBlock); i++)
                decodedBytes.add((byte) decodedIntegers[i]);
            output.addAll(decodedBytes);
        }
        List<Byte> final_result = new ArrayList<Byte>();
        for (int i = 0; i < output.size(); i++)
        {
            // Each data byte becomes 8 bit values in the order BitUtils.toBitArray produces,
            // matching how the segment decoders read values back.
            byte[] buffer = BitUtils.toBitArray(output.get(i) & 0xFF, 8);
            for (byte value : buffer)
                final_result.add(value);
        }
        return final_result;
    }

    /**
     * Walks the bit stream segment by segment and stops at a 0000 terminator, when fewer than 4
     * bits remain, at an unknown prefix, or at an invalid segment. Returns null for the last two
     * cases. prevCharset, tmpBuffer and buffer carry state across segments.
     */
    public static DecodedCandidate decodeSegments(List<Byte> bits)
    {
        boolean dataValid = true;
        var prevCharset = defaultCharsetIndex;
        var buffer = new MutableStringBuilder();
        var tmpBuffer = new MutableStringBuilder();

        List<Byte> terminator = new ArrayList<Byte>();
        terminator.add((byte) 0);
        terminator.add((byte) 0);
        terminator.add((byte) 0);
        terminator.add((byte) 0);

        boolean defaultModeUtil = true;
        int i = 0;
        while (i < bits.size())
        {
            String bufferTmp = "";

            // Checking the remaining length first keeps the 4-bit subList within bounds.
            if (i > bits.size() - 4 || bitsEqual(bits.subList(i, i + 4), terminator))
                break;
            if (bitsEqual(bits.subList(i, i + 4), modeLatchA))
            {
                var res = decodeNumeric(bits, i);
                bufferTmp = res.first;
                dataValid = res.second;
                i = res.third;
                defaultModeUtil = false;
            }
            else if (bitsEqual(bits.subList(i, i + 4), modeLatchB))
            {
                var res = decodeAlpha(bits, i);
                bufferTmp = res.first;
                dataValid = res.second;
                i = res.third;
                defaultModeUtil = false;
            }
            else if (bitsEqual(bits.subList(i, i + 4), modeLatchH))
            {
                defaultModeUtil = false;
                // The parsed value becomes the new charset index. Text gathered so far is flushed
                // under the old index first, so each run is converted with the set that was active
                // when it was read.
                var atribute = decodeByteCount(bits, i);
                var tmp = new MutableStringBuilder[]{tmpBuffer};
                flushSegment(buffer, tmp, prevCharset);
                tmpBuffer = tmp[0];
                prevCharset = atribute.first;
                i = atribute.second;
                // No text is produced here, so the append step below is skipped.
                continue;
            }
            else if (bitsEqual(bits.subList(i, i + 4), modeLatchC))
            {
                var res = decodeBinary(bits, i);
                bufferTmp = res.first;
                dataValid = res.second;
                i = res.third;
                defaultModeUtil = false;
            }
            else if (bitsEqual(bits.subList(i, i + 4), modeLatchD))
            {
                var res = decodeDoubleByte(bits, i, true);
                bufferTmp = res.first;
                dataValid = res.second;
                i = res.third;
                defaultModeUtil = false;
            }
            else if (bitsEqual(bits.subList(i, i + 4), modeLatchE))
            {
                var res = decodeDoubleByte(bits, i, false);
                bufferTmp = res.first;
                dataValid = res.second;
                i = res.third;
                defaultModeUtil = false;
            }
            else if (bitsEqual(bits.subList(i, i + 4), modeLatchF))
            {
                var res = decodeHanzi(bits, i);
                bufferTmp = res.first;
                dataValid = res.second;
                i = res.third;
                defaultModeUtil = false;
            }
            else if (bitsEqual(bits.subList(i, i + 4), modeLatchG))
            {
                // Emits one character chosen by lookupEci for the 21-bit code; it does not change
                // prevCharset.
                var res = decodeEci(bits, i);
                bufferTmp = res.first;
                dataValid = res.second;
                i = res.third;
                defaultModeUtil = false;
            }
            else if (bitsEqual(bits.subList(i, i + 8), modeLatchK))
            {
                var res = decodeMultiMode(bits, i);
                bufferTmp = res.first;
                dataValid = res.second;
                i = res.third;
                defaultModeUtil = false;
            }
            else if (bitsEqual(bits.subList(i, i + 8), modeLatchJ))
            {
                // This is the only branch that leaves defaultModeUtil set, so gs1 ends true
                // only when every segment came through it.
                var res = decodeMixed(bits, i);
                bufferTmp = res.first;
                dataValid = res.second;
                i = res.third;
            }
            else if (bitsEqual(bits.subList(i, i + 4), modeLatchI))
            {
                var res = decodeUtf8(bits, i);
                bufferTmp = res.first;
                dataValid = res.second;
                i = res.third;
                defaultModeUtil = false;
            }
            else
            {
                dataValid = false;
                break;
            }

            // The text of a failed segment is discarded and decoding stops. The result becomes
            // null below even though the flush still runs.
            if (dataValid)
            {
                tmpBuffer.append(bufferTmp);
            }
            else
                break;
        }

        var tmp = new MutableStringBuilder[]{tmpBuffer};
        flushSegment(buffer, tmp, prevCharset);
        tmpBuffer = tmp[0];
        if (!dataValid)
            return null;
        DecodedCandidate candidate = new DecodedCandidate();
        // gs1 is set only for non-empty output; empty output keeps the DecodedCandidate default.
        if (buffer.getLength() != 0)
            candidate.gs1 = defaultModeUtil;
        candidate.data = buffer.toString();

        return candidate;
    }

    /**
     * The one-element array works as an out parameter, so the caller receives the fresh builder
     * left in tmpStrPtr[0] and must copy it back. The pending text is converted by EciDecoder only
     * under a non-default index, then has each doubled backslash turned into one.
     */
    private static void flushSegment(MutableStringBuilder outStr, MutableStringBuilder[] tmpStrPtr, int charSetIndex)
    {
        var result = "";
        //load page if required
        if (charSetIndex != defaultCharsetIndex)
            result = EciDecoder.decode(charSetIndex, tmpStrPtr[0].toString());
        else
            result = tmpStrPtr[0].toString();
        // In the Java literals the search text is two backslash characters and the replacement is
        // one.
        outStr.append(StringUtil.replaceText(result,"\\\\","\\"));
        // reset temporary string
        tmpStrPtr[0] = new MutableStringBuilder();
    }

    /**
     * Reads a 21-bit code right after the 4-bit prefix, so it needs 25 bits from initPos or
     * subList throws. The segment is always reported valid and ends 25 bits later.
     */
    private static Triple<String, Boolean, Integer> decodeEci(List<Byte> bits, int initPos)
    {
        var dataDecoded = "";
        var bufferValid = true;
        var currentPosition = initPos + 4;
        int eciCode = BitUtils.firstValueOr(toByteArray(bits.subList(currentPosition, currentPosition + 21)), 21, 0); // 21 bits
        dataDecoded = StringUtil.concat2(dataDecoded, TypeUtil.charToString(CharacterTables.lookupEci(eciCode).first));
        currentPosition += 21;
        return new Triple<String, Boolean, Integer>(dataDecoded, bufferValid, currentPosition);
    }

    /**
     * Reads 15-bit units until 0x7FFF, which ends the segment as valid. A value lookupHanzi
     * rejects, or fewer than 15 bits left, ends it invalid, e.g. two characters and the end mark
     * take 4 + 3 * 15 = 49 bits.
     */
    private static Triple<String, Boolean, Integer> decodeHanzi(List<Byte> bits, int initPos)
    {
        var dataDecoded = "";
        var bufferValid = false;
        var currentPosition = initPos + 4;
        while (currentPosition <= bits.size() - 15)
        {
            var chunk = bits.subList(currentPosition, currentPosition + 15);
            int value = BitUtils.firstValueOr( toByteArray(chunk), 15, 0);
            if (value == 0x7FFF)
            {
                currentPosition += 15;
                bufferValid = true;
                break;
            }
            var decoded = CharacterTables.lookupHanzi(value);
            if (!decoded.second)
                break;
            dataDecoded = StringUtil.concat2(dataDecoded, TypeUtil.charToString(decoded.first));
            currentPosition += 15;
        }
        return new Triple<String, Boolean, Integer>(dataDecoded, bufferValid, currentPosition);
    }

    /**
     * Reads 12-bit units until 0xFFF, which ends the segment as valid. 0xFFE flips the table flag
     * passed to lookupDoubleByte for all later units, starting from true for prefix D and false
     * for prefix E. A rejected value or running out of bits leaves the segment invalid.
     */
    private static Triple<String, Boolean, Integer> decodeDoubleByte(List<Byte> bits, int initPos, boolean doubleByte)
    {
        var dataDecoded = "";
        var bufferValid = false;
        var currentPosition = initPos + 4;
        while (currentPosition <= bits.size() - 12)
        {
            var chunk = bits.subList(currentPosition, currentPosition + 12);
            int value = BitUtils.firstValueOr(toByteArray(chunk), 12, 0);

            if (value == 0xFFF)
            {
                currentPosition += 12;
                bufferValid = true;
                break;
            }
            if (value == 0xFFE)
            {
                doubleByte = !doubleByte;
            }
            else
            {
                var decoded = CharacterTables.lookupDoubleByte(value, doubleByte);
                if (!decoded.second)
                    break;
                dataDecoded = StringUtil.concat2(dataDecoded, TypeUtil.charToString(decoded.first));
            }
            currentPosition += 12;
        }
        return new Triple<String, Boolean, Integer>(dataDecoded, bufferValid, currentPosition);
    }

    /**
     * Reads a 13-bit byte count (0 to 8191) and then that many 8-bit values, each becoming a char
     * of code 0 to 255. There is no end mark; e.g. a count of 2 consumes 4 + 13 + 16 = 33 bits.
     * Any charset conversion happens later in flushSegment.
     */
    private static Triple<String, Boolean, Integer> decodeBinary(List<Byte> bits, int initPos)
    {
        var dataDecoded = "";
        var currentPosition = initPos + 4;
        if (currentPosition > bits.size() - 13)
            return new Triple<String, Boolean, Integer>(dataDecoded, false, currentPosition);

        int len = BitUtils.firstValueOr(toByteArray(bits.subList(currentPosition, currentPosition + 13)),13,0);
        currentPosition += 13; //13

        // Rejects the segment when fewer than len * 8 bits follow the count, so the loop never
        // reads past the end. A count of 0 yields an empty valid segment.
        if (currentPosition > bits.size() - len * 8)
            return new Triple<String, Boolean, Integer>(dataDecoded, false, currentPosition);

        int initialValue = currentPosition;

        while (currentPosition < initialValue + len * 8)
        {
            int value = BitUtils.firstValueOr(toByteArray(bits.subList(currentPosition, currentPosition + 8)), 8, 0);
            char symbol = (char) value;
            dataDecoded = StringUtil.concat2(dataDecoded, TypeUtil.charToString(symbol));
            currentPosition += 8; //8
        }
        return new Triple<String, Boolean, Integer>(dataDecoded, true, currentPosition);
    }

    /**
     * Reads a prefix-coded value. Leading bit 0 means a 7-bit value in 8 bits, 10 a 14-bit value
     * in 16 bits, and 11 a 21-bit value in 24 bits; e.g. 0 0000011 gives 3 and advances 8 bits
     * past the prefix.
     */
    private static Pair<Integer, Integer> decodeByteCount(List<Byte> bits, int initPos)
    {
        var currentPosition = initPos + 4;

        int count;
        if (((int) bits.get(currentPosition) & 0xFF) == 0)
        {
            count = BitUtils.firstValueOr(toByteArray(bits.subList(currentPosition + 1, currentPosition + 1 + 7)),7, 0);
            currentPosition += 8;
        }
        else if (((int) bits.get(currentPosition + 1) & 0xFF) == 0)
        {
            count = BitUtils.firstValueOr(toByteArray(bits.subList(currentPosition + 2, currentPosition + 2 + 14)), 14, 0);
            currentPosition += 16;
        }
        else
        {
            count = BitUtils.firstValueOr(toByteArray(bits.subList(currentPosition + 3, currentPosition + 3 + 21)), 21,0);
            currentPosition += 24;
        }
        return new Pair<Integer, Integer>(count, currentPosition);
    }

    /**
     * Reads 6-bit units until 0x3F, which ends the segment as valid. 0x3E flips the table flag,
     * starting true, that is passed to lookupAlpha. Every other value is looked up without a
     * failure check, and running out of bits leaves the segment invalid.
     */
    private static Triple<String, Boolean, Integer> decodeAlpha(List<Byte> bits, int initPos)
    {
        var dataDecoded = "";
        var bufferValid = false;
        var currentPosition = initPos + 4;
        boolean charSet = true;
        while (currentPosition <= bits.size() - 6)
        {
            var chunk = bits.subList(currentPosition, currentPosition + 6);
            int value = BitUtils.firstValueOr(toByteArray(chunk), 6, 0);
            if (value == 0x3F)
            {
                currentPosition += 6;
                bufferValid = true;
                break;
            }
            if (value == 0x3E)
            {
                charSet = !charSet;
            }
            else
                dataDecoded = StringUtil.concat2(dataDecoded, TypeUtil.charToString(CharacterTables.lookupAlpha(value, charSet)));
            currentPosition += 6;
        }
        return new Triple<String, Boolean, Integer>(dataDecoded, bufferValid, currentPosition);
    }

    private static Triple<String, Boolean, Integer> decodeNumeric(List<Byte> bits, int initPos)
    {
        return decodeNumericFlagged(bits, initPos, false);
    }

    /**
     * Each 10-bit value carries three digits, but its output waits one step because the closing
     * mark decides how many digits the last value shows. 0x3FF prints it as 3 digits, 0x3FE as 2,
     * 0x3FD as 1. For example, 123, 45, 0x3FE gives "12345", while ending with 0x3FF instead gives
     * "123045".
     */
    private static Triple<String, Boolean, Integer> decodeNumericFlagged(List<Byte> bits, int initPos, boolean supportFnc1)
    {
        var dataDecoded = "";
        var bufferValid = false;
        var currentPosition = initPos + 4;
        var prevTriplet = -1;
        while (currentPosition <= bits.size() - 10)
        {
            var chunk = bits.subList(currentPosition, currentPosition + 10);
            int value = BitUtils.firstValueOr(toByteArray(chunk), 10, 0);

            if (value == 0x3FF)
            {
                String last3Digits;
                // 1000 stands for the FNC1 marker, written as the text <FNC1> that parseGs1 looks
                // for.
                if (prevTriplet == 1000)
                    last3Digits = "<FNC1>";
                else
                    last3Digits = IntFormatter.formatInt(prevTriplet, "D3");
                dataDecoded = StringUtil.concat2(dataDecoded, last3Digits);
                currentPosition += 10;
                bufferValid = true;
                break;
            }
            if (value == 0x3FE)
            {
                // If the held value does not fit in two digits (100 or more), the loop stops
                // without advancing and the segment stays invalid; the 0x3FD case below works the
                // same way for one digit.
                if (prevTriplet < 100)
                {
                    var last2Digits = IntFormatter.formatInt(prevTriplet, "D2");
                    dataDecoded = StringUtil.concat2(dataDecoded, last2Digits);
                    currentPosition += 10;
                    bufferValid = true;
                }
                break;
            }
            if (value == 0x3FD)
            {
                if (prevTriplet < 10)
                {
                    var last1Digit = IntFormatter.formatDigits(prevTriplet);
                    dataDecoded = StringUtil.concat2(dataDecoded, last1Digit);
                    currentPosition += 10;
                    bufferValid = true;
                }
                break;
            }
            // Values 1001 to 1020 are never valid data. 1000 is accepted only when supportFnc1 is
            // set, which only decodeMixed does.
            if (value >= 1001 && value < 1021)
                break;
            if (value <= 1000 && prevTriplet != -1)
            {
                if (value == 1000 && !supportFnc1)
                    break;
                String last3Digits;
                if (prevTriplet == 1000)
                    last3Digits = "<FNC1>";
                else
                    last3Digits = IntFormatter.formatInt(prevTriplet, "D3");
                dataDecoded = StringUtil.concat2(dataDecoded, last3Digits);
            }
            currentPosition += 10;
            prevTriplet = value;
        }
        return new Triple<String, Boolean, Integer>(dataDecoded, bufferValid, currentPosition);
    }

    /**
     * After the 8-bit prefix, a 3-bit mode number selects the table. Modes 1 and 2 read 6-bit
     * units, mode 3 reads 7-bit units, and mode 4 reads counted bytes; mode 7 ends the segment as
     * valid and 0, 5 or 6 end it invalid.
     */
    private static Triple<String, Boolean, Integer> decodeMultiMode(List<Byte> bits, int initPos)
    {

        var dataDecoded = "";
        var currentPosition = initPos + 8;
        var currentMode = 0;
        int value;

        value = BitUtils.firstValueOr(toByteArray(bits.subList(currentPosition, currentPosition + 3)),3, 0);
        currentPosition += 3;
        currentMode = value;
        modeLoop:
        while (currentPosition <= bits.size())
        {

            switch (currentMode)
            {

                // Values below 0x3E come from table 0. 0x3E switches to mode 2, and 0x3F reads a
                // fresh 3-bit mode; case 2 mirrors this with table 1 and a switch back to mode 1.
                case 1:
                    while (true)
                    {
                        value = BitUtils.firstValueOr(toByteArray(bits.subList(currentPosition, currentPosition + 6)), 6, 0);
                        currentPosition += 6;
                        if (value < 0x3E)
                        {
                            String x = CharacterTables.lookupMultiMode(value, 0);
                            dataDecoded = StringUtil.concat2(dataDecoded, x);
                            continue;
                        }
                        if (value == 0x3E)
                            currentMode = 0x02;
                        if (value == 0x3F)
                        {
                            value = BitUtils.firstValueOr(toByteArray(bits.subList(currentPosition, currentPosition + 3)), 3,0);
                            currentPosition += 3;
                            currentMode = value;
                            continue modeLoop;
                        }
                        break;
                    }
                    continue modeLoop;

                case 2:
                    while (true)
                    {
                        value = BitUtils.firstValueOr(toByteArray(bits.subList(currentPosition, currentPosition + 6)), 6, 0);
                        currentPosition += 6;
                        if (value < 0x3E)
                        {
                            String x = CharacterTables.lookupMultiMode(value, 1);
                            dataDecoded = StringUtil.concat2(dataDecoded, x);
                            continue;
                        }
                        if (value == 0x3E)
                            currentMode = 0x01;
                        if (value == 0x3F)
                        {
                            value = BitUtils.firstValueOr(toByteArray(bits.subList(currentPosition, currentPosition + 3)), 3,0);
                            currentPosition += 3;
                            currentMode = value;
                            continue modeLoop;
                        }
                        break;
                    }
                    continue modeLoop;

                // Values below 0x7D come from table 2. 0x7D and 0x7E move to modes 1 and 2, and
                // 0x7F reads a fresh 3-bit mode.
                case 3:
                    while (true)
                    {
                        value = BitUtils.firstValueOr(toByteArray(bits.subList(currentPosition, currentPosition + 7)), 7, 0);
                        currentPosition += 7;
                        if (value < 0x7D)
                        {
                            String x = CharacterTables.lookupMultiMode(value, 2);
                            dataDecoded = StringUtil.concat2(dataDecoded, x);
                            continue;
                        }
                        if (value == 0x7D)
                            currentMode = 0x01;
                        if (value == 0x7E)
                            currentMode = 0x02;
                        if (value == 0x7F)
                        {
                            currentMode = BitUtils.firstValueOr(toByteArray(bits.subList(currentPosition, currentPosition + 3)), 3,0);
                            currentPosition += 3;
                        }
                        continue modeLoop;
                    }

                // An 8-bit count is followed by that many bytes, each written as % plus two
                // uppercase hex digits; e.g. the byte 10 becomes "%0A". A 3-bit mode follows.
                case 4:
                    value = BitUtils.firstValueOr(toByteArray(bits.subList(currentPosition, currentPosition + 8)), 8, 0);
                    currentPosition += 8;
                    for (int i = 0; i < value; i++)
                    {
                        int byteValue = BitUtils.firstValueOr(toByteArray(bits.subList(currentPosition, currentPosition + 8)), 8, 0);
                        currentPosition += 8;
                        dataDecoded = StringUtil.concat2(StringUtil.concat2(dataDecoded, "%"), IntFormatter.formatInt(byteValue, "X2"));
                    }
                    value = BitUtils.firstValueOr(toByteArray(bits.subList(currentPosition, currentPosition + 3)), 3, 0);
                    currentPosition += 3;
                    currentMode = value;
                    continue modeLoop;

                case 7:
                    return new Triple<String, Boolean, Integer>(dataDecoded, true, currentPosition);

                default:
                    return new Triple<String, Boolean, Integer>(dataDecoded, false, currentPosition);
            }
        }
        // Reached only once the position passes the end of the bits without a mode 7, so the
        // segment is invalid.
        return new Triple<String, Boolean, Integer>(dataDecoded, false, currentPosition);
    }

    /**
     * Unboxes the list into a new array of the same length; a null element would throw
     * NullPointerException.
     */
    private static byte[] toByteArray(List<Byte> in) {
        byte[] ret = new byte[in.size()];
        for(int i = 0 ; i < ret.length ; i++)
            ret[i] = in.get(i);
        return ret;
    }

    /**
     * Decodes a run of numeric segments, with FNC1 allowed, and alpha segments until eight 1 bits
     * or until fewer than 8 bits remain. The joined text then goes to parseGs1, whose success flag
     * becomes the segment's validity, so text that does not parse as AIs rejects the whole stream.
     */
    private static Triple<String, Boolean, Integer> decodeMixed(List<Byte> bits, int initPos)
    {
        var currentPosition = initPos + 8;
        var dataDecoded = "";
        List<Byte> terminator = new ArrayList<Byte>();
        terminator.add((byte) 1);
        terminator.add((byte) 1);
        terminator.add((byte) 1);
        terminator.add((byte) 1);
        terminator.add((byte) 1);
        terminator.add((byte) 1);
        terminator.add((byte) 1);
        terminator.add((byte) 1);

        var dataValid = true;
        while (currentPosition < bits.size())
        {

            // The eight-1 end mark cannot be mistaken for a latch, because both accepted latches
            // start with a 0 bit.
            if (currentPosition <= bits.size() - 8)
            {
                if (bitsEqual(bits.subList(currentPosition, currentPosition + 8), terminator))
                {
                    currentPosition += 8;
                    break;
                }
            }
            else
            {
                // Running short of bits ends the loop with dataValid unchanged, so the text
                // gathered so far is still passed to parseGs1.
                break;
            }

            String data;
            if (bitsEqual(bits.subList(currentPosition, currentPosition + 4), modeLatchA))
            {
                var numericoutput = decodeNumericFlagged(bits, currentPosition, true);
                data = numericoutput.first;
                dataValid = numericoutput.second;
                currentPosition = numericoutput.third;
            }
            else if (bitsEqual(bits.subList(currentPosition, currentPosition + 4), modeLatchB))
            {
                var alphaoutput = decodeAlpha(bits, currentPosition);
                data = alphaoutput.first;
                dataValid = alphaoutput.second;
                currentPosition = alphaoutput.third;
            }
            else
            {
                dataValid = false;
                break;
            }

            if (!dataValid)
                break;
            else
            {
                dataDecoded = StringUtil.concat2(dataDecoded, data);
            }
        }
        if (dataValid)
        {
            var out = parseGs1(dataDecoded);
            return new Triple<String, Boolean, Integer>(out.first, out.second, currentPosition);
        }
        return new Triple<String, Boolean, Integer>(dataDecoded, false, currentPosition);
    }

    /**
     * Rewrites <FNC1>-separated text as "(AI)data" pairs and reports whether every part matched an
     * AI spec. Empty input, input starting with <FNC1>, an unknown AI or any RuntimeException
     * returns false with either the original text or the partly rewritten text.
     */
    private static Pair<String, Boolean> parseGs1(String strInput)
    {
        try
        {
            var input = strInput;
            if (StringUtil.isNullOrEmpty(input) || StringUtil.startsWith(input, "<FNC1>"))
                return new Pair<String, Boolean>(input, false);
            var sb = new MutableStringBuilder();
            while (input.length() > 0)
            {
                if (StringUtil.startsWith(input, "<FNC1>"))
                {
                    // 6 is the length of "<FNC1>", so separators between AIs are skipped.
                    input = StringUtil.removeRange(input, 0, 6);
                    continue;
                }
                var spec = Gs1Parser.findSpec(input);
                if (spec == null)
                    return new Pair<String, Boolean>(sb.append(input).toString(), false);
                // The AI digits are the first getEncodedLength characters, wrapped in parentheses,
                // e.g. an encoded length of 2 turns a leading "10" into "(10)".
                var ai = StringUtil.format("({0})", StringUtil.substring(input, 0, spec.getEncodedLength()));
                input = StringUtil.removeRange(input, 0, spec.getEncodedLength());
                sb.append(ai);
                if (spec.isFixedLength())
                {
                    // A fixed-length AI takes minLength characters, or all that remain if fewer.
                    // No separator is expected after it.
                    int sz = MathHelper.min(input.length(), spec.minLength);
                    var data = StringUtil.substring(input, 0, sz);
                    input = StringUtil.removeRange(input, 0, sz);
                    sb.append(data);
                }
                else
                {
                    // A variable-length AI runs to the next <FNC1>, which is removed with it, e.g.
                    // "ABC<FNC1>..." adds "ABC". With no marker left, the rest of the input is
                    // taken and parsing ends successfully.
                    int i = StringUtil.indexOfString(input, "<FNC1>");
                    if (i == -1) // Last AI
                    {
                        sb.append(input);
                        return new Pair<String, Boolean>(sb.toString(), true);
                    }
                    // skip FNC1
                    var data = StringUtil.substring(input, 0, i);
                    input = StringUtil.removeRange(input, 0, i + 6);
                    sb.append(data);
                }
            }
            return new Pair<String, Boolean>(sb.toString(), true);
        }
        catch (RuntimeException ignored)
        {
        }
        return new Pair<String, Boolean>(strInput, false);
    }

    /**
     * readSegment returns the byte values and the next position, or null. On null the placeholder
     * text goes out flagged invalid with the position unmoved, and decodeSegments then discards
     * that text.
     */
    private static Triple<String, Boolean, Integer> decodeUtf8(List<Byte> bits, int initPos)
    {
        var strPtr = ByteSegmentReader.readSegment(bits, initPos);
        if (strPtr != null)
        {
            var dataDecoded = TextEncoding.getUTF8().getString(DataDecoder.toByteArray(strPtr.first));
            var currentPosition = strPtr.second;
            return new Triple<String, Boolean, Integer>(dataDecoded, true, currentPosition);
        }
        return new Triple<String, Boolean, Integer>("Unicode decoding error", false, initPos);
    }

    /**
     * Lists of different sizes never match, so an 8-bit pattern never equals a 4-bit slice.
     */
    private static boolean bitsEqual(List<Byte> list1, List<Byte> list2)
    {
        if (list1.size() != list2.size())
            return false;
        for (int i = 0; i < list1.size(); i++)
        {
            // The int casts unbox, so elements are compared by value rather than by Byte object
            // identity.
            if ((int) list1.get(i) != (int) list2.get(i))
                return false;
        }
        return true;
    }

    static {

        // Bit patterns: A 0001, B 0010, C 0011, D 0100, E 0101, F 0110, G 0111, H 1000, I 1001, J
        // 11100001, K 11100010.
        modeLatchA = new ArrayList<Byte>();
        modeLatchA.add((byte) 0);
        modeLatchA.add((byte) 0);
        modeLatchA.add((byte) 0);
        modeLatchA.add((byte) 1);
        modeLatchB = new ArrayList<Byte>();
        modeLatchB.add((byte) 0);
        modeLatchB.add((byte) 0);
        modeLatchB.add((byte) 1);
        modeLatchB.add((byte) 0);
        modeLatchC = new ArrayList<Byte>();
        modeLatchC.add((byte) 0);
        modeLatchC.add((byte) 0);
        modeLatchC.add((byte) 1);
        modeLatchC.add((byte) 1);
        modeLatchD = new ArrayList<Byte>();
        modeLatchD.add((byte) 0);
        modeLatchD.add((byte) 1);
        modeLatchD.add((byte) 0);
        modeLatchD.add((byte) 0);
        modeLatchE = new ArrayList<Byte>();
        modeLatchE.add((byte) 0);
        modeLatchE.add((byte) 1);
        modeLatchE.add((byte) 0);
        modeLatchE.add((byte) 1);
        modeLatchF = new ArrayList<Byte>();
        modeLatchF.add((byte) 0);
        modeLatchF.add((byte) 1);
        modeLatchF.add((byte) 1);
        modeLatchF.add((byte) 0);
        modeLatchG = new ArrayList<Byte>();
        modeLatchG.add((byte) 0);
        modeLatchG.add((byte) 1);
        modeLatchG.add((byte) 1);
        modeLatchG.add((byte) 1);
        modeLatchH = new ArrayList<Byte>();
        modeLatchH.add((byte) 1);
        modeLatchH.add((byte) 0);
        modeLatchH.add((byte) 0);
        modeLatchH.add((byte) 0);
        modeLatchI = new ArrayList<Byte>();
        modeLatchI.add((byte) 1);
        modeLatchI.add((byte) 0);
        modeLatchI.add((byte) 0);
        modeLatchI.add((byte) 1);
        modeLatchJ = new ArrayList<Byte>();
        modeLatchJ.add((byte) 1);
        modeLatchJ.add((byte) 1);
        modeLatchJ.add((byte) 1);
        modeLatchJ.add((byte) 0);
        modeLatchJ.add((byte) 0);
        modeLatchJ.add((byte) 0);
        modeLatchJ.add((byte) 0);
        modeLatchJ.add((byte) 1);
        modeLatchK = new ArrayList<Byte>();
        modeLatchK.add((byte) 1);
        modeLatchK.add((byte) 1);
        modeLatchK.add((byte) 1);
        modeLatchK.add((byte) 0);
        modeLatchK.add((byte) 0);
        modeLatchK.add((byte) 0);
        modeLatchK.add((byte) 1);
        modeLatchK.add((byte) 0);
    }
}
