/*
 * Value record with no fields of its own, built by copying another.
 */
package com.aspose.nodejs.barcode.internal.registers;

public class BitRecord extends AbstractValueRecord
{
	public BitRecord(RecordBase source)
	{
		super(source);
	}
}
