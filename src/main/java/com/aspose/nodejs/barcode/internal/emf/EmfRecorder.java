/*
 * Switches a render surface between two playback modes, and keeps objects and saved graphics
 * states keyed by int id. switchToEmf and switchToEmfPlus swap which inherited transform,
 * defaultTransform or identityTransform, holds baseTransform. playTo then combines each matrix it
 * is given with identityTransform before setting it on the surface. Container states and device
 * saves share one id-keyed map, and each restore looks up and removes the entry saved under its
 * id.
 */
package com.aspose.nodejs.barcode.internal.emf;

import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsState;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.drawing3.StateHolder;
import com.aspose.nodejs.barcode.internal.model.Block;

import java.awt.geom.AffineTransform;
import java.util.HashMap;
import java.util.Map;

public class EmfRecorder extends RenderContext2 {
    /**
     * Starts null, so whichever switch method is called first always runs its setup.
     */
    private Mode mode;
    private Map<Integer, Block> objectTable = new HashMap<Integer, Block>();
    private Map<Integer, StateHolder> savedStates = new HashMap<Integer, StateHolder>();

    public EmfRecorder(GraphicsRenderer graphicsRenderer, Matrix matrix) {
        super(graphicsRenderer, matrix);
    }

    private static enum Mode { EMF, EMF_PLUS }

    public void switchToEmf() {
        if (mode != Mode.EMF) {
            setTextHints();
            mode = Mode.EMF;
        }
    }

    public void switchToEmfPlus() {
        if (mode != Mode.EMF_PLUS) {
            configureEmfPlus();
            mode = Mode.EMF_PLUS;
        }
    }

    private void setTextHints() {
        // In EMF mode identityTransform is the identity, so playTo leaves the matrices it is given
        // unchanged.
        defaultTransform = new AffineTransform(baseTransform);
        identityTransform = new AffineTransform();
        reapplyTransform();
    }

    private void configureEmfPlus() {
        // EMF+ mode is the reverse: identityTransform holds a copy of baseTransform, so every
        // matrix passed to playTo is combined with it.
        defaultTransform = new AffineTransform();
        identityTransform = new AffineTransform(baseTransform);
        surface.setTransform(com.aspose.nodejs.barcode.internal.drawing3.Matrix.IDENTITY.copy());
    }

    public boolean isTransformDisabled() {
        // while EMF+ records drive the drawing, the EMF world-transform records do not apply
        return mode == Mode.EMF_PLUS;
    }

    public void putObject(int id, Block object) {
        objectTable.put(id, object);
    }

    public Block isFillMode(int id) {
        return objectTable.get(id);
    }

    public void resetTransform() {
        graphics.setTransform(new AffineTransform());
        // Identity combined with identityTransform leaves the surface holding just
        // identityTransform: the identity in EMF mode, baseTransform in EMF+ mode.
        playTo(com.aspose.nodejs.barcode.internal.drawing3.Matrix.IDENTITY.copy());
    }

    public void playTo(Matrix matrix) {
        // The result of multiply is ignored and the same matrix object is then set, so the call
        // works on the caller's matrix; resetTransform passes a copy of IDENTITY, not IDENTITY.
        matrix.multiply(com.aspose.nodejs.barcode.internal.drawing3.Matrix.fromAffineTransform(identityTransform), 1);
        surface.setTransform(matrix);
    }

    public void setFontMode(int id) {
        StateHolder state = surface.beginContainer();
        savedStates.put(id, state);
        resetTransform();
    }

    public void saveClip(int id, RectangleF size, RectangleF clip, int combineMode) {
        StateHolder state = surface.beginContainer(size, clip, combineMode);
        savedStates.put(id, state);
        resetTransform();
    }

    public void restoreState(int id) {
        StateHolder state = savedStates.get(id);

        // An unknown id, or one already restored, is ignored.
        if (state != null) {
            surface.endContainer(state);
            savedStates.remove(id);
        }
    }

    /**
     * Device saves share the map with containers, so one id used for both keeps only the later
     * state.
     */
    public void saveDeviceState(int id) {
        GraphicsState state = surface.save();
        savedStates.put(id, new StateHolder(state));
    }

    public void restoreDeviceState(int id) {
        StateHolder state = savedStates.get(id);

        if (state != null) {
            surface.restore(state.getState());
            savedStates.remove(id);
        }
    }
}
