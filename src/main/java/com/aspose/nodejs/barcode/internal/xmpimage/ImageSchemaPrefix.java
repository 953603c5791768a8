package com.aspose.nodejs.barcode.internal.xmpimage;

/**
 * PREFIX must match XmpImageSchema's base constructor literal. FORMAT_JPEG is the only format it
 * writes.
 */
final class ImageSchemaPrefix
{
	/// <summary>
	/// The prefix
	/// </summary>
	public static final String PREFIX = "xmpGImg";

	/// <summary>
	/// The JPEG format
	/// </summary>
	public static final String FORMAT_JPEG = "JPEG";
}
