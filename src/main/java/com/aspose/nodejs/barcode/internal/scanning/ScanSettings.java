package com.aspose.nodejs.barcode.internal.scanning;

/**
 * Default scan parameters as public fields, with angles in radians and the remaining values as
 * plain counts and ratios.
 */
public class ScanSettings
{
	public int maxSteps = 30;
	public int stepSize = 3;
	// 30 degrees in radians
	public double maxAngle = 0.5235987755982988;
	public int searchRange = 15;
	public float threshold = 0.9F;
	// 2 degrees in radians
	public double angleStep = 0.03490658503988659;
	public int minRun = 2;
	public int minCount = 2;
	public int sizeLimit = 10;
	public int maxSize = 10;
	public float tolerance = 0.2F;
}
