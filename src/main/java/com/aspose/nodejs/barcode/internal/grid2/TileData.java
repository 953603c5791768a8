package com.aspose.nodejs.barcode.internal.grid2;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.detection3.CellGrid;
import com.aspose.nodejs.barcode.internal.detection3.Detection;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;

/**
 * What the grid samplers read a symbol from: the image and its binary form (source), the module
 * grid (region, and layout for the tiles) and the tiling. A new one holds the whole detected quad
 * as its single tile.
 */
public class TileData {
    public SampleRegion region;
    public SampleRegion layout;
    public ByteBitmap image;
    public ByteBitmap source;
    public ByteBitmap profileImage;
    public Detection detection;
    public CellGrid grid;

    public TileData(SampleRegion region, ByteBitmap image, ByteBitmap binary, Detection detection) {
        this.region = region;
        this.layout = region;
        this.image = image;
        this.source = binary;
        this.profileImage = image;
        this.detection = detection;
        this.grid = new CellGrid(detection.corner, detection.secondEnd, detection.firstEnd, detection.getFinderQuad());
    }

    TileData(SampleRegion region, ByteBitmap image, FloatQuad quad) {
        this.region = region;
        this.layout = region;
        this.image = image;
        this.source = image;
        this.profileImage = image;
        this.grid = new CellGrid(quad.bottomLeft, quad.bottomRight, quad.topLeft, quad);
    }
}
