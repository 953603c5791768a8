/*
 * Builds the capped-path layout in two passes: the start cap's solver runs on the path, then the
 * end cap's solver runs on that result reversed, so both ends are trimmed. Type codes 17 to 20
 * choose JoinStroker. Code 255 with an obtainable custom cap chooses PathStroker when the cap has
 * a stroke path, and LinearSolver otherwise. Any other code passes the path through unchanged,
 * with no outline or points.
 */
package com.aspose.nodejs.barcode.internal.pathsolver2;

import com.aspose.nodejs.barcode.internal.drawing3.ShapeOutline;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.stroke3.StrokeSettings;
import com.aspose.nodejs.barcode.internal.path.PathItemList;
import com.aspose.nodejs.barcode.internal.path.PathResult;

public class PathSolverBuilder {
  public PathResult createLayout(StrokeSettings context, PathItemList path) {
    PathResult layout = new PathResult();
    PathSolver.Result startResult = solveStart(context, path);
    layout.setStartMarker(startResult.settings);
    // The end pass takes the start pass's trimmed segments, so this order must hold.
    PathSolver.Result endResult = solveEnd(context, startResult.segments);
    layout.setEndMarker(endResult.settings);
    layout.setPath(endResult.segments);
    layout.setStartPoint(startResult.startPoint);
    layout.setEndPoint(startResult.endPoint);
    layout.setFirstControl(endResult.startPoint);
    layout.setSecondControl(endResult.endPoint);
    return layout;
  }
  
  private PathSolver.Result solveStart(StrokeSettings context, PathItemList path) {
    ShapeOutline settings = null;
    // A failed custom cap lookup leaves settings null, so createSolver returns no solver for code
    // 255.
    if (context.getStyle().getStartCap() == 255)
      try {
        settings = context.getStyle().getCustomStartCap();
      } catch (ArgumentException ignored) {
        // no custom cap available
      } 
    return solveWith(context, context.getStyle().getStartCap(), settings, path);
  }
  
  private PathSolver.Result solveEnd(StrokeSettings context, PathItemList path) {
    PathItemList reversed = path.reversed();
    ShapeOutline settings = null;
    if (context.getStyle().getEndCap() == 255)
      try {
        settings = context.getStyle().getCustomEndCap();
      } catch (ArgumentException ignored) {
        // no custom cap available
      } 
    PathSolver.Result result = solveWith(context, context.getStyle().getEndCap(), settings, reversed);
    // The end was solved as the start of the reversed path, so the segments are reversed back and
    // the direction is negated, for example (0.6, -0.8) becomes (-0.6, 0.8).
    result.segments = result.segments.reversed();
    if (result.endPoint != null) {
      result.endPoint.setX(-result.endPoint.getX());
      result.endPoint.setY(-result.endPoint.getY());
    } 
    return result;
  }
  
  private PathSolver.Result solveWith(StrokeSettings context, int type, ShapeOutline settings, PathItemList segments) {
    PathSolver solver = createSolver(context, type, settings);
    // Without a solver, the result holds only the input segments; settings, startPoint and
    // endPoint stay null.
    if (solver == null) {
      PathSolver.Result result = new PathSolver.Result();
      result.segments = segments;
      return result;
    } 
    return solver.solve(segments);
  }
  
  private PathSolver createSolver(StrokeSettings context, int type, ShapeOutline settings) {
    if (type == 20 || type == 19 || type == 18 || type == 17)
      return new JoinStroker(context, type); 
    if (type == 255 && settings != null) {
      if (settings.hasStrokePath())
        return new PathStroker(context, settings); 
      return new LinearSolver(context, settings);
    } 
    return null;
  }
}
