package com.aspose.nodejs.barcode.internal.xmpresourceref;

/**
 * Must match the literal passed to XmpResourceRefSchema's base constructor.
 */
final class ResourceRefSchemaPrefix
{
	/// <summary>
	/// The prefix
	/// </summary>
	public static final String PREFIX = "stRef";
}
