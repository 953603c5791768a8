/*
 * Base for record containers: holds one mutable list that subclasses and RecordIterator read
 * directly through the protected field, and leaves the choice of iterator to subclasses.
 */
package com.aspose.nodejs.barcode.internal.emfplus;

import com.aspose.nodejs.barcode.internal.metafile2.EmfRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class RecordList {
    protected List<EmfRecord> records;

    public RecordList() {
        records = new ArrayList<EmfRecord>();
    }

    public RecordList(EmfRecord[] array) {
        // Copied into an ArrayList because Arrays.asList is fixed-size, so add would otherwise
        // throw.
        records = new ArrayList<EmfRecord>(Arrays.asList(array));
    }

    public void add(EmfRecord record) {
        records.add(record);
    }

    public void addAll(Collection<EmfRecord> records) {
        this.records.addAll(records);
    }

    public Collection<EmfRecord> getRecords() {
        return records;
    }

    public EmfRecord get(int index) {
        return records.get(index);
    }

    public abstract RecordEnumerator iterator();
}
