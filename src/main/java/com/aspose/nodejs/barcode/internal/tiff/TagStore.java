package com.aspose.nodejs.barcode.internal.tiff;

import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiff2.LongRational;
import com.aspose.nodejs.barcode.internal.tiff2.Rational;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;
import com.aspose.nodejs.barcode.internal.tagtypes.AsciiStringTag;
import com.aspose.nodejs.barcode.internal.tagtypes.ByteArrayTag;
import com.aspose.nodejs.barcode.internal.tagtypes.TiffRationalArrayValue;
import com.aspose.nodejs.barcode.internal.tagtypes.TiffSRationalArrayValue;
import com.aspose.nodejs.barcode.internal.tagtypes.TiffShortArrayValue;
import com.aspose.nodejs.barcode.internal.tagtypes.TiffByteArrayValue;
import com.aspose.nodejs.barcode.internal.tagtypes.UIntArrayTag;

import java.util.Iterator;

/// <summary>
/// Provides a utility for interacting with
/// a collection of Tiff Entries of type TiffEntry.
/// </summary>
public class TagStore {
    /**
     * Slots are keyed by tag number, one slot per key, and each slot pairs its entry with the
     * index it was stored under. readEntries filters on that index. Every store goes through
     * TagSlot.put, which keys by entry.getTag().
     */
    private final ActiveSet<Integer, TagSlot> slots = new ActiveSet<Integer, TagSlot>();

    /// <summary>
    /// Returns a Boolean value indicating whether the slot set
    /// contains a TiffEntry with the specified tag index
    /// </summary>
    protected boolean hasTag(int tag) {
        return slots.hasKey(tag);
    }

    /// <summary>
    /// Removes a TiffEntry with the specified tag from the slot set
    /// </summary>
    protected void removeTag(int tag) {
        // The presence check means removing a tag that is not stored does nothing.
        if (slots.hasKey(tag)) {
            slots.removeKey(tag);
        }
    }

    /// <summary>
    /// Gets the slot set's entries with the specified index,
    /// or all entries when index is -1
    /// </summary>
    protected TiffEntry[] readEntries(int index) {
        ObjectList result = new ObjectList<>();
        Iterator iterator = slots.getValues().getIterator();
        try {
            while (iterator.hasNext()) {
                TagSlot slot = (TagSlot) iterator.next();
                // An index of -1 turns the filter off and returns every entry. Any other value
                // returns only entries stored with exactly that index, which can be an empty
                // array.
                if (index != -1 && slot.getIndex() != index) {
                    continue;
                }

                result.addItem(slot.getEntry());
            }
        } finally {
            // Disposal runs in finally, so the enumerator is released even when a value fails the
            // TagSlot cast. Enumerators that are not Disposable2 are left alone.
            if (TypeUtil.isOfType(iterator, Disposable2.class)) {
                ((Disposable2) iterator).dispose();
            }
        }

        return (TiffEntry[]) result.toArray(new TiffEntry[0]);
    }

    /// <summary>
    /// Sets the slot set entries; an index of -1 clears the set first
    /// </summary>
    protected void writeEntries(int index, TiffEntry[] entries) {
        // With -1 the set is replaced: it is cleared, then each entry is put with index -1. Each
        // one takes its tag's TagIndexDefaults index, else 0. A tag repeated in the array takes
        // the index of its earlier copy. Any other index adds to the existing slots without
        // clearing them.
        if (index == -1) {
            slots.clear();
        }

        // A null array adds nothing, but with -1 the set has already been cleared. A null element
        // makes TagSlot.put throw ArgumentNullException, and the entries before it stay stored.
        if (entries != null) {
            for (TiffEntry entry : entries) {
                TagSlot.put(slots, entry, index);
            }
        }
    }

    /// <summary>
    /// Gets a 64-bit unsigned value from the slot set if a UIntArrayTag
    /// with the specified tag index exists.
    /// Returns defaultValue when a UIntArrayTag with the specified tag index
    /// doesn't exists.
    /// </summary>
    protected long readTagAsLong(int tag, long defaultValue) {
        long value;
        value = defaultValue;
        TiffEntry entry;
        // defaultValue is returned when the tag is absent, holds another entry type, or holds an
        // empty array. Only the first element is read.
        entry = readEntry(tag);
        if (TypeUtil.is(entry, UIntArrayTag.class)) {
            UIntArrayTag e;
            e = (UIntArrayTag)entry;
            if (e.getData().length > 0) {
                value = e.getData()[0];
            }
        }
        return value;
    }

    /// <summary>
    /// Adds a 64-bit unsigned value entry to the slot set.
    /// </summary>
    protected void writeTag(int tag, long value, int index) {
        UIntArrayTag entry;
        entry = new UIntArrayTag(tag);
        // This is stored as a one-element array, which is the shape readTagAsLong reads back. An index
        // of -1 keeps the tag's current index.
        entry.setData(new long[] { value });
        TagSlot.put(slots, entry, index);
    }

