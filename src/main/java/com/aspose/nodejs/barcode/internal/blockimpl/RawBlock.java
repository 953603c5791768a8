package com.aspose.nodejs.barcode.internal.blockimpl;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.blocks.Block;

import java.io.IOException;

//      A block that keeps its data as raw bytes.
public class RawBlock extends Block {

     private byte[] data;
     private int blockType;

    
    /**
     * data stays null until readData runs. getDataLength and writeData dereference it, so they must
     * not be called before that.
     */
    public RawBlock(int blockType) 
    {
        this.blockType = blockType;
        this.data = null;
    }
    
    @Override
    public void readData(byte[] bytes, int posB, int size) throws RenderException, IOException 
    {
        // Copies exactly size bytes from posB and replaces any earlier data. bytes must hold posB
        // + size.
        this.data = new byte[size];
        for(int i=0; i<size; i++)
        {
            data[i] = bytes[posB+i];
        }
    }

    @Override
    public int getType() 
    {
        return this.blockType;
    }

    @Override
    public int getDataLength() 
    {
        // The payload size is the copied byte count, so getSize returns 8 plus that count.
        return data.length;
    }

    @Override
    public int writeData(byte[] bytes, int posB) 
    {
        for(int i=0; i<this.data.length; i++)
        {
            bytes[posB+i] = data[i];
        }

        return posB + this.data.length;
    }
}
