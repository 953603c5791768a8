package com.aspose.nodejs.barcode.internal.exif3;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiff4.IntRational;
import com.aspose.nodejs.barcode.internal.tiff4.LongRational;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;
import com.aspose.nodejs.barcode.internal.tiff6.AsciiStringValue;
import com.aspose.nodejs.barcode.internal.tiff6.ByteArrayValue;
import com.aspose.nodejs.barcode.internal.tiff6.ByteArrayValue2;
import com.aspose.nodejs.barcode.internal.tiff6.LongArrayValue;
import com.aspose.nodejs.barcode.internal.tiff6.RationalArrayValue;
import com.aspose.nodejs.barcode.internal.tiff6.RationalArrayValue2;
import com.aspose.nodejs.barcode.internal.tiff6.UnsignedShortArrayValue;

import java.util.Iterator;

/**
 * Holds TIFF fields keyed by tag id, each with the group ID it belongs to. Setting a field whose
 * tag is already present replaces the earlier entry whatever its value type, so one tag has at
 * most one field. Typed getters return null or the given default when the tag is missing or holds
 * another value type.
 */
public class TagStore
{
    /// <summary>
    /// Dictionary of fields in current metadata
    /// </summary>
    private final ActiveSet<Integer, TagEntry> entries = new ActiveSet<Integer, TagEntry>();

    /// <summary>
    /// Checks current metadata for contains of specified tiff tag
    /// </summary>
    protected final boolean containsTag(int tag)
    {
        return entries.containsKey(tag);
    }

    /// <summary>
    /// removes specified tag from metadata
    /// </summary>
    protected final void removeTag(int tag)
    {
        // Removing a tag that is not present does nothing.
        if (entries.containsKey(tag))
            entries.removeItem(tag);
    }

    /// <summary>
    /// Gets all TIFF fields with specified group ID
    /// </summary>
    protected final TiffDataType[] getValues(int group)
    {
        // Group -1 selects every field; any other value keeps only fields whose stored group
        // equals it. No match gives an empty array, never null.
        ObjectList values = new ObjectList();
        Iterator iterator = entries.getValues().getIterator();
        try
        {
            while (iterator.hasNext())
            {
                TagEntry entry = ((TagEntry)iterator.next());
                // getTag on an entry returns its group, not the field's tag id.
                if (group == -1 || entry.getTag() == group)
                    values.addItem(entry.getValueItem());
            }
        }
        finally
        {
            // The iterator is disposed even when the loop throws, if it supports Disposable2.
            if (TypeUtil.isAssignable(iterator, Disposable2.class))
                ((Disposable2)iterator).dispose();
        }
        return (TiffDataType[])values.toArray(new TiffDataType[0]);
    }

    /// <summary>
    /// Sets TIFF fields collection to specified group
    /// </summary>
    protected final void setValues(int group, TiffDataType[] value)
    {
        // Group -1 replaces the whole store. Because the clear runs before the puts, previous
        // groups are gone, so each new field takes the default group of its tag, or 0. Any other
        // group adds or overwrites fields without removing the rest.
        if (group == -1)
            entries.clear();
        // A null array with group -1 only empties the store; with another group it changes
        // nothing.
        if (value != null)
        {
            for (TiffDataType item : value)
            {
                // A null item makes put throw; items before it are already stored.
                TagEntry.put(this.entries, item, group);
            }
        }
    }

    /// <summary>
    /// Gets value of TIFF field as long with specified TIFF ID
    /// </summary>
    protected final long getLongValue(int tag, long defaultValue)
    {
        long value = defaultValue;
        TiffDataType field = getValue(tag);
        // Only a LongArrayValue counts; a field of another type under this tag yields the default.
        // Only the first element is read, and an empty array also yields the default.
        if (TypeUtil.is(field, LongArrayValue.class))
        {
            LongArrayValue longField = (LongArrayValue)field;
            if (longField.getLongs().length > 0)
                value = longField.getLongs()[0];
        }
        return value;
    }

    /// <summary>
    /// Sets TIFF field with specified value as long
    /// </summary>
    protected final void setLongValue(int tag, long value, int group)
    {
        // Stored as a one-element array, replacing any field under this tag.
        LongArrayValue longField = new LongArrayValue(tag);
        longField.setLongs(new long[]{value});
        TagEntry.put(this.entries, longField, group);
    }

    /// <summary>
    /// Returns value of TIFF field as byte array with specified TIFF ID
    /// </summary>
    protected final byte[] getByteArray(int tag)
    {
        byte[] value = null;
        TiffDataType field = getValue(tag);
        if (TypeUtil.is(field, ByteArrayValue.class))
        {
            value = ((ByteArrayValue)field).getBytes();
        }
        return value;
    }

