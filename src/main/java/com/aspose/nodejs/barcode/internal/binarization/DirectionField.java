/*
 * Stores, per pixel, gradient magnitudes for four directions in float maps, then resolveDirections
 * picks each pixel's strongest and second-strongest direction with their strengths. All maps share
 * one width and height, and the two direction arrays are flat and row-major, indexed y * width +
 * x. Maps are reached by Direction or by the same 0–3 index that Direction.getIndex gives, so
 * callers can loop over directions by number.
 */
package com.aspose.nodejs.barcode.internal.binarization;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.FloatBitmap;

public class DirectionField
{
	private int width;
	private int height;
	/**
	 * Set only by the constructor and returned by getExtra; nothing in this class reads it.
	 */
	private int extra;

	/**
	 * Four magnitude maps, one per direction, filled by callers before resolveDirections runs.
	 */
	private FloatBitmap horizontal;
	private FloatBitmap vertical;
	private FloatBitmap angle45;
	private FloatBitmap angle135;
	
	/**
	 * Written by resolveDirections only for pixels with a strict winner; other pixels keep their
	 * earlier value.
	 */
	private FloatBitmap maxStrength;
	private FloatBitmap secondStrength;
	
	/**
	 * Allocated at full size, but no code in this class writes to it.
	 */
	private ByteBitmap bits;

	/**
	 * Entries are null until resolveDirections runs.
	 */
	private Direction[] directions;
	private Direction[] secondDirections;

	public int getWidth()
	{
		return width;
	}

	private void setWidth(int width)
	{
		this.width = width;
	}

	public int getHeight()
	{
		return height;
	}

	private void setHeight(int height)
	{
		this.height = height;
	}

	public int getExtra()
	{
		return extra;
	}

	private void setExtra(int extra)
	{
		this.extra = extra;
	}

	public FloatBitmap getHorizontal()
	{
		return horizontal;
	}

	public void setHorizontal(FloatBitmap horizontal)
	{
		this.horizontal = horizontal;
	}

	public FloatBitmap getVertical()
	{
		return vertical;
	}

	public void setVertical(FloatBitmap value)
	{
		vertical = value;
	}

	public FloatBitmap getAngle45()
	{
		return angle45;
	}

	public void setAngle45(FloatBitmap angle45)
	{
		this.angle45 = angle45;
	}

	public FloatBitmap getAngle135()
	{
		return angle135;
	}

	public void setAngle135(FloatBitmap angle135)
	{
		this.angle135 = angle135;
	}

	public FloatBitmap getMaxStrength()
	{
		return maxStrength;
	}

	public void setMaxStrength(FloatBitmap value)
	{
		this.maxStrength = value;
	}

	public FloatBitmap getSecondStrength()
	{
		return secondStrength;
	}

	public void setSecondStrength(FloatBitmap secondStrength)
	{
		this.secondStrength = secondStrength;
	}
	
	public ByteBitmap getBits()
	{
		return bits;
	}

	public void setBits(ByteBitmap bits)
	{
		this.bits = bits;
	}

	public Direction[] getDirections()
	{
		return directions;
	}

	private void setDirections(Direction[] directions)
	{
		this.directions = directions;
	}

	public Direction[] getSecondDirections()
	{
		return secondDirections;
	}

	private void setSecondDirections(Direction[] secondDirections)
	{
		this.secondDirections = secondDirections;
	}

	/**
	 * Every map and array is allocated at width x height, so each index is valid in every map at
	 * once.
	 */
	public DirectionField(int width, int height, int extra)
	{
		this.width = width;
		this.height = height;
		this.extra = extra;
		
		setHorizontal(new FloatBitmap(width, height));
		setVertical(new FloatBitmap(width, height));
		setAngle45(new FloatBitmap(width, height));
		setAngle135(new FloatBitmap(width, height));
		setMaxStrength(new FloatBitmap(width, height));
		setSecondStrength(new FloatBitmap(width, height));
		setBits(new ByteBitmap(width, height));
		setDirections(new Direction[width * height]);
		setSecondDirections(new Direction[width * height]);
	}

