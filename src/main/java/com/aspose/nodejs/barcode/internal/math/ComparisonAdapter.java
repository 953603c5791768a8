package com.aspose.nodejs.barcode.internal.math;

/**
 * The application domain code runs in. The library runs in a single domain, so getCurrent
 * always gives the same instance.
 */
public final class ComparisonAdapter {

    private static final ComparisonAdapter CURRENT = new ComparisonAdapter();

    private ComparisonAdapter() {
    }

    public static ComparisonAdapter getCurrent() {
        return CURRENT;
    }
}
