/*
 * Turns packed RGB colors into one-byte palette indices and copies 8-bit indexed pixel data out of
 * an image buffer, by overriding three hooks of PixelEncoder. toEncodedColor ignores the top byte,
 * splits out red, green and blue, and passes them to toPaletteIndex. That method maps each channel
 * to one of 11 levels through findLevel and reads the index from a fixed 11 by 11 by 11 lookup
 * cube. writePixel stores that index as one byte through the cursor. copyPixels is separate from
 * the color path: it copies the locked rectangle of the image's byte buffer into a destination
 * array row by row, leaving padding after each row.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;

import java.awt.image.DataBufferByte;

/**
 * Writer for images holding one byte per pixel; startX, startY, width, height and padding used
 * below are not declared here and come from PixelEncoder.
 */
public class IndexedColorRasterWriter extends PixelEncoder {
    /**
     * Lower bounds of the 11 channel levels: level n covers levelBounds[n] up to one less than the
     * next bound, and the last level runs to 255. Steps are uneven: 0..31 is level 0, 32..79 level
     * 1, 80..111 level 2, 112..127 level 3, then each step is 16 wide until 224..255 is level 10.
     * The array must stay ascending and start at 0, since findLevel scans it in order.
     */
    private final static int[] levelBounds = { 0, 32, 80, 112, 128, 144, 160, 176, 192, 208, 224 };
    /**
     * Each quantRow holds 11 palette indices, picked by the blue level; its position inside a
     * quantPlane is the green level. Several rows have identical contents but are separate arrays,
     * so editing one changes only the red and green level pair that selects it.
     */
    private static final int[] quantRow1 = { 0, 41, 42, 4, 4, 43, 43, 44, 44, 44, 12 };
    private static final int[] quantRow2 = { 46, 47, 48, 48, 49, 49, 49, 50, 50, 50, 51 };
    private static final int[] quantRow3 = { 52, 53, 54, 54, 55, 55, 55, 56, 56, 56, 57 };
    private static final int[] quantRow4 = { 2, 53, 54, 6, 6, 55, 55, 56, 56, 56, 57 };
    private static final int[] quantRow5 = { 2, 59, 60, 6, 6, 61, 61, 62, 62, 62, 63 };
    private static final int[] quantRow6 = { 58, 59, 60, 60, 61, 61, 61, 62, 62, 62, 63 };
    private static final int[] quantRow7 = { 58, 59, 60, 60, 61, 61, 61, 62, 62, 62, 63 };
    private static final int[] quantRow8 = { 64, 65, 66, 66, 67, 67, 67, 68, 68, 68, 69 };
    private static final int[] quantRow9 = { 64, 65, 66, 66, 67, 67, 67, 68, 68, 68, 69 };
    private static final int[] quantRow10 = { 64, 65, 66, 66, 67, 67, 67, 68, 68, 68, 69 };
    private static final int[] quantRow11 = { 10, 71, 72, 72, 73, 73, 73, 74, 74, 74, 14 };
    private static final int[] quantRow12 = { 76, 77, 78, 78, 79, 79, 79, 80, 80, 80, 81 };
    private static final int[] quantRow13 = { 82, 83, 84, 84, 85, 85, 85, 86, 86, 86, 87 };
    private static final int[] quantRow14 = { 88, 89, 90, 90, 91, 91, 91, 92, 92, 92, 93 };
    private static final int[] quantRow15 = { 88, 89, 90, 90, 91, 91, 91, 92, 92, 92, 93 };
    private static final int[] quantRow16 = { 94, 95, 96, 96, 97, 97, 97, 98, 98, 98, 99 };
    private static final int[] quantRow17 = { 94, 95, 96, 96, 97, 97, 97, 98, 98, 98, 99 };
    private static final int[] quantRow18 = { 94, 95, 96, 96, 97, 97, 97, 98, 98, 98, 99 };
    private static final int[] quantRow19 = { 100, 101, 102, 102, 103, 103, 103, 104, 104, 104, 105 };
    private static final int[] quantRow20 = { 100, 101, 102, 102, 103, 103, 103, 104, 104, 104, 105 };
    private static final int[] quantRow21 = { 100, 101, 102, 102, 103, 103, 103, 104, 104, 104, 105 };
    private static final int[] quantRow22 = { 106, 107, 108, 108, 109, 109, 109, 110, 110, 110, 111 };
    private static final int[] quantRow23 = { 112, 113, 114, 114, 115, 115, 115, 116, 116, 116, 117 };
    private static final int[] quantRow24 = { 118, 119, 120, 120, 121, 121, 121, 122, 122, 122, 123 };
    private static final int[] quantRow25 = { 124, 125, 126, 126, 127, 127, 127, 128, 128, 128, 129 };
    private static final int[] quantRow26 = { 124, 125, 126, 126, 127, 127, 127, 128, 128, 128, 129 };
    private static final int[] quantRow27 = { 130, 131, 132, 132, 133, 133, 133, 134, 134, 134, 135 };
    private static final int[] quantRow28 = { 130, 131, 132, 132, 133, 133, 133, 134, 134, 134, 135 };
    private static final int[] quantRow29 = { 130, 131, 132, 132, 133, 133, 133, 134, 134, 134, 135 };
    private static final int[] quantRow30 = { 136, 137, 138, 138, 139, 139, 139, 140, 140, 140, 141 };
    private static final int[] quantRow31 = { 136, 137, 138, 138, 139, 139, 139, 140, 140, 140, 141 };
    private static final int[] quantRow32 = { 136, 137, 138, 138, 139, 139, 139, 140, 140, 140, 141 };
    private static final int[] quantRow33 = { 142, 143, 144, 144, 145, 145, 145, 146, 146, 146, 147 };
    private static final int[] quantRow34 = { 1, 113, 114, 5, 5, 115, 115, 116, 116, 116, 117 };
    private static final int[] quantRow35 = { 118, 119, 120, 120, 121, 121, 121, 122, 122, 122, 123 };
    private static final int[] quantRow36 = { 124, 125, 126, 126, 127, 127, 127, 128, 128, 128, 129 };
    private static final int[] quantRow37 = { 3, 125, 126, 7, 7, 127, 127, 128, 128, 128, 129 };
    private static final int[] quantRow38 = { 3, 131, 132, 7, 7, 133, 133, 134, 134, 134, 135 };
    private static final int[] quantRow39 = { 130, 131, 132, 132, 133, 133, 133, 134, 134, 134, 135 };
    private static final int[] quantRow40 = { 130, 131, 132, 132, 133, 133, 133, 134, 134, 134, 135 };
    private static final int[] quantRow41 = { 136, 137, 138, 138, 139, 139, 139, 140, 140, 140, 141 };
    private static final int[] quantRow42 = { 136, 137, 138, 138, 139, 139, 139, 140, 140, 140, 141 };
    private static final int[] quantRow43 = { 136, 137, 138, 138, 139, 139, 139, 140, 140, 140, 141 };
    private static final int[] quantRow44 = { 142, 143, 144, 144, 145, 145, 145, 146, 146, 146, 147 };
    private static final int[] quantRow45 = { 1, 149, 150, 5, 5, 151, 151, 152, 152, 152, 153 };
    private static final int[] quantRow46 = { 154, 155, 156, 156, 157, 157, 157, 158, 158, 158, 159 };
    private static final int[] quantRow47 = { 160, 161, 162, 162, 163, 163, 163, 164, 164, 164, 165 };
    private static final int[] quantRow48 = { 3, 161, 162, 7, 7, 163, 163, 164, 164, 164, 165 };
    private static final int[] quantRow49 = { 3, 167, 168, 7, 7, 169, 169, 170, 170, 170, 171 };
    private static final int[] quantRow50 = { 166, 167, 168, 168, 169, 169, 169, 170, 170, 170, 171 };
    private static final int[] quantRow51 = { 166, 167, 168, 168, 169, 169, 169, 170, 170, 170, 171 };
    private static final int[] quantRow52 = { 172, 173, 174, 174, 175, 175, 175, 176, 176, 176, 177 };
    private static final int[] quantRow53 = { 172, 173, 174, 174, 175, 175, 175, 176, 176, 176, 177 };
    private static final int[] quantRow54 = { 172, 173, 174, 174, 175, 175, 175, 176, 176, 176, 177 };
    private static final int[] quantRow55 = { 178, 179, 180, 180, 181, 181, 181, 182, 182, 182, 183 };
    private static final int[] quantRow56 = { 148, 149, 150, 150, 151, 151, 151, 152, 152, 152, 153 };
    private static final int[] quantRow57 = { 154, 155, 156, 156, 157, 157, 157, 158, 158, 158, 159 };
    private static final int[] quantRow58 = { 160, 161, 162, 162, 163, 163, 163, 164, 164, 164, 165 };
    private static final int[] quantRow59 = { 160, 161, 162, 162, 163, 163, 163, 164, 164, 164, 165 };
    private static final int[] quantRow60 = { 166, 167, 168, 168, 169, 169, 169, 170, 170, 170, 171 };
    private static final int[] quantRow61 = { 166, 167, 168, 168, 169, 169, 169, 170, 170, 170, 171 };
    private static final int[] quantRow62 = { 166, 167, 168, 168, 169, 169, 169, 170, 170, 170, 171 };
    private static final int[] quantRow63 = { 172, 173, 174, 174, 175, 175, 175, 176, 176, 176, 177 };
    private static final int[] quantRow64 = { 172, 173, 174, 174, 175, 175, 175, 176, 176, 176, 177 };
    private static final int[] quantRow65 = { 172, 173, 174, 174, 175, 175, 175, 176, 176, 176, 177 };
    private static final int[] quantRow66 = { 178, 179, 180, 180, 181, 181, 181, 182, 182, 182, 183 };
    private static final int[] quantRow67 = { 148, 149, 150, 150, 151, 151, 151, 152, 152, 152, 153 };
    private static final int[] quantRow68 = { 154, 155, 156, 156, 157, 157, 157, 158, 158, 158, 159 };
    private static final int[] quantRow69 = { 160, 161, 162, 162, 163, 163, 163, 164, 164, 164, 165 };
    private static final int[] quantRow70 = { 160, 161, 162, 162, 163, 163, 163, 164, 164, 164, 165 };
    private static final int[] quantRow71 = { 166, 167, 168, 168, 169, 169, 169, 170, 170, 170, 171 };
    private static final int[] quantRow72 = { 166, 167, 168, 168, 169, 169, 169, 170, 170, 170, 171 };
    private static final int[] quantRow73 = { 166, 167, 168, 168, 169, 169, 169, 170, 170, 170, 171 };
    private static final int[] quantRow74 = { 172, 173, 174, 174, 175, 175, 175, 8, 176, 176, 177 };
    private static final int[] quantRow75 = { 172, 173, 174, 174, 175, 175, 175, 176, 176, 176, 177 };
    private static final int[] quantRow76 = { 172, 173, 174, 174, 175, 175, 175, 176, 176, 176, 177 };
    private static final int[] quantRow77 = { 178, 179, 180, 180, 181, 181, 181, 182, 182, 182, 183 };
    private static final int[] quantRow78 = { 184, 185, 186, 186, 187, 187, 187, 188, 188, 188, 189 };
    private static final int[] quantRow79 = { 190, 191, 192, 192, 193, 193, 193, 194, 194, 194, 195 };
    private static final int[] quantRow80 = { 196, 197, 198, 198, 199, 199, 199, 200, 200, 200, 201 };
    private static final int[] quantRow81 = { 196, 197, 198, 198, 199, 199, 199, 200, 200, 200, 201 };
    private static final int[] quantRow82 = { 202, 203, 204, 204, 205, 205, 205, 206, 206, 206, 207 };
    private static final int[] quantRow83 = { 202, 203, 204, 204, 205, 205, 205, 206, 206, 206, 207 };
    private static final int[] quantRow84 = { 202, 203, 204, 204, 205, 205, 205, 8, 206, 206, 207 };
    private static final int[] quantRow85 = { 208, 209, 210, 210, 211, 211, 8, 8, 8, 212, 213 };
    private static final int[] quantRow86 = { 208, 209, 210, 210, 211, 211, 211, 8, 212, 212, 213 };
    private static final int[] quantRow87 = { 208, 209, 210, 210, 211, 211, 211, 212, 212, 212, 213 };
    private static final int[] quantRow88 = { 214, 215, 216, 216, 217, 217, 217, 218, 218, 218, 219 };
    private static final int[] quantRow89 = { 184, 185, 186, 186, 187, 187, 187, 188, 188, 188, 189 };
    private static final int[] quantRow90 = { 190, 191, 192, 192, 193, 193, 193, 194, 194, 194, 195 };
    private static final int[] quantRow91 = { 196, 197, 198, 198, 199, 199, 199, 200, 200, 200, 201 };
    private static final int[] quantRow92 = { 196, 197, 198, 198, 199, 199, 199, 200, 200, 200, 201 };
    private static final int[] quantRow93 = { 202, 203, 204, 204, 205, 205, 205, 206, 206, 206, 207 };
    private static final int[] quantRow94 = { 202, 203, 204, 204, 205, 205, 205, 206, 206, 206, 207 };
    private static final int[] quantRow95 = { 202, 203, 204, 204, 205, 205, 205, 206, 206, 206, 207 };
    private static final int[] quantRow96 = { 208, 209, 210, 210, 211, 211, 211, 8, 212, 212, 213 };
    private static final int[] quantRow97 = { 208, 209, 210, 210, 211, 211, 211, 212, 212, 212, 213 };
    private static final int[] quantRow98 = { 208, 209, 210, 210, 211, 211, 211, 212, 212, 212, 213 };
    private static final int[] quantRow99 = { 214, 215, 216, 216, 217, 217, 217, 218, 218, 218, 219 };
    private static final int[] quantRow100 = { 184, 185, 186, 186, 187, 187, 187, 188, 188, 188, 189 };
    private static final int[] quantRow101 = { 190, 191, 192, 192, 193, 193, 193, 194, 194, 194, 195 };
    private static final int[] quantRow102 = { 196, 197, 198, 198, 199, 199, 199, 200, 200, 200, 201 };
    private static final int[] quantRow103 = { 196, 197, 198, 198, 199, 199, 199, 200, 200, 200, 201 };
    private static final int[] quantRow104 = { 202, 203, 204, 204, 205, 205, 205, 206, 206, 206, 207 };
    private static final int[] quantRow105 = { 202, 203, 204, 204, 205, 205, 205, 206, 206, 206, 207 };
    private static final int[] quantRow106 = { 202, 203, 204, 204, 205, 205, 205, 206, 206, 206, 207 };
    private static final int[] quantRow107 = { 208, 209, 210, 210, 211, 211, 211, 212, 212, 212, 213 };
    private static final int[] quantRow108 = { 208, 209, 210, 210, 211, 211, 211, 212, 212, 212, 213 };
    private static final int[] quantRow109 = { 208, 209, 210, 210, 211, 211, 211, 212, 212, 212, 213 };
    private static final int[] quantRow110 = { 214, 215, 216, 216, 217, 217, 217, 218, 218, 218, 219 };
    private static final int[] quantRow111 = { 9, 221, 222, 222, 223, 223, 223, 224, 224, 224, 13 };
    private static final int[] quantRow112 = { 226, 227, 228, 228, 229, 229, 229, 230, 230, 230, 231 };
    private static final int[] quantRow113 = { 232, 233, 234, 234, 235, 235, 235, 236, 236, 236, 237 };
    private static final int[] quantRow114 = { 232, 233, 234, 234, 235, 235, 235, 236, 236, 236, 237 };
    private static final int[] quantRow115 = { 238, 239, 240, 240, 241, 241, 241, 242, 242, 242, 243 };
    private static final int[] quantRow116 = { 238, 239, 240, 240, 241, 241, 241, 242, 242, 242, 243 };
    private static final int[] quantRow117 = { 238, 239, 240, 240, 241, 241, 241, 242, 242, 242, 243 };
    private static final int[] quantRow118 = { 244, 245, 246, 246, 247, 247, 247, 248, 248, 248, 249 };
    private static final int[] quantRow119 = { 244, 245, 246, 246, 247, 247, 247, 248, 248, 248, 249 };
    private static final int[] quantRow120 = { 244, 245, 246, 246, 247, 247, 247, 248, 248, 248, 249 };
    private static final int[] quantRow121 = { 11, 251, 252, 252, 253, 253, 253, 254, 254, 254, 15 };
    /**
     * Each plane groups 11 rows and is chosen by the red level, so quantPlane1 serves red 0..31
     * and quantPlane11 serves red 224..255. Every plane and row must keep exactly 11 entries, or a
     * level of 10 from findLevel would index past the end.
     */
    private static final int[][] quantPlane1 = { quantRow1, quantRow2, quantRow3, quantRow4, quantRow5, quantRow6, quantRow7, quantRow8, quantRow9, quantRow10, quantRow11 };
    private static final int[][] quantPlane2 = { quantRow12, quantRow13, quantRow14, quantRow15, quantRow16, quantRow17, quantRow18, quantRow19, quantRow20, quantRow21, quantRow22 };
    private static final int[][] quantPlane3 = { quantRow23, quantRow24, quantRow25, quantRow26, quantRow27, quantRow28, quantRow29, quantRow30, quantRow31, quantRow32, quantRow33 };
    private static final int[][] quantPlane4 = { quantRow34, quantRow35, quantRow36, quantRow37, quantRow38, quantRow39, quantRow40, quantRow41, quantRow42, quantRow43, quantRow44 };
    private static final int[][] quantPlane5 = { quantRow45, quantRow46, quantRow47, quantRow48, quantRow49, quantRow50, quantRow51, quantRow52, quantRow53, quantRow54, quantRow55 };
    private static final int[][] quantPlane6 = { quantRow56, quantRow57, quantRow58, quantRow59, quantRow60, quantRow61, quantRow62, quantRow63, quantRow64, quantRow65, quantRow66 };
    private static final int[][] quantPlane7 = { quantRow67,quantRow68,quantRow69, quantRow70, quantRow71, quantRow72, quantRow73,  quantRow74,   quantRow75,  quantRow76,   quantRow77};
    private static final int[][] quantPlane8 = { quantRow78, quantRow79, quantRow80, quantRow81, quantRow82, quantRow83, quantRow84, quantRow85, quantRow86, quantRow87,   quantRow88};
    private static final int[][] quantPlane9 = { quantRow89,quantRow90,quantRow91, quantRow92, quantRow93, quantRow94,  quantRow95,   quantRow96,   quantRow97,  quantRow98,   quantRow99};
    private static final int[][] quantPlane10 = {    quantRow100,quantRow101, quantRow102,   quantRow103,quantRow104, quantRow105, quantRow106,   quantRow107,  quantRow108,   quantRow109, quantRow110};
    private static final int[][] quantPlane11 = {    quantRow111, quantRow112, quantRow113,  quantRow114, quantRow115,  quantRow116, quantRow117,   quantRow118,  quantRow119,    quantRow120,  quantRow121};
    // Indexed by the quantized red, green and blue levels; yields the palette index.
    private static final int[][][] quantCube  = {quantPlane1, quantPlane2, quantPlane3,quantPlane4, quantPlane5, quantPlane6, quantPlane7,quantPlane8 ,quantPlane9, quantPlane10,  quantPlane11};
	    	  /**
	    	   * Passes the image and locked region straight to PixelEncoder; this class keeps no
	    	   * instance state of its own.
	    	   */
	    	  public IndexedColorRasterWriter(Bitmap image, LockRegion lockRegion)
	    	    {
	    	        super(image, lockRegion);
	    	    }

