package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Represents a 5-by-5 color matrix.
 */
public final class ColorMatrix {
	/**
	 * The number of rows.
	 */
	public static final int ROWS = 5;

	/**
	 * The number of columns.
	 */
	public static final int COLUMNS = 5;

	/**
	 * The number of elements.
	 */
	public static final int ELEMENT_COUNT = ROWS * COLUMNS;

	/**
	 * Initializes a new instance of the ColorMatrix class using the default
	 * identity matrix.
	 */
	public ColorMatrix() {
		// The other twenty fields keep their default of 0, which leaves the identity matrix.
		m00 = 1;
		m11 = 1;
		m22 = 1;
		m33 = 1;
		m44 = 1;
	}

	/**
	 * Rejects null, a wrong outer length, a null row or a row of the wrong length before any
	 * element is copied.
	 */
	public ColorMatrix(float[][] newColorMatrix) {
		if (newColorMatrix == null) {
			throw new ArgumentNullException("newColorMatrix");
		}

		// The outer index is the row (see setFromArray); the check against COLUMNS works only
		// because both are 5.
		if (newColorMatrix.length != COLUMNS) {
			throw new ArgumentOutOfRangeException("newColorMatrix",
					StringUtil.format("The number of dimensions should be equal to {0}.", new Object[]{COLUMNS}));
		}

		for (int i = 0; i < COLUMNS; i++) {
			if (newColorMatrix[i] == null) {
				throw new ArgumentNullException("newColorMatrix", "The elements of each dimension cannot be null.");
			}

			if (newColorMatrix[i].length != ROWS) {
				throw new ArgumentOutOfRangeException("newColorMatrix",
						StringUtil.format("The number of elements in each dimension should be equal to {0}.",
								new Object[]{ROWS}));
			}
		}

		// Values are copied, so later changes to the caller's array do not affect this matrix.
		setFromArray(newColorMatrix);
	}

	/**
	 * The matrix's 0th element of 0th row.
	 */
	private float m00;

	/**
	 * Gets the matrix's 0th element of 0th row.
	 * 
	 * @return The matrix's 0th element of 0th row.
	 */
	public final float getM00() {
		return m00;
	}

	/**
	 * Sets the matrix's 0th element of 0th row.
	 */
	public final void setM00(float value) {
		m00 = value;
	}

	/**
	 * The matrix's 1st element of 0th row.
	 */
	private float m01;

	/**
	 * Gets the matrix's 1st element of 0th row.
	 * 
	 * @return The matrix's 1st element of 0th row.
	 */
	public final float getM01() {
		return m01;
	}

	/**
	 * Sets the matrix's 1st element of 0th row.
	 */
	public final void setM01(float value) {
		m01 = value;
	}

	/**
	 * The matrix's 2nd element of 0th row.
	 */
	private float m02;

	/**
	 * Gets the matrix's 2nd element of 0th row.
	 * 
	 * @return The matrix's 2nd element of 0th row.
	 */
	public final float getM02() {
		return m02;
	}

	/**
	 * Sets the matrix's 2nd element of 0th row.
	 */
	public final void setM02(float value) {
		m02 = value;
	}

	/**
	 * The matrix's 3rd element of 0th row.
	 */
	private float m03;

	/**
	 * Gets the matrix's 3rd element of 0th row.
	 * 
	 * @return The matrix's 3rd element of 0th row.
	 */
	public final float getM03() {
		return m03;
	}

	/**
	 * Sets the matrix's 3rd element of 0th row.
	 */
	public final void setM03(float value) {
		m03 = value;
	}

	/**
	 * The matrix's 4th element of 0th row.
	 */
	private float m04;

	/**
	 * Gets the matrix's 4th element of 0th row.
	 * 
	 * @return The matrix's 4th element of 0th row.
	 */
	public final float getM04() {
		return m04;
	}

	/**
	 * Sets the matrix's 4th element of 0th row.
	 */
	public final void setM04(float value) {
		m04 = value;
	}

	/**
	 * The matrix's 0th element of 1st row.
	 */
	private float m10;

