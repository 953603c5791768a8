/*
 * Wraps a java.lang.reflect.Method as MethodInfo metadata, exposing a resolved display name,
 * attribute flags, parameter and return metadata, base-definition lookup and invocation. Parameter
 * metadata, return metadata and the base definition are built on first use and cached in fields.
 * Both invoke overloads check the argument count, replace nulls for primitive parameters with
 * defaults, and wrap any failure from the call in TargetInvocationException.
 */
package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.TargetInvocationException;
import com.aspose.nodejs.barcode.internal.exception.TargetParameterCountException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.reflection.MethodLabel;
import com.aspose.nodejs.barcode.internal.reflection.MethodTag;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

final class ReflectedMethod extends MethodInfo
{
	ReflectedMethod(Method method, int index)
	{
		this.method = method;
		memberName = resolveName();
		this.index = index;
		// computeModifiers must run after memberName is assigned, because classifyAccessor reads
		// the name through getName and also builds parameter and return metadata from this method.
		modifiers = computeModifiers();
	}

	/**
	 * Builds the name from the Java method name in two annotation-driven steps, the second working
	 * on the output of the first.
	 */
	private String resolveName()
	{
		String name = method.getName();
		MethodTag nameAnnotation = method.getAnnotation(MethodTag.class);
		if (nameAnnotation != null)
		{
			String tag = nameAnnotation.value();
			// The MethodTag value is replaced in the name by the same text prefixed with an
			// underscore.
			name = StringUtil.replaceText(name, tag, "_" + tag);
		}
		MethodLabel mname = method.getAnnotation(MethodLabel.class);
		if (mname != null)
		{
			String label = mname.value();
			// With a MethodLabel, the first four characters are kept and the label is appended;
			// for example "get_Old" with label "New" becomes "get_New".
			name = StringUtil.substring(name, 0, 4) + label;
		}
		return name;
	}

	public int getIndex()
	{
		return index;
	}

	final Method method;

	@Override
	public Method getRawMethod()
	{
		return method;
	}

	/**
	 * Cache for getBaseDefinition; null until the first call.
	 */
	MethodInfo rootMethod = null;

	@Override
	public MethodInfo getBaseDefinition()
	{
		// Walks up the supertype chain, stopping at its end or at the first nested type, and looks
		// at each level for a method with the same resolved name and parameter types. Each match
		// overwrites the previous one, so the result is the highest match found, or this method
		// when none matches; it is then cached.
		if (rootMethod == null)
		{
			TypeBase current = getDeclaringType().getSuperType();
			MethodInfo result = this;
			while (current != null && !current.isNested())
			{
				// Java parameter classes are converted to TypeBase because findMethod takes a
				// TypeBase array.
				Class[] parameterTypes = method.getParameterTypes();
				TypeBase[] paramTypes = new TypeBase[parameterTypes.length];
				for (int i = 0; i < paramTypes.length; i++)
				{
					paramTypes[i] = TypeUtil.fromClass(parameterTypes[i]);
				}
				MethodInfo candidate = current.findMethod(getName(), paramTypes);
				if (candidate != null)
				{
					result = candidate;
				}
				current = current.getSuperType();
			}
			rootMethod = result;
		}
		return rootMethod;
	}

	@Override
	public ICustomAttributeProvider getReturnParameterAttributes()
	{
		return null;
	}

	@Override
	Type[] getParameterTypes()
	{
		return method.getGenericParameterTypes();
	}

	@Override
	Type getReturnType()
	{
		return method.getGenericReturnType();
	}

	@Override
	ParameterMetadata[] getParametersInternal()
	{
		ensureParameters();
		return parameters;
	}

	@Override
	public ParameterMetadata[] getParameters()
	{
		ensureParameters();
		// An empty array has no elements to change, so it is returned without copying; otherwise
		// callers get a copy and cannot alter the cached array.
		if (parameters.length == 0)
		{
			return parameters;
		}
		ParameterMetadata[] copied = new ParameterMetadata[parameters.length];
		SystemArray.copy(parameters, 0, copied, 0, parameters.length);
		return copied;
	}

	/**
	 * Built once from this method and cached; it is first reached during construction through
	 * classifyAccessor for names starting with "get" or "set".
	 */
	ParameterMetadata[] ensureParameters()
	{
		if (parameters == null)
		{
			parameters = ParameterMetadata.getParameters(this, this);
		}
		return parameters;
	}

