package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.math.TypeBase;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 Discovers the attributes of a method and provides access to metadata.
*/
public abstract class MethodBase extends MemberInfo
{
    /**
     * Protected, so only subclasses create instances.
     */
    protected MethodBase()
    {
    }

    /**
     * Package-level alias that forwards to getParameters().
     */
    ParameterMetadata[] getParametersInternal()
    {
        return getParameters();
    }


    public abstract ParameterMetadata[] getParameters();

    abstract Type[] getParameterTypes();

    abstract Type getReturnType();

    /**
     Invokes the underlying method or constructor represented by this
     <see
     cref="T:System.Reflection.MethodBase" />
     , using the specified parameters.

     An <see cref="T:System.Object" /> containing the return value of the invoked method, or null in
     the case of a constructor.
    */
    public Object invoke(Object target, Object[] parameters)
    {
        // Passes invokeAttr 0, a null binder and a null culture. FieldInfo.setValue, by contrast,
        // passes the default binder.
        return invoke(target, 0, null, parameters, null);
    }

    public abstract Object invoke(Object target, int invokeAttr, Binder binder,
                                  Object[] parameters, CultureInfo culture);

    public abstract Object invoke(MethodInvokeCallback callback, Object target,
                                  int invokeAttr, Binder binder,
                                  Object[] parameters, CultureInfo culture);

    /**
     Returns the <see cref="T:System.Reflection.MethodAttributes" /> flags of this method.
    */
    public abstract int getAttributes();

    /**
     When overridden in a derived class, gets the calling conventions for this method.

     The calling conventions for this method.
    */
    public int getCallingConvention()
    {
        // Always 1 unless a subclass overrides it.
        return 1;
    }

    /**
     Returns a value indicating whether this method has the <see langword="Public" /> attribute.

     Returns <see langword="true" /> if this method has the <see langword="Public" /> attribute;
     otherwise, <see langword="false" />.
    */
    public boolean isPublic()
    {
        // Masked equality on the access level. Example: 150 (hideBySig 128 + static 16 + public 6)
        // masks to 6, which is public.
        return (getAttributes() & MethodAttributes.memberAccessMask) == MethodAttributes.publicAccess;
    }

    /**
     Returns a value indicating whether this method has the <see langword="Private" /> attribute.
    */
    public boolean isPrivate()
    {
        return (getAttributes() & MethodAttributes.memberAccessMask) == MethodAttributes.privateAccess;
    }

    /**
     Returns a value indicating whether this method has the <see langword="Family" /> attribute.
    */
    public boolean isFamily()
    {
        return (getAttributes() & MethodAttributes.memberAccessMask) == MethodAttributes.family;
    }

    /**
     Returns a value indicating whether this method has the <see langword="Assembly" /> attribute.
    */
    public boolean isAssembly()
    {
        return (getAttributes() & MethodAttributes.memberAccessMask) == MethodAttributes.assembly;
    }

    /**
     Returns a value indicating whether this method has the <see langword="FamANDAssem" /> attribute.
    */
    public boolean isFamilyAndAssembly()
    {
        return (getAttributes() & MethodAttributes.memberAccessMask) == MethodAttributes.famAndAssem;
    }

    /**
     Returns a value indicating whether this method has the <see langword="Family" /> or the
     <see langword="Assembly" /> attribute.
     
     Returns <see langword="true" /> if this method has the <see langword="Family" /> or the
     <see langword="Assembly" /> attribute; otherwise, <see langword="false" />.
    */
    public boolean isFamilyOrAssembly()
    {
        return (getAttributes() & MethodAttributes.memberAccessMask) == MethodAttributes.famOrAssem;
    }

    /**
     Returns a value indicating whether this method has the <see langword="Static" /> attribute.
    */
    public boolean isStatic()
    {
        // Bit 16 is tested on its own, whatever the access level.
        return (getAttributes() & MethodAttributes.isStaticFlag) != 0;
    }

    /**
     Returns a value indicating whether this method is final.
    */
    public boolean isFinal()
    {
        return (getAttributes() & MethodAttributes.finalFlag) != 0;
    }

    /**
     Returns a value indicating whether this method has the <see langword="Virtual" /> attribute.
     
     Returns <see langword="true" /> if the <see langword="Virtual" /> attribute is set;
     otherwise, <see langword="false" />.
    */
    public boolean isVirtual()
    {
        return (getAttributes() & MethodAttributes.virtual) != 0;
    }

    /**
     Returns a value indicating whether this method has the <see langword="HideBySig" /> attribute.
    */
    public boolean isHideBySig()
    {
        return (getAttributes() & MethodAttributes.hideBySig) != 0;
    }

    /**
     Returns a value indicating whether this method has the <see langword="Abstract" /> attribute.
     
     Returns <see langword="true" /> if this method has the <see langword="Abstract" /> attribute;
     otherwise, <see langword="false" />.
    */
    public boolean isAbstract()
    {
        return (getAttributes() & MethodAttributes.abstractFlag) != 0;
    }

    /**
     Returns a value indicating whether this method has the <see langword="SpecialName" /> attribute.
     
     Returns <see langword="true" /> if this method has the <see langword="SpecialName" /> attribute;
     otherwise, <see langword="false" />.
    */
    public boolean isSpecialName()
    {
        return (getAttributes() & MethodAttributes.specialName) != 0;
    }

    /**
     Returns a value indicating whether this method is a constructor.
    */
    public boolean isConstructor()
    {
        // A method counts as a constructor only when the rtSpecialName bit (4096) is set and its
        // name equals CONSTRUCTOR_NAME. The name alone is not enough.
        if ((getAttributes() & MethodAttributes.rtSpecialName) != 0)
        {
            // The constant is on the left, so a null name gives false.
            return ConstructorBase.CONSTRUCTOR_NAME.equals(getName());
        }

        return false;
    }

    public TypeBase[] getGenericArguments()
    {
        // The base class has no generic support: this throws, and the generic queries below return
        // false.
        throw new NotSupportedException();
    }

    public boolean isGenericMethod()
    {
        return false;
    }

    public boolean isGenericMethodDefinition()
    {
        return false;
    }

    public boolean containsGenericParameters()
    {
        return false;
    }

    public MethodBody getMethodBody()
    {
        throw new NotSupportedException();
    }

    /**
     * Receives the raw Java Method to dispatch on and may throw any checked exception.
     */
    public interface MethodInvokeCallback
    {
        Object invoke(Method dispatch, Object target, Object[] arguments) throws Exception;
    }
}
