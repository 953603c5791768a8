/*
 * Abstract method description that reports its member kind as method and answers each generic
 * query with false or NotSupportedException. fromMethod turns a java.lang.reflect.Method into a
 * ReflectedMethod, deriving its attribute flags from the Java modifiers.
 */
package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public abstract class MethodInfo extends MethodBase
{
    protected MethodInfo()
    {
    }

    public abstract MethodInfo getBaseDefinition();

    @Override
    public int getMemberType()
    {
        return MemberTypes.method;
    }

    /**
     Returns the return type of this method.
     
     A<see cref="T:System.Type" />
     that represents the return type of this method.
    */
    public TypeBase getReturnTypeHandle()
    {
        // Returns null at this level for every method; a subclass has to override it to give a
        // type.
        return null;
    }

    /**
     Gets the custom attributes for the return type.
     
     An object representing the custom attributes for the return type.
    */
    public abstract ICustomAttributeProvider getReturnParameterAttributes();

	public MethodInfo getMethodDefinition()
    {
    	throw new NotSupportedException();
    }

    public MethodInfo makeGenericMethod(TypeBase... typeArguments)
    {
        // The exception message carries the runtime type of this object, naming which subclass was
        // asked.
        throw new NotSupportedException(TypeUtils.getTypeOf(this).toString());
    }

    @Override
    public TypeBase[] getGenericArguments()
    {
        throw new NotSupportedException();
    }

    @Override
    public boolean containsGenericParameters()
    {
        return false;
    }

    @Override
    public boolean isGenericMethodDefinition()
    {
        return false;
    }

    @Override
    public boolean isGenericMethod()
    {
        return false;
    }

	public ParameterMetadata getReturnParameter()
    {
    	throw new NotSupportedException();
    }

	public static MethodInfo fromMethod(Method method)
	{
		int modifiers = method.getModifiers();
		// Only public and static are read from the modifiers, and the middle argument is always
		// false; for a public static method toBindingFlags receives true, false, true.
		int attributes = Attribute.toBindingFlags(Modifier.isPublic(modifiers), false, Modifier.isStatic(modifiers));
        return new ReflectedMethod(method, attributes);
    }

	public abstract Method getRawMethod();
}
