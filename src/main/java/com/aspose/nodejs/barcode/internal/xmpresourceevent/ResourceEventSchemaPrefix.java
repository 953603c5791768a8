package com.aspose.nodejs.barcode.internal.xmpresourceevent;

/**
 * Must match the literal passed to XmpResourceEventSchema's base constructor.
 */
final class ResourceEventSchemaPrefix
{
	/// <summary>
	/// The prefix
	/// </summary>
	public static final String PREFIX = "stEvt";
}
