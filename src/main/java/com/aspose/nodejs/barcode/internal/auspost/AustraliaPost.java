/*
 * Decodes an Australia Post 4-state bar string into a canonical text record. decode picks one of
 * two layouts from the string length and turns each three characters into a 6-bit value with
 * toValues. splitFields or splitFieldsWide then separate data symbols from check symbols, and
 * isValid rejects the code unless the recomputed check matches. Valid data is packed by packBits
 * or packBitsWide into one mixed-radix BigInteger, which toRecord or toRecordWide split into
 * fields. format renders those fields, with toText and toBarString turning the leftover postcode
 * number into characters, and the layout chosen by length must be kept through every stage.
 */
package com.aspose.nodejs.barcode.internal.auspost;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.auspostcodec.AusPostTables;
import com.aspose.nodejs.barcode.internal.auspostcodec.AusPostTables.AusPostRecord;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

import java.math.BigInteger;

/**
 *  Australia Post 4-state encoding
 *
 */
public class AustraliaPost
{
    // We will perform following steps for decoding :

    // 1. Transform string representation to array of integers
    // 2. Permute integers to data values and error correction tail
    // 3. Calculate error correction tail from data values and compare it with the read one
    // 4. Make a BigInteger from data values
    // 5. Parse BigInteger into record fields and format them

    ///
    /// Decode Australia post by characters array
    /// 
    /// <param name="isValid">Validity marker</param>
    /// <returns>Australia post string</returns>
    public static String decode(String chars, boolean[] isValid)
    {
        // If string length != required, leave

        int mode;

        // 66 characters give 22 values and select mode 0, and 78 characters give 26 values and
        // select mode 1. Mode 0 is paired with splitFieldsWide, packBits, computeNarrowCheck and
        // toRecordWide, and mode 1 with splitFields, packBitsWide, computeWideCheck and toRecord.
        // These pairings must be kept together when any of them changes.
        if (chars.length() == 66)
        {
            mode = 0;
        }
        else if (chars.length() == 78)
        {
            mode = 1;
        }
        else
        {
            // this wrong string is not valid
            isValid[0] = false;
            // isValid is an out-parameter array of at least one element, and the caller reads slot
            // 0 as the result flag.
            return null;
        }

        // Step 1 : transform string chars to values ints
        int[] values = toValues(chars);

        // Step 2 : permute values array with permutation table

        int[] missed = null, adjusted = null;

        if (mode == 1)
        {
            // Single-element arrays serve as out-parameters: the split methods allocate the
            // arrays, store them in slot 0, and the lines below copy them back.
            int[][] missedArray = {missed};
            int[][] adjustedArray = {adjusted};

            splitFields(values, missedArray, adjustedArray);

            missed = missedArray[0];
            adjusted = adjustedArray[0];
        } else {
            int[][] missedArray = {missed};
            int[][] adjustedArray = {adjusted};

            splitFieldsWide(values, missedArray, adjustedArray);

            missed = missedArray[0];
            adjusted = adjustedArray[0];
        }

        // Step 3 : if code has invalid tail, we should return immediately this code as invalid
        if (!isValid(missed, adjusted, mode))
        {
            // this code is not valid
            isValid[0] = false;
            return null;
        }
        // this code is valid since it has valid tail
        else
        {
            // isValid[0] is already true when toRecord or toRecordWide throws BarCodeException for
            // a non-zero reserved digit, so callers must treat that exception as a failure
            // whatever the flag says.
            isValid[0] = true;
            // Both packers expect the base-30 symbols first: 11 of them for mode 1 and 9 for mode
            // 0, which matches the loop bounds of packBitsWide and packBits.
            BigInteger codeText = mode == 1 ? packBitsWide(missed) : packBits(missed);

            AusPostRecord record = mode == 1 ? toRecord(codeText) : toRecordWide(codeText);

            return format(record, mode);
        }
    }

    /**
     * A -1 in either array stops the check before any tail is computed. Otherwise the tail is
     * recomputed from the data symbols alone and must match the read symbols in length and at
     * every position.
     */
    private static boolean isValid(int[] missed, int[] adjusted, int mode)
    {
        for (int num : missed)
        {
            if (num == -1)
            {
                return false;
            }
        }
        for (int num : adjusted)
        {
            if (num == -1)
            {
                return false;
            }
        }
        int[] tail = mode == 1 ? AusPostTables.computeWideCheck(missed) : AusPostTables.computeNarrowCheck(missed);
        if (adjusted.length != tail.length)
        {
            return false;
        }
        for (int i = 0; i < adjusted.length; i++)
        {
            if (adjusted[i] != tail[i])
            {
                return false;
            }
        }
        return true;
    }

