package com.aspose.nodejs.barcode.internal.xmppacket;

import com.aspose.nodejs.barcode.internal.xmp.XmpMetadata;

/**
 * Defines the contract for metadata provider.
 */
interface MetadataProvider {
    /**
     * Gets metadata.
     */
    XmpMetadata getMetadata();
}
