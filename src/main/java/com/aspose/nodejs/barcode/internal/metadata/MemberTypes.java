package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;

/**
 Each member type corresponds to a type derived from the <see cref="T:System.Reflection.MemberInfo" /> class.
*/
@TypeAnnotation
public final class MemberTypes extends EnumBase
{
	/**
	 Specifies that the member is a constructor.
	*/
	public static final int constructor = 1;
	
	/**
	 Specifies that the member is an event.
	*/
	public static final int event = 2;
	
	/**
	 Specifies that the member is a field.
	*/
	public static final int field = 4;
	
	/**
	 Specifies that the member is a method.
	*/
	public static final int method = 8;
	
	/**
	 Specifies that the member is a property.
	*/
	public static final int property = 16;
	
	/**
	 Specifies that the member is a type.
	*/
	public static final int typeInfo = 32;
	
	/**
	 Specifies that the member is custom.
	*/
	public static final int custom = 64;
	
	/**
	 Specifies that the member represents a nested type.
	*/
	public static final int nestedType = 128;
	
	/**
	 Specifies that the member is all of the above.
	*/
	public static final int all = 191;

    private MemberTypes()
    {
    }
    
    static
	{
		// Registered as a flag enum, so member kinds can be combined into one filter value.
		EnumBase.register(new FlagEnumInfo(MemberTypes.class, Integer.class)
		{{
			addValue("Constructor", (long)constructor);
			addValue("Event", (long)event);
			addValue("Field", (long)field);
			addValue("Method", (long)method);
			addValue("Property", (long)property);
			addValue("TypeInfo", (long)typeInfo);
			addValue("Custom", (long)custom);
			addValue("NestedType", (long)nestedType);
			// 191 = 1+2+4+8+16+32+128. custom (64) is not part of All.
			addValue("All", (long)all);
		}});
	}



}