    /// <summary>
    /// Sets value of TIFF field as byte array with specified TIFF ID
    /// </summary>
    protected final void setByteArray(int tag, byte[] value, int group)
    {
        ByteArrayValue byteField = new ByteArrayValue(tag);
        byteField.setBytes(value);
        TagEntry.put(this.entries, byteField, group);
    }

    /// <summary>
    /// Return value of TIFF field as <see cref="T:Aspose.BarCode.Generation.BarcodeGenerator.Exif.IntRational" /> value with specified TIFF ID
    /// </summary>
    protected final IntRational getRational(int tag)
    {
        IntRational value = null;
        TiffDataType field = getValue(tag);
        // Reads RationalArrayValue2 with IntRational items, so a field set by setFirstRational or
        // setRationalArray, which use RationalArrayValue, returns null here.
        if (TypeUtil.is(field, RationalArrayValue2.class))
        {
            RationalArrayValue2 rationalField = (RationalArrayValue2)field;
            if (rationalField.getValues().length > 0)
                value = rationalField.getValues()[0];
        }
        return value;
    }

    /// <summary>
    /// Set value of TIFF field as <see cref="T:Aspose.BarCode.Generation.BarcodeGenerator.Exif.IntRational" /> value with specified TIFF ID
    /// </summary>
    protected final void setRational(int tag, IntRational value, int group)
    {
        RationalArrayValue2 rationalField = new RationalArrayValue2(tag);
        rationalField.setValues(new IntRational[]{value});
        TagEntry.put(this.entries, rationalField, group);
    }

    /// <summary>
    /// Return value of TIFF field as <see cref="T:Aspose.BarCode.Generation.BarcodeGenerator.Exif.LongRational" /> array value with specified TIFF ID
    /// </summary>
    protected final LongRational[] getRationalArray(int tag)
    {
        LongRational[] value = null;
        TiffDataType field = getValue(tag);
        if (TypeUtil.is(field, RationalArrayValue.class))
        {
            value = ((RationalArrayValue)field).getRationals();
        }
        return value;
    }

    /// <summary>
    /// Set value of TIFF field as <see cref="T:Aspose.BarCode.Generation.BarcodeGenerator.Exif.LongRational" /> array value with specified TIFF ID
    /// </summary>
    protected final void setRationalArray(int tag, LongRational[] value, int group)
    {
        RationalArrayValue rationalField = new RationalArrayValue(tag);
        rationalField.setRationals(value);
        TagEntry.put(this.entries, rationalField, group);
    }

    /// <summary>
    /// Return first value of TIFF field as <see cref="T:Aspose.BarCode.Generation.BarcodeGenerator.Exif.LongRational" /> value with specified TIFF ID
    /// </summary>
    protected final LongRational getFirstRational(int tag)
    {
        LongRational value = null;
        TiffDataType field = getValue(tag);
        // Pairs with setFirstRational and setRationalArray; a value set by setRational uses
        // another type and returns null here. Null also when the array is empty.
        if (TypeUtil.is(field, RationalArrayValue.class))
        {
            RationalArrayValue rationalField = (RationalArrayValue)field;
            if (rationalField.getRationals().length > 0)
                value = rationalField.getRationals()[0];
        }
        return value;
    }

    /// <summary>
    /// Set value of TIFF field as <see cref="T:Aspose.BarCode.Generation.BarcodeGenerator.Exif.LongRational" /> array value with specified TIFF ID
    /// </summary>
    protected final void setFirstRational(int tag, LongRational value, int group)
    {
        RationalArrayValue rationalField = new RationalArrayValue(tag);
        rationalField.setRationals(new LongRational[]{value});
        TagEntry.put(this.entries, rationalField, group);
    }

    /// <summary>
    /// Return value of TIFF field as <see cref="T:System.String" /> value with specified TIFF ID
    /// </summary>
    protected final String getString(int tag)
    {
        String value = null;
        TiffDataType field = getValue(tag);
        // Only an AsciiStringValue counts; any other field type gives null.
        if (TypeUtil.is(field, AsciiStringValue.class))
            value = ((AsciiStringValue)field).getText();
        return value;
    }

    /// <summary>
    /// Set value as <see cref="T:System.String" /> value with specified TIFF ID
    /// </summary>
    protected final void setString(int tag, String value, int group)
    {
        AsciiStringValue stringValue = new AsciiStringValue(tag);
        stringValue.setText(value);
        TagEntry.put(this.entries, stringValue, group);
    }

    /// <summary>
    /// Return value of TIFF field as byte array with specified TIFF ID
    /// </summary>
    protected final byte[] getUndefinedBytes(int tag)
    {
        byte[] bytes = null;
        TiffDataType field = getValue(tag);
        // Undefined bytes use ByteArrayValue2, distinct from the ByteArrayValue of getByteArray,
        // so each getter sees only fields set by its own setter.
        if (TypeUtil.is(field, ByteArrayValue2.class))
        {
            bytes = ((ByteArrayValue2)field).getValues();
        }
        return bytes;
    }

