/*
 * Holds the decoded fields of an ICC profile header and gives them value semantics. Signatures and
 * flags are kept as long, the creation date and illuminant as nested objects, and the profile id
 * and reserved area as byte arrays. toString turns signatures and bit fields into names through
 * the enum classes of this package. copyTo and duplicate fill the target's own nested objects, and
 * equals compares every field.
 */
package com.aspose.nodejs.barcode.internal.icc;

import com.aspose.nodejs.barcode.internal.math.ByteConverter;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.math2.NumericUtil;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

public class IccHeader extends AnnotatedBase
{
	/**
	 * Size of the profile
	 */
	public long profileSize;

	/**
	 * Preferred CMM type
	 */
	public long cmmId;

	/**
	 * Profile version number
	 */
	public long version;

	/**
	 * Profile/Device class
	 */
	public long deviceClass;

	/**
	 * Data color space
	 */
	public long colorSpace;

	/**
	 * PCS color space
	 */
	public long pcs;

	/**
	 * Date and time this profile was created
	 */
	public DateTimeInfo date = new DateTimeInfo();

	/**
	 * Magic number
	 */
	public long magic;

	/**
	 * Profile platform signature
	 */
	public long platform;

	/**
	 * Profile flags
	 */
	public long flags;

	/**
	 * Device manufacturer
	 */
	public long manufacturer;

	/**
	 * Device model
	 */
	public long model;

	/**
	 * Device attributes
	 */
	public long attributes;

	/**
	 * Rendering Intent
	 */
	public int renderingIntent;

	/**
	 * Profile illuminant
	 */
	public XyzValue illuminant = new XyzValue();

	/**
	 * Profile Creator
	 */
	public long creator;

	/**
	 * Profile ID
	 */
	public byte[] profileId;

	/**
	 * Reserved
	 */
	public byte[] reserved;

	/**
	 * Requires profileId and reserved to be assigned and reserved to have at least one element.
	 * This class never creates either array, so a header whose arrays were never set cannot be
	 * printed.
	 */
	@Override
	public String toString()
	{
		MutableStringBuilder header = new MutableStringBuilder();
		byte[] versionBytes = ByteConverter.getBytes(this.version);
		byte[] magicBytes = ByteConverter.getBytes(this.magic);

		header.appendFormat("[Size={0};", this.profileSize);
		header.appendFormat(" CmmId={0};", this.cmmId);
		// The version's four bytes are printed in hex from index 3 down to index 0, separated by
		// dots.
		header.appendFormat(" Version={0:x}.{1:x}.{2:x}.{3:x};", versionBytes[3], versionBytes[2], versionBytes[1], versionBytes[0]);
		header.appendFormat(" DeviceClass={0};", NumericUtil.signatureToString(this.deviceClass));
		header.appendFormat(" ColorSpace={0};", EnumFormatter.toName(ColorSpace.class, this.colorSpace));
		header.appendFormat(" Pcs={0};", EnumFormatter.toName(ColorSpace.class, this.pcs));
		// The nested date and illuminant are formatted from duplicates rather than from the
		// header's own objects.
		header.appendFormat(" Date={0};", this.date.duplicate());
		// Each byte is masked with 0xFF before the cast, so a negative byte becomes a char from
		// 128 to 255 rather than a sign-extended value. The bytes are printed from index 3 to
		// index 0 with no separators.
		header.appendFormat(" Magic={0}{1}{2}{3};", (char)(magicBytes[3] & 0xFF), (char)(magicBytes[2] & 0xFF), (char)(magicBytes[1] & 0xFF), (char)(magicBytes[0] & 0xFF));
		header.appendFormat(" Platform={0};", EnumFormatter.toName(PlatformType.class, this.platform));
		header.appendFormat(" Flags={0};", EnumFormatter.toName(ProfileFlags.class, this.flags));
		header.appendFormat(" Manufacturer={0};", this.manufacturer);
		header.appendFormat(" Model={0};", this.model);
		header.appendFormat(" Attributes={0};", EnumFormatter.toName(Attributes.class, this.attributes));
		header.appendFormat(" RenderingIntent={0};", EnumFormatter.toName(RenderingIntent.class, this.renderingIntent));
		header.appendFormat(" Illuminant={0};", this.illuminant.duplicate());
		header.appendFormat(" Creator={0};", this.creator);
		MutableStringBuilder profileId = new MutableStringBuilder();
		// Each id byte is appended in hex with no separator between bytes.
		for (byte byt : this.profileId)
		{
			profileId.appendFormat("{0:x}", byt);
		}
		header.appendFormat(" ProfileID={0};", profileId);
		// Only the first reserved byte is printed.
		header.appendFormat(" Reserved={0}]", this.reserved[0]);

		return header.toString();
	}

	/**
	 * date and illuminant are copied into the target's existing instances. profileId and reserved
	 * are assigned by reference, so the source and the copy share those arrays, and a change to an
	 * element shows in both. A null other sends the values into a new header that is then dropped.
	 */
	public void copyTo(IccHeader other)
	{
		IccHeader target = other != null ? other : new IccHeader();

		target.profileSize = this.profileSize;
		target.cmmId = this.cmmId;
		target.version = this.version;
		target.deviceClass = this.deviceClass;
		target.colorSpace = this.colorSpace;
		target.pcs = this.pcs;
		this.date.copyTo(target.date);
		target.magic = this.magic;
		target.platform = this.platform;
		target.flags = this.flags;
		target.manufacturer = this.manufacturer;
		target.model = this.model;
		target.attributes = this.attributes;
		target.renderingIntent = this.renderingIntent;
		this.illuminant.copyTo(target.illuminant);
		target.creator = this.creator;
		target.profileId = this.profileId;
		target.reserved = this.reserved;
	}

	/**
	 * The new header's constructor-made date and illuminant receive the copied values.
	 */
	public IccHeader duplicate()
	{
		IccHeader target = new IccHeader();
		this.copyTo(target);
		return target;
	}

	@Override
	public Object clone()
	{
		return this.duplicate();
	}

	/**
	 * Nested objects and arrays go through TypeUtils.areEqual, and every other field is compared
	 * with ==.
	 */
	private boolean matches(IccHeader other)
	{
		return other.profileSize == this.profileSize
				&& other.cmmId == this.cmmId
				&& other.version == this.version
				&& other.deviceClass == this.deviceClass
				&& other.colorSpace == this.colorSpace
				&& other.pcs == this.pcs
				&& TypeUtils.areEqual(other.date, this.date)
				&& other.magic == this.magic
				&& other.platform == this.platform
				&& other.flags == this.flags
				&& other.manufacturer == this.manufacturer
				&& other.model == this.model
				&& other.attributes == this.attributes
				&& other.renderingIntent == this.renderingIntent
				&& TypeUtils.areEqual(other.illuminant, this.illuminant)
				&& other.creator == this.creator
				&& TypeUtils.areEqual(other.profileId, this.profileId)
				&& TypeUtils.areEqual(other.reserved, this.reserved);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (TypeUtils.referenceEquals(null, obj))
		{
			return false;
		}
		else if (TypeUtils.referenceEquals(this, obj))
		{
			return true;
		}
		else if (!(obj instanceof IccHeader))
		{
			return false;
		}

		return this.matches((IccHeader)obj);
	}

	/**
	 * first must not be null, because equals is called on it.
	 */
	public static boolean areEqual(IccHeader first, IccHeader second)
	{
		return first.equals(second);
	}

	@Override
	public Object Clone()
	{
		return this.duplicate();
	}
	@Override
	public void CloneTo(Object obj)
	{
		this.copyTo((IccHeader)obj);
	}

}
