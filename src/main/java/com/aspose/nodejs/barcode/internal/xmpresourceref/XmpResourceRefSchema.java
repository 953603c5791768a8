package com.aspose.nodejs.barcode.internal.xmpresourceref;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xmpvalue3.XmpStructValue;

/**
 * Keeps no fields of its own. Every value lives in the inherited properties map under the keys
 * from ResourceRefSchemaKeys.
 */
public final class XmpResourceRefSchema
	extends XmpStructValue
{

	public XmpResourceRefSchema()
	{
		super("stRef", "http://ns.adobe.com/xap/1.0/sType/ResourceRef#");
	}

	/// <summary>
	/// Gets or sets the alternate paths.
	/// </summary>
	/// <value>
	/// The alternate paths.
	/// </value>
	public final String[] getAlternatePaths()
	{
		// safeCast is used only here. The other getters cast directly and throw ClassCastException
		// if another type was stored under their key.
		return TypeUtil.safeCast(properties.get(ResourceRefSchemaKeys.ALTERNATE_PATHS), String[].class);
	}

	public final void setAlternatePaths(String[] value)
	{
		// The whole array is stored as one map value.
		properties.put(ResourceRefSchemaKeys.ALTERNATE_PATHS, (Object) value);
	}

	/// <summary>
	/// Gets or sets the identifier of the document.
	/// </summary>
	/// <value>
	/// The document identifier.
	/// </value>
	public final String getDocumentID()
	{
		return (String)properties.get(ResourceRefSchemaKeys.DOCUMENT_ID);
	}

	public final void setDocumentID(String value)
	{
		properties.put(ResourceRefSchemaKeys.DOCUMENT_ID, value);
	}

	/// <summary>
	/// Gets or sets the file path.
	/// </summary>
	/// <value>
	/// The file path.
	/// </value>
	public final String getFilePath()
	{
		return (String)properties.get(ResourceRefSchemaKeys.FILE_PATH);
	}

	public final void setFilePath(String value)
	{
		properties.put(ResourceRefSchemaKeys.FILE_PATH, value);
	}

	/// <summary>
	/// Gets or sets from part.
	/// </summary>
	/// <value>
	/// From part.
	/// </value>
	public final String getFromPart()
	{
		return (String)properties.get(ResourceRefSchemaKeys.FROM_PART);
	}

	public final void setFromPart(String value)
	{
		properties.put(ResourceRefSchemaKeys.FROM_PART, value);
	}
}
