/*
 * Keeps a 3x3 affine matrix in homogeneous form and reports changes to an optional listener.
 * translate, rotate and scale multiply the current matrix on the right by a new operation matrix,
 * while applyMatrix and setMatrix take their values from BoundsData. Every call that changes the
 * matrix ends in notifyListener. Values exchanged with BoundsData pass through float fields, so
 * what getMatrix returns is narrowed from the stored doubles.
 */
package com.aspose.nodejs.barcode.internal.attributes;

import com.aspose.nodejs.barcode.internal.matrix.MatrixMath;
import com.aspose.nodejs.barcode.internal.math.DoubleHelper;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.records.BoundsData;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class Transform extends Positioned {

	/**
	 * Only the first two rows are exported; the third row stays 0, 0, 1.
	 */
	protected double[][] matrix;
	protected TransformListener listener;

	protected double[][] identity() {
		return new double[][] { { 1, 0, 0 }, { 0, 1, 0 }, { 0, 0, 1 } };
	}

	protected double[][] scaleMatrix(double x, double y) {
		return new double[][] { { x, 0, 0 }, { 0, y, 0 }, { 0, 0, 1 } };
	}

	protected double[][] translateMatrix(double dx, double dy) {
		return new double[][] { { 1, 0, dx }, { 0, 1, dy }, { 0, 0, 1 } };
	}

	protected double[][] rotationMatrix(double radianAngle) {
		double cosAngle = MathHelper.cos(radianAngle);
		double sinAngle = MathHelper.sin(radianAngle);
		return new double[][] { { cosAngle, -sinAngle, 0 }, { sinAngle, cosAngle, 0 }, { 0, 0, 1 } };
	}

	protected double toRadians(double degreeAngle) {
		// Example: 90 degrees gives pi / 2.
		return degreeAngle / 180 * Math.PI;
	}

	protected BoundsData toMatrixObject(double[][] matrix) {
		BoundsData mo = new BoundsData();
		mo.m00 = (float) matrix[0][0];
		mo.m01 = (float) matrix[0][1];
		mo.m10 = (float) matrix[1][0];
		mo.m11 = (float) matrix[1][1];
		// Translation sits in the third column of the first two rows.
		mo.dx = (float) matrix[0][2];
		mo.dy = (float) matrix[1][2];
		return mo;
	}

	protected double[][] toMatrixArray(BoundsData matrix) {
		double[][] ma = this.identity();
		ma[0][0] = matrix.m00;
		ma[0][1] = matrix.m01;
		ma[1][0] = matrix.m10;
		ma[1][1] = matrix.m11;
		ma[0][2] = matrix.dx;
		ma[1][2] = matrix.dy;
		return ma;
	}

	protected void notifyListener() {
		if (null == this.listener) {
			return;
		}
		this.listener.transformChanged(this.toMatrixObject(this.matrix));
	}

	public Transform(TransformListener listener) {
		this.matrix = identity();
		this.listener = listener;
	}

	public Transform(Transform other) {
		// The matrix goes through deepClone, while the listener reference is shared with the
		// original.
		this.matrix = TypeUtil.cast(SystemArray.wrap(other.matrix, 2).deepClone(), double[][].class);
		this.listener = other.listener;
	}

	public void reset() {
		this.matrix = identity();
		this.notifyListener();
	}

	public void translate(double x, double y) {
		// Identity arguments return before notifying, so the listener only hears about calls that
		// change the matrix; rotate and scale follow the same rule.
		if (0.000000 == x && 0.000000 == y) {
			return;
		}
		double[][] t = this.translateMatrix(x, y);
		this.matrix = MatrixMath.multiply(this.matrix, t);
		this.notifyListener();
	}

	public void rotate(double degree) {
		if (0.000000 == degree) {
			return;
		}
		double[][] r = this.rotationMatrix(this.toRadians(degree));
		this.matrix = MatrixMath.multiply(this.matrix, r);
		this.notifyListener();
	}

	public void scale(double x, double y) {
		if (1.000000 == x && 1.000000 == y) {
			return;
		}
		double[][] s = this.scaleMatrix(x, y);
		this.matrix = MatrixMath.multiply(this.matrix, s);
		this.notifyListener();
	}

	// order: 1 resets, 2 prepends, 3 appends, anything else replaces the matrix.
	public void applyMatrix(BoundsData matrix, long order) {
		double[][] op = this.toMatrixArray(matrix);
		switch ((int) order) {
		case 3:
			this.matrix = MatrixMath.multiply(this.matrix, op);
			break;
		case 2:
			this.matrix = MatrixMath.multiply(op, this.matrix);
			break;
		// The passed matrix is ignored here, but the listener is still notified.
		case 1:
			this.matrix = this.identity();
			break;
		default:
			this.matrix = op;
			break;
		}
		this.notifyListener();
	}

	public TransformListener getListener() {
		return listener;
	}

	public void setListener(TransformListener value) {
		this.listener = value;
	}

	public BoundsData getMatrix() {
		return this.toMatrixObject(this.matrix);
	}

	public void setMatrix(BoundsData value) {
		this.matrix = this.toMatrixArray(value);
		this.notifyListener();
	}

	@Override
	public boolean equals(Object obj) {
		Transform other = TypeUtil.cast(obj, Transform.class);

		if (null != other) {
			// Entries are compared with exact double equality and no tolerance.
			for (int i = 0; i < SystemArray.wrap(matrix, 2).getEnd(0); ++i) {
				for (int j = 0; j < SystemArray.wrap(matrix, 2).getEnd(1); ++j) {
					if (this.matrix[i][j] != other.matrix[i][j]) {
						return false;
					}
				}
			}
			return true;
		}
		return false;

	}

	@Override
	public int hashCode() {
		// Seeded with 121 and XORed with the hash of every entry.
		int value = 121;
		for (int i1 = 0; i1 < SystemArray.wrap(matrix, 2).getEnd(0); ++i1) {
			for (int j1 = 0; j1 < SystemArray.wrap(matrix, 2).getEnd(1); ++j1) {
				value ^= DoubleHelper.toHash(this.matrix[i1][j1]);
			}
		}
		return value;
	}
}
