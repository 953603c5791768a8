package com.aspose.nodejs.barcode.internal.blocks;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.io.IOException;

//--------------------------------------------------------------------
//   Base for blocks with a single Int32
//
//--------------------------------------------------------------------

public abstract class IntBlock extends Block
{
    protected int value;
    
    /**
     * The payload is one Int32 and size is ignored. getDataLength is fixed at 4, so getSize is 12.
     */
    @Override
    public void readData(byte[] bytes, int posB, int size) throws RenderException, IOException 
    {
        this.value = BinaryIO.readInt(bytes, posB);
    }

    @Override
    public int getDataLength() 
    {
        return 4;
    }
    
    @Override
    public int writeData(byte[] bytes, int posB) 
    {
        BinaryIO.writeInt(bytes, posB, value);
        return posB + 4;
    }
    

    /**
     * Replaces the value read by readData. writeData emits whichever value was set last.
     */
    public void setValue(int value)
    {
        this.value = value;
    }
}
