/*
 * Reads the data of an image record into a Reference, either starting a new one or continuing one
 * passed in. The index field picks the payload: 0 skips the bytes, 1 reads an object entry and 2
 * reads bitmap data. Each reader is given the width and height budget and any earlier target to
 * continue.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.metafile.ImageDataType;
import com.aspose.nodejs.barcode.internal.errors.BarcodeException;
import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.model.Bounds;
import com.aspose.nodejs.barcode.internal.model.Link;
import com.aspose.nodejs.barcode.internal.model.Primitive2;
import com.aspose.nodejs.barcode.internal.model.Reference;

public class ImageDataReader {
    public ImageDataReader(Reference image, int width, int height) {
        this.width = width;
        this.image = image;
        this.height = height;
    }

    private final Reference image;
    private final int width;
    private final int height;

    public final Reference read(BinaryReader reader) {

        Reference result;
        Primitive2 header;
        int width;
        int height;

        // A null image means a fresh record. Its info and index are read here, which uses 8 bytes,
        // so width and height are both reduced by 8 before the payload is read.
        if (image == null) {
            result = new Reference();
            result.setInfo(IntegerReader.read(reader));
            result.setIndex(reader.readInt32());
            header = null;
            width = this.width - 8;
            height = this.height - 8;
        } else {
            // Continuing a record keeps the earlier index and passes the earlier target down, cast
            // below to the type that index implies.
            result = this.image;
            header = image.getTarget();
            width = this.width;
            height = this.height;
        }

        Primitive2 target;
        switch (result.getIndex()) {
            case 0:
                target = null;
                // Skips the payload by seeking past width bytes; no target is kept for this type.
                reader.getBaseStream().seek(width, 1);
                break;
            case 1:
                ObjectEntryReader osr = new ObjectEntryReader((Bounds) header, width, height);
                target = osr.readObjectEntry(reader);
                break;
            case 2:
                BitmapDataReader bdr = new BitmapDataReader((Link) header, width, height);
                target = bdr.read(reader);
                break;
            // Any other index stops parsing with a BarcodeException naming the unknown type.
            default:
                throw new BarcodeException(StringUtil.concatAll(new String[]{"Unknown image data type: ",
                        EnumBase.getName(ImageDataType.class, result.getIndex())}));
        }
        result.setTarget(target);
        return result;
    }
}