	ParameterMetadata[] parameters;

	ParameterMetadata returnInfo;

	@Override
	public Object invoke(Object obj, int invokeAttr, Binder binder, Object[] args, CultureInfo culture)
	{
		// A null args array counts as zero arguments; any mismatch with the declared parameter
		// count throws TargetParameterCountException before the target runs.
		int length = method.getParameterTypes().length;
		int argCount = args != null ? args.length : 0;
		if (length != argCount)
		{
			throw new TargetParameterCountException("parameters do not match signature");
		}

		// With no arguments the target is called with a null array.
		if (argCount <= 0)
		{
			return invokeReflective(obj, null);
		}

		Object[] resolvedArgs = fillDefaultArguments(args, binder, invokeAttr, culture, method);
		Object result = invokeReflective(obj, resolvedArgs);
		// The filled-in defaults are copied back into the caller's array, so after the call args
		// holds the values actually passed.
		System.arraycopy(resolvedArgs, 0, args, 0, argCount);
		return result;
	}

	/**
	 * Same count check and default filling as the other overload, but the call goes through
	 * invokeCallback, whose exceptions are also wrapped in TargetInvocationException.
	 */
	@Override
	public Object invoke(MethodBase.MethodInvokeCallback invokeCallback, Object obj, int invokeAttr, Binder binder, Object[] args, CultureInfo culture)
	{
		int length = method.getParameterTypes().length;
		int argCount = args != null ? args.length : 0;
		if (length != argCount)
		{
			throw new TargetParameterCountException("parameters do not match signature");
		}

		if (argCount <= 0)
		{
			return invokeVia(invokeCallback, obj, null);
		}

		Object[] resolvedArgs = fillDefaultArguments(args, binder, invokeAttr, culture, method);
		Object result = invokeVia(invokeCallback, obj, resolvedArgs);
		System.arraycopy(resolvedArgs, 0, args, 0, argCount);
		return result;
	}

	// Replaces null arguments for value-type parameters with their default values, in place.
	private Object[] fillDefaultArguments(Object[] args, Binder binder, int invokeAttr, CultureInfo culture, Method method)
	{
		// Example: for m(int, String) with args {null, null}, only args[0] is replaced, with
		// TypeUtil.defaultValueOf(int.class), and the String stays null. The returned array is
		// args itself.
		for (int idx = 0; idx < args.length; idx++)
		{
			Class[] parameterTypes = method.getParameterTypes();
			if (args[idx] == null && TypeUtil.fromClass(parameterTypes[idx]).isPrimitiveHierarchy())
			{
				args[idx] = TypeUtil.defaultValueOf(parameterTypes[idx]);
			}
		}
		return args;
	}

	/**
	 * For an inaccessible method, a private copy is opened for this call and closed again in
	 * finally. Any exception, including one thrown by the target, is wrapped in
	 * TargetInvocationException.
	 */
	private Object invokeReflective(Object obj, Object[] args)
	{
		try
		{
			if (method.isAccessible())
			{
				return method.invoke(obj, args);
			}
			// The copy is found on the declaring class by the raw Java name and parameter classes,
			// not by the resolved memberName.
			Method copy = method.getDeclaringClass().getDeclaredMethod(method.getName(), method.getParameterTypes());
			copy.setAccessible(true);
			try
			{
				return copy.invoke(obj, args);
			}
			finally
			{
				copy.setAccessible(false);
			}
		}
		catch (Exception e1)
		{
			throw new TargetInvocationException(e1.getMessage(), e1);
		}
	}

	private Object invokeVia(MethodBase.MethodInvokeCallback invokeCallback, Object obj, Object[] args)
	{
		try
		{
			return invokeCallback.invoke(method, obj, args);
		}
		catch (Exception e1)
		{
			throw new TargetInvocationException(e1.getMessage(), e1);
		}
	}

	final int index;

	@Override
	public int getAttributes()
	{
		return modifiers;
	}

	/**
	 * Flag bits from computeModifiers, fixed at construction and returned by getAttributes.
	 */
	final int modifiers;

