/*
 * Adapts a RecordSequence to RecordEnumerator by delegating to a plain iterator picked once at
 * construction, and turns any playback error into a RenderException instead of skipping on.
 */
package com.aspose.nodejs.barcode.internal.emfplus;

import com.aspose.nodejs.barcode.internal.metafile2.EmfRecord;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;

import java.util.Iterator;

public class RecordSequenceIterator implements RecordEnumerator {
    private Iterator<EmfRecord> delegate;

    public RecordSequenceIterator(RecordSequence rs) {
        // A set clip wins over an assembled metafile; changes to the sequence after this point do
        // not alter the choice.
        if (rs.getClip() != null)
            delegate = rs.getRecords().iterator();
        else if (rs.getCurrentObject() != null)
            delegate = rs.getCurrentObject().iterator();
        else
            delegate = rs.getRecords().iterator();
    }

    @Override
    public void onError(Exception ex) throws RenderException {
        throw new RenderException(ex);
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    public EmfRecord nextRecord() {
        return delegate.next();
    }

    @Override
    public void remove() {
        delegate.remove();
    }

    @Override
    public EmfRecord next() {
        return nextRecord();
    }
}
