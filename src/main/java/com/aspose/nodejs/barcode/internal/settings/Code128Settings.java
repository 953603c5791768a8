package com.aspose.nodejs.barcode.internal.settings;

/**
 * Settings of the Code 128 based encoders.
 */
public class Code128Settings extends BarcodeSettings
{
}
