package com.aspose.nodejs.barcode.internal.emfplus;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.emfplus.handlers.HandlerRegistry;
import com.aspose.nodejs.barcode.internal.metafile2.EmfRecord;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;

import java.io.IOException;

public abstract class EmfPlusRecord implements EmfRecord {

    /**
     * Emf plus record does not implement this method.
     *
     * @param rawData The raw data.
     * @param startIndex The start index.
     * @param expectedSize The expected size.
     * @throws RenderException If error occurs while rendering.
     * @throws IOException If IO error occurred.
     */
	@Override
	public void readData(byte[] rawData, int startIndex, int expectedSize) throws RenderException, IOException {
		throw new NotImplementedException("Emf+ Record does not implement 'read' method");
	}

	/// <exclude />
	/// <summary>
    /// Gets the type of the record.
    /// </summary>
    /// <value>The type of the record.</value>
	@Override
	public abstract int getType();
	
	/// <exclude />
	/// <summary>
    /// Gets the inherited size.
    /// </summary>
    /// <returns>The size of the inherited.</returns>
	@Override
	public int getDataLength() {
		throw new NotImplementedException("Emf+ Record does not implement 'getInheritedSize' method");

	}

	/// <exclude/>
	/// <summary>
    /// Emf plus records does not implement this method.
    /// </summary>
    /// <param name="rawData">The raw pixel data.</param>
    /// <param name="startIndex">The start index.</param>
    /// <returns>The size of the written data.</returns>
	@Override
	public int writeData(byte[] rawData, int startIndex) {
		throw new NotImplementedException("Emf+ Record does not implement 'write' method");
	}

	/**
	 * Plays this record via defined context and metafile.
	 *
	 * @param context An object representing the context for emf rendering operation.
	 * @param metafile An object representing the image for emf rendering operation.
	 * @param index An integer value passed by the caller.
	 * @throws RenderException If error occurs while rendering.
	 */
	@Override
	public final void play(RenderContext2 context, Metafile metafile, int index) throws RenderException {

		EmfRecorder record = (EmfRecorder) context;
		record.switchToEmfPlus();

		RecordBase emfPlus = (RecordBase) this;
		HandlerRegistry.forRecordType(emfPlus.getType2()).execute(emfPlus, (EmfRecorder) context, metafile);

	}
}
