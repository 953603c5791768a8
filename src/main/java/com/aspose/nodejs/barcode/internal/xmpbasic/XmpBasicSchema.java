/*
 * Keeps properties of the XMP Basic namespace on top of the XmpSchema store, under the "xmp"
 * prefix by default. Typed setters wrap each value in a value object (date, long, text, array or
 * ParseException2) and pass it to the inherited property overloads. The setters that take date
 * text first reject null or empty input, then go straight to setBagProperty. The overridden String
 * setProperty lowercases the key, looks it up in keyLookup to pick a storage form, and hands any
 * other key to the base class.
 */
package com.aspose.nodejs.barcode.internal.xmpbasic;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.DateTime;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xmp.XmpArray;
import com.aspose.nodejs.barcode.internal.xmp.XmpSchema;
import com.aspose.nodejs.barcode.internal.xmptypes.ParseException2;
import com.aspose.nodejs.barcode.internal.xmpvalue2.XmpDateValue;
import com.aspose.nodejs.barcode.internal.xmpvalue2.XmpLongValue;
import com.aspose.nodejs.barcode.internal.xmpvalue2.XmpTextValue;

import java.util.Date;

public class XmpBasicSchema extends XmpSchema {
    /**
     * Rating value that marks a rejected resource.
     */
    public static final int NO_RATING = -1;

    /**
     * The lowest possible rating value, inclusive.
     */
    public static final int MIN_RATING = 0;
    /**
     * The highest possible rating value, inclusive.
     */
    public static final int MAX_RATING = 5;

    /**
     * Entries must be lowercase, because setProperty lowercases the key before the lookup;
     * "xmp:modifyDate" from MODIFY_DATE lowercases to the literal "xmp:modifydate" here. The
     * trailing numbers are the indexes the switch in setProperty relies on, so reordering entries
     * changes which branch each key takes.
     */
    private static final StringIndex keyLookup = new StringIndex(XmpBasicProperties.CREATE_DATE, // 0
            "xmp:metadatadate", // 1
            "xmp:modifydate", // 2
            XmpBasicProperties.IDENTIFIER, // 3
            XmpBasicProperties.RATING // 4
    );

    public XmpBasicSchema() {
        // Uses the "xmp" prefix and the XMP Basic namespace URI.
        this(XmpPrefix.prefix, "http://ns.adobe.com/xap/1.0/");
    }

    public XmpBasicSchema(String prefix, String uri) {
        super(prefix, uri);
    }

    /**
     * Gets the label.
     */
    final String getLabel() {
        return (String) this.getProperty(XmpBasicProperties.LABEL);
    }

    /**
     * Sets property with specified name to provided value.
     *
     * @param key   The key.
     * @param value The value.
     */
    @Override
    public void setProperty(String key, String value) {
        if (StringUtil.isNullOrEmpty((key))) {
            throw new ArgumentNullException("key", "Metadata key is not provided");
        }
        // Example: "XMP:Rating" lowercases to "xmp:rating", which is index 4, so it is stored
        // through setAlternativeProperty; a key whose index is not 0 through 4 reaches the default
        // branch.
        switch (keyLookup.indexOf(StringUtil.toLowerInvariant(key))) {
            case 0: // XmpBasicProperties.CREATE_DATE
            case 1: // XmpBasicProperties.METADATA_DATE
            case 2: // XmpBasicProperties.MODIFY_DATE
                this.setBagProperty(key, value);
                break;
            case 3: // XmpBasicProperties.IDENTIFIER
            {
                // A single identifier string is stored as a one-element XmpArray. The call below
                // takes the array overload of setProperty, not this String method, so it does not
                // recurse.
                final XmpArray array = new XmpArray(0);
                array.addItem(value);
                this.setProperty(key, array);
            }
            break;
            case 4: // XmpBasicProperties.RATING
                this.setAlternativeProperty(key, value);
                break;
            default:
                super.setProperty(key, value);
        }
    }

    public final void setCreateDate(DateTime createdDate) {
        this.setProperty(XmpBasicProperties.CREATE_DATE, new XmpDateValue(createdDate));
    }

    /**
     * Unlike the DateTime overload, the text is stored as given and never passes through the
     * setProperty key switch.
     */
    public final void setCreateDate(String createdDate) {
        if (StringUtil.isNullOrEmpty(createdDate)) {
            throw new ArgumentNullException("createdDate");
        }
        this.setBagProperty(XmpBasicProperties.CREATE_DATE, createdDate);
    }

    /**
     * Sets the creator tool.
     *
     * @param creatorTool The creator tool.
     */
    private void setCreatorTool(ParseException2 creatorTool) {
        this.setProperty(XmpBasicProperties.CREATOR_TOOL, creatorTool);
    }

    public final void setCreatorTool(String creatorTool) {
        // Wraps the text in a ParseException2 value and stores it under CREATOR_TOOL through the
        // private overload.
        this.setCreatorTool(new ParseException2(creatorTool));
    }

    public final void setIdentifier(String[] identifier) {
        // The whole identifier array becomes the contents of the XmpArray, in contrast to the
        // one-item array built in setProperty.
        final XmpArray array = new XmpArray(0, identifier);
        this.setProperty(XmpBasicProperties.IDENTIFIER, array);
    }

    public final void setLabel(String label) {
        this.setProperty(XmpBasicProperties.LABEL, new XmpTextValue(label));
    }

    public final void setMetadataDate(Date metadataDate) {
        // Converts the java.util.Date to DateTime and reuses the DateTime overload, so both forms
        // store an XmpDateValue.
        this.setMetadataDate(DateTime.fromDate(metadataDate));
    }

    void setMetadataDate(DateTime metadataDate) {
        this.setProperty(XmpBasicProperties.METADATA_DATE, new XmpDateValue(metadataDate));
    }

    public final void setMetadataDate(String metadataDate) {
        if (StringUtil.isNullOrEmpty(metadataDate)) {
            throw new ArgumentNullException("metadataDate");
        }
        this.setBagProperty(XmpBasicProperties.METADATA_DATE, metadataDate);
    }

    public final void setModifyDate(Date modifiedDate) {
        this.setModifyDate(DateTime.fromDate(modifiedDate));
    }

    public void setModifyDate(DateTime modifiedDate) {
        this.setProperty(XmpBasicProperties.MODIFY_DATE, new XmpDateValue(modifiedDate));
    }

    public final void setModifyDate(String modifiedDate) {
        if (StringUtil.isNullOrEmpty(modifiedDate)) {
            throw new ArgumentNullException("modifiedDate");
        }
        this.setBagProperty(XmpBasicProperties.MODIFY_DATE, modifiedDate);
    }

    public final void setRating(int value) {
        // Accepts 0 through 5 inclusive: -1 (NO_RATING) and 6 both throw, and an accepted value is
        // stored as an XmpLongValue.
        if ((value < MIN_RATING) || (value > MAX_RATING)) {
            throw new ArgumentOutOfRangeException(StringUtil.format("Choise should be from {0} to {1}", MIN_RATING, MAX_RATING)); //$NON-NLS-1$
        }
        this.setProperty(XmpBasicProperties.RATING, new XmpLongValue(value));
    }
}
