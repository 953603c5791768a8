/*
 * A mutable pair of a boolean and a label string with value equality. copy makes a new instance
 * holding the same field values. equals and hashCode both use the two fields, so equal objects
 * hash alike.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

public class LabeledFlag extends AnnotatedBase
{
	public boolean enabled;
	public String label;


	public void copyTo(LabeledFlag dest)
	{
		dest.enabled = enabled;
		dest.label = label;
	}

	public LabeledFlag copy()
	{
		LabeledFlag r = new LabeledFlag();
		this.copyTo(r);
		return r;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean matchesFields(LabeledFlag other)
	{
		return other.enabled == this.enabled && TypeUtils.areEqual(other.label, this.label);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (TypeUtils.areSame(null, obj))
		{
			return false;
		}
		else if (TypeUtils.areSame(this, obj))
		{
			return true;
		}
		else
		{
			return (obj instanceof LabeledFlag) ? matchesFields(((LabeledFlag)(obj))) : false;
		}
	}

	/**
	 * Calls equals on lhs, so lhs must be non-null; a null rhs gives false.
	 */
	public static boolean areEqual(LabeledFlag lhs, LabeledFlag rhs)
	{
		return lhs.equals(rhs);
	}

	/**
	 * Folds the fields as 31 times the flag bit plus the label hash; enabled true with a null
	 * label gives 31*1 + 0 = 31.
	 */
	@Override
	public int hashCode()
	{
		int hash = 0;
		hash = (31 * hash) + ((enabled) ? 1 : 0);
		hash = (31 * hash) + ((label != null) ? (label.hashCode()) : 0);
		return hash;
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object dest)
	{
		copyTo(((LabeledFlag)(dest)));
	}

}
