/*
 * Lays out a Micro QR symbol by overriding the hooks of EncodingParams. Those hooks append
 * error-correction bits to the data bits, draw the single finder pattern with its separators and
 * alternating edge modules, place masked data bits in a two-column zigzag, and write the 15-bit
 * format information. The edge-module and data-placement steps write a module only where the
 * reserved bitmap holds zero, so anything reserved earlier is kept. The penalty hook scores a
 * masked symbol by the dark modules in its last column and last row.
 */
package com.aspose.nodejs.barcode.internal.microqr2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoding2.BitUtils;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

class MicroQrSymbolBuilder extends EncodingParams
{
    @Override
    protected ObjectList<Byte> interleaveBlocks(EncodeOptions.VersionSpec block, ObjectList<Byte> data)
    {
        // Collects single bits: the input data bits followed by eight bits for each
        // error-correction codeword.
        ObjectList bitsResult = new ObjectList();
        // The input holds one bit per entry, so its length must be a multiple of 4. A length of 36
        // passes and 38 throws.
        if (data.size() % 4 != 0)
        {
            throw new BarCodeException("MicroQrEncodeRSModules data is not alignment to 4 bits");
        }

        int ecCount = block.eccPerBlock;
        int dataCount = block.group1Data;

        // Packs the data bits into 8-bit codewords so that error-correction words can be generated
        // over them.
        ObjectList<Byte> dataWords = BitUtils.toBytes(data.toArray(new Byte[0]), 8);
        byte[] ecWords = generateEcc(dataWords.toArray(new Byte[0]), ecCount);

        bitsResult.addRange(data);

        for (int i = 0; i < ecCount; i++)
        {
            // Masks to 0..255 so that a negative signed byte expands to its own eight bits.
            byte[] bits = BitUtils.toBitArray(ecWords[i] & 0xFF, 8);
            for (byte bit : bits)
            {
                bitsResult.add(Byte.valueOf(bit));
            }
        }

        return bitsResult;
    }

    @Override
    protected int terminatorLength(int version)
    {
        return MicroQrOptions.capacityTable[version];
    }

    @Override
    protected int calcPenalty(ByteBitmap bitmap)
    {
        int leftWrong = 0, topWrong = 0;
        // Counts dark modules in the column at x = width - 1 from y = 1, which skips the corner
        // module. The next loop counts the row at y = height - 1 the same way.
        for (int y = 1, x = bitmap.width - 1; y < bitmap.height; y++)
        {
            if ((bitmap.getValue(x, y) & 0xFF) > 0)
            {
                leftWrong++;
            }
        }
        for (int x = 1, y = bitmap.height - 1; x < bitmap.width; x++)
        {
            if ((bitmap.getValue(x, y) & 0xFF) > 0)
            {
                topWrong++;
            }
        }

        // Weights the smaller count by 16 and adds the larger. Counts of 3 and 5 give 3 * 16 + 5 =
        // 53, so more dark edge modules make the returned value smaller.
        int invalidCount = leftWrong <= topWrong ? leftWrong * 0x10 + topWrong : topWrong * 0x10 + leftWrong;
        return Integer.MAX_VALUE - invalidCount;
    }

    @Override
    protected void drawFormatAndVersion(EncodeOptions.VersionSpec block, int patternIndex, ByteBitmap mask, ByteBitmap reserved)
    {
        ObjectList<Byte> safeMessage = buildFormatCodeword(block.level, patternIndex, block.version);
        placeMessage(safeMessage, mask, reserved);
    }

    @Override
    protected void drawFixedPatterns(EncodeOptions.VersionSpec block, ByteBitmap mask, ByteBitmap reserved)
    {
        drawFinderPatterns(mask, reserved);
        drawEdgeModules(mask, reserved);
    }

    protected void drawFinderPatterns(ByteBitmap byteMask, ByteBitmap reserved)
    {
        // Draw top left finding pattern
        int w = byteMask.width;
        int h = EncodeOptions.FINDER_PATTERN[0].length;
        drawFinderPattern(0, 0, byteMask, reserved);
        drawSeparatorHorizontal(0, EncodeOptions.SEPARATOR_HORIZONTAL[0].length - 1, byteMask, reserved);
        drawSeparatorVertical(EncodeOptions.SEPARATOR_VERTICAL.length, 0, byteMask, reserved);
    }

    protected void drawEdgeModules(ByteBitmap byteMask, ByteBitmap reserved)
    {
        int dimension = byteMask.width;
        for (int i = 8 /*separator width */; i < dimension; i++)
        {
            // Alternates starting with value 1 at index 8, then 0 at index 9, and so on. Each
            // index is written along row 0 and along column 0, but only where the module is not
            // yet reserved.
            int value = (i + 1) % 2;
            if (0 == (reserved.getValue(i, 0) & 0xFF))
            {
                // setModule takes the row before the column, as the check above reads column i of
                // row 0.
                setModule(byteMask, reserved, value, 0, i);
            }

            if (0 == (reserved.getValue(0, i) & 0xFF))
            {
                setModule(byteMask, reserved, value, i, 0);
            }
        }
    }

