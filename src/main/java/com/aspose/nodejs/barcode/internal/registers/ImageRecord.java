/*
 * Indexed record with no fields of its own, copied from the given record.
 */
package com.aspose.nodejs.barcode.internal.registers;

public class ImageRecord extends AbstractIndexedRecord
{
	public ImageRecord(RecordBase table)
	{
		super(table);
	}
}
