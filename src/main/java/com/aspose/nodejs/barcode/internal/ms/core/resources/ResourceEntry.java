/*
 * Pairs an entry name with its data stream. The archive readers and ResourceWriter create these
 * objects, and nothing here closes the stream.
 */
package com.aspose.nodejs.barcode.internal.ms.core.resources;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;

public final class ResourceEntry {
    private String name;
    private ColorProfile data;

    public ResourceEntry(String name, ColorProfile data)
    {
        this.name = name;
        this.data = data;
    }

    public String getName()
    {
        return name;
    }

    public ColorProfile getData()
    {
        return data;
    }
}
