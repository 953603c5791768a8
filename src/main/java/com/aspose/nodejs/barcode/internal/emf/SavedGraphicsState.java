package com.aspose.nodejs.barcode.internal.emf;

import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

/**
 * Saved state of a graphics context, captured under a given transform.
 */
class SavedGraphicsState
{
  /**
   * Holds the transform in effect when the state was captured, not the tform under which the other
   * settings were read.
   */
  private AffineTransform transform;
  private AffineTransform clipTransform;
  private Shape clip;
  private Stroke stroke;
  private Paint paint;
  private Font font;
  private Composite composite;
  private RenderingHints renderingHints;

  // The remaining settings are read while the given transform is applied;
  // the original transform is put back afterwards.
  public SavedGraphicsState(Graphics2D g, AffineTransform tform)
  {
    // This is read before any change, so the finally block can put the caller's transform back
    // even if a getter throws.
    transform     = g.getTransform();
    clipTransform = tform;
    try
    {
      g.setTransform(tform);
      clip          = g.getClip();
      stroke        = g.getStroke();
      paint         = g.getPaint();
      font          = g.getFont();
      composite     = g.getComposite();
      renderingHints = g.getRenderingHints();
    }
    finally { g.setTransform(transform); }
  }

  // Modify the graphics context to match our saved state's settings.

  public void restore(Graphics2D g)
  {
    // The clip is set under the transform it was read in because setClip reads its shape in the
    // user space of the current transform; the saved transform is put back afterwards.
    g.setTransform(clipTransform);
    g.setClip(clip);
    g.setTransform(transform);
    g.setStroke(stroke);
    g.setPaint(paint);
    g.setFont(font);
    g.setComposite(composite);
    g.setRenderingHints(renderingHints);
  }

  public AffineTransform getTransform() { return transform; }
  public Shape getClip() { return clip; }
  public Stroke getStroke() { return stroke; }
  public Paint getPaint() { return paint; }
  public Font getFont() { return font; }
  public Composite getComposite() { return composite; }
  public RenderingHints getRenderingHints() { return renderingHints; }
}
