/*
 * Exception type with no members of its own, relying on what ApplicationException2 provides.
 */
package com.aspose.nodejs.barcode.internal.icc2;

import com.aspose.nodejs.barcode.internal.exception.ApplicationException2;

@SuppressWarnings("serial")
public class ProfileException2 extends ApplicationException2 {
}
