package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.InvalidEnumArgumentException;
import com.aspose.nodejs.barcode.internal.exception.NullReferenceException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.exception.OverflowException;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;

/**
 * Text layout options. The alignment, flag, hotkey, trimming and margin accessors throw
 * ArgumentException after dispose(). getRanges, isGenericTypographic, setMargins, the tab-stop
 * methods and deepClone do not check.
 */
public final class StringFormat implements com.aspose.nodejs.barcode.internal.math.Disposable,
		com.aspose.nodejs.barcode.internal.math.Disposable2, Cloneable {

	// region Fields
	private int alignment;

	private int lineAlignment;

	private int hotkeyPrefix;

	private int formatFlags;

	private int trailingMargin;

	private int leadingMargin;

	private int trimming;

	private float firstTabOffset;

	private float[] tabStops;

	private boolean genericTypographic = false;

	private boolean disposed = false;

	private Point3[] ranges;

	private void checkNotDisposed() {
		if (this.disposed)
			throw new ArgumentException("Already disposed");
	}

	// endregion

	@Override
	public void dispose() {
		// Only marks the object. Nothing is released, and the checked accessors throw from now on.
		this.disposed = true;
	}

	/**
	 * Gets the alignment for the string format.
	 * 
	 * @return
	 */
	public int getAlignment() {
		this.checkNotDisposed();
		return this.alignment;
	}

	/**
	 * Sets the alignment for the string format.
	 * 
	 * @param value
	 */
	public void setAlignment(int value) {
		// The range is checked before the disposed check. An out-of-range value therefore throws
		// InvalidEnumArgumentException even on a disposed object.
		if (value < 0 || value > 2)
			throw new InvalidEnumArgumentException("value");
		this.checkNotDisposed();
		this.alignment = value;
	}

	public int getLineAlignment() {
		this.checkNotDisposed();
		return this.lineAlignment;
	}

	public void setLineAlignment(int value) {
		// Same order and range as setAlignment: 0..2.
		if (value < 0 || value > 2)
			throw new InvalidEnumArgumentException("value");
		this.checkNotDisposed();
		this.lineAlignment = value;
	}

	public int getFormatFlags() {
		this.checkNotDisposed();
		return this.formatFlags;
	}

	/**
	 * Sets the format flags for the string format.
	 * 
	 * @param value
	 */
	public void setFormatFlags(int value) {
		// Any bit pattern is stored. It is not masked against the StringFormatFlags constants.
		this.checkNotDisposed();
		this.formatFlags = value;
	}

	public int getHotkeyPrefix() {
		this.checkNotDisposed();
		return this.hotkeyPrefix;
	}

	public void setHotkeyPrefix(int value) {
		// Same order and range as setAlignment: 0..2.
		if (value < 0 || value > 2)
			throw new InvalidEnumArgumentException("value");
		this.checkNotDisposed();
		this.hotkeyPrefix = value;
	}

	public int getTrimming() {
		this.checkNotDisposed();
		return this.trimming;
	}

	public void setTrimming(int value) {
		// Accepts 0..5, the StringTrimming constants NONE through ELLIPSIS_PATH.
		if (value < 0 || value > 5)
			throw new InvalidEnumArgumentException("value");
		this.checkNotDisposed();
		this.trimming = value;
	}

	/**
	 * Gets the left margin for the string format.
	 * 
	 * @return
	 */
	public int getLeadingMargin() {
		this.checkNotDisposed();
		return this.leadingMargin;
	}

	/**
	 * Gets the right margin for the string format.
	 * 
	 * @return
	 */
	public int getTrailingMargin() {
		this.checkNotDisposed();
		return this.trailingMargin;
	}

	// endregion

	// region .ctor

	/**
	 * Creates a generic StringFormat object.
	 * 
	 * @return
	 */
	public static StringFormat createDefault() {
		return new StringFormat();
	}

	/**
	 * Creates a StringFormat object with default settings.
	 */
	public StringFormat() {
		this(0, 0);
	}

	/**
	 * Creates a StringFormat object with the specified format flags.
	 * 
	 * @param option
	 */
	public StringFormat(int option) {
		this(option, 0);
	}

	/**
	 * Creates a StringFormat object with the specified format flags; the language
	 * is not used.
	 * 
	 * @param formatFlags
	 * @param language
	 */
	public StringFormat(int formatFlags, int language) {
		// language is ignored. Trimming starts at 1 (StringTrimming.CHARACTER). Margins,
		// alignments and hotkey prefix start at 0.
		this.alignment = 0;
		this.leadingMargin = 0;
		this.trailingMargin = 0;
		this.formatFlags = formatFlags;
		this.hotkeyPrefix = 0;
		this.lineAlignment = 0;
		this.trimming = 1;
	}

	/**
	 * Creates a copy of the specified StringFormat object.
	 * 
	 * @param format
	 */
	public StringFormat(StringFormat format) {
		// Values are read through the getters, so a disposed source throws ArgumentException. Tab
		// stops and ranges are not copied; deepClone copies those.
		if (format == null)
			throw new ArgumentNullException("format");
		this.alignment = format.getAlignment();
		this.leadingMargin = format.getLeadingMargin();
		this.trailingMargin = format.getTrailingMargin();
		this.formatFlags = format.getFormatFlags();
		this.hotkeyPrefix = format.getHotkeyPrefix();
		this.lineAlignment = format.getLineAlignment();
		this.trimming = format.getTrimming();
		this.genericTypographic = format.isGenericTypographic();
	}

	/**
	 * Creates a generic typographic StringFormat object.
	 * 
	 * @return
	 */
	public static StringFormat createGenericTypographic() {
		// The flags combine to 0x4000 | 0x2000 | 0x0004 = 0x6004.
		StringFormat format = new StringFormat(
				StringFormatFlags.NO_CLIP | StringFormatFlags.LINE_LIMIT | StringFormatFlags.FIT_BLACK_BOX, 0);
		format.setTrimming(com.aspose.nodejs.barcode.internal.drawing2.StringTrimming.NONE);
		// Set directly because there is no setter. The copy constructor and deepClone carry this
		// value over.
		format.genericTypographic = true;
		return format;
	}

	/**
	 * The flag tests below read through getFormatFlags, so they throw once the object is disposed.
	 */
	public boolean isNoWrap() {
		return (getFormatFlags() & com.aspose.nodejs.barcode.internal.drawing2.StringFormatFlags.NO_WRAP) != 0;
	}

	public boolean isCharacterWrap() {
		int trimming = getTrimming();
		return trimming == StringTrimming.CHARACTER || trimming == StringTrimming.ELLIPSIS_CHARACTER;
	}

	public boolean isDirectionVertical() {
		return (getFormatFlags() & StringFormatFlags.DIRECTION_VERTICAL) != 0;
	}

	public boolean isMeasureTrailingSpaces() {
		return (getFormatFlags() & StringFormatFlags.MEASURE_TRAILING_SPACES) != 0;
	}

	public boolean isLineLimit() {
		return (getFormatFlags() & StringFormatFlags.LINE_LIMIT) != 0;
	}

	public boolean isNoClip() {
		return (getFormatFlags() & StringFormatFlags.NO_CLIP) != 0;
	}

	public boolean isDirectionRightToLeft() {
		return (getFormatFlags() & StringFormatFlags.DIRECTION_RIGHT_TO_LEFT) != 0;
	}

	/**
	 * Returns a value indicating whether the FitBlackBox flag is set.
	 * 
	 * @return
	 */
	public boolean isFitBlackBox() {
		return (getFormatFlags() & StringFormatFlags.FIT_BLACK_BOX) != 0;
	}

	/**
	 * Returns the array of ranges set for the string format.
	 * 
	 * @return
	 */
	public Point3[] getRanges() {
		// Returns the stored array itself. It stays null until setRanges receives a non-empty
		// array.
		return this.ranges;
	}

	/**
	 * Returns a value indicating whether generic typographic string formatting is
	 * being used.
	 * 
	 * @return
	 */
	public boolean isGenericTypographic() {
		return this.genericTypographic;
	}

	// endregion

	// region Methods

	/**
	 * Sets a array of character ranges to be measured.
	 * 
	 * @param range
	 */
	public void setRanges(Point3[] range) {
		// At most 32 entries are accepted. An empty array returns early and keeps any earlier
		// ranges. Only the array is cloned; the Point3 elements are shared with the caller.
		if (range == null)
			throw new NullReferenceException("Value of \'range\' cannot be null");

		if (range.length > 32)
			throw new OverflowException("Value of \'range.length\' should be less than 32");
		if (range.length == 0)
			return;

		this.ranges = range.clone();
	}

	/**
	 * Sets tab stops for the string format
	 * 
	 * @param firstTabOffset
	 * @param tabStops
	 */
	public void setTabStops(float firstTabOffset, float[] tabStops) {
		// A negative offset is rejected. An empty array leaves no tab stops stored.
		if (tabStops == null)
			throw new NullReferenceException("Value of \'tabStops\' cannot be null");

		if (firstTabOffset < 0)
			throw new ArgumentException("Value of \'firstTabOffset\' is invalid");

		this.applyTabStops(firstTabOffset, tabStops);
	}

	/**
	 * Sets the left and right margins of the style.
	 * 
	 * @param left
	 * @param right
	 */
	public void setMargins(int left, int right) {
		this.trailingMargin = right;
		this.leadingMargin = left;
	}

	/**
	 * Gets the tab stops for the string format and writes the first tab offset
	 * into the given array.
	 * 
	 * @param firstTabOffset
	 * @return
	 */
	public float[] getTabStops(float[] firstTabOffset) {
		// firstTabOffset is an out parameter: element 0 receives the offset, so it needs a length
		// of 1 or more. Returns a copy, or an empty array with offset 0 when no tab stops are set.
		if (firstTabOffset == null) {
			throw new ArgumentNullException("Value of \'firstTabOffset\' cannot be null");
		}

		if (this.tabStops == null) {
			firstTabOffset[0] = 0.0f;
			return new float[0]; // no tab stops defined
		}

		firstTabOffset[0] = this.firstTabOffset;
		float[] tabStops = new float[this.tabStops.length];
		for (int i = 0; i < this.tabStops.length; i++)
			tabStops[i] = this.tabStops[i];
		return tabStops;
	}

	public Object deepClone() {
		// Object.clone copies fields shallowly, so both arrays are cloned again to keep the copy
		// independent. The disposed flag is copied as is.
		StringFormat clone = (StringFormat) cloneObject();

		if (ranges != null)
			clone.ranges = ranges.clone();

		if (tabStops != null)
			clone.tabStops = tabStops.clone();

		return clone;
	}

	@Override
	public String toString() {
		// getFormatFlags makes this throw on a disposed object.
		return "[StringFormat, FormatFlags="
				+ EnumFormatter.toName(com.aspose.nodejs.barcode.internal.drawing2.StringFormatFlags.class,
						getFormatFlags())
				+ "]";
	}

	/**
	 * Copies the caller's array element by element, so later edits to that array do not reach this
	 * format.
	 */
	private void applyTabStops(float firstTabOffset, float[] tabStops) {
		this.tabStops = null;

		this.firstTabOffset = tabStops.length >= 0 ? firstTabOffset : 0.0f;

		if (tabStops.length <= 0) {
			// no tab stops is a valid value
			this.tabStops = null;
		} else {
			this.tabStops = new float[tabStops.length];
			if (this.tabStops == null) {
				throw new OutOfMemoryException();
			}

			for (int i = 0; i < tabStops.length; i++) {
				this.tabStops[i] = tabStops[i];
			}
		}
	}

	/**
	 * StringFormat implements Cloneable, so this exception is not expected. It is wrapped so
	 * deepClone declares no checked exception.
	 */
	protected Object cloneObject() {
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	// endregion
}
