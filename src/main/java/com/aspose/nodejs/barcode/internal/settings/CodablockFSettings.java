package com.aspose.nodejs.barcode.internal.settings;

/**
 * Settings of the Codablock F encoders.
 */
public class CodablockFSettings extends BarcodeSettings
{
}
