/*
 * Relays one execute call to every DeferredAction in the owning list, in the order items yields
 * them, with the same sender and ValueHolder, so all listeners share one cancel flag.
 */
package com.aspose.nodejs.barcode.internal.printing;

import com.aspose.nodejs.barcode.internal.reflection.SyncItemList;

class StateBroadcaster extends DeferredAction {
	final SyncItemList<DeferredAction> owner;
	StateBroadcaster(SyncItemList<DeferredAction> owner) {
		
		this.owner = owner;
	}
	@Override
	public void execute(Object printDocument, ValueHolder e) {
		for (DeferredAction deferredAction : owner.items) {
			deferredAction.execute(printDocument, e);
		}
	}
}
