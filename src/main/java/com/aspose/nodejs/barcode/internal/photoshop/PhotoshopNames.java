/*
 * Builds the qualified XMP property names for the Photoshop schema by prefixing the namespace
 * prefix and a colon to each local name, so city becomes "photoshop:city".
 * PhotoshopNamespace.prefix is a compile-time constant, so its value is inlined and is available
 * no matter which class is initialized first. PhotoshopSchema setters use these strings as
 * property keys, and PhotoshopLayerInfo uses the layer entries as element tags.
 */
package com.aspose.nodejs.barcode.internal.photoshop;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

class PhotoshopNames {
    public static final String authorsPosition = StringUtil.concatAll(new String[]{PhotoshopNamespace.prefix, ":authorsposition"});

    public static final String captionWriter = StringUtil.concatAll(new String[]{PhotoshopNamespace.prefix, ":captionwriter"});

    public static final String category = StringUtil.concatAll(new String[]{PhotoshopNamespace.prefix, ":category"});

    public static final String city = StringUtil.concatAll(new String[]{PhotoshopNamespace.prefix, ":city"});

    /**
     * Unlike the other local names, which are all lowercase, this one keeps an uppercase M, so any
     * case-sensitive comparison must use exactly this spelling.
     */
    public static final String colorMode = StringUtil.concatAll(new String[]{PhotoshopNamespace.prefix, ":colorMode"});

    public static final String country = StringUtil.concatAll(new String[]{PhotoshopNamespace.prefix, ":country"});

    public static final String credit = StringUtil.concatAll(new String[]{PhotoshopNamespace.prefix, ":credit"});

    public static final String dateCreated = StringUtil.concatAll(new String[]{PhotoshopNamespace.prefix, ":datecreated"});

    public static final String documentAncestors = StringUtil.concatAll(new String[]{PhotoshopNamespace.prefix, ":documentancestors"});

    public static final String headline = StringUtil.concatAll(new String[]{PhotoshopNamespace.prefix, ":headline"});

    public static final String history = StringUtil.concatAll(new String[]{PhotoshopNamespace.prefix, ":history"});

    public static final String iccProfile = StringUtil.concatAll(new String[]{PhotoshopNamespace.prefix, ":iccprofile"});

    public static final String instructions = StringUtil.concatAll(new String[]{PhotoshopNamespace.prefix, ":instructions"});

    public static final String source = StringUtil.concatAll(new String[]{PhotoshopNamespace.prefix, ":source"});

    public static final String state = StringUtil.concatAll(new String[]{PhotoshopNamespace.prefix, ":state"});

    /**
     * setSupplementalCategories stores this key as an XmpArray of kind 0 built from the given
     * strings.
     */
    public static final String supplementalCategories = StringUtil.concatAll(new String[]{PhotoshopNamespace.prefix, ":supplementalcategories"});

    public static final String textLayers = StringUtil.concatAll(new String[]{PhotoshopNamespace.prefix, ":textlayers"});

    public static final String transmissionReference = StringUtil.concatAll(new String[]{PhotoshopNamespace.prefix, ":transmissionreference"});

    /**
     * setUrgency writes this only after checking the value is between 1 and 8; it is also the
     * first entry of the schema's colorModeKeys index, so string values for it go to
     * setAlternativeProperty.
     */
    public static final String urgency = StringUtil.concatAll(new String[]{PhotoshopNamespace.prefix, ":urgency"});

    /**
     * Used with layerText as element tags in PhotoshopLayerInfo.toXmpString, e.g.
     * <photoshop:layername>Title</photoshop:layername> followed by a newline.
     */
    public static final String layerName = StringUtil.concatAll(new String[]{PhotoshopNamespace.prefix, ":layername"});

    public static final String layerText = StringUtil.concatAll(new String[]{PhotoshopNamespace.prefix, ":layertext"});
}