	// Maps the Java modifiers of the method onto member attribute flags.
	private int computeModifiers()
	{
		// Each Java modifier that is present ORs in its own bit pattern; a public static final
		// method, for example, gets 6 | 0x10 | 0x20. Accessor-like names add 0x800.
		int modifiers = method.getModifiers();
		int flags = 0;
		if (Modifier.isPublic(modifiers))
		{
			flags |= 6;
		}
		if (Modifier.isPrivate(modifiers))
		{
			flags |= 1;
		}
		if (Modifier.isProtected(modifiers))
		{
			flags |= 4;
		}
		if (Modifier.isStatic(modifiers))
		{
			flags |= 0x10;
		}
		if (classifyAccessor())
		{
			flags |= 0x800;
		}
		if (Modifier.isFinal(modifiers))
		{
			flags |= 0x20;
		}
		if (Modifier.isAbstract(modifiers))
		{
			flags |= 0x400;
		}
		return flags;
	}

	private boolean classifyAccessor()
	{
		// Names shorter than four characters are never accessors, and the four accessor fields
		// then keep false.
		String s = getName();
		if (s.length() < 4)
		{
			return false;
		}
		// Checks use the resolved name, so a MethodTag or MethodLabel rename changes the result. A
		// getter needs no parameters, a setter needs one parameter and a void return, and add and
		// remove prefixes need no signature check; setSize(int) returning void sets isSetter.
		isGetter = StringUtil.startsWith(s, "get") && getParameters().length == 0;
		isSetter = StringUtil.startsWith(s, "set") && getParameters().length == 1 && TypeUtil.fromClass(void.class).isSameType(getReturnTypeHandle());
		isAdder = StringUtil.startsWith(s, "add");
		isRemover = StringUtil.startsWith(s, "remove");
		return isGetter || isSetter || isAdder || isRemover;
	}

	private String memberName;

	@Override
	public AttributeProvider getAttributeProvider()
	{
		return null;
	}

	@Override
	public TypeBase getDeclaringType()
	{
		return TypeUtil.fromClass(method.getDeclaringClass());
	}

	@Override
	public String getName()
	{
		return memberName;
	}

	@Override
	public TypeBase getReflectedType()
	{
		return null;
	}

	@Override
	public boolean isDefined(TypeBase attributeType, boolean inherit)
	{
		// A null attributeType throws ArgumentNullException; when castAs returns null for its
		// underlying type, ArgumentException is thrown.
		if (attributeType == null)
		{
			throw new ArgumentNullException("attributeType");
		}
		Attribute attribute = TypeUtil.castAs(attributeType.getUnderlyingType(), Attribute.class);
		if (attribute == null)
		{
			throw new ArgumentException("Argument must be a Type", "attributeType");
		}
		return AttributeSupport.isDefined(this, attribute, inherit);
	}

	@Override
	public Object[] getCustomAttributes(boolean inherit)
	{
		return AttributeSupport.getCustomAttributes(this, TypeUtil.fromClass(Object.class), inherit);
	}

	@Override
	public Object[] getCustomAttributes(TypeBase attributeType, boolean inherit)
	{
		if (attributeType == null)
		{
			throw new ArgumentNullException("attributeType");
		}
		Attribute attribute = TypeUtil.castAs(attributeType.getUnderlyingType(), Attribute.class);
		if (attribute == null)
		{
			throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
		}
		return AttributeSupport.getCustomAttributes(this, attribute, inherit);
	}

	@Override
	public TypeBase getReturnTypeHandle()
	{
		// The return type comes from the lazily built return parameter metadata, not directly from
		// the Java method.
		return getReturnParameter().getParameterType();
	}

	/**
	 * No generic information is reported: the definition and arguments are null and both generic
	 * checks return false.
	 */
	@Override
	public MethodInfo getMethodDefinition()
	{
		return null;
	}

	@Override
	public TypeBase[] getGenericArguments()
	{
		return null;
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
		return super.isGenericMethod();
	}

	@Override
	public ParameterMetadata getReturnParameter()
	{
		ensureReturnInfo();
		return returnInfo;
	}

	/**
	 * Built once and cached; it is also reached during construction when classifyAccessor checks a
	 * setter's return type.
	 */
	ParameterMetadata ensureReturnInfo()
	{
		if (returnInfo == null)
		{
			returnInfo = ParameterMetadata.getReturnParameter(this, this);
		}
		return returnInfo;
	}

	/**
	 * Set only by classifyAccessor during construction.
	 */
	boolean isGetter;

	boolean isSetter;

	boolean isAdder;

	boolean isRemover = false;

	@Override
	public int getCallingConvention()
	{
		return super.getCallingConvention();
	}

	@Override
	public Annotation[] getAnnotations()
	{
		return method.getAnnotations();
	}
}
