/*
 * Base for records whose payload is a single 16-byte Rectangle, read into bounds and written back
 * from it, so getSize is always 24.
 */
package com.aspose.nodejs.barcode.internal.blocks;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.awt.Rectangle;
import java.io.IOException;

//***************************************************************************
// Base for blocks with a single Rectangle.
//
//***************************************************************************

public abstract class RectBlock extends Block 
{
    protected Rectangle bounds;

    @Override
    public void readData(byte[] bytes, int posB, int size) throws RenderException, IOException 
    {
        this.bounds = BinaryIO.readRectangle(bytes, posB);
        posB += 16;
    }

    @Override
    public int getDataLength() 
    {
        // Fixed at 16 whatever size readData received. For a record written at posB 100, the
        // position returned is 116.
        return 16;
    }


    @Override
    public int writeData(byte[] bytes, int posB) 
    {
        // bounds must have been read first. Returns posB + 16 to match getDataLength.
        BinaryIO.writeRectangle(bytes, posB, bounds);
        return posB+16;
    }

}
