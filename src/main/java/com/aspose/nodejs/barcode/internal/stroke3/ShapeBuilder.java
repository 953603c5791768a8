/*
 * Turns the context's shape into stroke outlines, one ShapeLayers entry per subpath, and computes
 * all of them in the constructor. A shape with any NaN or infinite coordinate gives an empty
 * collection; otherwise it is split at each moveTo and close. Each subpath is flattened and
 * converted by PathConverter into path items and optional cap markers. Those items are drawn
 * through an optional effect into a RenderPipeline built from the resolved alignment and one join
 * per width band. The pipeline and JoinContext write into three transform-wrapped GeneralPathSinks
 * that become the fill and two edge layers, while StyleSaver puts back the pen's caps.
 */
package com.aspose.nodejs.barcode.internal.stroke3;

import com.aspose.nodejs.barcode.internal.drawing3.LineCapStyle;
import com.aspose.nodejs.barcode.internal.exception.InvalidEnumArgumentException;
import com.aspose.nodejs.barcode.internal.drawing2.Pen;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.effects.Effect;
import com.aspose.nodejs.barcode.internal.effects.EffectFactory;
import com.aspose.nodejs.barcode.internal.joins.JoinContext;
import com.aspose.nodejs.barcode.internal.mapping.Alignment;
import com.aspose.nodejs.barcode.internal.offset2.BevelJoin;
import com.aspose.nodejs.barcode.internal.offset2.FlatJoin;
import com.aspose.nodejs.barcode.internal.offset2.MiterJoin;
import com.aspose.nodejs.barcode.internal.offset2.SquareJoin;
import com.aspose.nodejs.barcode.internal.path.PathConverter;
import com.aspose.nodejs.barcode.internal.path.PathResult;
import com.aspose.nodejs.barcode.internal.pipeline.RenderPipeline;
import com.aspose.nodejs.barcode.internal.shapes.ShapeCollection;
import com.aspose.nodejs.barcode.internal.shapes.ShapeLayers;
import com.aspose.nodejs.barcode.internal.sinks.SinkWrapper;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Orchestrates the rendering pipeline: subpath splitting -> shape matrix ->
 * stroke processing -> mapping resolution -> render pipeline creation ->
 * join computation -> fill dispatch -> layer assembly.
 */
public class ShapeBuilder {

    private RenderContext2 context;
    private final ShapeCollection shapes;

    /**
     * All the work runs here, so the context must already hold a shape and settings when the
     * builder is created.
     */
    public ShapeBuilder(RenderContext2 context) {
        this.context = context;
        this.shapes = buildShapes();
    }

    private ShapeCollection buildShapes() {
        // A null shape fails here with NullPointerException. A NaN or infinite coordinate anywhere
        // gives an empty collection rather than partial output.
        if (!hasFiniteCoords(context.getShape())) {
            return new ShapeCollection();
        }

        // Step 1: Split shape into subpaths
        GraphicsPath fullPath = GraphicsPath.fromObject(context.getShape());
        // Each subpath gets its own flattening, conversion, pipeline and ShapeLayers entry, added
        // in source order.
        GraphicsPath[] subpaths = splitSubpaths(fullPath);

        ShapeCollection result = new ShapeCollection();
        for (GraphicsPath subpath : subpaths) {
            // A subpath whose iterator is done at once has no segments and adds no layers.
            if (subpath.getInternalPath().getPathIterator(null).isDone()) {
                continue;
            }
            ShapeLayers layers = buildShape(subpath);
            result.add(layers);
        }

        return result;
    }

