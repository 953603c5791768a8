/*
 * Asks the recorder to restore a saved graphics state for a CountStyle record, using getCount as
 * the state's identifier; the handler draws nothing itself.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.registers.CountStyle;

public class SetStateOperation implements com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler
{
	/**
	 * Restores the graphics state identified by the record
	 */
	@Override
	public void execute(com.aspose.nodejs.barcode.internal.registers.RecordBase operation, EmfRecorder ctx, Metafile metafile) throws com.aspose.nodejs.barcode.internal.exceptions2.RenderException
	{
		CountStyle record = (CountStyle) operation;
		ctx.restoreState(record.getCount());
	}
}
