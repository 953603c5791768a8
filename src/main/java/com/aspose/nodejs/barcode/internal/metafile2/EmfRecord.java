package com.aspose.nodejs.barcode.internal.metafile2;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;

import java.io.IOException;

/**
 * The single EMF record.
 */
public interface EmfRecord
{
	/** 
	 * Reads the record body from the source array.
	 * @param data The source array.
	 */
    void readData(byte[] data, int offset, int size) throws RenderException, IOException;

    /** 
     * Gets the type of the META record.
     * @return The type of the META record.
     */
    public int getType();
    
    /** 
     * Gets the length of the record body in bytes.
     * @return The length of the record body in bytes.
     */
    public int getDataLength();
    
    /** 
     * Gets the size of the META record.
     * @return The size of the META record.
     */
    public int getSize();
    
    /** 
     * Writes the record data to the array.
     * @param buf The destination array.
     * @return The count of the written bytes.
     */
    public int writeData(byte[] buf, int recordOffset);
    

    /**
     * Plays the record into the render context. EmfMetafile.render passes the zero-based position
     * and rewraps any RenderException with that position plus one; insertRecord always passes 0.
     */
    void play(RenderContext2 rc, Metafile mf, int index) throws RenderException;
}
