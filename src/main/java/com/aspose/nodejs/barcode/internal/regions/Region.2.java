package com.aspose.nodejs.barcode.internal.regions;

/**
 * A tile record. The splitter groups tiles by index, by width, and by the sums index + width and
 * index - width.
 */
class Region {
	
	private int index;
	
	private int width;
	
	private int height;
	
	private double points;
	
	public int getIndex() 
	{
		return index;
	}
	
	public void setIndex(int value) 
	{
		index = value;
	}
	
	public int getWidth() 
	{
		return width;
	}
	
	public void setWidth(int value) 
	{
		width = value;
	}
	
	public int getHeight() 
	{
		return height;
	}
	
	public void setHeight(int value) 
	{
		height = value;
	}
	
	public double getPoints() 
	{
		return points;
	}
	
	public void setPoints(double value) 
	{
		points = value;
	}

}
