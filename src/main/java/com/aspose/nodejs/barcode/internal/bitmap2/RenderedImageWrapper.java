/*
 * Presents a BufferedImage as a RenderedImage placed at (minX, minY) instead of at the origin.
 * Size, colour model, sample model and tile counts come straight from the wrapped image. Rasters
 * from getTile, getData and getData(Rectangle) are translated so their coordinates start at the
 * offset. When rendering hints are supplied, they are exposed as the property HINTS_OBSERVED,
 * whose name joins the image's own property names.
 */
package com.aspose.nodejs.barcode.internal.bitmap2;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.util.Vector;

public class RenderedImageWrapper implements RenderedImage {
    BufferedImage image;
    private int minX;
    private int minY;
    RenderingHints hints;
    private String[] propertyNames;

    private RenderedImageWrapper() {
    }

    public RenderedImageWrapper(BufferedImage image, int minX, int minY, RenderingHints hints) {
        this.minX = minX;
        this.minY = minY;
        this.image = image;
        this.hints = hints;
        // This can be null when the image has no properties, and each branch below allows for
        // that.
        String[] imagenames = image.getPropertyNames();
        if (this.hints != null) {
            boolean found = false;
            if (imagenames != null) {
                for(int i = 0; i < imagenames.length; ++i) {
                    if (imagenames[i] == "HINTS_OBSERVED") {
                        found = true;
                        break;
                    }
                }
            }

            if (!found) {
                // Builds a list one entry longer than the image's, copying every name and putting
                // HINTS_OBSERVED last. An image with no names gives just {HINTS_OBSERVED}.
                this.propertyNames = new String[imagenames != null ? imagenames.length + 1 : 1];
                if (imagenames != null) {
                    for(int i = 0; i < imagenames.length; ++i) {
                        this.propertyNames[i] = imagenames[i];
                    }
                }

                this.propertyNames[this.propertyNames.length - 1] = "HINTS_OBSERVED";
            } else {
                // The name is already listed, so the image's own array is reused.
                this.propertyNames = imagenames;
            }
        } else {
            // Without hints the property list is exactly the image's, which may be null.
            this.propertyNames = imagenames;
        }

    }

    public RenderedImageWrapper(BufferedImage image, int minX, int minY) {
        this(image, minX, minY, (RenderingHints)null);
    }

    @Override
    public Vector getSources() {
        Vector sources = new Vector(1);
        sources.add(this.image);
        return sources;
    }

    @Override
    public Object getProperty(String name) {
        if ("HINTS_OBSERVED".equals(name)) {
            // HINTS_OBSERVED is answered by this wrapper, and gives Image.UndefinedProperty when
            // no hints were supplied. Any other name is looked up on the wrapped image.
            return this.hints != null ? this.hints : Image.UndefinedProperty;
        } else {
            return this.image.getProperty(name);
        }
    }

    @Override
    public String[] getPropertyNames() {
        return this.propertyNames;
    }

    @Override
    public ColorModel getColorModel() {
        return this.image.getColorModel();
    }

    @Override
    public SampleModel getSampleModel() {
        return this.image.getSampleModel();
    }

    @Override
    public int getWidth() {
        return this.image.getWidth();
    }

    @Override
    public int getHeight() {
        return this.image.getHeight();
    }

    @Override
    public int getMinX() {
        return this.minX;
    }

    @Override
    public int getMinY() {
        return this.minY;
    }

    @Override
    public int getNumXTiles() {
        return this.image.getNumXTiles();
    }

    @Override
    public int getNumYTiles() {
        return this.image.getNumYTiles();
    }

    @Override
    public int getMinTileX() {
        // Tile indices start at 0 while the tile grid is offset to minX and minY, so tile (0,0)
        // begins at the wrapper's minimum corner.
        return 0;
    }

    @Override
    public int getMinTileY() {
        return 0;
    }

    @Override
    public int getTileWidth() {
        return this.image.getTileWidth();
    }

    @Override
    public int getTileHeight() {
        return this.image.getTileHeight();
    }

    @Override
    public int getTileGridXOffset() {
        return this.minX;
    }

    @Override
    public int getTileGridYOffset() {
        return this.minY;
    }

    @Override
    public Raster getTile(int tileX, int tileY) {
        // The tile comes from the image in the image's own coordinates and is shifted to sit at
        // the wrapper's offset.
        return this.image.getTile(tileX, tileY).createTranslatedChild(this.minX, this.minY);
    }

    @Override
    public Raster getData() {
        return this.image.getData().createTranslatedChild(this.minX, this.minY);
    }

    @Override
    public Raster getData(Rectangle rect) {
        // Converts the requested area into image coordinates and shifts the result back. With minX
        // = 10 and rect.x = 15, pixels are read from image column 5 and the returned raster starts
        // at x = 15.
        Rectangle where = new Rectangle(rect.x - this.minX, rect.y - this.minY, rect.width, rect.height);
        return this.image.getData(where).createTranslatedChild(rect.x, rect.y);
    }

    @Override
    public WritableRaster copyData(WritableRaster raster) {
        return this.image.copyData(raster);
    }
}
