/*
 * Packs flags and small unsigned fields into a single int. Single-bit masks come from createMask
 * and createNextMask and are tested and changed with isSet and setMask. Multi-bit fields are
 * described by Section values, each a mask plus a shift, built in order with createSection so that
 * each new section starts right after the previous one. Copying, equality and hashing all work on
 * the int alone, while Section values compare by mask and shift.
 */
package com.aspose.nodejs.barcode.internal.collections3;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class BitVector32 extends AnnotatedBase
{
    /**
     * The whole state; every flag and section is a view on these 32 bits.
     */
    private int bits;
    
    public BitVector32() {
    }
    
    public BitVector32(final BitVector32 value) {
        this.bits = value.bits;
    }
    
    public BitVector32(final int data) {
        this.bits = data;
    }
    
    public int getBits() {
        return this.bits;
    }
    
    public int getSectionValue(final Section section) {
        // Shifts the field down to bit 0 and masks it; e.g. bits 40 (binary 101000) with mask 7
        // and shift 3 gives 40 >> 3 = 5, and 5 & 7 = 5.
        return this.bits >> section.getShift() & section.getMask();
    }
    
    public void setSectionValue(final Section section, final int value) {
        // Values must lie in 0..mask; a section with mask 7 accepts 0 to 7 and rejects 8.
        if (value < 0) {
            throw new ArgumentException("Section can't hold negative values");
        }
        if (value > section.getMask()) {
            throw new ArgumentException("Value too large to fit in section");
        }
        // Clears the section's old bits first so that or-ing in the new value leaves none of them
        // behind; with mask 7 and shift 3 this clears bits 3 to 5.
        this.bits &= ~(section.getMask() << section.getShift());
        this.bits |= value << section.getShift();
    }
    
    public boolean isSet(final int bit) {
        // True only when every bit of the given mask is set, so a multi-bit mask needs all its
        // bits and a mask of 0 always answers true.
        return (this.bits & bit) == bit;
    }
    
    public void setMask(final int bit, final boolean value) {
        if (value) {
            this.bits |= bit;
        }
        else {
            this.bits &= ~bit;
        }
    }
    
    public static int createMask() {
        return 1;
    }
    
    public static int createNextMask(final int previous) {
        // Zero starts a fresh sequence at 1. Otherwise the mask moves one bit left, giving 1, 2, 4
        // and so on, until bit 31 is reached, after which no further mask exists.
        if (previous == 0) {
            return 1;
        }
        if (previous == Integer.MIN_VALUE) {
            throw new InvalidOperationException("all bits set");
        }
        return previous << 1;
    }
    
    public static Section createSection(final short maxValue) {
        // First section of a chain: the empty previous section gives shift 0.
        return createSection(maxValue, new Section((short)0, (short)0));
    }
    
    public static Section createSection(final short maxValue, final Section previous) {
        if (maxValue < 1) {
            throw new ArgumentException("maxValue");
        }
        // p is the field width; maxValue 5 needs 3 bits, so the mask is 7.
        final int p = bitLength(maxValue);
        final int flag = (1 << p) - 1;
        // The new field starts where the previous one ends; a previous section with mask 7 and
        // shift 0 gives shift 3 for the next one.
        final int width = previous.getShift() + bitLength(previous.getMask());
        // The fields together may use at most 32 bits; shift 30 plus a 3-bit field is rejected.
        if (width + p > 32) {
            throw new ArgumentException("Sections cannot exceed 32 bits in total");
        }
        return new Section(TypeUtil.toShort(Integer.valueOf(flag), 9), TypeUtil.toShort(Integer.valueOf(width), 9));
    }
    
    @Override
    public boolean equals(final Object obj) {
        if (!TypeUtil.isInstance(obj, BitVector32.class)) {
            return false;
        }
        final BitVector32 vector = TypeUtil.unbox(obj, BitVector32.class);
        return this.bits == vector.bits;
    }
    
    @Override
    public int hashCode() {
        return IntFormatter.getHashCode(this.bits);
    }
    
    @Override
    public String toString() {
        return format(this.copy());
    }
    
    public static String format(final BitVector32 value) {
        final MutableStringBuilder result = new MutableStringBuilder();
        result.append("BitVector32{");
        // Walks from bit 31 down to bit 0, giving exactly 32 digits with the highest bit first.
        for (long mask = TypeUtil.toLong(2147483648L, 10); mask > 0L; mask >>= 1) {
            result.append((value.bits & mask) == 0L ? '0' : '1');
        }
        result.append('}');
        return result.toString();
    }
    
    // Number of bits needed to hold the value.
    private static int bitLength(final int data) {
        int bits = 0;
        // Counts right shifts until the value reaches zero; for 5 that takes 3 shifts.
        while (data >> bits != 0) {
            ++bits;
        }
        return bits;
    }
    
    /**
     * Copies only the int, so the target afterwards holds the same flags and sections.
     */
    public void copyTo(final BitVector32 target) {
        target.bits = this.bits;
    }
    
    public BitVector32 copy() {
        final BitVector32 copy = new BitVector32();
        this.copyTo(copy);
        return copy;
    }
    
    public Object clone() {
        return this.copy();
    }
    
    public static boolean areEqual(final BitVector32 a, final BitVector32 b) {
        return a.equals(b);
    }
    
    @Override
    public Object Clone() {
        return this.copy();
    }
    
    @Override
    public void CloneTo(final Object target) {
        this.copyTo((BitVector32)target);
    }
    
    public static class Section extends AnnotatedBase
    {
        private short mask;
        private short shift;
        
        public Section() {
        }
        
        Section(final short mask, final short shift) {
            this.mask = mask;
            this.shift = shift;
        }
        
        public short getMask() {
            return this.mask;
        }
        
        public short getShift() {
            return this.shift;
        }
        
        public static boolean areEqual(final Section a, final Section b) {
            return a.mask == b.mask && a.shift == b.shift;
        }
        
        public static boolean areNotEqual(final Section a, final Section b) {
            return a.mask != b.mask || a.shift != b.shift;
        }
        
        public boolean matches(final Section section) {
            return this.mask == section.mask && this.shift == section.shift;
        }
        
        @Override
        public boolean equals(final Object obj) {
            if (!TypeUtil.isInstance(obj, Section.class)) {
                return false;
            }
            // Compares the fields of a copy of the other section, the same test as matches and
            // areEqual.
            final Section section = TypeUtil.unbox(obj, Section.class).copy();
            return this.mask == section.mask && this.shift == section.shift;
        }
        
        @Override
        public int hashCode() {
            // Mask shifted left by shift; mask 7 with shift 3 gives 56.
            return this.mask << this.shift;
        }
        
        @Override
        public String toString() {
            return format(this.copy());
        }
        
        public static String format(final Section value) {
            final MutableStringBuilder result = new MutableStringBuilder();
            result.append("Section{0x");
            result.append(ObjectConverter.asString(value.getMask(), 16));
            result.append(", 0x");
            result.append(ObjectConverter.asString(value.getShift(), 16));
            result.append("}");
            return result.toString();
        }
        
        public void copyTo(final Section target) {
            target.mask = this.mask;
            target.shift = this.shift;
        }
        
        public Section copy() {
            final Section copy = new Section();
            this.copyTo(copy);
            return copy;
        }
        
        public Object clone() {
            return this.copy();
        }
        
        public static boolean sameAs(final Section a, final Section b) {
            return a.matches(b);
        }
        
        @Override
        public Object Clone() {
            return this.copy();
        }
        
        @Override
        public void CloneTo(final Object target) {
            this.copyTo((Section)target);
        }
    }
}
