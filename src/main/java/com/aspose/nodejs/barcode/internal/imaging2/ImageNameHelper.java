/*
 * Builds a name by appending the ".image" suffix, so "photo" becomes "photo.image".
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

class ImageNameHelper 
{
    public final static String IMAGE_SUFFIX = ".image";

    public final String withImageSuffix(String name) 
    {
        return StringUtil.concat(new String[] { name, IMAGE_SUFFIX });
    }
}
