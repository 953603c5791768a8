/*
 * Represents a property built from up to two ReflectedMethod accessors, a getter and a setter; the
 * constructor reads the setter's name when the getter is null, so at least one must be present.
 * Reads go to the getter's invoke with the caller's arguments. Writes append the value after any
 * index arguments and call the setter's invoke, which checks the argument count. Name, flags,
 * declaring type, parameters and annotations come from the getter when present, otherwise from the
 * setter.
 */
package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.lang.annotation.Annotation;

class ReflectedProperty extends ExecutableMember
{
	public ReflectedProperty(ReflectedMethod getter, ReflectedMethod setter, int index)
	{
		this.getter = getter;
		this.setter = setter;
		this.index = index;
		// Drops the first three characters of the accessor's resolved name, so "getWidth" or
		// "setWidth" gives "Width".
		memberName = StringUtil.substringFrom(getter == null ? setter.getName() : getter.getName(), 3);
	}

	private ReflectedMethod getter;

	private ReflectedMethod setter;

	private String memberName;

	private final int index;

	public int getIndex()
	{
		return index;
	}

	@Override
	public int getFlags()
	{
		// Flags are taken from one accessor only, not combined.
		return getter != null ? getter.getAttributes() : setter.getAttributes();
	}

	@Override
	public boolean isVirtual()
	{
		return getter != null;
	}

	@Override
	public boolean isFinal()
	{
		return setter != null;
	}

	@Override
	public TypeBase getPropertyType()
	{
		if (getter != null)
		{
			return getter.getReturnTypeHandle();
		}
		// Without a getter, the property type is the setter's last parameter type.
		ParameterMetadata[] parameters = setter.getParameters();
		if (parameters.length > 0)
		{
			// Example: for setItem(int index, String value) the property type is String.
			return parameters[parameters.length - 1].getParameterType();
		}
		// A setter with no parameters falls back to its return type.
		return setter.getReturnTypeHandle();
	}

	@Override
	public MethodInfo[] loadAccessors(boolean inherit)
	{
		// Accessors are listed getter first; inherit is ignored here and in loadGetter and
		// loadSetter.
		ObjectList list = new ObjectList<>();
		if (getter != null)
		{
			list.add3(loadGetter(inherit));
		}
		if (setter != null)
		{
			list.add3(loadSetter(inherit));
		}
		return (MethodInfo[])list.toArray(new MethodInfo[0]);
	}

	@Override
	public MethodInfo loadGetter(boolean inherit)
	{
		return getter;
	}

	@Override
	public ParameterMetadata[] getParameterMetadata()
	{
		// Getter parameters are only the index parameters, while setter parameters also include
		// the trailing value, so the two results differ by one element.
		if (getter != null)
		{
			return getter.getParameters();
		}
		else
		{
			return setter.getParameters();
		}
	}

	@Override
	public MethodInfo loadSetter(boolean inherit)
	{
		return setter;
	}

	@Override
	public AttributeProvider getAttributeProvider()
	{
		return null;
	}

	@Override
	public TypeBase getDeclaringType()
	{
		if (getter != null)
		{
			return getter.getDeclaringType();
		}
		else
		{
			return setter.getDeclaringType();
		}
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
		if (attributeType == null)
		{
			throw new ArgumentNullException("attributeType");
		}
		Attribute attribute = TypeUtil.castAs(attributeType.getUnderlyingType(), Attribute.class);
		if (attribute == null)
		{
			throw new ArgumentException("Argument must be a Type", "attributeType");
		}

		// Unlike ReflectedMethod, inherit is not passed on to AttributeSupport.
		return AttributeSupport.isDefined(this, attribute);
	}

	@Override
	public Object[] getCustomAttributes(boolean inherit)
	{
		return AttributeSupport.getCustomAttributes(this, TypeUtil.fromClass(Object.class));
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
		return AttributeSupport.getCustomAttributes(this, attribute);
	}

	@Override
	public Object invoke(Object obj, Object[] args)
	{
		// Delegates with the fixed flag value 60, no binder and no culture.
		return invoke(obj, 60, null, args, null);
	}

	@Override
	public Object invoke(Object obj, int invokeAttr, Binder binder, Object[] args, CultureInfo culture)
	{
		// args are passed to the getter as index arguments, and the getter rejects a count that
		// does not match its signature.
		MethodInfo accessor = loadGetter(true);
		if (accessor == null)
		{
			throw new ArgumentException("Property Get method was not found.");
		}
		return accessor.invoke(obj, invokeAttr, binder, args, culture);
	}

	@Override
	public void set(Object obj, Object value, Object[] args)
	{
		setWithBinder(obj, value, 60, null, args, null);
	}

	@Override
	public void setWithBinder(Object obj, Object value, int invokeAttr, Binder binder, Object[] args, CultureInfo culture)
	{
		MethodInfo accessor = loadSetter(true);
		if (accessor == null)
		{
			throw new ArgumentException("Property set method not found.");
		}
		Object val = null;
		Object[] newArgs;

		// The value is passed to the setter after any index arguments.
		if (args != null)
		{
			// Example: args {2} and value "x" give {2, "x"}; null args give {"x"}.
			newArgs = new Object[args.length + 1];
			for (int i = 0; i < args.length; i++)
			{
				newArgs[i] = args[i];
			}
			newArgs[args.length] = value;
		}
		else
		{
			newArgs = new Object[] { value };
		}
		accessor.invoke(obj, invokeAttr, binder, newArgs, culture);
	}

	@Override
	public void setValue(MethodBase.MethodInvokeCallback invokeCallback, Object obj, Object value, int invokeAttr, Binder binder, Object[] args, CultureInfo culture)
	{
		MethodInfo accessor = loadSetter(true);
		if (accessor == null)
		{
			throw new ArgumentException("Property set method not found.");
		}
		Object val = null;
		Object[] newArgs;

		// Same argument layout as setWithBinder, but the setter is called through invokeCallback.
		if (args != null)
		{
			newArgs = new Object[args.length + 1];
			for (int i = 0; i < args.length; i++)
			{
				newArgs[i] = args[i];
			}
			newArgs[args.length] = value;
		}
		else
		{
			newArgs = new Object[] { value };
		}
		accessor.invoke(invokeCallback, obj, invokeAttr, binder, newArgs, culture);
	}

	@java.lang.Override
	public Annotation[] getAnnotations()
	{
		// Annotations come from a single accessor and are not merged with the other's.
		if (getter != null)
		{
			return getter.getAnnotations();
		}
		else
		{
			return setter.getAnnotations();
		}
	}
}
