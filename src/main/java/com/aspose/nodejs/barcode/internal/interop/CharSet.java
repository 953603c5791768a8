package com.aspose.nodejs.barcode.internal.interop;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/** 
 The character set used for marshaling.
 
*/
public final class CharSet extends EnumBase
{
	/** 
	 Marshal as Ansi.
	 
	*/
	public static final int ANSI = 2;

	/** 
	 Choose the character set automatically.
	 
	*/
	public static final int AUTO = 4;

	/** 
	 No character set is specified.
	 
	*/
	public static final int NONE = 1;

	/** 
	 Marshal as Unicode.
	 
	*/
	public static final int UNICODE = 3;    static  { EnumBase.register(new EnumBase.SimpleEnumInfo(CharSet.class, Integer.class) { {addConstant("Ansi", (long)2);addConstant("Auto", (long)4);addConstant("None", (long)1);addConstant("Unicode", (long)3);}}); } 

}