    ///
    /// Format integer record to canonical string format ready to reverse encoding
    /// 
    private static String format(AusPostRecord record, int mode)
    {
        // Fields are written in the order format, version, service class, chain id, item id,
        // postcode. Version is written plus one, so the zero version required by toRecord and
        // toRecordWide appears as 1.
        MutableStringBuilder builder = new MutableStringBuilder();
        builder.append(IntFormatter.format(record.getFormat(), "D1"));
        builder.append(IntFormatter.format(record.getVersion() + 1, "D1"));
        builder.append(IntFormatter.format(record.getServiceClass(), "X1"));
        // The chain id format follows the record layout: mode 1 comes from toRecord, where chain
        // id is below 1000000, and mode 0 comes from toRecordWide, where it is below 100.
        builder.append(mode == 1 ? IntFormatter.format(record.getChainId(), "D6") : IntFormatter.format(record.getChainId(), "D2"));
        builder.append(IntFormatter.format(record.getItemId(), "D8"));
        builder.append(StringUtil.padRight(toText(record.getPostcode()), 9, ' '));
        String result = builder.toString();

        return result;
    }

    ///
    /// Create record from BigInteger code text
    /// 
    private static AusPostRecord toRecord(BigInteger codeText)
    {
        // Splits codeText as a mixed-radix number, starting from its least significant end:
        // version base 4, format base 5, service class base 15, chain id base 1000000 and item id
        // base 100000000, with whatever is left as the postcode. For example, 28 gives version 0
        // (28 mod 4), then 7 gives format 2, then 1 gives service class 1, which leaves chain id,
        // item id and postcode at 0.
        AusPostRecord record = new AusPostRecord();
        record.setVersion(codeText.mod(BigInteger.valueOf(4)).intValue());
        codeText = codeText.divide(BigInteger.valueOf(4));
        // Version is checked right after it is extracted, so a non-zero value throws before the
        // remaining fields are read.
        if (record.getVersion() != 0)
        {
            throw new BarCodeException("Incorrect codetext!");
        }

        record.setFormat(codeText.mod(BigInteger.valueOf(5)).intValue());
        codeText = codeText.divide(BigInteger.valueOf(5));
        record.setServiceClass(codeText.mod(BigInteger.valueOf(15)).intValue());
        codeText = codeText.divide(BigInteger.valueOf(15));
        record.setChainId(codeText.mod(BigInteger.valueOf(1000000)).intValue());
        codeText = codeText.divide(BigInteger.valueOf(1000000));
        record.setItemId(codeText.mod(BigInteger.valueOf(100000000)).intValue());
        codeText = codeText.divide(BigInteger.valueOf(100000000));
        record.setPostcode(codeText);
        return record;
    }

    ///
    /// Create record from BigInteger code text
    ///
    private static AusPostRecord toRecordWide(BigInteger codeText)
    {
        // Same steps as toRecord, except chain id is taken base 100, so more of the value is left
        // for item id and postcode.
        AusPostRecord record = new AusPostRecord();
        record.setVersion(codeText.mod(BigInteger.valueOf(4)).intValue());
        codeText = codeText.divide(BigInteger.valueOf(4));
        if (record.getVersion() != 0)
        {
            throw new BarCodeException("Incorrect codetext!");
        }

        record.setFormat(codeText.mod(BigInteger.valueOf(5)).intValue());
        codeText = codeText.divide(BigInteger.valueOf(5));
        record.setServiceClass(codeText.mod(BigInteger.valueOf(15)).intValue());
        codeText = codeText.divide(BigInteger.valueOf(15));
        record.setChainId(codeText.mod(BigInteger.valueOf(100)).intValue());
        codeText = codeText.divide(BigInteger.valueOf(100));
        record.setItemId(codeText.mod(BigInteger.valueOf(100000000)).intValue());
        codeText = codeText.divide(BigInteger.valueOf(100000000));
        record.setPostcode(codeText);
        return record;
    }

