/*
 * Gathers the pixels of one possible pattern region and decides whether it passes as a candidate.
 * accumulate is called once per pixel and keeps running direction sums and averages. analyze must
 * run next: it sets statistics, orientation, fitted edges and corners, the bounding region and the
 * density in state, each step reading the step before. isCandidate then uses those results through
 * a chain of rejection tests and, only if the geometry tests pass, counts matches against an
 * Otsu-binarized crop.
 */
package com.aspose.nodejs.barcode.internal.binarization;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.Segment;

import java.util.Arrays;

public class PatternCandidate
{
	public ObjectList<Point2> points = new ObjectList<Point2>();
	public Rect bounds = new Rect();
	
	/**
	 * Indexed by Direction.getIndex, and summed from the four direction maps at each accumulated
	 * pixel.
	 */
	public float[] directionSums = new float[4];
	/**
	 * Sum of the field's secondary map over the points.
	 */
	public float horizontalSum = 0;
	/**
	 * Sum of the field's primary map over the points; it also yields averageStrength.
	 */
	public float diagonalSum = 0;
	public float[] directionAverages = new float[4];
	public float averageStrength = 0;
	public int bestDirection = 0;
	/**
	 * Multiplies into the point count in isCandidate: 50 points at scale 2 count as an area of
	 * 200.
	 */
	public int scale = 1;
	public int moduleSize = 1;
	
	public ScanState2 state = new ScanState2();
	
	public boolean hasCorners = false;
	public boolean hasEdges = false;
	
	
	/**
	 * Lowest scaled point area that isCandidate accepts.
	 */
	private final int minArea;

    public PatternCandidate(int minArea)
    {
        this.minArea = minArea;
    }

	/**
	 * Always reports false; degeneration is not checked.
	 */
	public boolean isDegenerate() {
    	return false;
	}

    /**
     * The averages and bestDirection are recomputed from all sums on every call, so they always
     * reflect every point added so far.
     */
    public void accumulate(MagnitudeDirectionField directions, int x, int y)
    {
    	final Point2 point = new Point2(x, y);
	    points.add(point);
	    
	    directionSums[Direction.Horizontal.getIndex()] += directions.getHorizontal().getValue(x, y);
	    directionSums[Direction.Angle45.getIndex()] += directions.getAngle45().getValue(x, y);
	    directionSums[Direction.Vertical.getIndex()] += directions.getVertical().getValue(x, y);
	    directionSums[Direction.Angle135.getIndex()] += directions.getAngle135().getValue(x, y);

	    horizontalSum += directions.getSecondary().getValue(x, y);
	    diagonalSum += directions.getPrimary().getValue(x, y);
	    
	    averageStrength = diagonalSum / points.size();

	    for (int i = 0; i < directionSums.length; i++)
		    directionAverages[i] = directionSums[i] / points.size();
	    
	    // Starting from 0 with a strict comparison means all-zero averages leave bestDirection at
	    // 0, and the first of equal maxima wins.
	    float maxMag = 0.0F;
	    int maxIndex = 0;
	    for (int i = 0; i < directionAverages.length; i++) {
	    	float mag = directionAverages[i];
	    	if (maxMag < mag) {
	    		maxIndex = i;
	    		maxMag = mag;
	    	}
	    }
	    bestDirection = maxIndex;
    }
    
    /**
     * Needs computeStats first, since it reads state.maxIndex and state.normalized. The second
     * direction is the largest normalized sum other than the primary and the index
     * Binarizer.oppositeIndex gives for it; delta is how far that sum differs from its own
     * opposite's sum.
     */
    private void computeOrientation()
    {
    	final int primaryIndex = state.maxIndex;
    	float[] sums = Arrays.copyOf(state.normalized, state.normalized.length);
    	
    	int primaryOppositeIndex = Binarizer.oppositeIndex(primaryIndex);
    	
    	int secondIndex = 0;
    	float max = 0;
    	for (int i = 0; i < sums.length; i++)
		{
			if (i == primaryIndex)
				continue;
			if (i == primaryOppositeIndex)
				continue;
    		if (max < sums[i])
    		{
    			secondIndex = i;
    			max = sums[i];
    		}
		}
    	
    	int secondOppositeIndex = Binarizer.oppositeIndex(secondIndex);
    	float delta = Math.abs(max - sums[secondOppositeIndex]);
    	
    	float correction = sums[primaryIndex];
	    // Example: a primary sum of 4 and delta 2 gives 4 <= 6, so correction becomes 6 and
	    // strength 8; a primary sum of 10 with delta 2 gives strength 12.
	    if (correction <= 3 * delta)
    		correction += delta;
    	
    	float rotation = 1;
    	float orientation = 0;
	    // Each primary direction sets a base angle of 0, π/4, π/2 or -π/4; rotation turns to -1
	    // when the second direction is the listed one, which flips the sign of the tilt below.
	    switch (primaryIndex)
    	{
    		case 0:
    			if (Direction.Angle135.getIndex() == secondIndex)
				    rotation = -1;
    			orientation = 0;
    			break;
    		case 1:
    			if (Direction.Horizontal.getIndex() == secondIndex)
				    rotation = -1;
    			orientation = (float) Math.PI / 4.0F;
    			break;
    		case 2:
    			if (Direction.Angle45.getIndex() == secondIndex)
				    rotation = -1;
    			orientation = (float)Math.PI / 2.0F;
    			break;
    		case 3:
    			if (Direction.Vertical.getIndex() == secondIndex)
				    rotation = -1;
    			orientation = -(float)Math.PI / 4.0F;
    			break;
    	}
	    // Tilts by at most about π/8 in proportion to delta: delta 2 against a primary sum of 8
	    // adds π/32 in the sign of rotation.
	    orientation += rotation * ((float)Math.PI / 8.0F) * (delta / sums[primaryIndex]);

    	state.strength = correction + delta;
    	state.orientation = orientation;
    }
    
