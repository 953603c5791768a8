/*
 * Work that runs once per WorkItem, which carries its index and count.
 */
package com.aspose.nodejs.barcode.internal.parallel;

public interface ItemTask {
	void run(WorkItem item);
}
