/*
 * Describes one parameter, or the return value, of a method or constructor: its type, owning
 * member, name, position and attribute bits. collectParameters walks the member's generic
 * parameter types, drops a leading parameter for certain constructors, and turns each remaining
 * type into an entry through createParameter. createParameter reduces generic types to a raw
 * Class. getParameters builds the parameter list, and getReturnParameter builds the entry for the
 * return value. getParameterAnnotations2 finds this entry's index in its owner's list and reads
 * the Java parameter annotations at that index.
 */
package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class ParameterMetadata implements com.aspose.nodejs.barcode.internal.metadata.ICustomAttributeProvider
{
	private TypeBase parameterType;
	private MemberInfo member;
	private String name;
	private int position;
	/**
	 * Entries built by createParameter always get 0 here, so every attribute test below returns
	 * false for them.
	 */
	private int modifiers;

	protected ParameterMetadata()
	{
	}

	public ParameterMetadata(TypeBase parameterType, MemberInfo member, String name, int position, int modifiers)
	{
		this.parameterType = parameterType;
		this.member = member;
		this.name = name;
		this.position = position;
		this.modifiers = modifiers;
	}

	public TypeBase getParameterType()
	{
		return this.parameterType;
	}

	public int getAttributes()
	{
		return modifiers;
	}

	/**
	 * Bits tested by this group: 1 in, 2 out, 4 special, 8 default, 16 optional.
	 */
	public boolean isIn()
	{
		return (getAttributes() & 1) != 0;
	}

	public boolean isSpecial()
	{
		return (getAttributes() & 4) != 0;
	}

	public boolean isOptional()
	{
		return (getAttributes() & 16) != 0;
	}

	public boolean isOut()
	{
		return (getAttributes() & 2) != 0;
	}

	public boolean hasDefault()
	{
		return (getAttributes() & 8) != 0;
	}

	public MemberInfo getMember()
	{
		return member;
	}

	/**
	 * For entries from createParameter this is the Java class name of the parameter type, such as
	 * java.lang.String, not a source parameter name.
	 */
	public String getName3()
	{
		return name;
	}

	public int getPosition()
	{
		return position;
	}

	public Object[] getCustomAttributes(boolean inherit)
	{
		return AttributeSupport.getCustomAttributes(this, TypeUtil.toType(Object.class));
	}

	public Object[] getCustomAttributes(TypeBase attributeType, boolean inherit)
	{
		if (attributeType == null)
		{
			throw new ArgumentNullException("attributeType");
		}
		Attribute attrib = TypeUtil.castAs(attributeType.getUnderlyingType(), Attribute.class);
		if (attrib == null)
		{
			throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
		}
		return AttributeSupport.getCustomAttributes(this, attrib);
	}

	public boolean isDefined(TypeBase attributeType, boolean inherit)
	{
		return AttributeSupport.isDefined(this, attributeType);
	}

	/**
	 * collectParameters needs the one-element return slot, but this method discards its contents.
	 */
	static ParameterMetadata[] getParameters(MethodBase method, MemberInfo member)
	{
		ParameterMetadata[] return_parameter = new ParameterMetadata[1];
		ParameterMetadata[] parameters = ParameterMetadata.collectParameters(method, return_parameter, false);
		return parameters;
	}

	static ParameterMetadata[] collectParameters(MethodBase method, ParameterMetadata[] return_parameter, boolean return_only)
	{
		Type[] parameterTypes = method.getParameterTypes();
		boolean bSkipFirst = false;
		// For a ConstructorBase whose declaring type has a base type, is nested and is not static,
		// the first Java parameter is dropped. For example, 3 Java types give 2 entries at
		// positions 0 and 1.
		if (method instanceof ConstructorBase)
		{
			TypeBase decType = method.getDeclaringType();
			if (decType.hasBaseType() && decType.getNativeType().getEnclosingClass() != null
					&& !Modifier.isStatic(decType.getNativeType().getModifiers()))
			{
				bSkipFirst = true;
			}
		}
		Type returnType = method.getReturnType();
		// In return-only mode no list is built and null is returned.
		ParameterMetadata[] parameters = return_only ? null : new ParameterMetadata[bSkipFirst ? parameterTypes.length - 1 : parameterTypes.length];
		if (return_only)
		{
			// The return value always gets position 0.
			return_parameter[0] = createParameter(returnType, method, 0);
		} else
		{
			int i = 0;
			for (int j = bSkipFirst?1:0, len = parameterTypes.length; j < len; j++)
			{
				// parameters[i++] evaluates its index before the right side, so (i - 1) equals
				// that index; with the first type skipped, j = 1 fills slot 0 at position 0.
				parameters[i++] = createParameter(parameterTypes[j], method, (i - 1));
			}
		}
		return parameters;
	}

	static ParameterMetadata createParameter(Type type, MethodBase method, int position)
	{
		// A plain Class, including a primitive or an array class, is wrapped as is.
		if (type instanceof Class)
		{
			Class c = (Class)type;
			return new ParameterMetadata(TypeUtil.toType(c), method, c.getName(), position, 0);
		}
		try
		{
			//We take Object[], instead of GenericArrayType.getGenericComponentType()
			if (type instanceof GenericArrayType)
			{
				return new ParameterMetadata(TypeUtil.toType(Object[].class), method, Object[].class.getName(), position, 0);
			}
			//Type variables map to Object
			if (type instanceof TypeVariable<?>)
			{
				return new ParameterMetadata(TypeUtil.toType(Object.class), method, Object.class.getName(), position, 0);
			} else
			{
				// Any other kind of Type, such as a wildcard, fails this cast and ends in the
				// NotImplementedException below; List<String> recurses on its raw type List and is
				// named java.util.List.
				ParameterizedType paramType = (ParameterizedType)type;
				return ParameterMetadata.createParameter(paramType.getRawType(), method, position);
			}
		}
		catch (Exception ex)
		{
			throw new NotImplementedException("Parameter type is unsupported: "+type.getClass().getName()+"! "+ex.getMessage(), ex);
		}
	}

	public Annotation[] getParameterAnnotations2()
	{
		Annotation[] annotations = null;
		MemberInfo member = this.getMember();
		if (member instanceof MethodInfo)
		{
			ParameterMetadata[] parameters = ((MethodInfo)member).getParameters();
			int num = 0;
			// The search uses equals, which this class does not override, so it matches this very
			// object in the owner's list.
			for (int i = 0, len = parameters.length; i < len; i++)
			{
				if (parameters[i].equals(this))
				{
					break;
				}
				num++;
			}
			// num indexes the Java parameter annotation array of the underlying method.
			annotations = ((MethodInfo)member).getRawMethod().getParameterAnnotations()[num];
		} else if (member instanceof ConstructorBase)
		{
			ParameterMetadata[] parameters = ((ConstructorBase)member).getParameters();
			int num = 0;
			for (int i = 0, len = parameters.length; i < len; i++)
			{
				if (parameters[i].equals(this))
				{
					break;
				}
				num++;
			}
			annotations = ((ConstructorBase)member).getConstructor().getParameterAnnotations()[num];
		}
		// For any other kind of owner the result is null.
		return annotations;
	}
	
	static ParameterMetadata getReturnParameter(MethodBase method, MemberInfo member)
	{
		ParameterMetadata[] return_parameter = new ParameterMetadata[1];
		// Return-only mode fills slot 0 and returns null, so the slot holds the result.
		ParameterMetadata.collectParameters(method, return_parameter, true);
		return return_parameter[0];
	}
}
