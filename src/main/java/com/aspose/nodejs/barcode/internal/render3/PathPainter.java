/*
 * Strokes a GraphicsPath with a Pen onto image graphics, choosing a route from the pen's device
 * width and style. paint hands the call to the inherited render, which calls back drawContent.
 * Thin, solid, plain pens have their device-space path handed straight to fillShape. Every other
 * pen is turned by ShapeBuilder into layers, each made of a fill and two edge shapes.
 * paintSegments, paintUnion or paintEach then paint those layers, sending shapes through the clip
 * painter's drawClipped so the pixel-aligned clip applies. drawStroke is a static helper that
 * replaces a path with its stroke outline, and the remaining private methods write draw calls out
 * as source text or mark shape points.
 */
package com.aspose.nodejs.barcode.internal.render3;

import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing2.MeasureUnit;
import com.aspose.nodejs.barcode.internal.drawing2.Pen;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Region;
import com.aspose.nodejs.barcode.internal.drawing2.SolidBrush;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsState;
import com.aspose.nodejs.barcode.internal.drawing3.InterpolationMode;
import com.aspose.nodejs.barcode.internal.drawing3.LineCapStyle;
import com.aspose.nodejs.barcode.internal.drawing3.LineJoin;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.drawing3.PathData;
import com.aspose.nodejs.barcode.internal.drawing3.RenderQuality;
import com.aspose.nodejs.barcode.internal.drawing3.SmoothingMode;
import com.aspose.nodejs.barcode.internal.drawing3.LineCapStyle2;
import com.aspose.nodejs.barcode.internal.drawing3.DashStyle;
import com.aspose.nodejs.barcode.internal.geometry.ShapeTransformer;
import com.aspose.nodejs.barcode.internal.graphics.ImageGraphics;
import com.aspose.nodejs.barcode.internal.render32.ShapeRenderer;
import com.aspose.nodejs.barcode.internal.rendering.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.rendering.NormalizedStrokeRenderer;
import com.aspose.nodejs.barcode.internal.rendering.PureStrokeRenderer;
import com.aspose.nodejs.barcode.internal.shapes.ShapeCollection;
import com.aspose.nodejs.barcode.internal.shapes.ShapeLayers;
import com.aspose.nodejs.barcode.internal.stroke3.RenderContext2;
import com.aspose.nodejs.barcode.internal.stroke3.ShapeBuilder;
import com.aspose.nodejs.barcode.internal.stroke3.StrokeSettings;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PathPainter extends TransformedRenderer
{
	private final boolean debug = false;
	/**
	 * Shared clip painter; applyPath routes every outline shape through its drawClipped, so the
	 * current clip is pixel-aligned while painting.
	 */
	private final ClipPainter clipPainter;
	/**
	 * Used by fillShape for every fill, and chosen by pickRenderer for thin dashed pens.
	 */
	private final GraphicsRenderer normalizedRenderer;
	/**
	 * Paints the edges of thin solid outlines, and every outline whose pen is neither thin solid
	 * nor thin dashed.
	 */
	private final GraphicsRenderer pureRenderer;
	/**
	 * Counts dumpPath calls across all instances; each dump's method name carries this number.
	 */
	private static int dumpCount = 0;
	private static String dumpFile = "c:/tmp/drawPath-debug.java";

	public PathPainter(ImageGraphics g, ClipPainter clipPainter)
	{
		super(g);

		this.clipPainter = clipPainter;
		this.normalizedRenderer = new NormalizedStrokeRenderer(g);
		this.pureRenderer = new PureStrokeRenderer(g);
	}

	public void paint(Pen pen, GraphicsPath path)
	{
		render(new ContextDrawOperation(pen, path));
	}

	@Override
	protected void drawContent(DrawTask th, Matrix matrix, Matrix matrix2)
	{
		// The cast needs a ContextDrawOperation as created by paint; a plain DrawTask here would
		// throw ClassCastException.
		Pen pen = ((ContextDrawOperation)th).context;
		Brush2 t = th.target;
		GraphicsPath path = th.path;
		AffineTransform affineTransform = matrix.getTransform();
		// Thin means the pen's device width is at most 1.5 (see isThinEnough). The two flags below
		// split thin pens into dashed and solid, and both are false for wide pens.
		boolean isThin = isThinEnough(pen, affineTransform);
		boolean dashed = pen.getDashStyle() != 0;
		boolean thinDashed = isThin && dashed;
		boolean thinSolid = isThin && !dashed;
		if (isPlain(pen, thinSolid))
		{
			Shape shape = GraphicsPath.toShape(path);
			// This route skips the stroker, so the path is brought into device space here;
			// fillShape resets the canvas transform to identity before rendering.
			if (!affineTransform.isIdentity())
			{
				shape = affineTransform.createTransformedShape(GraphicsPath.toShape(path));
			}

			fillShape(t, shape);
			return;
		}
		// Every other pen is expanded into outline layers, with thinSolid passed as the builder's
		// clipped flag.
		ShapeCollection ss = buildOutline(pen, GraphicsPath.toShape(path), affineTransform, thinSolid);
		paintOutline(t, ss, matrix, matrix2, thinSolid, thinDashed);
	}

	private ShapeCollection buildOutline(Pen pen, Shape path, AffineTransform affineTransform, boolean clipped)
	{
		// The stroke scale is 1 divided by the largest scale of the transform, for example 0.5
		// under a uniform 2x transform.
		StrokeSettings strokeSettings = new StrokeSettings(pen, this.scaleFactor(affineTransform, 1f));
		RenderContext2 renderContext = new RenderContext2();
		renderContext.setShape(path);
		renderContext.setSettings(strokeSettings);
		renderContext.setTransform(affineTransform);
		renderContext.setClipped(clipped);
		renderContext.setFlipped(true);
		return new ShapeBuilder(renderContext).getShapes();
	}

	private void paintOutline(Brush2 t, ShapeCollection ss, Matrix matrix, Matrix matrix2, boolean thinSolid, boolean thinDashed)
	{
		// A pen that yields no layers paints nothing.
		if (ss.getLayers().isEmpty())
		{
			return;
		}
		// There are three routes. Thin solid pens fill each layer and draw its edges with
		// pureRenderer. Several layers are merged into one area and painted once, so overlaps are
		// not covered twice. A single layer is painted part by part.
		if (thinSolid)
		{
			paintSegments(t, ss, matrix, matrix2);
		}
		else if (this.isMultiPart(ss))
		{
			paintUnion(t, ss, matrix, matrix2, pickRenderer(thinDashed));

		}
		else
		{
			paintEach(t, ss, matrix, matrix2, pickRenderer(thinDashed));
		}
	}

	private void paintSegments(Brush2 t, ShapeCollection ss, Matrix matrix, Matrix matrix2)
	{
		// The fill is rendered by fillShape, which resets the canvas transform to identity, while
		// the edges go through applyPath and the clip painter with both matrices.
		for (ShapeLayers threeShapes : ss.getLayers())
		{
			this.fillShape(t, threeShapes.fill);
			this.applyPath(t, threeShapes.edgeA, matrix, matrix2, this.pureRenderer);
			this.applyPath(t, threeShapes.edgeB, matrix, matrix2, this.pureRenderer);
		}
	}

	private void paintUnion(Brush2 t, ShapeCollection ss, Matrix matrix, Matrix matrix2, GraphicsRenderer op)
	{
		List<ShapeLayers> sl = ss.getLayers();
		// Area.add forms the geometric union, so where two layers overlap, the shared region
		// appears only once in the single painted shape.
		Area union = new Area();
		for (ShapeLayers threeShapes : sl)
		{
			union.add(this.unionOf(threeShapes));
		}
		this.applyPath(t, union, matrix, matrix2, op);
	}

	private void paintEach(Brush2 t, ShapeCollection ss, Matrix matrix, Matrix matrix2, GraphicsRenderer op)
	{
		for (ShapeLayers threeShapes : ss.getLayers())
		{
			// A layer whose parts each have at most 500 segments is merged into one area. Larger
			// layers are painted as edgeA, then fill, then edgeB, skipping empty edges.
			if (this.isSmall(threeShapes))
			{
				this.applyPath(t, this.unionOf(threeShapes), matrix, matrix2, op);
			}
			else
			{
				if (!this.hasNoSegments(threeShapes.edgeA))
				{
					this.applyPath(t, threeShapes.edgeA, matrix, matrix2, op);
				}

				this.applyPath(t, threeShapes.fill, matrix, matrix2, op);
				if (!this.hasNoSegments(threeShapes.edgeB))
				{
					this.applyPath(t, threeShapes.edgeB, matrix, matrix2, op);
				}
			}
		}
	}


	private boolean isMultiPart(ShapeCollection ss)
	{
		// An empty collection also gives false, but paintOutline returns before asking.
		if (ss.getLayers().size() > 1)
		{
			return true;
		}
		return false;
	}

	// Small outlines are merged into one area before painting.
	private boolean isSmall(ShapeLayers threeShapes)
	{
		// A layer with both edges empty is never merged; paintEach then paints its fill alone,
		// since both edge calls are skipped.
		if (this.hasNoSegments(threeShapes.edgeA) && this.hasNoSegments(threeShapes.edgeB))
		{
			return false;
		}
		// Example: edges of 300 and 12 segments with a fill of 500 count as small, but a fill of
		// 501 does not.
		final int maxSegments = 500;
		return !this.exceedsSegments(threeShapes.edgeA, maxSegments) && !this.exceedsSegments(threeShapes.edgeB, maxSegments) && !this.exceedsSegments(threeShapes.fill, maxSegments);
	}

	private GraphicsRenderer pickRenderer(boolean normalized)
	{
		return normalized ? this.normalizedRenderer : this.pureRenderer;
	}

	private Area unionOf(ShapeLayers threeShapes)
	{
		// new Area(null) throws NullPointerException, so all three parts of the layer must be
		// non-null here.
		Area area = new Area(threeShapes.fill);
		area.add(new Area(threeShapes.edgeA));
		area.add(new Area(threeShapes.edgeB));
		return area;
	}

	private void fillShape(Brush2 t, Shape shape)
	{
		// Snapshot of the canvas state. The finally block applies it back, so the stroke and
		// identity transform set below do not outlast this call, even when rendering throws.
		GraphicsState graphicsState = new GraphicsState(this.canvas, null, false);

		try
		{
			this.applyPenDefaults(this.canvas);
			this.normalizedRenderer.setup();
			// The renderer is set up before it transforms the shape, the same order that applyPath
			// keeps.
			shape = this.normalizedRenderer.transformShape(null, shape);
			this.createShapeRenderer(t).render(shape);
		}
		finally
		{
			graphicsState.applyTo(this.canvas);
		}
	}

	private ShapeRenderer createShapeRenderer(Brush2 target)
	{
		if (target instanceof SolidBrush)
		{
			return ShapeRenderer.createOutlineRenderer(this.canvas, target);
		}
		return ShapeRenderer.createClipRenderer(this.canvas, target);

	}

	private void applyPath(Brush2 t, Shape shape, Matrix matrix, Matrix matrix2, GraphicsRenderer op)
	{
		// shape2 is the shape under the task matrix, while the reassigned shape only gets the
		// renderer's own transform with a null matrix. drawClipped sets the renderer up again
		// before painting.
		Shape shape2 = ShapeTransformer.transform(matrix, shape);

		op.setup();
		shape = op.transformShape(null, shape);
		this.clipPainter.drawClipped(t, matrix, matrix2, shape2, shape, op);
	}


	private void applyPenDefaults(com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer graphics)
	{

		// Width 1 with square caps; the transform is reset next so this width is not scaled by the
		// world matrix.
		graphics.getGraphics2().setStroke(new java.awt.BasicStroke(1f, java.awt.BasicStroke.CAP_SQUARE, LineJoin.reverse(2)));
		graphics.setTransform2(Matrix.IDENTITY);

	}

	private boolean isThinEnough(Pen pen, AffineTransform affineTransform)
	{
		// In quality mode no pen counts as thin, so every pen takes the outline route.
		if (this.canvas.isQualityMode())
		{
			return false;
		}
		// Combines the pen transform with the world transform. Example: width 1 under identity
		// gives 1 <= 1.5, so it is thin; width 1 under a uniform 2x scale gives 1 <= 0.75, so it
		// is not.
		AffineTransform affineTransform2 = new AffineTransform(pen.getTransform().getTransform());
		affineTransform2.concatenate(affineTransform);
		AffineTransform affineTransform3 = affineTransform2;
		float n = 1.5f;
		float scaleFactor = this.scaleFactor(affineTransform3, n);
		// A NaN scale also counts as thin.
		return pen.getWidth() <= scaleFactor || Float.isNaN(scaleFactor);
	}

	private boolean isPlain(Pen pen, boolean thinSolid)
	{
		if (!thinSolid)
		{
			return false;
		}
		// Only a thin solid pen with no compound parts, dash style 0, caps 0 at both ends and an
		// identity pen transform takes the direct fill route.
		return !pen.isCompound() && pen.getDashStyle() == 0 && pen.getStartCap() == 0 && pen.getEndCap() == 0 && pen.getTransform().isIdentity();
	}

	// Divides the value by the largest scale of the transform.
	private float scaleFactor(AffineTransform affineTransform, float n)
	{
		double n2 = affineTransform.getScaleX();
		double n3 = affineTransform.getScaleY();
		// When both scales are 1, n is returned unchanged, even if the transform also shears.
		if (n2 == 1.0 && n3 == 1.0)
		{
			return n;
		}
		double determinant = affineTransform.getDeterminant();
		// Mask 0x24 tests the general-scale and general-transform type bits. With a non-negative
		// determinant the square root of the determinant is used: scales 2 and 8 give sqrt(16) =
		// 4, so 1.5 becomes 0.375.
		if ((affineTransform.getType() & 0x24) != 0x0 && determinant >= 0.0)
		{
			n2 = Math.sqrt(determinant);
		}
		else
		{
			double scaleX = affineTransform.getScaleX();
			double shearX = affineTransform.getShearX();
			double shearY = affineTransform.getShearY();
			double scaleY = affineTransform.getScaleY();
			// Otherwise the largest singular value is built from the column lengths and their dot
			// product; a uniform 2x scale gives n4 = n6 = 4, n5 = 0 and sqrt((4 + 4 + 0) / 2) = 2.
			double n4 = scaleX * scaleX + shearY * shearY;
			double n5 = 2.0 * (scaleX * shearX + shearY * scaleY);
			double n6 = shearX * shearX + scaleY * scaleY;
			n2 = Math.sqrt((n4 + n6 + Math.sqrt(n5 * n5 + (n4 - n6) * (n4 - n6))) / 2.0);
		}
		// A zero scale gives n / 0, which is infinite for a non-zero n, so isThinEnough then
		// treats any width as thin.
		n2 = n / n2;
		return (float)n2;
	}

	private boolean hasNoSegments(Shape shape)
	{
		// True when the iterator is done before its first segment.
		return shape.getPathIterator(null).isDone();
	}

	/**
	 * Stops after limit + 1 segments, so large paths are not walked to the end. A close segment counts
	 * as a segment.
	 */
	private boolean exceedsSegments(Shape shape, int limit)
	{
		PathIterator pathIterator = shape.getPathIterator(null);
		int count = 0;
		while (!pathIterator.isDone())
		{
			if (++count > limit)
			{
				return true;
			}

			pathIterator.next();
		}

		return false;
	}

	/**
	 * Replaces the path's contents in place with its stroke outline. The path is flattened in
	 * device space, then mapped back, so the flatness is measured in device units.
	 */
	public static void drawStroke(GraphicsPath graphicsPath, Pen pen, Matrix matrix, float flatness)
	{
		// With a null matrix, the path is flattened in its own units and the builder gets an
		// identity transform.
		if (matrix != null)
		{
			graphicsPath.transform(matrix);
		}

		graphicsPath.flatten(null, flatness);
		if (matrix != null)
		{
			Matrix inverse = matrix.copy();
			// The path is mapped back by the inverse, so the outline is built from points in the
			// path's original units.
			inverse.invert();
			graphicsPath.transform(inverse);
		}

		// This uses scale 1, not clipped and not flipped, unlike buildOutline, which passes the
		// transform's scale, the thin-solid flag and flipped true.
		StrokeSettings strokeSettings = new StrokeSettings(pen, 1f);
		RenderContext2 renderContext = new RenderContext2();
		renderContext.setShape(GraphicsPath.toShape(graphicsPath));
		renderContext.setSettings(strokeSettings);
		renderContext.setTransform((matrix != null) ? matrix.getTransform() : new AffineTransform());
		renderContext.setClipped(false);
		renderContext.setFlipped(false);
		List<ShapeLayers> threeShapes = new ShapeBuilder(renderContext).getShapes().getLayers();
		GraphicsPath path = new GraphicsPath();
		// Each layer adds its fill and any non-null edges to one combined path.
		for (ShapeLayers threeShapes2 : threeShapes)
		{
			path.getInternalPath().addPath(threeShapes2.fill, false);
			if (threeShapes2.edgeA != null)
			{
				path.getInternalPath().addPath(threeShapes2.edgeA, false);
			}

			if (threeShapes2.edgeB != null)
			{
				path.getInternalPath().addPath(threeShapes2.edgeB, false);
			}
		}

		// The result is gathered in a separate path first, and graphicsPath is cleared only after
		// ShapeBuilder has read its shape.
		graphicsPath.getInternalPath().clear();
		graphicsPath.getInternalPath().appendShape(path.getInternalPath(), false);
		graphicsPath.setWindingRule(1);
	}

	private void drawTriple(Graphics2D graphics2D, ShapeLayers threeShapes)
	{
		// Draws all three parts of a layer; drawDebugShape skips any part that is null.
		this.drawDebugShape(graphics2D, threeShapes.fill);
		this.drawDebugShape(graphics2D, threeShapes.edgeA);
		this.drawDebugShape(graphics2D, threeShapes.edgeB);
	}

	private void drawDebugShape(Graphics2D graphics2D, Shape shape)
	{
		if (shape == null)
		{
			return;
		}
		// The caller's paint is saved and put back after the blue outline and the black marks.
		Paint paint = graphics2D.getPaint();
		graphics2D.setPaint(Color.BLUE);
		graphics2D.draw(shape);
		graphics2D.setPaint(Color.BLACK);
		this.markPoints(shape);
		graphics2D.setPaint(paint);
	}

	// Marks every point of the path with a single pixel.
	private void markPoints(Shape shape)
	{
		PathIterator pathIterator = shape.getPathIterator(null);
		float[] array = new float[6];
		float markWidth = 1.0f;

		float markHeight = 1.0f;
		// Segment types follow PathIterator: moves and lines mark their end point, quadratic
		// curves mark two points and cubic curves three, while a close segment marks nothing.
		// Coordinates are truncated, so (2.7, 3.9) lands on pixel (2, 3).
		while (!pathIterator.isDone())
		{
			switch (pathIterator.currentSegment(array))
			{
				case 0:
				{
					this.canvas.getGraphics2().fillRect((int)array[0], (int)array[1], (int)markWidth, (int)markHeight);
					break;
				}
				case 1:
				{
					this.canvas.getGraphics2().fillRect((int)array[0], (int)array[1], (int)markWidth, (int)markHeight);
					break;
				}
				case 2:
				{
					this.canvas.getGraphics2().fillRect((int)array[0], (int)array[1], (int)markWidth, (int)markHeight);
					this.canvas.getGraphics2().fillRect((int)array[2], (int)array[3], (int)markWidth, (int)markHeight);
					break;
				}
				case 3:
				{
					this.canvas.getGraphics2().fillRect((int)array[0], (int)array[1], (int)markWidth, (int)markHeight);
					this.canvas.getGraphics2().fillRect((int)array[2], (int)array[3], (int)markWidth, (int)markHeight);
					this.canvas.getGraphics2().fillRect((int)array[4], (int)array[5], (int)markWidth, (int)markHeight);
					break;
				}
			}
			pathIterator.next();
		}
	}

	// Appends a reproduction of the draw call as source code to the debug file.
	private void dumpPath(com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer renderer, Pen context, GraphicsPath graphicsPath)
	{
		// The count is raised before the filter check, so skipped calls still use up a number.
		++PathPainter.dumpCount;
		List<Object> ll = new ArrayList<Object>();
		// A non-empty list acts as a filter of call numbers to dump; when it is empty, every call
		// is written.
		if (!ll.isEmpty())
		{
			if (!ll.contains(PathPainter.dumpCount))
			{
				return;
			}
		}

		// The renderer must be an ImageGraphics, or the cast throws.
		Rectangle bounds = ((ImageGraphics)renderer).getShape().getBounds();
		StringBuilder sb = new StringBuilder();
		sb.append(String.format("//%d, %d\n", (int)bounds.getWidth(), (int)bounds.getHeight()));
		sb.append(String.format("void drawPath_%d(Graphics g) {\n", PathPainter.dumpCount));
		sb.append(String.format("g.setPixelOffsetMode(PixelOffsetMode.%s);\n", com.aspose.nodejs.barcode.internal.math.EnumBase.getName(RenderQuality.class, renderer.getPixelOffsetMode())));
		sb.append(String.format("g.setInterpolationMode(InterpolationMode.%s);\n", com.aspose.nodejs.barcode.internal.math.EnumBase.getName(InterpolationMode.class, renderer.getInterpolationMode())));
		sb.append(String.format("g.setSmoothingMode(SmoothingMode.%s);\n", com.aspose.nodejs.barcode.internal.math.EnumBase.getName(SmoothingMode.class, renderer.getSmoothingMode())));
		sb.append(String.format("g.setPageUnit(GraphicsUnit.%s);\n", com.aspose.nodejs.barcode.internal.math.EnumBase.getName(MeasureUnit.class, renderer.getPageUnit())));
		Matrix worldMatrix = renderer.getTransform();
		// Matrix elements are written as scaleX, shearY, shearX, scaleY, translateX, translateY.
		// Locale.ENGLISH keeps '.' as the decimal point, so 1.5 prints as 1.500000f.
		sb.append(String.format(Locale.ENGLISH, "g.setTransform(new Matrix(%ff, %ff, %ff, %ff, %ff, %ff));\n", worldMatrix.getTransform().getScaleX(), worldMatrix.getTransform().getShearY(), worldMatrix.getTransform().getShearX(), worldMatrix.getTransform().getScaleY(), worldMatrix.getTransform().getTranslateX(), worldMatrix.getTransform().getTranslateY()));

		Region clipRegion = this.canvas.getClipRegion();
		// A clip is written only when one is set and it does not match the renderer; otherwise the
		// reproduction resets its clip.
		if (clipRegion != null && !clipRegion.matches(renderer))
		{
			sb.append(formatPath(GraphicsPath.fromObject((Object)clipRegion), "clipPath"));
			sb.append("g.setClip(clipPath);\n");
		}
		else
		{
			sb.append("g.resetClip();\n");
		}
		sb.append(formatPen(context));
		sb.append(formatPath(graphicsPath, "path"));
		sb.append("g.drawPath(pen, path);\n");
		sb.append("}\n");
		try
		{
			// The FileWriter opens in append mode, so dumps pile up across calls. An IOException
			// is printed to standard error and not rethrown.
			PrintWriter printWriter = new PrintWriter(new BufferedWriter(new FileWriter(PathPainter.dumpFile, true)));

			try
			{
				printWriter.println("\n//================================================================\n");
				printWriter.print(sb.toString());
			}
			finally
			{
				printWriter.close();
			}
		}
		catch (IOException ex)
		{
			ex.printStackTrace(System.err);
		}
	}

	private static String formatFloats(float[] array)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("new float[] { ");
		for (float n : array)
		{
			// Each element is followed by a comma, which Java array initializers allow, so {1, 2}
			// gives new float[] { 1.000000f, 2.000000f,  } .
			sb.append(String.format(Locale.ENGLISH, "%ff, ", n));
		}

		sb.append(" } ");
		return sb.toString();
	}

	private static String formatPen(Pen context)
	{
		StringBuilder sb = new StringBuilder();
		com.aspose.nodejs.barcode.internal.drawing2.Color2 color = context.getColor();
		// The & 0xFF keeps the low 8 bits of each channel, so a channel read as -1 prints as 255.
		sb.append(String.format(Locale.ENGLISH, "Pen pen = new Pen(Color.fromArgb(%d, %d, %d, %d), %ff);\n", color.getAlpha() & 0xFF, color.getRed() & 0xFF, color.getGreen() & 0xFF, color.getBlue() & 0xFF, context.getWidth()));
		sb.append(String.format("pen.setDashCap(DashCap.%s);\n", com.aspose.nodejs.barcode.internal.math.EnumBase.getName(LineCapStyle2.class, context.getDashCap())));
		sb.append(String.format(Locale.ENGLISH, "pen.setDashOffset(%ff);\n", context.getDashOffset()));
		if (context.getDashStyle() == 5)
		{
			sb.append(String.format("pen.setDashPattern(%s);\n", formatFloats(context.getDashPattern())));
		}

		sb.append(String.format("pen.setDashStyle(DashStyle.%s);\n", com.aspose.nodejs.barcode.internal.math.EnumBase.getName(DashStyle.class, context.getDashStyle())));
		sb.append(String.format(Locale.ENGLISH, "pen.setMiterLimit(%ff);\n", context.getMiterLimit()));
		sb.append(String.format("pen.setStartCap(LineCap.%s);\n", com.aspose.nodejs.barcode.internal.math.EnumBase.getName(LineCapStyle.class, context.getStartCap())));
		sb.append(String.format("pen.setEndCap(LineCap.%s);\n", com.aspose.nodejs.barcode.internal.math.EnumBase.getName(LineCapStyle.class, context.getEndCap())));
		sb.append(String.format("pen.setLineJoin(LineJoin.%s);\n", com.aspose.nodejs.barcode.internal.math.EnumBase.getName(LineJoin.class, context.getLineJoin())));
		Matrix matrix = context.getTransform();
		sb.append(String.format(Locale.ENGLISH, "pen.setTransform(new Matrix(%ff, %ff, %ff, %ff, %ff, %ff));\n", matrix.getTransform().getScaleX(), matrix.getTransform().getShearY(), matrix.getTransform().getShearX(), matrix.getTransform().getScaleY(), matrix.getTransform().getTranslateX(), matrix.getTransform().getTranslateY()));

		float[] compoundArray = context.getCompoundArray();
		if (compoundArray != null && compoundArray.length > 0)
		{

			sb.append(String.format("pen.setCompoundArray(%s);\n", formatFloats(compoundArray)));
		}

		return sb.toString();
	}

	private static String formatPath(GraphicsPath graphicsPath, String s)
	{
		PathData pathData = graphicsPath.getPathData();
		PointF[] points = pathData.getPoints();
		byte[] types = pathData.getPointTypes();
		StringBuilder sb = new StringBuilder();
		sb.append(String.format("GraphicsPath %s = new GraphicsPath(new PointF[] { \n", s));
		for (PointF pointF : points)
		{
			sb.append(String.format(Locale.ENGLISH, "new PointF(%ff, %ff), ", pointF.getX(), pointF.getY()));
		}

		sb.append("\n}, new byte[] {");
		for (byte n : types)
		{
			// Each type is written as (byte)(n & 0xFF) from the signed byte n, so -1 prints as
			// (byte)(-1 & 0xFF), which evaluates back to -1.
			sb.append(String.format("(byte)(%d & 0xFF), ", n));
		}

		sb.append("}\n");
		sb.append(");\n");
		return sb.toString();
	}
}
