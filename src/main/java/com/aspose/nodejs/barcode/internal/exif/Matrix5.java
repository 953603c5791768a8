/*
 * A 5x5 float matrix kept in 25 named fields, where mRC is row R, column C. Cells are reached
 * either by index through get and set, which dispatch on row and then column, or through one
 * getter and setter per cell, and both routes use the same fields. The no-argument constructor
 * gives the identity, and the array constructor copies a caller's 5x5 grid of values.
 */
package com.aspose.nodejs.barcode.internal.exif;

public final class Matrix5
{
	/**
	 * The first digit of each name is the row, sec in get and set, and the second is the column,
	 * i.
	 */
	private float m00, m01, m02, m03, m04;
	private float m10, m11, m12, m13, m14;
	private float m20, m21, m22, m23, m24;
	private float m30, m31, m32, m33, m34;
	private float m40, m41, m42, m43, m44;

	/**
	 * Identity matrix: 1 in m00, m11, m22, m33 and m44, and 0 everywhere else.
	 */
	public Matrix5()
	{
		m00 = 1.0f;
		m01 = 0.0f;
		m02 = 0.0f;
		m03 = 0.0f;
		m04 = 0.0f;

		m10 = 0.0f;
		m11 = 1.0f;
		m12 = 0.0f;
		m13 = 0.0f;
		m14 = 0.0f;

		m20 = 0.0f;
		m21 = 0.0f;
		m22 = 1.0f;
		m23 = 0.0f;
		m24 = 0.0f;

		m30 = 0.0f;
		m31 = 0.0f;
		m32 = 0.0f;
		m33 = 1.0f;
		m34 = 0.0f;

		m40 = 0.0f;
		m41 = 0.0f;
		m42 = 0.0f;
		m43 = 0.0f;
		m44 = 1.0f;
	}

	/**
	 * Reads data[r][c] for r and c from 0 to 4 into mRC. Each of the first five rows must have at
	 * least five entries or the array access throws, and entries past index 4 are ignored. The
	 * floats are copied, so later edits to data do not reach this matrix.
	 */
	public Matrix5(float[][] data)
	{
		m00 = data[0][0];
		m01 = data[0][1];
		m02 = data[0][2];
		m03 = data[0][3];
		m04 = data[0][4];

		m10 = data[1][0];
		m11 = data[1][1];
		m12 = data[1][2];
		m13 = data[1][3];
		m14 = data[1][4];

		m20 = data[2][0];
		m21 = data[2][1];
		m22 = data[2][2];
		m23 = data[2][3];
		m24 = data[2][4];

		m30 = data[3][0];
		m31 = data[3][1];
		m32 = data[3][2];
		m33 = data[3][3];
		m34 = data[3][4];

		m40 = data[4][0];
		m41 = data[4][1];
		m42 = data[4][2];
		m43 = data[4][3];
		m44 = data[4][4];
	}

	/**
	 * Returns the cell at row sec, column i; for example get(2, 3) returns m23.
	 */
	public float get(int sec, int i)
	{
		switch (sec)
		{
			case 0:
			switch (i)
			{
				case 0:
				return m00;
				case 1:
				return m01;
				case 2:
				return m02;
				case 3:
				return m03;
				case 4:
				return m04;
			}
			// An unmatched column leaves the inner switch, and this break drops to the throw
			// below, so a column outside 0..4 fails the same way as a bad row.
			break;
			case 1:
			switch (i)
			{
				case 0:
				return m10;
				case 1:
				return m11;
				case 2:
				return m12;
				case 3:
				return m13;
				case 4:
				return m14;
			}
			break;
			case 2:
			switch (i)
			{
				case 0:
				return m20;
				case 1:
				return m21;
				case 2:
				return m22;
				case 3:
				return m23;
				case 4:
				return m24;
			}
			break;
			case 3:
			switch (i)
			{
				case 0:
				return m30;
				case 1:
				return m31;
				case 2:
				return m32;
				case 3:
				return m33;
				case 4:
				return m34;
			}
			break;
			case 4:
			switch (i)
			{
				case 0:
				return m40;
				case 1:
				return m41;
				case 2:
				return m42;
				case 3:
				return m43;
				case 4:
				return m44;
			}
			break;
		}

		// Reached for any sec or i outside 0..4, including negative values.
		throw new IndexOutOfBoundsException("Index was outside the bounds of the array");
	}

