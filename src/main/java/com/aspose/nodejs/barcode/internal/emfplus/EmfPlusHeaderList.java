/*
 * Keeps an EMF header first and then metafile records, and merges each EMF+ GDI comment that
 * directly follows another EMF+ comment into that earlier one, so data split over several comments
 * ends up in one record. finishRecords then has every EMF+ comment parse its sub-records, which
 * getPayloadImage and RecordIterator read.
 */
package com.aspose.nodejs.barcode.internal.emfplus;

import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.commentrecords.GdiCommentRecord;
import com.aspose.nodejs.barcode.internal.headerrecords.EmfHeaderRecord;
import com.aspose.nodejs.barcode.internal.metafile2.EmfRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.registers.ShapeRecord;

import java.util.List;

public class EmfPlusHeaderList extends RecordList {
    private EmfHeaderRecord header;

    public EmfPlusHeaderList(EmfHeaderRecord header) {
        this.header = header;
        add(header);
    }

    /**
     * The array is taken as is, without the merging that add performs; it must be non-empty with
     * an EmfHeaderRecord first, or the index or the cast throws.
     */
    public EmfPlusHeaderList(Block[] blocks) {
        super(blocks);
        header = (EmfHeaderRecord) blocks[0];

        finishRecords();
    }

    /**
     * Only the array constructor calls this itself; comments added through add get their
     * sub-records loaded only when a caller invokes it.
     */
    public void finishRecords() {
        for (EmfRecord rec : records)
            if (isContinuable(rec))
                ((GdiCommentRecord) rec).loadRecords();
    }

    public EmfHeaderRecord getHeader() {
        return header;
    }

    /**
     * Only the record right after the header is examined; a comment there with a null or empty
     * sub-list, or with a non-shape first entry, gives null.
     */
    public ShapeRecord getPayloadImage() {
        if (records.size() > 1 && records.get(1) instanceof GdiCommentRecord) {
            List<RecordBase> list = ((GdiCommentRecord) records.get(1)).getRecords();
            if (list != null && list.size() > 0 && list.get(0) instanceof ShapeRecord) {
                return (ShapeRecord) list.get(0);
            }
        }
        return null;
    }

    @Override
    public RecordEnumerator iterator() {
        return new RecordIterator(this);
    }

    @Override
    public void add(EmfRecord record) {
        GdiCommentRecord prev = getPendingRecord();
        // Example: with a 100-byte EMF+ comment stored last, adding a 20-byte EMF+ comment stores
        // nothing new and grows the stored one to 116 bytes.
        if (prev != null && isContinuable(record)) {
            appendContinuation((GdiCommentRecord) record, prev);
        } else {
            super.add(record);
        }
    }

    private GdiCommentRecord getPendingRecord() {
        if (records.size() > 0) {
            EmfRecord prev = records.get(records.size() - 1);
            if (isContinuable(prev))
                return (GdiCommentRecord) prev;
        }
        return null;
    }

    private boolean isContinuable(EmfRecord record) {
        return record instanceof GdiCommentRecord && ((GdiCommentRecord) record).isEmfPlus();
    }

    // appends the continuation data, without its leading 4 bytes, to the previous record
    private void appendContinuation(GdiCommentRecord continuation, GdiCommentRecord prev) {
        byte[] cont = continuation.getData();
        // A continuation of 4 bytes or fewer is dropped: it is neither appended nor added to the
        // list.
        if (cont == null || cont.length <= 4)
            return;
        byte[] prevData = prev.getData();
        byte[] updatedData = new byte[prevData.length + cont.length - 4];

        System.arraycopy(prevData, 0, updatedData, 0, prevData.length);
        System.arraycopy(cont, 4, updatedData, prevData.length, cont.length - 4);

        prev.setData(updatedData);
        prev.setDataSize(updatedData.length);
    }
}