    private ShapeLayers buildShape(GraphicsPath path) {
        Pen style = context.getSettings().getStyle();
        // The snapshot is taken before anything can replace the pen's custom caps. The pen is the
        // settings' single pen, shared by every subpath, so restoring it in the finally block
        // keeps one subpath's markers from carrying into the next, even when a step throws.
        StyleSaver saver = new StyleSaver(style);
        boolean dashed = context.getSettings().getStyle().getDashStyle() != 0;
        boolean hasClosedSections = path.hasClosedFigures();

        try {
            // Step 2: Apply shape matrix (for dash pattern scaling)
            Matrix shapeMatrix = Matrix.fromAffineTransform(context.getTransform());
            // Only a dashed pen on a path with a closed figure, under a non-identity invertible
            // matrix, is mapped by the transform, flattened there and mapped back by the inverse,
            // so the curves are split at their transformed size. In every other case the path is
            // flattened as is.
            if (!shapeMatrix.isIdentity() && shapeMatrix.isInvertible() && dashed && hasClosedSections) {
                path.transform(shapeMatrix);
                path.flatten();
                Matrix inv = shapeMatrix.copy();
                inv.invert();
                path.transform(inv);
            } else {
                path.flatten();
            }

            // Step 4: Process stroke -> PathResult
            PathResult pathResult = processStroke(path, context.isFlipped());

            // Apply markers back to pen if needed
            if (style.getStartCap() == LineCapStyle.CUSTOM && pathResult.getStartMarker() != null) {
                // Copies a marker onto the pen only for a custom cap when the converter supplied
                // one.
                style.setCustomStartCap(pathResult.getStartMarker());
            }
            // As with the start cap, a null marker from the converter leaves the pen's custom end
            // cap unchanged.
            if (style.getEndCap() == LineCapStyle.CUSTOM && pathResult.getEndMarker() != null) {
                style.setCustomEndCap(pathResult.getEndMarker());
            }

            // Step 5: Resolve mapping
            Alignment mapping = com.aspose.nodejs.barcode.internal.mapping.ShapeBuilder.buildMapper(context.getSettings(), path);

            // Step 6+7: Build render pipeline
            GeneralPathSink sinkA = new GeneralPathSink();
            // Each sink is wrapped with the context transform. sinkA becomes the fill layer, and
            // sinkB and sinkC become the two edge layers.
            PathSink wrappedA = wrapSink(sinkA);
            GeneralPathSink sinkB = new GeneralPathSink();
            PathSink wrappedB = wrapSink(sinkB);
            GeneralPathSink sinkC = new GeneralPathSink();
            PathSink wrappedC = wrapSink(sinkC);

            // JoinContext gets wrappedB, wrappedC and wrappedA in that order. wrappedA is also the
            // pipeline's output sink.
            JoinContext joinContext = new JoinContext(context, path, hasClosedSections,
                    pathResult, wrappedB, wrappedC, wrappedA);

            // A created effect wraps the pipeline, so path items pass through it first. drawFill
            // then walks the items forward and calls finish once at the end.
            PathSink effectSink = applyEffect(path, createPipeline(mapping, wrappedA, joinContext));

            // Step 9: Fill the path
            PathDrawer.drawFill(pathResult.getPath(), effectSink);

            // Step 10: Build layers
            ShapeLayers layers = new ShapeLayers();
            // The sink shapes are read only after drawFill has run, since they hold just what was
            // drawn into them.
            layers.fill = sinkA.getShape();
            layers.edgeA = sinkB.getShape();
            layers.edgeB = sinkC.getShape();
            return layers;
        } finally {
            saver.restore(style);
        }
    }

    public ShapeCollection getShapes() {
        return shapes;
    }

    private PathSink wrapSink(GeneralPathSink sink) {
        AffineTransform transform = context.getTransform();
        return SinkWrapper.wrap(transform, sink);
    }

    private RenderPipeline createPipeline(Alignment mapping, PathSink sink, JoinContext joinContext) {
        // A composite alignment is expanded into its components; a single one is put in a
        // one-element list. Either way the pipeline receives a list.
        List<Alignment> mappings = mapping.isComposite()
                ? mapping.getComponents()
                : Collections.singletonList(mapping);

        List<com.aspose.nodejs.barcode.internal.offset2.JoinStyle> joins = createJoins();

        return new RenderPipeline(
                context.getSettings(),
                context.isClipped(),
                sink,
                joinContext,
                joinContext,
                mappings,
                joins
        );
    }

