package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;

@TypeAnnotation
/**
 Defines the attributes that can be associated with a parameter.
 
*/
public final class ParameterAttributes extends EnumBase
{
	/**
	 Specifies that there is no parameter attribute.
	*/
	public static final int none = 0;

    /**
     Specifies that the parameter is an input parameter.
	*/
	public static final int input = 1;

    /**
     Specifies that the parameter is an output parameter.
	*/
	public static final int out = 2;

    /**
     Specifies that the parameter is a locale identifier (lcid).
	*/
	public static final int lcid = 4;

    /**
     Specifies that the parameter is a return value.
	*/
	public static final int retval = 8;

    /**
     Specifies that the parameter is optional.
	*/
	public static final int optional = 16;


    /**
    
			Specifies that this parameter has a default value.
			
	*/
	public static final int hasDefault = 4096;


    /**
    
			Specifies that the parameter has field marshaling information.
			
	*/
	public static final int hasFieldMarshal = 8192;


    /**
    
			Specifies that the parameter is reserved.
			
	*/
	public static final int reservedMask = 61440;


    /**
    	This member supports the runtime infrastructure.
	*/
	public static final int reserved3 = 16384;


    /**
    	This member supports the runtime infrastructure.
	*/
	public static final int reserved4 = 32768;

    private ParameterAttributes()
    {
    }

    static
	{
		// Registered as a flag enum. none (0) means no bit is set.
		EnumBase.register(new FlagEnumInfo(ParameterAttributes.class, Integer.class)
		{{
			addValue("None", (long)none);
			// The display name is "In" while the constant is input.
			addValue("In", (long)input);
			addValue("Out", (long)out);
			addValue("Lcid", (long)lcid);
			addValue("Retval", (long)retval);
			addValue("Optional", (long)optional);
			// 61440 = hasDefault 4096 + hasFieldMarshal 8192 + reserved3 16384 + reserved4 32768.
			// It covers the four bits registered after it.
			addValue("ReservedMask", (long)reservedMask);
			addValue("HasDefault", (long)hasDefault);
			addValue("HasFieldMarshal", (long)hasFieldMarshal);
			addValue("Reserved3", (long)reserved3);
			addValue("Reserved4", (long)reserved4);
		}});
	}



}
