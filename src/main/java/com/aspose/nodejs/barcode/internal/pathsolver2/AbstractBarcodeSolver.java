/*
 * Trims a path where a cap outline begins and then places that cap. createContext flattens the
 * cap's base path, records its subpath edges, and measures how far below the origin the outline
 * crosses the vertical axis. That depth, scaled by pen width and scale factor, becomes the trim
 * radius pathLength. While items are walked, setEndpoint stops processing once a point leaves that
 * radius. finish then sets the cap direction and prepends a move to the attachment point, while
 * subclasses supply the base path, the context and the handling of straight lines.
 */
package com.aspose.nodejs.barcode.internal.pathsolver2;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.ShapeOutline;
import com.aspose.nodejs.barcode.internal.mapping.ShapeBuilder;
import com.aspose.nodejs.barcode.internal.stroke3.PathDrawer;
import com.aspose.nodejs.barcode.internal.stroke3.StrokeSettings;
import com.aspose.nodejs.barcode.internal.margin.MarginRect;
import com.aspose.nodejs.barcode.internal.path.PathItem;
import com.aspose.nodejs.barcode.internal.solver.Edge;
import com.aspose.nodejs.barcode.internal.solver.GeometryUtils;
import com.aspose.nodejs.barcode.internal.solver.LineSegment;

import java.util.Iterator;
import java.util.List;

abstract class AbstractBarcodeSolver<TCtx extends SolverContext> extends AbstractPathSolver<TCtx> {
  /**
   * Cap outline that supplies the scale factor, the base inset and the base path read by the
   * methods below.
   */
  protected final ShapeOutline settings;
  
  protected AbstractBarcodeSolver(StrokeSettings context, ShapeOutline settings) {
    super(context);
    this.settings = settings;
  }
  
  /**
   * Original stroke width times the cap scale factor. createContext doubles penWidth when this
   * reaches the style's minimum width.
   */
  protected float getUnitSize() {
    return this.context.getOriginalWidth() * this.settings.getScaleFactor();
  }
  
  protected abstract GraphicsPath createBasePath();
  
  protected abstract TCtx createContextInstance();
  
  @Override
  protected TCtx createContext() {
    SolverContext solverState = createContextInstance();
    // The outline is flattened and recorded before the distance search, because
    // findNearestDistance reads the edge lists and closed flags that recordOutlines stores.
    solverState.transformedPath = (GraphicsPath)createBasePath().deepClone();
    solverState.transformedPath.flatten();
    recordOutlines(solverState);
    float distance = findNearestDistance(solverState);
    solverState.startOffset = -distance;
    float scale = getSafeScale();
    // Example: depth 2, pen width 3 and scale 0.5 give pathLength 2 * 3 * 0.5 = 3. A zero depth
    // gives 0, which turns off the radius check in setEndpoint.
    solverState.pathLength = distance * this.pen.getWidth() * scale;
    // penWidth is the safe scale, doubled when the unit size reaches the minimum width, so a scale
    // of 0.5 becomes 1.0.
    if (getUnitSize() >= this.context.getMinWidth())
      scale *= 2.0F; 
    solverState.penWidth = scale;
    return (TCtx)solverState;
  }
  
  /**
   * Non-positive scale factors fall back to 1, so a scale of 0 or -2 yields 1.
   */
  protected float getSafeScale() {
    float scale = this.settings.getScaleFactor();
    return (scale > 0.0F) ? scale : 1.0F;
  }
  
  /**
   * Length of the offset that finish applies toward the attachment point: base inset times pen
   * width times safe scale, for example 0.5 * 4 * 1 = 2.
   */
  private float getMaxDistance() {
    float scale = getSafeScale();
    return this.settings.getBaseInset() * this.pen.getWidth() * scale;
  }
  
  @Override
  protected void setEndpoint(TCtx ctx, float x, float y) {
    ctx.endX = x;
    ctx.endY = y;
    if (!ctx.done && ctx.pathLength != 0.0F && GeometryUtils.distance(ctx.currentX, ctx.currentY, x, y) > ctx.pathLength)
      ctx.done = true; 
  }
  
  /**
   * Hook that lets a subclass skip the inset projection in finish; here every context qualifies.
   */
  protected boolean isStrokeable(TCtx ctx) {
    return true;
  }
  
  // Puts a move to the cap's attachment point in front of the remaining path
  @Override
  protected void finish(TCtx ctx) {
    // The direction is taken toward the end of the first output item before any item is removed or
    // the move is prepended. With empty output, anchor stays unset.
    computeStartDirection(ctx);
    PointF newPoint = new PointF(ctx.currentX, ctx.currentY);
    float maxDistance = getMaxDistance();
    // With no circle hit recorded, the point moves toward the first output item's end and that
    // item may be dropped. With a hit, it moves toward nearestPoint and the output is kept. A zero
    // inset or empty output leaves the current point as it is.
    if (maxDistance != 0.0F && isStrokeable(ctx))
      if (ctx.nearestPoint == null) {
        Iterator<PathItem> iterator = ctx.output.iterator();
        if (iterator.hasNext()) {
          PathItem item = iterator.next();
          PointF endPoint = item.getEndPoint();
          newPoint = projectOnSegment(maxDistance, newPoint, endPoint, iterator);
        } 
      } else {
        newPoint = projectOnSegment(maxDistance, newPoint, ctx.nearestPoint, null);
      }  
    ctx.output.addFirst(PathItem.moveTo(newPoint.getX(), newPoint.getY()));
  }
  
