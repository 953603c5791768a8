package com.aspose.nodejs.barcode.internal.constrainedexecution;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 
 Identifies the  ReliabilityLevel and  CorruptionLevel for a class or method.
 
*/
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE, ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.TYPE, ElementType.PACKAGE})
public @interface ReliabilityAttribute
{
	/** 
	 The reliability of the method or class. See  ReliabilityLevel.
	 
	*/
	int reliability();

	/** 
	 The corruption that the method or class may cause. See  CorruptionLevel.
	 
	*/
	int corruption();
}
