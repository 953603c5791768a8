/*
 * Describes one field by name, type node, signature text, offset and size.
 */
package com.aspose.nodejs.barcode.internal.metadata22;

public class FieldInfo
{
	public String name;
	public ContainerNode fieldType;
	public String signatureText;
	public int offset;
	public int size;
}
