/*
 * Base node that carries a name, documentation text, an owning type and an integer kind.
 */
package com.aspose.nodejs.barcode.internal.metadata22;

public class MetaNode
{
	public String nodeName;
	public String nodeDoc;
	public TypeMeta owner;
	public int kind;
}
