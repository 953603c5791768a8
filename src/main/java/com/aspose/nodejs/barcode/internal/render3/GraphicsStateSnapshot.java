/*
 * Captures the AWT graphics state together with the canvas and brush transforms, so that restore
 * can put them all back after a draw that changes them. The constructor and restore take the same
 * canvas, Graphics2D and brush, and the snapshot must be taken before any of them is changed.
 */
package com.aspose.nodejs.barcode.internal.render3;

import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

public class GraphicsStateSnapshot {
  private final AffineTransform transform;
  private final Paint paint;
  private final Shape clip;
  private final Stroke stroke;
  private final RenderingHints renderingHints;

  private final Matrix canvasTransform;
  private final Matrix brushTransform;

  public GraphicsStateSnapshot(GraphicsRenderer canvas, Graphics2D g2d, Brush2 brush) {
    this.transform = g2d.getTransform();
    this.paint = g2d.getPaint();
    this.clip = g2d.getClip();
    this.stroke = g2d.getStroke();
    // The hints are cloned so the snapshot keeps its own map, unaffected by later changes through
    // g2d.
    this.renderingHints = (RenderingHints) g2d.getRenderingHints().clone();

    this.canvasTransform = canvas.getTransform();
    this.brushTransform = brush.getTransform();
  }

  public void restore(GraphicsRenderer canvas, Graphics2D g2d, Brush2 brush) {
    g2d.setTransform(transform);
    g2d.setPaint(paint);
    g2d.setClip(clip);
    g2d.setStroke(stroke);
    g2d.setRenderingHints(renderingHints);

    // A saved matrix is restored only if it is invertible; otherwise the current transform is left
    // as it is.
    if (canvasTransform.isInvertible()) {
      canvas.setTransform(canvasTransform);
    }
    if (brushTransform.isInvertible()) {
      brush.setTransform(brushTransform);
    }
  }
}
