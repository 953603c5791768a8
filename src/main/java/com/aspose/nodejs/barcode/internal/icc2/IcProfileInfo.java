/*
 * Holds two public string constants: a version label and a product name.
 */
package com.aspose.nodejs.barcode.internal.icc2;

public final class IcProfileInfo
{
	public static final String version = "1.0.0";
	public static final String productName = "Acme IcProfile.Java";
}
