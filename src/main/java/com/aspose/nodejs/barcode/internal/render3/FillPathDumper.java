/*
 * Writes one Java method per fill call, recreating that call's graphics state, brush and path, so
 * a fill can be replayed outside the renderer. dumpFillPath builds the method text from the
 * renderer's settings, clip, brush and path, then appends it to the dump file. The helpers
 * formatMatrix, formatTexture and formatPath each return a source fragment for that method. The
 * static counter numbers each emitted method and names any texture image saved alongside it, so
 * all dumps share one sequence.
 */
package com.aspose.nodejs.barcode.internal.render3;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.MeasureUnit;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Region;
import com.aspose.nodejs.barcode.internal.drawing2.SolidBrush;
import com.aspose.nodejs.barcode.internal.drawing2.TextureBrush;
import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.InterpolationMode;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.drawing3.PathData;
import com.aspose.nodejs.barcode.internal.drawing3.GradientBrush;
import com.aspose.nodejs.barcode.internal.drawing3.RenderQuality;
import com.aspose.nodejs.barcode.internal.drawing3.SmoothingMode;
import com.aspose.nodejs.barcode.internal.drawing3.WrapMode;
import com.aspose.nodejs.barcode.internal.exif.ImageFormat;
import com.aspose.nodejs.barcode.internal.graphics.ImageGraphics;

import java.awt.Rectangle;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Debug helper that appends each fill-path call as Java source to a local file.
 */
class FillPathDumper {
	private static int fillPathCount = 0;
	/**
	 * While false, the dump file is never deleted, so output from earlier runs stays and new calls
	 * are appended after it.
	 */
	private static boolean deleteOld = false;
	private static String debugDir = "d:/tmp/_debug-fill-path/";
	private static String debugFile = debugDir + "fillPath-debug.java";

