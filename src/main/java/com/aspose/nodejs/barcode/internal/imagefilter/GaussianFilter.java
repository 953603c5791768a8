/*
 * Blurs an image with a square-weighted kernel whose products are looked up in tables instead of
 * multiplied. buildKernel fills weights, kernelSum and kernelTable from radius and runs again
 * whenever the radius changes. blur copies the image into channel arrays and runs a horizontal
 * pass into r, g, b and a. A vertical pass then reads either those results or the original
 * channels, and each result is written into a new bitmap of the same size. mode chooses which
 * passes run and is read on every call.
 */
package com.aspose.nodejs.barcode.internal.imagefilter;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.ImageBase;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Gaussian blur filter using precomputed weight tables.
 */
public class GaussianFilter
{
    private float radius;

    private int[][] kernelTable;

    private int kernelSum;

    /**
     * One of the BlurDirection constants, stored as a plain int and not checked.
     */
    private int mode;

    private int[] weights;


    /** 
     BlurDirection enumerator. Allows choosing the direction for blurring to be done.
    */
    public static final class BlurDirection extends EnumBase
    {
        /** 
         Fields for blurring in both horizontal and vertical direction.
        */
        public static final int BOTH = 0; //0x00000000

        /** 
         Field for blurring only in horizontal direction.
        */
        public static final int HORIZONTAL_ONLY = 1;

        /** 
         Field for blurring only in vertical direction.
        */
        public static final int VERTICAL_ONLY = 2;

        /**
         * Registers names for the three values with EnumBase; the filter itself only compares the
         * int constants.
         */
        static
        {
            EnumBase.register(new SimpleEnumInfo(BlurDirection.class, Integer.class)
            {
                {
                    addValue("Both",0L);
                    addValue("HorizontalOnly",1L);
                    addValue("VerticalOnly",2L);
                }
            });
        }

        private BlurDirection()
        { }
    }


    /** 
     Constructor for Gaussian blur filter.
     
     @param radius Radius is the number of pixels each pixel should effect on.
     @param mode BlurDirection.BOTH for blurring in both directions. BlurDirection.VERTICAL_ONLY for blurring in vertical direction only. BlurDirection.HORIZONTAL_ONLY for blurring in horizontal direction only.
    */
    public GaussianFilter(float radius, int mode)
    {
        this.radius = radius;
        this.mode = mode;
        buildKernel();
    }

    /** 
     BlurDirection both direction Constructor for Gausian blur filter.
     
     @param radius Radius is the number of pixels each pixel should effect on.
    */
    public GaussianFilter(int radius)
    {
        this((float)radius, BlurDirection.BOTH);
    }

    /** 
     1.0f both direction constructor.
    */
    public GaussianFilter()
    {
        this(1.0f, BlurDirection.BOTH);
    }

    /** 
     Create the convolution matrix first.
    */
    private void buildKernel()
    {
        // Example with radius 2: five taps; r = 1 sets indices 1 and 3 to (1+1)^2 = 4, r = 2 sets
        // indices 0 and 4 to 1, and the centre then gets 9, giving weights 1, 4, 9, 4, 1 and
        // kernelSum 19.
        kernelSum = 0;
        weights = new int[TypeUtil.castToInt32(radius * 2 + 1, 13)];
        kernelTable = new int[TypeUtil.castToInt32(radius * 2 + 1, 13)][256];

        for(int r = 1; r <= radius; r++)
        {
            weights[TypeUtil.castToInt32(radius - r, 13)] = weights[TypeUtil.castToInt32(radius + r, 13)] = (TypeUtil.castToInt32(radius - r, 13) + 1) * (TypeUtil.castToInt32(radius - r, 13) + 1);
            kernelSum += weights[TypeUtil.castToInt32(radius + r, 13)] + weights[TypeUtil.castToInt32(radius - r, 13)];

            // Row mk of kernelTable holds that tap's weight times each byte value 0..255, so the
            // blur loops look up a product by channel value instead of multiplying.
            for ( int v = 0; v < 256; v++)
            {
                kernelTable[TypeUtil.castToInt32(radius - r, 13)][v] = kernelTable[TypeUtil.castToInt32(radius + r, 13)][v] = weights[TypeUtil.castToInt32(radius + r, 13)] * v ;
            }
        }

        weights[TypeUtil.castToInt32(radius, 13)] = TypeUtil.castToInt32((radius + 1) * (radius + 1), 13);
        kernelSum += weights[TypeUtil.castToInt32(radius, 13)];
        for ( int v = 0; v < 256; v++)
        {
            kernelTable[TypeUtil.castToInt32(radius, 13)][v] = weights[TypeUtil.castToInt32(radius, 13)] * v ;
        }
    }