    /**
     * Worked example: sums {5,2,8,1} give min 1, max 8, otherSum 8, normalized {4,1,7,0} and
     * maxIndex 2.
     */
    private void computeStats()
    {
    	float minStat = 0.0F;  float maxStat = 0.0F; int maxIndex = 0; float summa = 0.0F;
    	float[] sums = Arrays.copyOf(directionSums, directionSums.length);
		minStat = maxStat = summa = sums[0];
		for (int i = 1; i < sums.length; i++)
		{
			summa += sums[i];

			if (sums[i] < minStat) minStat = sums[i];
			if (maxStat < sums[i]) maxStat  = sums[i];
				
		}
		
		// Taken from the raw sums, before the minimum is subtracted.
		final float otherSum = summa - maxStat;
		for (int i = 0; i < sums.length; i++)
			sums[i] -= minStat;
		
		maxStat = sums[0];
		for (int i = 1; i < sums.length; i++)
			if (maxStat < sums[i]) maxStat  = sums[i];
		
		// The first index holding the maximum wins, so ties resolve to the lower index.
		for (int i = 0; i < sums.length; i++)
		{
			if (maxStat == sums[i])
			{
				maxIndex = i;
				break;
			}				
		}
		
		state.minValue = minStat;
		state.maxValue = maxStat;
		state.otherSum = otherSum;
		// The array is a copy, so directionSums itself keeps its raw values.
		state.normalized = sums;
		state.maxIndex = maxIndex;
    }
    
    /**
     * Needs state.orientation from computeOrientation. For steep orientations, over π/4 in
     * magnitude, the top and bottom lines use lineThroughPoint and the left and right lines use
     * lineThroughPointSafe; otherwise the two methods swap roles.
     */
    private void computeEdges(int width, int height)
    {
    	state.corners = new ExtremePoints(points);

    	final Segment leftBorder = new Segment(new Point2(0, 0), new Point2(0, height - 1));
    	final Segment topBorder = new Segment(new Point2(0, 0), new Point2(width - 1, 0));
    	
    	if (Math.PI / 4 < Math.abs(state.orientation))
    	{
    		state.edge1 = GeometryUtils.lineThroughPoint(state.orientation, state.corners.top);
        	state.edge2 = GeometryUtils.lineThroughPoint(state.orientation, state.corners.bottom);
        	state.edge3 = GeometryUtils.lineThroughPointSafe(state.orientation, state.corners.left);
        	state.edge4 = GeometryUtils.lineThroughPointSafe(state.orientation, state.corners.right);
    	}
    	else
    	{
        	state.edge1 = GeometryUtils.lineThroughPointSafe(state.orientation, state.corners.top);
        	state.edge2 = GeometryUtils.lineThroughPointSafe(state.orientation, state.corners.bottom);
        	state.edge3 = GeometryUtils.lineThroughPoint(state.orientation, state.corners.left);
        	state.edge4 = GeometryUtils.lineThroughPoint(state.orientation, state.corners.right);
    	}

    	// Each corner falls back to a fresh Point2 when intersectLinesOrDefault gives its default.
    	state.cornerA = GeometryUtils.intersectLinesOrDefault(state.edge1, state.edge3, new Point2());
    	state.cornerB = GeometryUtils.intersectLinesOrDefault(state.edge1, state.edge4, new Point2());
    	state.cornerC = GeometryUtils.intersectLinesOrDefault(state.edge2, state.edge3, new Point2());
    	state.cornerD = GeometryUtils.intersectLinesOrDefault(state.edge2, state.edge4, new Point2());
		
		// dimension1 and dimension2 swap which corner pair they measure with the same steepness
		// test, so each keeps the same role as the edges chosen above.
		if (Math.PI / 4 < Math.abs(state.orientation))
    	{
    		state.dimension1 = GeometryUtils.distance(state.cornerA, state.cornerC);
    		state.dimension2 = GeometryUtils.distance(state.cornerA, state.cornerB);
    	}
		else
		{
			state.dimension1 = GeometryUtils.distance(state.cornerA, state.cornerB);
    		state.dimension2 = GeometryUtils.distance(state.cornerA, state.cornerC);
		}
    }

