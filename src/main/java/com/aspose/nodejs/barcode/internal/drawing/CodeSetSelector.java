package com.aspose.nodejs.barcode.internal.drawing;

import java.util.List;

/**
 * The MaxiCode code sets of ISO/IEC 16023: five sets of 64 values, A (0) to E (4). A set
 * encodes its characters one codeword each; a character of another set takes a shift before it,
 * or a latch or lock-in when more follow. Nine digits or more go as a numeric shift (NS): six
 * codewords for nine digits. The position is a one-element array that the methods advance.
 */
public final class CodeSetSelector
{
    private static final int ECI = -2;
    private static final int PAD = -3;
    private static final int NS = -4;
    private static final int CONTROL = -5;
    private static final int NS_CODEWORD = 31;
    // 58 latches C, D or E to A; 63 latches to B (in set B, to A)
    private static final int LATCH_A = 58;
    private static final int LATCH_B = 63;
    private static final int SHIFT_FROM_AB = 59;
    private static final int NS_DIGITS = 9;

    private static final int[][] SETS = new int[5][];
    private static final int[][] VALUES = new int[5][256];

    static
    {
        SETS[0] = concat(range(13, 13), range('A', 'Z'), new int[] { ECI, 28, 29, 30, NS, ' ', PAD }, range('"', ':'),
                control(5));
        SETS[1] = concat(range('`', 'z'), new int[] { ECI, 28, 29, 30, NS, '{', PAD, '}', '~', 127, ';', '<', '=', '>',
                '?', '[', '\\', ']', '^', '_', ' ', ',', '.', '/', ':', '@', '!', '|', PAD, CONTROL, CONTROL, PAD },
                control(5));
        SETS[2] = concat(range(192, 218), new int[] { ECI, 28, 29, 30, NS }, range(219, 223),
                new int[] { 170, 172, 177, 178, 179, 181, 185, 186, 188, 189, 190 }, range(128, 137), control(1),
                new int[] { ' ' }, control(4));
        SETS[3] = concat(range(224, 250), new int[] { ECI, 28, 29, 30, NS }, range(251, 255),
                new int[] { 161, 168, 171, 175, 176, 180, 183, 184, 187, 191 }, range(138, 148), control(1),
                new int[] { ' ' }, control(4));
        SETS[4] = concat(range(0, 26), new int[] { ECI, PAD, PAD, 27, NS, 28, 29, 30, 31, 159, 160 },
                range(162, 167), new int[] { 169, 173, 174, 182 }, range(149, 158), control(1), new int[] { ' ' },
                control(4));
        for (int set = 0; set < 5; set++)
        {
            java.util.Arrays.fill(VALUES[set], -1);
            for (int value = 63; value >= 0; value--)
            {
                if (SETS[set][value] >= 0)
                {
                    VALUES[set][SETS[set][value]] = value;
                }
            }
        }
    }

    private CodeSetSelector()
    {
    }

    /**
     * Encodes from code set A at the position and returns the set to go on in: 0 for A at the end
     * of the text, 1 after a latch to B, 2 to 4 after a lock-in to C, D or E.
     */
    public static int selectInitial(String text, List<Integer> codewords, int[] position)
    {
        return encodeInSet(text, 0, codewords, position);
    }

    /**
     * Encodes from code set B at the position; returns 1 at the end of the text, 0 after a latch to
     * A, 2 to 4 after a lock-in.
     */
    public static int selectCodeSetB(String text, List<Integer> codewords, int[] position)
    {
        return encodeInSet(text, 1, codewords, position);
    }

    /**
     * Encodes in the locked-in set C, D or E. Returns false when the text ends in that set, true
     * after a latch or lock-in to another set, whose number is put in previousSet[0].
     */
    public static boolean tryShift(String text, int currentSet, List<Integer> codewords, int[] position,
            int[] previousSet)
    {
        int next = encodeInSet(text, currentSet, codewords, position);
        previousSet[0] = next;
        return next != currentSet;
    }

    /**
     * Whether every character of the text is one of code set A.
     */
    public static boolean isValid(String text)
    {
        for (int i = 0; i < text.length(); i++)
        {
            if (valueOf(0, text.charAt(i)) < 0)
            {
                return false;
            }
        }
        return true;
    }

    private static int encodeInSet(String text, int set, List<Integer> codewords, int[] position)
    {
        while (position[0] < text.length())
        {
            if (digitRun(text, position[0]) >= NS_DIGITS)
            {
                int value = Integer.parseInt(text.substring(position[0], position[0] + NS_DIGITS));
                codewords.add(NS_CODEWORD);
                for (int shift = 24; shift >= 0; shift -= 6)
                {
                    codewords.add(value >> shift & 0x3F);
                }
                position[0] += NS_DIGITS;
                continue;
            }
            char c = text.charAt(position[0]);
            if (valueOf(set, c) >= 0)
            {
                codewords.add(valueOf(set, c));
                position[0]++;
                continue;
            }
            int target = setOf(c);
            boolean run = position[0] + 1 < text.length() && valueOf(target, text.charAt(position[0] + 1)) >= 0
                    && valueOf(set, text.charAt(position[0] + 1)) < 0;
            if (target < 2)
            {
                if (run || set >= 2)
                {
                    codewords.add(set >= 2 && target == 0 ? LATCH_A : LATCH_B);
                    return target;
                }
                codewords.add(SHIFT_FROM_AB);
            }
            else
            {
                codewords.add(58 + target);
                if (run)
                {
                    codewords.add(58 + target);
                    return target;
                }
            }
            codewords.add(valueOf(target, c));
            position[0]++;
        }
        return set;
    }

    private static int setOf(char c)
    {
        for (int set = 0; set < 5; set++)
        {
            if (valueOf(set, c) >= 0)
            {
                return set;
            }
        }
        throw new IllegalArgumentException("The character " + (int) c + " is in no MaxiCode code set.");
    }

    private static int valueOf(int set, char c)
    {
        return c < 256 ? VALUES[set][c] : -1;
    }

    private static int digitRun(String text, int start)
    {
        int end = start;
        while (end < text.length() && end - start < NS_DIGITS && text.charAt(end) >= '0' && text.charAt(end) <= '9')
        {
            end++;
        }
        return end - start;
    }

    private static int[] range(int first, int last)
    {
        int[] values = new int[last - first + 1];
        for (int i = 0; i < values.length; i++)
        {
            values[i] = first + i;
        }
        return values;
    }

    private static int[] control(int count)
    {
        int[] values = new int[count];
        java.util.Arrays.fill(values, CONTROL);
        return values;
    }

    private static int[] concat(int[]... parts)
    {
        int length = 0;
        for (int[] part : parts)
        {
            length += part.length;
        }
        int[] values = new int[length];
        int offset = 0;
        for (int[] part : parts)
        {
            System.arraycopy(part, 0, values, offset, part.length);
            offset += part.length;
        }
        return values;
    }
}
