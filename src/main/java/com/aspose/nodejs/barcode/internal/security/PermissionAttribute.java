package com.aspose.nodejs.barcode.internal.security;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declarative security permission attribute.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR})
public @interface PermissionAttribute {
	/**
	 * Permission level value. The default is 0.
	 */
	int level() default 0;

	/**
	 * Whether the permission is required. The default is false.
	 */
	boolean required() default false;

}
