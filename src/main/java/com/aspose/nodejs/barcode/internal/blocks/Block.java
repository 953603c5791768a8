/*
 * Defines the shared base for binary records: each record has a subclass-defined payload, and its
 * size counts 8 more bytes on top of that payload. The class also holds a table of integer
 * record-type codes. Subclasses fill the payload through readData, report its length through
 * getDataLength and emit it through writeData, while getSize adds the fixed 8 bytes. Playback goes
 * through play, which casts the context to an EmfRecorder, switches it to EMF output and then
 * hands the record to processRecord, a hook that does nothing unless a subclass overrides it. The
 * lookup helper maps an index through an int table but passes out-of-range indexes through
 * unchanged.
 */
package com.aspose.nodejs.barcode.internal.blocks;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.EmfRecord;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

import java.io.IOException;

//***************************************************************************
// Base class for blocks
//***************************************************************************

public abstract class Block implements EmfRecord 
{
    /**
     * Record-type codes that a subclass may return from getType. Each constant's value equals the
     * number in its name, and the list is in no numeric order.
     */
    public static final int RECORD_8 = 8;
    public static final int RECORD_68 = 68;
    public static final int RECORD_41 = 41;
    public static final int RECORD_45 = 45;
    public static final int RECORD_55 = 55;
    public static final int RECORD_59 = 59;
    public static final int RECORD_76 = 76;
    public static final int RECORD_46 = 46;
    public static final int RECORD_61 = 61;
    public static final int RECORD_39 = 39;
    public static final int RECORD_94 = 94;
    public static final int RECORD_93 = 93;
    public static final int RECORD_49 = 49;
    public static final int RECORD_38 = 38;
    public static final int RECORD_40 = 40;
    public static final int RECORD_42 = 42;
    public static final int RECORD_60 = 60;
    public static final int RECORD_14 = 14;
    public static final int RECORD_29 = 29;
    public static final int RECORD_82 = 82;
    public static final int RECORD_95 = 95;
    public static final int RECORD_53 = 53;
    public static final int RECORD_75 = 75;
    public static final int RECORD_83 = 83;
    public static final int RECORD_84 = 84;
    public static final int RECORD_62 = 62;
    public static final int RECORD_71 = 71;
    public static final int RECORD_65 = 65;
    public static final int RECORD_72 = 72;
    public static final int RECORD_70 = 70;
    public static final int RECORD_1 = 1;
    public static final int RECORD_30 = 30;
    public static final int RECORD_73 = 73;
    public static final int RECORD_54 = 54;
    public static final int RECORD_78 = 78;
    public static final int RECORD_36 = 36;
    public static final int RECORD_27 = 27;
    public static final int RECORD_26 = 26;
    public static final int RECORD_74 = 74;
    public static final int RECORD_47 = 47;
    public static final int RECORD_79 = 79;
    public static final int RECORD_2 = 2;
    public static final int RECORD_85 = 85;
    public static final int RECORD_5 = 5;
    public static final int RECORD_88 = 88;
    public static final int RECORD_56 = 56;
    public static final int RECORD_92 = 92;
    public static final int RECORD_3 = 3;
    public static final int RECORD_86 = 86;
    public static final int RECORD_4 = 4;
    public static final int RECORD_87 = 87;
    public static final int RECORD_6 = 6;
    public static final int RECORD_89 = 89;
    /**
     * Shares value 8 with RECORD_8, so an equality test cannot tell the two apart, and a switch on
     * the type can use only one of them as a case label.
     */
    public static final int RECORD_8_ALT = 8;
    public static final int RECORD_91 = 91;
    public static final int RECORD_7 = 7;
    public static final int RECORD_90 = 90;
    public static final int RECORD_96 = 96;
    public static final int RECORD_97 = 97;
    public static final int RECORD_52 = 52;
    public static final int RECORD_43 = 43;
    public static final int RECORD_51 = 51;
    public static final int RECORD_34 = 34;
    public static final int RECORD_44 = 44;
    public static final int RECORD_33 = 33;
    public static final int RECORD_31 = 31;
    public static final int RECORD_32 = 32;
    public static final int RECORD_67 = 67;
    public static final int RECORD_37 = 37;
    public static final int RECORD_48 = 48;
    public static final int RECORD_57 = 57;
    public static final int RECORD_25 = 25;
    public static final int RECORD_18 = 18;
    public static final int RECORD_13 = 13;
    public static final int RECORD_23 = 23;
    public static final int RECORD_80 = 80;
    public static final int RECORD_17 = 17;
    public static final int RECORD_16 = 16;
    public static final int RECORD_28 = 28;
    public static final int RECORD_58 = 58;
    public static final int RECORD_50 = 50;
    public static final int RECORD_15 = 15;
    public static final int RECORD_19 = 19;
    public static final int RECORD_20 = 20;
    public static final int RECORD_21 = 21;
    public static final int RECORD_22 = 22;
    public static final int RECORD_24 = 24;
    public static final int RECORD_11 = 11;
    public static final int RECORD_12 = 12;
    public static final int RECORD_9 = 9;
    public static final int RECORD_10 = 10;
    public static final int RECORD_35 = 35;
    public static final int RECORD_77 = 77;
    public static final int RECORD_81 = 81;
    public static final int RECORD_63 = 63;
    public static final int RECORD_64 = 64;
    public static final int RECORD_66 = 66;
    public static final int RECORD_98 = 98;
    public static final int RECORD_99 = 99;
    public static final int RECORD_100 = 100;
    public static final int RECORD_101 = 101;
    public static final int RECORD_102 = 102;
    public static final int RECORD_103 = 103;
    public static final int RECORD_104 = 104;
    public static final int RECORD_105 = 105;
    public static final int RECORD_106 = 106;
    public static final int RECORD_107 = 107;
    public static final int RECORD_108 = 108;
    public static final int RECORD_109 = 109;
    public static final int RECORD_110 = 110;
    public static final int RECORD_111 = 111;
    public static final int RECORD_112 = 112;
    public static final int RECORD_113 = 113;
    public static final int RECORD_114 = 114;
    public static final int RECORD_115 = 115;
    public static final int RECORD_116 = 116;
    public static final int RECORD_117 = 117;
    public static final int RECORD_118 = 118;
    public static final int RECORD_119 = 119;
    public static final int RECORD_120 = 120;
    public static final int RECORD_121 = 121;
    public static final int RECORD_122 = 122;

    