  private void computeStartDirection(TCtx ctx) {
    Iterator<PathItem> iterator = ctx.output.iterator();
    if (iterator.hasNext()) {
      PathItem firstItem = iterator.next();
      PointF targetPoint = firstItem.getEndPoint();
      // Stores in anchor the direction VectorCalculator.getDirection gives from the current point
      // to that end point.
      float[] angle = this.mapper.getDirection(ctx.currentX, ctx.currentY, targetPoint.getX(), targetPoint.getY());
      ctx.anchor = new PointF(angle[0], angle[1]);
    } 
  }
  
  /**
   * Returns the point pointAtOffset gives for maxDistance along current to target. When a positive
   * offset is at least the segment length, the item the iterator last returned is removed, so a
   * first segment lying fully inside the inset disappears. A null iterator removes nothing.
   */
  private PointF projectOnSegment(float maxDistance, PointF current, PointF targetPoint, Iterator<PathItem> iterator) {
    LineSegment segment = new LineSegment(current, targetPoint);
    PointF newPoint = GeometryUtils.pointAtOffset(segment, current, targetPoint, maxDistance);
    if (maxDistance > 0.0F && maxDistance >= GeometryUtils.distance(current, targetPoint) && 
      iterator != null)
      iterator.remove(); 
    return newPoint;
  }
  
  @Override
  protected abstract void lineTo(TCtx ctx);
  
  /**
   * Curve items add no output and move neither the current nor the end point; both handlers are
   * final, so no subclass can handle curves.
   */
  @Override
  protected final void quadTo(TCtx ctx) {}
  
  @Override
  protected final void cubicTo(TCtx ctx) {}
  
  /**
   * Draws the flattened outline into a PathRecorder and stores its parallel per-subpath lists:
   * index i of flatPaths, edges and closedFlagList describes the same subpath.
   */
  private void recordOutlines(SolverContext ctx) {
    PathRecorder recorder = new PathRecorder();
    PathDrawer.drawShape(GraphicsPath.toShape(ctx.transformedPath), recorder);
    ctx.flatPaths = recorder.getPaths();
    ctx.edges = recorder.getEdgeLists();
    ctx.closedFlagList = recorder.getClosedFlags();
  }
  
  /**
   * Intersects each edge with the segment built from (0,0) to (0,1). It keeps hits within 0.01 of
   * their edge whose y is below the running minimum, which starts at 0, so only negative y counts.
   * It returns that depth's magnitude, or 0 when there is no such hit, and flipped takes the
   * closed flag of the subpath owning the deepest hit.
   */
  private float findNearestDistance(SolverContext ctx) {
    LineSegment ray = new LineSegment(new PointF(0.0F, 0.0F), new PointF(0.0F, 1.0F));
    float minDistance = 0.0F;
    int idx;
    for (idx = 0; idx < ctx.edges.size(); idx++) {
      List<Edge> edgeList = ctx.edges.get(idx);
      for (Edge edge : edgeList) {
        LineSegment segment = new LineSegment(edge.getStart(), edge.getEnd());
        PointF hit = ray.intersect(segment);
        if (hit != null && GeometryUtils.isValid(hit) && 
          hit.getY() < minDistance && edge.contains(hit, 0.01F)) {
          minDistance = hit.getY();
          ctx.flipped = ctx.closedFlagList.get(idx).booleanValue();
        } 
      } 
      // The gap between consecutive subpaths is tested too, from the previous subpath's last edge
      // end to this subpath's first edge start. A deepest hit on that gap clears flipped.
      if (idx > 0) {
        List<Edge> previousEdges = ctx.edges.get(idx - 1);
        if (!previousEdges.isEmpty() && !edgeList.isEmpty()) {
          Edge lastEdge = previousEdges.get(previousEdges.size() - 1);
          Edge nextEdge = edgeList.get(0);
          Edge gapEdge = new Edge(lastEdge.getEnd(), nextEdge.getStart());
          LineSegment segment = new LineSegment(gapEdge.getStart(), gapEdge.getEnd());
          PointF hit = ray.intersect(segment);
          if (hit != null && GeometryUtils.isValid(hit) && 
            hit.getY() < minDistance && gapEdge.contains(hit, 0.01F)) {
            minDistance = hit.getY();
            ctx.flipped = false;
          } 
        } 
      } 
    } 
    // Example: hits at y = -1.5 and y = -3 give 3.
    return Math.abs(minDistance);
  }
  
