/*
 * Empty type with no members; BarcodeOptions stores one as its layout.
 */
package com.aspose.nodejs.barcode.internal.diagnostics;

public class LayoutHint
{
}
