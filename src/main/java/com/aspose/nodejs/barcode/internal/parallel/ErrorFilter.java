/*
 * Post-processes the errors collected from one run before they are returned.
 */
package com.aspose.nodejs.barcode.internal.parallel;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

interface ErrorFilter {
	ObjectList<Exception> filter(ObjectList<Exception> errors);
}
