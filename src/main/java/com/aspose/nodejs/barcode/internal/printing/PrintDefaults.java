/*
 * Fallback values that PageSettingsBuilder uses when the printer lists no resolutions or no paper
 * sizes; the fallback paper is A4.
 */
package com.aspose.nodejs.barcode.internal.printing;

public class PrintDefaults {
	public final static int DEFAULT_RESOLUTION_X = 200;
	public final static int DEFAULT_RESOLUTION_Y = 200;
	public final static int DEFAULT_RESOLUTION_KIND = -3;
	public final static String DEFAULT_PAPER_NAME = "A4";
	public final static int A4_WIDTH = 827;
	public final static int A4_HEIGHT = 1167;
	public final static int A4_KIND = 9;
}
