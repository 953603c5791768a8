/*
 * Parses, rebuilds and applies a metafile header record. readData reads an 80-byte fixed block and
 * checks a signature field. It then splits the remaining bytes into extra data, a UTF-16LE
 * description and trailing data. writeData emits these parts in the same order with a recomputed
 * description offset, and getDataLength sums the same parts. processRecord uses the device and
 * millimeter sizes to set the recorder's window, viewport, unit scales and page metrics, so
 * deviceSize and millimeterSize must be filled first, by readData or through the public fields.
 */
package com.aspose.nodejs.barcode.internal.headerrecords;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.blocks.Block;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class EmfHeaderRecord extends Block {
    public Rectangle bounds;
    public Rectangle frame;
    public int version;
    public int bytes;
    public int records;
    public short handles;
    public String description;
    public int paletteEntries;
    public Dimension deviceSize;
    public Dimension millimeterSize;
    /**
     * Bytes between the fixed fields and the description, kept so writeData can place them back
     * ahead of the description.
     */
    byte[] extraData;
    /**
     * Bytes after the description, which writeData writes last.
     */
    byte[] trailingData;
    String[] strings;

    public EmfHeaderRecord() {
        extraData = null;
        trailingData = null;
        strings = new String[3];
    }

    @Override
    public void readData(final byte[] buffer, final int offset, final int size)
            throws RenderException, IOException {
        // Start of the whole record, eight bytes before the data. The header's description offset
        // is counted from there, so start + k turns it into a buffer index.
        final int k = offset - 8;
        // Fewer than 80 data bytes cannot hold the fixed fields read below.
        if (size < 80) {
            throw new RenderException("This is not EMF file");
        }

        int pos = offset;
        int end = size;

        this.bounds = BinaryIO.readRectangle(buffer, pos);
        pos += 16;
        this.frame = BinaryIO.readRectangle(buffer, pos);
        pos += 16;
        final int magic = BinaryIO.readInt(buffer, pos);
        pos += 4;
        if (magic != 1179469088) {
            throw new RenderException("This is not EMF file");
        }
        this.version = BinaryIO.readInt(buffer, pos);
        pos += 4;
        this.bytes = BinaryIO.readInt(buffer, pos);
        pos += 4;
        this.records = BinaryIO.readInt(buffer, pos);
        pos += 4;
        this.handles = BinaryIO.readShort(buffer, pos);
        // Advances four bytes although only a two-byte value is read, skipping the two bytes that
        // writeData fills with zero.
        pos += 4;
        final int cnt = BinaryIO.readInt(buffer, pos);
        pos += 4;
        final int start = BinaryIO.readInt(buffer, pos);
        pos += 4;

        // Without a usable description both bounds stay at size, so extraData runs up to size and
        // no trailingData is kept.
        int i = size;
        int j = size;
        // cnt counts UTF-16 characters, so the text takes cnt * 2 bytes. With offset 8 (k = 0),
        // start 108 and cnt 10, the text occupies 108 to 128, giving i = 108 and j = 128.
        // extraData is then the 20 bytes from 88 to 108.
        if (cnt > 0 && start >= 88 && start + k + cnt * 2 <= size) {
            this.description = new String(buffer, start + k, cnt * 2, "UTF-16LE");
            i = start + k;
            j = start + k + cnt * 2;
        }
        this.paletteEntries = BinaryIO.readInt(buffer, pos);
        pos += 4;

        this.deviceSize = BinaryIO.readDimension(buffer, pos);
        pos += 8;

        this.millimeterSize = BinaryIO.readDimension(buffer, pos);
        pos += 8;

        if (pos < i) {
            this.extraData = new byte[i - pos];
            System.arraycopy(buffer, pos, this.extraData, 0, this.extraData.length);
        }

        if (j < end) {
            this.trailingData = new byte[end - j];
            System.arraycopy(buffer, j, this.trailingData, 0, this.trailingData.length);
        }
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int getDataLength() {
        // The description contributes two bytes per character, which matches the UTF-16LE encoding
        // that writeData produces.
        return 80 + ((this.extraData != null) ? this.extraData.length : 0) + ((this.description != null) ? (this.description.length() * 2) : 0) + ((this.trailingData != null) ? this.trailingData.length : 0);
    }

    @Override
    public int writeData(final byte[] buffer, final int offset) {
        int pos = offset;
        BinaryIO.writeRectangle(buffer, pos, this.bounds);
        pos += 16;
        BinaryIO.writeRectangle(buffer, pos, this.frame);
        pos += 16;
        BinaryIO.writeInt(buffer, pos, 1179469088);
        pos += 4;
        BinaryIO.writeInt(buffer, pos, this.version);
        pos += 4;
        BinaryIO.writeInt(buffer, pos, this.bytes);
        pos += 4;
        BinaryIO.writeInt(buffer, pos, this.records);
        pos += 4;
        BinaryIO.writeShort(buffer, pos, this.handles);
        pos += 2;
        // Zero fills the two bytes that readData skips after handles.
        BinaryIO.writeShort(buffer, pos, (short) 0);
        pos += 2;

        byte[] bytes = null;
        int j = 0;
        if (this.description != null) {
            // UTF-16LE is a charset every Java platform must support, so the catch is not expected
            // to run.
            try {
                bytes = this.description.getBytes("UTF-16LE");
                // the description follows the extra header data
                j = 88 + ((this.extraData != null) ? this.extraData.length : 0);
            } catch (UnsupportedEncodingException ignored) {
            }
        }
        // The count is in characters, and the offset is relative to the record start: 8 header
        // bytes plus 80 fixed bytes plus any extraData, for example 88 + 20 = 108. Both values are
        // written as 0 when there is no description.
        BinaryIO.writeInt(buffer, pos, (bytes != null) ? this.description.length() : 0);
        pos += 4;
        BinaryIO.writeInt(buffer, pos, (bytes != null) ? j : 0);
        pos += 4;
        BinaryIO.writeInt(buffer, pos, this.paletteEntries);
        pos += 4;
        BinaryIO.writeDimension(buffer, pos, this.deviceSize);
        pos += 8;
        BinaryIO.writeDimension(buffer, pos, this.millimeterSize);
        pos += 8;

        // The order must match what readData expects: extraData, then the description, then
        // trailingData.
        if (this.extraData != null) {
            System.arraycopy(this.extraData, 0, buffer, pos, this.extraData.length);
            pos += this.extraData.length;
        }

        if (this.description != null) {
            System.arraycopy(bytes, 0, buffer, pos, bytes.length);
            pos += bytes.length;
        }

        if (this.trailingData != null) {
            System.arraycopy(this.trailingData, 0, buffer, pos, this.trailingData.length);
            pos += this.trailingData.length;
        }

        return pos;
    }

    @Override
    protected void processRecord(final com.aspose.nodejs.barcode.internal.emf.EmfRecorder recorder,
                        final Metafile metafile, final int currentRecord) throws RenderException {
        // Window and viewport both start as the full device area. The viewport gets a clone so
        // that later changes to one rectangle do not alter the other.
        recorder.getState().setWindow(new Rectangle(0, 0, this.deviceSize.width, this.deviceSize.height));
        recorder.getState().setViewport((Rectangle) recorder.getState().getWindow().clone());
        // The scale is device units per millimeter unit, for example 1920 / 508 ≈ 3.78. The
        // division is done in double, so a zero millimeter width gives infinity instead of an
        // exception.
        recorder.setUnitScaleX(this.deviceSize.width / (double) this.millimeterSize.width);
        recorder.setUnitScaleY(this.deviceSize.height / (double) this.millimeterSize.height);
        recorder.setPageSize(this.deviceSize);
        recorder.setPageBounds(this.millimeterSize);
    }
}
