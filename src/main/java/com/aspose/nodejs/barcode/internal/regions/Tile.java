package com.aspose.nodejs.barcode.internal.regions;

/**
 * One cell of a tile cluster: its index in the tile grid, its column and row, and its response.
 */
public class Tile
{
    private int index;
    private double weight;
    private int x;
    private int y;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
