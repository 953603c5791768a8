package com.aspose.nodejs.barcode.internal.dublincore;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xmp.LangAlternative;
import com.aspose.nodejs.barcode.internal.xmp.XmpArray;
import com.aspose.nodejs.barcode.internal.xmp.XmpSchema;

/// The Dublin Core Schema 
/// 
public final class DublinCoreSchema extends XmpSchema {

    //#region Static Fields

    /// The mulitivalued keys index
    /// 
    private static final StringIndex multiValuedKeys = new StringIndex(
            DublinCoreNames.contributor,
            DublinCoreNames.date);

    //#endregion

    //#region Constructors

    /// Initializes a new instance of the DublinCoreSchema class.
    /// 
    public DublinCoreSchema() {
        // Registers the "dc" prefix with the Dublin Core elements namespace URI.
        super(DublinCoreNamespace.prefix, "http://purl.org/dc/elements/1.1/");
    }

    //#endregion

    //#region Public Override Methods

    /// The property setter
    /// 
    /// <param name="key">The property key</param>
    /// <param name="value">The property value</param>
    @Override
    public void setProperty(String key, String value) {
        // Null or empty keys are rejected before any lookup.
        if (StringUtil.isNullOrEmpty(key))
            throw new ArgumentNullException("key",
                    "DublinCore property could not be null");

        // The key is matched without lower-casing, so only the exact "dc:contributor" or "dc:date"
        // takes a special path. Every other key goes to the base string setter.
        switch (multiValuedKeys.indexOf(key)) {
            case 0: // contributor
                // Wraps the single string in a kind 0 array. This calls the XmpArray overload, not
                // this String override again.
                setProperty(key, new XmpArray(0, new String[]{value}));
                break;
            case 1: // date
                // Dates are stored as a bag property rather than a plain string.
                setBagProperty(key, value);
                break;
            default:
                super.setProperty(key, value);
                break;
        }
    }

    /// Sets the title
    /// 
    /// <param name="value">The property value</param>
    public final void addTitle(String value) {
        // Builds a new one-item kind 2 array on every call. Title and description use kind 2,
        // subject 0, creator and publisher 1.
        XmpArray array = new XmpArray(2);
        array.addItem(value);
        this.setProperty(DublinCoreNames.title, array);
    }

    /// Sets the title
    /// 
    /// <param name="value">The property value</param>
    public final void setTitle(LangAlternative value) {
        this.setProperty(DublinCoreNames.title, value);
    }

    /// Sets the description
    /// 
    /// <param name="value">The property value</param>
    public final void addDescription(String value) {
        XmpArray array = new XmpArray(2);
        array.addItem(value);

        this.setProperty(DublinCoreNames.description, array);
    }

    /// Sets the description
    /// 
    /// <param name="value">The property value</param>
    public final void setDescription(LangAlternative value) {
        this.setProperty(DublinCoreNames.description, value);
    }

    /// Sets the subject
    /// 
    /// <param name="value">The property value</param>
    public final void addSubject(String value) {
        XmpArray array = new XmpArray(0);
        array.addItem(value);

        this.setProperty(DublinCoreNames.subject, array);
    }

    /// Sets the subject
    /// 
    /// <param name="subjects">The property values</param>
    public final void setSubject(String[] subjects) {
        // A null array is rejected here. Null items inside it are passed on as they are.
        if (subjects == null)
            throw new ArgumentNullException("subject");

        XmpArray array = new XmpArray(0, subjects);
        this.setProperty(DublinCoreNames.subject, array);
    }

    /// Sets the creator
    /// 
    /// <param name="value">The property value</param>
    public final void addCreator(String value) {
        XmpArray array = new XmpArray(1);
        array.addItem(value);
        this.setProperty(DublinCoreNames.creator, array);
    }

    /// Sets the creator
    /// 
    /// <param name="creators">The property values</param>
    public final void setCreator(String[] creators) {
        // The creators array goes straight into the kind 1 array constructor.
        XmpArray array = new XmpArray(1, creators);
        this.setProperty(DublinCoreNames.creator, array);
    }

    /// Sets the publisher
    /// 
    /// <param name="value">The property value</param>
    public final void addPublisher(String value) {
        XmpArray array = new XmpArray(1);
        array.addItem(value);

        this.setProperty(DublinCoreNames.publisher, array);
    }

    /// Sets the publisher
    /// 
    /// <param name="publishers">The property values</param>
    public final void setPublisher(String[] publishers) {
        // A null array is rejected. Each item, including null ones, is added to the kind 1 array
        // in order.
        if (publishers == null)
            throw new ArgumentNullException("publisher");

        XmpArray array = new XmpArray(1);
        for (String item : publishers) {
            array.addItem(item);
        }

        this.setProperty(DublinCoreNames.publisher, array);
    }

    //#endregion
}
