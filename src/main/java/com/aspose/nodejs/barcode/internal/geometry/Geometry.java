package com.aspose.nodejs.barcode.internal.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * Module grids of matrix symbols.
 */
public final class Geometry {
    private Geometry() {
    }

    /**
     * Every module of the grid in reading order, row by row (outer index first), one element a
     * module.
     */
    public static List<Byte> readModules(byte[][] data) {
        List<Byte> modules = new ArrayList<Byte>();
        for (byte[] row : data) {
            for (byte module : row) {
                modules.add(module);
            }
        }
        return modules;
    }
}
