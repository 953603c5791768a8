/*
 * Builds the alpha mask for a GradientBrush fill by laying copies of the brush's path as tiles
 * over the context's region, then lets the inherited layer code cut the brush to that mask.
 * prepareTiling snaps the path under the scale-and-translation part of the shape transform.
 * subdivide places copies of that path on a grid, mirrored according to the wrap mode. buildTile
 * maps each cell into device space and splits it into triangles around its center when needsTiling
 * says so. renderMask then fills every tile into the mask under a clip built from the shape.
 */
package com.aspose.nodejs.barcode.internal.render4;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing3.GradientBrush;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.geometry.ShapeTransformer;
import com.aspose.nodejs.barcode.internal.geometry2.AxisFlipper;
import com.aspose.nodejs.barcode.internal.geometry2.PathSplitter;
import com.aspose.nodejs.barcode.internal.render2.PathSnapper;
import com.aspose.nodejs.barcode.internal.solver.GeometryUtils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TiledFillPainter extends MaskedFillPainter {

    @Override
    protected Bitmap renderMask(PaintContext2 context, Rect bounds) {
        Bitmap bitmap = this.createBitmap(bounds);
        GraphicsRenderer renderer = GraphicsRenderer.fromImage(bitmap);

        try {
            Graphics2D graphics = renderer.getGraphics2();
            graphics.setRenderingHints(context.graphics.getRenderingHints());
            graphics.setPaint(Color.BLACK);
            // tiles are clipped to their bounds unless the wrap mode is 4
            boolean clipToTile = ((GradientBrush) context.brush).getWrapMode() != 4;

            // Each tile sets a fresh clip before filling, so no clip carries over from one tile to
            // the next.
            for (TiledFillPainter.TileFill tile : this.collectTiles(context)) {
                Area clip = new Area(context.shape);
                if (clipToTile) {
                    clip.intersect(new Area(tile.clipShape));
                }

                graphics.setClip(clip);
                graphics.fill(tile.fillShape);
            }

            return bitmap;
        } finally {
            renderer.dispose();
        }
    }

    private Shape resolvePath(PaintContext2 context) {
        GradientBrush brush = (GradientBrush) context.brush;
        GraphicsPath path = brush.getPath();
        if (this.needsTiling(path, brush.getCenter())) {
            List triangles = PathSplitter.buildTriangles(path, brush.getCenter());
            Area area = new Area();
            Iterator iterator = triangles.iterator();

            while (iterator.hasNext()) {
                Shape triangle = (Shape) iterator.next();
                area.add(new Area(triangle));
            }

            return area;
        } else {
            return path.getInternalPath();
        }
    }

    private List<TiledFillPainter.TileFill> collectTiles(PaintContext2 context) {
        GradientBrush brush = (GradientBrush) context.brush;
        PointF center = new PointF(brush.getCenter().getX(), brush.getCenter().getY());
        // The split decision is made once, from the untransformed path and center, and applies to
        // every cell.
        boolean split = this.needsTiling(brush.getPath(), center);
        TiledFillPainter.TileContext tileContext = this.prepareTiling(context, brush);
        List cells = this.subdivide(context.region, tileContext, brush.getWrapMode());
        ArrayList tiles = new ArrayList();
        Iterator iterator = cells.iterator();

        while (iterator.hasNext()) {
            TiledFillPainter.TileCell cell = (TiledFillPainter.TileCell) iterator.next();
            tiles.add(this.buildTile(context, split, tileContext, cell));
        }

        return tiles;
    }

    private TiledFillPainter.TileFill buildTile(PaintContext2 context, boolean split, TiledFillPainter.TileContext tileContext, TiledFillPainter.TileCell cell) {
        // With splitting, the cell is cut into triangles around its own center; without it, the
        // cell stays one piece.
        List parts = split ? PathSplitter.buildTriangles(GraphicsPath.fromObject(cell.shape), cell.offset) : Collections.singletonList(cell.shape);
        Rectangle2D cellBounds = cell.shape.getBounds2D();
        com.aspose.nodejs.barcode.internal.rendering.GraphicsRenderer mapper = context.mapper;
        // The clip is the cell's bounding rectangle, not its outline, mapped through the same
        // device matrix as the fill parts.
        Shape clipShape = mapper.transformShape(tileContext.transform, cellBounds);
        Object singleShape = null;
        Area combined = new Area();
        Iterator iterator = parts.iterator();

        while (iterator.hasNext()) {
            Shape part = (Shape) iterator.next();
            Shape mapped = mapper.transformShape(tileContext.transform, part);
            // A single part is used as it is, and several parts are merged into one Area; an empty
            // part list leaves an empty Area, so the tile fills nothing.
            if (parts.size() == 1) {
                singleShape = mapped;
            } else {
                combined.add(new Area(mapped));
            }
        }

        Shape fillShape = (Shape) (singleShape != null ? singleShape : combined);
        return new TiledFillPainter.TileFill(fillShape, clipShape);
    }

    private boolean needsTiling(GraphicsPath path, PointF center) {
        // A center outside the path always forces splitting.
        if (!path.getInternalPath().contains(center.getX(), center.getY())) {
            return true;
        } else {
            Area area = new Area(path.getInternalPath());
            List segments = PathSplitter.buildSegments(path, center);
            Iterator iterator = segments.iterator();

            while (iterator.hasNext()) {
                Shape segment = (Shape) iterator.next();
                // Each XOR toggles coverage under a segment; splitting is skipped only when the
                // result is empty, or less than 1e-05 wide or high.
                area.exclusiveOr(new Area(segment));
            }

            return !this.isDegenerate(area);
        }
    }

    private boolean isDegenerate(Area area) {
        double epsilon = 1e-05;
        Rectangle2D bounds = area.getBounds2D();
        // For example, an area 0.000001 wide but 50 high counts as degenerate.
        return area.isEmpty() || bounds.getWidth() < epsilon || bounds.getHeight() < epsilon;
    }

    private TiledFillPainter.TileContext prepareTiling(PaintContext2 context, GradientBrush brush) {
        TiledFillPainter.TileContext tileContext = new TiledFillPainter.TileContext();
        AffineTransform shapeAffine = context.shapeTransform.getTransform();
        // scale and translation are applied to the path itself, the rest through the mapper
        AffineTransform scaleTranslate = new AffineTransform(shapeAffine.getScaleX(), 0.0, 0.0, shapeAffine.getScaleY(), shapeAffine.getTranslateX(), shapeAffine.getTranslateY());
        Matrix tileMatrix = Matrix.fromAffineTransform(scaleTranslate);
        Matrix remaining = context.shapeTransform.copy();
        // remaining is the shape transform with tileMatrix undone, and deviceMatrix adds the
        // device transform to it; buildTile maps every tile through deviceMatrix.
        remaining.append(ShapeTransformer.inverse(tileMatrix));
        Matrix deviceMatrix = remaining.copy();
        deviceMatrix.multiply(context.transform, 1);
        PointF center = new PointF(brush.getCenter().getX(), brush.getCenter().getY());
        // The larger diagonal entry of deviceMatrix sets the snapping tolerance, and a zero or
        // negative value falls back to 1.
        float scale = (float) Math.max(deviceMatrix.getTransform().getScaleX(), deviceMatrix.getTransform().getScaleY());
        if (scale <= 0.0F) {
            scale = 1.0F;
        }

        // The tolerance is a quarter of a device pixel: scale 2 gives 0.125, and scale 1 gives
        // 0.25.
        float tolerance = 0.25F / scale;
        tileContext.clipShape = PathSnapper.transform(brush.getPath(), tileMatrix, tolerance).getInternalPath();
        tileContext.offset = GeometryUtils.transformPoint(center, tileMatrix);
        tileContext.transform = deviceMatrix;
        return tileContext;
    }

    private List<TiledFillPainter.TileCell> subdivide(Shape region, TiledFillPainter.TileContext tileContext, int wrapMode) {
        Shape tileShape = tileContext.clipShape;
        PointF offset = tileContext.offset;
        // Wrap mode 4 uses the single snapped tile, with no repetition or mirroring.
        if (wrapMode == 4) {
            return Collections.singletonList(new TiledFillPainter.TileCell(tileShape, offset));
        } else {
            TiledFillPainter.TileLayout layout = this.buildGrid(region, tileShape, offset);
            return this.layoutTiles(layout, wrapMode);
        }
    }

    private List<TiledFillPainter.TileCell> layoutTiles(TiledFillPainter.TileLayout layout, int wrapMode) {
        // flipper is null when neither mirror bit is set, so such tiles are only translated.
        AxisFlipper flipper = this.createOffsetter(wrapMode);
        ArrayList cells = new ArrayList();
        boolean mirrorY = layout.mirrorY;

        for (int row = 0; row < layout.rows; ++row) {
            // mirrorX restarts from the layout's parity on each row and toggles per column, while
            // mirrorY toggles per row, so every other column is mirrored across x and every other
            // row across y.
            boolean mirrorX = layout.mirrorX;

            for (int column = 0; column < layout.columns; ++column) {
                Matrix cellTransform = this.tileTransform(layout.bounds, column, row);
                Shape cellShape = ShapeTransformer.transform(cellTransform, layout.tileShape);
                // cellBounds is measured before any flip and is passed to both flipper calls.
                Rectangle2D cellBounds = cellShape.getBounds2D();
                PointF cellOffset = GeometryUtils.transformPoint(layout.offset, cellTransform);
                if (flipper != null) {
                    cellShape = flipper.clipShape(cellShape, cellBounds, mirrorX, mirrorY);
                    cellOffset = flipper.clipPoint(cellOffset, cellBounds, mirrorX, mirrorY);
                }

                cells.add(new TiledFillPainter.TileCell(cellShape, cellOffset));
                mirrorX = !mirrorX;
            }

            mirrorY = !mirrorY;
        }

        return cells;
    }

    private TiledFillPainter.TileLayout buildGrid(Shape region, Shape tileShape, PointF offset) {
        TiledFillPainter.TileLayout layout = new TiledFillPainter.TileLayout();
        Rectangle2D regionBounds = region.getBounds2D();
        Rectangle2D tileBounds = tileShape.getBounds2D();
        // The start column and row count the whole tile sizes needed to slide the tile so that it
        // begins at or before the region's left and top edges.
        int startColumn = this.horizontalOffset(regionBounds, tileBounds);
        int startRow = this.verticalOffset(regionBounds, tileBounds);
        Matrix startTransform = this.tileTransform(tileBounds, startColumn, startRow);
        layout.tileShape = ShapeTransformer.transform(startTransform, tileShape);
        layout.bounds = layout.tileShape.getBounds2D();
        layout.offset = GeometryUtils.transformPoint(offset, startTransform);
        layout.columns = 1;
        if (layout.bounds.getMaxX() < regionBounds.getMaxX()) {
            // For example, region x from 0 to 35 and a 10-wide tile shifted to -5 give ceil(40 /
            // 10) = 4 columns, at -5, 5, 15 and 25, the last reaching 35.
            layout.columns = (int) Math.ceil((regionBounds.getMaxX() - layout.bounds.getX()) / layout.bounds.getWidth());
        }

        layout.rows = 1;
        if (layout.bounds.getMaxY() < regionBounds.getMaxY()) {
            layout.rows = (int) Math.ceil((regionBounds.getMaxY() - layout.bounds.getY()) / layout.bounds.getHeight());
        }

        // Java's % keeps the sign, so -3 % 2 is -1 and an odd negative start still begins
        // mirrored.
        layout.mirrorX = startColumn % 2 != 0;
        layout.mirrorY = startRow % 2 != 0;
        return layout;
    }

    private AxisFlipper createOffsetter(int wrapMode) {
        // Bit 1 of the wrap mode mirrors along x and bit 2 along y, so wrap mode 3 sets both and
        // wrap mode 0 sets neither.
        boolean flipX = (wrapMode & 1) != 0;
        boolean flipY = (wrapMode & 2) != 0;
        return flipX || flipY ? new AxisFlipper(flipX, flipY) : null;
    }

    private Matrix tileTransform(Rectangle2D bounds, int column, int row) {
        Matrix matrix = new Matrix();
        matrix.translate((float) (column * bounds.getWidth()), (float) (row * bounds.getHeight()));
        return matrix;
    }

    private int horizontalOffset(Rectangle2D regionBounds, Rectangle2D tileBounds) {
        // A tile starting right of the region moves left: region x 0 with tile x 25 and width 10
        // gives -ceil(2.5) = -3, placing the tile at -5.
        if (tileBounds.getX() > regionBounds.getX()) {
            return -((int) Math.ceil((tileBounds.getX() - regionBounds.getX()) / tileBounds.getWidth()));
        } else {
            // A tile ending left of the region moves right: region x 100 with a tile from 0 to 10
            // gives ceil(90 / 10) = 9, placing it at 90 to 100. A tile that already overlaps stays
            // put.
            return tileBounds.getMaxX() < regionBounds.getX() ? (int) Math.ceil((regionBounds.getX() - tileBounds.getMaxX()) / tileBounds.getWidth()) : 0;
        }
    }

    private int verticalOffset(Rectangle2D regionBounds, Rectangle2D tileBounds) {
        // The same rule as horizontalOffset, applied to y, the top edge and the height.
        if (tileBounds.getY() > regionBounds.getY()) {
            return -((int) Math.ceil((tileBounds.getY() - regionBounds.getY()) / tileBounds.getHeight()));
        } else {
            return tileBounds.getMaxY() < regionBounds.getY() ? (int) Math.ceil((regionBounds.getY() - tileBounds.getMaxY()) / tileBounds.getHeight()) : 0;
        }
    }

    /**
     * Output of prepareTiling: the brush path transformed by tileMatrix with the snapping
     * tolerance, the brush center mapped the same way, and the device matrix that buildTile maps
     * tiles through.
     */
    private static class TileContext {
        Shape clipShape;
        PointF offset;
        Matrix transform;
    }

    /**
     * One laid-out copy of the tile shape, with the center point used when splitting it into
     * triangles.
     */
    private static class TileCell {
        Shape shape;
        PointF offset;

        TileCell(Shape shape, PointF offset) {
            this.shape = shape;
            this.offset = offset;
        }
    }

    /**
     * fillShape is filled into the mask, and clipShape, the mapped cell rectangle, limits it
     * unless the wrap mode is 4.
     */
    private static class TileFill {
        Shape fillShape;
        Shape clipShape;

        public TileFill(Shape fillShape, Shape clipShape) {
            this.fillShape = fillShape;
            this.clipShape = clipShape;
        }
    }

    /**
     * Grid produced by buildGrid: the first tile already shifted to the region's top-left, its
     * bounds and center, the column and row counts, and the mirror parity of that first tile.
     */
    private static class TileLayout {
        Shape tileShape;
        Rectangle2D bounds;
        PointF offset;
        int columns;
        int rows;
        boolean mirrorX;
        boolean mirrorY;
    }
}
