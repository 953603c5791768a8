/*
 * Mutable static paper sizes for A4 and US Letter in millimetres, each side stored twice under
 * width/height and length/breadth names.
 */
package com.aspose.nodejs.barcode.internal.dq;

public class PageSizes
{
	public static float a4Width = 210; //mm

	public static float a4Height = 297; //mm

	public static float a4Length = 297; //mm

	public static float a4Breadth = 210; //mm

	public static float letterWidth = 215.9f; //mm

	public static float letterHeight = 279.4f; //mm

	public static float letterLength = 279.4f; //mm

	public static float letterBreadth = 215.9f; //mm
}
