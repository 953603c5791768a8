/*
 * Declares no fields or methods, so instances hold no state.
 */
package com.aspose.nodejs.barcode.internal.threading;

public class EmptyHandle {
}
