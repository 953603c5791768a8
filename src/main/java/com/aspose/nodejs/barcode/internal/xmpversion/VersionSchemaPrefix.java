package com.aspose.nodejs.barcode.internal.xmpversion;

/**
 * Must match the literal passed to XmpVersionSchema's base constructor.
 */
final class VersionSchemaPrefix
{
	/// <summary>
	/// The prefix
	/// </summary>
	public static final String PREFIX = "stVer";
}
