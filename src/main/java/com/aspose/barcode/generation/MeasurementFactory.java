package com.aspose.barcode.generation;

//
//	Class for createing new measurement instances.
//
public class MeasurementFactory {
	/**
	 * Public and mutable. It is read when each Measurement is built, so a change affects only
	 * measurements created afterwards.
	 */
	public static float defaultDpi = 96.0f;

	// <summary>
	// Creates new measure value in given units.
	// </summary>
	// <param name="units">Units of measurement.</param>
	// <param name="value">Measurement value.</param>
	// <returns>Reference to the created measurement object.</returns>
	public static Measurement create(float value, GraphicsUnit units) {
		return new Measurement(value, units);
	}

	/**
	 * Returns the rounded pixel count. The measure must be non-null.
	 */
	public static int toPixels(Measurement measure) {
		return measure.getPixelsRounded();
	}
}
