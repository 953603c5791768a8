/*
 * Mail attachment whose display name lives on its ContentType rather than in a field of its own.
 * Path-based constructors derive that name from the path, while ColorProfile-based ones take it as
 * given or leave it unset. The static factories turn a string into an in-memory ByteStream: they
 * write the text through a StreamWriter, flush, rewind and wrap the stream in a new attachment,
 * then pick the transfer encoding and, for the encoding-aware factory, the charset.
 */
package com.aspose.nodejs.barcode.internal.mail;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.Path;
import com.aspose.nodejs.barcode.internal.file.StreamWriter;
import com.aspose.nodejs.barcode.internal.mime.AttachmentOptions;
import com.aspose.nodejs.barcode.internal.mime.ContentType;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class FileAttachment extends AttachmentBase {
    private AttachmentOptions options = new AttachmentOptions();
    /**
     * Held only for callers through its getter and setter; none of the factories assign it, not
     * even fromStringWithEncoding.
     */
    private TextEncoding encoding;

    public FileAttachment(String fileName) {
        super(fileName);
        setNameFromPath(fileName);
    }

    public FileAttachment(String fileName, String mediaType) {
        super(fileName, mediaType);
        setNameFromPath(fileName);
    }

    public FileAttachment(String fileName, ContentType contentType) {
        super(fileName, contentType);
        setNameFromPath(fileName);
    }

    public FileAttachment(ColorProfile colorProfile, ContentType contentType) {
        super(colorProfile, contentType);
    }

    public FileAttachment(ColorProfile colorProfile, String name) {
        super(colorProfile);
        setFileName(name);
    }

    public FileAttachment(ColorProfile colorProfile, String name, String mediaType) {
        super(colorProfile, mediaType);
        setFileName(name);
    }

    public AttachmentOptions getOptions() {
        return this.options;
    }

    /**
     * The name is read from and written to the content type, so renaming the attachment changes
     * the name on its ContentType, and changing that name changes what this returns.
     */
    public String getFileName() {
        return getContentType().getName();
    }

    public void setFileName(String name) {
        getContentType().setName(name);
    }

    public TextEncoding getEncoding() {
        return this.encoding;
    }

    public void setEncoding(TextEncoding textEncoding) {
        this.encoding = textEncoding;
    }

    public static FileAttachment fromStringWithHeaders(String content, ContentType contentType) {
        // Checked before any stream is created, so a null string fails with ArgumentNullException
        // and builds nothing.
        if (content == null) {
            throw new ArgumentNullException("content");
        }
        ByteStream byteStream = new ByteStream();
        StreamWriter streamWriter = new StreamWriter(byteStream);
        streamWriter.write(content);
        // Flushing moves any text the writer still buffers into the ByteStream before the stream
        // is rewound and handed to the attachment.
        streamWriter.flush();
        // rewind the stream so the attachment reads from the start
        byteStream.setPosition(TypeUtil.convert(0, 9));
        FileAttachment fileAttachment = new FileAttachment(byteStream, contentType);
        fileAttachment.setTransferEncoding(0);
        return fileAttachment;
    }

    public static FileAttachment fromStringWithFileName(String content, String name) {
        if (content == null) {
            throw new ArgumentNullException("content");
        }
        ByteStream byteStream = new ByteStream();
        StreamWriter streamWriter = new StreamWriter(byteStream);
        streamWriter.write(content);
        streamWriter.flush();
        byteStream.setPosition(TypeUtil.convert(0, 9));
        FileAttachment fileAttachment = new FileAttachment(byteStream, new ContentType("text/plain"));
        fileAttachment.setTransferEncoding(0);
        // The name goes onto the text/plain content type created just above, through setFileName.
        fileAttachment.setFileName(name);
        return fileAttachment;
    }

    public static FileAttachment fromStringWithEncoding(String content, String name, TextEncoding textEncoding, String mediaType) {
        if (content == null) {
            throw new ArgumentNullException("content");
        }
        ByteStream byteStream = new ByteStream();
        StreamWriter streamWriter = new StreamWriter(byteStream, textEncoding);
        streamWriter.write(content);
        streamWriter.flush();
        byteStream.setPosition(TypeUtil.convert(0, 9));
        FileAttachment fileAttachment = new FileAttachment(byteStream, name, mediaType);
        // Both the transfer encoding and the charset follow the encoding the bytes were written
        // with; the charset comes from the writer itself, so the header names the encoding
        // actually used.
        fileAttachment.setTransferEncoding(ContentType.getTransferEncoding(textEncoding));
        fileAttachment.getContentType().setCharSet(streamWriter.getEncoding().getBodyName());
        return fileAttachment;
    }

    private void setNameFromPath(String fileName) {
        // Runs after the base constructor, so a null path reaches this check only if the base
        // constructor accepted it; otherwise whatever Path.getFileName returns becomes the
        // attachment name.
        if (fileName == null) {
            throw new ArgumentNullException("fileName");
        }
        setFileName(Path.getFileName(fileName));
    }
}
