/*
 * Reads two nested Slot operands, left then right, by calling back into
 * ObjectBodyReader.readBrush, and tags the resulting BinaryOperation with the operation code the
 * caller gave.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.BinaryOperation;

class FillModeReader
{
    private final int op;
    
    public FillModeReader(int op)
    {
        this.op = op;
    }
    
    public final BinaryOperation read(BinaryReader reader)
    {
        BinaryOperation fr = new BinaryOperation();
        fr.setLeft(ObjectBodyReader.readBrush(reader));
        fr.setRight(ObjectBodyReader.readBrush(reader));
        fr.setOperation(this.op);
        return fr;
    }
}