    ///
    /// Convert BigInteger to a symbol
    /// 
    private static String toText(BigInteger code)
    {
        // A code below 1 maps to a fixed string. Otherwise code minus one is placed into
        // consecutive ranges, each sized by an AusPostTables constant and tied to one pattern.
        // Each branch subtracts the sizes of all earlier ranges, so toBarString receives the
        // offset inside its own range. For example, a code of 1 plus range2F3N3L fails the first
        // test because it is not strictly below it, then lands at offset 0 of the second range
        // with pattern FFNNLLNL. The final branch has no upper limit, and toBarString keeps only
        // as much of the offset as its pattern can hold.
        if (code.compareTo(BigInteger.ONE) < 0)
        {
            return "XY11     ";
        }
        else if (code.subtract(BigInteger.ONE).compareTo((AusPostTables.range2F3N3L)) < 0)
        {
            return toBarString(code.subtract(BigInteger.ONE), "FNFNLLNL");
        }
        else if (code.subtract(BigInteger.ONE).subtract(AusPostTables.range2F3N3L).compareTo((AusPostTables.range2F3N3L)) < 0)
        {
            return toBarString(code.subtract(BigInteger.ONE).subtract(AusPostTables.range2F3N3L), "FFNNLLNL");
        }
        else if (code.subtract(BigInteger.ONE).subtract(AusPostTables.range2F3N3L).subtract(AusPostTables.range2F3N3L).compareTo(AusPostTables.range2F4N3L) < 0)
        {
            return toBarString(code.subtract(BigInteger.ONE).subtract(AusPostTables.range2F3N3L).subtract(AusPostTables.range2F3N3L), "FFNNNLLNL");
        }
        else if (code.subtract(BigInteger.ONE).subtract(AusPostTables.range2F3N3L).subtract(AusPostTables.range2F3N3L).subtract(AusPostTables.range2F4N3L).compareTo(AusPostTables.range3F3N3L) < 0)
        {
            return toBarString(code.subtract(BigInteger.ONE).subtract(AusPostTables.range2F3N3L).subtract(AusPostTables.range2F3N3L).subtract(AusPostTables.range2F4N3L), "FFNFNLLNL");
        }
        else if (code.subtract(BigInteger.ONE).subtract(AusPostTables.range2F3N3L).subtract(AusPostTables.range2F3N3L).subtract(AusPostTables.range2F4N3L).subtract(AusPostTables.range3F3N3L).compareTo(AusPostTables.range1F3N3L) < 0)
        {
            return toBarString(code.subtract(BigInteger.ONE).subtract(AusPostTables.range2F3N3L).subtract(AusPostTables.range2F3N3L).subtract(AusPostTables.range2F4N3L).subtract(AusPostTables.range3F3N3L), "FNNLLNLSS");
        }
        else
        {
            return toBarString(code.subtract(BigInteger.ONE).subtract(AusPostTables.range2F3N3L).subtract(AusPostTables.range2F3N3L).subtract(AusPostTables.range2F4N3L).subtract(AusPostTables.range3F3N3L).subtract(AusPostTables.range1F3N3L), "FNNNLLNL");
        }
    }

    ///
    /// Convert code value and liki to a symbol
    /// 
    private static String toBarString(BigInteger codeValue, String liki)
    {
        // Treats the pattern as a mixed-radix number in which each letter names an alphabet from
        // BarPatternTable.charsOf, and the last letter is the least significant digit. Each step
        // takes codeValue modulo that alphabet's length as the character index, divides by the
        // length, and prepends the character. The result therefore has one character per pattern
        // letter. An offset of 0 yields the first character of every alphabet, and any part of
        // codeValue beyond the product of the alphabet lengths is dropped.
        MutableStringBuilder result = new MutableStringBuilder();

        for (int i = liki.length() - 1; i >= 0; i--)
        {
            int index = codeValue.mod(BigInteger.valueOf(AusPostTables.BarPatternTable.charsOf(Character.valueOf(liki.charAt(i))).length())).intValue();
            codeValue = codeValue.divide(BigInteger.valueOf(AusPostTables.BarPatternTable.charsOf(liki.charAt(i)).length()));
            result.insert(0, CharUtils.charToString(AusPostTables.BarPatternTable.charsOf(Character.valueOf(liki.charAt(i))).charAt(index)));
        }

        return result.toString();
    }

    ///
    /// Pack array of numbers to integer of arbitrary precision
    /// 
    /// <param name="missedValues">array of numbers</param>
    private static BigInteger packBits(int[] missedValues)
    {
        // Builds the number from the most significant symbol first. Symbols 0 to 8 are base-30
        // digits and the rest are base-32 digits, matching splitFieldsWide, whose first nine
        // entries come from barValues30. For example, symbols 1 and 2 in the first two places give
        // 1 times 30 plus 2, which is 32, before later digits are shifted in.
        BigInteger number = BigInteger.valueOf(missedValues[0]);
        for (int i = 1; i <= 8; i++)
        {
            number = number.multiply(BigInteger.valueOf(30));
            number = number.add(BigInteger.valueOf(missedValues[i]));
        }
        for (int j = 9; j < missedValues.length; j++)
        {
            number = number.multiply(BigInteger.valueOf(32));
            number = number.add(BigInteger.valueOf(missedValues[j]));
        }
        return number;
    }

