/*
 * Gradient-fill record: a bounding rectangle, a vertex count, a segment count and a mode, then 16
 * bytes per vertex and either 8-byte index pairs (modes 0 and 1) or 12-byte index triples (mode
 * 2). Reading checks every count against the record length and every index against the vertex
 * count before arrays are used. Playback folds the surface's second transform into its main one,
 * paints each pair as a linear-gradient rectangle or each triple as a three-color path, and then
 * restores both transforms. Each vertex's position comes from its GlyphMetrics origin, and its
 * color from the advance, bearing and kerning values.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing3.GradientBrush;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.LinearGradientBrush;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.structs.GlyphMetrics;
import com.aspose.nodejs.barcode.internal.structs.IntTriple;
import com.aspose.nodejs.barcode.internal.records.IntSize;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.blocks.Block;

import java.awt.Rectangle;
import java.io.IOException;

public class GradientShape extends Block {
    private Rectangle bounds;
    /**
     * Number of 16-byte vertex entries; every index stored in segments or triangles must be below
     * it.
     */
    private int vertexCount;
    /**
     * Counts pairs or triples depending on mode; for any other mode it is stored, but no entries
     * follow the vertices.
     */
    private int segmentCount;
    /**
     * 0 gives left-to-right pair gradients, 1 gives top-to-bottom pair gradients, and 2 selects
     * triangles.
     */
    private int mode;
    private GlyphMetrics[] vertices;
    /**
     * Only one of segments and triangles is filled by readData, chosen by mode.
     */
    private IntSize[] segments;
    private IntTriple[] triangles;

    @Override
    public void readData(byte[] data, int startIndex, int length) throws RenderException, IOException {
        bounds = BinaryIO.readRectangle(data, startIndex);
        startIndex += 16;
        vertexCount = BinaryIO.readInt(data, startIndex);
        startIndex += 4;
        segmentCount = BinaryIO.readInt(data, startIndex);
        startIndex += 4;
        mode = BinaryIO.readInt(data, startIndex);
        startIndex += 4;
        // 28 is the fixed header size. The long multiplication keeps a large vertexCount from
        // overflowing into a passing check. Example: length 60 leaves 32 bytes, which allows at
        // most 2 vertices.
        if (vertexCount < 0 || segmentCount < 0 || 16L * vertexCount > length - 28) {
            throw new IOException("Error reading gradient vertices");
        }
        // Bytes left after the vertices. With 20 bytes remaining in mode 2, one triple (12 bytes)
        // fits but two (24 bytes) are rejected.
        long remaining = length - 28 - 16L * vertexCount;
        if ((usesSegments() && 8L * segmentCount > remaining)
                || (usesTriangles() && 12L * segmentCount > remaining)) {
            throw new IOException("Error reading gradient segments");
        }
        // Arrays are sized only after both checks pass, so a bad count is rejected before any
        // allocation.
        vertices = new GlyphMetrics[vertexCount];
        for (int i = 0; i < vertexCount; i++) {
            vertices[i] = BinaryIO.readFontInfo(data, startIndex);
            startIndex += 16;
        }
        if (usesSegments()) {
            segments = new IntSize[segmentCount];
            for (int j = 0; j < segmentCount; j++) {
                segments[j] = BinaryIO.readSize(data, startIndex);
                // The width and height of each IntSize hold the two vertex indices of a pair.
                checkVertexIndex(segments[j].getWidth());
                checkVertexIndex(segments[j].getHeight());
                startIndex += 8;
            }
        } else if (usesTriangles()) {
            triangles = new IntTriple[segmentCount];
            for (int j = 0; j < segmentCount; j++) {
                triangles[j] = BinaryIO.readVector3(data, startIndex);
                checkVertexIndex(triangles[j].getFirst());
                checkVertexIndex(triangles[j].getSecond());
                checkVertexIndex(triangles[j].getThird());
                startIndex += 12;
            }
        }
    }

    /**
     * Rejects indices outside 0..vertexCount-1, so the paint methods can index vertices directly.
     */
    private void checkVertexIndex(int vertexIndex) throws IOException {
        if (vertexIndex < 0 || vertexIndex >= vertexCount) {
            throw new IOException("Error reading gradient vertex index");
        }
    }

    @Override
    public int getType() {
        return 0x76;
    }

    @Override
    public int getDataLength() {
        // Mirrors the layout readData accepts; modes other than 0, 1 and 2 add nothing after the
        // vertices.
        int result = 28 + 16 * vertexCount;
        if (usesSegments()) {
            result += 8 * segmentCount;
        } else if (usesTriangles()) {
            result += 12 * segmentCount;
        }
        return result;
    }

    @Override
    public int writeData(byte[] data, int startIndex) {
        BinaryIO.writeRectangle(data, startIndex, bounds);
        startIndex += 16;
        BinaryIO.writeInt(data, startIndex, vertexCount);
        startIndex += 4;
        BinaryIO.writeInt(data, startIndex, segmentCount);
        startIndex += 4;
        BinaryIO.writeInt(data, startIndex, mode);
        startIndex += 4;
        for (int i = 0; i < vertexCount; i++) {
            BinaryIO.writeFontInfo(data, startIndex, vertices[i]);
            startIndex += 16;
        }
        if (usesSegments()) {
            for (int j = 0; j < segmentCount; j++) {
                BinaryIO.writeSize(data, startIndex, segments[j]);
                startIndex += 8;
            }
        } else if (usesTriangles()) {
            for (int j = 0; j < segmentCount; j++) {
                BinaryIO.writeVector3(data, startIndex, triangles[j]);
                startIndex += 12;
            }
        }
        return startIndex;
    }

    @Override
    protected void processRecord(EmfRecorder emf, Metafile metafile, int index)
            throws RenderException {
        GraphicsRenderer dest = emf.getSurface();
        Matrix safeTransform = dest.getTransform2();
        Matrix basicTransform = dest.getTransform();
        // The second transform is multiplied into the main one and then set to identity, so
        // coordinates pass through the combined matrix once. The finally block puts both
        // transforms back even if painting throws.
        try {
            dest.multiplyTransform(safeTransform);
            dest.setTransform2(Matrix.IDENTITY);
            if (usesSegments()) {
                paintSegments(emf);
            } else if (usesTriangles()) {
                paintTriangles(emf);
            }
        } finally {
            dest.setTransform2(safeTransform);
            dest.setTransform(basicTransform);
        }
    }

    private void paintTriangles(RenderContext2 context) {
        // Each triangle becomes a three-point polygon path, filled by a GradientBrush centred on
        // its first vertex with one color per vertex.
        for (IntTriple triangle : triangles) {
            GlyphMetrics metricsA = vertices[triangle.getFirst()];
            GlyphMetrics metricsB = vertices[triangle.getSecond()];
            GlyphMetrics metricsC = vertices[triangle.getThird()];
            PointF vertexA = new PointF(metricsA.getOriginX(), metricsA.getOriginY());
            PointF vertexB = new PointF(metricsB.getOriginX(), metricsB.getOriginY());
            PointF vertexC = new PointF(metricsC.getOriginX(), metricsC.getOriginY());
            PointF[] polygon = {vertexA, vertexB, vertexC};
            Color2 colorA = toColor(metricsA);
            Color2 colorB = toColor(metricsB);
            Color2 colorC = toColor(metricsC);
            Color2[] colors = {colorA, colorB, colorC};
            GraphicsPath triangle1 = new GraphicsPath();
            triangle1.addPolygon(polygon);
            // Triangles whose path bounds report empty are skipped, so no brush is created for
            // them.
            if (!triangle1.getBounds().isEmpty()) {
                GradientBrush pen = new GradientBrush(triangle1);
                pen.setStartColor(colorA);
                pen.setCenter(vertexA);
                pen.setColors(colors);
                context.getSurface().fillPath(pen, triangle1);
            }
        }
    }

    private void paintSegments(RenderContext2 context) {
        for (IntSize segment : segments) {
            GlyphMetrics metricsA = vertices[segment.getWidth()];
            GlyphMetrics metricsB = vertices[segment.getHeight()];
            // The rectangle runs from vertex A to vertex B. Example: A(10,20) and B(50,30) give x
            // 10, y 20, width 40, height 10; if B lies left of or above A, the width or height is
            // negative.
            Rect segmentBounds = new Rect(metricsA.getOriginX(), metricsA.getOriginY(), metricsB.getOriginX() - metricsA.getOriginX(), metricsB.getOriginY() - metricsA.getOriginY());
            LinearGradientBrush pen;
            // Mode 0 runs the gradient horizontally along the vertical midpoint, so the example
            // pair goes from (10,25) to (50,25). Mode 1 runs it vertically along the horizontal
            // midpoint, from (30,20) to (30,30).
            if (mode == 0) {
                float centerY = (metricsA.getOriginY() + metricsB.getOriginY()) / 2.0f;
                PointF left = new PointF(metricsA.getOriginX(), centerY);
                PointF right = new PointF(metricsB.getOriginX(), centerY);
                Color2 leftColor = toColor(metricsA);
                Color2 rightColor = toColor(metricsB);
                pen = new LinearGradientBrush(left, right, leftColor, rightColor);
            } else {
                float centerX = (metricsA.getOriginX() + metricsB.getOriginX()) / 2.0f;
                PointF top = new PointF(centerX, metricsA.getOriginY());
                PointF bottom = new PointF(centerX, metricsB.getOriginY());
                Color2 topColor = toColor(metricsA);
                Color2 bottomColor = toColor(metricsB);
                pen = new LinearGradientBrush(top, bottom, topColor, bottomColor);
            }
            context.getSurface().fillRectangle(pen, segmentBounds);
        }
    }

    private Color2 toColor(GlyphMetrics charInfo) {
        // Each channel is bits 8 to 15 of its source value. Example: 0xFF00 gives 255 and 0x80FF
        // gives 128.
        return Color2.fromRgb(charInfo.getAdvance() >> 8 & 0x00ff, charInfo.getBearing() >> 8 & 0x00ff, charInfo.getKerning() >> 8 & 0x00ff);
    }

    private boolean usesSegments() {
        return (mode == 0) || (mode == 1);
    }

    private boolean usesTriangles() {
        return mode == 2;
    }
}
