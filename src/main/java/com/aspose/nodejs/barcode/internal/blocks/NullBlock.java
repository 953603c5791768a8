package com.aspose.nodejs.barcode.internal.blocks;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;

import java.io.IOException;

//***************************************************************************
// Base for blocks without data
//
//***************************************************************************

public abstract class NullBlock extends Block
{


    /**
     * No payload: reading ignores the bytes, getDataLength reports 0 so getSize is 8, and writeData
     * returns posB unchanged.
     */
    @Override
    public void readData(byte[] bytes, int posB, int size) throws RenderException, IOException 
    {
    }

    @Override
    public int getDataLength() 
    {
        return 0;
    }


    @Override
    public int writeData(byte[] bytes, int posB) 
    {
        return posB;
    }
}
