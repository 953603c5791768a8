package com.aspose.nodejs.barcode.internal.xmpbasic;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * XMP Basic schema properties.
 */
public class XmpBasicProperties {
    /**
     * The date and time the resource was created.
     */
    public static final String CREATE_DATE = StringUtil.concatAll(XmpPrefix.prefix, ":createdate");
    /**
     * The name of the first known tool used to create the resource.
     */
    public static final String CREATOR_TOOL = StringUtil.concatAll(XmpPrefix.prefix, ":creatortool");
    /**
     * An unordered array text strings that unique identify the resource.
     */
    public static final String IDENTIFIER = StringUtil.concatAll(XmpPrefix.prefix, ":identifier");
    /**
     * A word or short phrase that indicates a reject or approved state.
     */
    public static final String LABEL = StringUtil.concatAll(XmpPrefix.prefix, ":label");

    /**
     * The date and time the metadata for the resource was last changed.
     */
    public static final String METADATA_DATE = StringUtil.concatAll(XmpPrefix.prefix,
            ":metadatadate");

    /**
     * The date and time the resource was last modified.
     */
    public static final String MODIFY_DATE = StringUtil.concatAll(XmpPrefix.prefix, ":modifyDate");

    /**
     * A user-assigned rating for this file. The value shall be -1 or in the
     * range [0..5], where -1 indicates "rejected" and 0 indicates an unrated file.
     */
    public static final String RATING = StringUtil.concatAll(XmpPrefix.prefix, ":rating");
}
