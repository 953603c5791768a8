package com.aspose.nodejs.barcode.internal.scan3;

/// <summary>Limits of one detection stage's sample state.</summary>
public class RecognitionSettings
{
	public double neighbourLimit;
	public double spacingLimit;
	public double lineLimit;
	public double tolerance;
}
