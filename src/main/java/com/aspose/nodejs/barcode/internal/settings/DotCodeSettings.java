package com.aspose.nodejs.barcode.internal.settings;

/**
 * Settings of the DotCode encoders.
 */
public class DotCodeSettings extends BarcodeSettings
{
}
