/*
 * Contract for turning reflection classes, members and types into display strings;
 * SignatureFormatter implements every method.
 */
package com.aspose.nodejs.barcode.internal.formatting;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public interface TypeNameFormatter
{
	String formatClass(Class type);

	String formatMethod(Method method);

	String formatConstructor(Constructor ctor);

	String formatField(Field field);

	String formatTypes(Type[] types);

	String formatType(Type type);
}
