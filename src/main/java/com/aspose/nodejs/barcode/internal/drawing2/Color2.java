/*
 * Models a color in one of three forms, marked by a state bit mask: a packed ARGB value, an index
 * into KnownColorTable whose ARGB is looked up on each read, or a name flag. A state of zero is
 * the empty color. Factories check component ranges and pack bytes from high to low as alpha, red,
 * green and blue, and the many aliases route to a few of these factories and getters. Equality
 * compares the stored fields rather than the resolved ARGB. Copies duplicate all four fields.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

/**
 * An ARGB color, possibly one of the known colors of KnownColorTable. Equal colors have the same
 * value, the same known-color index and the same name.
 */
@ApiAnnotation
public class Color2 extends AnnotatedBase {
    /**
     * These are state bits: KNOWN means knownColor indexes KnownColorTable, VALUE means argb holds
     * the color, and NAMED means getName returns name; with no bit set the color is empty.
     */
    private static final int KNOWN = 1;
    private static final int VALUE = 2;
    private static final int NAMED = 4;

    /**
     * EMPTY has every field zero or null, so isEmpty is true, toArgb gives 0 and toString gives
     * the Empty form.
     */
    public static final Color2 EMPTY = new Color2();
    /**
     * One shared instance backs black and every default getter below, while getWhite and
     * getLightGray build a new instance on each call; the two kinds still compare equal field by
     * field.
     */
    public static final Color2 DEFAULT = fromKnownColor(KnownColorTable.BLACK);
    public static final Color2 DEFAULT_COLOR = DEFAULT;
    public static final Color2 defaultColor = DEFAULT;

    private int argb;
    private int state;
    private int knownColor;
    String name;

    public Color2() {
    }

    private Color2(int argb, int state, int knownColor, String name) {
        this.argb = argb;
        this.state = state;
        this.knownColor = knownColor;
        this.name = name;
    }

    public static Color2 getEmpty() {
        return EMPTY;
    }

    public static Color2 empty() {
        return EMPTY;
    }

    public static Color2 getDefault() {
        return DEFAULT;
    }

    public static Color2 defaultColor() {
        return DEFAULT;
    }

    public static Color2 getDefaultColor() {
        return DEFAULT;
    }

    public static Color2 getDefaultPenColor() {
        return DEFAULT;
    }

    public static Color2 getDefaultBrushColor() {
        return DEFAULT;
    }

    public static Color2 defaultForeground() {
        return DEFAULT;
    }

    public static Color2 getCenterDefault() {
        return DEFAULT;
    }

    public static Color2 firstNamedColor() {
        return DEFAULT;
    }

    public static Color2 getBlack() {
        return DEFAULT;
    }

    public static Color2 black() {
        return DEFAULT;
    }

    public static Color2 getWhite() {
        return fromKnownColor(KnownColorTable.WHITE);
    }

    public static Color2 white() {
        return getWhite();
    }

    public static Color2 secondNamedColor() {
        return getWhite();
    }

    public static Color2 getBackground() {
        return getWhite();
    }

    public static Color2 getDefaultBackground() {
        return getWhite();
    }

    public static Color2 defaultBackground() {
        return getWhite();
    }

    public static Color2 getFillColor() {
        return getWhite();
    }

    public static Color2 getSurroundDefault() {
        return getWhite();
    }

    public static Color2 getLightGray() {
        return fromKnownColor(KnownColorTable.LIGHT_GRAY);
    }

    public static Color2 getLightGrey() {
        return getLightGray();
    }

    /**
     * An index outside 1 to the table's color count, such as 0 or a negative number, gives an
     * empty color instead of throwing.
     */
    public static Color2 fromKnownColor(int color) {
        if (color <= 0 || color > KnownColorTable.getColorCount())
            return new Color2();
        // A known color keeps argb at 0; its value comes from the table each time toArgb runs.
        return new Color2(0, KNOWN, color, null);
    }

    public static Color2 fromArgb(int argb) {
        return new Color2(argb, VALUE, 0, null);
    }

    public static Color2 fromInt(int argb) {
        return fromArgb(argb);
    }

    public static Color2 from(int argb) {
        return fromArgb(argb);
    }

    public static Color2 fromArgb(int alpha, int red, int green, int blue) {
        checkByte(alpha, "alpha");
        checkByte(red, "red");
        checkByte(green, "green");
        checkByte(blue, "blue");
        // Packs the checked bytes from high to low, e.g. (255, 16, 32, 48) gives 0xFF102030, a
        // negative int because alpha fills the sign bit.
        return fromArgb(alpha << 24 | red << 16 | green << 8 | blue);
    }

    public static Color2 fromComponents(int alpha, int red, int green, int blue) {
        return fromArgb(alpha, red, green, blue);
    }

    public static Color2 fromArgb(int alpha, Color2 baseColor) {
        checkByte(alpha, "alpha");
        // Only the low 24 bits of the base's resolved ARGB are kept, so the result is a plain
        // value color and a known base loses its index.
        return fromArgb(alpha << 24 | baseColor.toArgb() & 0xFFFFFF);
    }

    public static Color2 withAlpha(int alpha, Color2 baseColor) {
        return fromArgb(alpha, baseColor);
    }

    public static Color2 fromArgb(int red, int green, int blue) {
        return fromArgb(255, red, green, blue);
    }

    public static Color2 fromRgb(int red, int green, int blue) {
        return fromArgb(255, red, green, blue);
    }

    public static Color2 rgb(int red, int green, int blue) {
        return fromArgb(255, red, green, blue);
    }

    public static Color2 fromRgb(int argb) {
        return fromArgb(argb);
    }

    public static Color2 fromColor(java.awt.Color color) {
        // java.awt.Color.getRGB returns packed ARGB, so alpha survives the conversion.
        return fromArgb(color.getRGB());
    }