    ///
    /// Pack array of numbers to integer of arbitrary precision
    ///
    /// <param name="missedValues">array of numbers</param>
    private static BigInteger packBitsWide(int[] missedValues)
    {
        // Same as packBits, but symbols 0 to 10 are base 30, matching the eleven barValues30
        // lookups in splitFields.
        BigInteger number = BigInteger.valueOf(missedValues[0]);
        for (int i = 1; i <= 10; i++)
        {
            number = number.multiply(BigInteger.valueOf(30));
            number = number.add(BigInteger.valueOf(missedValues[i]));
        }
        for (int j = 11; j < missedValues.length; j++)
        {
            number = number.multiply(BigInteger.valueOf(32));
            number = number.add(BigInteger.valueOf(missedValues[j]));
        }
        return number;
    }

    ///
    /// Split input values to: 
    /// - missed form of code
    /// - corrected + adjusted form
    /// 
    private static void splitFields(int[] values, int[][] missed, int[][] adjusted)
    {
        // The index lists reorder the 26 values so that the 19 data symbols come first, in packing
        // order, and the 7 remaining positions form the check tail.
        int[] missedFields = new int[]
                {
                    values[2], values[5], values[7], values[8], values[13], values[14], values[15], values[16], values[21], values[22], values[23], values[0],
                    values[1], values[3], values[4], values[6], values[9], values[10], values[11]
                };
        int[] adjustedFields = new int[]
                {
                    values[12], values[17], values[18], values[19], values[20], values[24], values[25]
                };
        missed[0] = new int[19];
        for (int i = 0; i < 11; i++)
        {
            // The first 11 data symbols are looked up in barValues30 and the rest in barValues32.
            // isValid rejects any entry that ends up as -1.
            missed[0][i] = AusPostTables.barValues30.indexOf(missedFields[i]);
        }
        for (int i = 11; i < missedFields.length; i++)
        {
            missed[0][i] = AusPostTables.barValues32.indexOf(missedFields[i]);
        }

        adjusted[0] = new int[7];
        for (int i = 0; i < adjustedFields.length; i++)
        {
            adjusted[0][i] = AusPostTables.barValues32.indexOf(adjustedFields[i]);
        }
    }

    ///
    /// Split input values to: 
    /// - missed form of code
    /// - corrected + adjusted form
    ///
    private static void splitFieldsWide(int[] values, int[][] missed, int[][] adjusted)
    {
        // Same as splitFields but for 22 values: 16 data symbols, of which the first 9 are looked
        // up in barValues30, plus 6 check symbols.
        int[] missedFields = new int[]
                {
                    values[3], values[5], values[7], values[11], values[13], values[14], values[16], values[17], values[19], values[0],
                    values[1], values[2], values[4], values[6], values[8], values[9]
                };
        int[] adjustedFields = new int[]
                {
                    values[10], values[12], values[15], values[18], values[20], values[21]
                };
        missed[0] = new int[16];
        for (int i = 0; i < 9; i++)
        {
            missed[0][i] = AusPostTables.barValues30.indexOf(missedFields[i]);
        }
        for (int i = 9; i < missedFields.length; i++)
        {
            missed[0][i] = AusPostTables.barValues32.indexOf(missedFields[i]);
        }

        adjusted[0] = new int[6];
        for (int i = 0; i < adjustedFields.length; i++)
        {
            adjusted[0][i] = AusPostTables.barValues32.indexOf(adjustedFields[i]);
        }
    }
    ///
    /// Convert codetext to values, one per three characters
    /// 
    private static int[] toValues(String assescode)
    {
        // Reads one value per group of three characters. A trailing group shorter than three would
        // index past the end, and decode avoids that by accepting only 66 or 78 characters.
        int[] values = new int[assescode.length() / 3];
        for (int j = 0; j < assescode.length(); j += 3)
        {
            int index = j / 3;
            boolean invert = index % 2 != 0;

            values[index] = 0;
            // On even groups, A sets bits 5, 4 and 3 and D sets bits 2, 1 and 0, one bit per
            // character position; odd groups swap the two letters. F sets both bits and any other
            // character adds nothing. For example, ADF in an even group gives 32 + 2 + 9 = 43.
            for (int i = 0; i < 3; i++)
            {
                if (invert)
                {
                    switch (assescode.charAt(j + i))
                    {
                        case 'A':
                            values[index] += (0x4 >> i);
                            break;
                        case 'D':
                            values[index] += (0x20 >> i);
                            break;
                        case 'F':
                            values[index] += (0x24 >> i);
                            break;
                    }
                }
                else
                {
                    switch (assescode.charAt(j + i))
                    {
                        case 'A':
                            values[index] += (0x20 >> i);
                            break;
                        case 'D':
                            values[index] += (0x4 >> i);
                            break;
                        case 'F':
                            values[index] += (0x24 >> i);
                            break;
                    }
                }
            }
        }

        return values;
    }
}
