package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.dp.FloatPredicate;

//
//	Represents measure value with units. 
//
public final class Measurement {
	// <summary>
	// Gets or sets measurement converted to pixels.
	// </summary>
	public float getPixels() {
		// Converted from stored unit and size at the current dpi on every call. Nothing is cached,
		// so setDpi changes the result.
		return UnitConverter.toPixels(getUnit(), getDpi(), getSize());

	}

	/**
	 * The value is stored in the named unit, not converted. If the listener refuses it, unit and
	 * size stay unchanged.
	 */
	public void setPixels(float value) {
		if (accepts(value)) {
			setUnit(GraphicsUnit.PIXEL);
			setSize(value);
		}
	}

	/**
	 * hashCode and MeasurementFactory.toPixels depend on this rounded pixel count.
	 */
	int getPixelsRounded() {
		return (int) MathHelper.roundToEven(UnitConverter.toPixels(getUnit(), getDpi(), getSize()));
	}

	// <summary>
	// Gets or sets measurement converted to inches.
	// </summary>
	public float getInches() {
		// Derived through pixels at this dpi, whatever unit is stored.
		return UnitConverter.fromPixels(GraphicsUnit.INCH, getDpi(), getPixels());
	}

	public void setInches(float value) {
		if (accepts(value)) {
			setUnit(GraphicsUnit.INCH);
			setSize(value);
		}
	}

	// <summary>
	// Gets or sets measurement converted to millimeters.
	// </summary>
	public float getMillimeters() {
		return UnitConverter.fromPixels(GraphicsUnit.MILLIMETER, getDpi(), getPixels());
	}

	public void setMillimeters(float value) {
		if (accepts(value)) {
			setUnit(GraphicsUnit.MILLIMETER);
			setSize(value);
		}
	}

	public float getPoints() {
		return UnitConverter.fromPixels(GraphicsUnit.POINT, getDpi(), getPixels());
	}

	// <summary>
	// Gets or sets measurement converted to points.
	// </summary>
	public void setPoints(float value) {
		if (accepts(value)) {
			setUnit(GraphicsUnit.POINT);
			setSize(value);
		}
	}

	public float getDocuments() {
		return UnitConverter.fromPixels(GraphicsUnit.DOCUMENT, getDpi(), getPixels());
	}

	// <summary>
	// Gets or sets measurement converted to documents.
	// </summary>
	public void setDocuments(float value) {
		if (accepts(value)) {
			setUnit(GraphicsUnit.DOCUMENT);
			setSize(value);
		}
	}

	float getDisplay() {
		return UnitConverter.fromPixels(GraphicsUnit.DISPLAY, getDpi(), getPixels());
	}

	// <summary>
	// Gets or sets measurement converted to displays.
	// </summary>
	void setDisplay(float value) {
		if (accepts(value)) {
			setUnit(GraphicsUnit.DISPLAY);
			setSize(value);
		}
	}

	float getWorld() {
		return UnitConverter.fromPixels(GraphicsUnit.WORLD, getDpi(), getPixels());
	}

	// <summary>
	// Gets or sets measurement converted to world units.
	// </summary>
	void setWorld(float value) {
		if (accepts(value)) {
			setUnit(GraphicsUnit.WORLD);
			setSize(value);
		}
	}

	/**
	 * Only the listed units are printed. Any other unit, such as WORLD, throws
	 * NotImplementedException. The Display and Document suffixes carry a leading space.
	 */
	public String toString() {
		float value;
		String description;

		switch (this.getUnit()) {
		case PIXEL:
			description = "px";
			value = this.getPixels();
			break;

		case MILLIMETER:
			description = "mm";
			value = this.getMillimeters();
			break;

		case INCH:
			description = "in";
			value = this.getInches();
			break;

		case DISPLAY:
			description = " Display";
			value = this.getDisplay();
			break;

		case POINT:
			description = "pt";
			value = this.getPoints();
			break;

		case DOCUMENT:
			description = " Document";
			value = this.getDocuments();
			break;

		default:
			throw new NotImplementedException();
		}

		return StringUtil.concatAll(FloatComparer.format(value), description);
	}

