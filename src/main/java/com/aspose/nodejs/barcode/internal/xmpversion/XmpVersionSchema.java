/*
 * Holds the properties of an XMP version entry and writes them out as XMP text with stVer-prefixed
 * element names. It nests a resource event, and the event's own XMP text becomes the content of
 * the event element. The modify date is kept in an internal DateTime store that the public Date
 * accessors convert to and from.
 */
package com.aspose.nodejs.barcode.internal.xmpversion;

import com.aspose.nodejs.barcode.internal.math.DateTime;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.xmpresourceevent.XmpResourceEventSchema;
import com.aspose.nodejs.barcode.internal.xmpvalue2.XmpDateValue;
import com.aspose.nodejs.barcode.internal.xmpvalue3.XmpStructValue;

import java.util.Date;

public final class XmpVersionSchema
	extends XmpStructValue
{

	private String comments;

	private XmpResourceEventSchema event;

	private String modifier;

	private DateTime modifyDateStore;

	private String version;

	public XmpVersionSchema()
	{
		super("stVer", "http://ns.adobe.com/xap/1.0/sType/Version#");
		modifyDateStore = new DateTime();
		// The event is created up front because toXmpString calls getEvent().toXmpString() with no
		// null check, so setting the event to null makes serialization throw NullPointerException.
		setEvent(new XmpResourceEventSchema());
	}

	public final String getComments()
	{
		return comments;
	}

	public final void setComments(String value)
	{
		comments = value;
	}

	public final XmpResourceEventSchema getEvent()
	{
		return event;
	}

	public final void setEvent(XmpResourceEventSchema value)
	{
		event = value;
	}

	public final String getModifier()
	{
		return modifier;
	}

	public final void setModifier(String value)
	{
		modifier = value;
	}

	public final Date getModifyDate()
	{
		return DateTime.toDate(getModifyDateStore());
	}

	DateTime getModifyDateStore()
	{
		return modifyDateStore.copy();
	}

	public final void setModifyDate(Date value)
	{
		setModifyDateStore(DateTime.fromDate(value));
	}

	void setModifyDateStore(DateTime value)
	{
		modifyDateStore = value.copy();
	}

	public final String getVersion()
	{
		return version;
	}

	public final void setVersion(String value)
	{
		version = value;
	}

	@Override
	public String toXmpString()
	{
		MutableStringBuilder strB = new MutableStringBuilder();
		XmpDateValue modifyDate = new XmpDateValue(getModifyDateStore().copy());

		// Plain string properties are passed straight to appendFormat, with no normalize step.
		strB.appendFormat("<{0}>{1}</{0}>{2}", VersionSchemaKeys.COMMENTS, getComments(), '\n');
		strB.appendFormat("<{0}>{1}</{0}>{2}", VersionSchemaKeys.EVENT, getEvent().toXmpString(), '\n');
		strB.appendFormat("<{0}>{1}</{0}>{2}", VersionSchemaKeys.MODIFIER, getModifier(), '\n');
		// The date is turned into text explicitly with toXmpString before it is formatted into the
		// element.
		strB.appendFormat("<{0}>{1}</{0}>{2}", VersionSchemaKeys.MODIFY_DATE, modifyDate.toXmpString(), '\n');
		strB.appendFormat("<{0}>{1}</{0}>{2}", VersionSchemaKeys.VERSION, getVersion(), '\n');

		return strB.toString();
	}
}