	/**
	 * Gets the matrix's 0th element of 1st row.
	 * 
	 * @return The matrix's 0th element of 1st row.
	 */
	public final float getM10() {
		return m10;
	}

	/**
	 * Sets the matrix's 0th element of 1st row.
	 */
	public final void setM10(float value) {
		m10 = value;
	}

	/**
	 * The matrix's 1st element of 1st row.
	 */
	private float m11;

	/**
	 * Gets the matrix's 1st element of 1st row.
	 * 
	 * @return The matrix's 1st element of 1st row.
	 */
	public final float getM11() {
		return m11;
	}

	/**
	 * Sets the matrix's 1st element of 1st row.
	 */
	public final void setM11(float value) {
		m11 = value;
	}

	/**
	 * The matrix's 2nd element of 1st row.
	 */
	private float m12;

	/**
	 * Gets the matrix's 2nd element of 1st row.
	 * 
	 * @return The matrix's 2nd element of 1st row.
	 */
	public final float getM12() {
		return m12;
	}

	/**
	 * Sets the matrix's 2nd element of 1st row.
	 */
	public final void setM12(float value) {
		m12 = value;
	}

	/**
	 * The matrix's 3rd element of 1st row.
	 */
	private float m13;

	/**
	 * Gets the matrix's 3rd element of 1st row.
	 * 
	 * @return The matrix's 3rd element of 1st row.
	 */
	public final float getM13() {
		return m13;
	}

	/**
	 * Sets the matrix's 3rd element of 1st row.
	 */
	public final void setM13(float value) {
		m13 = value;
	}

	/**
	 * The matrix's 4th element of 1st row.
	 */
	private float m14;

	/**
	 * Gets the matrix's 4th element of 1st row.
	 * 
	 * @return The matrix's 4th element of 1st row.
	 */
	public final float getM14() {
		return m14;
	}

	/**
	 * Sets the matrix's 4th element of 1st row.
	 */
	public final void setM14(float value) {
		m14 = value;
	}

	/**
	 * The matrix's 0th element of 2nd row.
	 */
	private float m20;

	/**
	 * Gets the matrix's 0th element of 2nd row.
	 * 
	 * @return The matrix's 0th element of 2nd row.
	 */
	public final float getM20() {
		return m20;
	}

	/**
	 * Sets the matrix's 0th element of 2nd row.
	 */
	public final void setM20(float value) {
		m20 = value;
	}

	/**
	 * The matrix's 1st element of 2nd row.
	 */
	private float m21;

	/**
	 * Gets the matrix's 1st element of 2nd row.
	 * 
	 * @return The matrix's 1st element of 2nd row.
	 */
	public final float getM21() {
		return m21;
	}

	/**
	 * Sets the matrix's 1st element of 2nd row.
	 */
	public final void setM21(float value) {
		m21 = value;
	}

	/**
	 * The matrix's 2nd element of 2nd row.
	 */
	private float m22;

	/**
	 * Gets the matrix's 2nd element of 2nd row.
	 * 
	 * @return The matrix's 2nd element of 2nd row.
	 */
	public final float getM22() {
		return m22;
	}

	/**
	 * Sets the matrix's 2nd element of 2nd row.
	 */
	public final void setM22(float value) {
		m22 = value;
	}

	/**
	 * The matrix's 3rd element of 2nd row.
	 */
	private float m23;

	/**
	 * Gets the matrix's 3rd element of 2nd row.
	 * 
	 * @return The matrix's 3rd element of 2nd row.
	 */
	public final float getM23() {
		return m23;
	}

	/**
	 * Sets the matrix's 3rd element of 2nd row.
	 */
	public final void setM23(float value) {
		m23 = value;
	}

	/**
	 * The matrix's 4th element of 2nd row.
	 */
	private float m24;

	/**
	 * Gets the matrix's 4th element of 2nd row.
	 * 
	 * @return The matrix's 4th element of 2nd row.
	 */
	public final float getM24() {
		return m24;
	}

	/**
	 * Sets the matrix's 4th element of 2nd row.
	 */
	public final void setM24(float value) {
		m24 = value;
	}