	    	    /**
	    	     * Fills data with the raw indexed bytes of the locked region, without any color
	    	     * conversion.
	    	     */
	    	    @Override
	    	    protected void copyPixels(byte[] data)
	    	    {
	    	    	
	    	    	// The cast requires the image's data buffer to be a DataBufferByte; any other
	    	    	// buffer type throws ClassCastException here. getData returns the buffer's
	    	    	// backing array, so the copy reads the image bytes directly.
	    	    	byte[] buf = ((DataBufferByte) getDataBuffer2()).getData(); 
		    	    // Using the width in pixels as the stride matches bytes per row only because
		    	    // each pixel is one byte; source rows are treated as having no padding.
		    	    int stride = getImage().getWidth();
	    	        // Linear offset of the region's top-left pixel; for example startX 3, startY 2
	    	        // and a 100-pixel-wide image give 3 + 2 * 100 = 203.
	    	        int offset_s = startX + startY * stride;
	    	        // The destination starts at index 0, so data needs at least (height - 1) *
	    	        // (width + padding) + width bytes; with height 0 the loop copies nothing.
	    	        int  offset_d = 0;
	    	        // Copies the locked region row by row into the output buffer.
	    	        for (int i = 0; i < height; i++)
	    	            {
	    	               // Copies exactly width bytes per row; padding bytes in data are
	    	               // skipped, not written, so they keep whatever the caller put there. A
	    	               // too-small data array or a region reaching past the image makes
	    	               // arraycopy throw IndexOutOfBoundsException.
	    	               System.arraycopy(buf,offset_s,data,offset_d,width);
	    	                // The source advances by one whole image row, so each copy covers the
	    	                // same column span on the next line.
	    	                offset_s += stride;
	    	                // The destination advances by width plus padding; with width 5 and
	    	                // padding 3, rows land at 0, 8, 16 and so on.
	    	                offset_d += (padding + width);
	    	            
	    	            }
	    	    }

