package com.aspose.nodejs.barcode.internal.bitmap;

/// <summary>
/// Represents color by lightness and two further components (chroma and hue when taken from LabBitmap)
/// </summary>
class LabColor {
    /// <summary>
    /// Lightness component
    /// </summary>
    float lightness;
    /// <summary>
    /// Second component, checked against the neutral threshold
    /// </summary>
    float aChannel;
    /// <summary>
    /// Third component
    /// </summary>
    float bChannel;
    /// <summary>
    /// Constructs color by its three components
    /// </summary>
    /// <param name="l">lightness value</param>
    /// <param name="a">second component value</param>
    /// <param name="b">third component value</param>
    public LabColor(float l, float a, float b) {
        this.lightness = l;
        this.aChannel = a;
        this.bChannel = b;
    }

    /// <summary>
    /// Determines whether color is neutral (a shade of gray)
    /// </summary>
    /// <returns>True if color is near black, near white or its second component is small, false otherwise</returns>
    public boolean isNeutral() {
        // Lightness runs from 0 to 100, so 3 and 97 mark near black and near white. For colors
        // from LabBitmap the second component is chroma, so a value of 5 or less means the color
        // is close to gray.
        return this.lightness <= 3.0f || this.lightness >= 97.0f || this.aChannel <= 5.0f;
    }
}
