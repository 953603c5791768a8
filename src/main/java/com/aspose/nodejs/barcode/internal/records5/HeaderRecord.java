/*
 * Writes a header entry built with the byte 2 and derives cached blocks from it. writeFields puts
 * the context's header bytes, the current level, 28 fresh bytes from the context, the recipient
 * data behind a length prefix (or one zero byte when there is none), the encoded cipher key, and
 * the flags as one byte. encode reuses the level and nonce that writeFields stored, so it needs a
 * prior write.
 */
package com.aspose.nodejs.barcode.internal.records5;

import com.aspose.nodejs.barcode.internal.entries.HeaderEntry;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.streams.BufferStream;
import com.aspose.nodejs.barcode.internal.streams.EntryStream;

public class HeaderRecord extends HeaderEntry {
    private byte[] nonce;
    private int level;


    public HeaderRecord(EntryStream stream) {
        super(stream, (byte) 2);
    }

    @Override
    public void encode() {
        super.encode();

        BufferStream buffer = new BufferStream();

        buffer.writeInt(this.level);
        buffer.writeBytes(this.nonce);
        getContext().setLevelBlock(buffer.toArray());
        buffer.clear();

        buffer.writeBytes(getContext().getHeaderPart());
        buffer.writeBytes(getContext().getBodyPart());
        // The header-first and body-first blocks hold the same two parts in opposite orders.
        getContext().setHeaderFirstBlock(buffer.toArray());
        buffer.clear();

        buffer.writeBytes(getContext().getBodyPart());
        buffer.writeBytes(getContext().getHeaderPart());
        getContext().setBodyFirstBlock(buffer.toArray());
        buffer.clear();
    }

    @Override
    protected void write() {
        writeFields();
    }

    @Override
    protected void writeFields() {
        put(getContext().getHeaderBytes());

        this.level = getContext().getLevel();
        this.putInt(this.level);

        this.nonce = getContext().nextBytes(28);
        put(this.nonce);

        if (getContext().getRecipientData() == null) {
            put((byte) 0);
        } else {
            put(TypeUtil.convert(getContext().getRecipientData().length, 9));
            put(getContext().getRecipientData());
        }

        put(this.getContext().getCipherSettings().getKey().getEncoded());


        put((byte) this.getContext().getFlags());
    }
}
