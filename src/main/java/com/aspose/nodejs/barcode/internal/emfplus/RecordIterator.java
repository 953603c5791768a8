/*
 * Walks an EmfPlusHeaderList's records in order, but steps into every GDI comment with a non-empty
 * sub-record list and yields those sub-records instead of the comment itself. recordIndex points
 * at the current top-level record, while currentRecords and subIndex track the container being
 * walked and are reset when back at top level. What follows a finished container depends on its
 * last sub-record: after a ShortFlagRecord the next top-level record comes, after a ZeroStyle
 * iteration stops, and otherwise the walk jumps to the next container, passing over plain records
 * in between.
 */
package com.aspose.nodejs.barcode.internal.emfplus;

import com.aspose.nodejs.barcode.internal.commentrecords.GdiCommentRecord;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.metafile2.EmfRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.registers.ShortFlagRecord;
import com.aspose.nodejs.barcode.internal.registers.ZeroStyle;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;

import java.util.List;
import java.util.NoSuchElementException;

public class RecordIterator implements RecordEnumerator {
    /**
     * This is the same list object as the header list's records, so records added to that list
     * later are seen here.
     */
    private List<EmfRecord> records;
    private List<RecordBase> currentRecords;

    private int recordIndex = 0;

    /**
     * Index of the next sub-record to return; subIndex - 1 is the one returned last.
     */
    private int subIndex = 0;

    public RecordIterator(EmfPlusHeaderList list) {
        records = list.records;
    }

    @Override
    public boolean hasNext() {
        // Example: for [A, C1{x, y}, B, C2{z}] the sequence is A, x, y, z; B is passed over
        // because y is not a ShortFlagRecord, and after z nothing remains since no container
        // follows.
        if (currentRecords != null && subIndex > 0) {
            EmfRecord last = currentRecords.get(subIndex - 1);
            if (last instanceof ShortFlagRecord && !hasMoreSubRecords())
                return recordIndex + 1 < records.size();
            if (last instanceof ZeroStyle)
                return false;
            if (!hasMoreSubRecords())
                return hasContainerAfter(recordIndex);
        }
        return hasMoreRecords();
    }

    private boolean hasContainerAfter(int index) {
        for (int i = index + 1; i < records.size(); i++) {
            EmfRecord record = records.get(i);
            if (record instanceof GdiCommentRecord && ((GdiCommentRecord) record).getRecords() != null)
                return true;
        }
        return false;
    }

    private boolean hasMoreRecords() {
        return recordIndex < records.size();
    }

    private boolean hasMoreSubRecords() {
        return subIndex < currentRecords.size();
    }

    @Override
    public void onError(Exception ex) throws RenderException {
        // skip the failed container and go on with the following records
        skipContainer();
    }

    public EmfRecord nextRecord() {
        if (!hasNext())
            throw new NoSuchElementException();

        if (currentRecords == null)
            return nextTopLevel();
        return nextSubRecord();
    }

    private EmfRecord nextTopLevel() {
        EmfRecord record = records.get(recordIndex);

        // A comment with a null or empty sub-list is returned as an ordinary record; one with
        // sub-records is entered and never returned itself.
        if (record instanceof GdiCommentRecord) {
            GdiCommentRecord container = (GdiCommentRecord) record;
            if (container.getRecords() != null && !container.getRecords().isEmpty()) {
                enterContainer(container);
                return nextSubRecord();
            }
        }

        recordIndex++;

        return record;
    }

    private EmfRecord nextSubRecord() {
        if (subIndex > 0) {
            EmfRecord last = currentRecords.get(subIndex - 1);
            if (last instanceof ShortFlagRecord && !hasMoreSubRecords()) {
                skipContainer();
                return nextRecord();
            } else if (last instanceof ZeroStyle) {
                // the rest of the records is skipped
                skipToEnd();
                return nextRecord();
            } else if (!hasMoreSubRecords()) {
                seekNextContainer();
                return nextTopLevel();
            }
        }
        RecordBase record = currentRecords.get(subIndex);
        subIndex++;
        return record;
    }

    private void enterContainer(GdiCommentRecord container) {
        subIndex = 0;
        currentRecords = container.getRecords();
    }

    private void resetSubRecords() {
        subIndex = 0;
        currentRecords = null;
    }

    private void skipContainer() {
        resetSubRecords();
        recordIndex++;
    }

    /**
     * Leaves recordIndex on the first later comment whose sub-list is non-null, or marks
     * everything consumed if there is none; hasNext lets nextSubRecord reach this only when
     * hasContainerAfter found such a comment.
     */
    private GdiCommentRecord seekNextContainer() {
        resetSubRecords();
        recordIndex++;
        while (recordIndex < records.size()) {
            EmfRecord record = records.get(recordIndex);
            if (record instanceof GdiCommentRecord && ((GdiCommentRecord) record).getRecords() != null)
                return (GdiCommentRecord) record;
            recordIndex++;
        }
        skipToEnd(); // nothing found
        return null;
    }

    private void skipToEnd() {
        resetSubRecords();
        recordIndex = records.size();
    }

    @Override
    public void remove() {
        throw new NotSupportedException("'remove' is not supported");
    }

    @Override
    public EmfRecord next() {
        return nextRecord();
    }
}
