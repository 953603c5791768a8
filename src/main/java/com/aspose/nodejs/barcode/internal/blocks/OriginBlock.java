/*
 * Base for records whose payload is one 8-byte Point. A caller may replace that Point through
 * setOrigin before writing; reading, length and writing work as in the plain point block.
 */
package com.aspose.nodejs.barcode.internal.blocks;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.awt.Point;
import java.io.IOException;

//***************************************************************************
// Base for blocks with a single settable Point
//
//***************************************************************************

public abstract class OriginBlock extends Block 
{

    protected Point origin;

    
    @Override
    public void readData(byte[] bytes, int posB, int size) throws RenderException, IOException 
    {
        this.origin = BinaryIO.readPoint(bytes, posB);
    }

    @Override
    public int getDataLength() 
    {
        return 8;
    }



    @Override
    public int writeData(byte[] bytes, int posB) 
    {
        BinaryIO.writePoint(bytes, posB, origin);
        return posB + 8;
    }

    /**
     * Stores the caller's Point object itself rather than a copy, so later changes to that object
     * alter what writeData emits.
     */
    public void setOrigin(Point origin)
    {
        this.origin = origin;
    }
    
    
}