    public static java.awt.Color toAwtColor(Color2 color) {
        // The true flag makes java.awt.Color read the top byte as alpha instead of forcing the
        // color opaque.
        return new java.awt.Color(color.toArgb(), true);
    }

    public java.awt.Color toAwtColor() {
        return toAwtColor(this);
    }

    public java.awt.Color toColor() {
        return toAwtColor(this);
    }

    public java.awt.Color toNative() {
        return toAwtColor(this);
    }

    private static void checkByte(int value, String name) {
        if (value < 0 || value > 255)
            throw new ArgumentException(StringUtil.concatAll(new String[] {"Value of '", Integer.toString(value),
                    "' is not valid for '", name, "'. '", name, "' should be greater than or equal to 0 and less than or equal to 255."}));
    }

    public int toArgb() {
        if ((state & KNOWN) != 0)
            return KnownColorTable.getArgb(knownColor);
        return argb;
    }

    public int getArgb() {
        return toArgb();
    }

    public int getRgb() {
        return toArgb();
    }

    public long getPackedValue() {
        return toArgb() & 0xFFFFFFFFL;
    }

    public java.awt.Paint toPaint() {
        return toAwtColor(this);
    }

    public java.awt.Paint getPaint() {
        return toPaint();
    }

    public int getRGB() {
        return toArgb();
    }

    /**
     * Returns a signed byte, so an alpha of 255 reads as -1; getAlpha gives the 0-255 form.
     */
    public byte getA() {
        return (byte) (toArgb() >> 24);
    }

    public byte getR() {
        return (byte) (toArgb() >> 16);
    }

    public byte getG() {
        return (byte) (toArgb() >> 8);
    }

    public byte getB() {
        return (byte) toArgb();
    }

    public int alpha() {
        return getAlpha();
    }

    public int red() {
        return getRed();
    }

    public int green() {
        return getGreen();
    }

    public int blue() {
        return getBlue();
    }

    public int getAlpha() {
        // The unsigned shift already leaves 0-255, while the signed shifts for red and green need
        // the 0xFF mask.
        return toArgb() >>> 24;
    }

    public int getRed() {
        return toArgb() >> 16 & 0xFF;
    }

    public int getGreen() {
        return toArgb() >> 8 & 0xFF;
    }

    public int getBlue() {
        return toArgb() & 0xFF;
    }

    public boolean isEmpty() {
        // Only state is checked, so fromArgb(0) is not empty even though its value is 0.
        return state == 0;
    }

    public boolean isTransparent() {
        return getAlpha() == 0;
    }

    public boolean isNamed() {
        return isNamedColor();
    }

    public boolean isKnownColor() {
        return (state & KNOWN) != 0;
    }

    public boolean isNamedColor() {
        // A known color counts as named even without the NAMED bit, so toString prints it by name.
        return (state & NAMED) != 0 || isKnownColor();
    }

    public boolean isSystemColor() {
        return isKnownColor() && KnownColorTable.isSystemColor(knownColor);
    }

    public int toKnownColor() {
        return knownColor;
    }

    public String getName() {
        if ((state & NAMED) != 0)
            return name;
        if (isKnownColor())
            return KnownColorTable.getKnownColorName(knownColor);
        // A value color is named by its ARGB in lowercase hex without leading zeros, e.g.
        // 0x00102030 gives 102030 and an empty color gives 0.
        return Integer.toHexString(argb);
    }

    public float getBrightness() {
        int max = Math.max(getRed(), Math.max(getGreen(), getBlue()));
        int min = Math.min(getRed(), Math.min(getGreen(), getBlue()));
        // Lightness in the range 0 to 1, taken as the mean of the largest and smallest channel
        // over 255, e.g. red 255, green 0 and blue 0 give 255/510 = 0.5.
        return (max + min) / 510f;
    }

    /**
     * Copies all four fields, so the target equals the source and resolves to the same ARGB.
     */
    public void copyTo(Color2 target) {
        target.argb = argb;
        target.state = state;
        target.knownColor = knownColor;
        target.name = name;
    }

    public Color2 copy() {
        Color2 result = new Color2();
        copyTo(result);
        return result;
    }

    public Color2 cloneColor() {
        return copy();
    }

    public void cloneTo(Color2 target) {
        copyTo(target);
    }

    public void copyFrom(Color2 source) {
        source.copyTo(this);
    }

    public Color2 cloneValue() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((Color2) target);
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public boolean equals(Object o) {
        if (TypeUtils.areSame(null, o))
            return false;
        if (TypeUtils.areSame(this, o))
            return true;
        if (!(o instanceof Color2))
            return false;
        Color2 c = (Color2) o;
        // Fields are compared rather than toArgb results, so a known color and fromArgb of the
        // same ARGB value are not equal.
        return c.argb == argb && c.state == state && c.knownColor == knownColor
                && (name == null ? c.name == null : name.equals(c.name));
    }

    public static boolean areEqual(Color2 left, Color2 right) {
        // Calls equals on left, so a null left throws NullPointerException.
        return left.equals(right);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, except name, so equal colors always hash
        // alike.
        return argb ^ state ^ knownColor;
    }

    @Override
    public String toString() {
        // A named or known color prints by name before the empty check; any other color prints its
        // four components in decimal.
        if (isNamedColor())
            return StringUtil.concatAll(new String[] {"Color [", getName(), "]"});
        if (isEmpty())
            return "Color [Empty]";
        return StringUtil.concatAll(new String[] {"Color [A=", Integer.toString(getAlpha()), ", R=", Integer.toString(getRed()),
                ", G=", Integer.toString(getGreen()), ", B=", Integer.toString(getBlue()), "]"});
    }
}
