/*
 * Walks a path item list through cap-specific handlers. solve creates a subclass context and
 * passes each item's coordinates to moveTo, lineTo, quadTo or cubicTo by type code. Once the
 * context is marked done, every later item is copied to the output unchanged, and finish then runs
 * once before the context is turned into the result. The class also offers helpers that find the
 * point on a line or curve lying a given distance from an origin.
 */
package com.aspose.nodejs.barcode.internal.pathsolver2;

import com.aspose.nodejs.barcode.internal.drawing2.Pen;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.stroke3.StrokeSettings;
import com.aspose.nodejs.barcode.internal.margin.VectorCalculator;
import com.aspose.nodejs.barcode.internal.path.PathItem;
import com.aspose.nodejs.barcode.internal.path.PathItemList;
import com.aspose.nodejs.barcode.internal.solver.GeometryUtils;

import java.util.Iterator;

abstract class AbstractPathSolver<TCtx extends SolverState> implements PathSolver {
  protected static final float TOLERANCE = 0.01f;
  protected static final float EPSILON = 0.01f;
  protected static final float SMALL_TOLERANCE = 1.0E-4f;
  protected static final float STEP_SIZE = 0.01f;
  /**
   * Stroke settings shared with subclasses; pen is their style, read once in the constructor.
   */
  protected final StrokeSettings context;
  protected final Pen pen;
  protected final VectorCalculator mapper;
  
  protected AbstractPathSolver(StrokeSettings context) {
    this.context = context;
    this.pen = context.getStyle();
    this.mapper = new VectorCalculator();
  }
  
  @Override
  public PathSolver.Result solve(PathItemList path) {
    SolverState ctx = createContext();
    Iterator<PathItem> iterator = path.iterator();
    while (iterator.hasNext()) {
      PathItem item = iterator.next();
      // Items seen before done are not copied here; each handler decides what enters the output.
      if (ctx.done) {
        ctx.output.addLast(item);
        continue;
      } 
      ctx.coords = item.getCoords();
      // Type codes other than the five handled are skipped. Code 10 ends processing, and that item
      // is not copied.
      switch (item.getType()) {
        case 2:
          moveTo((TCtx)ctx);
          continue;
        case 4:
          lineTo((TCtx)ctx);
          continue;
        case 6:
          quadTo((TCtx)ctx);
          continue;
        case 8:
          cubicTo((TCtx)ctx);
          continue;
        case 10:
          ctx.done = true;
          continue;
      } 
    } 
    // finish runs even for an empty path, before the result is built.
    finish((TCtx)ctx);
    return buildResult((TCtx)ctx);
  }
  
  protected abstract TCtx createContext();
  
  /**
   * startPoint is the final current point, and endPoint is the anchor, which is null unless finish
   * set it.
   */
  private PathSolver.Result buildResult(TCtx ctx) {
    PathSolver.Result result = new PathSolver.Result();
    result.segments = ctx.output;
    result.settings = ctx.settings;
    result.startPoint = new PointF(ctx.currentX, ctx.currentY);
    result.endPoint = ctx.anchor;
    return result;
  }
  
  /**
   * A move sets both the current point and the end point, and subclasses measure later segments
   * from here.
   */
  protected void moveTo(TCtx ctx) {
    ctx.currentX = ctx.coords[0];
    ctx.currentY = ctx.coords[1];
    setEndpoint(ctx, ctx.coords[0], ctx.coords[1]);
  }
  
  protected abstract void lineTo(TCtx ctx);
  
  protected abstract void quadTo(TCtx ctx);
  
  protected abstract void cubicTo(TCtx ctx);
  
  protected void finish(TCtx ctx) {}
  
  protected void setEndpoint(TCtx ctx, float x, float y) {
    ctx.endX = x;
    ctx.endY = y;
  }
  
  /**
   * A single intersection from findIntersections is returned as it is. Otherwise the first two are
   * compared by distance to (x2, y2) and the nearer one wins, the second on a tie. At least one
   * intersection is required.
   */
  protected PointF closestIntersection(float value, float x0, float y0, float x1, float y1, float x2, float y2) {
    PointF[] intersections = GeometryUtils.findIntersections(value, x0, y0, x1, y1, x2, y2);
    if (intersections.length == 1)
      return intersections[0]; 
    double d1 = GeometryUtils.distance(intersections[0].getX(), intersections[0].getY(), x2, y2);
    double d2 = GeometryUtils.distance(intersections[1].getX(), intersections[1].getY(), x2, y2);
    return (d1 < d2) ? intersections[0] : intersections[1];
  }
  
  /**
   * Bisects t in [0, 1] for the quadratic point at targetDistance from the origin, assuming
   * distance grows with t. It stops when the bracket narrows below 0.01 or the distance is within
   * 0.01, so it takes at most seven samples.
   */
  protected float bisectParameter(float targetDistance, float originX, float originY, float x1, float y1, float x2, float y2, float x3, float y3) {
    float low = 0.0F;
    float high = 1.0F;
    while (true) {
      float mid = (low + high) / 2.0F;
      if (Math.abs(low - high) < 0.01F)
        return mid; 
      PointF sample = GeometryUtils.quadraticPoint(mid, x1, y1, x2, y2, x3, y3);
      double distance = GeometryUtils.distance(originX, originY, sample.getX(), sample.getY());
      if (Math.abs(distance - targetDistance) < 0.009999999776482582D)
        return mid; 
      if (distance < targetDistance) {
        low = mid;
        continue;
      } 
      high = mid;
    } 
  }
  
  protected float searchParameter(float targetDistance, float originX, float originY, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
    float step = 0.1F;
    float low = 0.0F;
    float high = 1.0F;
    // Coarse scan for the first step that reaches the target distance
    while (true) {
      // The scan stops before low passes 0.95. If no sample reaches the target, low ends at about
      // 1 and the bisection returns about 1.
      if (low < 1.0F - step / 2.0F) {
        high = Math.min(low + step, 1.0F);
        PointF sample = GeometryUtils.cubicPoint(high, x1, y1, x2, y2, x3, y3, x4, y4);
        double distance = GeometryUtils.distance(originX, originY, sample.getX(), sample.getY());
        if (distance < targetDistance) {
          low += step;
          continue;
        } 
      } 
      break;
    } 
    // Bisects inside the bracket the scan found, with the same stop rules as bisectParameter.
    while (true) {
      float mid = (low + high) / 2.0F;
      if (Math.abs(low - high) < 0.01F)
        return mid; 
      PointF sample = GeometryUtils.cubicPoint(mid, x1, y1, x2, y2, x3, y3, x4, y4);
      double distance = GeometryUtils.distance(originX, originY, sample.getX(), sample.getY());
      if (Math.abs(distance - targetDistance) < 0.009999999776482582D)
        return mid; 
      if (distance < targetDistance) {
        low = mid;
        continue;
      } 
      high = mid;
    } 
  }
}
