package com.aspose.nodejs.barcode.internal.he;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;

public class TileWrapper implements PointWrapper {
	protected RectangleF region;

	/**
	 * The region is copied, so the caller's rectangle can change afterwards without effect. max is
	 * the last pixel inside: x=0, width 10 gives maxX=9.
	 */
	private void setRegion(RectangleF region){
		this.region = new RectangleF(region.getX(), region.getY(), region.getWidth(), region.getHeight());
		this.maxX = this.region.getX() + this.region.getWidth() - 1;
		this.maxY = this.region.getY() + this.region.getHeight() - 1;
	}
	// Maximum x coordinate for wrapping
	protected float maxX;
	// Maximum y coordinate for wrapping
	protected float maxY;

	public TileWrapper(RectangleF region) {
		this.setRegion(region);
	}
	
	@Override
	public void wrap(PointF input, PointF output) {
		// Points inside the region are copied as they are, yet still clamped. An x between maxX
		// and x+width ends at maxX.
		RectangleF region = this.region;
		// Inside region, output = input
		if (region.contains(input.getX(), input.getY())) {
			output.setX(input.getX());
			output.setY(input.getY());
		} else {
			// Map point to tiled region
			this.mapPoint(input, output);
		}

		// Safe clamp
		this.clampPoint(output);
	}

	protected void mapPoint(PointF input, PointF output) {
		this.wrapX(input, output);
		this.wrapY(input, output);
	}

	protected void wrapX(PointF input, PointF output) {
		RectangleF region = this.region;
		// Left of the region: shift right by whole tiles. Example: x=0, width 10, input -3 is tile
		// 1 and maps to 7; input -10 maps to 0.
		if(input.getX()<region.getX()) {
			int index = this.tileIndexX(input);
			output.setX(input.getX() + index * region.getWidth());
		}
		else {
			// Right of the region: take the remainder. A float remainder within 0.00001 of the
			// width counts as 0, so the point starts the tile.
			float offsetX = (input.getX() - region.getX()) % region.getWidth();
			if(Math.abs(offsetX - region.getWidth())<0.00001D) offsetX = 0;
			output.setX(offsetX + region.getX());
		}
	}
	
	protected void wrapY(PointF input, PointF output) {
		RectangleF region = this.region;
		if (input.getY() < region.getY()) {
			int index = this.tileIndexY(input);
			output.setY(input.getY() + index * region.getHeight());
		} else {
			float offsetY = (input.getY() - region.getY()) % region.getHeight();
			if (Math.abs(offsetY - region.getHeight()) < 0.00001D)
				offsetY = 0;
			output.setY(offsetY + region.getY());
		}
	}

	/// <summary>
	/// Clamp point inside source rectangle
	/// </summary>
	/// <param name="point">Clamped point</param>
	protected void clampPoint(PointF point) {
		this.clampX(point);
		this.clampY(point);
	}

	/// <summary>
	/// Coerce x coordinate inside source rectangle
	/// </summary>
	/// <param name="point"></param>
	protected void clampX(PointF point) {
		if (point.getX() < this.region.getX()) {
			point.setX(this.region.getX());
		}
		if (point.getX() > this.maxX) {
			point.setX(this.maxX);
		}
	}

	/// <summary>
	/// Coerce y coordinate inside source rectangle
	/// </summary>
	/// <param name="point"></param>
	protected void clampY(PointF point) {
		if (point.getY() < this.region.getY()) {
			point.setY(this.region.getY());
		}
		if (point.getY() > this.maxY) {
			point.setY(this.maxY);
		}
	}

	/// <summary>
	/// Get tile index for x coordinate.
	/// </summary>
	/// <param name="point"></param>
	/// <returns></returns>
	protected int tileIndexX(PointF point) {
		if (point.getX() < this.region.getX()) {
			// Rounding up numbers the tiles outward from 1 on the low side. On the high side the
			// region is tile 0.
			return (int) Math.ceil((this.region.getX() - point.getX()) / this.region.getWidth());
		}

		return (int) ((point.getX() - this.region.getX()) / this.region.getWidth());
	}

	/// <summary>
	/// Get tile index for y coordinate.
	/// </summary>
	/// <param name="point"></param>
	/// <returns></returns>
	protected int tileIndexY(PointF point) {
		if (point.getY() < this.region.getY()) {
			return (int) Math.ceil((this.region.getY() - point.getY()) / this.region.getHeight());
		}

		return (int) ((point.getY() - this.region.getY()) / this.region.getHeight());
	}

}
