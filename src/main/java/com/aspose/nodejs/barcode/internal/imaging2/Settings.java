/*
 * Value object of three public fields, a flag, an int and a label, with copying and value
 * equality. copy builds a fresh instance and fills it through copyTo, and both clone variants
 * return such a copy. Two instances are equal when all three fields match, with the label compared
 * through TypeUtils.areEqual.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

public class Settings extends AnnotatedBase 
{
	public boolean enabled;
	
	public int value;
	
 	public String label;

	public void copyTo (Settings s) 
	{
		Settings o = s;
		if (o == null) {
			o = new Settings();
		}

		o.enabled = enabled;
		o.value = value;
		o.label = label;
	}
	
 	public Settings copy ()
	{
		Settings s = new Settings();
		this.copyTo(s);
		return s;
	}


    @Override
    public Object clone()
	{
        return this.copy();
    }

	  private boolean sameState(Settings o) {
		  return o.enabled == enabled
			  && o.value == value
			  && TypeUtils.areEqual(o.label, label);
	  }

	  @Override
	  public boolean equals(Object obj) {
		  if (TypeUtils.areSame(null, obj)) {
			  return false;
		  }

		  if (TypeUtils.areSame(this, obj)) {
			  return true;
		  }

		  if (!(obj instanceof Settings)) {
			  return false;
		  }
		  Settings s = (Settings) obj;
		  return sameState(s);
	  }

	  @Override
	  public int hashCode() {
		  // Uses the same seed values as Boolean.hashCode, folded in with 31: enabled true, value
		  // 2 and label null give (1231*31+2)*31 = 1183053.
		  int h = enabled ? 1231 : 1237;
		  h = 31 * h + value;
		  h = 31 * h + (label == null ? 0 : label.hashCode());
		  return h;
	  }
	  public static boolean equal(Settings s1, Settings s2)
	  {
	    return s1.equals(s2);
	  }
	  
	  @Override
	  public Object Clone() 
	  {
	    return this.copy ();
	  }
	  
	  @Override
	  public void CloneTo(Object target)
	  {
	    this.copyTo ((Settings)target);
	  }
}