	    	    /**
	    	     * The cast keeps only the low 8 bits. Every cube entry lies in 0..254, so the
	    	     * index survives intact, though indices above 127 become negative byte values with
	    	     * the same bit pattern.
	    	     */
	    	    @Override
	    	    protected void writePixel( int pixel, ByteCursor pointer)
	    	    {
	    	        pointer.writeByte( (byte)pixel);
	    	    }

	    	    /**
	    	     * Only the low 24 bits are used, so colors that differ only in the top byte map to
	    	     * the same palette index.
	    	     */
	    	    @Override
	    	   protected int  toEncodedColor( int inputColor)
	    	    {
	    	        // Each shift and mask yields a channel in 0..255, the only range findLevel is
	    	        // given here.
	    	        int red = (inputColor >> 16) & 0xFF;
	    	        int green = (inputColor >> 8) & 0xFF;
	    	        int blue = inputColor & 0xFF;

	    	        // For 0x00FF6420 the channels are 255, 100 and 32, which give levels 10, 2 and
	    	        // 1, so the result is quantCube[10][2][1] = 233.
	    	        return  toPaletteIndex(red, green, blue);
	    	    }
	    	    
	    	    /**
	    	     * Quantizes by lookup alone: no color distance is computed, each channel is
	    	     * bucketed on its own, and the three buckets pick one cube cell.
	    	     */
	    	    private int  toPaletteIndex(int r, int g, int b)
	    	    {
	    	      
					 {
	    	        	// Order matters: the red level picks the plane, green the row and blue the
	    	        	// entry, so swapping them would read a different cell.
	    	        	int i = findLevel(r);
	    	            int j = findLevel(g);
	    	            int k = findLevel(b); 
	    	             
	    	            // The stored value is returned as is; levels must be 0..10 for every
	    	            // index, which findLevel gives for any channel in 0..255.
	    	            return  quantCube[i][j][k];
	    	        }
	    	    }

	    	    /**
	    	     * Returns the index of the last bound not above value by finding the first bound
	    	     * that exceeds it and stepping back one. Tracing 100: 0, 32 and 80 are not above
	    	     * it and 112 sits at index 3, so the result is 2. Exactly 32 gives 1, since 32 <
	    	     * 32 fails.
	    	     */
	    	    private int findLevel(int value)
	    	    {
	    	        // A linear scan of 11 bounds: at most 11 comparisons per channel, 33 per
	    	        // pixel.
	    	        for (int a = 0; a < levelBounds.length; a++)
	    	        {
	    	            // The strict comparison puts a value equal to a bound into that bound's
	    	            // own level.
	    	            if (value < levelBounds[a])
	    	            {
	    	                return (a - 1);
	    	            }
	    	        }

	    	        // Reached only when no bound exceeds the value, that is for 224 and above,
	    	        // giving the top level 10.
	    	        return  (levelBounds.length - 1);
	    	    }

}