    /**
     * Fills the payload from bytes starting at posB, where size is the payload length available.
     * Implementations use size differently: the raw block copies exactly size bytes, while
     * fixed-layout blocks read their own fixed length and ignore it.
     */
    @Override
    public abstract void readData(byte[] bytes, int posB, int size) throws RenderException, IOException;

    /**
     * Returns the record-type code; the raw block, for example, returns whatever code it was
     * constructed with.
     */
    @Override
    public abstract int getType();

    /**
     * Payload length in bytes, without the 8 non-payload bytes. Fixed-layout subclasses return a
     * constant (0, 4, 8 or 16), and the others compute it from what readData stored.
     */
    @Override
    public abstract int getDataLength();


    /**
     * Total record size in bytes, including the 8 bytes that are not payload.
     */
    @Override
    public int getSize()
    {
        // The 8 extra bytes are not written by writeData. For example, a single-Int32 block has 4
        // payload bytes and so a size of 12, and a rectangle block's 16 bytes give 24.
        return 8 + this.getDataLength();
    }

    /**
     * Writes only the payload at posB and returns the position just after it. Every subclass shown
     * returns posB + getDataLength(), and the size accounting depends on that match.
     */
    @Override
    public abstract int writeData(byte[] bytes, int posB);


    /**
     * Entry point for playback; the source metafile and srcRecordIdx are passed through untouched
     * to processRecord.
     */
    @Override
    public void play(RenderContext2 playerA, Metafile fromA, int srcRecordIdx) throws RenderException
    {
        // The context must really be an EmfRecorder; any other RenderContext2 makes this cast
        // throw ClassCastException before anything is recorded.
        EmfRecorder player = (EmfRecorder)playerA;

        // The recorder is switched to EMF output before the subclass hook runs, so every
        // processRecord override starts with that mode already active.
        player.switchToEmf();

        // forward to dispatcher
        this.processRecord(player, fromA, srcRecordIdx);
    }

    // Default does nothing.
    protected void processRecord(EmfRecorder emfRecorder, Metafile fromA, int srcRecordIdx) throws RenderException
    {
    }

    // Default does nothing.
    public void setValues(int[] array)
    {
    }

    /**
     * Returns the table entry at the given index, or the index itself when it is out of range.
     * @param table Table of Int32 values.
     * @param index Index into the table.
     */
    protected int lookup(int[] table, int index)
    {
        // Indexes from 0 through table.length - 1 read the table, and any other index, negative
        // included, comes back as is. With table {10, 20, 30}, index 1 gives 20, index 5 gives 5
        // and index -1 gives -1. A null table throws NullPointerException.
        return (index >= 0 && index < table.length) ? table[index] : index;
    }

}