    /// <summary>
    /// Gets an array of bytes from the slot set if a ByteArrayTag
    /// exists with the specified tag index
    /// </summary>
    protected byte[] readRawBytes(int tag) {
        byte[] bytes;
        bytes = null;
        TiffEntry entry;
        entry = readEntry(tag);
        // This matches only ByteArrayTag, so bytes stored through writeBytes, which uses
        // TiffByteArrayValue, come back as null here.
        if (TypeUtil.is(entry, ByteArrayTag.class)) {
            bytes = ((ByteArrayTag)entry).getData();
        }
        return bytes;
    }

    /// <summary>
    /// Adds a bytes entry to the slot set
    /// </summary>
    protected void writeTag(int tag, byte[] v, int index) {
        ByteArrayTag entry;
        entry = new ByteArrayTag(tag);
        entry.setData(v);
        TagSlot.put(slots, entry, index);
    }

    /// <summary>
    /// Gets a rational from the slot set if a TiffSRationalArrayValue
    /// with the specified tag index exists
    /// </summary>
    protected Rational readRational(int tag) {
        Rational rational;
        rational = null;
        TiffEntry entry;
        entry = readEntry(tag);
        // This matches only the signed TiffSRationalArrayValue, so a value stored with
        // writeTag under the same tag is not returned here.
        if (TypeUtil.is(entry, TiffSRationalArrayValue.class)) {
            TiffSRationalArrayValue e;
            e = (TiffSRationalArrayValue)entry;
            if (e.getRationals().length > 0) {
                rational = e.getRationals()[0];
            }
        }
        return rational;
    }

    /// <summary>
    /// Adds a rational entry to the slot set
    /// </summary>
    protected void writeTag(int tag, Rational value, int index) {
        TiffSRationalArrayValue entry;
        entry = new TiffSRationalArrayValue(tag);
        entry.setRationals(new Rational[] { value });
        TagSlot.put(slots, (TiffEntry)entry, index);
    }

    /// <summary>
    /// Gets an array of LongRational from the slot set if a
    /// TiffRationalArrayValue with the specified tag index exists
    /// </summary>
    protected LongRational[] readLongRationalArray(int tag) {
        LongRational[] values;
        values = null;
        TiffEntry entry;
        entry = readEntry(tag);
        if (TypeUtil.is(entry, TiffRationalArrayValue.class)) {
            // The entry's array is returned as it is, so an empty array stays empty.
            // readLongRational instead maps an empty array to null.
            values = ((TiffRationalArrayValue)entry).getValues();
        }
        return values;
    }

    /// <summary>
    /// Adds a LongRational array entry to the slot set
    /// </summary>
    protected void writeTag(int tag, LongRational[] v, int index) {
        TiffRationalArrayValue entry;
        entry = new TiffRationalArrayValue(tag);
        entry.setValues(v);
        TagSlot.put(slots, entry, index);
    }

    /// <summary>
    /// Gets the first LongRational from the slot set if a
    /// TiffRationalArrayValue with the specified tag index exists
    /// </summary>
    protected LongRational readLongRational(int tag) {
        LongRational value;
        value = null;
        TiffEntry entry;
        entry = readEntry(tag);
        if (TypeUtil.is(entry, TiffRationalArrayValue.class)) {
            TiffRationalArrayValue e;
            e = (TiffRationalArrayValue)entry;
            // An empty array gives null, the same as a missing tag.
            if (e.getValues().length > 0) {
                value = e.getValues()[0];
            }
        }
        return value;
    }

    /// <summary>
    /// Adds a LongRational entry to the slot set
    /// </summary>
    protected void writeTag(int tag, LongRational value, int index) {
        TiffRationalArrayValue entry;
        entry = new TiffRationalArrayValue(tag);
        entry.setValues(new LongRational[] { value });
        TagSlot.put(slots, entry, index);
    }

    /// <summary>
    /// Gets an ascii string from the slot set if a
    /// AsciiStringTag with the specified tag index exists
    /// </summary>
    protected String readString(int tag) {
        String text;
        text = null;
        TiffEntry entry;
        entry = readEntry(tag);
        // null means the tag is absent or holds a type other than AsciiStringTag.
        if (TypeUtil.is(entry, AsciiStringTag.class)) {
            text = ((AsciiStringTag)entry).getText();
        }
        return text;
    }

    /// <summary>
    /// Adds an ascii string to the slot set
    /// </summary>
    protected void writeTag(int tag, String text, int index) {
        AsciiStringTag entry;
        entry = new AsciiStringTag(tag);
        entry.setText(text);
        TagSlot.put(slots, entry, index);
    }

    /// <summary>
    /// Gets bytes from the slot set if a TiffByteArrayValue with
    /// the specified tag index exists
    /// </summary>
    protected byte[] readBytes(int tag) {
        byte[] bytes;
        bytes = null;
        TiffEntry entry;
        entry = readEntry(tag);
        // This matches only TiffByteArrayValue, so entries stored by writeTag are not seen here.
        if (TypeUtil.is(entry, TiffByteArrayValue.class)) {
            bytes = ((TiffByteArrayValue)entry).getBytes();
        }
        return bytes;
    }

