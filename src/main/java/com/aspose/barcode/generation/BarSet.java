/*
 * Groups four Measurement bars that are hashed, printed and updated together. computeHash starts
 * from a fixed seed and, for bar1 through bar4 in order, multiplies by a constant and adds the
 * bar's hashCode, wrapping on int overflow. The result therefore depends on bar order, and every
 * bar must be non-null before hashing.
 */
package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Bar set holder
 */
public class BarSet {
    // First bar
    private Measurement bar1;

    /**
     * First bar
     */
    public Measurement getBar1() {
        return bar1;
    }

    public void setBar1(Measurement bar1) {
        this.bar1 = bar1;
    }
    // Second bar
    private Measurement bar2;

    /**
     * Second bar
     */
    public Measurement getBar2() {
        return bar2;
    }

    public void setBar2(Measurement bar2) {
        this.bar2 = bar2;
    }

    // Third bar
    private Measurement bar3;
    /**
     * Third bar
     */

    public Measurement getBar3() {
        return bar3;
    }

    public void setBar3(Measurement bar3) {
        this.bar3 = bar3;
    }

    // Fourth bar
    private Measurement bar4;
    /**
     * Fourth bar
     */

    public Measurement getBar4() {
        return bar4;
    }

    public void setBar4(Measurement bar4) {
        this.bar4 = bar4;
    }

    int computeHash() {
        int n = 1251186371;
        n = n * -1521134295 + getBar1().hashCode();
        n = n * -1521134295 + getBar2().hashCode();
        n = n * -1521134295 + getBar3().hashCode();
        return n * -1521134295 + getBar4().hashCode();
    }

    /**
     * Pushes one value to setDpi on all four bars; an unset bar throws NullPointerException.
     */
    void setAllWidths(float value) {
        getBar1().setDpi(value);
        getBar2().setDpi(value);
        getBar3().setDpi(value);
        getBar4().setDpi(value);
    }

    public String toString() {
        // Output order is first, third, second, fourth.
        return StringUtil.format("{0}; {1}; {2}; {3};", new Object[]{getBar1(), getBar3(), getBar2(), getBar4()});
    }
}
