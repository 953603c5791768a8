/*
 * Each instance owns a private list of Snapshot entries, created empty; neither constructor adds
 * to it.
 */
package com.aspose.nodejs.barcode.internal.state;

import com.aspose.nodejs.barcode.internal.collections.ItemSource;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

public class ElementList {
    private ObjectList<Snapshot> elements = new ObjectList<Snapshot>();

    public ElementList(ItemSource rules) {
    }

    public ElementList() {
    }
}
