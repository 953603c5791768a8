/*
 * Renders reflection classes, methods, constructors, fields and generic types as signature text.
 * The structural methods build strings and send every fragment through four hooks (formatName,
 * formatRaw, formatMember, formatSymbol), which return their input unchanged here, so subclasses
 * can add markup. formatType recurses through parameterized types, and lists are joined with the
 * formatted comma plus a space.
 */
package com.aspose.nodejs.barcode.internal.formatting;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;

public class SignatureFormatter implements TypeNameFormatter
{
	/**
	 * Tells formatMember which kind of member it is naming, so subclasses can style constructors,
	 * fields and methods differently.
	 */
	public enum MemberKind
	{
		Ctor,
		Field,
		Method;

		/**
		 * Returns a copy of the constants array, so changing it leaves the enum untouched.
		 */
		public static MemberKind[] copyValues()
		{
			return values().clone();
		}

		/**
		 * The name must match a constant exactly, such as "Field"; any other string makes valueOf
		 * throw IllegalArgumentException.
		 */
		public static MemberKind parse(String value)
		{
			return Enum.valueOf(MemberKind.class, value);
		}
	}

	public boolean getUseMarkup()
	{
		return (useMarkup);
	}

	public void setUseMarkup(boolean value)
	{
		useMarkup = value;
	}

	private boolean useMarkup = false;

	/**
	 * Uses the binary name from getName, so a nested class keeps its $ separator, then appends any
	 * type parameters, as in java.util.Map<K, V>.
	 */
	public String formatClass(Class type)
	{
		StringBuilder builder = new StringBuilder();
		builder.append(formatName(type.getName()));
		builder.append(formatTypeParameters(type.getTypeParameters()));
		return (builder.toString());
	}

	/**
	 * A class with no type parameters gets an empty string, so no empty angle brackets appear.
	 */
	private String formatTypeParameters(TypeVariable[] parameters)
	{
		StringBuilder builder = new StringBuilder();
		List<String> components = new ArrayList<String>();
		for (TypeVariable typeVar : parameters)
		{
			components.add(formatType(typeVar));
		}

		if (components.size() > 0)
		{
			builder.append("<");
			String[] array = components.toArray(new String[components.size()]);
			String comma = formatSymbol(",") + " ";
			builder.append(StringUtil.join(comma, array));
			builder.append(">");
		}

		return (builder.toString());
	}

	/**
	 * Builds return type, space, name and parenthesised parameters, so boolean equals(Object)
	 * renders as boolean equals(java.lang.Object).
	 */
	public String formatMethod(Method method)
	{
		StringBuilder builder = new StringBuilder();
		builder.append(formatTypes(new Type[] { method.getGenericReturnType() }));
		builder.append(" ");
		builder.append(formatMember(method.getName(), MemberKind.Method));
		builder.append(formatSymbol("("));
		builder.append(formatTypes(method.getGenericParameterTypes()));
		builder.append(formatSymbol(")"));
		return (builder.toString());
	}

	/**
	 * Uses the fixed label ctor in place of the class name, so constructors of different classes
	 * differ only in their parameters.
	 */
	public String formatConstructor(Constructor ctor)
	{
		StringBuilder builder = new StringBuilder();
		builder.append(formatMember("ctor", MemberKind.Ctor));
		builder.append(formatSymbol("("));
		builder.append(formatTypes(ctor.getGenericParameterTypes()));
		builder.append(formatSymbol(")"));
		return (builder.toString());
	}

	/**
	 * Takes the type from getGenericType, so a List<String> field shows its type argument and not
	 * just the raw List.
	 */
	public String formatField(Field field)
	{
		StringBuilder builder = new StringBuilder();
		builder.append(formatTypes(new Type[] { field.getGenericType() }));
		builder.append(" ");
		builder.append(formatMember(field.getName(), MemberKind.Field));
		return (builder.toString());
	}

	public String formatTypes(Type[] types)
	{
		StringBuilder builder = new StringBuilder();
		List<String> components = new ArrayList<String>();
		for (Type type : types)
		{
			components.add(formatType(type));
		}

		String[] array = components.toArray(new String[components.size()]);
		String comma = formatSymbol(",") + " ";
		builder.append(StringUtil.join(comma, array));
		return (builder.toString());
	}

	/**
	 * Dispatches on the Type subtype, so Map<String, List<Integer>> becomes
	 * java.util.Map<java.lang.String, java.util.List<java.lang.Integer>>.
	 */
	public String formatType(Type type)
	{
		if (type instanceof ParameterizedType)
		{
			StringBuilder builder = new StringBuilder();
			List<String> components = new ArrayList<String>();
			ParameterizedType parameterized = (ParameterizedType)type;
			// The raw type goes through formatType, which already applies formatRaw, and then
			// through formatRaw once more.
			builder.append(formatRaw(formatType(parameterized.getRawType())));
			Type[] arguments = parameterized.getActualTypeArguments();
			for (Type argument : arguments)
			{
				components.add(formatType(argument));
			}

			builder.append("<");
			String[] array = components.toArray(new String[components.size()]);
			String comma = formatSymbol(",") + " ";
			builder.append(StringUtil.join(comma, array));
			builder.append(">");
			return (builder.toString());
		}
		else if (type instanceof TypeVariable)
		{
			return (formatRaw(((TypeVariable)type).getName()));
		}
		else if (type instanceof GenericArrayType)
		{
			// Generic arrays and wildcards use the JDK toString text, such as T[] or ? extends
			// java.lang.Number, so their inner types are not formatted part by part.
			return (formatRaw(((GenericArrayType)type).toString()));
		}
		else if (type instanceof WildcardType)
		{
			return (formatRaw(((WildcardType)type).toString()));
		}
		else if (type instanceof Class<?>)
		{
			// Plain classes use getName, so an array of strings appears in JVM form as
			// [Ljava.lang.String;.
			return (formatRaw(((Class<?>)type).getName()));
		}
		else
		{
			// Any other Type implementation is rejected with NotImplementedException.
			throw new NotImplementedException();
		}
	}

	/**
	 * This hook and the three after it return their input unchanged and are the points where
	 * subclasses decorate names, raw type text, members and punctuation.
	 */
	public String formatName(String name)
	{
		return (name);
	}

	public String formatRaw(String name)
	{
		return (name);
	}

	public String formatMember(String name, MemberKind kind)
	{
		return (name);
	}

	public String formatSymbol(String symbol)
	{
		return (symbol);
	}
}
