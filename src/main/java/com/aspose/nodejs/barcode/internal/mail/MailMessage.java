/*
 * Mutable mail message model holding addresses, subject, body, headers, attachments and alternate
 * views. Every constructor chains to the no-argument one, which creates the empty collections and
 * a MIME-Version header, so the collection getters never return null. Body and subject each pick a
 * character encoding the first time text is set if none was chosen yet, and createContentType
 * turns the body encoding and the HTML flag into the body's content type. seal runs the onSend
 * hook and then releases the message.
 */
package com.aspose.nodejs.barcode.internal.mail;

import com.aspose.nodejs.barcode.internal.collections.HeaderCollection;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.mime.ContentType;
import com.aspose.nodejs.barcode.internal.math.Disposable;
import com.aspose.nodejs.barcode.internal.math.MemoryHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

public class MailMessage implements Disposable
{
	private MailMessageCollection attachments;
	private AlternateViewCollection alternateViews;
	private MailAddressCollection cc;
	private MailAddressCollection replyTo;
	private String body;
	private int priority;
	private MailAddress sender;
	private int deliveryNotification;
	private MailAddressCollection bcc;
	private MailAddress from;
	private HeaderCollection headers;
	private MailAddressCollection to;
	private String subject;
	private TextEncoding subjectEncoding;
	private TextEncoding bodyEncoding;
	/**
	 * UTF-8 by default; only the package-level getter and setter read or change it in this class.
	 */
	private TextEncoding defaultEncoding = TextEncoding.getUTF8();
	private boolean bodyHtml;
	
	public MailMessage()
	{
		this.to = new MailAddressCollection();
		this.attachments = new MailMessageCollection();
		this.alternateViews = new AlternateViewCollection();
		this.cc = new MailAddressCollection();
		this.bcc = new MailAddressCollection();
		this.replyTo = new MailAddressCollection();
		this.headers = new HeaderCollection();
		// Added in the base constructor, so every message starts with this header before any other
		// is set.
		this.headers.add("MIME-Version", "1.0");
	}
	
	public MailMessage(MailAddress from, MailAddress to)
	{
		this();
		// The collections already exist here because this() ran first; if either argument is null,
		// ArgumentNullException is thrown with no parameter name.
		if (from != null && to != null)
		{
			this.setFrom(from);
			this.to.addItem(to);
		}
		else
		{
			throw new ArgumentNullException();
		}
	}
	
	public MailMessage(String from, String to)
	{
		this();
		if (from != null && !StringUtil.equalsOrdinal(from, StringUtil.EMPTY))
		{
			if (to != null && !StringUtil.equalsOrdinal(to, StringUtil.EMPTY))
			{
				this.from = new MailAddress(from);
				for (String address : StringUtil.splitChars(to, new char[]{','}))
				{
					this.to.addItem(new MailAddress(StringUtil.trim(address)));
				}
			}
			else
			{
				throw new ArgumentNullException("to");
			}
		}
		else
		{
			throw new ArgumentNullException("from");
		}
	}
	
	public MailMessage(String from, String to, String subject, String body)
	{
		this();
		if (from != null && !StringUtil.equalsOrdinal(from, StringUtil.EMPTY))
		{
			if (to != null && !StringUtil.equalsOrdinal(to, StringUtil.EMPTY))
			{
				this.from = new MailAddress(from);
				for (String address : StringUtil.splitChars(to, new char[]{','}))
				{
					this.to.addItem(new MailAddress(StringUtil.trim(address)));
				}
				this.setBody(body);
				this.setSubject(subject);
			}
			else
			{
				throw new ArgumentNullException("to");
			}
		}
		else
		{
			throw new ArgumentNullException("from");
		}
	}
	
	public MailMessageCollection getAttachments()
	{
		return this.attachments;
	}
	
	public AlternateViewCollection getAlternateViews()
	{
		return this.alternateViews;
	}
	
	public MailAddressCollection getCc()
	{
		return this.cc;
	}
	
	public String getBody()
	{
		return this.body;
	}
	
