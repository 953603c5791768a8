/*
 * StringMap subtype with no added members; BarcodeOptions.getSettings creates and fills it.
 */
package com.aspose.nodejs.barcode.internal.diagnostics;

import com.aspose.nodejs.barcode.internal.collections3.StringMap;

public class SettingsMap extends StringMap
{
}
