/*
 * Runs a draw task under a single combined transform, then undoes every change. render snapshots
 * the state, folds the canvas device transform and the Graphics2D transform into one matrix,
 * resets Graphics2D to identity, multiplies that matrix into the brush transform, and hands both
 * to the subclass's drawContent. The finally block restores the snapshot even if drawing throws,
 * so callers always get back the state they had before.
 */
package com.aspose.nodejs.barcode.internal.render3;

import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing2.TextureBrush;
import com.aspose.nodejs.barcode.internal.drawing3.SymbolPaint;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.graphics.ImageGraphics;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

abstract class TransformedRenderer {

  protected final ImageGraphics canvas;

  TransformedRenderer(ImageGraphics canvas) {
    this.canvas = canvas;
  }

  protected void render(DrawTask drawOperation) {
    Graphics2D g2 = canvas.getGraphics2();
    Brush2 brush = drawOperation.target;
    // Read before combineTransform changes the brush, so drawContent receives the brush's own
    // transform alongside the combined one.
    Matrix brushTransform = brush.getTransform();
    GraphicsStateSnapshot beforeTransformState = new GraphicsStateSnapshot(canvas, g2, brush);
    try {
      Matrix canvasTransform = prepareTransform(g2);
      combineTransform(brush, canvasTransform);
      if (brush instanceof TextureBrush) {
        ((TextureBrush) brush).setImageBorder(canvas.getPixelOffsetMode());
      }
      drawContent(drawOperation, canvasTransform, brushTransform);
    } finally {
      beforeTransformState.restore(canvas, g2, brush);
    }
  }

  protected abstract void drawContent(DrawTask drawOperation, Matrix canvasTransform, Matrix brushTransform);

  private Matrix prepareTransform(Graphics2D g2) {
    // Normalizes the canvas matrix first, before its device transform is read.
    canvas.normalizeMatrix();
    Matrix canvasTransform = Matrix.fromAffineTransform(canvas.getDeviceTransform());
    canvasTransform.multiply(Matrix.fromAffineTransform(g2.getTransform()), 1);
    // With the combined matrix returned to the caller, Graphics2D is set to identity so the
    // transform is not applied twice.
    g2.setTransform(Matrix.toAffineTransform(Matrix.IDENTITY));
    return canvasTransform;
  }

  private void combineTransform(Brush2 brush, Matrix canvasTransform) {
    fixInfiniteScale(brush);
    // SymbolPaint brushes keep their own transform and are not combined with the canvas.
    if (!(brush instanceof SymbolPaint)) {
      Matrix brushTransform = brush.getTransform();
      brushTransform.multiply(canvasTransform, 1);
      // If the product is singular, the brush falls back to the canvas matrix alone, and if that
      // is singular too, the brush is left unchanged.
      if (brushTransform.isInvertible()) {
        brush.setTransform(brushTransform);
      } else if (canvasTransform.isInvertible()) {
        brush.setTransform(canvasTransform);
      }
    }
  }

  // Replaces infinite scale factors with a unit scale of the same sign.
  private void fixInfiniteScale(Brush2 brush) {
    Matrix matrix = brush.getTransform();
    float scaleX = (float) matrix.getTransform().getScaleX();
    float scaleY = (float) matrix.getTransform().getScaleY();
    // Both scales must be infinite; if only one is, the matrix is kept. For instance, scales of
    // -inf and +inf become -1 and 1, while shear and translation are kept.
    if (Float.isInfinite(scaleX) && Float.isInfinite(scaleY)) {
      float newScaleX = scaleX < 0 ? -1 : 1;
      float newScaleY = scaleY < 0 ? -1 : 1;
      AffineTransform t = matrix.getTransform();
      brush.setTransform(Matrix.fromAffineTransform(new AffineTransform(
          newScaleX,
          t.getShearY(),
          t.getShearX(),
          newScaleY,
          t.getTranslateX(),
          t.getTranslateY()
      )));
    }
  }
}
