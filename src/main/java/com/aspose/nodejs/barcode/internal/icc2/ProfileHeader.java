/*
 * Holds the fixed ICC profile header fields that IccProfile.readHeader fills in read order, and
 * provides text formatting, copying and field-wise equality. copyTo, copy, clone, Clone and
 * CloneTo all copy through copyTo. The copy shares the profileId and reserved arrays with the
 * source, while date and illuminant are copied into the target's own objects. toString iterates
 * profileId and indexes reserved, so it needs a header whose byte arrays have been set, as after
 * readHeader.
 */
package com.aspose.nodejs.barcode.internal.icc2;

import com.aspose.nodejs.barcode.internal.math.ByteConverter;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class ProfileHeader extends AnnotatedBase {
    public long size;
    public long cmmId;
    public long version;
    public int deviceClass;
    public int colorSpace;
    public int pcs;
    public DateTimeValue date = new DateTimeValue();
    public long magic;
    public long platform;
    public long flags;
    public long manufacturer;
    public long model;
    public long attributes;
    public int renderingIntent;
    public CieXyz illuminant = new CieXyz();
    public long creator;
    public byte[] profileId;
    public byte[] reserved;

    @Override
    public String toString() {
        MutableStringBuilder sb = new MutableStringBuilder();
        sb.appendFormat("[Size={0};", new Object[]{ TypeUtil.box(size)});
        sb.appendFormat(" CmmId={0};", new Object[]{ TypeUtil.box(cmmId)});
        byte[] version_b = ByteConverter.getBytes(version);
        // Prints bytes 3 down to 0 of ByteConverter.getBytes(version) in hex, separated by dots.
        sb.appendFormat(" Version={0:x}.{1:x}.{2:x}.{3:x};", TypeUtil.box(version_b[3]), TypeUtil.box(version_b[2]), TypeUtil.box(version_b[1]), TypeUtil.box(version_b[0]));
        sb.appendFormat(" DeviceClass={0};", new Object[]{ IccUtils.describeProfileClass(deviceClass)});
        sb.appendFormat(" ColorSpace={0};", new Object[]{ TypeUtil.boxInt(colorSpace)});
        sb.appendFormat(" Pcs={0};", new Object[]{ TypeUtil.boxInt(pcs)});
        sb.appendFormat(" Date={0};", new Object[]{ TypeUtil.box(date)});
        byte[] magic_bytes = ByteConverter.getBytes(magic);
        // The magic bytes are cast to characters in the same 3-to-0 order, so a valid header
        // prints four letters.
        sb.appendFormat(" Magic={0}{1}{2}{3};", TypeUtil.box((char)magic_bytes[3]), TypeUtil.box((char)magic_bytes[2]), TypeUtil.box((char)magic_bytes[1]), TypeUtil.box((char)magic_bytes[0]));
        sb.appendFormat(" Platform={0};", new Object[]{ TypeUtil.box(platform)});
        sb.appendFormat(" Flags={0};", new Object[]{ TypeUtil.box(flags)});
        sb.appendFormat(" Manufacturer={0};", new Object[]{ TypeUtil.box(manufacturer)});
        sb.appendFormat(" Model={0};", new Object[]{ TypeUtil.box(model)});
        sb.appendFormat(" Attributes={0};", new Object[]{ TypeUtil.box(attributes)});
        sb.appendFormat(" RenderingIntent={0};", new Object[]{ TypeUtil.boxInt(renderingIntent)});
        sb.appendFormat(" Illuminant={0};", new Object[]{ TypeUtil.box(illuminant)});
        sb.appendFormat(" Creator={0};", new Object[]{ TypeUtil.box(creator)});
        MutableStringBuilder sbProfileId = new MutableStringBuilder();
        // Each ID byte is appended in hex with no separator.
        for (byte id_b : profileId) {
            sbProfileId.appendFormat("{0:x}", new Object[]{ TypeUtil.box(id_b)});
        }
        sb.appendFormat(" ProfileID={0};", new Object[]{ sbProfileId});
        // Only the first reserved byte is shown.
        sb.appendFormat(" Reserved={0}]", new Object[]{ TypeUtil.box(reserved[0])});
        return sb.toString();
    }

    public void copyTo(ProfileHeader obj)
    {
        ProfileHeader destObject = (obj == null) ? new ProfileHeader() : obj;
        destObject.size = this.size;
        destObject.cmmId = this.cmmId;
        destObject.version = this.version;
        destObject.deviceClass = this.deviceClass;
        destObject.colorSpace = this.colorSpace;
        destObject.pcs = this.pcs;
        // Date and illuminant are copied into the destination's existing objects, not replaced by
        // reference.
        this.date.copyTo(destObject.date);
        destObject.magic = this.magic;
        destObject.platform = this.platform;
        destObject.flags = this.flags;
        destObject.manufacturer = this.manufacturer;
        destObject.model = this.model;
        destObject.attributes = this.attributes;
        destObject.renderingIntent = this.renderingIntent;
        this.illuminant.copyTo(destObject.illuminant);
        destObject.creator = this.creator;
        // The byte arrays are assigned by reference, so changing one header's profileId contents
        // changes the copy too.
        destObject.profileId = this.profileId;
        destObject.reserved = this.reserved;
    }

    public ProfileHeader copy() {
        ProfileHeader tempVar = new ProfileHeader();
        copyTo(tempVar);
        return tempVar;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean equalsHeader(ProfileHeader other) {
        // Numeric fields are compared directly, while nested objects and byte arrays go through
        // TypeUtils.areEqual.
        return (other).size == this.size &&
                (other).cmmId == this.cmmId &&
                (other).version == this.version &&
                (other).deviceClass == this.deviceClass &&
                (other).colorSpace == this.colorSpace &&
                (other).pcs == this.pcs &&
                TypeUtils.areEqual((other.date), (this.date)) &&
                (other).magic == this.magic &&
                (other).platform == this.platform &&
                (other).flags == this.flags &&
                (other).manufacturer == this.manufacturer &&
                (other).model == this.model &&
                (other).attributes == this.attributes &&
                (other).renderingIntent == this.renderingIntent &&
                TypeUtils.areEqual((other.illuminant), (this.illuminant)) &&
                (other).creator == this.creator &&
                TypeUtils.areEqual((other.profileId), (this.profileId)) &&
                TypeUtils.areEqual((other.reserved), (this.reserved));
    }

    @Override
    public boolean equals(Object obj) {
        if (TypeUtils.areSame(null, obj)) {
            return false;
        }
        if (TypeUtils.areSame(this, obj)) {
            return true;
        }
        // Any object that is not a ProfileHeader compares unequal.
        if (!(obj instanceof ProfileHeader)) return false;

        return equalsHeader((ProfileHeader)obj);
    }

    /**
     * object1 must be non-null, because equals is called on it.
     */
    public static boolean areEqual(ProfileHeader object1, ProfileHeader object2) {
        return object1.equals(object2);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj) {
        // Casts obj, so passing anything other than a ProfileHeader throws ClassCastException.
        copyTo((ProfileHeader)obj);
    }
}
