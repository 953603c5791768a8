/*
 * Leaves outlines unchanged: transform copies the input into a new list, ignoring the budget, and
 * align does nothing.
 */
package com.aspose.nodejs.barcode.internal.pathsearch;

import java.util.ArrayList;
import java.util.List;

/**
 * Dummy for plain outlines without modifications.
 */
public class IdentityAdjuster implements Adjuster
{
    @Override
    public List<Byte> transform(List<Byte> outline, int budget)
    {
        return new ArrayList<>(outline);
    }
    @Override
    public void align(List<Byte> code){}
}
