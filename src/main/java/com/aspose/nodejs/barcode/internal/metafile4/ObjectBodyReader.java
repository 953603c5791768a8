/*
 * Reads a slot type code, then reads the body for that code.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Node2;
import com.aspose.nodejs.barcode.internal.model.Slot;
import com.aspose.nodejs.barcode.internal.model.Wrapper;

class ObjectBodyReader
{
    public static Slot readBrush(BinaryReader reader)
    {
        Slot fill = new Slot();
        fill.setOffset(reader.readInt());
        Node2 fillStyle = null;
        
        // Codes 1 to 5 become binary operations with operations 0 to 4. Each one reads two nested
        // slots through this same method, so how deep the nesting goes depends on the data.
        switch (fill.getOffset())
        {
            case 1:
                fillStyle = new FillModeReader(0).read(reader);
                break;
            case 2:
                fillStyle = new FillModeReader(1).read(reader);
                break;
            case 3:
                fillStyle = new FillModeReader(2).read(reader);
                break;
            case 4:
                fillStyle = new FillModeReader(3).read(reader);
                break;
            case 5:
                fillStyle = new FillModeReader(4).read(reader);
                break;
            // Code 268435456 reads a float rectangle wrapped as a canvas; code 268435457 reads a
            // reference made of a kind and a path.
            case 268435456:
            {
            	Wrapper nest = new Wrapper();
                nest.setCanvas(RectReader2.readRect(reader));
                fillStyle = nest;
                break;
            }
            case 268435457:
                fillStyle = ImageReader3.readImage(reader);
                break;
            // Any other code reads nothing more and leaves the payload null, so the caller gets a
            // slot with only its offset set.
            default:
                break;
        }
        fill.setPayload(fillStyle);
        return fill;
    }
}
