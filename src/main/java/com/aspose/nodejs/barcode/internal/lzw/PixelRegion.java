/*
 * A plain value holder with two byte fields and two int fields. Copying, cloning and equality all
 * work on those four fields.
 */
package com.aspose.nodejs.barcode.internal.lzw;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

class PixelRegion extends AnnotatedBase
{
	// Internal data
	public byte first;
	public byte second;
	public int third;
	public int fourth;
	
	public PixelRegion()
	{
	}
	
	/**
	 * Copies the four fields into `other` field by field.
	 */
	public void copyTo(PixelRegion other)
	{
		PixelRegion target = other == null ? new PixelRegion() : other;
		target.first = this.first;
		target.second = this.second;
		target.third = this.third;
		target.fourth = this.fourth;
	}
	
	/**
	 * Returns a new instance with the same four field values; `clone`, `Clone` and `CloneTo` all
	 * delegate here or to `copyTo`.
	 */
	public PixelRegion copy()
	{
		PixelRegion region = new PixelRegion();
		this.copyTo(region);
		return region;
	}
	
	@Override
	public Object clone()
	{
		return copy();
	}
	
	private boolean equalsFields(PixelRegion other)
	{
		// Two regions are equal only when all four fields match exactly.
		return (other.first == this.first) && (other.second == this.second) && (other.third == this.third) && (other.fourth == this.fourth);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// A null argument is never equal, and the same reference is always equal.
		if (TypeUtils.areSame(null, obj))
		{
			return false;
		}
		
		if (TypeUtils.areSame(this, obj))
		{
			return true;
		}
		
		if (!(obj instanceof PixelRegion))
		{
			return false;
		}
		
		return this.equalsFields((PixelRegion) obj);
	}
	
	/**
	 * `left` must not be null, because `equals` is called on it; a null `right` gives false.
	 */
	public static boolean areEqual(PixelRegion left, PixelRegion right)
	{
		return left.equals(right);
	}
	
	@Override
	public Object Clone()
	{
		return this.copy();
	}
	
	@Override
	public void CloneTo(Object o)
	{
		this.copyTo((PixelRegion) o);
	}
}
