package com.aspose.nodejs.barcode.internal.constrainedexecution;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/** 
 The level of state corruption that a method may cause.
 
*/
public final class CorruptionLevel extends EnumBase
{
	/** 
	 The method may corrupt the process state.
	 
	*/
	public static final int MAY_CORRUPT_PROCESS = 0;

	/** 
	 The method may corrupt the application domain state.
	 
	*/
	public static final int MAY_CORRUPT_APP_DOMAIN = 1;

	/** 
	 The method may corrupt the object state.
	 
	*/
	public static final int MAY_CORRUPT_INSTANCE = 2;

	/** 
	 The method cannot corrupt any state.
	 
	*/
	public static final int WILL_NOT_CORRUPT_STATE = 3;    static  { EnumBase.register(new EnumBase.SimpleEnumInfo(CorruptionLevel.class, Integer.class) { {addConstant("MayCorruptProcess", (long)0);addConstant("MayCorruptAppDomain", (long)1);addConstant("MayCorruptInstance", (long)2);addConstant("WillNotCorruptState", (long)3);}}); } 

}
