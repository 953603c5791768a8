/*
 * One slot of a parallel run: shared state, its index and the total count.
 */
package com.aspose.nodejs.barcode.internal.parallel;

public class WorkItem {
	public final Object state;
	public int index;
	public int count;

	public WorkItem(Object state, int index, int count) {
		this.state = state;
		this.index = index;
		this.count = count;
	}
}
