/*
 * Declares how AWT drawing state is converted into the library's own types: a Composite to a
 * RecordCode, a Stroke to a DashPattern, and a Paint to a Brush.
 */
package com.aspose.nodejs.barcode.internal.awtconvert;

import com.aspose.nodejs.barcode.internal.constants.RecordCode;
import com.aspose.nodejs.barcode.internal.graphics2.Brush;
import com.aspose.nodejs.barcode.internal.graphics2.DashPattern;

import java.awt.Composite;
import java.awt.Paint;
import java.awt.Stroke;

public interface AwtMapper {
    RecordCode toCompositeRule(Composite composite);

    DashPattern toStrokeStyle(Stroke stroke);

    Brush toPaintStyle(Paint paint);
}
