/*
 * Top of one metadata set, holding the assembly identity, the root method entries and the
 * namespace references.
 */
package com.aspose.nodejs.barcode.internal.metadata22;

public class MetadataRoot
{
	public AssemblyIdentity rootInfo;
	public MethodInfo[] rootTypes;
	public Reference[] rootNamespaces;
}
