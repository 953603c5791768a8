/*
 * Only one instance exists, shared through INSTANCE, because the constructor is private.
 */
package com.aspose.nodejs.barcode.internal.math;

/**
 * Singleton marker object.
 */
@ApiAnnotation
public class Sentinel {

	public static final Sentinel INSTANCE = new Sentinel();

	private Sentinel() {
	}
}
