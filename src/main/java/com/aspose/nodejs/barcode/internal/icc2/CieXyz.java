/*
 * Holds three float coordinates, with exact field-by-field equality, a bracketed text form and
 * copy and clone methods. The copy and clone methods all fill a new instance through copyTo.
 */
package com.aspose.nodejs.barcode.internal.icc2;

class CieXyz extends com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase

	{
		public CieXyz()

		{
		}

		public float x;
		public float y;
		public float z;

		public String toString()
		{
			com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder builder = new com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder();
			// The {0:F4} placeholders ask for four fixed decimals per coordinate, so x = 0.5 is
			// written as X=0.5000.
			builder.appendFormat("[X={0:F4};", new Object[]{com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxFloat(x)});
			builder.appendFormat(" Y={0:F4};", new Object[]{com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxFloat(y)});
			builder.appendFormat(" Z={0:F4}]", new Object[]{com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxFloat(z)});
			return builder.toString();
		}

		public static boolean isEqual(CieXyz lhs, CieXyz rhs)
		{
			// lhs is dereferenced, so it must not be null; a null rhs simply gives false.
			return lhs.equals(rhs);
		}

		public static boolean valuesEqual(CieXyz lhs, CieXyz rhs)
		{
			// Exact float comparison with no tolerance, so values that differ only in the last bit
			// compare unequal.
			return (lhs.x == rhs.x) && (lhs.y == rhs.y) && (lhs.z == rhs.z);
		}

		public static boolean valuesNotEqual(CieXyz lhs, CieXyz rhs)
		{
			return !valuesEqual(lhs, rhs);
		}

		public boolean equals(Object oValue)
		{
			// Any object that is not a CieXyz compares unequal; otherwise the three coordinates
			// decide.
			if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstanceOf(oValue, CieXyz.class))
			{
				return valuesEqual(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castTo(oValue, CieXyz.class), this);
			}
			return false;
		}

		public int hashCode()
		{
			return super.hashCode();
		}

		public CieXyz copy()
		{
			CieXyz copy = new CieXyz();

			copyTo(copy);

			return copy;		
		}

		public void copyTo(CieXyz dest)
		{
			CieXyz tmpDest = (dest == null) ? (new CieXyz()) : (dest);

			tmpDest.x = x;
			tmpDest.y = y;
			tmpDest.z = z;
		}

		public Object clone()
		{
			return copy();
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object dest)
		{
			// The cast throws ClassCastException for any non-null argument that is not a CieXyz.
			copyTo((CieXyz) dest);
		}

	}