	/**
	 * Mirrors get: writes val into row sec, column i and returns at once; for example set(4, 0, v)
	 * assigns m40.
	 */
	public void set(int sec, int i, float val)
	{
		switch (sec)
		{
			case 0:
			switch (i)
			{
				case 0:
				m00 = val; return;
				case 1:
				m01 = val; return;
				case 2:
				m02 = val; return;
				case 3:
				m03 = val; return;
				case 4:
				m04 = val; return;
			}
			break;
			case 1:
			switch (i)
			{
				case 0:
				m10 = val; return;
				case 1:
				m11 = val; return;
				case 2:
				m12 = val; return;
				case 3:
				m13 = val; return;
				case 4:
				m14 = val; return;
			}
			break;
			case 2:
			switch (i)
			{
				case 0:
				m20 = val; return;
				case 1:
				m21 = val; return;
				case 2:
				m22 = val; return;
				case 3:
				m23 = val; return;
				case 4:
				m24 = val; return;
			}
			break;
			case 3:
			switch (i)
			{
				case 0:
				m30 = val; return;
				case 1:
				m31 = val; return;
				case 2:
				m32 = val; return;
				case 3:
				m33 = val; return;
				case 4:
				m34 = val; return;
			}
			break;
			case 4:
			switch (i)
			{
				case 0:
				m40 = val; return;
				case 1:
				m41 = val; return;
				case 2:
				m42 = val; return;
				case 3:
				m43 = val; return;
				case 4:
				m44 = val; return;
			}
			break;
		}

		// Same bounds rule as get; nothing is written when either index falls outside 0..4.
		throw new IndexOutOfBoundsException("Index was outside the bounds of the array");
	}

	// Properties
	public float getM00()
	{
		// Each named accessor touches its own field directly, so getM23() and get(2, 3) return the
		// same value.
		return this.m00;
	}

	/**
	 * setM00(v) and set(0, 0, v) change the same cell.
	 */
	public void setM00(float value)
	{
		this.m00 = value;
	}

	public float getM01()
	{
		return this.m01;
	}

	public void setM01(float value)
	{
		this.m01 = value;
	}

	public float getM02()
	{
		return this.m02;
	}

	public void setM02(float value)
	{
		this.m02 = value;
	}

	public float getM03()
	{
		return this.m03;
	}

	public void setM03(float value)
	{
		this.m03 = value;
	}

	public float getM04()
	{
		return this.m04;
	}

	public void setM04(float value)
	{
		this.m04 = value;
	}

	public float getM10()
	{
		return this.m10;
	}

	public void setM10(float value)
	{
		this.m10 = value;
	}

	public float getM11()
	{
		return this.m11;
	}

	public void setM11(float value)
	{
		this.m11 = value;
	}

	public float getM12()
	{
		return this.m12;
	}

	public void setM12(float value)
	{
		this.m12 = value;
	}

	public float getM13()
	{
		return this.m13;
	}

	public void setM13(float value)
	{
		this.m13 = value;
	}

	public float getM14()
	{
		return this.m14;
	}

	public void setM14(float value)
	{
		this.m14 = value;
	}

	public float getM20()
	{
		return this.m20;
	}

	public void setM20(float value)
	{
		this.m20 = value;
	}

	public float getM21()
	{
		return this.m21;
	}

	public void setM21(float value)
	{
		this.m21 = value;
	}

	public float getM22()
	{
		return this.m22;
	}

	public void setM22(float value)
	{
		this.m22 = value;
	}

	public float getM23()
	{
		return this.m23;
	}

	public void setM23(float value)
	{
		this.m23 = value;
	}

	public float getM24()
	{
		return this.m24;
	}

	public void setM24(float value)
	{
		this.m24 = value;
	}

	public float getM30()
	{
		return this.m30;
	}

	public void setM30(float value)
	{
		this.m30 = value;
	}

	public float getM31()
	{
		return this.m31;
	}

	public void setM31(float value)
	{
		this.m31 = value;
	}

	public float getM32()
	{
		return this.m32;
	}

	public void setM32(float value)
	{
		this.m32 = value;
	}

	public float getM33()
	{
		return this.m33;
	}

	public void setM33(float value)
	{
		this.m33 = value;
	}

	public float getM34()
	{
		return this.m34;
	}

	public void setM34(float value)
	{
		this.m34 = value;
	}

	public float getM40()
	{
		return this.m40;
	}

	public void setM40(float value)
	{
		this.m40 = value;
	}

	public float getM41()
	{
		return this.m41;
	}

	public void setM41(float value)
	{
		this.m41 = value;
	}

	public float getM42()
	{
		return this.m42;
	}

	public void setM42(float value)
	{
		this.m42 = value;
	}

	public float getM43()
	{
		return this.m43;
	}

	public void setM43(float value)
	{
		this.m43 = value;
	}

	public float getM44()
	{
		return this.m44;
	}

	public void setM44(float value)
	{
		this.m44 = value;
	}
}
