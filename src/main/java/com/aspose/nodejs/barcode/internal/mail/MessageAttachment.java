/*
 * Builds a mail attachment whose content comes from a file name, a ColorProfile or a string turned
 * into bytes, and also holds a body Uri and a collection of text attachments. The string factories
 * encode the text, wrap the bytes in a ByteStream, pass it to a constructor and then set transfer
 * encoding 0. Disposing with disposing set to true disposes each held text attachment before the
 * base class disposes itself.
 */
package com.aspose.nodejs.barcode.internal.mail;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.Uri;
import com.aspose.nodejs.barcode.internal.mime.ContentType;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

import java.util.Iterator;

public class MessageAttachment extends AttachmentBase {
    private Uri body;
    private TextAttachmentCollection textAttachments = new TextAttachmentCollection();

    /**
     * Each file-name constructor throws ArgumentNullException when the name is null.
     */
    public MessageAttachment(String fileName) {
        super(fileName);
        if (fileName == null) {
            throw new ArgumentNullException();
        }
    }

    public MessageAttachment(String fileName, ContentType contentType) {
        super(fileName, contentType);
        if (fileName == null) {
            throw new ArgumentNullException();
        }
    }

    public MessageAttachment(String fileName, String mediaType) {
        super(fileName, mediaType);
        if (fileName == null) {
            throw new ArgumentNullException();
        }
    }

    public MessageAttachment(ColorProfile colorProfile) {
        super(colorProfile);
    }

    public MessageAttachment(ColorProfile colorProfile, String mediaType) {
        super(colorProfile, mediaType);
    }

    public MessageAttachment(ColorProfile colorProfile, ContentType contentType) {
        super(colorProfile, contentType);
    }

    public Uri getBody() {
        return this.body;
    }

    public void setBody(Uri uri) {
        this.body = uri;
    }

    /**
     * Returns the held collection itself, so additions through it are the ones dispose later
     * disposes.
     */
    public TextAttachmentCollection getHeaders() {
        return this.textAttachments;
    }

    public static MessageAttachment fromString(String content) {
        if (content == null) {
            throw new ArgumentNullException();
        }
        ByteStream byteStream = new ByteStream(TextEncoding.getUTF8().getBytes(content));
        MessageAttachment mailMessage = new MessageAttachment(byteStream);
        mailMessage.setTransferEncoding(0);
        return mailMessage;
    }

    public static MessageAttachment fromStringWithHeaders(String content, ContentType contentType) {
        if (content == null) {
            throw new ArgumentNullException("content");
        }
        // The charset named by the content type picks the encoding, and UTF-8 is used when it
        // names none. contentType is dereferenced here, so it must not be null.
        TextEncoding utf8 = contentType.getCharSet() != null ? TextEncoding.getEncoding(contentType.getCharSet()) : TextEncoding.getUTF8();
        ByteStream byteStream = new ByteStream(utf8.getBytes(content));
        MessageAttachment mailMessage = new MessageAttachment(byteStream, contentType);
        mailMessage.setTransferEncoding(0);
        return mailMessage;
    }

    public static MessageAttachment fromStringWithEncoding(String content, TextEncoding textEncoding, String mediaType) {
        if (content == null) {
            throw new ArgumentNullException("content");
        }
        // A null encoding falls back to UTF-8. The charset of the new content type is set from the
        // same encoding's header name, so the declared charset matches the bytes.
        if (textEncoding == null) {
            textEncoding = TextEncoding.getUTF8();
        }
        ByteStream byteStream = new ByteStream(textEncoding.getBytes(content));
        ContentType contentType = new ContentType();
        contentType.setMediaType(mediaType);
        contentType.setCharSet(textEncoding.getHeaderName());
        MessageAttachment mailMessage = new MessageAttachment(byteStream, contentType);
        mailMessage.setTransferEncoding(0);
        return mailMessage;
    }

    @Override
    protected void dispose(boolean disposing) {
        // Held text attachments are disposed only when disposing is true. The base dispose runs
        // after them in both cases.
        if (disposing) {
            Iterator<TextAttachment> it = this.textAttachments.iterator();
            while (it.hasNext()) {
                it.next().dispose();
            }
        }
        super.dispose(disposing);
    }
}
