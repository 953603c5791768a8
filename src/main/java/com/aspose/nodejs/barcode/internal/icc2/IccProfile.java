/*
 * Parses an ICC profile from a stream, using the header and the tag directory. load reads the
 * fixed 128-byte header, checks its magic value and records each tag's signature, offset and size.
 * getTag later finds an entry by signature and decodes it once on first use, caching it in the
 * entry. Decoding seeks within the same reader, so tags not yet loaded can be read only between
 * load and close.
 */
package com.aspose.nodejs.barcode.internal.icc2;

import com.aspose.nodejs.barcode.internal.collections.ListStorage;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class IccProfile {
    private IccReader reader;

    private ProfileHeader header = new ProfileHeader();

    public ProfileHeader getHeader() {
        return header;
    }

    private ListStorage tags;
    public static final long headerMagic = 1633907568L; // 'acsp'

    public IccProfile() {
        reader = null;
        header = new ProfileHeader();
        tags = new ListStorage();
    }

    /**
     * Replaces any earlier reader. Calling load again rereads the header and rebuilds the tag
     * list.
     */
    public void load(ColorProfile stream)
    {
        reader = new IccReader(stream);
        readHeader();
    }

    /**
     * Dropping the reader leaves cached tags usable, but an unloaded tag then has no reader to
     * come from.
     */
    public void close()
    { reader = null; }

    /**
     * The reads must stay in this order because each one consumes the next header bytes. Their
     * widths add up to 128 bytes before the tag count.
     */
    private void readHeader()
    {
        header.size = reader.readUInt32();
        header.cmmId = reader.readUInt32();
        header.version = reader.readUInt32();
        header.deviceClass = TypeUtil.castToInt32(reader.readUInt32(), 10);
        header.colorSpace = TypeUtil.castToInt32(reader.readUInt32(), 10);
        header.pcs = TypeUtil.castToInt32(reader.readUInt32(), 10);
        header.date.year = reader.readUInt16();
        header.date.month = reader.readUInt16();
        header.date.day = reader.readUInt16();
        header.date.hours = reader.readUInt16();
        header.date.minutes = reader.readUInt16();
        header.date.seconds = reader.readUInt16();
        header.magic = reader.readUInt32();
        header.platform = TypeUtil.toUInt32(reader.readUInt32(), 10);
        header.flags = TypeUtil.toUInt32(reader.readUInt32(), 10);
        header.manufacturer = reader.readUInt32();
        header.model = reader.readUInt32();
        header.attributes = reader.readUInt64();
        header.renderingIntent = TypeUtil.castToInt32(reader.readUInt32(), 10);
        // Each illuminant component is a signed 32-bit fixed-point number, so a raw value of 65536
        // gives 1.0.
        header.illuminant.x = TypeUtil.castToInt32Unchecked(reader.readUInt32(), 10) / 65536.0F;
        header.illuminant.y = TypeUtil.castToInt32Unchecked(reader.readUInt32(), 10) / 65536.0F;
        header.illuminant.z = TypeUtil.castToInt32Unchecked(reader.readUInt32(), 10) / 65536.0F;
        header.creator = reader.readUInt32();
        header.profileId = reader.readBytes(16);
        header.reserved = reader.readBytes(28);

        // Checked only after the whole header is consumed, so a bad magic is reported after 128
        // bytes have been read.
        if (TypeUtil.toUInt32(Long.valueOf(header.magic), 10) != TypeUtil.toUInt32(Long.valueOf(headerMagic), 10))
            throw new ColorProfileException();

        tags.clear();
        TagTable table = new TagTable();
        // The bound uses integer division. Example: size 432 allows at most (432-132)/12 = 25
        // tags, while a size of 128 or less gives a bound of 0.
        long tagsCount = reader.readUInt32();
        // Each tag table entry takes 12 bytes after the 128-byte header and the 4-byte count
        if (tagsCount < 0 || tagsCount > (header.size - 132L) / 12L)
            throw new ColorProfileException();
        for (int i = 0; i < TypeUtil.toUInt32(tagsCount, 10); i++) {
            table.signature = TypeUtil.castToInt32(reader.readUInt32(), 10);
            table.offset = reader.readUInt32();
            table.size = reader.readUInt32();
            // The single TagTable is reused for every entry, so each entry stores its own copy of
            // it.
            tags.addItem(new TagEntry(table.copy()));
        }
    }

    /**
     * Returns the first entry with a matching signature, or null if none exists.
     */
    public IccTag getTag(int tagSignature)
    {
        TagEntry tagEntry = null;
        for (TagEntry tt : (Iterable<TagEntry>) tags) {
            if (tt.getTable().signature == tagSignature) {
                tagEntry = tt;
                break;
            }
        }
        if (tagEntry == null) return null;

        // Decoding happens only on the first request, and later calls return the cached tag.
        if (tagEntry.getTag() == null) loadTag(tagEntry);
        return tagEntry.getTag();
    }

    private void loadTag(TagEntry table)
    {
        // The type signature at the tag's offset chooses the IccTag subclass.
        reader.seek(TypeUtil.castToInt64(Long.valueOf(table.getTable().offset), 10));
        IccTag tag = IccTag.create(TypeUtil.castToInt32(Long.valueOf(reader.readUInt32()), 10));

        // Seeking back lets tag.read consume the type signature itself.
        reader.seek(TypeUtil.castToInt64(Long.valueOf(table.getTable().offset), 10));
        tag.read(reader);

        // Specify required configuration for LUT
        switch (table.getTable().signature) {
            // Tags in this group receive color space then PCS, and the next group receives the
            // reverse order.
            case 1093812784:
            case 1093812785:
            case 1093812786:
                if (TypeUtil.isInstanceOf(tag, LutTag.class))
                    ((LutTag)tag).setAttribute(getHeader().colorSpace, getHeader().pcs);
                break;
            case 1110589744:
            case 1110589745:
            case 1110589746:
                if (TypeUtil.isInstanceOf(tag, LutTag.class))
                    ((LutTag)tag).setAttribute(getHeader().pcs, getHeader().colorSpace);
                break;
        }
        table.setTag(tag);
    }
}
