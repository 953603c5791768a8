/*
 * Reads a bit string of '0' and '1' characters from the start, one position cursor shared by all
 * readers. The leading method bits choose how the fixed fields are rebuilt as digit text, then
 * readData decodes the rest by switching among four character modes, each reader returning the
 * mode for the next character. The assembled text is handed to the GS1 parser and its first value
 * is returned.
 */
package com.aspose.nodejs.barcode.internal.encoding;

import com.aspose.nodejs.barcode.internal.gs1.Gs1Parser;

/**
 * Decodes the data bits of a GS1 composite 2D component (ISO/IEC 24723): the encodation method
 * ("0" general, "10" with AI 11/17 and AI 10, "11" with AI 90), then the general purpose
 * numeric, alphanumeric, ISO 646 and alpha fields, into "(AI)data" text.
 */
public class Pdf417Decoder {
    private static final char FNC1 = 0xcf;
    private static final char[] ALPHA_TABLE = {'B', 'D', 'H', 'I', 'J', 'K', 'L', 'N', 'P', 'Q', 'R', 'S', 'T', 'V', 'W', 'Z'};
    private static final String ISO_PUNCTUATION = "!\"%&'()*+,-./:;<=>?_ ";
    private static final String ALPHANUMERIC_PUNCTUATION = "*,-./";

    private static final int NUMERIC = 0;
    private static final int ALPHANUMERIC = 1;
    private static final int ISO646 = 2;
    private static final int ALPHA = 3;

    private final String bits;
    private int position;

    private Pdf417Decoder(String bits) {
        this.bits = bits;
    }

    public static String decodeSegments(String bits) {
        return new Pdf417Decoder(bits).decode();
    }

    private String decode() {
        StringBuilder raw = new StringBuilder();
        // A leading 0 bit selects method "0": the whole remainder is numeric data.
        if (read(1) == 0) {
            raw.append(readData(NUMERIC));
        } else if (read(1) == 0) {
            // Two set bits here mean no date field follows, so they are skipped.
            if (peek(2) == 3) {
                position += 2;
            } else {
                // The 16-bit date splits as year date/384, month date/32%12+1 and day date%32:
                // 1991 gives "05", "03", "07".
                int date = read(16);
                raw.append(read(1) == 0 ? "11" : "17");
                raw.append(twoDigits(date / 384)).append(twoDigits(date / 32 % 12 + 1)).append(twoDigits(date % 32));
            }
            String data = readData(NUMERIC);
            // Data that starts with FNC1 is kept as it is; otherwise "10" is put in front of it.
            raw.append(data.length() > 0 && data.charAt(0) == FNC1 ? data : "10" + data);
        } else {
            // Mode bits "0" give alphanumeric, "10" numeric and "11" alpha; the flag bits "0",
            // "10" and "11" give no AI, "21" and "8004".
            int mode = read(1) == 0 ? ALPHANUMERIC : read(1) == 1 ? ALPHA : NUMERIC;
            String flagged = read(1) == 0 ? "" : read(1) == 0 ? "21" : "8004";
            raw.append("90");
            int number = read(5);
            // The 5-bit value 31 escapes to a 10-bit number followed by a 5-bit letter from 'A';
            // other values use a 4-bit index into the letter table.
            if (number == 31) {
                number = read(10);
                appendNumber(raw, number);
                raw.append((char) ('A' + read(5)));
            } else {
                appendNumber(raw, number);
                raw.append(ALPHA_TABLE[read(4)]);
            }
            String data = readData(mode);
            int separator = data.indexOf(FNC1);
            // The flagged AI is inserted right after the first FNC1 in the data, and dropped when
            // there is none.
            if (flagged.length() > 0 && separator >= 0) {
                data = data.substring(0, separator + 1) + flagged + data.substring(separator + 1);
            }
            raw.append(data);
        }
        return Gs1Parser.parse(raw.toString(), new char[0]).first;
    }

    // Reads characters until the bits run out; latches change the mode, padding adds nothing.
    private String readData(int mode) {
        StringBuilder data = new StringBuilder();
        while (position < bits.length()) {
            int before = position;
            switch (mode) {
                case NUMERIC:
                    mode = readNumeric(data);
                    break;
                case ALPHANUMERIC:
                    mode = readAlphanumeric(data);
                    break;
                case ISO646:
                    mode = readIso646(data);
                    break;
                default:
                    mode = readAlpha(data);
                    break;
            }
            // Readers return without moving the cursor when too few bits remain for a character,
            // so this stops the loop on trailing bits.
            if (position == before) {
                break;
            }
        }
        return data.toString();
    }

