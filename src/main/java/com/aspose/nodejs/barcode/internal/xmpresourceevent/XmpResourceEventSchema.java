/*
 * Holds the properties of an XMP resource event and writes them out as XMP text with
 * stEvt-prefixed element names. The instance ID and the timestamp live in internal NativeHandle
 * and DateTime stores. The public UUID and Date accessors convert to and from those stores on
 * every call. toXmpString emits all six elements in a fixed order, each followed by a newline.
 */
package com.aspose.nodejs.barcode.internal.xmpresourceevent;

import com.aspose.nodejs.barcode.internal.math.DateTime;
import com.aspose.nodejs.barcode.internal.math.NativeHandle;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.xmpvalue2.XmpDateValue;
import com.aspose.nodejs.barcode.internal.xmpvalue3.XmpStructValue;

import java.util.Date;
import java.util.UUID;

public final class XmpResourceEventSchema
	extends XmpStructValue
{

	private String action;

	private String changed;

	private NativeHandle instanceIdStore;

	private String parameters;

	private String softwareAgent;

	private DateTime whenStore;

	public XmpResourceEventSchema()
	{
		super("stEvt", "http://ns.adobe.com/xap/1.0/sType/ResourceEvent#");
		// Both stores are created here, so the getters and toXmpString can call copy() on them
		// before any setter has run.
		instanceIdStore = new NativeHandle();
		whenStore = new DateTime();
	}

	public final String getAction()
	{
		return action;
	}

	public final void setAction(String value)
	{
		action = value;
	}

	public final String getChanged()
	{
		return changed;
	}

	public final void setChanged(String value)
	{
		changed = value;
	}

	public final UUID getInstanceID()
	{
		// Round trip: NativeHandle.toUuid turns the stored handle into UUID text, and
		// UUID.fromString parses that text back.
		return UUID.fromString(NativeHandle.toUuid(getInstanceIdStore()));
	}

	NativeHandle getInstanceIdStore()
	{
		return instanceIdStore.copy();
	}

	public final void setInstanceID(UUID value)
	{
		// A null UUID throws NullPointerException on toString, before the store is touched.
		setInstanceIdStore(NativeHandle.fromUuid(value.toString()));
	}

	void setInstanceIdStore(NativeHandle value)
	{
		instanceIdStore = value.copy();
	}

	public final String getParameters()
	{
		return parameters;
	}

	public final void setParameters(String value)
	{
		parameters = value;
	}

	public final String getSoftwareAgent()
	{
		return softwareAgent;
	}

	public final void setSoftwareAgent(String value)
	{
		softwareAgent = value;
	}

	public final Date getWhen()
	{
		// Same pattern as the instance ID: the Date is converted from the internal DateTime each
		// time it is read.
		return DateTime.toDate(getWhenStore());
	}

	DateTime getWhenStore()
	{
		return whenStore.copy();
	}

	public final void setWhen(Date value)
	{
		setWhenStore(DateTime.fromDate(value));
	}

	void setWhenStore(DateTime value)
	{
		whenStore = value.copy();
	}

	@Override
	public String toXmpString()
	{
		MutableStringBuilder strB = new MutableStringBuilder();
		// The when element is filled from this XmpDateValue wrapper rather than from the raw
		// DateTime.
		XmpDateValue modifyDate = new XmpDateValue(getWhenStore().copy());

		strB.appendFormat("<{0}>{1}</{0}>{2}", ResourceEventSchemaKeys.ACTION, getAction(), '\n');
		strB.appendFormat("<{0}>{1}</{0}>{2}", ResourceEventSchemaKeys.CHANGED, getChanged(), '\n');
		strB.appendFormat("<{0}>{1}</{0}>{2}", ResourceEventSchemaKeys.INSTANCE_ID, getInstanceIdStore().copy(), '\n'
			);
		strB.appendFormat("<{0}>{1}</{0}>{2}", ResourceEventSchemaKeys.PARAMETERS, getParameters(), '\n');
		strB.appendFormat("<{0}>{1}</{0}>{2}", ResourceEventSchemaKeys.SOFTWARE_AGENT, getSoftwareAgent(), '\n');
		strB.appendFormat("<{0}>{1}</{0}>{2}", ResourceEventSchemaKeys.WHEN, modifyDate, '\n');

		return strB.toString();
	}
}
