/*
 * Mutable holder for three int values, set at construction and changeable through setters, with no
 * validation.
 */
package com.aspose.nodejs.barcode.internal.structs;

/**
 * Container for three Int32 values.
 *
 */
public class IntTriple {
    private int first;
    private int second;
    private int third;

    /**
     * Values are stored as given, in argument order: first, second, third.
     */
    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getFirst() {
        return this.first;
    }

    public void setFirst(int v) {
        this.first = v;
    }

    public int getSecond() {
        return this.second;
    }

    public void setSecond(int v) {
        this.second = v;
    }

    public int getThird() {
        return this.third;
    }

    public void setThird(int v) {
        this.third = v;
    }
}
