/*
 * Describes a method by its declaring root, return type text, signature and parameter metadata.
 */
package com.aspose.nodejs.barcode.internal.metadata22;

public class MethodInfo
{
	public MetadataRoot declaringType;
	public String returnType;
	public String signature;
	public TypeMeta[] parameters;
}
