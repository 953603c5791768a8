package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;

import java.math.BigInteger;

/**
 * USPS Intelligent Mail: a 20-digit tracking code and a 0, 5, 9 or 11-digit routing code become
 * 65 bars. Bars are written as characters, A (ascender), D (descender), T (tracker) and '1' (full
 * bar), with '0' for the space between two bars.
 */
public class IntelligentMailEncoder extends BaseSymbology
{
    /**
     * For each bar, the character (value / 13, 0 = A) and bit (value % 13) that its descender and
     * its ascender show.
     */
    private static final int[] DESCENDERS = {
            93, 23, 129, 70, 113, 1, 31, 56, 81, 48, 76, 109, 127, 92, 45, 3, 82, 14, 101, 52, 80,
            115, 125, 32, 66, 25, 94, 73, 58, 43, 108, 102, 78, 6, 27, 74, 63, 122, 42, 7, 16, 88,
            111, 37, 8, 54, 75, 120, 83, 99, 65, 29, 90, 50, 112, 69, 18, 118, 107, 91, 59, 12, 35,
            86, 49
    };
    private static final int[] ASCENDERS = {
            55, 0, 34, 89, 40, 77, 21, 128, 114, 97, 17, 38, 2, 85, 61, 110, 33, 126, 67, 47, 4,
            13, 51, 98, 62, 87, 104, 124, 36, 5, 72, 22, 123, 60, 41, 116, 79, 95, 15, 26, 53, 44,
            121, 71, 103, 105, 39, 9, 30, 20, 57, 10, 119, 19, 100, 11, 28, 64, 84, 46, 96, 24,
            117, 68, 106
    };

    // The 13-bit characters: the 1287 with five bits set, then the 78 with two.
    private static final int[] CHARACTERS = new int[1365];

    static
    {
        fillCharacters(0, 1287, 5);
        fillCharacters(1287, 78, 2);
    }

    public IntelligentMailEncoder(BarcodeSettings options)
    {
        super(options);
    }

    /**
     * A value and its bit mirror take the next two places from the front; a value that is its own
     * mirror takes the next place from the back.
     */
    private static void fillCharacters(int start, int size, int bits)
    {
        int front = start;
        int back = start + size - 1;
        for (int value = 0; value < 0x2000; value++)
        {
            if (Integer.bitCount(value) != bits)
            {
                continue;
            }
            int mirror = Integer.reverse(value) >>> 19;
            if (mirror == value)
            {
                CHARACTERS[back--] = value;
            }
            else if (mirror > value)
            {
                CHARACTERS[front++] = value;
                CHARACTERS[front++] = mirror;
            }
        }
    }

    @Override
    public String encode(String codeText)
    {
        int length = codeText.length();
        if ((length != 20 && length != 25 && length != 29 && length != 31) || !codeText.matches("[0-9]+"))
        {
            throw new BarCodeException("OneCode codetext must be 20, 25, 29 or 31 digits.");
        }
        if (codeText.charAt(1) > '4')
        {
            throw new BarCodeException("The second digit of the OneCode tracking code must be 0 to 4.");
        }
        setCodeText(codeText);

        // The routing code adds its offset so that its length can be told from the value.
        String routing = codeText.substring(20);
        BigInteger value = routing.isEmpty() ? BigInteger.ZERO : new BigInteger(routing).add(BigInteger.ONE);
        if (routing.length() >= 9)
        {
            value = value.add(BigInteger.valueOf(100000));
        }
        if (routing.length() == 11)
        {
            value = value.add(BigInteger.valueOf(1000000000));
        }
        value = value.multiply(BigInteger.TEN).add(BigInteger.valueOf(codeText.charAt(0) - '0'));
        value = value.multiply(BigInteger.valueOf(5)).add(BigInteger.valueOf(codeText.charAt(1) - '0'));
        value = value.multiply(BigInteger.valueOf(1000000000000000000L)).add(new BigInteger(codeText.substring(2, 20)));

        byte[] raw = value.toByteArray();
        int[] bytes = new int[13];
        for (int i = 0; i < raw.length && i < 13; i++)
        {
            bytes[12 - i] = raw[raw.length - 1 - i] & 0xFF;
        }
        int frame = computeFrameChecksum(bytes);

        int[] codewords = new int[10];
        BigInteger[] parts = value.divideAndRemainder(BigInteger.valueOf(636));
        codewords[9] = parts[1].intValue() * 2;
        value = parts[0];
        for (int i = 8; i >= 0; i--)
        {
            parts = value.divideAndRemainder(BigInteger.valueOf(1365));
            codewords[i] = parts[1].intValue();
            value = parts[0];
        }
        if ((frame & 0x400) != 0)
        {
            codewords[0] += 659;
        }

        int[] characters = new int[10];
        for (int i = 0; i < 10; i++)
        {
            characters[i] = CHARACTERS[codewords[i]];
            if ((frame & (1 << i)) != 0)
            {
                characters[i] ^= 0x1FFF;
            }
        }

        StringBuilder bars = new StringBuilder();
        for (int i = 0; i < 65; i++)
        {
            boolean descender = (characters[DESCENDERS[i] / 13] & (1 << (DESCENDERS[i] % 13))) != 0;
            boolean ascender = (characters[ASCENDERS[i] / 13] & (1 << (ASCENDERS[i] % 13))) != 0;
            if (i > 0)
            {
                bars.append('0');
            }
            bars.append(descender ? (ascender ? '1' : 'D') : (ascender ? 'A' : 'T'));
        }
        return bars.toString();
    }

    /**
     * The 11-bit frame check sequence (CRC, generator 0xF35) of the 102-bit value held in 13
     * bytes, most significant first; the first byte's two high bits are left out.
     */
    public static int computeFrameChecksum(int[] bytes)
    {
        int frame = 0x7FF;
        int data = bytes[0] << 5;
        for (int bit = 2; bit < 8; bit++)
        {
            frame = step(frame, data);
            data <<= 1;
        }
        for (int i = 1; i < 13; i++)
        {
            data = bytes[i] << 3;
            for (int bit = 0; bit < 8; bit++)
            {
                frame = step(frame, data);
                data <<= 1;
            }
        }
        return frame;
    }

    private static int step(int frame, int data)
    {
        int next = ((frame ^ data) & 0x400) != 0 ? (frame << 1) ^ 0xF35 : frame << 1;
        return next & 0x7FF;
    }
}
