package com.aspose.nodejs.barcode.internal.graphicsstate;

import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

/**
 * Captures the complete state of a {@link Graphics2D} context for later restoration.
 * <p>
 * This class follows the Memento pattern, storing all mutable fields of a {@code Graphics2D}
 * instance (transform, clip, stroke, paint, font, composite, rendering hints) so they
 * can be applied back to the same or another {@code Graphics2D} later.
 * </p>
 *
 * <p><b>Example usage:</b></p>
 * <pre>{@code
 * GraphicsSnapshot snapshot = new GraphicsSnapshot(g2d);
 * // perform modifications on g2d...
 * snapshot.restore(g2d); // revert to saved state
 * }</pre>
 */
public class GraphicsSnapshot {

    /**
     * The fields are public, so restore applies whatever they hold at that time, including values
     * changed after capture.
     */
    public AffineTransform transform;
    public Shape clip;
    public Stroke stroke;
    public Paint paint;
    public Font font;
    public Composite composite;
    public RenderingHints renderingHints;

    /**
     * Creates a snapshot of the given graphics context.
     *
     * @param g the {@link Graphics2D} instance to capture; must not be {@code null}
     */
    public GraphicsSnapshot(Graphics2D g) {
        capture(g);
    }

    /**
     * Captures the current state of the given {@link Graphics2D} instance.
     * The transform is stored as returned by {@link Graphics2D#getTransform()}
     * (do not call {@code g.setTransform} during capture).
     *
     * @param g the {@link Graphics2D} instance to capture
     */
    public void capture(Graphics2D g) {
        // Save transform directly
        this.transform = g.getTransform();

        // Unlike SavedGraphicsState, the clip is read under the current transform, not under a
        // substituted one.
        this.clip        = g.getClip();
        this.stroke      = g.getStroke();
        this.paint       = g.getPaint();
        this.font        = g.getFont();
        this.composite   = g.getComposite();
        this.renderingHints = g.getRenderingHints();
    }

    /**
     * Restores the saved state to the specified {@link Graphics2D} instance.
     *
     * @param g the {@link Graphics2D} instance to restore into
     */
    public void restore(Graphics2D g) {
        // The transform is set before the clip because setClip reads its shape in the current user
        // space.
        g.setTransform(this.transform);
        g.setClip(this.clip);
        g.setStroke(this.stroke);
        g.setPaint(this.paint);
        g.setFont(this.font);
        g.setComposite(this.composite);
        // setRenderingHints replaces all hints, so hints added after capture are dropped.
        g.setRenderingHints(this.renderingHints);
    }
}
