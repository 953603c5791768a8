/*
 * Passes one validation event to each handler added as a delegate, in turn. XmlReaderSettings
 * creates one as its default handler and installs it when the first handler is added through
 * validationEvent.
 */
package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.reflection.SyncItemList;
import com.aspose.nodejs.barcode.internal.schema.ValidationEventArgs;
import com.aspose.nodejs.barcode.internal.schema.ValidationEventHandler;

class ValidationEventMulticaster extends ValidationEventHandler {
    final SyncItemList<ValidationEventHandler> owner;

    ValidationEventMulticaster(SyncItemList<ValidationEventHandler> owner) {
        super();
        this.owner = owner;
    }


    @Override
    public String getTypeName() {
        return "com.aspose.nodejs.barcode.internal.ms.System.Xml.XmlReaderSettings";
    }


    @Override
    public void invoke(Object sender, ValidationEventArgs args) {
        // Handlers run in order, and an exception thrown by one stops the remaining handlers from
        // running.
        for (ValidationEventHandler ve : delegates) {
            ve.invoke(sender, args);
        }
    }

}
