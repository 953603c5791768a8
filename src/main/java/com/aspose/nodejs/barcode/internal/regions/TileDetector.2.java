package com.aspose.nodejs.barcode.internal.regions;

import com.aspose.nodejs.barcode.internal.binarization.Binarizer;
import com.aspose.nodejs.barcode.internal.binarization.DirectionField;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

import java.util.Iterator;

/**
 * Builds a direction field from the bitmap. For every pixel it then builds a vector of direction
 * values taken from the pixel and its neighbours.
 */
class TileDetector {
	
	private DirectionField directionField;
	
	private ObjectList<double[]> detections;
	
	private int width;
	
	private double maxValue = Double.NEGATIVE_INFINITY;
	
	public TileDetector(ByteBitmap maps, int whiteTolerance, int depth, StopCheck stopCheck)
	{
		DirectionField directionField = Binarizer.computeDirectionField(maps, whiteTolerance, 10, stopCheck);
		// Cancellation is checked between computing the direction field and the per-pixel
		// neighbour pass.
		stopCheck.check(true);
		this.directionField = directionField;
		width = directionField.getWidth();
		detections = buildNeighbours(directionField, depth);
		
		maxValue = Double.NEGATIVE_INFINITY;
		// maxValue is the largest entry across all vectors, and scaled() divides by it.
		Iterator<double[]> iterator = detections.getIterator();
		while (iterator.hasNext()) 
		{
			double[] array = iterator.next();
			for (double item : array) 
			{
				if (maxValue < item)
					maxValue = item;
			}
		}
	}

	public ObjectList<double[]> scaled(int value) 
	{
		ObjectList<double[]> res = new ObjectList<double[]>();
		int len;
		Iterator<double[]> iterator = detections.getIterator();
		while (iterator.hasNext()) 
		{
			double[] array = iterator.next();
			len = array.length;
			double[] tmp = new double[len];
			
			for (int i = 0; i < len; i++) 
			{
				// This maps maxValue onto value. For example, maxValue 8, value 255 and entry 2
				// give 63.75. If every entry is 0, the division is 0/0 and yields NaN.
				tmp[i] = (array[i] * value) / maxValue;
			}
			res.add3(tmp);
		}
		return res;
	}
	
	public ObjectList<double[]> getResults() 
	{
		// Returns the internal list itself, so changes made by callers also show up in scaled().
		return detections;
	}

	public DirectionField getDirectionField() 
	{
		return directionField;
	}
	
	public int getWidth() 
	{
		return width;
	}
	
	// For every pixel, gathers its four direction values followed by those of up to depth - 1 neighbours.
	private ObjectList<double[]> buildNeighbours(DirectionField directionField, int depth) 
	{
		ObjectList<double[]> results = new ObjectList<double[]>();
		// The table holds 16 neighbours plus the pixel, so a depth above 17 would run past it. A
		// depth below 1 would leave no room for the pixel's own four values.
		if (depth > 17)
			depth = 17;
		if (depth < 1)
			depth = 1;
		int sz = directionField.getWidth() * directionField.getHeight();

		for (int pos = 0; pos < sz; pos++) {

			int xPos = pos % directionField.getWidth();
			int yPos = pos / directionField.getWidth();
			double[] values = new double[depth * 4];

			values[0] = directionField.getHorizontal().data[pos];
			values[1] = directionField.getVertical().data[pos];
			values[2] = directionField.getAngle45().data[pos];
			values[3] = directionField.getAngle135().data[pos];

			// The order is up, right, down, left, then up-left, up-right, down-left, down-right.
			// Next come two steps left, right, up and down, then the two-step diagonals up-right,
			// down-left, up-left and down-right. Slot i holds neighbour i, so depth 3 gives 12
			// values: the pixel, up and right.
			int[] neighbours = {
				pos - directionField.getWidth(),
				pos + 1,
				pos + directionField.getWidth(),
				pos - 1,

				pos - 1 - directionField.getWidth(),
				pos + 1 - directionField.getWidth(),
				pos - 1 + directionField.getWidth(),
				pos + 1 + directionField.getWidth(),

				pos - 2, pos + 2, pos - 2 * directionField.getWidth(), pos + 2 * directionField.getWidth(), pos - 2 * directionField.getWidth() + 2,
				pos + 2 * directionField.getWidth() - 2, pos - 2 * directionField.getWidth() - 2, pos + 2 * directionField.getWidth() + 2
			};
			
			for (int i = 1; i <= neighbours.length; i++)
			{
				int n = neighbours[i - 1];
				// Only neighbours 1 to depth - 1 are written, which matches the vector length of
				// depth * 4.
				if (i >= depth)
					break;
				// The index bounds reject neighbours above the first row or below the last. The x
				// checks reject those that would wrap onto an adjacent row at the left or right
				// edge. Rejected slots hold zeros.
				if (((i == 2) && (xPos == (directionField.getWidth() - 1)))
						|| ((i == 4) && (xPos == 0)) || (n < 0) || (n >= sz)
						|| ((i == 5) && (xPos < 1))
						|| ((i == 6) && (xPos >= (directionField.getWidth() - 1)))
						|| ((i == 7) && (xPos < 1))
						|| ((i == 8) && (xPos >= (directionField.getWidth() - 1)))
						|| ((i == 9) && (xPos < 2))
						|| ((i == 10) && (xPos >= (directionField.getWidth() - 2)))
						|| ((i == 13)
						&& (xPos >= (directionField.getWidth() - 2)))
						|| ((i == 14) && (xPos < 2))
						|| ((i == 15) && (xPos < 2))
						|| ((i == 16) && (xPos >= (directionField.getWidth() - 2)))) {
					values[0 + i * 4] = 0;
					values[1 + i * 4] = 0;
					values[2 + i * 4] = 0;
					values[3 + i * 4] = 0;
				} else {
					values[0 + i * 4] = directionField.getHorizontal().data[n];
					values[1 + i * 4] = directionField.getVertical().data[n];
					values[2 + i * 4] = directionField.getAngle45().data[n];
					values[3 + i * 4] = directionField.getAngle135().data[n];
				}
			}

			results.add3(values);
		}
		
		return results;
	}
}
