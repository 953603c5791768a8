/*
 * Line-breaking step; `apply()` advances the shared layout state by one line.
 */
package com.aspose.nodejs.barcode.internal.textlayout;

public abstract interface LayoutStrategy
{
    public abstract void apply();
}
