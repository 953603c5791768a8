/*
 * Keeps MailAddress items in a list, rejects nulls on insert and set, and formats the items as one
 * comma-separated string.
 */
package com.aspose.nodejs.barcode.internal.mail;

import com.aspose.nodejs.barcode.internal.objectmodel.ListWrapper;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

public class MailAddressCollection extends ListWrapper
{
	public void addFromString(String addresses)
	{
		// Splits on every comma, so a display name containing a comma is split as well; a piece
		// that fails to parse throws after the earlier pieces were already added.
		for (String address : StringUtil.split(addresses, ','))
		{
			add3(new MailAddress(address));
		}
	}
	
	public void insertAddress(int index, MailAddress address)
	{
		if (address == null)
			throw new ArgumentNullException();
		super.insert(index, address);
	}
	
	protected void setAddress(int index, MailAddress value)
	{
		if (value == null)
			throw new ArgumentNullException();
		super.setItemAt(index, value);
	}
	
	@Override
	public String toString()
	{
		// Example: items u@h and "Box" <v@h> produce u@h, "Box" <v@h>.
		MutableStringBuilder sb = new MutableStringBuilder();
		for (int i = 0; i < this.size(); i++)
		{
			if (i > 0)
			{
				sb.append(", ");
			}
			sb.append(((MailAddress)this.get2(i)).toString());
		}
		return sb.toString();
	}

    @Override
    protected void setItemAt(int index, Object item)
    {
        setAddress(index, (MailAddress)item);
    }

    @Override
    public void insert(int index, Object item)
    {
        insertAddress(index, (MailAddress)item);
    }
}
