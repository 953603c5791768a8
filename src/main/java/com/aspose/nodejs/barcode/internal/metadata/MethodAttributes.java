package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;

/**
 * The low three bits (memberAccessMask 7) hold one access level compared by equality. All other
 * values are separate bits or bit fields.
 */
@TypeAnnotation
/**
 Specifies flags for the attributes of a method.
 
*/
public final class MethodAttributes extends EnumBase
{
	/**
	 Retrieves accessibility information.
	*/
	public static final int memberAccessMask = 7;

    /**
     Indicates that the member cannot be referenced.
	*/
	public static final int privateScope = 0;

    /**
     Indicates that the member is accessible only to the current class.
	*/
	public static final int privateAccess = 1;

    /**
     Indicates that the member is accessible to members who are either in the type or in a derived type
			 and exist both in the same assembly as the declaring type.
	*/
	public static final int famAndAssem = 2;

    /**
     Indicates that the member is accessible to any class in the same assembly.
	*/
	public static final int assembly = 3;

    /**
     Indicates that the member is accessible only within the family.
	*/
	public static final int family = 4;

    /**
     Indicates that the member is accessible to any class that is in the same assembly or derived from
			 the declaring type.
	*/
	public static final int famOrAssem = 5;

    /**
     Indicates that the member is accessible by any caller.
	*/
	public static final int publicAccess = 6;

    /**
     Indicates that the method is defined on the type; otherwise, it is defined per instance.
	*/
	public static final int isStaticFlag = 16;

    /**
     Indicates that the method cannot be overridden.
	*/
	public static final int finalFlag = 32;

    /**
     Indicates that the member is virtual.
	*/
	public static final int virtual = 64;

    /**
     Indicates that the method hides by name and signature; otherwise, by name only.
	*/
	public static final int hideBySig = 128;

    /**
     Indicates that the method can only be overridden when it is also accessible.
	*/
	public static final int checkAccessOnOverride = 512;

    /**
     Retrieves vtable layout information.
	*/
	public static final int vtableLayoutMask = 256;

    /**
     Indicates that the method reuses an existing slot in the vtable. This is the default.
	*/
	public static final int reuseSlot = 0;

    /**
     Indicates that the method always gets a new slot in the vtable.
	*/
	public static final int newSlot = 256;

    /**
     Indicates that the class does not provide an implementation of this method.
	*/
	public static final int abstractFlag = 1024;

    /**
     Indicates that the method is special. The name describes how this method is special.
	*/
	public static final int specialName = 2048;

    /**
     Indicates that the method implementation is forwarded through PINVOKE.
	*/
	public static final int pinvokeImpl = 8192;

    /**
     Indicates that the managed method is exported by thunk to unmanaged code.
	*/
	public static final int unmanagedExport = 8;

    /**
     Indicates that the common language runtime checks the name encoding.
	*/
	public static final int rtSpecialName = 4096;

    /**
     Indicates that a reserved flag for runtime use only.
	*/
	public static final int reservedMask = 53248;

    /**
     Indicates that the method has security associated with it.
	*/
	public static final int hasSecurity = 16384;

    /**
     Indicates that the method calls another method containing security code.
	*/
	public static final int requireSecObject = 32768;

    /**
     * Constants only; this class is never instantiated.
     */
    private MethodAttributes()
    {
    }


    static
	{
		EnumBase.register(new FlagEnumInfo(MethodAttributes.class, Integer.class)
		{{
			addValue("MemberAccessMask", (long)memberAccessMask);
			// PrivateScope and ReuseSlot are both registered with value 0.
			addValue("PrivateScope", (long)privateScope);
			addValue("Private", (long)privateAccess);
			addValue("FamANDAssem", (long)famAndAssem);
			addValue("Assembly", (long)assembly);
			addValue("Family", (long)family);
			addValue("FamORAssem", (long)famOrAssem);
			addValue("Public", (long)publicAccess);
			addValue("Static", (long)isStaticFlag);
			addValue("Final", (long)finalFlag);
			addValue("Virtual", (long)virtual);
			addValue("HideBySig", (long)hideBySig);
			addValue("CheckAccessOnOverride", (long)checkAccessOnOverride);
			// vtableLayoutMask and newSlot are both 256. reuseSlot is 0, meaning that bit is
			// clear.
			addValue("VtableLayoutMask", (long)vtableLayoutMask);
			addValue("ReuseSlot", (long)reuseSlot);
			addValue("NewSlot", (long)newSlot);
			addValue("Abstract", (long)abstractFlag);
			addValue("SpecialName", (long)specialName);
			addValue("PinvokeImpl", (long)pinvokeImpl);
			// 8 lies just above memberAccessMask 7, so it never changes the access level.
			addValue("UnmanagedExport", (long)unmanagedExport);
			addValue("RTSpecialName", (long)rtSpecialName);
			// 53248 = requireSecObject 32768 + hasSecurity 16384 + rtSpecialName 4096.
			addValue("ReservedMask", (long)reservedMask);
			addValue("HasSecurity", (long)hasSecurity);
			addValue("RequireSecObject", (long)requireSecObject);
		}});
	}
}
