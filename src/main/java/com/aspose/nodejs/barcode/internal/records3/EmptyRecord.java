/*
 * Base for records with no body: readData reads nothing, the body length is zero and writeData
 * returns the offset unchanged, so getSize equals HEADER_SIZE.
 */
package com.aspose.nodejs.barcode.internal.records3;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;

import java.io.IOException;

abstract public class EmptyRecord extends Record {
    @Override
    public void readData(byte[] data, int pos, final int size) throws RenderException, IOException {
    }

    @Override
    public int getDataLength() {
        return 0;
    }

    @Override
    public int writeData(byte[] dest, int o) {
        return o;
    }
}
