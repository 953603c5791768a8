package com.aspose.nodejs.barcode.internal.printing;

import java.util.Iterator;

/**
 * Represents a handler that forwards the event into the task list of its
 * owner.
 *
 *
 */
class ForwardingHandler extends PrintTask {

    final PrintTaskHolder owner;

    ForwardingHandler(PrintTaskHolder owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void print(Object e, PrinterSettingsHolder context) {
        // Runs every task in owner.items in iteration order with the same event and context. An
        // exception from one task stops the remaining ones.
        for (Iterator iterator = owner.items.iterator(); iterator.hasNext();) {
            PrintTask item = (PrintTask) iterator.next();
            item.print(e, context);
        }
    }

}
