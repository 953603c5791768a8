/*
 * Container node subtype that declares no members of its own.
 */
package com.aspose.nodejs.barcode.internal.metadata22;

public class ExtendedTypeNode
	extends ContainerNode
{

}