    /// <summary>
    /// Stores a TiffByteArrayValue in the slot set
    /// </summary>
    protected void writeBytes(int tag, byte[] v, int index) {
        TiffByteArrayValue entry;
        entry = new TiffByteArrayValue(tag);
        entry.setBytes(v);
        TagSlot.put(slots, entry, index);
    }

    /// <summary>
    /// Gets an integer value from the slot set if a TiffShortArrayValue
    /// with the specified tag index exists. Returns defaultValue when
    /// a TiffShortArrayValue with the specified tag index doesn't exists.
    /// </summary>
    protected int readTagAsInt(int tag, int defaultValue) {
        int value;
        value = defaultValue;
        TiffEntry entry;
        entry = readEntry(tag);
        // writeTag and writeTag both store TiffShortArrayValue, so for an array this reads the
        // first element.
        if (TypeUtil.is(entry, TiffShortArrayValue.class)) {
            TiffShortArrayValue e;
            e = (TiffShortArrayValue)entry;
            if (e.getUshorts().length > 0) {
                value = e.getUshorts()[0];
            }
        }
        return value;
    }

    /// <summary>
    /// Adds an integer value entry to the slot set value
    /// </summary>
    protected void writeTag(int tag, int value, int index) {
        TiffShortArrayValue entry;
        entry = new TiffShortArrayValue(tag);
        entry.setUshorts(new int[] { value });
        TagSlot.put(slots, (TiffEntry)entry, index);
    }

    /// <summary>
    /// Gets an array of integers from the slot set if a TiffShortArrayValue
    /// with the specified tag index exists.
    /// </summary>
    protected int[] readIntArray(int tag) {
        int[] values;
        values = null;
        TiffEntry entry;
        entry = readEntry(tag);
        if (TypeUtil.is(entry, TiffShortArrayValue.class)) {
            values = ((TiffShortArrayValue)entry).getUshorts();
        }
        return values;
    }

    /// <summary>
    /// Adds a TiffShortArrayValue entry to the slot set.
    /// </summary>
    protected void writeTag(int tag, int[] values, int index) {
        TiffShortArrayValue entry;
        entry = new TiffShortArrayValue(tag);
        entry.setUshorts(values);
        TagSlot.put(slots, (TiffEntry)entry, index);
    }

    /// <summary>
    /// Gets a TiffEntry from the slot set if it exists, null if it doesn't.
    /// </summary>
    protected TiffEntry readEntry(int tag) {
        TiffEntry entry;
        entry = null;
        // An absent tag gives null rather than an exception. Callers of the typed getters rely on
        // that null.
        if (slots.hasKey(tag)) {
            entry = slots.getItem(tag).getEntry();
        }
        return entry;
    }

    /**
     * The entry is stored under its own tag. An index of -1 keeps the tag's current index, else
     * its default, else 0. A null entry throws ArgumentNullException.
     */
    protected void writeArray(TiffEntry entry, int index) {
        TagSlot.put(slots, entry, index);
    }

    /**
     * Pairs one entry with the index it was stored under. Slots are only created by put, which
     * rejects null entries.
     */
    private static class TagSlot {
        private int index;

        public int getIndex() {
            return this.index;
        }

        private void setIndex(int value) {
            this.index = value;
        }

        private TiffEntry entry;

        public TiffEntry getEntry() {
            return this.entry;
        }

        private void setEntry(TiffEntry value) {
            this.entry = value;
        }

        /**
         * The null check lets a slot with no entry yield null instead of throwing.
         */
        public Object getValue() {
            Object value;
            value = null;
            if (getEntry() != null) {
                value = getEntry().getValue();
            }
            return value;
        }

        /// <summary>
        /// Stores the entry under its tag; an index of -1 keeps the index
        /// already stored for the tag, else the tag's default, else 0.
        /// </summary>
        public static void put(ActiveSet<Integer, TagSlot> slots, TiffEntry entry,
                int index) {
            if (entry == null) {
                throw new ArgumentNullException("value");
            }
            int actualIndex;
            actualIndex = 0;
            int tag;
            tag = entry.getTag();
            // For example, a tag already stored with index 2 keeps 2 when put with -1, and gets 5
            // when put with 5. A new tag put with -1 and no default gets 0.
            if (index == -1) {
                if (slots.hasKey(tag)) {
                    actualIndex = slots.getItem(tag).getIndex();
                } else if (TagIndexDefaults.defaultIndexes.hasKey(tag)) {
                    actualIndex = TagIndexDefaults.defaultIndexes.getItem(tag);
                } else {
                    actualIndex = 0;
                }
            } else {
                actualIndex = index;
            }
            TagSlot slot;
            // A new slot is built on every put. With -1 the index is read from the previous slot
            // before setItem stores this one under the tag.
            slot = new TagSlot();
            slot.setEntry(entry);
            slot.setIndex(actualIndex);
            slots.setItem(entry.getTag(), slot);
        }

        @Override
        public String toString() {
            return TypeUtil.castTo(getValue(), String.class);
        }
    }
}
