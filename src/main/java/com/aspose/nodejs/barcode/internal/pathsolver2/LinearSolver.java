/*
 * Cap solver whose base outline is the cap's fill path. It trims the capped line at the first
 * segment that reaches the trim radius and rotates the fill path by the angle intersectCircle
 * reports for that segment.
 */
package com.aspose.nodejs.barcode.internal.pathsolver2;

import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.drawing3.ShapeOutline;
import com.aspose.nodejs.barcode.internal.stroke3.StrokeSettings;
import com.aspose.nodejs.barcode.internal.path.PathItem;
import com.aspose.nodejs.barcode.internal.path.PathItemList;
import com.aspose.nodejs.barcode.internal.solver.GeometryUtils;

public class LinearSolver extends AbstractBarcodeSolver<SolverContext> {
  public LinearSolver(StrokeSettings context, ShapeOutline settings) {
    super(context, settings);
  }
  
  @Override
  protected GraphicsPath createBasePath() {
    return this.settings.getFillPath();
  }
  
  @Override
  protected SolverContext createContextInstance() {
    return new SolverContext();
  }
  
  @Override
  protected void lineTo(SolverContext ctx) {
    float x = ctx.coords[0];
    float y = ctx.coords[1];
    float prevX = ctx.endX;
    float prevY = ctx.endY;
    // Length is measured from the current point set by the last move, not from the previous end
    // point. Segments shorter than scale factor times pen width only change the end point. Example
    // with scale 1, pen width 2 and pathLength 6: length 1 is skipped, 4 adds nothing, 6 replaces
    // the output with this line, and 8 appends it.
    double singleSegmentLength = GeometryUtils.distance(ctx.currentX, ctx.currentY, x, y);
    if (!(singleSegmentLength < (this.settings.getScaleFactor() * this.pen.getWidth())))
      if (singleSegmentLength == ctx.pathLength) {
        ctx.output.clear();
        ctx.output.addLast(PathItem.lineTo(x, y));
        ctx.done = true;
      } else if (singleSegmentLength > ctx.pathLength) {
        ctx.output.addLast(PathItem.lineTo(x, y));
        ctx.done = true;
        // When the previous end point differs from the current point, the segment from it to (x,
        // y) is intersected with the radius circle. A nonzero angle, treated as radians, rotates
        // the fill path getFillPath returns, and the outline is reported through ctx.settings.
        if (ctx.currentX != prevX || ctx.currentY != prevY) {
          float angleDegrees = intersectCircle(ctx, prevX, prevY, x, y);
          if (angleDegrees != 0.0F) {
            Matrix matrix = new Matrix();
            float degrees = (float)Math.toDegrees(angleDegrees);
            matrix.rotate(degrees);
            this.settings.getFillPath().transform(matrix);
            ctx.settings = this.settings;
          } 
        } 
      }  
    setEndpoint(ctx, x, y);
  }
  
  @Override
  public PathSolver.Result solve(PathItemList path) {
    return super.solve(path);
  }
}
