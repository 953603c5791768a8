/*
 * Its constructor ignores the int argument and calls NamedBase's no-argument constructor.
 */
package com.aspose.nodejs.barcode.internal.math;

class BoundedSource extends NamedBase
{
	public BoundedSource(int __dummyPrameter)
	{
		super();
	}
}