    private PathSink applyEffect(GraphicsPath path, PathSink sink) {
        // A null result from the factory means the pen needs no effect, and the pipeline sink is
        // used unchanged.
        Effect effect = EffectFactory.create(context.getSettings().getStyle(), path, sink);
        if (effect != null) {
            return effect;
        }
        return sink;
    }

    private PathResult processStroke(GraphicsPath path, boolean flipped) {
        PathConverter converter = new PathConverter(context.getSettings(), flipped);
        return converter.convert(path);
    }

    private List<com.aspose.nodejs.barcode.internal.offset2.JoinStyle> createJoins() {
        Pen style = context.getSettings().getStyle();
        float halfWidth = style.getWidth() / 2.0f;

        if (com.aspose.nodejs.barcode.internal.mapping.ShapeBuilder.isDashPattern(style)) {
            List<com.aspose.nodejs.barcode.internal.offset2.JoinStyle> joins = new ArrayList<>();
            float[] pattern = style.getCompoundArray();
            // Compound-array entries are read in pairs (0,1), (2,3) and so on, giving one join per
            // pair. An odd trailing entry is ignored, and an array with fewer than two entries
            // gives an empty list. Each entry's distance from 0.5 is doubled to scale halfWidth.
            // For example, width 4 with [0, 0.25, 0.75, 1] gives halfWidth 2, then widths 2 and 1
            // for the first pair and 1 and 2 for the second.
            for (int i = 0; i < pattern.length - 1; i++) {
                if (i % 2 == 0) {
                    float start = pattern[i];
                    float end = pattern[i + 1];
                    float scaleStart = Math.abs(0.5f - start) * 2.0f;
                    float scaleEnd = Math.abs(0.5f - end) * 2.0f;
                    joins.add(createJoin(style, halfWidth * scaleStart, halfWidth * scaleEnd));
                }
            }
            return joins;
        }

        // Without a pattern there is one join, using the half width on both sides. Arrays.asList
        // returns a fixed-size list.
        return Arrays.asList(createJoin(style, halfWidth, halfWidth));
    }

    private com.aspose.nodejs.barcode.internal.offset2.JoinStyle createJoin(Pen style, float startWidth, float endWidth) {
        // Codes 0 to 3 choose flat, bevel, miter and square joins, and any other value throws
        // InvalidEnumArgumentException. Only the miter join takes the two widths and the pen's
        // transform.
        switch (style.getLineJoin()) {
            case 0:
                return new FlatJoin(style);
            case 1:
                return new BevelJoin();
            case 2:
                java.awt.geom.AffineTransform transform = style.getTransform().getTransform();
                return new MiterJoin(startWidth, endWidth, transform);
            case 3:
                return new SquareJoin(style);
            default:
                throw new InvalidEnumArgumentException("LineJoin");
        }
    }