    /// <summary>
    /// Set value of TIFF field as byte array with specified TIFF ID
    /// </summary>
    protected final void setUndefinedBytes(int tag, byte[] value, int group)
    {
        ByteArrayValue2 byteFiled = new ByteArrayValue2(tag);
        byteFiled.setValues(value);
        TagEntry.put(this.entries, byteFiled, group);
    }

    /// <summary>
    /// Gets int value of TIFF field with specified TIFF ID
    /// </summary>
    protected final int getIntValue(int tag, int defaultValue)
    {
        int value = defaultValue;
        TiffDataType field = getValue(tag);
        // Same field type as getIntArray, so a value set here reads back there as a one-element
        // array, and the first element of an array set by setIntArray is returned here.
        if (TypeUtil.is(field, UnsignedShortArrayValue.class))
        {
            UnsignedShortArrayValue shortField = (UnsignedShortArrayValue)field;
            if (shortField.getValues().length > 0)
                value = shortField.getValues()[0];
        }
        return value;
    }

    /// <summary>
    /// Sets TIFF field as int value with specified TIFF ID
    /// </summary>
    protected final void setIntValue(int tag, int value, int group)
    {
        UnsignedShortArrayValue shortField = new UnsignedShortArrayValue(tag);
        shortField.setValues(new int[]{value});
        TagEntry.put(this.entries, shortField, group);
    }

    /// <summary>
    /// Gets int array value of TIFF field with specified TIFF ID
    /// </summary>
    protected final int[] getIntArray(int tag)
    {
        int[] values = null;
        TiffDataType field = getValue(tag);
        if (TypeUtil.is(field, UnsignedShortArrayValue.class))
        {
            values = ((UnsignedShortArrayValue)field).getValues();
        }
        return values;
    }

    /// <summary>
    /// sets TIFF field with int array value and specified TIFF ID
    /// </summary>
    protected final void setIntArray(int tag, int[] values, int group)
    {
        UnsignedShortArrayValue shortField = new UnsignedShortArrayValue(tag);
        shortField.setValues(values);
        TagEntry.put(this.entries, shortField, group);
    }

    /// <summary>
    /// Gets a <see cref="T:Aspose.BarCode.Generation.BarcodeGenerator.Exif.TiffDataType" /> object with specified TIFF ID
    /// </summary>
    protected final TiffDataType getValue(int tag)
    {
        TiffDataType field = null;
        // Null when the tag is absent.
        if (entries.containsKey(tag))
        {
            field = entries.getItem(tag).getValueItem();
        }
        return field;
    }

    /// <summary>
    /// Sets value of <see cref="T:Aspose.BarCode.Generation.BarcodeGenerator.Exif.TiffDataType" /> object
    /// </summary>
    protected final void setValue(TiffDataType value, int group)
    {
        // The tag comes from the value itself; a null value throws ArgumentNullException.
        TagEntry.put(this.entries, value, group);
    }

    /// <summary>
    /// Entry of TagStore. Stores a tag value with its group ID
    /// </summary>
    private static class TagEntry 
    {
        /// <summary>
        /// Group ID
        /// </summary>
        private int tag;

        /**
         * Returns the group ID, not the TIFF tag id.
         */
        public final int getTag()
        {
            return this.tag;
        }

        private void setTag(int value)
        {
            this.tag = value;
        }
        /// <summary>
        /// TiffDataField object
        /// </summary>
        private TiffDataType value;

        public final TiffDataType getValueItem()
        {
            return value;
        }

        private void setValueItem(TiffDataType value)
        {
            this.value = value;
        }

        public final Object getObjectValue()
        {
            Object objectValue = null;
            // Null when no value is held.
            if (getValueItem() != null)
            {
                objectValue = getValueItem().getValue();
            }
            return objectValue;
        }

        /// <summary>
        /// create and put a new TagEntry into TagEntry collection of current metadata
        /// </summary>
        public static void put(ActiveSet<Integer, TagEntry> entries, TiffDataType value, int group)
        {
            if (value == null)
                throw new ArgumentNullException("value");
            int tag = value.getTag();
            // -1 is never stored as a group; it is resolved here before the entry is built.
            if (group == -1)
            {
                // keep the existing group, else fall back to the default group of the tag
                if (entries.containsKey(tag))
                    group = entries.getItem(tag).getTag();
                else if (TagGroups.getGroupsByTag().containsKey(tag))
                    group = (int)TagGroups.getGroupsByTag().getItem(tag);
                else
                    group = 0;
            }
            // A new entry is always created and stored under the value's own tag, so setting an
            // existing tag replaces the whole entry, value and group, rather than updating it in
            // place.
            TagEntry entry = new TagEntry();
            entry.setValueItem(value);
            entry.setTag(group);
            entries.setItem(value.getTag(), entry);
        }

        @Override
        public String toString()
        {
            return TypeUtil.castTo(getObjectValue(), String.class);
        }
    }
}