	public static void dumpFillPath(GraphicsRenderer graphics, Brush2 brush, GraphicsPath path) {
		File dir = new File(debugDir);
		if (!dir.exists())
			dir.mkdirs();
		if (fillPathCount == 0 && deleteOld)
			new File(debugFile).delete();
		if (fillPathCount == 20)
			System.err.println("");
		StringBuilder sb = new StringBuilder();
		// The renderer must be an ImageGraphics, or the cast throws; the bounds size becomes a
		// comment line heading the method.
		Rectangle rr = ((ImageGraphics) graphics).getShape().getBounds();
		sb.append(String.format("//%d, %d\n", (int) rr.getWidth(), (int) rr.getHeight()));
		sb.append(String.format("void fillPath_%d(Graphics g) {\n", fillPathCount));
		// Only settings that differ from their defaults are emitted: zero for the three modes, one
		// for the page unit and identity for the transform.
		if (graphics.getPixelOffsetMode() != 0)
			sb.append(String.format("g.setPixelOffsetMode(PixelOffsetMode.%s);\n",
					EnumBase.getName(RenderQuality.class, graphics.getPixelOffsetMode())));

		if (graphics.getInterpolationMode() != 0)
			sb.append(String.format("g.setInterpolationMode(InterpolationMode.%s);\n",
					EnumBase.getName(InterpolationMode.class, graphics.getInterpolationMode())));

		if (graphics.getSmoothingMode() != 0)
			sb.append(String.format("g.setSmoothingMode(SmoothingMode.%s);\n",
					EnumBase.getName(SmoothingMode.class, graphics.getSmoothingMode())));

		if (graphics.getPageUnit() != 1)
			sb.append(String.format("g.setPageUnit(GraphicsUnit.%s);\n",
					EnumBase.getName(MeasureUnit.class, graphics.getPageUnit())));

		if (!graphics.getTransform().isIdentity())
			sb.append(String.format("g.setTransform(%s);\n", formatMatrix(graphics.getTransform())));

		Region clipRegion = graphics.getClipRegion();
		// A null or infinite clip means no clipping, so the replay resets the clip instead of
		// building a path.
		if (clipRegion != null && !clipRegion.isInfinite(graphics)) {
			sb.append(formatPath(GraphicsPath.fromObject((Object) clipRegion), "clipPath"));
			sb.append("g.setClip(clipPath);\n");
		} else
			sb.append("g.resetClip();\n");

		if (brush instanceof SolidBrush) {
			Color2 c = ((SolidBrush) brush).getColor();
			// Masking each channel keeps it in 0 to 255, and the English locale keeps the number
			// format fixed.
			sb.append(String.format(Locale.ENGLISH, "Brush brush = new SolidBrush(Color.fromArgb(%d, %d, %d, %d));\n",
					c.getAlpha() & 0xff, c.getRed() & 0xff, c.getGreen() & 0xff, c.getBlue() & 0xff));
		} else if (brush instanceof GradientBrush) {
			sb.append(formatPath(((GradientBrush) brush).getPath(), "pgbPath"));
			sb.append("PathGradientBrush brush = new PathGradientBrush(pgbPath);\n");
		} else if (brush instanceof TextureBrush) {
			sb.append(formatTexture((TextureBrush) brush));
		} else {
			// An unknown brush type yields a plain line naming its class instead of a brush
			// declaration.
			sb.append("Brush is type of " + brush.getClass() + "\n");
		}

		sb.append(formatPath(path, "path"));
		sb.append("g.fillPath(brush, path);\n");
		sb.append("}\n");
		try {
			// The writer opens in append mode and is closed after each call, so every dump reaches
			// the file before the next one starts.
			PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(debugFile, true)));
			out.println("\n//================================================================\n");
			out.print(sb.toString());
			out.close();
		} catch (IOException e) {
		}
		// The counter is only incremented after writing, so fillPath_N and texture-N.png share the
		// same N.
		++fillPathCount;
	}

	private static String formatMatrix(Matrix matrix) {
		// Elements go in the order scaleX, shearY, shearX, scaleY, translateX, translateY; a scale
		// of 2 with offset (5, 3) gives new Matrix(2.000000f, 0.000000f, 0.000000f, 2.000000f,
		// 5.000000f, 3.000000f).
		return String.format(Locale.ENGLISH, "new Matrix(%ff, %ff, %ff, %ff, %ff, %ff)",
				matrix.getTransform().getScaleX(),
				matrix.getTransform().getShearY(),

				matrix.getTransform().getShearX(),
				matrix.getTransform().getScaleY(),

				matrix.getTransform().getTranslateX(),
				matrix.getTransform().getTranslateY());
	}

	private static String formatTexture(TextureBrush brush) {
		StringBuilder sb = new StringBuilder();
		// The image is saved as a PNG in the dump directory, and the emitted code loads it back by
		// that path.
		String fileName = debugDir + "texture-" + fillPathCount + ".png";
		brush.getImage().saveAs(fileName, ImageFormat.getPng());
		sb.append(String.format("Image texture = Image.fromFile(\"%s\");\n",
				fileName));
		sb.append(String.format("TextureBrush brush = new TextureBrush(texture, WrapMode.%s);\n",
				EnumBase.getName(WrapMode.class, brush.getWrapMode())));
		sb.append(String.format("brush.setTransform(%s);\n", formatMatrix(brush.getTransform3())));
		return sb.toString();
	}

	/**
	 * Emits the path's points and point types as two parallel arrays, in the same order as the
	 * path data.
	 */
	private static String formatPath(GraphicsPath path, String varName) {
		PathData pathData = path.getPathData();
		PointF[] points = pathData.getPoints();
		byte[] types = pathData.getPointTypes();
		StringBuilder sb = new StringBuilder();
		sb.append(String.format("GraphicsPath %s = new GraphicsPath(new PointF[] { \n", varName));
		for (PointF p : points)
			sb.append(String.format(Locale.ENGLISH, "new PointF(%ff, %ff), ", p.getX(), p.getY()));
		sb.append("\n}, new byte[] {");
		for (byte t : types)
			sb.append(String.format("(byte)(%d & 0xFF), ", t));
		sb.append("}\n");
		sb.append(");\n");
		return sb.toString();
	}
}
