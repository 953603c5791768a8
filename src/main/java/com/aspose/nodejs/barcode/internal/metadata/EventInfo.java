package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.math.TypeBase;

/**
 * Base for event metadata. The member kind, the special-name test and the handler type all come
 * from getAttributes() and the abstract accessor lookups.
 */
public abstract class EventInfo extends MemberInfo
{
    public abstract int getAttributes();

    @Override  public int getMemberType()
    {
        // 2 is the same value as MemberTypes.event.
        return 2;
    }

    protected EventInfo()
    {
    }

    /**
     Returns the <see cref="T:System.Reflection.MethodInfo" /> object for the <see langword="add" />
     method of the event.
     
    */
    public MethodInfo getAddMethod()
    {
        return getAddMethodInternal(false);
    }

    public abstract MethodInfo getAddMethodInternal(boolean nonPublic);

    /**
     Returns the <see cref="T:System.Reflection.MethodInfo" /> object for the <see langword="remove" />
     method of the event.
     
    */
    public MethodInfo getRemoveMethod()
    {
        return getRemoveMethodInternal(false);
    }

    public abstract MethodInfo getRemoveMethodInternal(boolean nonPublic);

    /**
     Returns the <see cref="T:System.Reflection.MethodInfo" /> object for the raise method of the event.
     
    */
    public MethodInfo getRaiseMethod()
    {
        return getRaiseMethodInternal(false);
    }

    public abstract MethodInfo getRaiseMethodInternal(boolean nonPublic);

    /**
     Indicates whether the event is a multicast event.
     
     Returns <see langword="true" /> if the event is multicast; otherwise, <see langword="false" />.
    */
    public boolean isMulticast()
    {
        return true;
    }

    public boolean isSpecialName()
    {
        // Tests bit 0x200 (512) alone; every other bit of getAttributes() is ignored.
        return (getAttributes() & 0x200) != 0;
    }

    public MethodInfo[] getOtherMethodsInternal(boolean nonPublic)
    {
        // By default there are no other accessors, and each call returns a new empty array.
        return new MethodInfo[0];
    }

    public MethodInfo[] getOtherMethods()
    {
        return getOtherMethodsInternal(false);
    }

    /**
     Returns the type of the event-handler delegate for this event.
     
     Returns a <see cref="T:System.Type" /> object representing the event-handler delegate for this event.
     
     This property is read-only.
    */
    public TypeBase getEventHandlerType()
    {
        // The add accessor is fetched with nonPublic true, so a non-public accessor still gives
        // the handler type; the first entry's parameter type is used.
        ParameterMetadata[] parameters = getAddMethodInternal(true).getParameters();
        if (parameters.length > 0)
        {
            return parameters[0].getParameterType();
        }

        // Reached when the add accessor reports no entries.
        return null;
    }
}