    private int readNumeric(StringBuilder data) {
        // Fewer than four bits cannot hold a latch or a digit and are left unread.
        if (remaining() < 4) {
            return NUMERIC;
        }
        // Four zero bits latch to alphanumeric.
        if (peek(4) == 0) {
            position += 4;
            return ALPHANUMERIC;
        }
        // With four to six bits left, a single 4-bit digit is read (1000 gives '7') and the cursor
        // jumps to the end.
        if (remaining() < 7) {
            data.append((char) ('0' + read(4) - 1));
            position = bits.length();
            return NUMERIC;
        }
        // The 7-bit value less 8 holds two digits as value/11 and value%11, 10 meaning FNC1:
        // 0001100 gives 4, so "04".
        int value = read(7) - 8;
        appendDigit(data, value / 11);
        appendDigit(data, value % 11);
        return NUMERIC;
    }

    // What alphanumeric and ISO 646 share: the latch to numeric, the latch to the other of the two,
    // FNC1 and the digits. Returns the next mode, or -1 when the bits are none of these.
    private int readShared(StringBuilder data, int mode, int other) {
        if (remaining() < 3) {
            return mode;
        }
        // Three zero bits latch to numeric; 5-bit values 0 to 3 share that prefix and so never
        // reach the tests below.
        if (peek(3) == 0) {
            position += 3;
            return NUMERIC;
        }
        if (remaining() < 5) {
            return mode;
        }
        int value = peek(5);
        if (value == 4) {
            position += 5;
            return other;
        }
        if (value == 15) {
            position += 5;
            data.append(FNC1);
            return NUMERIC;
        }
        // Values 5 to 14 are the digits 0 to 9: 01000 (8) gives '3'.
        if (value < 15) {
            position += 5;
            data.append((char) ('0' + value - 5));
            return mode;
        }
        // Only 5-bit values from 16 up fall through, so the caller's longer codes always start
        // with a 1.
        return -1;
    }

    private int readAlphanumeric(StringBuilder data) {
        int next = readShared(data, ALPHANUMERIC, ISO646);
        if (next >= 0) {
            return next;
        }
        if (remaining() < 6) {
            return ALPHANUMERIC;
        }
        int value = read(6);
        // The first five bits are at least 16 here, so values run from 32, giving 'A' (32+33) to
        // 'Z' (57+33); 58 to 62 index the punctuation and 63 ends with a newline.
        if (value < 58) {
            data.append((char) (value + 33));
            return ALPHANUMERIC;
        }
        if (value < 63) {
            data.append(ALPHANUMERIC_PUNCTUATION.charAt(value - 58));
            return ALPHANUMERIC;
        }
        data.append('\n');
        return NUMERIC;
    }

    private int readIso646(StringBuilder data) {
        int next = readShared(data, ISO646, ALPHANUMERIC);
        if (next >= 0) {
            return next;
        }
        if (remaining() < 7) {
            return ISO646;
        }
        int value = peek(7);
        // Values start at 64 here: 64 to 89 map to 'A' to 'Z' and 90 to 115 to 'a' to 'z'.
        if (value < 116) {
            position += 7;
            data.append((char) (value < 90 ? value + 1 : value + 7));
            return ISO646;
        }
        if (remaining() < 8) {
            return ISO646;
        }
        // The 8-bit value less 232 indexes the 21 punctuation characters; larger values end with a
        // newline and back to numeric.
        value = read(8) - 232;
        if (value < ISO_PUNCTUATION.length()) {
            data.append(ISO_PUNCTUATION.charAt(value));
            return ISO646;
        }
        data.append('\n');
        return NUMERIC;
    }

    private int readAlpha(StringBuilder data) {
        if (remaining() < 5) {
            return ALPHA;
        }
        // Values 0 to 25 are letters and 31 is FNC1 with a latch to numeric; 26 to 30 take six
        // bits, and the 6-bit value less 4 gives '0' to '9'.
        int value = peek(5);
        if (value < 26) {
            position += 5;
            data.append((char) ('A' + value));
            return ALPHA;
        }
        if (value == 31) {
            position += 5;
            data.append(FNC1);
            return NUMERIC;
        }
        if (remaining() < 6) {
            return ALPHA;
        }
        data.append((char) (read(6) - 4));
        return ALPHA;
    }

    private static void appendDigit(StringBuilder data, int digit) {
        // Digit value 10 stands for FNC1 in numeric pairs.
        data.append(digit == 10 ? FNC1 : (char) ('0' + digit));
    }

    private static void appendNumber(StringBuilder raw, int number) {
        // A zero number adds no digits.
        if (number > 0) {
            raw.append(number);
        }
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private int remaining() {
        return bits.length() - position;
    }

    /**
     * Bits past the end count as 0, so reading near the end never fails; read still advances the
     * cursor by the full count.
     */
    private int peek(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = value * 2 + (position + i < bits.length() && bits.charAt(position + i) == '1' ? 1 : 0);
        }
        return value;
    }

    private int read(int count) {
        int value = peek(count);
        position += count;
        return value;
    }
}
