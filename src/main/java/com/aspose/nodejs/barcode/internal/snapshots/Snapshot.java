/*
 * Base type whose only member, copy(), is implemented by each shown subclass through its copy
 * constructor.
 */
package com.aspose.nodejs.barcode.internal.snapshots;

public abstract class Snapshot
{
	public abstract Snapshot copy();
}
