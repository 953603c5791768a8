/*
 * Acts as the single handler installed on an XmlFragmentReader by its HandlerList and fans each
 * schema event out to every registered delegate. It reports a fixed type name.
 */
package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.schema.SchemaEventArgs;
import com.aspose.nodejs.barcode.internal.schema.SchemaEventHandler;

class XmlValidatingReaderHandler extends SchemaEventHandler {
    final HandlerList owner;

    XmlValidatingReaderHandler(HandlerList parent) {owner = parent;}

    @Override
    public String getTypeName() {
        return "com.aspose.nodejs.barcode.internal.ms.System.Xml.XmlValidatingReader";
    }

    @Override
    public void invoke(Object sender, SchemaEventArgs e) {
        // Each delegate receives the same sender and event arguments, one after another in the
        // list's iteration order.
        for (SchemaEventHandler h : delegates) {
            h.invoke(sender, e);
        }
    }
}
