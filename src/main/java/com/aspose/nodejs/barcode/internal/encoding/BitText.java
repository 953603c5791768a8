/*
 * Turns integer lists and strings into text: a formatted integer list, or eight binary digits per
 * character.
 */
package com.aspose.nodejs.barcode.internal.encoding;

import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

/**
 * Provides bit text generating functionality.
 */
public class BitText {
    public static String fromIntegerList(IntList list) {
        return com.aspose.nodejs.barcode.internal.conversion.IntArrayFormatter.format(list.toArray(new Integer[0]));
    }

    /**
     * Writes the low byte of each character as 8 binary digits.
     */
    public static String toBitString(String str) {
        MutableStringBuilder sb = new MutableStringBuilder();
        for (int i = 0; i < str.length(); i++)
        	sb.append(StringUtil.padLeft(ObjectConverter.asString(str.charAt(i) & 0xff, 2), 8, '0'));
        return sb.toString();
    }
}