	ContentType createContentType()
	{
		ContentType result = new ContentType(this.bodyHtml ? "text/html" : "text/plain");
		TextEncoding encoding = this.getBodyEncoding();
		if (encoding == null)
			encoding = TextEncoding.getASCII();
		result.setCharset(encoding.getHeaderName());
		return result;
	}

	int getCodePage()
	{
		// Passes the body encoding straight through, so it may be null when no body was set and no
		// encoding was chosen.
		return ContentType.getCodePage(this.getBodyEncoding());
	}

	public TextEncoding getBodyEncoding()
	{
		return this.bodyEncoding;
	}
	
	public MailAddressCollection getBcc()
	{
		return this.bcc;
	}
	
	public int getDeliveryNotification()
	{
		return this.deliveryNotification;
	}
	
	public MailAddress getFrom()
	{
		return this.from;
	}
	
	public HeaderCollection getHeaders()
	{
		return this.headers;
	}
	
	public boolean isBodyHtml()
	{
		return this.bodyHtml;
	}
	
	public int getPriority()
	{
		return this.priority;
	}
	
	TextEncoding getDefaultEncoding()
	{
		return this.defaultEncoding;
	}
	
	MailAddressCollection getReplyToCollection()
	{
		return this.replyTo;
	}
	
	public MailAddress getReplyTo()
	{
		// Only the first stored reply-to address is exposed here; further entries added through
		// getReplyToCollection are not returned by this getter.
		if (this.replyTo.size() == 0)
			return null;
		return (MailAddress)this.replyTo.getItem(0);
	}
	
	public void setBody(String value)
	{
		// The encoding is chosen only once: if bodyEncoding is already set, by an earlier body or
		// by setBodyEncoding, later bodies keep it, and when findCharset finds nothing ASCII is
		// used. A null value leaves the encoding untouched.
		if (value != null && this.bodyEncoding == null)
		{
			TextEncoding encoding = this.findCharset(value);
			if (encoding == null)
				encoding = TextEncoding.getASCII();
			this.bodyEncoding = encoding;
		}
		this.body = value;
	}

	public void setDeliveryNotification(int value)
	{
		this.deliveryNotification = value;
	}
	
	public void setFrom(MailAddress value)
	{
		this.from = value;
	}
	
	public void setBodyEncoding(TextEncoding value)
	{
		bodyEncoding = value;
	}
	
	public void setBodyHtml(boolean value)
	{
		this.bodyHtml = value;
	}
	
	public void setPriority(int value)
	{
		this.priority = value;
	}
	
	public MailAddress getSender()
	{
		return this.sender;
	}
	
	public void setSender(MailAddress value)
	{
		this.sender = value;
	}

	public String getSubject()
	{
		return this.subject;
	}
	
	public void setSubject(String value)
	{
		if (value != null && this.subjectEncoding == null)
		{
			// Unlike setBody there is no ASCII fallback, so subjectEncoding stays null when
			// findCharset returns null, and the next non-null subject tries again.
			this.subjectEncoding = this.findCharset(value);
		}
		this.subject = value;
	}

	public TextEncoding getSubjectEncoding()
	{
		return this.subjectEncoding;
	}
	
	public void setSubjectEncoding(TextEncoding value)
	{
		this.subjectEncoding = value;
	}

	public MailAddressCollection getTo()
	{
		return this.to;
	}
	
	public void setReplyTo(MailAddress value)
	{
		// Clearing first makes the new address replace all earlier reply-to addresses instead of
		// adding to them.
		this.replyTo.clear();
		replyTo.addItem(value);
	}
	
	void setDefaultEncoding(TextEncoding value)
	{
		this.defaultEncoding = value;
	}
	
	public void seal()
	{
		// onSend does nothing in this class; a subclass can override it to act before the message
		// is released.
		onSend(true);
		MemoryHelper.release(this);
	}
	
	protected void onSend(boolean sync)
	{
	}
	
	private TextEncoding findCharset(String content)
	{
		return ContentType.findCharset(content);
	}
}
