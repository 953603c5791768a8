/*
 * Exposes the schema event handlers of an XmlFragmentReader as a list: adding or removing an item
 * adds or removes a listener on the inner reader's validationHandlers. Construction also installs
 * an XmlValidatingReaderHandler as the reader's handler.
 */
package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.reflection.SyncItemList;
import com.aspose.nodejs.barcode.internal.schema.SchemaEventHandler;

class HandlerList extends SyncItemList<SchemaEventHandler> {
    final XmlFragmentReader reader;

    /**
     * XmlFragmentReader creates this list in a field initializer, which runs before its
     * constructor assigns innerReader, so only reader.handler may be touched here.
     */
    HandlerList(XmlFragmentReader parent) {
        reader = parent;
        reader.handler = new XmlValidatingReaderHandler(this);
    }

    public void removeHandler(SchemaEventHandler item) {
        if (item != null) {
            // A null item is ignored on removal, while addHandler passes any item, null included,
            // straight to addListener.
            reader.innerReader.validationHandlers.removeListener(item);
        }
    }

    public void addHandler(SchemaEventHandler item) {
        reader.innerReader.validationHandlers.addListener(item);
    }

    @Override
    public void remove(SchemaEventHandler item) {
        removeHandler(item);
    }

    @Override
    public void addIfAbsent(SchemaEventHandler item) {
        addHandler(item);
    }
}
