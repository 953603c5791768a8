/*
 * Wraps one java.lang.reflect.Constructor as a ConstructorBase, so the metadata layer can name it,
 * describe its parameters and create instances through it. Both working invoke overloads first
 * check that the argument count matches the signature. When there are arguments, they validate
 * them through TypeCompat, then call newInstance, which opens access on the wrapped constructor
 * and wraps any failure in TargetInvocationException. Access flags are computed once at
 * construction. Parameter metadata is built on first request and cached, and getParameters hands
 * out copies of that cache.
 */
package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.compat.TypeCompat;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.TargetException;
import com.aspose.nodejs.barcode.internal.exception.TargetInvocationException;
import com.aspose.nodejs.barcode.internal.exception.TargetParameterCountException;
import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

final class ConstructorMember extends ConstructorBase
{

	private final Constructor constructor;
	private final int position;
	/**
	 * Filled by getParametersInternal on first request; null until then.
	 */
	private ParameterMetadata[] parameters;
	/**
	 * Flag bits from computeModifiers, set once in the constructor.
	 */
	private int modifiers;

	ConstructorMember(Constructor constructor, int position)
	{
		this.constructor = constructor;
		this.position = position;
		this.modifiers = computeModifiers();
	}

	/**
	 * Maps Java access modifiers to this layer's flag bits: public sets 6, private 1, protected 4,
	 * and 0x1000 is always added. A public constructor gives 0x1006, a protected one 0x1004, a
	 * package-private one just 0x1000.
	 */
	private int computeModifiers()
	{
		int modifiers = constructor.getModifiers();
		int result = 0;
		if (Modifier.isPublic(modifiers)) result |= 6;
		if (Modifier.isPrivate(modifiers)) result |= 1;
		if (Modifier.isProtected(modifiers)) result |= 4;
		result |= 0x1000;
		return result;
	}

	public int getPosition()
	{
		return position;
	}

	@Override
	public String getName()
	{
		// Picks between the base class's two name constants by isStatic.
		return isStatic() ? STATIC_CONSTRUCTOR_NAME : CONSTRUCTOR_NAME;
	}

	@Override
	public Constructor getConstructor()
	{
		return constructor;
	}

	@Override
	public TypeBase getDeclaringType()
	{
		return TypeUtil.toType(constructor.getDeclaringClass());
	}

	@Override
	public Object invoke(Object obj, int invokeAttr, Binder _binder, Object[] parameters, CultureInfo culture)
	{
		// Constructors take no target, so any non-null obj is rejected before the signature is
		// even checked.
		if (obj != null)
		{
			throw new TargetException();
		}
		int fCount = constructor.getParameterTypes().length;
		// A null argument array counts as zero arguments, so it only matches a parameterless
		// constructor; with 2 declared parameters and a null array the count check throws.
		int pLen = (parameters != null ? parameters.length : 0);
		if (fCount != pLen)
		{
			throw new TargetParameterCountException("parameters do not match signature");
		}
		if (pLen <= 0)
		{
			// Constructor.newInstance accepts a null array as no arguments for a parameterless
			// constructor.
			return newInstance(null);
		} else
		{
			// Arguments are checked before creation, so a type mismatch surfaces as
			// ArgumentException rather than as a wrapped reflection error from newInstance.
			Object[] checkedParameters = checkArguments(parameters, _binder, invokeAttr, culture, constructor);
			Object result = newInstance(checkedParameters);
			System.arraycopy(checkedParameters, 0, parameters, 0, pLen);
			return result;
		}
	}

	@Override
	public Object invoke(MethodBase.MethodInvokeCallback _callback, Object obj, int invokeAttr, Binder _binder, Object[] parameters, CultureInfo culture)
	{
		throw new NotImplementedException();
	}

	@Override
	public Object invoke(int invokeAttr, Binder _binder, Object[] parameters, CultureInfo culture)
	{
		// Same count rule as the other overload, but there is no target object to reject.
		int fCount = constructor.getParameterTypes().length;
		int pLen = (parameters != null ? parameters.length : 0);
		if (fCount != pLen)
		{
			throw new TargetParameterCountException("parameters do not match signature");
		}
		if (pLen <= 0)
		{
			// At this point parameters is either null or empty, and it is passed on unchanged.
			return newInstance(parameters);
		} else
		{
			Object[] checkedParameters = checkArguments(parameters, _binder, invokeAttr, culture, constructor);
			Object result = newInstance(checkedParameters);
			System.arraycopy(checkedParameters, 0, parameters, 0, pLen);
			return result;
		}
	}

	/**
	 * Acceptance is decided only by TypeCompat.isCompatible; on success the same array object is
	 * returned.
	 */
	private Object[] checkArguments(Object[] parameters, Binder _binder, int invokeAttr, CultureInfo culture, Constructor constructor)
	{
		if (!TypeCompat.isCompatible(constructor, parameters))
		{
			throw new ArgumentException();
		}
		return parameters;
	}

	private Object newInstance(Object[] parameters)
	{
		try
		{
			// Opening access on the shared constructor lets non-public constructors be invoked
			// too; the flag stays set after the call.
			constructor.setAccessible(true);
			return constructor.newInstance(parameters);
		} catch (Exception ex)
		{
			// Every failure, including an exception thrown by the constructor body itself, reaches
			// the caller as TargetInvocationException.
			throw new TargetInvocationException(ex);
		}
	}

	@Override
	public AttributeProvider getAttributeProvider()
	{
		return null;
	}

	@Override
	public int getAttributes()
	{
		return modifiers;
	}

	@Override
	Type[] getParameterTypes()
	{
		// Generic types are returned so ParameterMetadata.createParameter can reduce type
		// variables and parameterized types.
		return constructor.getGenericParameterTypes();
	}

	@Override
	Type getReturnType()
	{
		// Constructors have no return type.
		return null;
	}

	@Override
	public Object[] getCustomAttributes(boolean inherit)
	{
		return AttributeSupport.getCustomAttributes(this, TypeUtil.toType(Object.class));
	}

	@Override
	public Object[] getCustomAttributes(TypeBase attributeType, boolean inherit)
	{
		if (attributeType == null)
		{
			throw new ArgumentNullException("attributeType");
		}
		// The requested type must cast to Attribute; a null result from castAs is rejected before
		// AttributeSupport is asked.
		Attribute attrib = TypeUtil.castAs(attributeType.getUnderlyingType(), Attribute.class);
		if (attrib == null)
		{
			throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
		}
		return AttributeSupport.getCustomAttributes(this, attrib);
	}

	@Override
	ParameterMetadata[] getParametersInternal()
	{
		if (parameters == null)
		{
			parameters = ParameterMetadata.getParameters(this, this);
		}
		return parameters;
	}

	@Override
	public ParameterMetadata[] getParameters()
	{
		ParameterMetadata[] mds = getParametersInternal();
		// An empty array is returned as is; any non-empty result is a fresh copy, so callers
		// cannot replace entries in the cached array.
		if (mds.length == 0)
		{
			return mds;
		}
		ParameterMetadata[] clone = new ParameterMetadata[mds.length];
		SystemArray.copy(mds, 0, clone, 0, mds.length);
		return clone;
	}

	@Override
	public Annotation[] getAnnotations()
	{
		return constructor.getAnnotations();
	}

	@Override
	public boolean isDefined(TypeBase attributeType, boolean inherit)
	{
		return AttributeSupport.isDefined(this, attributeType);
	}
}
