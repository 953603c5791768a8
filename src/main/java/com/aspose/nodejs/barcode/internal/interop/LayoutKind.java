package com.aspose.nodejs.barcode.internal.interop;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/** 
 Controls the layout of an object when exported to unmanaged code.
 
*/
public final class LayoutKind extends EnumBase
{
	/** 
	 The layout is chosen automatically.
	 
	*/
	public static final int AUTO = 3;

	/** 
	 The position of each member is given explicitly.
	 
	*/
	public static final int EXPLICIT = 2;

	/** 
	 The members are laid out sequentially, in the order in which they appear.
	 
	*/
	public static final int SEQUENTIAL = 0;    static  { EnumBase.register(new EnumBase.SimpleEnumInfo(LayoutKind.class, Integer.class) { {addConstant("Auto", (long)3);addConstant("Explicit", (long)2);addConstant("Sequential", (long)0);}}); } 

}