    /**
     * Bounds are inclusive: left x 3 and right x 7 give a width of 5.
     */
    private void computeBounds()
    {
		state.region
			= new Rect
			(
				state.corners.left.getX(),
				state.corners.top.getY(),
				state.corners.right.getX() - state.corners.left.getX() + 1,
				state.corners.bottom.getY() - state.corners.top.getY() + 1
			);
    }

    /**
     * The order is required: orientation reads the stats, edges read the orientation, the region
     * reads the corners, and density reads the region.
     */
    public void analyze(ByteBitmap image)
    {
    	computeStats();
    	computeOrientation();
    	computeEdges(image.width, image.height);
    	computeBounds();
    	
    	// Example: 30 points in a 6 x 10 region give a density of 0.5.
    	state.density = 1.0F * points.size() / (state.region.getWidth() * state.region.getHeight()); 
    	
    }

    /**
     * Crops the image to the region clipped to the image, Otsu-binarizes the crop, then counts
     * points whose pixel in the crop is 0, moving each point by the region's top-left corner.
     * Example: 40 of 100 points give hitRatio 0.4.
     */
    private void countMatches(ByteBitmap image)
    {
    	Rect rect = BitmapOps.clipBytesToRect(image, state.region);
    	ByteBitmap pattern = BitmapOps.cropBytes(image, rect);
    	pattern = Binarizer2.otsuBinarize(pattern);
    	
    	final int dx = state.region.getX();
    	final int dy = state.region.getY();
    	
    	state.score = 0.0F;
    	for (int i = 0; i < points.size(); i++)
    	{
    		final Point2 point = points.get(i);
    		
    		if (pattern.getValue(point.getX() - dx, point.getY() - dy) == 0)
    			state.score++;
    	}
    	
    	state.hitRatio = state.score / points.size();
    }
    
    /**
     * Reads state, so analyze must run first. Cheap geometric tests run before countMatches, which
     * crops and binarizes, so most rejections skip that work.
     */
    public boolean isCandidate(ByteBitmap image, int range, int area)
    {
    	final float points_area = points.size() * scale * scale;
    	final float case_area = range * area;
    	
    	// Example: 50 points at scale 2 give 200, which fails a minArea of 300.
    	if (points_area < this.minArea) return false;
	    // When horizontalSum is above a third of diagonalSum, the candidate must have one dominant
	    // direction, maxValue at least 4 times otherSum, and be elongated, dimension2 at least 2.5
	    // times dimension1.
	    if (diagonalSum  / 3 < horizontalSum)
	    {
	    	if (!(4 <= state.maxValue / state.otherSum) || !(2.5 <= state.dimension2 / state.dimension1))
			    return false;
	    }
	
	    if (diagonalSum/ 2 < horizontalSum)
		    return false;
	
	    // Rejects sparse shapes: 150 points against a 20 x 20 box give 322.5 < 400, so it is
	    // rejected if horizontalSum also tops a sixth of diagonalSum.
	    if (points.size() * 2.15F < (float) (state.dimension1 * state.dimension2) && (diagonalSum / 6) < horizontalSum)
		    return false;
	
	    if ((state.dimension1 / 4) > state.dimension2 && state.dimension2 * scale < 60)
		    return false;
	
	    if (diagonalSum / 10 < horizontalSum)
	    {
			if (state.dimension2 < state.dimension1 / 5)
				return false;
	    }
	
	    countMatches(image);
		// A hit ratio under 0.23 rejects unless one of three rescues holds: the shape is
		// elongated, it is small and fills over 40% of range * area, or the primary sum strongly
		// dominates with a hit ratio above 0.1.
		if (state.hitRatio < 0.23 && !(state.dimension1 * 1.5 < state.dimension2) &&
		    !(points_area < 20 * 1000 && 0.4 < points_area / case_area) &&
		    !(horizontalSum < (diagonalSum / 15) && 0.1 < state.hitRatio))
	    {
		    return false;
	    }
	
	    // Very low hit ratios reject unless dimension2 is at least 2.5 times dimension1; under
	    // that, 0.02 or less always rejects, and below 0.1 a fill above 0.004 with a ratio under 2
	    // also rejects.
	    if (state.hitRatio < 0.1 && (state.dimension2 / state.dimension1) < 2.5 &&
		    ((points_area / case_area) > 0.004 && (state.dimension2 / state.dimension1) < 2 || state.hitRatio < 0.02))
	    {
    		return false;
	    }
	
	    return true;
    }
    
}
