/*
 * Runs the owner's operations one after another on the calling thread, passing each the same
 * arguments; the owner is fixed at construction.
 */
package com.aspose.nodejs.barcode.internal.mail;

import com.aspose.nodejs.barcode.internal.background.CompletedEventArgs;

import java.util.Iterator;

// Forwards each call to every operation registered with the owner.
class OperationBroadcaster extends AsyncMailOperation {
    final OperationOwner owner;

    OperationBroadcaster(OperationOwner owner) {
        this.owner = owner;
    }

    @Override
    public void process(Object userState, CompletedEventArgs completedHandlerArgs) {
        // An exception thrown by one operation ends the loop, so the operations after it in the
        // list are not run.
        for (Iterator itr = owner.operations.iterator(); itr.hasNext();) {
            AsyncMailOperation op = (AsyncMailOperation) itr.next();
            op.process(userState, completedHandlerArgs);
        }
    }
}
