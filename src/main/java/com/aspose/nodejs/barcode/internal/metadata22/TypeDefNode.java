/*
 * Container node that also records a full type name and the names of its interfaces.
 */
package com.aspose.nodejs.barcode.internal.metadata22;

public class TypeDefNode
	extends ContainerNode
{
	public String fullName;
	public String[] interfaces;
}
