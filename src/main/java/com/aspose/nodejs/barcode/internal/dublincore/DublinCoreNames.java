package com.aspose.nodejs.barcode.internal.dublincore;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Full property keys, each built as prefix + ':' + local name, e.g. "dc:creator".
 * DublinCoreSchema.setProperty matches incoming keys against these strings as given, without
 * lower-casing, so the case must match exactly.
 */
class DublinCoreNames {
    /// The Dublin Core contributor name.
    /// 
    public static final String contributor = StringUtil.concatAll(new String[]{DublinCoreNamespace.prefix, ":contributor"});

    /// The Dublin Core coverage name.
    /// 
    public static final String coverage = StringUtil.concatAll(new String[]{DublinCoreNamespace.prefix, ":coverage"});

    /// The Dublin Core creator name.
    /// 
    public static final String creator = StringUtil.concatAll(new String[]{DublinCoreNamespace.prefix, ":creator"});

    /// The Dublin Core date name.
    /// 
    public static final String date = StringUtil.concatAll(new String[]{DublinCoreNamespace.prefix, ":date"});

    /// The Dublin Core description name.
    /// 
    public static final String description = StringUtil.concatAll(new String[]{DublinCoreNamespace.prefix, ":description"});

    /// The Dublin Core format name.
    /// 
    public static final String format = StringUtil.concatAll(new String[]{DublinCoreNamespace.prefix, ":format"});

    /// The Dublin Core identifier name.
    /// 
    public static final String identifier = StringUtil.concatAll(new String[]{DublinCoreNamespace.prefix, ":identifier"});

    /// The Dublin Core language name.
    /// 
    public static final String language = StringUtil.concatAll(new String[]{DublinCoreNamespace.prefix, ":language"});

    /// The Dublin Core publisher name.
    /// 
    public static final String publisher = StringUtil.concatAll(new String[]{DublinCoreNamespace.prefix, ":publisher"});

    /// The Dublin Core relation name.
    /// 
    public static final String relation = StringUtil.concatAll(new String[]{DublinCoreNamespace.prefix, ":relation"});

    /// The Dublin Core rights name.
    /// 
    public static final String rights = StringUtil.concatAll(new String[]{DublinCoreNamespace.prefix, ":rights"});

    /// The Dublin Core source name.
    /// 
    public static final String source = StringUtil.concatAll(new String[]{DublinCoreNamespace.prefix, ":source"});

    /// The Dublin Core subject name.
    /// 
    public static final String subject = StringUtil.concatAll(new String[]{DublinCoreNamespace.prefix, ":subject"});

    /// The Dublin Core title name.
    /// 
    public static final String title = StringUtil.concatAll(new String[]{DublinCoreNamespace.prefix, ":title"});

    /// The Dublin Core type name.
    /// 
    public static final String type = StringUtil.concatAll(new String[]{DublinCoreNamespace.prefix, ":type"});
}
