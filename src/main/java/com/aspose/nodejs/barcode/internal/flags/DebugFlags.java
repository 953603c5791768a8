/*
 * Holds one compile-time debug switch, fixed at false.
 */
package com.aspose.nodejs.barcode.internal.flags;

/**
 * Debug flags.
 */
public class DebugFlags
{
    public static final boolean ENABLED = false;
}
