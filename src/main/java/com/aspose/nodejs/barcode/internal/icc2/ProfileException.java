/*
 * A distinct exception subtype with no members of its own, so it can be caught apart from other
 * ApplicationException2 errors.
 */
package com.aspose.nodejs.barcode.internal.icc2;

public class ProfileException extends com.aspose.nodejs.barcode.internal.exception.ApplicationException2
{
}
