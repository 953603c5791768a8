/*
 * Error filter that hands the collected error list back unchanged, as given.
 */
package com.aspose.nodejs.barcode.internal.parallel;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

class IdentityErrorFilter implements ErrorFilter {
	@Override
	public ObjectList<Exception> filter(ObjectList<Exception> errors) {
		return errors;
	}
}