	/**
	 * Zeroes the six float maps at one pixel; bits and both direction arrays keep their values.
	 */
	public void clearAt(int x, int y)
	{
		horizontal.setValue(x, y, 0);
		vertical.setValue(x, y, 0);
		angle45.setValue(x, y, 0);
		angle135.setValue(x, y, 0);
		maxStrength.setValue(x, y, 0);
		secondStrength.setValue(x, y, 0);
	}

	/**
	 * Unknown has no map, so it falls to the default and yields null.
	 */
	public FloatBitmap getMatrixFor(Direction direction)
	{
		switch (direction)
		{
			case Horizontal:
				return this.horizontal;
			case Vertical:
				return this.vertical;
			case Angle135:
				return this.angle135;
			case Angle45:
				return this.angle45;
			default:
				return null;
		}
	}
	
	/**
	 * Case numbers follow Direction.getIndex: 0 Horizontal, 1 Angle45, 2 Vertical, 3 Angle135.
	 */
	public FloatBitmap getMatrixByIndex(int index) {
		switch (index)
		{
			case 0:
				return this.horizontal;
			case 1:
				return this.angle45;
			case 2:
				return this.vertical;
			case 3:
				return this.angle135;
			default:
				return null;
		}
	}

	/**
	 * There is no per-axis bounds check, so an x outside 0 to width-1 reads the next or previous
	 * row as long as y * width + x stays inside the array.
	 */
	public Direction getDirectionAt(int x, int y)
	{
		return directions[y * width + x];
	}

	public Direction getSecondDirectionAt(int x, int y)
	{
		return secondDirections[y * width + x];
	}

	/**
	 * Each branch demands a strict maximum, so a tie for the top value marks the pixel Unknown.
	 * The second direction is picked only from the two directions at 45 degrees to the winner.
	 * Example: H=5, 45=2, V=1, 135=3 gives Horizontal with strength 5 and second Angle135 with
	 * strength 3.
	 */
	public void resolveDirections()
	{
		for (int i = 0; i < width * height; i++)
		{
			float magH = horizontal.values[i];
			float mag45 = angle45.values[i];
			float magV = vertical.values[i];
			float mag135 = angle135.values[i];

			if (magH > mag45 && magH > magV && magH > mag135)
			{
				maxStrength.values[i] = magH;
				directions[i] = Direction.Horizontal;
				// When mag45 equals mag135, the else branch makes Angle135 second.
				if (mag45 > mag135)
				{
					secondDirections[i] = Direction.Angle45;
					secondStrength.values[i] = mag45;
				} 
				else
				{
					secondDirections[i] = Direction.Angle135;
					secondStrength.values[i] = mag135;
				} 
			}
			else if (magV > mag45 && magV > magH && magV > mag135)
			{
				maxStrength.values[i] = magV;
				directions[i] = Direction.Vertical;
				if (mag45 > mag135)
				{
					secondDirections[i] = Direction.Angle45;
					secondStrength.values[i] = mag45;
				} 
				else
				{
					secondDirections[i] = Direction.Angle135;
					secondStrength.values[i] = mag135;
				}
			}
			else if (mag45 > magH && mag45 > magV && mag45 > mag135)
			{
				maxStrength.values[i] = mag45;
				directions[i] = Direction.Angle45;
				// When magV equals magH, Horizontal becomes second.
				if (magV > magH)
				{
					secondDirections[i] = Direction.Vertical;
					secondStrength.values[i] = magV;
				} 
				else
				{
					secondDirections[i] = Direction.Horizontal;
					secondStrength.values[i] = magH;
				}
			}
			else if (mag135 > mag45 && mag135 > magV && mag135 > magH)
			{
				maxStrength.values[i] = mag135;
				directions[i] = Direction.Angle135;
				if (magV > magH)
				{
					secondDirections[i] = Direction.Vertical;
					secondStrength.values[i] = magV;
				} 
				else
				{
					secondDirections[i] = Direction.Horizontal;
					secondStrength.values[i] = magH;
				}
			}
			else
			{
				// Reached on ties such as H=V=4; maxStrength and secondStrength are not written
				// for this pixel.
				directions[i] = Direction.Unknown;
				secondDirections[i] = Direction.Unknown;
			}
		}
	}




}