    /** 
     Gets the blur direction mode.
    */
    public final int getMode()
    {
        return mode;
    }

    /** 
     Sets the blur direction mode.
    */

    public final void setMode(int value)
    {
        mode = value;
    }


    /** 
     Returns the radius, (number of pixels each pixel effects on all around).
    */
    public final int getRadius()
    {
        return TypeUtil.castToInt32(radius, 13);
    }

    /** 
     Sets the radius, and recalculates constants (number of pixels each pixel effects on all around).
    */

    public final void setRadius(int radius)
    {
        // The tables depend only on radius, so setting it rebuilds them, while setMode needs no
        // rebuild.
        this.radius = radius;
        buildKernel();
    }


    public final Bitmap blur(ImageBase image)
    {
        // Both buffers lock their bitmaps as 32bpp ARGB; the finally blocks unlock them, dest only
        // after commit has copied the result into its memory.
        BitmapBuffer src = new BitmapBuffer(new Bitmap(image)) ;
        try
        {
            BitmapBuffer dest = new BitmapBuffer(new Bitmap(image.getWidth2(), image.getHeight2())) ;
            try
            {
                int[] ra = new int[src.getWidth() * src.getHeight()];
                int[] ga = new int[src.getWidth() * src.getHeight()];
                int[] ba = new int[src.getWidth() * src.getHeight()];
                int[] aa = new int[src.getWidth() * src.getHeight()];
                int[] r = new int[src.getWidth() * src.getHeight()];
                int[] g = new int[src.getWidth() * src.getHeight()];
                int[] b = new int[src.getWidth() * src.getHeight()];
                int[] a = new int[src.getWidth() * src.getHeight()];

                // fill in the data arrays
                for(int k = 0, cnt = 0; k < src.getWidth() * src.getHeight(); cnt++, k++)
                {
                    ra[k] = src.getBytes()[cnt] & 0xFF;
                    ga[k] = src.getBytes()[++cnt] & 0xFF;
                    ba[k] = src.getBytes()[++cnt] & 0xFF;
                    aa[k] = src.getBytes()[++cnt] & 0xFF;
                }

                int pixelIndex = 0;
                int pixel2Index = 0;


                // blur horizontally
                if(mode != BlurDirection.VERTICAL_ONLY)
                {
                    // Here y is the flat pixel index and rowOff is the index of its row's first
                    // pixel: with width 4, rowOff is 0 for y from 0 to 3 and becomes 4 once y
                    // passes 3.
                    for(int y = 0, rowOff = 0; y < src.getWidth() * src.getHeight(); rowOff += ((y + 1) % src.getWidth() == 0 ? src.getWidth() : 0), y++)
                    {
                        int tr = 0, tg = 0, tb = 0 , ta = 0 ;

                        //clamp the window to the current row
                        int toff = y - TypeUtil.castToInt32(radius, 13);
                        for(int mk = 0; mk < weights.length; toff++, mk++)
                        {
                            // Taps left of the row start or right of its end reuse the edge pixel,
                            // so every tap contributes and dividing by kernelSum stays a weighted
                            // average in 0..255.
                            int coff = toff < rowOff ? rowOff : (toff > rowOff + src.getWidth() - 1 ? rowOff + src.getWidth() - 1 : toff);
                            tr += kernelTable[mk][ra[coff]] ;
                            tg += kernelTable[mk][ga[coff]] ;
                            tb += kernelTable[mk][ba[coff]] ;
                            ta += kernelTable[mk][aa[coff]] ;
                        }

                        // store the pixel data
                        r[y] = tr / kernelSum;
                        g[y] = tg / kernelSum;
                        b[y] = tb / kernelSum;
                        a[y] = ta / kernelSum;
                        // With horizontal-only blurring, the result, including the blurred fourth
                        // byte, goes straight to dest and the vertical pass below is skipped.
                        if(mode == BlurDirection.HORIZONTAL_ONLY)
                        {
                            dest.getBytes()[pixelIndex] = (byte)((tr / kernelSum));
                            dest.getBytes()[++pixelIndex] = (byte)((tg / kernelSum));
                            dest.getBytes()[++pixelIndex] = (byte)((tb / kernelSum));
                            dest.getBytes()[++pixelIndex] = (byte)((ta / kernelSum));
                            pixelIndex++;
                        }
                    }
                }

                //blur vertically
                if(mode == BlurDirection.HORIZONTAL_ONLY)
                {
                    return dest.commit() ;
                }

                // x walks rows and y walks columns, so pixel2Index advances through dest in the
                // same row-major order as the source bytes.
                for(int x = 0; x < src.getHeight(); x++)
                {
                    int tr, tg, tb, ta, coff, roff, coff2;

                    //clamp the window to the first and last rows
                    int startRow = x - TypeUtil.castToInt32(radius, 13);
                    int startOff = startRow * src.getWidth() ;
                    for(int y = 0; y < src.getWidth(); y++)
                    {
                        tr = tg = tb = ta = 0;
                        roff = startOff + y;
                        // roff follows the column down one width per tap, and coff2 is the row of
                        // the current tap, used for clamping.
                        coff2 = startRow;
                        for(int mmk = 0; mmk < weights.length; mmk++, roff += src.getWidth())
                        {
                            if(mode == BlurDirection.VERTICAL_ONLY)
                            {
                                // Rows above the top clamp to index y in row 0, and rows below the
                                // bottom clamp to the same column in the last row: with width 4,
                                // height 3 and y 1, that is 12 - 3 = 9.
                                coff = coff2 < 0 ? y : (coff2 > src.getHeight() - 1 ? src.getHeight() * src.getWidth() - (src.getWidth() - y) : roff);
                                tr += kernelTable[mmk][ra[coff]] ;
                                tg += kernelTable[mmk][ga[coff]] ;
                                tb += kernelTable[mmk][ba[coff]] ;
                                ta += kernelTable[mmk][aa[coff]] ;
                            }
                            else
                            {
                                // In BOTH mode the vertical pass reads the horizontally blurred
                                // arrays, which makes the blur separable.
                                coff = coff2 < 0 ? y : (coff2 > src.getHeight() - 1 ? src.getHeight() * src.getWidth() - (src.getWidth() - y) : roff);
                                tr += kernelTable[mmk][r[coff]] ;
                                tg += kernelTable[mmk][g[coff]] ;
                                tb += kernelTable[mmk][b[coff]] ;
                                ta += kernelTable[mmk][a[coff]] ;
                            }
                            coff2++;
                        }


                        dest.getBytes()[pixel2Index] = (byte)((tr / kernelSum));
                        dest.getBytes()[++pixel2Index] = (byte)((tg / kernelSum));
                        dest.getBytes()[++pixel2Index] = (byte)((tb / kernelSum));
                        // The fourth byte of each pixel is set to 255 here rather than to the
                        // blurred value ta.
                        dest.getBytes()[++pixel2Index] = (byte)-1 ;
                        pixel2Index++;
                    }
                }

                return dest.commit() ;
            }
            finally
            {
                if (dest != null)
                {
                    dest.dispose();
                }

            }

        }
        finally
        {
            if (src != null)
            {
                src.dispose();
            }

        }

    }
}
