package com.aspose.nodejs.barcode.internal.xmpversion;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Keys such as "stVer:event", each naming the element that wraps one field in XmpVersionSchema
 * output.
 */
class VersionSchemaKeys
{
	/// <summary>
	/// The comments
	/// </summary>
	public static final String COMMENTS = StringUtil.concatAll(VersionSchemaPrefix.PREFIX, ":comments");

	/// <summary>
	/// The event
	/// </summary>
	public static final String EVENT = StringUtil.concatAll(VersionSchemaPrefix.PREFIX, ":event");

	/// <summary>
	/// The modifier
	/// </summary>
	public static final String MODIFIER = StringUtil.concatAll(VersionSchemaPrefix.PREFIX, ":modifier");

	/// <summary>
	/// The modify date
	/// </summary>
	public static final String MODIFY_DATE = StringUtil.concatAll(VersionSchemaPrefix.PREFIX, ":modifyDate");

	/// <summary>
	/// The version
	/// </summary>
	public static final String VERSION = StringUtil.concatAll(VersionSchemaPrefix.PREFIX, ":version");
}
