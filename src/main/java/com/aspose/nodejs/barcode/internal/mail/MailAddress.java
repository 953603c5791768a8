/*
 * Parses an e-mail address string, optionally carrying a quoted or angle-bracketed display name,
 * into address, user, host and display-name parts, and throws InvalidFormatException when the form
 * is not met. The constructors funnel into one that checks the input and calls parse; after that,
 * only the cached string is ever assigned, which lets toString keep its first result. Equality and
 * the hash code are both derived from that formatted string.
 */
package com.aspose.nodejs.barcode.internal.mail;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.InvalidFormatException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

public class MailAddress
{
	private String address;
	private String displayName;
	private String host;
	private String user;
	private String cachedString;
	
	public MailAddress(String address)
	{
		this(address, null);
	}
	
	public MailAddress(String address, String displayName)
	{
		this(address, displayName, TextEncoding.getUTF8());
	}
	
	public MailAddress(String address, String displayName, TextEncoding encoding)
	{
		if (address == null)
			throw new ArgumentNullException("address");
		if (address.length() == 0)
			throw new ArgumentException("address");
		// A display name passed in wins over one found in the address string, since parse fills
		// displayName only while it is still null.
		if (displayName != null)
			this.displayName = StringUtil.trim(displayName);
		parse(address);
	}
	
	/**
	 * Trace for "Box" <u@h>: the quotes at 0 and 4 give display name Box and leave <u@h>; the
	 * brackets give u@h, which splits at its single @ into user u and host h.
	 */
	private void parse(String address)
	{
		String source = StringUtil.trim(address);
		int index = StringUtil.indexOfChar(source, '"');
		
		if (index != -1)
		{
			// A quote anywhere but the first character, or a lone quote character, is rejected;
			// with only one quote the last-quote search returns the same index and fails below.
			if (index != 0 || source.length() == 1)
				throw formatException();
			
			int end = StringUtil.lastIndexOfChar(source, '"');
			if (end == index)
				throw formatException();
			
			if (this.displayName == null)
				this.displayName = StringUtil.trim(StringUtil.substring(source, index + 1, end - index - 1));
			
			source = StringUtil.trim(StringUtil.substringFrom(source, end + 1));
		}
		
		index = StringUtil.indexOfChar(source, '<');
		if (index >= 0)
		{
			if (this.displayName == null)
				this.displayName = StringUtil.trim(StringUtil.substring(source, 0, index));
			
			if (source.length() - 1 == index)
				throw formatException();
			
			int end = StringUtil.indexOfCharFrom(source, '>', index + 1);
			if (end == -1)
				throw formatException();
			
			source = StringUtil.trim(StringUtil.substring(source, index + 1, end - index - 1));
		}
		
		this.address = source;
		index = StringUtil.indexOfChar(source, '@');
		// Rejects a missing @ (index -1) or one at the start, which would leave no user part; a
		// second @ is rejected next.
		if (index <= 0)
			throw formatException();
		if (index != StringUtil.lastIndexOfChar(source, '@'))
			throw formatException();
		
		this.user = StringUtil.trim(StringUtil.substring(source, 0, index));
		if (this.user.length() == 0)
			throw formatException();
		
		this.host = StringUtil.trim(StringUtil.substringFrom(source, index + 1));
		
		if (this.host.length() == 0)
			throw formatException();
	}
	
	public String getAddress()
	{
		return this.address;
	}
	
	public String getDisplayName()
	{
		if (this.displayName == null)
			return StringUtil.EMPTY;
		return this.displayName;
	}
	
	public String getHost()
	{
		return this.host;
	}
	
	public String getUser()
	{
		return this.user;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		return 0 == StringUtil.compareMode(toString(), obj.toString(), (short) 5);
	}
	
	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}
	
	@Override
	public String toString()
	{
		// With a display name the form is "Box" <u@h>; without one it is just the address.
		if (this.cachedString != null)
			return this.cachedString;
		
		if (!StringUtil.isNullOrEmpty(this.displayName))
			this.cachedString = StringUtil.format("\"{0}\" <{1}>", new Object[]{getDisplayName(), getAddress()});
		else
			this.cachedString = this.address;
		
		return this.cachedString;
	}
	
	private static InvalidFormatException formatException()
	{
		return new InvalidFormatException(StringUtil.concatAll(new String[]{"The specified string is not in the ", "form required for an e-mail address."}));
	}
}
