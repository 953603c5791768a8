/*
 * Holds one score array for each of the four scan directions, together with the direction field
 * they were computed on, and looks an array up by a numeric direction index. In enhanced mode the
 * two diagonal arrays are null, because no diagonal features are collected and averaging an empty
 * list yields null.
 */
package com.aspose.nodejs.barcode.internal.regions;

import com.aspose.nodejs.barcode.internal.binarization.DirectionField;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

class DirectionGroup {
    private double[] horizontal;
    private double[] vertical;
    private double[] diagonal45;
    private double[] diagonal135;
    private DirectionField grid;

    public double[] getHorizontal() {
        return horizontal;
    }

    public void setHorizontal(double[] horizontal) {
        this.horizontal = horizontal;
    }

    public double[] getVertical() {
        return vertical;
    }

    public void setVertical(double[] vertical) {
        this.vertical = vertical;
    }

    public double[] getDiagonal45() {
        return diagonal45;
    }

    public void setDiagonal45(double[] diagonal45) {
        this.diagonal45 = diagonal45;
    }

    public double[] getDiagonal135() {
        return diagonal135;
    }

    public void setDiagonal135(double[] diagonal135) {
        this.diagonal135 = diagonal135;
    }

    public DirectionField getGrid() {
        return grid;
    }

    public void setGrid(DirectionField grid) {
        this.grid = grid;
    }

    /**
     * The diagonal arguments come in the order 135 then 45, which differs from the field order, so
     * callers must pass them in that order.
     */
    public DirectionGroup(double[] horizontal, double[] vertical, double[] diagonal135, double[] diagonal45, DirectionField grid) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.diagonal45 = diagonal45;
        this.diagonal135 = diagonal135;
        this.grid = grid;
    }

    /**
     * The index mapping (0 horizontal, 1 vertical, 2 diagonal 45, 3 diagonal 135) matches the
     * layer numbers TileDetector passes to region detection; any other value throws
     * ArgumentException.
     */
    public double[] getDirection(int dir) {
        switch (dir) {
            case 0:
                return getHorizontal();
            case 1:
                return getVertical();
            case 2:
                return getDiagonal45();
            case 3:
                return getDiagonal135();
            default:
                throw new ArgumentException("Wrong direction");
        }
    }
}
