/*
 * Copies the pixels of a packed 4-bit image, two pixels per byte, into a target byte buffer, and
 * maps 24-bit RGB colors to 4-bit palette indices. copyPixels takes one of two paths. If the
 * region starts on an even column, it copies whole packed bytes row by row from the image's byte
 * buffer. Otherwise it walks every cell of the frame from createFrame and writes each raster
 * sample through writePixel. Color conversion runs toEncodedColor: it splits the RGB channels,
 * puts each into one of 13 levels with findLevel, and looks up the three levels in a static
 * 13×13×13 table. The region bounds and padding that drive both copy paths are inherited fields,
 * not declared here.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.scan2.NibbleCursor;
import com.aspose.nodejs.barcode.internal.scan2.RegionScanner;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

/**
 * Every table below is private, static and never written after initialisation, so all instances
 * share them. Only the copy and cursor methods use per-instance state.
 */
public class FourBitPixelEncoder extends PixelEncoder {
   /**
    * Lower bounds of the 13 levels for one 8-bit channel. Level 0 covers 0–63, each later level
    * covers a 16-wide band (64–79, 80–95, …), and level 12 covers 240–255. The list must stay
    * ascending, because findLevel returns at the first bound the value falls below.
    */
   private static final int[] levelThresholds= new int[]{0, 64, 80, 96, 112, 128, 144, 160, 176, 192, 208, 224, 240};
   /**
    * Rows of palette indices, one row per pair of red and green levels, each holding 13 entries
    * indexed by blue level. The unsuffixed rows serve red level 0; a row named widthsN_M serves
    * red level N and green level M. Every entry lies in 0–15, so any result fits in four bits.
    */
   private static final int[] widths0= new int[]{0, 4, 4, 4, 4, 4, 4, 4, 4, 12, 12, 12, 12};
   private static final int[] widths1= new int[]{2, 6, 6, 6, 6, 6, 6, 6, 6, 12, 12, 12, 12};
   private static final int[] widths2= new int[]{2, 6, 6, 6, 6, 6, 6, 6, 6, 6, 12, 12, 12};
   private static final int[] widths3= new int[]{2, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 12, 12};
   private static final int[] widths4= new int[]{2, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 12};
   private static final int[] widths5= new int[]{2, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 14};
   private static final int[] widths6= new int[]{2, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 14, 14};
   private static final int[] widths7= new int[]{2, 6, 6, 6, 6, 6, 6, 6, 6, 6, 14, 14, 14};
   private static final int[] widths8= new int[]{2, 6, 6, 6, 6, 6, 6, 6, 6, 14, 14, 14, 14};
   private static final int[] widths9= new int[]{10, 10, 6, 6, 6, 6, 6, 6, 14, 14, 14, 14, 14};
   private static final int[] widths10= new int[]{10, 10, 10, 6, 6, 6, 6, 14, 14, 14, 14, 14, 14};
   private static final int[] widths11= new int[]{10, 10, 10, 10, 6, 6, 14, 14, 14, 14, 14, 14, 14};
   private static final int[] widths12= new int[]{10, 10, 10, 10, 10, 14, 14, 14, 14, 14, 14, 14, 14};
   private static final int[] widths1_0= new int[]{1, 5, 5, 5, 5, 5, 5, 5, 5, 12, 12, 12, 12};
   private static final int[] widths1_1= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 12, 12, 12, 12};
   private static final int[] widths1_2= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 12, 12, 12};
   private static final int[] widths1_3= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 12, 12};
   private static final int[] widths1_4= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 12};
   private static final int[] widths1_5= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 14};
   private static final int[] widths1_6= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 14, 14};
   private static final int[] widths1_7= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 14, 14, 14};
   private static final int[] widths1_8= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 14, 14, 14, 14};
   private static final int[] widths1_9= new int[]{10, 10, 7, 7, 7, 7, 7, 7, 14, 14, 14, 14, 14};
   private static final int[] widths1_10= new int[]{10, 10, 10, 7, 7, 7, 7, 14, 14, 14, 14, 14, 14};
   private static final int[] widths1_11= new int[]{10, 10, 10, 10, 7, 7, 14, 14, 14, 14, 14, 14, 14};
   private static final int[] widths1_12= new int[]{10, 10, 10, 10, 10, 14, 14, 14, 14, 14, 14, 14, 14};
   private static final int[] widths2_0= new int[]{1, 5, 5, 5, 5, 5, 5, 5, 5, 5, 12, 12, 12};
   private static final int[] widths2_1= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 12, 12, 12};
   private static final int[] widths2_2= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 12, 12};
   private static final int[] widths2_3= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 12};
   private static final int[] widths2_4= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7};
   private static final int[] widths2_5= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7};
   private static final int[] widths2_6= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8};
   private static final int[] widths2_7= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 14};
   private static final int[] widths2_8= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 14, 14};
   private static final int[] widths2_9= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 8, 14, 14, 14};
   private static final int[] widths2_10= new int[]{10, 10, 7, 7, 7, 7, 7, 7, 8, 14, 14, 14, 14};
   private static final int[] widths2_11= new int[]{10, 10, 10, 7, 7, 7, 7, 8, 14, 14, 14, 14, 14};
   private static final int[] widths2_12= new int[]{10, 10, 10, 10, 7, 7, 8, 14, 14, 14, 14, 14, 14};
   private static final int[] widths3_0= new int[]{1, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 12, 12};
   private static final int[] widths3_1= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 12, 12};
   private static final int[] widths3_2= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 12};
   private static final int[] widths3_3= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7};
   private static final int[] widths3_4= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7};
   private static final int[] widths3_5= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8};
   private static final int[] widths3_6= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8};
   private static final int[] widths3_7= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8};
   private static final int[] widths3_8= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8};
   private static final int[] widths3_9= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8};
   private static final int[] widths3_10= new int[]{3, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 14};
   private static final int[] widths3_11= new int[]{10, 10, 7, 7, 7, 7, 8, 8, 8, 8, 8, 14, 14};
   private static final int[] widths3_12= new int[]{10, 10, 10, 7, 7, 8, 8, 8, 8, 8, 14, 14, 14};
   private static final int[] widths4_0= new int[]{1, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 12};
   private static final int[] widths4_1= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 12};
   private static final int[] widths4_2= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7};
   private static final int[] widths4_3= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7};
   private static final int[] widths4_4= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8};
   private static final int[] widths4_5= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8};
   private static final int[] widths4_6= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8};
   private static final int[] widths4_7= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8};
   private static final int[] widths4_8= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8};
   private static final int[] widths4_9= new int[]{3, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8};
   private static final int[] widths4_10= new int[]{3, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths4_11= new int[]{3, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths4_12= new int[]{10, 10, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths5_0= new int[]{1, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 13};
   private static final int[] widths5_1= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 13};
   private static final int[] widths5_2= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7};
   private static final int[] widths5_3= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8};
   private static final int[] widths5_4= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8};
   private static final int[] widths5_5= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8};
   private static final int[] widths5_6= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8};
   private static final int[] widths5_7= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8};
   private static final int[] widths5_8= new int[]{3, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8};
   private static final int[] widths5_9= new int[]{3, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths5_10= new int[]{3, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths5_11= new int[]{3, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths5_12= new int[]{11, 11, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths6_0= new int[]{1, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 13, 13};
   private static final int[] widths6_1= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 13, 13};
   private static final int[] widths6_2= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8};
   private static final int[] widths6_3= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8};
   private static final int[] widths6_4= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8};
   private static final int[] widths6_5= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8};
   private static final int[] widths6_6= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8};
   private static final int[] widths6_7= new int[]{3, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8};
   private static final int[] widths6_8= new int[]{3, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths6_9= new int[]{3, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths6_10= new int[]{3, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths6_11= new int[]{11, 11, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths6_12= new int[]{11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths7_0= new int[]{1, 5, 5, 5, 5, 5, 5, 5, 5, 5, 13, 13, 13};
   private static final int[] widths7_1= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 13, 13, 13};
   private static final int[] widths7_2= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 13};
   private static final int[] widths7_3= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8};
   private static final int[] widths7_4= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8};
   private static final int[] widths7_5= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8};
   private static final int[] widths7_6= new int[]{3, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8};
   private static final int[] widths7_7= new int[]{3, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths7_8= new int[]{3, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths7_9= new int[]{3, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths7_10= new int[]{11, 11, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths7_11= new int[]{11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths7_12= new int[]{11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 15};
   private static final int[] widths8_0= new int[]{1, 5, 5, 5, 5, 5, 5, 5, 5, 13, 13, 13, 13};
   private static final int[] widths8_1= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 13, 13, 13, 13};
   private static final int[] widths8_2= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 13, 13};
   private static final int[] widths8_3= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8};
   private static final int[] widths8_4= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8};
   private static final int[] widths8_5= new int[]{3, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8};
   private static final int[] widths8_6= new int[]{3, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths8_7= new int[]{3, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths8_8= new int[]{3, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths8_9= new int[]{11, 11, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths8_10= new int[]{11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths8_11= new int[]{11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 15};
   private static final int[] widths8_12= new int[]{11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 15, 15};
   private static final int[] widths9_0= new int[]{9, 9, 5, 5, 5, 5, 5, 5, 13, 13, 13, 13, 13};
   private static final int[] widths9_1= new int[]{9, 9, 7, 7, 7, 7, 7, 7, 13, 13, 13, 13, 13};
   private static final int[] widths9_2= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 7, 8, 13, 13, 13};
   private static final int[] widths9_3= new int[]{3, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8};
   private static final int[] widths9_4= new int[]{3, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8};
   private static final int[] widths9_5= new int[]{3, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths9_6= new int[]{3, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths9_7= new int[]{3, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths9_8= new int[]{11, 11, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths9_9= new int[]{11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths9_10= new int[]{11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 15};
   private static final int[] widths9_11= new int[]{11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 15, 15};
   private static final int[] widths9_12= new int[]{11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 15, 15, 15};
   private static final int[] widths10_0= new int[]{9, 9, 9, 5, 5, 5, 5, 13, 13, 13, 13, 13, 13};
   private static final int[] widths10_1= new int[]{9, 9, 9, 7, 7, 7, 7, 13, 13, 13, 13, 13, 13};
   private static final int[] widths10_2= new int[]{9, 9, 7, 7, 7, 7, 7, 7, 8, 13, 13, 13, 13};
   private static final int[] widths10_3= new int[]{3, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 13};
   private static final int[] widths10_4= new int[]{3, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths10_5= new int[]{3, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths10_6= new int[]{3, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths10_7= new int[]{11, 11, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths10_8= new int[]{11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths10_9= new int[]{11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 15};
   private static final int[] widths10_10= new int[]{11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 15, 15};
   private static final int[] widths10_11= new int[]{11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 15, 15, 15};
   private static final int[] widths10_12= new int[]{11, 11, 11, 11, 8, 8, 8, 8, 8, 15, 15, 15, 15};
   private static final int[] widths11_0= new int[]{9, 9, 9, 9, 5, 5, 13, 13, 13, 13, 13, 13, 13};
   private static final int[] widths11_1= new int[]{9, 9, 9, 9, 7, 7, 13, 13, 13, 13, 13, 13, 13};
   private static final int[] widths11_2= new int[]{9, 9, 9, 7, 7, 7, 7, 8, 13, 13, 13, 13, 13};
   private static final int[] widths11_3= new int[]{9, 9, 7, 7, 7, 7, 8, 8, 8, 8, 8, 13, 13};
   private static final int[] widths11_4= new int[]{3, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths11_5= new int[]{3, 7, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths11_6= new int[]{11, 11, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths11_7= new int[]{11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths11_8= new int[]{11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 15};
   private static final int[] widths11_9= new int[]{11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 15, 15};
   private static final int[] widths11_10= new int[]{11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 15, 15, 15};
   private static final int[] widths11_11= new int[]{11, 11, 11, 11, 8, 8, 8, 8, 8, 15, 15, 15, 15};
   private static final int[] widths11_12= new int[]{11, 11, 11, 11, 8, 8, 8, 8, 15, 15, 15, 15, 15};
   private static final int[] widths12_0= new int[]{9, 9, 9, 9, 9, 13, 13, 13, 13, 13, 13, 13, 13};
   private static final int[] widths12_1= new int[]{9, 9, 9, 9, 9, 13, 13, 13, 13, 13, 13, 13, 13};
   private static final int[] widths12_2= new int[]{9, 9, 9, 9, 7, 7, 8, 13, 13, 13, 13, 13, 13};
   private static final int[] widths12_3= new int[]{9, 9, 9, 7, 7, 8, 8, 8, 8, 8, 13, 13, 13};
   private static final int[] widths12_4= new int[]{9, 9, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths12_5= new int[]{11, 11, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths12_6= new int[]{11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8};
   private static final int[] widths12_7= new int[]{11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 8, 15};
   private static final int[] widths12_8= new int[]{11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 8, 15, 15};
   private static final int[] widths12_9= new int[]{11, 11, 11, 8, 8, 8, 8, 8, 8, 8, 15, 15, 15};
   private static final int[] widths12_10= new int[]{11, 11, 11, 11, 8, 8, 8, 8, 8, 15, 15, 15, 15};
   private static final int[] widths12_11= new int[]{11, 11, 11, 11, 8, 8, 8, 8, 15, 15, 15, 15, 15};
   private static final int[] widths12_12= new int[]{11, 11, 11, 11, 8, 8, 8, 15, 15, 15, 15, 15, 15};
   /**
    * Red level 0 rows, ordered so the green level is the array index. Every group below follows
    * the same pattern and must keep exactly 13 rows of 13 entries, because findLevel can return
    * any level from 0 to 12 and toPaletteIndex checks no bounds.
    */
   private static final int[][] widthTableGroup0= new int[][]{widths0,
         widths1,
         widths2,
         widths3,
         widths4,
         widths5,
         widths6,
         widths7,
         widths8,
         widths9,
         widths10,
         widths11,
         widths12};
   /**
    * Red level 1, covering red values 64–79.
    */
   private static final int[][] widthTableGroup1= new int[][]{widths1_0,
         widths1_1,
         widths1_2,
         widths1_3,
         widths1_4,
         widths1_5,
         widths1_6,
         widths1_7,
         widths1_8,
         widths1_9,
         widths1_10,
         widths1_11,
         widths1_12};
   /**
    * Red level 2, covering red values 80–95.
    */
   private static final int[][] widthTableGroup2= new int[][]{widths2_0,
         widths2_1,
         widths2_2,
         widths2_3,
         widths2_4,
         widths2_5,
         widths2_6,
         widths2_7,
         widths2_8,
         widths2_9,
         widths2_10,
         widths2_11,
         widths2_12};
   /**
    * Red level 3, covering red values 96–111.
    */
   private static final int[][] widthTableGroup3= new int[][]{widths3_0,
         widths3_1,
         widths3_2,
         widths3_3,
         widths3_4,
         widths3_5,
         widths3_6,
         widths3_7,
         widths3_8,
         widths3_9,
         widths3_10,
         widths3_11,
         widths3_12};
   /**
    * Red level 4, covering red values 112–127.
    */
   private static final int[][] widthTableGroup4= new int[][]{widths4_0,
         widths4_1,
         widths4_2,
         widths4_3,
         widths4_4,
         widths4_5,
         widths4_6,
         widths4_7,
         widths4_8,
         widths4_9,
         widths4_10,
         widths4_11,
         widths4_12};
   /**
    * Red level 5, covering red values 128–143.
    */
   private static final int[][] widthTableGroup5= new int[][]{widths5_0,
         widths5_1,
         widths5_2,
         widths5_3,
         widths5_4,
         widths5_5,
         widths5_6,
         widths5_7,
         widths5_8,
         widths5_9,
         widths5_10,
         widths5_11,
         widths5_12};
   /**
    * Red level 6, covering red values 144–159.
    */
   private static final int[][] widthTableGroup6= new int[][]{widths6_0,
         widths6_1,
         widths6_2,
         widths6_3,
         widths6_4,
         widths6_5,
         widths6_6,
         widths6_7,
         widths6_8,
         widths6_9,
         widths6_10,
         widths6_11,
         widths6_12};
   /**
    * Red level 7, covering red values 160–175.
    */
   private static final int[][] widthTableGroup7= new int[][]{widths7_0,
         widths7_1,
         widths7_2,
         widths7_3,
         widths7_4,
         widths7_5,
         widths7_6,
         widths7_7,
         widths7_8,
         widths7_9,
         widths7_10,
         widths7_11,
         widths7_12};
   /**
    * Red level 8, covering red values 176–191.
    */
   private static final int[][] widthTableGroup8= new int[][]{widths8_0,
         widths8_1,
         widths8_2,
         widths8_3,
         widths8_4,
         widths8_5,
         widths8_6,
         widths8_7,
         widths8_8,
         widths8_9,
         widths8_10,
         widths8_11,
         widths8_12};
   /**
    * Red level 9, covering red values 192–207.
    */
   private static final int[][] widthTableGroup9= new int[][]{widths9_0,
         widths9_1,
         widths9_2,
         widths9_3,
         widths9_4,
         widths9_5,
         widths9_6,
         widths9_7,
         widths9_8,
         widths9_9,
         widths9_10,
         widths9_11,
         widths9_12};
   /**
    * Red level 10, covering red values 208–223.
    */
   private static final int[][] widthTableGroup10= new int[][]{widths10_0,
         widths10_1,
         widths10_2,
         widths10_3,
         widths10_4,
         widths10_5,
         widths10_6,
         widths10_7,
         widths10_8,
         widths10_9,
         widths10_10,
         widths10_11,
         widths10_12};
   /**
    * Red level 11, covering red values 224–239.
    */
   private static final int[][] widthTableGroup11= new int[][]{widths11_0,
         widths11_1,
         widths11_2,
         widths11_3,
         widths11_4,
         widths11_5,
         widths11_6,
         widths11_7,
         widths11_8,
         widths11_9,
         widths11_10,
         widths11_11,
         widths11_12};
   /**
    * Red level 12, covering red values 240–255.
    */
   private static final int[][] widthTableGroup12= new int[][]{widths12_0,
         widths12_1,
         widths12_2,
         widths12_3,
         widths12_4,
         widths12_5,
         widths12_6,
         widths12_7,
         widths12_8,
         widths12_9,
         widths12_10,
         widths12_11,
         widths12_12};
   // Indexed by the quantized red, green and blue levels; yields a 4-bit palette index.
   private static final int[][][] widthTableGroups= new int[][][]{widthTableGroup0,
         widthTableGroup1,
         widthTableGroup2,
         widthTableGroup3,
         widthTableGroup4,
         widthTableGroup5,
         widthTableGroup6,
         widthTableGroup7,
         widthTableGroup8,
         widthTableGroup9,
         widthTableGroup10,
         widthTableGroup11,
         widthTableGroup12};

   /**
    * Holds no state of its own. The bitmap and locked region go to PixelEncoder, and the region
    * bounds and padding used below are read from inherited fields.
    */
   public FourBitPixelEncoder(Bitmap bitmap, LockRegion region) {
      super(bitmap, region);
   }

   /**
    * Fills target with the region's 4-bit pixels. An even startX means the region's first pixel is
    * the first of the two pixels in a source byte, so source bytes line up with target bytes and
    * can be copied in bulk. For example, startX 4 begins at byte 2 of each source row.
    */
   @Override
   protected void copyPixels(byte[] target) {
      if (this.startX % 2 == 0) {
         this.copyRowsPacked(target, this.startX, this.startY, this.width, this.height);
      } else {
         // An odd start column splits bytes between pixels, so copy pixel by pixel.
         final WritableRaster raster = this.getRaster2();
         // For each visited cell this reads band 0 of the raster at image coordinates (x, y). The
         // cell coordinates go unused here, and the cursor passed in decides where the value lands
         // in target.
         this.createFrame(target).forEachCell(new RegionScanner.RegionVisitor() {
            @Override
            public void visit(int cellX, int cellY, int x, int y, ByteCursor cursor) {
               int sample = raster.getSample(x, y, 0);
               // The raw raster sample goes to writePixel as it is, without passing through
               // toEncodedColor.
               FourBitPixelEncoder.this.writePixel(sample, cursor);
            }
         });
      }

   }

   /**
    * Copies regionHeight rows of packed bytes from the image's byte buffer into target, starting
    * at target index 0. It relies on x being even, which copyPixels ensures, so x / 2 is the exact
    * byte of the first pixel. The cast throws ClassCastException if the buffer is not a
    * DataBufferByte.
    */
   private void copyRowsPacked(byte[] target, int x, int y, int regionWidth, int regionHeight) {
      byte[] source = ((DataBufferByte)this.getDataBuffer2()).getData();
      // Source rows hold two pixels per byte and round up to whole bytes. For example, an image 7
      // pixels wide has a stride of 4 bytes, and the last byte holds one real pixel.
      int sourceStride = (int)Math.ceil(this.getImage().getWidth() / 2.0F);
      // Bytes needed per region row. For example, 5 pixels need 3 bytes and 4 pixels need 2. A
      // width of 0 gives 0, and each row then copies nothing.
      int rowBytes = (int)Math.ceil(regionWidth / 2.0F);
      boolean oddWidth = regionWidth % 2 != 0;
      // When the region ends at the image's last column, the spare half of an odd row's last byte
      // lies past the image width instead of holding another pixel, so that byte can be copied
      // whole.
      boolean reachesRightEdge = x + regionWidth >= this.getImage().getWidth();
      // Byte offset of the region's top-left pixel. For example, x 2 and y 3 in an image 10 pixels
      // wide give 1 + 3 * 5 = 16.
      int sourceOffset = x / 2 + y * sourceStride;
      int targetOffset = 0;

      for(int row = 0; row < regionHeight; ++row) {
         // Example: an image 10 wide with x 2 and width 5 gives rowBytes 3, covering pixels 2–7.
         // Pixel 7 is outside the region and not past the image edge, so the first 2 bytes are
         // copied whole and the third is masked. With width 1 the copy length is 0 and only the
         // masked byte is written.
         if (oddWidth && !reachesRightEdge) {
            System.arraycopy(source, sourceOffset, target, targetOffset, rowBytes - 1);
            // Keep only the high nibble of the last byte; the low one belongs to a pixel outside the region.
            target[targetOffset + rowBytes - 1] = (byte)(source[sourceOffset + rowBytes - 1] & 240);
         } else {
            // Even widths fill every byte exactly, and odd widths at the right edge leave only the
            // past-the-edge half, so the full row is copied.
            System.arraycopy(source, sourceOffset, target, targetOffset, rowBytes);
         }

         // The source advances by whole image rows, while target rows are rowBytes plus padding
         // apart. The padding bytes are skipped, not written, so they keep whatever target already
         // held.
         sourceOffset += sourceStride;
         targetOffset += this.padding + rowBytes;
      }

   }

   /**
    * Hands the value to the cursor, narrowed to a byte. The cursor, not this method, decides where
    * in the packed buffer the value goes.
    */
   @Override
   protected void writePixel(int value, ByteCursor cursor) {
      cursor.writeByte((byte)value);
   }

   /**
    * Builds the cursor over buffer from the region width and the per-row padding, the same two
    * values that set the row spacing in copyRowsPacked.
    */
   @Override
   protected ByteCursor createPixelBuffer(byte[] buffer) {
      return new NibbleCursor(this.width, this.padding, buffer);
   }

   /**
    * Splits a packed RGB int into 8-bit channels; the masks drop the top byte, such as alpha in
    * ARGB. Example: 0xFF8040 gives red 255, green 128 and blue 64. These map to levels 12, 5 and
    * 1, and to widths12_5[1], which is palette index 11.
    */
   @Override
   protected int toEncodedColor(int rgb) {
      return this.toPaletteIndex(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255);
   }

   /**
    * Each level is 0–12, so the triple lookup stays in bounds. Pure black gives levels 0, 0, 0 and
    * index 0 from widths0[0]. Pure white gives 12, 12, 12 and index 15 from widths12_12[12].
    */
   private int toPaletteIndex(int red, int green, int blue) {
      int redLevel = this.findLevel(red);
      int greenLevel = this.findLevel(green);
      int blueLevel = this.findLevel(blue);
      return widthTableGroups[redLevel][greenLevel][blueLevel];
   }

   /**
    * Returns the index of the highest threshold not above component: it stops at the first
    * threshold the value falls below and steps back one. Example: 100 passes 0, 64, 80 and 96,
    * falls below 112 at index 4, and gives level 3.
    */
   private int findLevel(int component) {
      for(int level = 0; level < levelThresholds.length; ++level) {
         // Inputs must be 0–255, as the masks in toEncodedColor ensure. Threshold 0 is then always
         // passed, so the earliest return is at index 1 and the smallest result is level 0, for
         // any value from 0 to 63.
         if (component < levelThresholds[level]) {
            return level - 1;
         }
      }

      // Reached only for components of 240 or more, which pass every threshold and all share level
      // 12.
      return levelThresholds.length - 1;
   }
}