    @Override
    protected void placeDataBits(ObjectList<Byte> codewords, int maskPattern, ByteBitmap byteMask, ByteBitmap reserved)
    {
        final int size = byteMask.width;
        int dataIndex = 0;

        // Starts at the bottom-right corner moving up (dir = -1). Each pass covers the column pair
        // x and x - 1, right column first.
        int dir = -1;
        int x = size - 1;
        int y = size - 1;
        // With a width of 11, x takes 10, 8, 6, 4 and 2, covering columns 10 down to 1. Column 0
        // is never visited.
        while (x > 1)
        {
            while (y >= 0 && y < size)
            {
                for (int i = 0; i < 2; i++)
                {
                    int xx = x - i;
                    if (0 == (reserved.getValue(xx, y) & 0xFF))
                    {
                        // Each unreserved module consumes the next bit, so bits are used strictly
                        // in zigzag order.
                        int b = codewords.get2(dataIndex++) & 0xFF;
                        // mask and set the block bit
                        setModule(byteMask, reserved, maskBit(maskPattern, b, xx, y), y, xx);
                    }
                }

                y += dir;
            }

            // Once y runs past the top or bottom, the direction flips and y steps back inside
            // before moving two columns left.
            dir = -dir;
            y += dir;
            x -= 2;
        }
    }

    protected void placeMessage(ObjectList<Byte> message, ByteBitmap safeStatic, ByteBitmap reservedMask)
    {
        int size = safeStatic.width;
        for (int i = 0; i < message.size(); i++)
        {
            // Reads bits from the end of the message, so the last bit goes to the first placement
            // entry.
            int value = (message.get2(message.size() - 1 - i) & 0xFF);

            int x = MicroQrOptions.dataPlacement[i][0];
            int y = MicroQrOptions.dataPlacement[i][1];

            // The placement table stores x then y, while setModule receives y then x.
            setModule(safeStatic, reservedMask, value, y, x);
        }
    }

    protected ObjectList<Byte> buildFormatCodeword(QRErrorLevel level, int patternIndex, int version)
    {
        ObjectList<Byte> result = new ObjectList<>();
        int formatIndex = computeFormatIndex(level, patternIndex, version);
        // Adds 10 BCH check bits with generator 0x537 to the 5-bit format index, giving a 15-bit
        // word with the index first.
        int coeff = encodeBch(formatIndex, 0x537);

        result.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(formatIndex, 5))));
        result.addEnumerable(SystemArray.toEnumerable(SystemArray.box(BitUtils.toBitArray(coeff, 10))));

        int[] marker = {1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 1};

        return applyPattern(result, marker);
    }

    protected int computeFormatIndex(QRErrorLevel level, int patternIndex, int version)
    {
        // The symbol number runs from 0 to 7 over version and error level. Version 1 ignores the
        // level.
        int symbolNum = 0;
        switch (version)
        {
            case 1:
                symbolNum = 0;
                break;

            case 2:
                if (level == QRErrorLevel.LEVEL_L)
                {
                    symbolNum = 1;
                }

                if (level == QRErrorLevel.LEVEL_M)
                {
                    symbolNum = 2;
                }

                break;

            case 3:
                if (level == QRErrorLevel.LEVEL_L)
                {
                    symbolNum = 3;
                }

                if (level == QRErrorLevel.LEVEL_M)
                {
                    symbolNum = 4;
                }

                break;

            case 4:
                if (level == QRErrorLevel.LEVEL_L)
                {
                    symbolNum = 5;
                }

                if (level == QRErrorLevel.LEVEL_M)
                {
                    symbolNum = 6;
                }

                if (level == QRErrorLevel.LEVEL_Q)
                {
                    symbolNum = 7;
                }

                break;

            default:
                throw new BarCodeException("Incorrect MicroQR version");
        }

        int maskNum = 0;
        // Accepts only mask patterns 1, 4, 6 and 7, numbered 0 to 3 in that order.
        switch (patternIndex)
        {
            case 1:
                maskNum = 0;
                break;
            case 4:
                maskNum = 1;
                break;
            case 6:
                maskNum = 2;
                break;
            case 7:
                maskNum = 3;
                break;
            default:
                throw new BarCodeException("Incorrect mask pattern for MicroQR");
        }

        // Version 3 at LEVEL_M gives symbol 4, and pattern 6 gives mask 2. The index is then 4 <<
        // 2 | 2 = 18, binary 10010.
        return (symbolNum << 2) | maskNum;
    }
}
