/*
 * Holds the state of one print pass: a renderer to draw on, two rectangles, page settings, and
 * enabled and ready flags that callers set and read. The rectangle values are copied into Rect
 * objects the context creates itself, but the getters hand out those same objects, so callers can
 * change them in place.
 */
package com.aspose.nodejs.barcode.internal.printing;

import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.math.Sentinel2;

public class PrintContext extends Sentinel2 {

    /**
     * Both flags start false until a caller sets them.
     */
    private boolean enabled;
    private GraphicsRenderer target;
    private boolean ready;
    /**
     * Created up front so the constructor has objects to copy into; they are never reassigned.
     */
    private Rect inputBuffer = new Rect();
    private Rect outputBuffer = new Rect();
    private PageSettings callback;

    public PrintContext(GraphicsRenderer target, Rect inputBuffer, Rect outputBuffer, PageSettings callback) {
        this.target = target;
        inputBuffer.copyTo(this.inputBuffer);
        outputBuffer.copyTo(this.outputBuffer);
        this.callback = callback;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public GraphicsRenderer getTarget() {
        return target;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public Rect getInputBuffer() {
        return inputBuffer;
    }

    public Rect getOutputBuffer() {
        return outputBuffer;
    }

    public PageSettings getCallback() {
        return callback;
    }

    /**
     * Package-private, so only this package can swap the renderer.
     */
    void setTarget(GraphicsRenderer value) {
        target = value;
    }

    void closeTarget() {
        // The reference is kept after dispose, so getTarget still returns the disposed renderer.
        target.dispose();
    }

}
