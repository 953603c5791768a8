/*
 * Reads a Table holding a path: a header, then count points in one of three encodings chosen by
 * flag bits, then one byte per point, then padding to a four-byte boundary. The flags read here
 * set both the point layout and the type that holds each per-point byte. The absolute stream
 * position at the end decides how many padding bytes are consumed.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.enums.ListElement;
import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.model.Flags;
import com.aspose.nodejs.barcode.internal.model.Nibbles;
import com.aspose.nodejs.barcode.internal.model.Descriptor2;
import com.aspose.nodejs.barcode.internal.model.PackedInfo;
import com.aspose.nodejs.barcode.internal.model.Table;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class PathReader {
    public static Table read(BinaryReader reader) {
        Table result = new Table();
        PackedInfo item = new PackedInfo();
        item.visit(Integer.valueOf(reader.readInt32()));
        result.setInfo(item);
        result.setCount(reader.readInt32());
        short flags = reader.readInt16();
        result.setFlags(flags);
        result.setCapacity(reader.readInt16());

        // Bits outside 0x5800 are only logged through TraceLog; parsing continues with the bits it
        // knows.
        if ((flags & ~0x5800) != 0) {
            TraceLog.writeLine(StringUtil.concatAll(new String[]{"Damage EmfPlusPath flags = ",
                    EnumBase.getName(ListElement.class, flags)}));
        }

        SystemArray dataStream;
        // Bit 0x0800 takes priority over 0x4000: int32 pairs, then int16 pairs, otherwise float
        // pairs, each repeated count times.
        if ((flags & 0x0800) > 0) {
            dataStream = SystemArray.wrap((Object) RectReader.readRectArray(result.getCount(), reader));
        } else if ((flags & 0x4000) > 0) {
            dataStream = SystemArray.wrap((Object) RectFReader.readRectFArray(result.getCount(), reader));
        } else {
            dataStream = SystemArray.wrap((Object) PointFReader.readPointFArray(result.getCount(), reader));
        }
        result.setStream(dataStream);

        Descriptor2[] headerPack;
        // Bit 0x1000 stores each byte as Flags bits, otherwise as a Nibbles packed value; either
        // way one byte is consumed per entry.
        if ((flags & 0x1000) > 0) {
            headerPack = new Flags[result.getCount()];
            for (int i = 0; i < headerPack.length; i++) {
                Flags dataPack = new Flags();
                dataPack.setBits(TypeUtil.convert(Byte.valueOf(reader.readByte()), 6));
                headerPack[i] = dataPack;
            }
        } else {
            headerPack = new Nibbles[result.getCount()];
            for (int i = 0; i < headerPack.length; i++) {
                Nibbles dataPack = new Nibbles();
                dataPack.setPacked(TypeUtil.convert(Byte.valueOf(reader.readByte()), 6));
                headerPack[i] = dataPack;
            }
        }

        result.setEntries(headerPack);
        // padding up to the next 4-byte boundary
        int zeros = (0x0004 - (int) reader.getBaseStream().getPosition()) & 0x0003;
        // Example: position 10 gives (4 - 10) & 3 = 2 padding bytes, ending at 12; a position
        // already on a multiple of four gives 0, and nothing is read.
        if (zeros > 0) {
            result.setData(reader.readBytes(zeros));
        }

        return result;
    }
}