	/**
	 * The matrix's 0th element of 3rd row.
	 */
	private float m30;

	/**
	 * Gets the matrix's 0th element of 3rd row.
	 * 
	 * @return The matrix's 0th element of 3rd row.
	 */
	public final float getM30() {
		return m30;
	}

	/**
	 * Sets the matrix's 0th element of 3rd row.
	 */
	public final void setM30(float value) {
		m30 = value;
	}

	/**
	 * The matrix's 1st element of 3rd row.
	 */
	private float m31;

	/**
	 * Gets the matrix's 1st element of 3rd row.
	 * 
	 * @return The matrix's 1st element of 3rd row.
	 */
	public final float getM31() {
		return m31;
	}

	/**
	 * Sets the matrix's 1st element of 3rd row.
	 */
	public final void setM31(float value) {
		m31 = value;
	}

	/**
	 * The matrix's 2nd element of 3rd row.
	 */
	private float m32;

	/**
	 * Gets the matrix's 2nd element of 3rd row.
	 * 
	 * @return The matrix's 2nd element of 3rd row.
	 */
	public final float getM32() {
		return m32;
	}

	/**
	 * Sets the matrix's 2nd element of 3rd row.
	 */
	public final void setM32(float value) {
		m32 = value;
	}

	/**
	 * The matrix's 3rd element of 3rd row.
	 */
	private float m33;

	/**
	 * Gets the matrix's 3rd element of 3rd row.
	 * 
	 * @return The matrix's 3rd element of 3rd row.
	 */
	public final float getM33() {
		return m33;
	}

	/**
	 * Sets the matrix's 3rd element of 3rd row.
	 */
	public final void setM33(float value) {
		m33 = value;
	}

	/**
	 * The matrix's 4th element of 3rd row.
	 */
	private float m34;

	/**
	 * Gets the matrix's 4th element of 3rd row.
	 * 
	 * @return The matrix's 4th element of 3rd row.
	 */
	public final float getM34() {
		return m34;
	}

	/**
	 * Sets the matrix's 4th element of 3rd row.
	 */
	public final void setM34(float value) {
		m34 = value;
	}

	/**
	 * The matrix's 0th element of 4th row.
	 */
	private float m40;

	/**
	 * Gets the matrix's 0th element of 4th row.
	 * 
	 * @return The matrix's 0th element of 4th row.
	 */
	public final float getM40() {
		return m40;
	}

	/**
	 * Sets the matrix's 0th element of 4th row.
	 */
	public final void setM40(float value) {
		m40 = value;
	}

	/**
	 * The matrix's 1st element of 4th row.
	 */
	private float m41;

	/**
	 * Gets the matrix's 1st element of 4th row.
	 * 
	 * @return The matrix's 1st element of 4th row.
	 */
	public final float getM41() {
		return m41;
	}

	/**
	 * Sets the matrix's 1st element of 4th row.
	 */
	public final void setM41(float value) {
		m41 = value;
	}

	/**
	 * The matrix's 2nd element of 4th row.
	 */
	private float m42;

	/**
	 * Gets the matrix's 2nd element of 4th row.
	 * 
	 * @return The matrix's 2nd element of 4th row.
	 */
	public final float getM42() {
		return m42;
	}

	/**
	 * Sets the matrix's 2nd element of 4th row.
	 */
	public final void setM42(float value) {
		m42 = value;
	}

	/**
	 * The matrix's 3rd element of 4th row.
	 */
	private float m43;

	/**
	 * Gets the matrix's 3rd element of 4th row.
	 * 
	 * @return The matrix's 3rd element of 4th row.
	 */
	public final float getM43() {
		return m43;
	}

	/**
	 * Sets the matrix's 3rd element of 4th row.
	 */
	public final void setM43(float value) {
		m43 = value;
	}

	/**
	 * The matrix's 4th element of 4th row.
	 */
	private float m44;

	/**
	 * Gets the matrix's 4th element of 4th row.
	 * 
	 * @return The matrix's 4th element of 4th row.
	 */
	public final float getM44() {
		return m44;
	}

