package com.aspose.nodejs.barcode.internal.settings;

/**
 * Settings of the Data Matrix encoders.
 */
public class DataMatrixSettings extends BarcodeSettings
{
}
