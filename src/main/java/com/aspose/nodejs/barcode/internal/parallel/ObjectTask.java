/*
 * Task body that runs with the ResultHolder shared by its job.
 */
package com.aspose.nodejs.barcode.internal.parallel;

public interface ObjectTask {
	void execute(ResultHolder holder);
}
