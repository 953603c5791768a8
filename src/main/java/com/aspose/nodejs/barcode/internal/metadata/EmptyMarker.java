/*
 * Holds one shared sentinel; the private constructor keeps instance the only object.
 */
package com.aspose.nodejs.barcode.internal.metadata;

public final class EmptyMarker
{
    public static final EmptyMarker instance = new EmptyMarker();

    private EmptyMarker()
    {
    }
}
