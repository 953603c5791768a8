/*
 * Draws one image into another, scaled with bilinear interpolation so it covers the whole target.
 */
package com.aspose.nodejs.barcode.internal.je;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * Copies an image into another, scaling it to the target's size.
 */
public class ImageCopier {

    public void copy(BufferedImage source, BufferedImage target) {
        Graphics2D g = target.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            // The source is stretched to the target's width and height, so its aspect ratio is not
            // kept when the shapes differ.
            g.drawImage(source, 0, 0, target.getWidth(), target.getHeight(), null);
        } finally {
            g.dispose();
        }
    }
}
