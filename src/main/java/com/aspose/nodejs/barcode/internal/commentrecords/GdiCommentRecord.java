/*
 * Holds a comment record's payload as a length-prefixed byte block. readData copies the bytes out
 * of the source buffer and takes a signature from their first four bytes. writeData and
 * getDataLength reproduce the same length-plus-bytes layout, and isEmfPlus tests the signature
 * against EMF_PLUS_MAGIC. Nested records are not parsed on read: loadRecords must be called
 * afterwards to fill the list through RecordReader, and getRecords returns null until then unless
 * setRecords was used.
 */
package com.aspose.nodejs.barcode.internal.commentrecords;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emfplus.RecordReader;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

import java.io.IOException;
import java.util.List;

public final class GdiCommentRecord extends Block {
    public final static int NO_FLAGS = 0;
    public final static int EMF_PLUS_MAGIC = 726027589;
    public final static int EMF_PLUS_DUAL_MAGIC = 1128875079;

    /**
     * Only readData uses this count; writeData and getDataLength go by the length of _data, so
     * calling setDataSize alone does not change the output.
     */
    int _dataSize;         // Size in bytes of the following comment data.
    byte[] _data;
    /**
     * Set only by readData, so replacing the bytes through setData does not change what isEmfPlus
     * reports.
     */
    private int _signature;
    private List<RecordBase> _records;

    public GdiCommentRecord() {
    }

    @Override
    public void readData(final byte[] buffer, final int offset, final int size)
            throws RenderException, IOException {
        int pos = offset;
        this._dataSize = BinaryIO.readInt(buffer, pos);
        pos += 4;

        // The four-byte count is itself part of size, so a count of 8 needs a size of at least 12;
        // negative or larger counts are rejected before the allocation.
        if (this._dataSize < 0 || this._dataSize > size - 4) {
            throw new IOException("Error reading GDI Comment record");
        }
        this._data = new byte[this._dataSize];
        System.arraycopy(buffer, pos, this._data, 0, _dataSize);
        if (this._dataSize >= 4) {
            // Assembled little-endian: first bytes 0x01 0x02 0x03 0x04 give 0x04030201.
            this._signature = (int) _data[0] & 0xFF | ((int) _data[1] & 0xFF) << 8
                    | ((int) _data[2] & 0xFF) << 16 | ((int) _data[3] & 0xFF) << 24;
        } else {
            // Payloads shorter than four bytes carry no signature, so isEmfPlus returns false for
            // them.
            this._signature = 0;
        }
    }

    @Override
    public int getType() {
        return 70;
    }

    @Override
    public int getDataLength() {
        return this._data.length + 4;
    }

    @Override
    public int writeData(final byte[] buffer, final int offset) {
        int pos = offset;
        BinaryIO.writeInt(buffer, pos, this._data.length);
        pos = pos + 4;
        System.arraycopy(this._data, 0, buffer, pos, this._data.length);
        // Returns the position just past the copied payload, so the caller can continue writing
        // there.
        return pos + this._data.length;
    }

    @Override
    protected void processRecord(final EmfRecorder recorder, final Metafile metafile,
                        final int currentRecord) throws RenderException {
    }

    public int getDataSize() {
        return this._dataSize;
    }

    public void setDataSize(final int dataSize) {
        this._dataSize = dataSize;
    }

    public byte[] getData() {
        return this._data;
    }

    public void setData(final byte[] data) {
        this._data = data;
    }

    public List<RecordBase> getRecords() {
        return this._records;
    }

    public void setRecords(final List<RecordBase> records) {
        this._records = records;
    }

    public boolean isEmfPlus() {
        return this._signature == EMF_PLUS_MAGIC;
    }

    public void loadRecords() {
        this._records = RecordReader.readRecords(this);
    }
}
