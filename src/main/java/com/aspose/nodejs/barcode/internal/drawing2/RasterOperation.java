/*
 * Defines named int constants for raster operations and registers them with EnumBase, so each
 * value can be mapped back to its name. Most values fit in the low 24 bits. CAPTURE_BLT is bit 30
 * alone, and NO_MIRROR_BITMAP is bit 31 alone, which a Java int holds as Integer.MIN_VALUE.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class RasterOperation extends EnumBase {
	public static final int BLACKNESS = 66;
	/**
	 * Equal to 1 shifted left by 30, a single bit above every other code except NO_MIRROR_BITMAP.
	 */
	public static final int CAPTURE_BLT = 1073741824;
	public static final int DESTINATION_INVERT = 5570569;
	public static final int MERGE_COPY = 12583114;
	public static final int MERGE_PAINT = 12255782;
	/**
	 * Written as a negative literal because an int cannot hold 2147483648; only the sign bit is
	 * set.
	 */
	public static final int NO_MIRROR_BITMAP = -2147483648;
	public static final int NOT_SOURCE_COPY = 3342344;
	public static final int NOT_SOURCE_ERASE = 1114278;
	public static final int PAT_COPY = 15728673;
	public static final int PAT_INVERT = 5898313;
	public static final int PAT_PAINT = 16452105;
	public static final int SOURCE_AND = 8913094;
	public static final int SOURCE_COPY = 13369376;
	public static final int SOURCE_ERASE = 4457256;
	public static final int SOURCE_INVERT = 6684742;
	public static final int SOURCE_PAINT = 15597702;
	public static final int WHITENESS = 16711778;

	static {
		// Registration runs once, when the class is initialized, and ties each name string to its
		// constant, such as "SourceCopy" to 13369376.
		register(new EnumBase.SimpleEnumInfo(RasterOperation.class, Integer.class) {
			{
				addConstant("Blackness", RasterOperation.BLACKNESS);
				addConstant("CaptureBlt", RasterOperation.CAPTURE_BLT);
				addConstant("DestinationInvert", RasterOperation.DESTINATION_INVERT);
				addConstant("MergeCopy", RasterOperation.MERGE_COPY);
				addConstant("MergePaint", RasterOperation.MERGE_PAINT);
				addConstant("NoMirrorBitmap", RasterOperation.NO_MIRROR_BITMAP);
				addConstant("NotSourceCopy", RasterOperation.NOT_SOURCE_COPY);
				addConstant("NotSourceErase", RasterOperation.NOT_SOURCE_ERASE);
				addConstant("PatCopy", RasterOperation.PAT_COPY);
				addConstant("PatInvert", RasterOperation.PAT_INVERT);
				addConstant("PatPaint", RasterOperation.PAT_PAINT);
				addConstant("SourceAnd", RasterOperation.SOURCE_AND);
				addConstant("SourceCopy", RasterOperation.SOURCE_COPY);
				addConstant("SourceErase", RasterOperation.SOURCE_ERASE);
				addConstant("SourceInvert", RasterOperation.SOURCE_INVERT);
				addConstant("SourcePaint", RasterOperation.SOURCE_PAINT);
				addConstant("Whiteness", RasterOperation.WHITENESS);
			}
		});
	}
}
