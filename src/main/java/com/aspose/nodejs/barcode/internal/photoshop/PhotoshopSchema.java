package com.aspose.nodejs.barcode.internal.photoshop;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.DateTime;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.mx.InvalidXmpException;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xmp.XmpArray;
import com.aspose.nodejs.barcode.internal.xmp.XmpSchema;
import com.aspose.nodejs.barcode.internal.xmpvalue2.XmpDateValue;
import com.aspose.nodejs.barcode.internal.xmpvalue2.XmpLongValue;
import com.aspose.nodejs.barcode.internal.xmpvalue2.XmpTextValue;

import java.util.Date;

/// The Photoshop Schema class.
/// 
public final class PhotoshopSchema extends XmpSchema {
    //#region Consts

    /// Minimum value for urgency
    /// 
    public static final int minUrgency = 1;

    /// Maximum value for urgency
    /// 
    public static final int maxUrgency = 8;
    //#endregion

    //#region Private static fields

    /// The colors keys index.
    /// 
    private static final StringIndex colorModeKeys = new StringIndex(
            PhotoshopNames.urgency,
            PhotoshopNames.colorMode);
    //#endregion

    //#region Constructors

    /// Initializes a new instance of the PhotoshopSchema class.
    /// 
    public PhotoshopSchema() {
        // Registers the "photoshop" prefix with its namespace URI.
        super(PhotoshopNamespace.prefix, "http://ns.adobe.com/photoshop/1.0/");
    }

    //#endregion

    //#region Methods

    /// The PhotoshopSchema specific setter
    /// 
    /// <param name="key">The key of the XMP property</param>
    /// <param name="value">The value of the XMP property</param>
    /// <exception cref="InvalidXmpException">The color mode should be recognized before</exception>
    /// <exception cref="ArgumentNullException">If the key value is not specified</exception>
    @Override
    public void setProperty(String key, String value) {
        // Null or empty keys are rejected before any lookup.
        if (StringUtil.isNullOrEmpty(key))
            throw new ArgumentNullException("key",
                    "Photoshop property could not be null");

        // The key is lower-cased before matching, so the comparison only succeeds against names
        // that are themselves all lower case. "photoshop:urgency" matches in any casing and is
        // stored as an alternative property.
        switch (colorModeKeys.indexOf(StringUtil.toLowerInvariant(key))) {
            case 0: // urgency
                setAlternativeProperty(key, value);
                break;
            case 1: // mode
                throw new InvalidXmpException("Color mode should be recognized before");

            // Any key not in colorModeKeys goes to the base string setter.
            default:
                super.setProperty(key, value);
                break;

        }
    }

    /// Sets Name(s) and title(s) of the author(s).
    /// 
    /// <param name="value">XMP property value.</param>
    public final void setAuthorsPosition(String value) {
        this.setProperty(PhotoshopNames.authorsPosition, new XmpTextValue(value));
    }

    /// Sets Caption writer/editor.
    /// 
    /// <param name="value">XMP property value.</param>
    public final void setCaptionWriter(String value) {
        this.setProperty(PhotoshopNames.captionWriter, new XmpTextValue(value));
    }

    /// Sets Category. (Limited to 3 characters.).
    /// 
    /// <param name="value">XMP property value.</param>
    public final void setCategory(String value) {
        // Null or empty is allowed. "ABC" passes, while "ABCD" throws ArgumentOutOfRangeException.
        if (!StringUtil.isNullOrEmpty(value) && value.length() > 3)
            throw new ArgumentOutOfRangeException("category", "Category is limited to 3 characters");

        this.setProperty(PhotoshopNames.category, new XmpTextValue(value));
    }

    /// Sets City.
    /// 
    /// <param name="value">XMP property value.</param>
    public final void setCity(String value) {
        this.setProperty(PhotoshopNames.city, new XmpTextValue(value));
    }

    /// Sets Color mode.
    /// 
    /// <param name="value">XMP property value.</param>
    public final void setColorMode(byte value) {
        // The & 0xff treats the byte as unsigned: (byte)-1 becomes 255, while the
        // PhotoshopColorMode constants 0 to 9 pass unchanged. The typed overload is used, so the
        // String override's key switch is not involved.
        this.setProperty(PhotoshopNames.colorMode, new XmpLongValue(value & 0xff));
    }

