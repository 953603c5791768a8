package com.aspose.nodejs.barcode.internal.maxicode;

import java.nio.charset.Charset;

/**
 * Turns the corrected data codewords of a MaxiCode symbol (ISO/IEC 16023) into text. The input
 * holds the 10 primary data codewords followed by the secondary data codewords.
 */
class CodewordDecoder
{
    private static final char SHIFTA = '\uFFF0';
    private static final char SHIFTB = '\uFFF1';
    private static final char SHIFTC = '\uFFF2';
    private static final char SHIFTD = '\uFFF3';
    private static final char SHIFTE = '\uFFF4';
    private static final char TWOSHIFTA = '\uFFF5';
    private static final char THREESHIFTA = '\uFFF6';
    private static final char LATCHA = '\uFFF7';
    private static final char LATCHB = '\uFFF8';
    private static final char LOCK = '\uFFF9';
    private static final char ECI = '\uFFFA';
    private static final char NS = '\uFFFB';
    private static final char PAD = '\uFFFC';

    private static final char FS = '\u001C';
    private static final char GS = '\u001D';
    private static final char RS = '\u001E';

    // Code sets A to E, 64 values each.
    private static final String[] SETS = {
        "\rABCDEFGHIJKLMNOPQRSTUVWXYZ" + ECI + FS + GS + RS + NS + ' ' + PAD
            + "\"#$%&'()*+,-./0123456789:" + SHIFTB + SHIFTC + SHIFTD + SHIFTE + LATCHB,
        "`abcdefghijklmnopqrstuvwxyz" + ECI + FS + GS + RS + NS + '{' + PAD + "}~\u007F;<=>?[\\]^_ ,./:@!|" + PAD
            + TWOSHIFTA + THREESHIFTA + PAD + SHIFTA + SHIFTC + SHIFTD + SHIFTE + LATCHA,
        "\u00C0\u00C1\u00C2\u00C3\u00C4\u00C5\u00C6\u00C7\u00C8\u00C9\u00CA\u00CB\u00CC\u00CD\u00CE\u00CF\u00D0\u00D1\u00D2\u00D3\u00D4\u00D5\u00D6\u00D7\u00D8\u00D9\u00DA"
            + ECI + FS + GS + RS + NS
            + "\u00DB\u00DC\u00DD\u00DE\u00DF\u00AA\u00AC\u00B1\u00B2\u00B3\u00B5\u00B9\u00BA\u00BC\u00BD\u00BE\u0080\u0081\u0082\u0083\u0084\u0085\u0086\u0087\u0088\u0089"
            + LATCHA + ' ' + LOCK + SHIFTD + SHIFTE + LATCHB,
        "\u00E0\u00E1\u00E2\u00E3\u00E4\u00E5\u00E6\u00E7\u00E8\u00E9\u00EA\u00EB\u00EC\u00ED\u00EE\u00EF\u00F0\u00F1\u00F2\u00F3\u00F4\u00F5\u00F6\u00F7\u00F8\u00F9\u00FA"
            + ECI + FS + GS + RS + NS
            + "\u00FB\u00FC\u00FD\u00FE\u00FF\u00A1\u00A8\u00AB\u00AF\u00B0\u00B4\u00B7\u00B8\u00BB\u00BF\u008A\u008B\u008C\u008D\u008E\u008F\u0090\u0091\u0092\u0093\u0094"
            + LATCHA + ' ' + SHIFTC + LOCK + SHIFTE + LATCHB,
        "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000B\u000C\r\u000E\u000F\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001A"
            + ECI + PAD + PAD + '\u001B' + NS + FS + GS + RS
            + "\u001F\u009F\u00A0\u00A2\u00A3\u00A4\u00A5\u00A6\u00A7\u00A9\u00AD\u00AE\u00B6\u0095\u0096\u0097\u0098\u0099\u009A\u009B\u009C\u009D\u009E"
            + LATCHA + ' ' + SHIFTC + SHIFTD + LOCK + LATCHB
    };

