/*
 * Finds the real roots of a cubic by reducing it to depressed form and branching on the
 * discriminant. A negative discriminant uses the trigonometric form for three distinct roots, a
 * positive one uses Cardano's formula for one root, and zero uses cube roots for repeated roots.
 * Results are written to public fields.
 */
package com.aspose.nodejs.barcode.internal.solver;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

class CubicSolver {
    

    private static final double TWO_PI = 2.0 * Math.PI;
    private static final double FOUR_PI = 4.0 * Math.PI;

    public int rootCount; // The number of real solutions of the equation
    /**
     * When rootCount is 3 the roots are in descending order; with one root, secondRoot and
     * thirdRoot are NaN.
     */
    public double firstRoot;
    public double secondRoot;
    public double thirdRoot;

    /**
     * Creates an instance of solver.
     */
    public CubicSolver() {}
    /**
     * Solves equation a*x^3 + b*x^2 + c*x + d = 0.
     */
    public void solve(double a, double b, double c, double d) {

        // A zero leading coefficient is rejected because the next step divides by it.
        if (a == 0) {
            throw new ArgumentException("Cubic.solve(): a = 0");
        }

        double factor = a;
        b = b / factor;
        c = c / factor;
        d = d / factor;

        // Substituting x = y - p removes the square term; q and r are the coefficients of the
        // depressed cubic.
        double p = b / 3.0;
        double q = (3.0*c - b*b) / 9.0;
        double q3 = q*q*q;
        double r = (9.0*b*c - 27.0*d - 2.0*b*b*b) / 54.0;
        double discriminant = q3 + r*r;

        if (discriminant < 0.0) {
            rootCount = 3;
            // Example x^3 - 6x^2 + 11x - 6: p = -2, q = -1/3, r = 0, discriminant -1/27, t = pi/2
            // and s ≈ 0.577, which give 3, 1 and 2 before sorting.
            double t = Math.acos(r / Math.sqrt(-q3));
            double s = Math.sqrt(-q);
            firstRoot = 2.0*s*Math.cos(t/3.0) - p;
            secondRoot = 2.0*s*Math.cos((t + TWO_PI)/3.0) - p;
            thirdRoot = 2.0*s*Math.cos((t + FOUR_PI)/3.0) - p;
            sortRoots();
        } else if (discriminant > 0.0) {
            rootCount = 1;
            double s = Math.sqrt(discriminant);
            firstRoot = Math.cbrt(r + s) + Math.cbrt(r - s) - p;
            secondRoot = Double.NaN;
            thirdRoot = Double.NaN;
        } else {
            rootCount = 3;
            double cbrtR = Math.cbrt(r);
            firstRoot = 2.0*cbrtR - p;
            // With a zero discriminant two roots coincide; if r is also zero, all three equal -p.
            secondRoot = thirdRoot = -cbrtR - p;
            sortRoots();
        }
    }
            
    private void sortRoots() {
        // Sort roots in descending order
        if (firstRoot < secondRoot) {
            double temp = firstRoot;
            firstRoot = secondRoot;
            secondRoot = temp;
        }

        if (secondRoot < thirdRoot) {
            double temp = secondRoot;
            secondRoot = thirdRoot;
            thirdRoot = temp;
        }

        if (firstRoot < secondRoot) {
            double temp = firstRoot;
            firstRoot = secondRoot;
            secondRoot = temp;
        }
    }
}
