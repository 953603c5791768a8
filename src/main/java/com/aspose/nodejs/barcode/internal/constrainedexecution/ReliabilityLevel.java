package com.aspose.nodejs.barcode.internal.constrainedexecution;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/** 
 The level of reliability associated with a method or class.
 
*/
public final class ReliabilityLevel extends EnumBase
{
	/** 
	 No reliability guarantee.
	 
	*/
	public static final int NONE = 0;

	/** 
	 The method may fail.
	 
	*/
	public static final int MAY_FAIL = 1;

	/** 
	 The method is guaranteed to succeed.
	 
	*/
	public static final int SUCCESS = 2;    static  { EnumBase.register(new EnumBase.SimpleEnumInfo(ReliabilityLevel.class, Integer.class) { {addConstant("None", (long)0);addConstant("MayFail", (long)1);addConstant("Success", (long)2);}}); } 

}