    /// Sets Country.
    /// 
    /// <param name="value">XMP property value.</param>
    public final void setCountry(String value) {
        this.setProperty(PhotoshopNames.country, new XmpTextValue(value));
    }

    /// Sets Credit.
    /// 
    /// <param name="value">XMP property value.</param>
    public final void setCredit(String value) {
        this.setProperty(PhotoshopNames.credit, new XmpTextValue(value));
    }

    /// Sets Date created.
    /// 
    /// <param name="value">XMP property value.</param>
    public final void setDateCreated(Date value) {
        // Converts the java.util.Date with DateTime.fromJava before storing it.
        this.setDateCreatedValue(DateTime.fromJava(value));
    }

    /// Sets Date created value.
    /// 
    /// <param name="value">The value.</param>
    void setDateCreatedValue(DateTime value) {
        // value must not be null, since copy() is called on it.
        this.setProperty(PhotoshopNames.dateCreated, new XmpDateValue(value.copy()));
    }

    /// Sets Document ancestor value.
    /// 
    /// <param name="ancestors">Array of ancestors.</param>
    public final void setDocumentAncestors(String[] ancestors) {
        // Stored as a kind 0 array built from the given strings.
        XmpArray array = new XmpArray(0, ancestors);
        this.setProperty(PhotoshopNames.documentAncestors, array);
    }

    /// Sets the headline.
    /// 
    /// <param name="value">XMP property value.</param>
    public final void setHeadline(String value) {
        this.setProperty(PhotoshopNames.headline, new XmpTextValue(value));
    }

    /// Sets the history.
    /// 
    /// <param name="value">XMP property value.</param>
    public final void setHistory(String value) {
        this.setProperty(PhotoshopNames.history, new XmpTextValue(value));
    }

    /// Sets ICC profile.
    /// 
    /// <param name="value">XMP property value.</param>
    public final void setIccProfile(String value) {
        this.setProperty(PhotoshopNames.iccProfile, new XmpTextValue(value));
    }

    /// Sets instructuons.
    /// 
    /// <param name="value">XMP property value.</param>
    public final void setInstructions(String value) {
        this.setProperty(PhotoshopNames.instructions, new XmpTextValue(value));
    }

    /// Sets source.
    /// 
    /// <param name="value">XMP property value.</param>
    public final void setSource(String value) {
        this.setProperty(PhotoshopNames.source, new XmpTextValue(value));
    }

    /// Sets state.
    /// 
    /// <param name="value">XMP property value.</param>
    public final void setState(String value) {
        this.setProperty(PhotoshopNames.state, new XmpTextValue(value));
    }

    /// Sets the supplemental categories.
    /// 
    /// <param name="supplementalCategories">Supplemental categories property value.</param>
    public final void setSupplementalCategories(String[] supplementalCategories) {
        XmpArray array = new XmpArray(0, supplementalCategories);
        this.setProperty(PhotoshopNames.supplementalCategories, array);
    }

    /// Sets the text layers.
    /// 
    /// <param name="textLayers">The text layers property value.</param>
    /// <exception cref="NotImplementedException">Setting text layers is not implemented</exception>
    final void setTextLayers(PhotoshopLayerInfo[] textLayers) {
        // This always throws, so no text layers are ever written through this method.
        throw new NotImplementedException();
    }

    /// Sets the transmission reference.
    /// 
    /// <param name="value">XMP property value.</param>
    public final void setTransmissionReference(String value) {
        this.setProperty(PhotoshopNames.transmissionReference, new XmpTextValue(value));
    }

    /// Sets the urgency.
    /// 
    /// <param name="value">XMP property value.</param>
    public final void setUrgency(int value) {
        // The inclusive range is 1 to 8: 1 and 8 pass, while 0 and 9 throw.
        if (value < minUrgency || value > maxUrgency)
            throw new ArgumentOutOfRangeException("urgency", StringUtil.format("Valid range is from {0} to {1}",
                    new Object[]{Integer.valueOf(minUrgency), Integer.valueOf(maxUrgency)}));

        // Stored as a numeric XmpLongValue through the typed overload, not the String override's
        // alternative-property path.
        this.setProperty(PhotoshopNames.urgency, new XmpLongValue(value));
    }

    //#endregion
}
