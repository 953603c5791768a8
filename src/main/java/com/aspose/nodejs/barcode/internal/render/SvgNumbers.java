/*
 * Turns numbers into XML number text for SVG output. Doubles are first rounded to three decimals,
 * ints are passed through, and floats first go through roundToEven.
 */
package com.aspose.nodejs.barcode.internal.render;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.xml.XmlConvert;

public class SvgNumbers
{
    public static String formatDouble(double value)
    {
        // For example, 1.23456 becomes 1.235 before it is formatted.
        final int PRECISION = 3;
        return XmlConvert.format(MathHelper.round(value, PRECISION));
    }

    public static String formatInt(int value)
    {
        return XmlConvert.format(value);
    }

    public static String formatFloat(float value)
    {
    	return XmlConvert.format(MathHelper.roundToEven(value));
    }
}
