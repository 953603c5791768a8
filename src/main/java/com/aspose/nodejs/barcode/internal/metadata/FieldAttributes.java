package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;

/**
 * The low three bits (fieldAccessMask 7) hold one access level from 0 to 6 and are compared by
 * equality after masking. The other values are separate bits tested with &.
 */
@TypeAnnotation
/**
 Specifies flags for <see cref="T:System.Reflection.FieldInfo" /> attributes.
 
*/
public final class FieldAttributes extends EnumBase
{
	/**
	 Retrieves accessibility information.
	*/
	public static final int fieldAccessMask = 7;

    /**
     Indicates that the field cannot be referenced.
	*/
	public static final int privateScope = 0;

    /**
     Indicates that the field is accessible only by the parent type.
	*/
	public static final int privateAccess = 1;

    /**
     Indicates that the field is accessible only within its family and within the same assembly.
	*/
	public static final int famAndAssem = 2;

    /**
     Indicates that the field is accessible throughout the assembly.
	*/
	public static final int assembly = 3;

    /**
     Indicates that the field is accessible only within its family.
	*/
	public static final int family = 4;

    /**
     Indicates that the field is accessible within its family and also by any code in the same assembly.
	*/
	public static final int famOrAssem = 5;

    /**
     Indicates that the field is accessible.
	*/
	public static final int publicAccess = 6;

    /**
     Indicates that the field is defined on the type; otherwise, it is defined per instance.
	*/
	public static final int isStaticFlag = 16;

    /**
     Indicates that the field can be initialized only, and is read-only after initialization.
	*/
	public static final int initOnly = 32;

    /**
     Indicates that the value is written at compile time and cannot be changed.
	*/
	public static final int literal = 64;

    /**
     Indicates that the field does not have to be serialized when the type is remoted.
	*/
	public static final int notSerialized = 128;

    /**
     Indicates that the field has a relative virtual address.
	*/
	public static final int hasFieldRva = 256;

    /**
     Indicates that the field has a special name. This is useful by convention, depending on the language.
	*/
	public static final int specialName = 512;

    /**
     Indicates that the common language runtime should check the name encoding.
	*/
	public static final int rtSpecialName = 1024;

    /**
     Indicates that the field has marshaling information.
	*/
	public static final int hasFieldMarshal = 4096;

    /**
     Indicates that this field contains a call to native code.
	*/
	public static final int pinvokeImpl = 8192;


    /**
    
			Indicates that the field has a default value.
			
	*/
	public static final int hasDefault = 32768;

    /**
    
			Reserved flags.
			
	*/
	public static final int reservedMask = 38144;

    /**
     * Constants only; this class is never instantiated.
     */
    private FieldAttributes()
    {
    }

    static
	{
		// Runs once, when the class is initialized, and registers each constant under its display
		// name with EnumBase.
		EnumBase.register(new FlagEnumInfo(FieldAttributes.class, Integer.class)
		{{
			// The mask is registered as a named value next to the access levels that lie inside
			// it.
			addValue("FieldAccessMask", (long)fieldAccessMask);
			// PrivateScope is 0, so it is also the name for "no access bits set".
			addValue("PrivateScope", (long)privateScope);
			addValue("Private", (long)privateAccess);
			addValue("FamANDAssem", (long)famAndAssem);
			addValue("Assembly", (long)assembly);
			addValue("Family", (long)family);
			addValue("FamORAssem", (long)famOrAssem);
			addValue("Public", (long)publicAccess);
			addValue("Static", (long)isStaticFlag);
			addValue("InitOnly", (long)initOnly);
			addValue("Literal", (long)literal);
			addValue("NotSerialized", (long)notSerialized);
			addValue("HasFieldRVA", (long)hasFieldRva);
			addValue("SpecialName", (long)specialName);
			addValue("RTSpecialName", (long)rtSpecialName);
			addValue("HasFieldMarshal", (long)hasFieldMarshal);
			addValue("PinvokeImpl", (long)pinvokeImpl);
			addValue("HasDefault", (long)hasDefault);
			// 38144 = hasDefault 32768 + hasFieldMarshal 4096 + rtSpecialName 1024 + hasFieldRva
			// 256.
			addValue("ReservedMask", (long)reservedMask);
		}});
	}
}