    // Bit numbers (1-based, six a codeword, most significant first) of the structured carrier
    // message fields in the primary message of modes 2 and 3.
    private static final int[] COUNTRY_BITS = { 53, 54, 43, 44, 45, 46, 47, 48, 37, 38 };
    private static final int[] SERVICE_CLASS_BITS = { 55, 56, 57, 58, 59, 60, 49, 50, 51, 52 };
    private static final int[] POSTCODE_2_LENGTH_BITS = { 39, 40, 41, 42, 31, 32 };
    private static final int[] POSTCODE_2_BITS = { 33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24,
        13, 14, 15, 16, 17, 18, 7, 8, 9, 10, 11, 12, 1, 2 };
    private static final int[][] POSTCODE_3_BITS = { { 39, 40, 41, 42, 31, 32 }, { 33, 34, 35, 36, 25, 26 },
        { 27, 28, 29, 30, 19, 20 }, { 21, 22, 23, 24, 13, 14 }, { 15, 16, 17, 18, 7, 8 }, { 9, 10, 11, 12, 1, 2 } };

    private static final String ISO_15434_HEADER = "[)>" + RS + "01" + GS;

    public static MaxiCodeResult decode(byte[] bytes, int mode)
    {
        MaxiCodeResult result = new MaxiCodeResult();
        StringBuilder text = new StringBuilder();
        switch (mode)
        {
            case 2:
            case 3:
            {
                String postCode;
                if (mode == 2)
                {
                    int length = getInt(bytes, POSTCODE_2_LENGTH_BITS);
                    postCode = String.valueOf(getInt(bytes, POSTCODE_2_BITS));
                    if (length > 9)
                    {
                        return null;
                    }
                    while (postCode.length() < length)
                    {
                        postCode = "0" + postCode;
                    }
                }
                else
                {
                    StringBuilder sb = new StringBuilder();
                    for (int[] bits : POSTCODE_3_BITS)
                    {
                        sb.append(SETS[0].charAt(getInt(bytes, bits)));
                    }
                    postCode = sb.toString();
                    // Unused trailing places hold spaces.
                    int end = postCode.length();
                    while (end > 0 && postCode.charAt(end - 1) == ' ')
                    {
                        end--;
                    }
                    postCode = postCode.substring(0, end);
                }
                String country = pad3(getInt(bytes, COUNTRY_BITS));
                String service = pad3(getInt(bytes, SERVICE_CLASS_BITS));
                String message = getMessage(bytes, 10, bytes.length - 10, result);
                String carrier = postCode + GS + country + GS + service + GS;
                if (message.startsWith(ISO_15434_HEADER) && message.length() >= 9)
                {
                    text.append(message, 0, 9).append(carrier).append(message.substring(9));
                }
                else
                {
                    text.append(carrier).append(message);
                }
                break;
            }
            case 4:
            case 5:
            case 6:
                text.append(getMessage(bytes, 1, bytes.length - 1, result));
                break;
            default:
                return null;
        }
        result.text = text.toString();
        return result;
    }

    private static String pad3(int value)
    {
        String s = String.valueOf(value);
        while (s.length() < 3)
        {
            s = "0" + s;
        }
        return s;
    }

    private static int getBit(byte[] bytes, int bit)
    {
        bit--;
        return (bytes[bit / 6] & (1 << (5 - (bit % 6)))) == 0 ? 0 : 1;
    }

    private static int getInt(byte[] bytes, int[] bits)
    {
        int value = 0;
        for (int i = 0; i < bits.length; i++)
        {
            value += getBit(bytes, bits[i]) << (bits.length - i - 1);
        }
        return value;
    }

