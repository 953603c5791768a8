/*
 * Holds a process-wide locale override in a static field; getLocale falls back to the JVM default
 * locale while no override is set.
 */
package com.aspose.nodejs.barcode.internal.math;

import java.util.Locale;

public class LocaleContext {

	private static Locale locale = null;

	public static void setLocale(Locale locale) {
		LocaleContext.locale = locale;
	}

	public static Locale getLocale() {
		if (locale != null) {
			return locale;
		}

		return Locale.getDefault();
	}

	public static void resetLocale() {
		locale = null;
	}
}
