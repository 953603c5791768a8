package com.aspose.nodejs.barcode.internal.microqr2;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.db.DataTranscoder;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Represents utility class for FNC1 transcoding
 * @remarks
 * FNC1 : 3 kinds of FNC1 ; 
 * <FNC1> and <FNC1>( and <\FNC1> (escaped).
 */
public class Fnc1Utils {

    /// <summary>
    /// FNC1 symbol
    /// </summary>
    public static final String FNC1_MARKER       = "<FNC1>";
    /// <summary>
    /// FNC1 symbol started the second position
    /// </summary>
    public static final String FNC1_SECOND_MARKER = "<FNC1>(";
    /// <summary>
    /// Escaped FNC1 symbol with backslash
    /// </summary>
    public static final String ESCAPED_FNC1      = "<\\FNC1>";
    public static final int    NUMERIC_RUN_LENGTH = 3;

    /// <summary>
    /// Returns a value indicating whether string should be encoded as short (one byte) value
    /// </summary>
    /// <param name="value">The string to check.</param>
    /// <returns>true if a number from 0 to 99 or a single Latin letter</returns>
    protected static boolean isShortValue(String value) {
        // Numbers from 0 to 99 pass. If the conversion throws, only a single ASCII letter passes: "7"
        // and "b" pass, "100" and "ab" do not.
        try {
            int number = ObjectConverter.toInt32(value);
            if (0 <= number && 99 >= number) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            if (1 >= value.length() && value.length() > 0) {
                char c = value.charAt(0);
                return (
                        (c >= 'a' && c <= 'z')
                                ||
                                (c >= 'A' && c <= 'Z')
                );
            } else {
                return false;
            }
        }
    }

    /// <summary>
    /// Splits FNC1 placement for codetext encode mode
    /// </summary>
    /// <param name="text">The string to analyze</param>
    /// <returns>FNC1 chunks.</returns>
    /// <remarks>
    /// FNC1 : 3 kinds of FNC1 ; 
    /// <FNC1> and <FNC1>( and <\FNC1> (escaped).
    /// </remarks>    
    public static ObjectList<Chunk> parseFnc1Segments(String text) {
        ObjectList<Chunk> results = new ObjectList<Chunk>();

        // Empty text yields no chunks.
        int i = 0;
        while (i < text.length()) {

            // "<FNC1>(" begins with "<FNC1>", so both searches can match at one position. The <=
            // test below then picks the second-position form.
            int fnc1_index        = text.indexOf(FNC1_MARKER, i);            
            int fnc1_second_index = text.indexOf(FNC1_SECOND_MARKER, i);
            
            // The escaped "<\FNC1>" matches neither marker, so it stays inside plain text.
            if (fnc1_index < 0 && fnc1_second_index < 0) {
                String finalSegment = StringUtil.substringFrom(text, i);
                results.add(new Chunk(false, finalSegment));
                i = text.length();
                break;
            }

            if (fnc1_second_index <= fnc1_index && 0 <= fnc1_second_index) {
                int nextFnc1 = fnc1_second_index;
                // Text before the marker becomes a plain chunk; an empty gap adds nothing.
                if (0 < nextFnc1 - i) {
                    results.add(new Chunk(false, StringUtil.substring(text, i, nextFnc1 - i)));
                }
                
                i = i + (nextFnc1 - i) + FNC1_SECOND_MARKER.length();
                int searchIndex = -1;
                // The value runs to the first ')' after "<FNC1>(". Example: "A<FNC1>(12)B" gives
                // plain "A", FNC1 "12", plain "B".
                for (int j = i; j < text.length(); j++) {
                    if (')' == text.charAt(j)) {
                    	searchIndex = j;
                        break;
                    }
                }
                
                if (searchIndex < 0) {
                    throw new ArgumentException("FNC1 in second position doesn't have closing bracket");
                }
                String fnc1_value = StringUtil.substring(text, i, searchIndex - i);
                
                if(!isShortValue(fnc1_value)) {
                    throw new  ArgumentException("FNC1 in second position " + fnc1_value + " must have only one symbol or value, which is less 255.");
                }
                
                results.add(new Chunk(true, fnc1_value));

                i = searchIndex + 1;
            } else {
                // single FNC1
                int nextFnc1 = fnc1_index;
                if (0 < nextFnc1 - i) {
                    results.add(new Chunk(false, StringUtil.substring(text, i, nextFnc1 - i)));
                }
                i = i + (nextFnc1 - i);
                results.add(new Chunk(true, ""));
                i = i + FNC1_MARKER.length();
            }
        }

        return results;
    }

    /// <summary>
    /// Returns encode mode for the char
    /// </summary>
    /// <param name="ch">The char to check</param>
    /// <returns>Encode mode for the char.</returns>
    public static EncodeMode charMode(char ch) {
        // Order matters: digits first, then the alphanumeric table, then any char up to 0xFF as
        // Bytes. Kanji is tested only above 0xFF.
        if (DataTranscoder.isDigit(ch)) {
            return EncodeMode.Numeric;
        } else if (ch < EncodeOptions.ALPHANUMERIC_VALUES.length && 0 <= EncodeOptions.ALPHANUMERIC_VALUES[ch]) {
            return EncodeMode.AlphaNumeric;
        } else if (ch <= 0xFF) {
            return EncodeMode.Bytes;
        } else if (ShiftJisEncoder.isKanji(ch)) {
            return EncodeMode.Kanji;
        } else {
            return EncodeMode.Bytes;
        }
    }

    /// <summary>
    /// Returns bool value indicating can encode the char
    /// </summary>
    /// <param name="symbol">The symbol to check</param>
    /// <returns>True if can encode the symbol</returns>
    public static boolean canEncodeSymbol(String symbol) {
        // Mirrors charMode, but refuses multi-char symbols such as surrogate pairs, and chars
        // above 0xFF that are not Kanji.
        if (symbol.length() != 1) {
            return false;
        }
        char ch = symbol.charAt(0);
        if (DataTranscoder.isDigit(ch)) {
            return true;
        } else if (ch < EncodeOptions.ALPHANUMERIC_VALUES.length && 0 <= EncodeOptions.ALPHANUMERIC_VALUES[ch]) {
            return true;
        } else if (ch <= 0xFF) {
            return true;
        } else if (ShiftJisEncoder.isKanji(ch)) {
            return true;
        } else {
            return false;
        }
    }
}