    /**
     * A new subpath starts at each moveTo and one ends at each close. Segments after a close with
     * no moveTo open a new subpath at the closed figure's start point. For example, M(0,0) L(10,0)
     * Z L(5,5) becomes M(0,0) L(10,0) Z and M(0,0) L(5,5).
     */
    private GraphicsPath[] splitSubpaths(GraphicsPath path) {
        List<GraphicsPath> splitPaths = new ArrayList<>();

        float[] coords = new float[6];

        GeneralPath currentSubpath = null;
        PointF subPathStartPoint = null;
        PointF lastCoord = null;

        PathIterator iterator = path.getInternalPath().getPathIterator(null);
        while (!iterator.isDone()) {
            int segType = iterator.currentSegment(coords);

            switch (segType) {
                case PathIterator.SEG_MOVETO:
                    // An open subpath is emitted unclosed when the next moveTo arrives, even if it
                    // holds only its moveTo.
                    if (currentSubpath != null) {
                        splitPaths.add(GraphicsPath.fromObject(currentSubpath));
                    }
                    currentSubpath = new GeneralPath();
                    currentSubpath.moveTo(coords[0], coords[1]);
                    subPathStartPoint = new PointF(coords[0], coords[1]);
                    lastCoord = new PointF(coords[0], coords[1]);
                    break;
                case PathIterator.SEG_LINETO:
                case PathIterator.SEG_QUADTO:
                case PathIterator.SEG_CUBICTO:
                    // Reached for a shape's first segment or the first segment after a close.
                    // GeneralPath needs a moveTo before it accepts a line or curve.
                    if (currentSubpath == null) {
                        currentSubpath = new GeneralPath();
                        // With no earlier point, the segment's first coordinate pair becomes the
                        // start point.
                        if (lastCoord == null) {
                            // Shape starts with line
                            subPathStartPoint = new PointF(coords[0], coords[1]);
                            currentSubpath.moveTo(coords[0], coords[1]);
                        } else {
                            // lastCoord will never be null here
                            subPathStartPoint = new PointF(lastCoord.getX(), lastCoord.getY());
                            currentSubpath.moveTo(lastCoord.getX(), lastCoord.getY());
                        }
                    }

                    if (segType == PathIterator.SEG_LINETO) {
                        currentSubpath.lineTo(coords[0], coords[1]);
                        lastCoord = new PointF(coords[0], coords[1]);
                    } else if (segType == PathIterator.SEG_QUADTO) {
                        currentSubpath.quadTo(coords[0], coords[1], coords[2], coords[3]);
                        lastCoord = new PointF(coords[2], coords[3]);
                    } else if (segType == PathIterator.SEG_CUBICTO) {
                        currentSubpath.curveTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
                        lastCoord = new PointF(coords[4], coords[5]);
                    }
                    break;
                case PathIterator.SEG_CLOSE:
                    // A close counts only while a subpath is open, so a repeated close is ignored.
                    // Clearing currentSubpath makes the next segment reopen from lastCoord.
                    if (currentSubpath != null) {
                        // Close the data path
                        currentSubpath.closePath();
                        splitPaths.add(GraphicsPath.fromObject(currentSubpath));
                        // Fix calculated last point
                        lastCoord = new PointF(subPathStartPoint.getX(), subPathStartPoint.getY());
                    }
                    currentSubpath = null;
                    break;
            }

            iterator.next();
        }

        // A final figure with no close is still emitted, left open.
        if (currentSubpath != null) {
            splitPaths.add(GraphicsPath.fromObject(currentSubpath));
        }

        return splitPaths.toArray(new GraphicsPath[splitPaths.size()]);
    }

    /**
     * Checks only the coordinate slots each segment type fills (two, four or six), so close
     * segments are not checked. Returns false at the first NaN or infinite value.
     */
    private boolean hasFiniteCoords(Shape shape) {
        float[] coords = new float[6];
        PathIterator iterator = shape.getPathIterator(null);
        while (!iterator.isDone()) {
            int segType = iterator.currentSegment(coords);
            switch (segType) {
                case PathIterator.SEG_MOVETO:
                case PathIterator.SEG_LINETO:
                    if (!isFiniteValue(coords[0]) || !isFiniteValue(coords[1])) {
                        return false;
                    }
                    break;
                case PathIterator.SEG_QUADTO:
                    if (!isFiniteValue(coords[2]) || !isFiniteValue(coords[3])
                            || !isFiniteValue(coords[0]) || !isFiniteValue(coords[1])) {
                        return false;
                    }
                    break;
                case PathIterator.SEG_CUBICTO:
                    if (!isFiniteValue(coords[4]) || !isFiniteValue(coords[5])
                            || !isFiniteValue(coords[2]) || !isFiniteValue(coords[3])
                            || !isFiniteValue(coords[0]) || !isFiniteValue(coords[1])) {
                        return false;
                    }
                    break;
            }
            iterator.next();
        }
        return true;
    }

    private boolean isFiniteValue(float value) {
        return !Float.isNaN(value) && !Float.isInfinite(value);
    }
}
