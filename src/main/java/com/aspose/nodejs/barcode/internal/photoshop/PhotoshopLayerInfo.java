package com.aspose.nodejs.barcode.internal.photoshop;

import com.aspose.nodejs.barcode.internal.math.Equatable;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xmpvalue.XmpValueBase;

/// Layer information
/// 
public class PhotoshopLayerInfo extends XmpValueBase implements Equatable<PhotoshopLayerInfo> {

    //#region Fields

    /// Layer name
    /// 
    private String layerName;

    /// Text in the layer
    /// 
    private String layerText;
    //#endregion

    //#region Constructors

    /// Initializes a new instance of the PhotoshopLayerInfo class.
    /// 
    /// <param name="layerName">Layer name</param>
    /// <param name="layerText">Text in the layer</param>
    public PhotoshopLayerInfo(String layerName, String layerText) {
        this.setLayerName(layerName);
        this.setLayerText(layerText);
    }


    /// Initializes a new instance of the PhotoshopLayerInfo class.
    /// 
    public PhotoshopLayerInfo()
    {
        // Both fields start null.
        this(null, null);
    }

    //#endregion

    //#region Properties

    /// Gets Layer name.
    /// 
    /// <value> The layer name.</value>
    public final String getLayerName() {
        return this.layerName;
    }

    /// Sets Layer name.
    /// 
    public final void setLayerName(String value) {
        this.layerName = value;
    }


    public final String getLayerText() {
        return this.layerText;
    }

    /// Sets Text in the layer.
    /// 
    public final void setLayerText(String value) {
        this.layerText = value;
    }

    //#endregion

    //#region Methods

    /// Conversion to XMP string.
    /// 
    /// <returns>The XMP string of the value.</returns>
    @Override
    public String toXmpString() {
        MutableStringBuilder sb = new MutableStringBuilder();

        // Writes one element per field, each followed by '\n'. For example, name "Text 1" gives
        // "<photoshop:layername>Text 1</photoshop:layername>\n".
        sb.appendFormat("<{0}>{1}</{0}>{2}", new Object[]{PhotoshopNames.layerName, this.getLayerName(), Character.valueOf('\n')});
        sb.appendFormat("<{0}>{1}</{0}>{2}", new Object[]{PhotoshopNames.layerText, this.getLayerText(), Character.valueOf('\n')});

        return sb.toString();
    }

    /// Object.Equals overriding
    /// 
    /// <param name="obj"> The Object to compare with the current Object. </param>
    /// <returns>True if the specified Object is equal to the current Object; otherwise, false.</returns>
    @Override
    public boolean equals(Object obj) {
        // Converts obj with TypeUtil.asType and delegates to the typed overload below.
        return this.equals(TypeUtil.asType(obj, PhotoshopLayerInfo.class));
    }


    /// Compare objects
    /// 
    /// <param name="other">Object to compare</param>
    /// <returns>true if it is same</returns>
    public final boolean equals(PhotoshopLayerInfo other) {
        // Comparing with null returns false before any field is read.
        if (TypeUtils.areSame(null, other))
            return false;
        if (TypeUtils.areSame(this, other))
            return true;

        // Both fields are compared ordinally, so case matters: "Layer" and "layer" differ.
        return StringUtil.equalsOrdinal(this.getLayerName(), other.getLayerName()) && StringUtil.equalsOrdinal(this.getLayerText(), other.getLayerText());
    }


    /// Serves as a hash function for a particular type.
    /// 
    /// <returns>A hash code for the current Object.</returns>
    @Override
    public int hashCode() {
        // Null fields count as 0. The result is (nameHash * 397) ^ textHash, and the multiply
        // wraps silently on int overflow, so two null fields give 0. Because both setters are
        // public, a value changed while held in a hash-based collection can no longer be found
        // there.
        int hashCode = (this.getLayerName() != null ? this.getLayerName().hashCode() : 0);
        hashCode = (hashCode * 397) ^ (this.getLayerText() != null ? this.getLayerText().hashCode() : 0);
        return hashCode;
    }

    //#endregion
}
