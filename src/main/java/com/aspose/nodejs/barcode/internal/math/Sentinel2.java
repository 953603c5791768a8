/*
 * Supplies one shared instance, defaultInstance; AsyncAction2 bounds its type parameter by this
 * class.
 */
package com.aspose.nodejs.barcode.internal.math;

public class Sentinel2
{
	public static final Sentinel2 defaultInstance = new Sentinel2();
}
