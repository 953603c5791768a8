/*
 * Fans a scan-start event out to a listener group, calling execute on each item in the owner's
 * list with the unchanged sender and event, in the list's iteration order.
 */
package com.aspose.nodejs.barcode.internal.dispatch;

import com.aspose.nodejs.barcode.internal.math.AsyncAction2;

import java.util.Iterator;

/* Passes each event on to every handler in the owner's list. */
class ScanStartForwarder extends AsyncAction2<JpegScanDecoder.ScanStart> {
    final JpegScanDecoder.ScanStartListeners owner;

    ScanStartForwarder(JpegScanDecoder.ScanStartListeners owner) {
        this.owner = owner;
    }

    @Override // com.aspose.nodejs.barcode.internal.math.AsyncAction2
    public void execute(Object sender, JpegScanDecoder.ScanStart e) {
        // Each element is cast to AsyncAction2 before the call; a throwing handler stops delivery
        // to the rest.
        Iterator iterator = this.owner.items.iterator();
        while (iterator.hasNext()) {
            AsyncAction2<JpegScanDecoder.ScanStart> item = (AsyncAction2) iterator.next();
            item.execute(sender, e);
        }
    }
}