  /**
   * Maps a local point into path space. The margin normal for the direction from the current point
   * toward (fromX, fromY) is negated and scaled by penWidth, giving a pair (p, q). That pair
   * rotates and scales the point, and the current point is then added.
   */
  protected PointF placeOnPath(SolverContext ctx, float fromX, float fromY, PointF point) {
    float originX = ctx.currentX;
    float originY = ctx.currentY;
    float[] angle = this.mapper.getDirection(originX, originY, fromX, fromY);
    MarginRect margin = ShapeBuilder.buildStandard(this.context).normalAt(angle[0], angle[1]);
    float offsetX = -margin.left;
    float offsetY = -margin.top;
    float scaledX = offsetX * ctx.penWidth;
    float scaledY = offsetY * ctx.penWidth;
    float pointX = point.getX();
    float pointY = point.getY();
    float finalX = rotatedX(originX, scaledX, scaledY, pointX, pointY);
    float finalY = rotatedY(originY, scaledX, scaledY, pointX, pointY);
    return new PointF(finalX, finalY);
  }
  
  /**
   * Multiplies (cx, cy) by (p, q) as complex numbers and adds base. With p = 1 and q = 0 the point
   * is only shifted; with p = 0 and q = 1 the point (1, 0) becomes offset (0, 1), a quarter turn.
   */
  private float rotatedX(float base, float p, float q, float cx, float cy) {
    return base + cx * p - cy * q;
  }
  
  private float rotatedY(float base, float p, float q, float cx, float cy) {
    return base + cx * q + cy * p;
  }
  
  // Intersects the segment with the circle of radius pathLength around the current point
  protected float intersectCircle(SolverContext ctx, float startX, float startY, float endX, float endY) {
    LineSegment segment = new LineSegment(new PointF(startX, startY), new PointF(endX, endY));
    Edge edge = new Edge(startX, startY, endX, endY);
    double centerX = ctx.currentX;
    double centerY = ctx.currentY;
    double radius = ctx.pathLength;
    // Vertical segment: substituting x = endX gives y^2 - 2*cy*y + cy^2 + (endX - cx)^2 - r^2 = 0.
    // Example: center (0,0), r = 5 and endX = 3 give c = -16 and roots y = 4 and -4.
    if (segment.isVertical()) {
      double a = 1.0D;
      double b = -2.0D * centerY;
      double xEnd = endX;
      double c = centerY * centerY + xEnd * xEnd - 2.0D * xEnd * centerX + centerX * centerX - radius * radius;
      double[] roots = GeometryUtils.solveQuadratic(a, b, c);
      if (roots == null)
        return 0.0F; 
      // Roots are tried in the order solveQuadratic returns them. The first root within 0.01 of
      // the edge becomes nearestPoint, and the result is the angle angleBetween gives from
      // center-to-end to center-to-hit. No real root, or no root on the edge, yields 0.
      double candidateY = roots[0];
      if (edge.contains(new PointF((float)xEnd, (float)candidateY), 0.01F)) {
        ctx.nearestPoint = new PointF((float)xEnd, (float)candidateY);
        return GeometryUtils.angleBetween((float)(xEnd - centerX), (float)(endY - centerY), (float)(xEnd - centerX), (float)(candidateY - centerY));
      } 
      if (roots.length < 2)
        return 0.0F; 
      candidateY = roots[1];
      if (edge.contains(new PointF((float)xEnd, (float)candidateY), 0.01F)) {
        ctx.nearestPoint = new PointF((float)xEnd, (float)candidateY);
        return GeometryUtils.angleBetween((float)(xEnd - centerX), (float)(endY - centerY), (float)(xEnd - centerX), (float)(candidateY - centerY));
      } 
    } else {
      // Otherwise the line is y = slope*x + intercept, taken from the segment's coefficients.
      // yIntercept is already shifted by -cy, so (x - cx)^2 + (slope*x + yIntercept)^2 = r^2
      // expands to the a, b and c below.
      double slope = -segment.a / segment.b;
      double yIntercept = -segment.c / segment.b - centerY;
      double a = 1.0D + slope * slope;
      double b = 2.0D * slope * yIntercept - 2.0D * centerX;
      double c = centerX * centerX + yIntercept * yIntercept - radius * radius;
      double[] roots = GeometryUtils.solveQuadratic(a, b, c);
      if (roots == null)
        return 0.0F; 
      double candidateX = roots[0];
      double candidateY = segment.yAt((float)candidateX);
      if (edge.contains(new PointF((float)candidateX, (float)candidateY), 0.01F)) {
        ctx.nearestPoint = new PointF((float)candidateX, (float)candidateY);
        return GeometryUtils.angleBetween((float)(endX - centerX), (float)(endY - centerY), (float)(candidateX - centerX), (float)(candidateY - centerY));
      } 
      if (roots.length < 2)
        return 0.0F; 
      candidateX = roots[1];
      candidateY = segment.yAt((float)candidateX);
      if (edge.contains(new PointF((float)candidateX, (float)candidateY), 0.01F)) {
        ctx.nearestPoint = new PointF((float)candidateX, (float)candidateY);
        return GeometryUtils.angleBetween((float)(endX - centerX), (float)(endY - centerY), (float)(candidateX - centerX), (float)(candidateY - centerY));
      } 
    } 
    return 0.0F;
  }
}
