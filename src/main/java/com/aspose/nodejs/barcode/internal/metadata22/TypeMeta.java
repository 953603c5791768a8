/*
 * Node for a type that carries its method, nested nodes, references and attribute strings, plus
 * abstract, sealed, public, static and nested flags.
 */
package com.aspose.nodejs.barcode.internal.metadata22;

public class TypeMeta
	extends MetaNode
{
	public String name;
	public MethodInfo method;
	public MetaNode[] nested;
	public Reference[] refs;
	public String[] attributes;
	public boolean isAbstract;
	public boolean isSealed;
	public boolean isPublic;
	public boolean isStatic;
	public boolean isNested;
}
