/*
 * Abstract record base that only forwards the copy constructor to RecordBase.
 */
package com.aspose.nodejs.barcode.internal.registers;

public abstract class HeaderBase extends RecordBase
{
	protected HeaderBase(RecordBase source)
	{
		super(source);
	}
}