	/**
	 * Equality compares hash codes, which are built from dpi and the rounded pixel count.
	 * Measurements in different units are equal when they round to the same pixels at equal dpi.
	 * Sub-pixel differences are ignored.
	 */
	public boolean equals(Object obj) {
		if (obj == null || TypeUtils.getTypeOf(this) != TypeUtils.getTypeOf(obj))
			return false;

		Measurement other = (Measurement) obj;
		return this.hashCode() == other.hashCode();
	}

	/**
	 * Unit and raw size are left out on purpose, which keeps the hash consistent with equals.
	 */
	public int hashCode() {
		final int PRIME = -1521134295;
		int code = 1839025650;
		code = code * PRIME + FloatComparer.getHashCode(dpi);
		code = code * PRIME + IntFormatter.getHashCode(getPixelsRounded());
		return code;
	}

	/**
	 * Any unit outside the listed cases, WORLD included, throws.
	 */
	float convertTo(GraphicsUnit to) {
		switch (to) {
		case PIXEL:
			return this.getPixels();
		case MILLIMETER:
			return this.getMillimeters();
		case INCH:
			return this.getInches();
		case DISPLAY:
			return this.getDisplay();
		case POINT:
			return this.getPoints();
		case DOCUMENT:
			return this.getDocuments();

		default:
			throw new NotImplementedException("!!!!");
		}
	}

	// <summary>
	// Gets dpi for measure.
	// </summary>
	public float getDpi() {
		return dpi;
	}

	private void assignDpi(float value) {
		this.dpi = value;
	}

	/**
	 * Read from the mutable static default when each instance is built. Later changes to that
	 * default do not affect existing measurements.
	 */
	float dpi = MeasurementFactory.defaultDpi;

	GraphicsUnit unit;

	float size;

	// <summary>
	// Base constructor that creates measurement with given value in a given units.
	// </summary>
	// <param name="unit">Specifies unit of measurement.</param>
	// <param name="value">Specifies size of measurement.</param>
	Measurement(float value, GraphicsUnit unit) {
		// The factory default is read at construction time, so changing it affects only
		// measurements created afterwards.
		float dpiValue = MeasurementFactory.defaultDpi;

		validateNonNegative(dpiValue, "Dpi");
		assignDpi(dpiValue);
		setUnit(unit);
		setSize(value);
		// A new measurement starts with no validator and accepts any value.
		listener = null;
	}

	// <summary>
	// Base constructor that creates measurement with given value in a given units.
	// </summary>
	// <param name="unit">Specifies unit of measurement.</param>
	// <param name="value">Specifies size of measurement.</param>
	// <param name="dpi">Specifies Dpi for measurement.</param>
	Measurement(float value, GraphicsUnit unit, float dpi) {
		validateNonNegative(dpi, "Dpi");
		assignDpi(dpi);
		setUnit(unit);
		setSize(value);
		listener = null;
	}

	// <summary>
	// Measurement copy ctor.
	// </summary>
	// <param name="other">Measurement instance to copy from.</param>
	public Measurement(Measurement other) {
		// The listener is not copied, so a copy accepts values the source would have refused.
		validateNonNegative(other.dpi, "Dpi");
		assignDpi(other.dpi);
		setUnit(other.unit);
		setSize(other.size);
		listener = null;
	}

	GraphicsUnit getUnit() {
		return unit;
	}

	void setUnit(GraphicsUnit value) {
		this.unit = value;
	}

	float getSize() {
		return size;
	}

	void setSize(float value) {
		this.size = value;
	}

	/**
	 * Unit and size stay as they are, so every converted getter and the hash change with dpi.
	 */
	public void setDpi(float value) {
		assignDpi(value);
	}

	private FloatPredicate listener;

	/**
	 * Without a listener every value is accepted.
	 */
	private boolean accepts(float value) {
		if (listener != null) {
			return listener.test(value);
		} else
			return true;
	}

	/**
	 * Only one listener is held. Setting a new one replaces the old one.
	 */
	void setListener(FloatPredicate listener) {
		this.listener = listener;
	}

	private void validateNonNegative(float value, String name) {
		if (value < 0)
			throw new ArgumentException(StringUtil.format("{0} cannot be negative.", name));
	}

	/**
	 * Keeps size, unit and dpi but not the listener.
	 */
	Measurement copy() {
		return new Measurement(this.getSize(), this.getUnit(), this.getDpi());
	}
}
