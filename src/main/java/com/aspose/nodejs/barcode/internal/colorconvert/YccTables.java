/*
 * Builds four 256-entry tables once, when the class loads. They map a Cb or Cr byte to its share
 * of blue, green or red under the JPEG YCbCr conversion coefficients.
 */
package com.aspose.nodejs.barcode.internal.colorconvert;

public class YccTables 
{
    public static final int SHIFT = 13;
    private static final int ROUNDING = (1 << (YccTables.SHIFT - 1));

    public static int [] cbToBlue ;
    public static int [] cbToGreen;
    public static int [] crToGreen;
    public static int [] crToRed;
    
    static {
        YccTables.initTables();
    }
	
	private static int toFixed(double value)
    {
        // Scales by 2^13 and rounds, so toFixed(1.402) = (int)(11485.18 + 0.5) = 11485.
        return (int)((value) * (1L << YccTables.SHIFT) + 0.5);
    }

    private static void initTables()
    {
        YccTables.crToRed = new int[256];
        YccTables.cbToBlue = new int[256];
        YccTables.crToGreen = new int[256];
        YccTables.cbToGreen = new int[256];

        int i = 0;
        // Index i runs from 0 to 255 while x runs from -128 to 127, which centres chroma on 128.
        // For example, Cr 255 gives x 127, and (11485 × 127 + 4096) >> 13 = 178.
        for (int x = -128; i <= 255; x++, i++)
        {
            YccTables.crToRed[i] = (YccTables.toFixed(1.40200) * x + YccTables.ROUNDING) >> YccTables.SHIFT;
            YccTables.cbToBlue[i] = (YccTables.toFixed(1.77200) * x  + YccTables.ROUNDING) >> YccTables.SHIFT;
            // The green entries stay in fixed point so that a caller can add the Cb and Cr parts
            // and shift once.
            YccTables.crToGreen[i] = -YccTables.toFixed(0.71414) * x;
            YccTables.cbToGreen[i] = -YccTables.toFixed(0.34414) * x + YccTables.ROUNDING;
        }
    }
}