    /**
     * Reads the characters of codewords start..start+len-1. A structured append header (PAD then
     * the position codeword) at the start sets result.sequenceIndex to that codeword.
     */
    private static String getMessage(byte[] bytes, int start, int len, MaxiCodeResult result)
    {
        StringBuilder sb = new StringBuilder();
        StringBuilder segment = new StringBuilder();
        int eci = 3;
        int shift = -1;
        int set = 0;
        int lastset = 0;
        int end = start + len;
        if (len >= 2 && (bytes[start] & 0x3f) == 33 && (bytes[start + 1] & 0x3f) != 33)
        {
            result.sequenceIndex = bytes[start + 1] & 0x3f;
            start += 2;
        }
        for (int i = start; i < end; i++)
        {
            char c = SETS[set].charAt(bytes[i] & 0x3f);
            switch (c)
            {
                case LATCHA:
                    set = 0;
                    shift = -1;
                    break;
                case LATCHB:
                    set = 1;
                    shift = -1;
                    break;
                case SHIFTA:
                case SHIFTB:
                case SHIFTC:
                case SHIFTD:
                case SHIFTE:
                    lastset = set;
                    set = c - SHIFTA;
                    shift = 1;
                    break;
                case TWOSHIFTA:
                    lastset = set;
                    set = 0;
                    shift = 2;
                    break;
                case THREESHIFTA:
                    lastset = set;
                    set = 0;
                    shift = 3;
                    break;
                case NS:
                {
                    if (i + 5 >= end)
                    {
                        return flush(sb, segment, eci);
                    }
                    int nsval = ((bytes[++i] & 0x3f) << 24) + ((bytes[++i] & 0x3f) << 18) + ((bytes[++i] & 0x3f) << 12)
                        + ((bytes[++i] & 0x3f) << 6) + (bytes[++i] & 0x3f);
                    String digits = String.valueOf(nsval);
                    while (digits.length() < 9)
                    {
                        digits = "0" + digits;
                    }
                    segment.append(digits);
                    break;
                }
                case LOCK:
                    shift = -1;
                    break;
                case ECI:
                {
                    int first = (i + 1 < end) ? bytes[++i] & 0x3f : 0;
                    int value;
                    if ((first & 0x20) == 0)
                    {
                        value = first;
                    }
                    else if ((first & 0x10) == 0 && i + 1 < end)
                    {
                        value = ((first & 0x0f) << 6) | (bytes[++i] & 0x3f);
                    }
                    else if ((first & 0x08) == 0 && i + 2 < end)
                    {
                        value = ((first & 0x07) << 12) | ((bytes[++i] & 0x3f) << 6) | (bytes[++i] & 0x3f);
                    }
                    else if (i + 3 < end)
                    {
                        value = ((first & 0x03) << 18) | ((bytes[++i] & 0x3f) << 12) | ((bytes[++i] & 0x3f) << 6)
                            | (bytes[++i] & 0x3f);
                    }
                    else
                    {
                        return flush(sb, segment, eci);
                    }
                    flush(sb, segment, eci);
                    eci = value;
                    break;
                }
                case PAD:
                    break;
                default:
                    segment.append(c);
                    break;
            }
            if (shift-- == 0)
            {
                set = lastset;
            }
        }
        return flush(sb, segment, eci);
    }

    /**
     * Appends the pending characters to sb, reading them as bytes of the ECI's character set when
     * that is not the default ISO-8859-1.
     */
    private static String flush(StringBuilder sb, StringBuilder segment, int eci)
    {
        Charset charset = charsetOf(eci);
        if (charset == null)
        {
            sb.append(segment);
        }
        else
        {
            byte[] raw = new byte[segment.length()];
            for (int i = 0; i < raw.length; i++)
            {
                raw[i] = (byte)segment.charAt(i);
            }
            sb.append(new String(raw, charset));
        }
        segment.setLength(0);
        return sb.toString();
    }

    private static Charset charsetOf(int eci)
    {
        String name;
        if (eci >= 4 && eci <= 18 && eci != 14)
        {
            name = "ISO-8859-" + (eci - 2);
        }
        else if (eci == 20)
        {
            name = "Shift_JIS";
        }
        else if (eci >= 21 && eci <= 24)
        {
            name = "windows-125" + (eci == 24 ? 6 : eci - 21);
        }
        else if (eci == 25)
        {
            name = "UTF-16BE";
        }
        else if (eci == 26)
        {
            name = "UTF-8";
        }
        else if (eci == 28)
        {
            name = "Big5";
        }
        else if (eci == 29)
        {
            name = "GB18030";
        }
        else if (eci == 30)
        {
            name = "EUC-KR";
        }
        else
        {
            return null;
        }
        try
        {
            return Charset.forName(name);
        }
        catch (RuntimeException e)
        {
            return null;
        }
    }
}
