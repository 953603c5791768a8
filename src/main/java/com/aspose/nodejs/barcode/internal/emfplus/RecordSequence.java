/*
 * Holds WMF records with their header and optional placeable header, and pulls the first embedded
 * EMF metafile out of the records via EscapeAssembler. The iterator then plays either the raw
 * records or that metafile, depending on whether a placeable header is set.
 */
package com.aspose.nodejs.barcode.internal.emfplus;

import com.aspose.nodejs.barcode.internal.hm.EscapeAssembler;
import com.aspose.nodejs.barcode.internal.metafile2.EmfMetafile;
import com.aspose.nodejs.barcode.internal.metafile2.EmfRecord;
import com.aspose.nodejs.barcode.internal.wmf.headers.WmfClipboardHeader;
import com.aspose.nodejs.barcode.internal.wmf.headers.WmfHeader;
import com.aspose.nodejs.barcode.internal.wmf.headers.WmfPlaceableHeader;
import com.aspose.nodejs.barcode.internal.records3.Record;

import java.awt.Rectangle;
import java.util.List;

/**
 * Represents the sequence of records with Header and PlaceableHeader by side.
 */
public class RecordSequence extends RecordList {
    private WmfHeader state = null;
    private WmfPlaceableHeader clip = null;
    private WmfClipboardHeader transform = null;

    private EmfMetafile currentObject;

    /**
     * This constructor does not run updateCurrentObject, so getCurrentObject stays null until that
     * is called.
     */
    public RecordSequence(WmfHeader state, WmfPlaceableHeader clip) {
        this.state = state;
        this.clip = clip;
    }

    public RecordSequence(Record[] array, WmfHeader state, WmfPlaceableHeader clip) {
        super(array);
        this.state = state;
        this.clip = clip;

        updateCurrentObject();
    }

    public void updateCurrentObject() {
        List list = EscapeAssembler.assembleMetafiles(getRecords());
        // When nothing is assembled, an earlier currentObject is kept rather than cleared.
        if (!list.isEmpty())
            currentObject = (EmfMetafile) list.get(0);
    }

    public WmfHeader getState() {
        return state;
    }
    public WmfPlaceableHeader getClip() {
        return clip;
    }
    public WmfClipboardHeader getTransform() {
        return transform;
    }
    public EmfMetafile getCurrentObject() {
        return currentObject;
    }

    public void insertBeforeLast(EmfRecord record) {
        // Example: inserting X into [A, B, C] gives [A, B, X, C]; on an empty list the index is -1
        // and ArrayList throws.
        records.add(records.size() - 1, record);
    }

    public void clearClip() {
        clip = null;
    }

    /**
     * Replaces any existing placeable header with a new one, which makes iterators created
     * afterwards walk the raw records.
     */
    public void setClip(Rectangle bounds, short unitsPerInch) {
        clip = new WmfPlaceableHeader();
        clip.bounds = bounds;
        clip.unitsPerInch = unitsPerInch;
    }

    /**
     * Get iterator to the list of records.
     *
     * @return The iterator.
     */
    @Override
    public RecordEnumerator iterator() {
        return new RecordSequenceIterator(this);
    }
}
