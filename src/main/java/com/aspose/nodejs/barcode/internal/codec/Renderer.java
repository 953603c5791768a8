package com.aspose.nodejs.barcode.internal.codec;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;

/**
 Defines a class for per-pixel color functions.
 */
public interface Renderer {
    /**
     Renders the specified data.

     @param pixels              Array of color indexes.
     @param bounds              The rendering bounds.
     @param profile             The color profile.
     @param state               State of the graphics context.
     */
    void render(int[] pixels, Rect bounds, ColorProfile profile, GraphicsState state);
}
