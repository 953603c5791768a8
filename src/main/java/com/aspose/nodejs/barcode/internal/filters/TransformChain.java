/*
 * Keeps an ordered list of scale, offset and rotation steps and maps integer points through them.
 * applyTransforms runs a slice of the list forward, and inverseTransform runs every step backward
 * with each operation reversed. A step with scaled set acts only as a scale, a step with angle 0
 * only as an offset, and any other step as a rotation about (offsetX, offsetY). Coordinates stay
 * integers, so each step truncates or rounds, and an inverse is only approximate.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class TransformChain extends ObjectList<TransformStep>
{
	public static Point2 inverseTransform(int startX, int startY, ObjectList<TransformStep> transformSteps)
	{
		int tmpX = startX;
		int tmpY = startY;
		for (int i = transformSteps.size() - 1; i >= 0; i--)
		{
			TransformStep ts = transformSteps.get2(i);
			if (ts.scaled)
			{
				// Compound division on an int truncates toward zero, e.g. 7 divided by 2.0 gives
				// 3.
				tmpX /= ts.scaleX;
				tmpY /= ts.scaleY;
			}
			else
				if (ts.angle == 0)
				{
					tmpX -= ts.offsetX;
					tmpY -= ts.offsetY;
				}
				else
				{
					// The rotation runs with the negated magnitude of the stored angle, mirroring
					// applyTransforms.
					double angle = Math.PI * MathHelper.abs(ts.angle) / 180;
					Point2 pt = rotatePoint(tmpX, tmpY, new PointF(ts.offsetX, ts.offsetY), -angle, angle > 0);
					tmpX = pt.getX();
					tmpY = pt.getY();
				}
		}
		return new Point2(tmpX, tmpY);
	}


	public static Point2 applyTransforms(int startX, int startY, ObjectList<TransformStep> transformSteps, int skipCount, int takeCount)
	{
		int tmpX = startX, tmpY = startY;
		// takeCount is an end index, not a count: steps from skipCount up to takeCount-1 are
		// applied.
		for (int i = skipCount; i < takeCount; i++)
		{
			TransformStep ts = transformSteps.get2(i);
			if (ts.scaled)
			{
				tmpX *= ts.scaleX;
				tmpY *= ts.scaleY;
			}
			else
				if (ts.angle == 0)
				{
					tmpX += ts.offsetX;
					tmpY += ts.offsetY;
				}
				else
				{
					double angle = Math.PI * MathHelper.abs(ts.angle) / 180;
					// angle is an absolute value and this branch needs a nonzero angle, so the
					// clockwise flag passed here is true.
					Point2 pt = rotatePoint(tmpX, tmpY, new PointF(ts.offsetX, ts.offsetY), angle, angle > 0);
					tmpX = pt.getX();
					tmpY = pt.getY();
				}
		}
		return new Point2(tmpX, tmpY);
	}

	public static Point2 rotatePoint(int x, int y, PointF ctr, double angle, boolean clockwise)
	{
		float a, b, c, d, nx, ny;
		Point2 res = new Point2(x, y);

		// The two matrices are transposes of each other, so flipping clockwise has the same effect
		// as negating the angle.
		if (clockwise)
		{
			a = (float)(Math.cos(angle));
			b = (float)(Math.sin(angle));
			c = (float)(-Math.sin(angle));
			d = (float)(Math.cos(angle));
		}
		else
		{
			a = (float)(Math.cos(angle));
			b = (float)(-Math.sin(angle));
			c = (float)(Math.sin(angle));
			d = (float)(Math.cos(angle));
		}

		nx = a * (res.getX() - ctr.getX()) + b * (res.getY() - ctr.getY());
		ny = c * (res.getX() - ctr.getX()) + d * (res.getY() - ctr.getY());


		int rotatedX = TypeUtil.castToInt(nx + 0.5f + ctr.getX(), 13);
		int rotatedY = TypeUtil.castToInt(ny + 0.5f + ctr.getY(), 13);

		return new Point2(rotatedX, rotatedY);
	}

	/**
	 * Appends a pure offset step, even when both offsets are zero.
	 */
	public void checkRange(int offsetX, int offsetY)
	{
		TransformStep st = new TransformStep();
		st.offsetX = offsetX;
		st.offsetY = offsetY;
		st.angle = 0;
		add3(st);
	}

	public void addRotation(int offsetX, int offsetY, float angle)
	{
		// A zero angle is skipped because the transform loops would read a step with angle 0 as an
		// offset step.
		if (angle == 0.F)
			return;
		TransformStep st = new TransformStep();
		st.offsetX = offsetX;
		st.offsetY = offsetY;
		st.angle = angle;
		add3(st);
	}

	/**
	 * Offsets and angle are reset so that the step carries only the scale factors.
	 */
	public void addScale(float scaleX, float scaleY)
	{
		TransformStep st = new TransformStep();
		st.scaleX = scaleX;
		st.scaleY = scaleY;
		st.scaled = true;
		st.angle = 0;
		st.offsetX = 0;
		st.offsetY = 0;
		add3(st);
	}
}
