package com.aspose.nodejs.barcode.internal.xmpresourceevent;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Each key is PREFIX plus a local name, for example "stEvt:when". XmpResourceEventSchema uses each
 * key for both the opening and closing tag.
 */
class ResourceEventSchemaKeys
{
	/// <summary>
	/// The action
	/// </summary>
	public static final String ACTION = StringUtil.concatAll(ResourceEventSchemaPrefix.PREFIX, ":action");

	/// <summary>
	/// The changed
	/// </summary>
	public static final String CHANGED = StringUtil.concatAll(ResourceEventSchemaPrefix.PREFIX, ":changed");

	/// <summary>
	/// The instance identifier
	/// </summary>
	public static final String INSTANCE_ID = StringUtil.concatAll(ResourceEventSchemaPrefix.PREFIX, ":instanceID");

	/// <summary>
	/// The parameters
	/// </summary>
	public static final String PARAMETERS = StringUtil.concatAll(ResourceEventSchemaPrefix.PREFIX, ":parameters");

	/// <summary>
	/// The software agent
	/// </summary>
	public static final String SOFTWARE_AGENT = StringUtil.concatAll(ResourceEventSchemaPrefix.PREFIX, ":softwareAgent"
		);

	/// <summary>
	/// The when
	/// </summary>
	public static final String WHEN = StringUtil.concatAll(ResourceEventSchemaPrefix.PREFIX, ":when");
}
