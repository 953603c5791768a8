/*
 * Builds attachments from a string or a stream object, each with an optional ContentType or
 * media-type string, passes the data to AttachmentBase and rejects null content. The fromString
 * factories first encode the text into bytes, wrap them in a ByteStream, build the attachment from
 * that stream and then set its transfer encoding to 0.
 */
package com.aspose.nodejs.barcode.internal.mail;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.mime.ContentType;
import com.aspose.nodejs.barcode.internal.math.Uri;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

public class TextAttachment extends AttachmentBase
{
	/**
	 * Separate from the content type handed to the base constructors; it holds only what
	 * setContentType stores and is null until then.
	 */
	private Uri contentType;
	
	public TextAttachment(String content)
	{
		// Java requires the super call first, so the null check runs after the base constructor
		// has already received the value.
		super(content);
		if (content == null)
			throw new ArgumentNullException();
	}
	
	public TextAttachment(String content, ContentType contentType)
	{
		super(content, contentType);
		if (content == null)
			throw new ArgumentNullException();
	}
	
	public TextAttachment(String content, String mediaType)
	{
		super(content, mediaType);
		if (content == null)
			throw new ArgumentNullException();
	}
	
	public TextAttachment(ColorProfile contentStream)
	{
		super(contentStream);
		if (contentStream == null)
			throw new ArgumentNullException();
	}
	
	public TextAttachment(ColorProfile contentStream, ContentType contentType)
	{
		super(contentStream, contentType);
		if (contentStream == null)
			throw new ArgumentNullException();
	}
	
	public TextAttachment(ColorProfile contentStream, String mediaType)
	{
		super(contentStream, mediaType);
		if (contentStream == null)
			throw new ArgumentNullException();
	}
	
	public Uri getContentType()
	{
		return this.contentType;
	}
	
	public void setContentType(Uri value)
	{
		this.contentType = value;
	}
	
	public static TextAttachment fromString(String content)
	{
		if (content == null)
			throw new ArgumentNullException();
		// Uses the default text encoding; the three-argument overload lets the caller choose one
		// instead.
		ByteStream stream = new ByteStream(TextEncoding.getDefault().getBytes(content));
		TextAttachment attachment = new TextAttachment(stream);
		attachment.setTransferEncoding(0);
		return attachment;
	}
	
	public static TextAttachment fromString(String content, ContentType ct)
	{
		if (content == null)
			throw new ArgumentNullException();
		ByteStream stream = new ByteStream(TextEncoding.getDefault().getBytes(content));
		TextAttachment attachment = new TextAttachment(stream, ct);
		attachment.setTransferEncoding(0);
		return attachment;
	}
	
	public static TextAttachment fromString(String content, TextEncoding encoding, String mediaType)
	{
		if (content == null)
			throw new ArgumentNullException();
		// A null encoding throws NullPointerException here, after the content check has passed.
		ByteStream stream = new ByteStream(encoding.getBytes(content));
		TextAttachment attachment = new TextAttachment(stream, mediaType);
		attachment.setTransferEncoding(0);
		return attachment;
	}
}
