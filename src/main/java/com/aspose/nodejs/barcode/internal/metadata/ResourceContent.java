/*
 * Empty placeholder type with only a public no-argument constructor.
 */
package com.aspose.nodejs.barcode.internal.metadata;

public class ResourceContent {

    public ResourceContent() {
    }

}
