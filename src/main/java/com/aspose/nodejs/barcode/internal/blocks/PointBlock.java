package com.aspose.nodejs.barcode.internal.blocks;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.awt.Point;
import java.io.IOException;

//***************************************************************************
// Base for blocks with a single Point
//
//***************************************************************************

public abstract class PointBlock extends Block 
{
    protected Point origin;

   
    /**
     * Reads one Point and ignores size. Because the payload is always 8 bytes, getSize returns 16.
     */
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

    //***************************************************************************
    // Write the point to bytes.
    //***************************************************************************

    @Override
    public int writeData(byte[] bytes, int posB) 
    {
        // origin must have been set by readData first. The returned position, posB + 8, matches
        // getDataLength.
        BinaryIO.writePoint(bytes, posB, origin);
        return posB+8;
    }

}
