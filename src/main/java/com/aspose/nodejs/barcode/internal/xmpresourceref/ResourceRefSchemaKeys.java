package com.aspose.nodejs.barcode.internal.xmpresourceref;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Keys such as "stRef:filePath" are the map keys for XmpResourceRefSchema, so renaming one hides
 * values stored under the old name.
 */
class ResourceRefSchemaKeys
{
	/// <summary>
	/// The alternate paths
	/// </summary>
	public static final String ALTERNATE_PATHS = StringUtil.concatAll(ResourceRefSchemaPrefix.PREFIX, ":alternatePaths");

	/// <summary>
	/// The document identifier
	/// </summary>
	public static final String DOCUMENT_ID = StringUtil.concatAll(ResourceRefSchemaPrefix.PREFIX, ":documentID");

	/// <summary>
	/// The file path
	/// </summary>
	public static final String FILE_PATH = StringUtil.concatAll(ResourceRefSchemaPrefix.PREFIX, ":filePath");

	/// <summary>
	/// The from part
	/// </summary>
	public static final String FROM_PART = StringUtil.concatAll(ResourceRefSchemaPrefix.PREFIX, ":fromPart");
}
