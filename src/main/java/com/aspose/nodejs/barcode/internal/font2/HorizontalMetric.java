/*
 * One horizontal metric: an advance width and a left side bearing, read and written as two
 * consecutive 16-bit fields. Copies and equality compare both fields by value.
 */
package com.aspose.nodejs.barcode.internal.font2;

import com.aspose.nodejs.barcode.internal.fonts4.BinaryReader;
import com.aspose.nodejs.barcode.internal.fonts4.BinaryWriter;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;

public class HorizontalMetric extends AnnotatedBase
{
	public int advanceWidth;
	public short leftSideBearing;

	public HorizontalMetric() 
	{
	}

	public HorizontalMetric(int advanceWidth, short leftSideBearing) 
	{
		this.advanceWidth = advanceWidth;
		this.leftSideBearing = leftSideBearing;
	}

	public HorizontalMetric(BinaryReader br) 
	{
		// Kept in an int, and write keeps only its low 16 bits.
		this.advanceWidth = br.readBigEndianInt();
		this.leftSideBearing = br.readShort();
	}

	public final void write(BinaryWriter writer) 
	{
		writer.writeShort(advanceWidth & 0xffff);
		writer.writeShort(leftSideBearing);
	}

	public void copyTo(HorizontalMetric target) {
		// The new object is local, so a null target leaves the caller with nothing copied into it.
		if (target == null)
			target = new HorizontalMetric();

		target.advanceWidth = this.advanceWidth;
		target.leftSideBearing = this.leftSideBearing;
	}

	/**
	 * Returns a separate instance with the same two values, so changing the copy leaves this
	 * metric as it is.
	 */
	public HorizontalMetric copy() {
		HorizontalMetric target = new HorizontalMetric();
		this.copyTo(target);
		return target;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	private boolean matches(HorizontalMetric other) {
		return other.advanceWidth == this.advanceWidth
				&& other.leftSideBearing == this.leftSideBearing;
	}

	@Override
	public boolean equals(Object obj) {
		// Null is rejected first, then identity is accepted, then any non-metric is rejected
		// before the fields are compared.
		if (TypeUtils.areSame(null, obj))
			return false;

		if (TypeUtils.areSame(this, obj))
			return true;

		if (!(obj instanceof HorizontalMetric))
			return false;

		return matches((HorizontalMetric)obj);
	}

	public static boolean equal(HorizontalMetric metric1, HorizontalMetric metric2)
	{
		// metric1 must be non-null, because its own equals is called.
		return metric1.equals(metric2);
	}
        
    @Override
    public  Object Clone() { return copy(); }
    @Override
    public void CloneTo( Object to) { copyTo((HorizontalMetric)to); }
}