	/**
	 * Sets the matrix's 4th element of 4th row.
	 */
	public final void setM44(float value) {
		m44 = value;
	}

	/**
	 * Gets the float value found at a given position in the matrix
	 * 
	 * @param row The row index
	 * @param column The column index
	 * @return The float value found at a given position in the matrix
	 */
	public final float getElement(int row, int column) {
		// Builds a full 5x5 copy on each call; use the mRC getters in tight loops.
		checkIndex(row, column);
		return toArray()[row][column];
	}

	/**
	 * Sets the float value found at a given position in the matrix
	 * 
	 * @param row The row index
	 * @param column The column index
	 * @param value A float value
	 */
	public final void setElement(int row, int column, float value) {
		// Round-trips through a temporary array: all 25 fields are read and then rewritten with
		// one element changed.
		checkIndex(row, column);
		float[][] tempArray = toArray();
		tempArray[row][column] = value;
		setFromArray(tempArray);
	}

	/**
	 * Converts the matrix into a multidimensional array.
	 * 
	 * @return The multidimensional array.
	 */
	public final float[][] toArray() {
		// result[r][c] holds mRC, so the first digit of a field name is the row. The array is a
		// new copy, and editing it does not change the matrix.
		float[][] result = new float[5][];
		for (int i = 0; i < 5; i++) {
			result[i] = new float[5];
		}
		result[0][0] = m00;
		result[0][1] = m01;
		result[0][2] = m02;
		result[0][3] = m03;
		result[0][4] = m04;

		result[1][0] = m10;
		result[1][1] = m11;
		result[1][2] = m12;
		result[1][3] = m13;
		result[1][4] = m14;

		result[2][0] = m20;
		result[2][1] = m21;
		result[2][2] = m22;
		result[2][3] = m23;
		result[2][4] = m24;

		result[3][0] = m30;
		result[3][1] = m31;
		result[3][2] = m32;
		result[3][3] = m33;
		result[3][4] = m34;

		result[4][0] = m40;
		result[4][1] = m41;
		result[4][2] = m42;
		result[4][3] = m43;
		result[4][4] = m44;
		return result;
	}

	/**
	 * Both indices must be in 0..4; zero is accepted.
	 */
	private static void checkIndex(int row, int column) {
		if (row < 0 || row >= ROWS) {
			throw new ArgumentOutOfRangeException("row",
					StringUtil.format("The row number should be positive and less than {0}.", new Object[]{ROWS}));
		}

		if (column < 0 || column >= COLUMNS) {
			throw new ArgumentOutOfRangeException("column",
					StringUtil.format("The column number should be positive and less than {0}.", new Object[]{COLUMNS}));
		}
	}

	/**
	 * Performs no checks of its own, so every caller must pass a full 5x5 array.
	 */
	private void setFromArray(float[][] newColorMatrix) {
		m00 = newColorMatrix[0][0];
		m01 = newColorMatrix[0][1];
		m02 = newColorMatrix[0][2];
		m03 = newColorMatrix[0][3];
		m04 = newColorMatrix[0][4];
		m10 = newColorMatrix[1][0];
		m11 = newColorMatrix[1][1];
		m12 = newColorMatrix[1][2];
		m13 = newColorMatrix[1][3];
		m14 = newColorMatrix[1][4];
		m20 = newColorMatrix[2][0];
		m21 = newColorMatrix[2][1];
		m22 = newColorMatrix[2][2];
		m23 = newColorMatrix[2][3];
		m24 = newColorMatrix[2][4];
		m30 = newColorMatrix[3][0];
		m31 = newColorMatrix[3][1];
		m32 = newColorMatrix[3][2];
		m33 = newColorMatrix[3][3];
		m34 = newColorMatrix[3][4];
		m40 = newColorMatrix[4][0];
		m41 = newColorMatrix[4][1];
		m42 = newColorMatrix[4][2];
		m43 = newColorMatrix[4][3];
		m44 = newColorMatrix[4][4];
	}
}
