/*
 * Abstract generic base that only adds the ApiAnnotation marker to GenericBase and declares no
 * members.
 */
package com.aspose.nodejs.barcode.internal.reflection;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.GenericBase;

@ApiAnnotation
public abstract class AnnotatedBase<T> extends GenericBase<T> {
}
