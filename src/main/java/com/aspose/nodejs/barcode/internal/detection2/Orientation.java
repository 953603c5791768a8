/*
 * Stores four int values and a mirrored flag, filled from IntQuad corners by two factories. In
 * createNormal, left and top take the x of topLeft and topRight, and right and bottom take the y
 * of topLeft and bottomLeft. createMirrored swaps the two pairs and sets mirrored.
 */
package com.aspose.nodejs.barcode.internal.detection2;

import com.aspose.nodejs.barcode.internal.imaging.IntQuad;

/**
 * Orientation information
 * */
public class Orientation
{
    /**
     * Outset left corner
     * */
    public int left;
    /**
     * Outset top corner
     * */
    public int top;
    /**
     * Outset right corner
     * */
    public int right;
    /**
     * Outset bottom corner
     * */
    public int bottom;
    /**
     * Sign of invertion
     * */
    public boolean mirrored;

    public Orientation(int left, int top, int right, int bottom, boolean mirrored)
    {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.mirrored = mirrored;
    }

    public Orientation()
    {
    }

    /**
     * Create normal orientation
     * */
    public static Orientation createNormal(IntQuad quad)
    {
        // For topLeft (10,20), topRight (50,20) and bottomLeft (10,60), this yields (10, 50, 20,
        // 60).
        return new Orientation(quad.topLeft.getX(), quad.topRight.getX(), quad.topLeft.getY(), quad.bottomLeft.getY(), false);
    }

    /**
     * Create mirrored orientation
     * */
    public static Orientation createMirrored(IntQuad quad)
    {
        // The same quad yields (20, 60, 10, 50) with mirrored set to true.
        return new Orientation(quad.topLeft.getY(), quad.bottomLeft.getY(), quad.topLeft.getX(), quad.topRight.getX(), true);
    }
}
