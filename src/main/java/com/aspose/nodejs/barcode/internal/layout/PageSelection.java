package com.aspose.nodejs.barcode.internal.layout;

/**
 * The margins setting that image options carry (imaging2/ImageOptionsBase and the TIFF options
 * hold and copy it). No member of it is read anywhere yet.
 */
public class PageSelection {
}
