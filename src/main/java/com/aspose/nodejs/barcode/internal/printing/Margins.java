package com.aspose.nodejs.barcode.internal.printing;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.DeepCloneable;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Four margins in hundredths of an inch, never negative, compared by value.
 */
@ApiAnnotation
public class Margins implements DeepCloneable {
	/** The left margin, in hundredths of an inch. */
	private int left;

	/** The right margin, in hundredths of an inch. */
	private int right;

	/** The top margin, in hundredths of an inch. */
	private int top;

	/** The bottom margin, in hundredths of an inch. */
	private int bottom;

	/**
	 * Initializes a new instance of the {@link Margins} class with default
	 * margins.
	 */
	public Margins() {
		// 100 hundredths gives one inch on every side.
		left = 100;
		right = 100;
		top = 100;
		bottom = 100;
	}

	/**
	 * Initializes a new instance of the {@link Margins} class with specified margin
	 * widths.
	 *
	 * @param left   The left margin width in hundredths for an inch.
	 * @param right  The right margin width in hundredths for an inch.
	 * @param top    The top margin width in hundredths for an inch.
	 * @param bottom The bottom margin width in hundredths for an inch.
	 */
	public Margins(int left, int right, int top, int bottom) {
		// Going through the setters applies the same negative-value check to constructor
		// arguments.
		setLeft(left);
		setRight(right);
		setTop(top);
		setBottom(bottom);
	}

	public int getLeft() {
		return left;
	}

	/**
	 * Sets the left margin width in hundredths of an inch.
	 */
	public void setLeft(int value) {
		// Zero is accepted; a negative value throws and leaves the field unchanged.
		if (value < 0) {
			reject("left");
		}
		left = value;
	}

	public int getRight() {
		return right;
	}

	/**
	 * Sets the right margin width in hundredths of an inch.
	 */

	public void setRight(int value) {
		if (value < 0) {
			reject("right");
		}
		right = value;
	}

	/**
	 * Gets the top margin width in hundredths of an inch.
	 *
	 * @return The top margin width in hundredths of an inch.
	 */

	public int getTop() {
		return top;
	}

	/**
	 * Sets the top margin width in hundredths of an inch.
	 */

	public void setTop(int value) {
		if (value < 0) {
			reject("top");
		}
		top = value;
	}

	public int getBottom() {
		return bottom;
	}

	public void setBottom(int value) {
		if (value < 0) {
			reject("bottom");
		}
		bottom = value;
	}

	private void reject(String param) {
		throw new ArgumentException("All Margins must be greater than 0", param);
	}

	/**
	 * Creates a deep copy of this margins object
	 * 
	 * @return A deep copy of this margins object
	 */
	@Override
	public Object deepClone() {
		return new Margins(left, right, top, bottom);
	}

	@Override
	public boolean equals(Object obj) {
		Margins other = obj instanceof Margins ? (Margins) obj : null;
		return equalsMargins(other);
	}

	private boolean equalsMargins(Margins value) {
		return value != null && value.getLeft() == left && value.getRight() == right && value.getTop() == top
				&& value.getBottom() == bottom;
	}

	@Override
	public int hashCode() {
		// Equal margins always yield the same hash, as equals requires.
		return (left | (right << 8) | (right >> 24) | (top << 16) | (top >> 16) | (bottom << 24) | (bottom >> 8));
	}

	@Override
	public String toString() {
		return StringUtil.format("[Margins Left={0} Right={1} Top={2} Bottom={3}]",
				new Object[]{left, right, top, bottom});
	}

	/**
	 * Null-safe: two nulls are equal, and null never equals an instance.
	 */
	public static boolean areEqual(Margins m1, Margins m2) {
		if (m1 == null) {
			return m2 == null;
		}
		return m1.equalsMargins(m2);
	}

	public static boolean notEqual(Margins m1, Margins m2) {
		if (m1 == null) {
			return m2 != null;
		}
		return !m1.equalsMargins(m2);
	}
}
