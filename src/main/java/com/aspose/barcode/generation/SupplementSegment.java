package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.dp.NonNegativeValidator;

//
//	<summary>Represents describes supplemental element for barcode. Allows to set optional barcode supplement segment which is appears near to main element content.</summary>
//
public class SupplementSegment {
	private String text;

	private Measurement space;

	SupplementSegment() {
	}

	// <summary>Optional text string describes barcode supplement segment data that
	// is displayed along with the barcode.</summary>
	public String getText() {
		return text;
	}

	public void setText(String value) {
		text = value;
	}

	// <summary>
	// The indent between main barcode and this segment.
	// </summary>
	public Measurement getSpace() {
		return space;
	}

	/**
	 * Null is ignored and the current space is kept. A non-null value is stored by reference, and
	 * its listener is replaced by a non-negative validator. Later setter calls on that Measurement
	 * go through this validator.
	 */
	void setSpace(Measurement value) {
		if (value != null) {
			space = value;
			space.setListener(new NonNegativeValidator("SupplementSpace"));
		}
	}

	// <summary>
	// Return string containing supplement text and supplement space.
	// </summary>
	// <returns>
	// The string.
	// </returns>
	public String toString() {
		return StringUtil.format("\"{0}\"; {1}", getText(), getSpace());
	}

	/**
	 * Null and empty text both add 0. Space must have been set, because it is dereferenced here.
	 */
	int computeHash() {
		final int PRIME = -1521134295;
		final int PRIME2 = -830831890;
		int code = PRIME2;
		code = code * PRIME + (StringUtil.isNullOrEmpty(getText()) ? 0 : getText().hashCode());
		code = code * PRIME + getSpace().hashCode();
		return code;
	}
}
