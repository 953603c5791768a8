/*
 * Wraps one java.lang.reflect.Field as a FieldInfo, exposing its name, type, declaring type,
 * access flags and annotations, and reading or writing its value by reflection. Access flags are
 * computed once in the constructor. A read first checks that an instance field has a target, then
 * goes through the Field directly or through a temporary accessible copy. Reads and writes turn
 * reflection exceptions into this layer's ArgumentException and FieldAccessException. Attribute
 * queries validate the requested type and delegate to AttributeSupport.
 */
package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.FieldAccessException;
import com.aspose.nodejs.barcode.internal.exception.TargetException;
import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class FieldMember extends FieldInfo
{

	private final Field field;
	private final int position;
	private int modifiers;

	public FieldMember(Field field, int position)
	{
		this.field = field;
		this.position = position;
		this.modifiers = computeModifiers();
	}

	public int getPosition()
	{
		return position;
	}

	@Override
	public Field getUnderlyingField()
	{
		return field;
	}

	@Override
	public int getAttributes()
	{
		return modifiers;
	}

	/**
	 * Public adds 6, private 1, protected 4, static 0x10; a public static field gives 0x16, a
	 * package-private instance field gives 0.
	 */
	private int computeModifiers()
	{
		int modifiers = field.getModifiers();
		int result = 0;
		if (Modifier.isPublic(modifiers)) result |= 6;
		if (Modifier.isPrivate(modifiers)) result |= 1;
		if (Modifier.isProtected(modifiers)) result |= 4;
		if (Modifier.isStatic(modifiers)) result |= 0x10;
		return result;
	}

	@Override
	public TypeBase getFieldType()
	{
		return TypeUtil.toType(field.getType());
	}

	@Override
	public Object getValue(Object obj)
	{
		// Static fields ignore obj, so only instance fields need a target.
		if (!isStatic() && obj == null)
		{
			throw new TargetException("The field is non-static and obj is null");
		}
		try
		{
			// For an inaccessible field, a private copy is opened only for this read and closed in
			// finally, so the shared Field's flag never changes, even while other threads read it.
			if (field.isAccessible())
			{
				return field.get(obj);
			} else
			{
				// getDeclaredField on the declaring class finds the same field by name but returns
				// a separate Field object, whose accessible flag can be changed.
				Field copy = field.getDeclaringClass().getDeclaredField(field.getName());
				copy.setAccessible(true);
				try
				{
					return copy.get(obj);
				} finally
				{
					copy.setAccessible(false);
				}
			}
		} catch (IllegalArgumentException e)
		{
			// Raised when obj is not an instance of the field's declaring class.
			throw new ArgumentException("The method is neither declared nor inherited by the class of obj");
		} catch (IllegalAccessException | NoSuchFieldException e)
		{
			// A NoSuchFieldException from the copy lookup is reported as an access failure too.
			throw new FieldAccessException("The caller does not have permission to access this field");
		}
	}

	@Override
	public void setValueInternal(Object obj, Object value, int invokeAttr, Binder binder, CultureInfo culture)
	{
		try
		{
			// Unlike getValue, the write goes through the Field without opening access, so an
			// inaccessible field ends in FieldAccessException.
			field.set(obj, value);
		} catch (IllegalArgumentException e)
		{
			throw new ArgumentException("");
		} catch (IllegalAccessException e)
		{
			throw new FieldAccessException("The caller does not have permission to access this field");
		}
	}

	@Override
	public AttributeProvider getAttributeProvider()
	{
		return null;
	}

	@Override
	public TypeBase getDeclaringType()
	{
		return TypeUtil.toType(field.getDeclaringClass());
	}

	@Override
	public String getName()
	{
		return field.getName();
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
		// The requested type must cast to Attribute; a null result from castAs is rejected before
		// AttributeSupport runs.
		Attribute attr = TypeUtil.castAs(attributeType.getUnderlyingType(), Attribute.class);
		if (attr == null)
		{
			throw new ArgumentException("Argument must be a Type", "attributeType");
		}
		return AttributeSupport.isDefined(this, attr);
	}

	@Override
	public Object[] getCustomAttributes(boolean inherit)
	{
		// Passes the type for Object as the filter to AttributeSupport.
		return AttributeSupport.getCustomAttributes(this, TypeUtil.toType(Object.class));
	}

	@Override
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

	@Override
	public Annotation[] getAnnotations()
	{
		return field.getAnnotations();
	}
}
