/*
 * Shared base for the gray, RGB and palette-index background chunk encoders.
 */
package com.aspose.nodejs.barcode.internal.png3;

public abstract class BackgroundChunk extends PngChunk
{
}
