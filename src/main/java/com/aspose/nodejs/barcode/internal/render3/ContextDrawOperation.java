/*
 * Wraps a pen as a draw task: the task's brush is taken from the pen, and the pen itself is stored
 * in context.
 */
package com.aspose.nodejs.barcode.internal.render3;

import com.aspose.nodejs.barcode.internal.drawing2.Pen;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;

class ContextDrawOperation extends DrawTask {
  Pen context;

  protected ContextDrawOperation(Pen pen, GraphicsPath path) {
    super(pen.getBrush(), path);
    context = pen;
  }
}
