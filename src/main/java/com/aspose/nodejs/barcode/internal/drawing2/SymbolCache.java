/*
 * Lazily builds and hands out 141 shared Pen objects, one per private static field, each wrapping
 * the object returned by copy() on the matching numbered Color2 color. Every getter follows the
 * same path: it tests its own field for null, and on the first call it constructs a Pen, stores
 * it, clears its mutable flag and returns it; later calls return the stored object. The fields are
 * the only state. Each is touched only by its own getter, so the getters need no particular call
 * order and never depend on one another.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

/**
 * Shared pens, each created on first use from a predefined color and marked as not mutable.
 */
public final class SymbolCache {
    /**
     * Has no initializer, so it is null after class loading and stays null until getCachedEntry1
     * takes its creation branch. That getter is the only code here that writes it, and nothing
     * here sets it back to null, so once filled it keeps the same Pen.
     */
    private static Pen cachedEntry1;
    /**
     * Like every field in this block, slot N is read and written only by getCachedEntryN, which
     * fills it from Color2.getColorN; slot 2 therefore pairs with getColor2 and with no other
     * accessor.
     */
    private static Pen cachedEntry2;
    private static Pen cachedEntry3;
    private static Pen cachedEntry4;
    private static Pen cachedEntry5;
    private static Pen cachedEntry6;
    private static Pen cachedEntry7;
    private static Pen cachedEntry8;
    private static Pen cachedEntry9;
    private static Pen cachedEntry10;
    private static Pen cachedEntry11;
    private static Pen cachedEntry12;
    private static Pen cachedEntry13;
    private static Pen cachedEntry14;
    private static Pen cachedEntry15;
    private static Pen cachedEntry16;
    private static Pen cachedEntry17;
    private static Pen cachedEntry18;
    private static Pen cachedEntry19;
    private static Pen cachedEntry20;
    private static Pen cachedEntry21;
    private static Pen cachedEntry22;
    private static Pen cachedEntry23;
    private static Pen cachedEntry24;
    private static Pen cachedEntry25;
    private static Pen cachedEntry26;
    private static Pen cachedEntry27;
    private static Pen cachedEntry28;
    private static Pen cachedEntry29;
    private static Pen cachedEntry30;
    private static Pen cachedEntry31;
    private static Pen cachedEntry32;
    private static Pen cachedEntry33;
    private static Pen cachedEntry34;
    private static Pen cachedEntry35;
    private static Pen cachedEntry36;
    private static Pen cachedEntry37;
    private static Pen cachedEntry38;
    private static Pen cachedEntry39;
    private static Pen cachedEntry40;
    private static Pen cachedEntry41;
    private static Pen cachedEntry42;
    private static Pen cachedEntry43;
    private static Pen cachedEntry44;
    private static Pen cachedEntry45;
    private static Pen cachedEntry46;
    private static Pen cachedEntry47;
    private static Pen cachedEntry48;
    private static Pen cachedEntry49;
    private static Pen cachedEntry50;
    private static Pen cachedEntry51;
    private static Pen cachedEntry52;
    private static Pen cachedEntry53;
    private static Pen cachedEntry54;
    private static Pen cachedEntry55;
    private static Pen cachedEntry56;
    private static Pen cachedEntry57;
    private static Pen cachedEntry58;
    private static Pen cachedEntry59;
    private static Pen cachedEntry60;
    private static Pen cachedEntry61;
    private static Pen cachedEntry62;
    private static Pen cachedEntry63;
    private static Pen cachedEntry64;
    private static Pen cachedEntry65;
    private static Pen cachedEntry66;
    private static Pen cachedEntry67;
    private static Pen cachedEntry68;
    private static Pen cachedEntry69;
    /**
     * No getter computes an index, so the number in a field name is only the key tying that field
     * to one getter and one Color2 accessor; slot 70 has no arithmetic link to slot 69 or 71.
     */
    private static Pen cachedEntry70;
    private static Pen cachedEntry71;
    private static Pen cachedEntry72;
    private static Pen cachedEntry73;
    private static Pen cachedEntry74;
    private static Pen cachedEntry75;
    private static Pen cachedEntry76;
    private static Pen cachedEntry77;
    private static Pen cachedEntry78;
    private static Pen cachedEntry79;
    private static Pen cachedEntry80;
    private static Pen cachedEntry81;
    private static Pen cachedEntry82;
    private static Pen cachedEntry83;
    private static Pen cachedEntry84;
    private static Pen cachedEntry85;
    private static Pen cachedEntry86;
    private static Pen cachedEntry87;
    private static Pen cachedEntry88;
    private static Pen cachedEntry89;
    private static Pen cachedEntry90;
    private static Pen cachedEntry91;
    private static Pen cachedEntry92;
    private static Pen cachedEntry93;
    private static Pen cachedEntry94;
    private static Pen cachedEntry95;
    private static Pen cachedEntry96;
    private static Pen cachedEntry97;
    private static Pen cachedEntry98;
    private static Pen cachedEntry99;
    private static Pen cachedEntry100;
    private static Pen cachedEntry101;
    private static Pen cachedEntry102;
    private static Pen cachedEntry103;
    private static Pen cachedEntry104;
    private static Pen cachedEntry105;
    private static Pen cachedEntry106;
    private static Pen cachedEntry107;
    private static Pen cachedEntry108;
    private static Pen cachedEntry109;
    private static Pen cachedEntry110;
    private static Pen cachedEntry111;
    private static Pen cachedEntry112;
    private static Pen cachedEntry113;
    private static Pen cachedEntry114;
    private static Pen cachedEntry115;
    private static Pen cachedEntry116;
    private static Pen cachedEntry117;
    private static Pen cachedEntry118;
    private static Pen cachedEntry119;
    private static Pen cachedEntry120;
    private static Pen cachedEntry121;
    private static Pen cachedEntry122;
    private static Pen cachedEntry123;
    private static Pen cachedEntry124;
    private static Pen cachedEntry125;
    private static Pen cachedEntry126;
    private static Pen cachedEntry127;
    private static Pen cachedEntry128;
    private static Pen cachedEntry129;
    private static Pen cachedEntry130;
    private static Pen cachedEntry131;
    private static Pen cachedEntry132;
    private static Pen cachedEntry133;
    private static Pen cachedEntry134;
    private static Pen cachedEntry135;
    private static Pen cachedEntry136;
    private static Pen cachedEntry137;
    private static Pen cachedEntry138;
    private static Pen cachedEntry139;
    private static Pen cachedEntry140;
    /**
     * Last of the 141 slots. Nothing here loops over or indexes the slots, so a 142nd entry would
     * need its own field, its own getter of the same shape and a Color2.getColor142 accessor.
     */
    private static Pen cachedEntry141;

    /**
     * Private and empty, so the class cannot be instantiated from outside and is reached only
     * through its static getters; all cached state lives in static fields shared by every caller.
     */
    private SymbolCache() {
    }

    /**
     * The first successful call returns a newly built Pen, and every later call returns that
     * identical object: with a = getCachedEntry1() and b = getCachedEntry1(), a == b holds.
     */
    public static Pen getCachedEntry1() {
        // A null field is the only sign that the pen has not been built yet; once the field holds
        // a Pen, later calls skip this branch and go straight to the return.
        if (cachedEntry1 == null) {
            // The Pen is given the object produced by copy() on Color2.getColor1(), not the
            // getColor1() result itself. If either call or the Pen constructor throws, the field
            // keeps its null, the exception reaches the caller, and the next call attempts the
            // whole creation again.
            cachedEntry1 = new Pen(Color2.getColor1().copy());
            // The flag is cleared after the field is assigned but before the return, so on this
            // path the pen comes back with mutable already false. What that flag allows or blocks
            // is decided by the code that reads it, not here.
            cachedEntry1.mutable = false;
        }
        // Returns the field itself, so every caller shares one Pen and anything done to it through
        // one reference is seen through all the others.
        return cachedEntry1;
    }

    /**
     * Traced: the first call sees cachedEntry2 == null, calls Color2.getColor2(), calls copy() on
     * that result, passes it to new Pen, stores the pen, sets mutable to false and returns it. A
     * second call finds the field non-null and returns the same pen without touching Color2 again.
     */
    public static Pen getCachedEntry2() {
        if (cachedEntry2 == null) {
            // Slot 2 is paired with getColor2 only by this line. Nothing cross-checks the number,
            // so the field and the accessor must carry the same index.
            cachedEntry2 = new Pen(Color2.getColor2().copy());
            cachedEntry2.mutable = false;
        }
        return cachedEntry2;
    }

    /**
     * Reads and writes only cachedEntry3, so calling it first, last or never changes nothing about
     * slots 2 or 4 or any other slot.
     */
    public static Pen getCachedEntry3() {
        if (cachedEntry3 == null) {
            cachedEntry3 = new Pen(Color2.getColor3().copy());
            cachedEntry3.mutable = false;
        }
        return cachedEntry3;
    }

    public static Pen getCachedEntry4() {
        if (cachedEntry4 == null) {
            cachedEntry4 = new Pen(Color2.getColor4().copy());
            cachedEntry4.mutable = false;
        }
        return cachedEntry4;
    }

    public static Pen getCachedEntry5() {
        if (cachedEntry5 == null) {
            cachedEntry5 = new Pen(Color2.getColor5().copy());
            cachedEntry5.mutable = false;
        }
        return cachedEntry5;
    }

    public static Pen getCachedEntry6() {
        if (cachedEntry6 == null) {
            cachedEntry6 = new Pen(Color2.getColor6().copy());
            cachedEntry6.mutable = false;
        }
        return cachedEntry6;
    }

    public static Pen getCachedEntry7() {
        if (cachedEntry7 == null) {
            cachedEntry7 = new Pen(Color2.getColor7().copy());
            cachedEntry7.mutable = false;
        }
        return cachedEntry7;
    }

    public static Pen getCachedEntry8() {
        if (cachedEntry8 == null) {
            cachedEntry8 = new Pen(Color2.getColor8().copy());
            cachedEntry8.mutable = false;
        }
        return cachedEntry8;
    }

    public static Pen getCachedEntry9() {
        if (cachedEntry9 == null) {
            cachedEntry9 = new Pen(Color2.getColor9().copy());
            cachedEntry9.mutable = false;
        }
        return cachedEntry9;
    }

    /**
     * Color2.getColor10 runs only inside the creation branch. Once cachedEntry10 is set, later
     * calls return the stored pen without calling that accessor or copy() again.
     */
    public static Pen getCachedEntry10() {
        if (cachedEntry10 == null) {
            cachedEntry10 = new Pen(Color2.getColor10().copy());
            cachedEntry10.mutable = false;
        }
        return cachedEntry10;
    }

    public static Pen getCachedEntry11() {
        // If an earlier call to this getter threw during creation, the field is still null here,
        // and this call repeats the full creation rather than returning a half-built pen.
        if (cachedEntry11 == null) {
            cachedEntry11 = new Pen(Color2.getColor11().copy());
            cachedEntry11.mutable = false;
        }
        return cachedEntry11;
    }

    public static Pen getCachedEntry12() {
        if (cachedEntry12 == null) {
            cachedEntry12 = new Pen(Color2.getColor12().copy());
            cachedEntry12.mutable = false;
        }
        return cachedEntry12;
    }

    public static Pen getCachedEntry13() {
        if (cachedEntry13 == null) {
            cachedEntry13 = new Pen(Color2.getColor13().copy());
            cachedEntry13.mutable = false;
        }
        return cachedEntry13;
    }

    public static Pen getCachedEntry14() {
        if (cachedEntry14 == null) {
            cachedEntry14 = new Pen(Color2.getColor14().copy());
            cachedEntry14.mutable = false;
        }
        return cachedEntry14;
    }

    public static Pen getCachedEntry15() {
        if (cachedEntry15 == null) {
            cachedEntry15 = new Pen(Color2.getColor15().copy());
            cachedEntry15.mutable = false;
        }
        return cachedEntry15;
    }

    public static Pen getCachedEntry16() {
        if (cachedEntry16 == null) {
            cachedEntry16 = new Pen(Color2.getColor16().copy());
            cachedEntry16.mutable = false;
        }
        return cachedEntry16;
    }

    public static Pen getCachedEntry17() {
        if (cachedEntry17 == null) {
            cachedEntry17 = new Pen(Color2.getColor17().copy());
            cachedEntry17.mutable = false;
        }
        return cachedEntry17;
    }

    public static Pen getCachedEntry18() {
        if (cachedEntry18 == null) {
            cachedEntry18 = new Pen(Color2.getColor18().copy());
            cachedEntry18.mutable = false;
        }
        return cachedEntry18;
    }

    public static Pen getCachedEntry19() {
        if (cachedEntry19 == null) {
            cachedEntry19 = new Pen(Color2.getColor19().copy());
            cachedEntry19.mutable = false;
        }
        return cachedEntry19;
    }

    /**
     * Returns a non-null Pen whenever it completes normally: either the field was already set, or
     * it was just assigned the result of new, which cannot be null.
     */
    public static Pen getCachedEntry20() {
        if (cachedEntry20 == null) {
            cachedEntry20 = new Pen(Color2.getColor20().copy());
            cachedEntry20.mutable = false;
        }
        return cachedEntry20;
    }

    public static Pen getCachedEntry21() {
        if (cachedEntry21 == null) {
            cachedEntry21 = new Pen(Color2.getColor21().copy());
            cachedEntry21.mutable = false;
        }
        return cachedEntry21;
    }

    public static Pen getCachedEntry22() {
        if (cachedEntry22 == null) {
            cachedEntry22 = new Pen(Color2.getColor22().copy());
            cachedEntry22.mutable = false;
        }
        return cachedEntry22;
    }

    public static Pen getCachedEntry23() {
        if (cachedEntry23 == null) {
            cachedEntry23 = new Pen(Color2.getColor23().copy());
            cachedEntry23.mutable = false;
        }
        return cachedEntry23;
    }

    public static Pen getCachedEntry24() {
        if (cachedEntry24 == null) {
            cachedEntry24 = new Pen(Color2.getColor24().copy());
            cachedEntry24.mutable = false;
        }
        return cachedEntry24;
    }

    public static Pen getCachedEntry25() {
        if (cachedEntry25 == null) {
            cachedEntry25 = new Pen(Color2.getColor25().copy());
            cachedEntry25.mutable = false;
        }
        return cachedEntry25;
    }

    public static Pen getCachedEntry26() {
        if (cachedEntry26 == null) {
            cachedEntry26 = new Pen(Color2.getColor26().copy());
            cachedEntry26.mutable = false;
        }
        return cachedEntry26;
    }

    public static Pen getCachedEntry27() {
        if (cachedEntry27 == null) {
            cachedEntry27 = new Pen(Color2.getColor27().copy());
            cachedEntry27.mutable = false;
        }
        return cachedEntry27;
    }

    public static Pen getCachedEntry28() {
        if (cachedEntry28 == null) {
            cachedEntry28 = new Pen(Color2.getColor28().copy());
            cachedEntry28.mutable = false;
        }
        return cachedEntry28;
    }

    public static Pen getCachedEntry29() {
        if (cachedEntry29 == null) {
            cachedEntry29 = new Pen(Color2.getColor29().copy());
            cachedEntry29.mutable = false;
        }
        return cachedEntry29;
    }

    /**
     * An entry that is never requested is never created. Slot 30 stays null and costs no Pen
     * unless some caller invokes this getter.
     */
    public static Pen getCachedEntry30() {
        if (cachedEntry30 == null) {
            cachedEntry30 = new Pen(Color2.getColor30().copy());
            cachedEntry30.mutable = false;
        }
        return cachedEntry30;
    }

    public static Pen getCachedEntry31() {
        if (cachedEntry31 == null) {
            cachedEntry31 = new Pen(Color2.getColor31().copy());
            cachedEntry31.mutable = false;
        }
        return cachedEntry31;
    }

    /**
     * Builds its own Pen with new, separate from slot 31 and slot 33, so getCachedEntry32() is
     * never the same object as any other getter's result, even if the colors involved compare
     * equal.
     */
    public static Pen getCachedEntry32() {
        if (cachedEntry32 == null) {
            cachedEntry32 = new Pen(Color2.getColor32().copy());
            cachedEntry32.mutable = false;
        }
        return cachedEntry32;
    }

    public static Pen getCachedEntry33() {
        if (cachedEntry33 == null) {
            cachedEntry33 = new Pen(Color2.getColor33().copy());
            cachedEntry33.mutable = false;
        }
        return cachedEntry33;
    }

    public static Pen getCachedEntry34() {
        if (cachedEntry34 == null) {
            cachedEntry34 = new Pen(Color2.getColor34().copy());
            cachedEntry34.mutable = false;
        }
        return cachedEntry34;
    }

    public static Pen getCachedEntry35() {
        if (cachedEntry35 == null) {
            cachedEntry35 = new Pen(Color2.getColor35().copy());
            cachedEntry35.mutable = false;
        }
        return cachedEntry35;
    }

    public static Pen getCachedEntry36() {
        if (cachedEntry36 == null) {
            cachedEntry36 = new Pen(Color2.getColor36().copy());
            cachedEntry36.mutable = false;
        }
        return cachedEntry36;
    }

    public static Pen getCachedEntry37() {
        if (cachedEntry37 == null) {
            cachedEntry37 = new Pen(Color2.getColor37().copy());
            cachedEntry37.mutable = false;
        }
        return cachedEntry37;
    }

    public static Pen getCachedEntry38() {
        if (cachedEntry38 == null) {
            cachedEntry38 = new Pen(Color2.getColor38().copy());
            cachedEntry38.mutable = false;
        }
        return cachedEntry38;
    }

    public static Pen getCachedEntry39() {
        if (cachedEntry39 == null) {
            cachedEntry39 = new Pen(Color2.getColor39().copy());
            cachedEntry39.mutable = false;
        }
        return cachedEntry39;
    }

    /**
     * After the first successful call, getCachedEntry40() == getCachedEntry40() is true, so
     * repeated calls in a drawing loop do not allocate new pens.
     */
    public static Pen getCachedEntry40() {
        if (cachedEntry40 == null) {
            // The numbered accessor and copy() are both evaluated before the Pen constructor runs;
            // the field is assigned only after all three succeed, so it never holds a Pen built
            // from a failed lookup.
            cachedEntry40 = new Pen(Color2.getColor40().copy());
            cachedEntry40.mutable = false;
        }
        return cachedEntry40;
    }

    public static Pen getCachedEntry41() {
        if (cachedEntry41 == null) {
            cachedEntry41 = new Pen(Color2.getColor41().copy());
            cachedEntry41.mutable = false;
        }
        return cachedEntry41;
    }

    public static Pen getCachedEntry42() {
        if (cachedEntry42 == null) {
            cachedEntry42 = new Pen(Color2.getColor42().copy());
            cachedEntry42.mutable = false;
        }
        return cachedEntry42;
    }

    public static Pen getCachedEntry43() {
        if (cachedEntry43 == null) {
            cachedEntry43 = new Pen(Color2.getColor43().copy());
            cachedEntry43.mutable = false;
        }
        return cachedEntry43;
    }

    public static Pen getCachedEntry44() {
        if (cachedEntry44 == null) {
            cachedEntry44 = new Pen(Color2.getColor44().copy());
            cachedEntry44.mutable = false;
        }
        return cachedEntry44;
    }

    public static Pen getCachedEntry45() {
        if (cachedEntry45 == null) {
            cachedEntry45 = new Pen(Color2.getColor45().copy());
            cachedEntry45.mutable = false;
        }
        return cachedEntry45;
    }

    public static Pen getCachedEntry46() {
        if (cachedEntry46 == null) {
            cachedEntry46 = new Pen(Color2.getColor46().copy());
            cachedEntry46.mutable = false;
        }
        return cachedEntry46;
    }

    public static Pen getCachedEntry47() {
        if (cachedEntry47 == null) {
            cachedEntry47 = new Pen(Color2.getColor47().copy());
            cachedEntry47.mutable = false;
        }
        return cachedEntry47;
    }

    public static Pen getCachedEntry48() {
        if (cachedEntry48 == null) {
            cachedEntry48 = new Pen(Color2.getColor48().copy());
            cachedEntry48.mutable = false;
        }
        return cachedEntry48;
    }

    public static Pen getCachedEntry49() {
        if (cachedEntry49 == null) {
            cachedEntry49 = new Pen(Color2.getColor49().copy());
            cachedEntry49.mutable = false;
        }
        return cachedEntry49;
    }

    /**
     * Same shape as every other getter: null check, build from Color2.getColor50().copy(), assign,
     * clear the flag, return. A change to this pattern in one getter leaves the other 140
     * unchanged.
     */
    public static Pen getCachedEntry50() {
        if (cachedEntry50 == null) {
            cachedEntry50 = new Pen(Color2.getColor50().copy());
            cachedEntry50.mutable = false;
        }
        return cachedEntry50;
    }

    public static Pen getCachedEntry51() {
        if (cachedEntry51 == null) {
            cachedEntry51 = new Pen(Color2.getColor51().copy());
            cachedEntry51.mutable = false;
        }
        return cachedEntry51;
    }

    public static Pen getCachedEntry52() {
        if (cachedEntry52 == null) {
            cachedEntry52 = new Pen(Color2.getColor52().copy());
            cachedEntry52.mutable = false;
        }
        return cachedEntry52;
    }

    public static Pen getCachedEntry53() {
        if (cachedEntry53 == null) {
            cachedEntry53 = new Pen(Color2.getColor53().copy());
            cachedEntry53.mutable = false;
        }
        return cachedEntry53;
    }

    public static Pen getCachedEntry54() {
        if (cachedEntry54 == null) {
            cachedEntry54 = new Pen(Color2.getColor54().copy());
            cachedEntry54.mutable = false;
        }
        return cachedEntry54;
    }

    public static Pen getCachedEntry55() {
        if (cachedEntry55 == null) {
            cachedEntry55 = new Pen(Color2.getColor55().copy());
            cachedEntry55.mutable = false;
        }
        return cachedEntry55;
    }

    public static Pen getCachedEntry56() {
        if (cachedEntry56 == null) {
            cachedEntry56 = new Pen(Color2.getColor56().copy());
            cachedEntry56.mutable = false;
        }
        return cachedEntry56;
    }

    public static Pen getCachedEntry57() {
        if (cachedEntry57 == null) {
            cachedEntry57 = new Pen(Color2.getColor57().copy());
            cachedEntry57.mutable = false;
        }
        return cachedEntry57;
    }

    public static Pen getCachedEntry58() {
        if (cachedEntry58 == null) {
            cachedEntry58 = new Pen(Color2.getColor58().copy());
            cachedEntry58.mutable = false;
        }
        return cachedEntry58;
    }

    public static Pen getCachedEntry59() {
        if (cachedEntry59 == null) {
            cachedEntry59 = new Pen(Color2.getColor59().copy());
            cachedEntry59.mutable = false;
        }
        return cachedEntry59;
    }

    /**
     * Slot 60 is written only on the path where it was null, so a caller can never replace the
     * cached pen through this method; the only way in is the creation branch.
     */
    public static Pen getCachedEntry60() {
        if (cachedEntry60 == null) {
            cachedEntry60 = new Pen(Color2.getColor60().copy());
            cachedEntry60.mutable = false;
        }
        return cachedEntry60;
    }

    public static Pen getCachedEntry61() {
        if (cachedEntry61 == null) {
            cachedEntry61 = new Pen(Color2.getColor61().copy());
            cachedEntry61.mutable = false;
        }
        return cachedEntry61;
    }

    public static Pen getCachedEntry62() {
        if (cachedEntry62 == null) {
            cachedEntry62 = new Pen(Color2.getColor62().copy());
            cachedEntry62.mutable = false;
        }
        return cachedEntry62;
    }

    public static Pen getCachedEntry63() {
        if (cachedEntry63 == null) {
            cachedEntry63 = new Pen(Color2.getColor63().copy());
            cachedEntry63.mutable = false;
        }
        return cachedEntry63;
    }

    public static Pen getCachedEntry64() {
        if (cachedEntry64 == null) {
            cachedEntry64 = new Pen(Color2.getColor64().copy());
            cachedEntry64.mutable = false;
        }
        return cachedEntry64;
    }

    public static Pen getCachedEntry65() {
        if (cachedEntry65 == null) {
            cachedEntry65 = new Pen(Color2.getColor65().copy());
            cachedEntry65.mutable = false;
        }
        return cachedEntry65;
    }

    public static Pen getCachedEntry66() {
        if (cachedEntry66 == null) {
            cachedEntry66 = new Pen(Color2.getColor66().copy());
            cachedEntry66.mutable = false;
        }
        return cachedEntry66;
    }

    public static Pen getCachedEntry67() {
        if (cachedEntry67 == null) {
            cachedEntry67 = new Pen(Color2.getColor67().copy());
            cachedEntry67.mutable = false;
        }
        return cachedEntry67;
    }

    public static Pen getCachedEntry68() {
        if (cachedEntry68 == null) {
            cachedEntry68 = new Pen(Color2.getColor68().copy());
            cachedEntry68.mutable = false;
        }
        return cachedEntry68;
    }

    public static Pen getCachedEntry69() {
        if (cachedEntry69 == null) {
            cachedEntry69 = new Pen(Color2.getColor69().copy());
            cachedEntry69.mutable = false;
        }
        return cachedEntry69;
    }

    /**
     * Traced for slot 70: the field starts null, so the first call runs getColor70(), copy() and
     * new Pen, stores the pen and clears its flag. Every call after that returns the same stored
     * pen unchanged.
     */
    public static Pen getCachedEntry70() {
        if (cachedEntry70 == null) {
            cachedEntry70 = new Pen(Color2.getColor70().copy());
            // mutable is written as a plain field access on the new pen, so Pen must keep that
            // field reachable from this package for this line to compile.
            cachedEntry70.mutable = false;
        }
        // Returns the same reference that was just stored, so the object handed out on the
        // creation call is the one later calls see.
        return cachedEntry70;
    }

    public static Pen getCachedEntry71() {
        if (cachedEntry71 == null) {
            cachedEntry71 = new Pen(Color2.getColor71().copy());
            cachedEntry71.mutable = false;
        }
        return cachedEntry71;
    }

    public static Pen getCachedEntry72() {
        if (cachedEntry72 == null) {
            cachedEntry72 = new Pen(Color2.getColor72().copy());
            cachedEntry72.mutable = false;
        }
        return cachedEntry72;
    }

    public static Pen getCachedEntry73() {
        if (cachedEntry73 == null) {
            cachedEntry73 = new Pen(Color2.getColor73().copy());
            cachedEntry73.mutable = false;
        }
        return cachedEntry73;
    }

    public static Pen getCachedEntry74() {
        if (cachedEntry74 == null) {
            cachedEntry74 = new Pen(Color2.getColor74().copy());
            cachedEntry74.mutable = false;
        }
        return cachedEntry74;
    }

    public static Pen getCachedEntry75() {
        if (cachedEntry75 == null) {
            cachedEntry75 = new Pen(Color2.getColor75().copy());
            cachedEntry75.mutable = false;
        }
        return cachedEntry75;
    }

    public static Pen getCachedEntry76() {
        if (cachedEntry76 == null) {
            cachedEntry76 = new Pen(Color2.getColor76().copy());
            cachedEntry76.mutable = false;
        }
        return cachedEntry76;
    }

    public static Pen getCachedEntry77() {
        if (cachedEntry77 == null) {
            cachedEntry77 = new Pen(Color2.getColor77().copy());
            cachedEntry77.mutable = false;
        }
        return cachedEntry77;
    }

    public static Pen getCachedEntry78() {
        if (cachedEntry78 == null) {
            cachedEntry78 = new Pen(Color2.getColor78().copy());
            cachedEntry78.mutable = false;
        }
        return cachedEntry78;
    }

    public static Pen getCachedEntry79() {
        if (cachedEntry79 == null) {
            cachedEntry79 = new Pen(Color2.getColor79().copy());
            cachedEntry79.mutable = false;
        }
        return cachedEntry79;
    }

    /**
     * Calling this getter does not touch Color2's other colors or any other slot here; the only
     * outside work on a first call is getColor80(), copy() and the Pen constructor.
     */
    public static Pen getCachedEntry80() {
        if (cachedEntry80 == null) {
            cachedEntry80 = new Pen(Color2.getColor80().copy());
            cachedEntry80.mutable = false;
        }
        return cachedEntry80;
    }

    public static Pen getCachedEntry81() {
        if (cachedEntry81 == null) {
            cachedEntry81 = new Pen(Color2.getColor81().copy());
            cachedEntry81.mutable = false;
        }
        return cachedEntry81;
    }

    public static Pen getCachedEntry82() {
        if (cachedEntry82 == null) {
            cachedEntry82 = new Pen(Color2.getColor82().copy());
            cachedEntry82.mutable = false;
        }
        return cachedEntry82;
    }

    public static Pen getCachedEntry83() {
        if (cachedEntry83 == null) {
            cachedEntry83 = new Pen(Color2.getColor83().copy());
            cachedEntry83.mutable = false;
        }
        return cachedEntry83;
    }

    public static Pen getCachedEntry84() {
        if (cachedEntry84 == null) {
            cachedEntry84 = new Pen(Color2.getColor84().copy());
            cachedEntry84.mutable = false;
        }
        return cachedEntry84;
    }

    public static Pen getCachedEntry85() {
        if (cachedEntry85 == null) {
            cachedEntry85 = new Pen(Color2.getColor85().copy());
            cachedEntry85.mutable = false;
        }
        return cachedEntry85;
    }

    public static Pen getCachedEntry86() {
        if (cachedEntry86 == null) {
            cachedEntry86 = new Pen(Color2.getColor86().copy());
            cachedEntry86.mutable = false;
        }
        return cachedEntry86;
    }

    public static Pen getCachedEntry87() {
        if (cachedEntry87 == null) {
            cachedEntry87 = new Pen(Color2.getColor87().copy());
            cachedEntry87.mutable = false;
        }
        return cachedEntry87;
    }

    public static Pen getCachedEntry88() {
        if (cachedEntry88 == null) {
            cachedEntry88 = new Pen(Color2.getColor88().copy());
            cachedEntry88.mutable = false;
        }
        return cachedEntry88;
    }

    public static Pen getCachedEntry89() {
        if (cachedEntry89 == null) {
            cachedEntry89 = new Pen(Color2.getColor89().copy());
            cachedEntry89.mutable = false;
        }
        return cachedEntry89;
    }

    /**
     * The slots share no lock and no collection, and each getter depends only on its own field.
     * Adding, removing or reordering getters elsewhere in the class does not change what this one
     * returns.
     */
    public static Pen getCachedEntry90() {
        if (cachedEntry90 == null) {
            cachedEntry90 = new Pen(Color2.getColor90().copy());
            cachedEntry90.mutable = false;
        }
        return cachedEntry90;
    }

    public static Pen getCachedEntry91() {
        if (cachedEntry91 == null) {
            cachedEntry91 = new Pen(Color2.getColor91().copy());
            cachedEntry91.mutable = false;
        }
        return cachedEntry91;
    }

    public static Pen getCachedEntry92() {
        if (cachedEntry92 == null) {
            cachedEntry92 = new Pen(Color2.getColor92().copy());
            cachedEntry92.mutable = false;
        }
        return cachedEntry92;
    }

    public static Pen getCachedEntry93() {
        if (cachedEntry93 == null) {
            cachedEntry93 = new Pen(Color2.getColor93().copy());
            cachedEntry93.mutable = false;
        }
        return cachedEntry93;
    }

    public static Pen getCachedEntry94() {
        if (cachedEntry94 == null) {
            cachedEntry94 = new Pen(Color2.getColor94().copy());
            cachedEntry94.mutable = false;
        }
        return cachedEntry94;
    }

    public static Pen getCachedEntry95() {
        if (cachedEntry95 == null) {
            cachedEntry95 = new Pen(Color2.getColor95().copy());
            cachedEntry95.mutable = false;
        }
        return cachedEntry95;
    }

    public static Pen getCachedEntry96() {
        if (cachedEntry96 == null) {
            cachedEntry96 = new Pen(Color2.getColor96().copy());
            cachedEntry96.mutable = false;
        }
        return cachedEntry96;
    }

    public static Pen getCachedEntry97() {
        if (cachedEntry97 == null) {
            cachedEntry97 = new Pen(Color2.getColor97().copy());
            cachedEntry97.mutable = false;
        }
        return cachedEntry97;
    }

    public static Pen getCachedEntry98() {
        if (cachedEntry98 == null) {
            cachedEntry98 = new Pen(Color2.getColor98().copy());
            cachedEntry98.mutable = false;
        }
        return cachedEntry98;
    }

    public static Pen getCachedEntry99() {
        if (cachedEntry99 == null) {
            cachedEntry99 = new Pen(Color2.getColor99().copy());
            cachedEntry99.mutable = false;
        }
        return cachedEntry99;
    }

    /**
     * Works the same when called as the first getter after class loading: no pen has to exist
     * beforehand, because each slot builds only its own pen on demand.
     */
    public static Pen getCachedEntry100() {
        if (cachedEntry100 == null) {
            // The original object from Color2.getColor100() is not passed to Pen; only the result
            // of calling copy() on it is.
            cachedEntry100 = new Pen(Color2.getColor100().copy());
            cachedEntry100.mutable = false;
        }
        return cachedEntry100;
    }

    public static Pen getCachedEntry101() {
        if (cachedEntry101 == null) {
            cachedEntry101 = new Pen(Color2.getColor101().copy());
            cachedEntry101.mutable = false;
        }
        return cachedEntry101;
    }

    public static Pen getCachedEntry102() {
        if (cachedEntry102 == null) {
            cachedEntry102 = new Pen(Color2.getColor102().copy());
            cachedEntry102.mutable = false;
        }
        return cachedEntry102;
    }

    public static Pen getCachedEntry103() {
        if (cachedEntry103 == null) {
            cachedEntry103 = new Pen(Color2.getColor103().copy());
            cachedEntry103.mutable = false;
        }
        return cachedEntry103;
    }

    public static Pen getCachedEntry104() {
        if (cachedEntry104 == null) {
            cachedEntry104 = new Pen(Color2.getColor104().copy());
            cachedEntry104.mutable = false;
        }
        return cachedEntry104;
    }

    public static Pen getCachedEntry105() {
        if (cachedEntry105 == null) {
            cachedEntry105 = new Pen(Color2.getColor105().copy());
            cachedEntry105.mutable = false;
        }
        return cachedEntry105;
    }

    public static Pen getCachedEntry106() {
        if (cachedEntry106 == null) {
            cachedEntry106 = new Pen(Color2.getColor106().copy());
            cachedEntry106.mutable = false;
        }
        return cachedEntry106;
    }

    public static Pen getCachedEntry107() {
        if (cachedEntry107 == null) {
            cachedEntry107 = new Pen(Color2.getColor107().copy());
            cachedEntry107.mutable = false;
        }
        return cachedEntry107;
    }

    public static Pen getCachedEntry108() {
        if (cachedEntry108 == null) {
            cachedEntry108 = new Pen(Color2.getColor108().copy());
            cachedEntry108.mutable = false;
        }
        return cachedEntry108;
    }

    public static Pen getCachedEntry109() {
        if (cachedEntry109 == null) {
            cachedEntry109 = new Pen(Color2.getColor109().copy());
            cachedEntry109.mutable = false;
        }
        return cachedEntry109;
    }

    /**
     * Results can be compared by identity: a pen taken from getCachedEntry110 earlier is == to the
     * one returned now, as long as that first call completed.
     */
    public static Pen getCachedEntry110() {
        if (cachedEntry110 == null) {
            cachedEntry110 = new Pen(Color2.getColor110().copy());
            cachedEntry110.mutable = false;
        }
        return cachedEntry110;
    }

    public static Pen getCachedEntry111() {
        if (cachedEntry111 == null) {
            cachedEntry111 = new Pen(Color2.getColor111().copy());
            cachedEntry111.mutable = false;
        }
        return cachedEntry111;
    }

    public static Pen getCachedEntry112() {
        if (cachedEntry112 == null) {
            cachedEntry112 = new Pen(Color2.getColor112().copy());
            cachedEntry112.mutable = false;
        }
        return cachedEntry112;
    }

    public static Pen getCachedEntry113() {
        if (cachedEntry113 == null) {
            cachedEntry113 = new Pen(Color2.getColor113().copy());
            cachedEntry113.mutable = false;
        }
        return cachedEntry113;
    }

    public static Pen getCachedEntry114() {
        if (cachedEntry114 == null) {
            cachedEntry114 = new Pen(Color2.getColor114().copy());
            cachedEntry114.mutable = false;
        }
        return cachedEntry114;
    }

    public static Pen getCachedEntry115() {
        if (cachedEntry115 == null) {
            cachedEntry115 = new Pen(Color2.getColor115().copy());
            cachedEntry115.mutable = false;
        }
        return cachedEntry115;
    }

    public static Pen getCachedEntry116() {
        if (cachedEntry116 == null) {
            cachedEntry116 = new Pen(Color2.getColor116().copy());
            cachedEntry116.mutable = false;
        }
        return cachedEntry116;
    }

    public static Pen getCachedEntry117() {
        if (cachedEntry117 == null) {
            cachedEntry117 = new Pen(Color2.getColor117().copy());
            cachedEntry117.mutable = false;
        }
        return cachedEntry117;
    }

    public static Pen getCachedEntry118() {
        if (cachedEntry118 == null) {
            cachedEntry118 = new Pen(Color2.getColor118().copy());
            cachedEntry118.mutable = false;
        }
        return cachedEntry118;
    }

    public static Pen getCachedEntry119() {
        if (cachedEntry119 == null) {
            cachedEntry119 = new Pen(Color2.getColor119().copy());
            cachedEntry119.mutable = false;
        }
        return cachedEntry119;
    }

    /**
     * Nothing here resets slot 120, so a caller cannot obtain a freshly built pen from this getter
     * after the first one; a different pen needs its own new Pen outside this class.
     */
    public static Pen getCachedEntry120() {
        if (cachedEntry120 == null) {
            cachedEntry120 = new Pen(Color2.getColor120().copy());
            cachedEntry120.mutable = false;
        }
        return cachedEntry120;
    }

    public static Pen getCachedEntry121() {
        if (cachedEntry121 == null) {
            cachedEntry121 = new Pen(Color2.getColor121().copy());
            cachedEntry121.mutable = false;
        }
        return cachedEntry121;
    }

    public static Pen getCachedEntry122() {
        if (cachedEntry122 == null) {
            cachedEntry122 = new Pen(Color2.getColor122().copy());
            cachedEntry122.mutable = false;
        }
        return cachedEntry122;
    }

    public static Pen getCachedEntry123() {
        if (cachedEntry123 == null) {
            cachedEntry123 = new Pen(Color2.getColor123().copy());
            cachedEntry123.mutable = false;
        }
        return cachedEntry123;
    }

    public static Pen getCachedEntry124() {
        if (cachedEntry124 == null) {
            cachedEntry124 = new Pen(Color2.getColor124().copy());
            cachedEntry124.mutable = false;
        }
        return cachedEntry124;
    }

    public static Pen getCachedEntry125() {
        if (cachedEntry125 == null) {
            cachedEntry125 = new Pen(Color2.getColor125().copy());
            cachedEntry125.mutable = false;
        }
        return cachedEntry125;
    }

    public static Pen getCachedEntry126() {
        if (cachedEntry126 == null) {
            cachedEntry126 = new Pen(Color2.getColor126().copy());
            cachedEntry126.mutable = false;
        }
        return cachedEntry126;
    }

    public static Pen getCachedEntry127() {
        if (cachedEntry127 == null) {
            cachedEntry127 = new Pen(Color2.getColor127().copy());
            cachedEntry127.mutable = false;
        }
        return cachedEntry127;
    }

    public static Pen getCachedEntry128() {
        if (cachedEntry128 == null) {
            cachedEntry128 = new Pen(Color2.getColor128().copy());
            cachedEntry128.mutable = false;
        }
        return cachedEntry128;
    }

    public static Pen getCachedEntry129() {
        if (cachedEntry129 == null) {
            cachedEntry129 = new Pen(Color2.getColor129().copy());
            cachedEntry129.mutable = false;
        }
        return cachedEntry129;
    }

    /**
     * Holding a reference past later calls is fine: this getter never replaces the stored pen, so
     * a saved reference stays equal to what it returns.
     */
    public static Pen getCachedEntry130() {
        if (cachedEntry130 == null) {
            cachedEntry130 = new Pen(Color2.getColor130().copy());
            cachedEntry130.mutable = false;
        }
        return cachedEntry130;
    }

    public static Pen getCachedEntry131() {
        if (cachedEntry131 == null) {
            cachedEntry131 = new Pen(Color2.getColor131().copy());
            cachedEntry131.mutable = false;
        }
        return cachedEntry131;
    }

    public static Pen getCachedEntry132() {
        if (cachedEntry132 == null) {
            cachedEntry132 = new Pen(Color2.getColor132().copy());
            cachedEntry132.mutable = false;
        }
        return cachedEntry132;
    }

    public static Pen getCachedEntry133() {
        if (cachedEntry133 == null) {
            cachedEntry133 = new Pen(Color2.getColor133().copy());
            cachedEntry133.mutable = false;
        }
        return cachedEntry133;
    }

    public static Pen getCachedEntry134() {
        if (cachedEntry134 == null) {
            cachedEntry134 = new Pen(Color2.getColor134().copy());
            cachedEntry134.mutable = false;
        }
        return cachedEntry134;
    }

    public static Pen getCachedEntry135() {
        if (cachedEntry135 == null) {
            cachedEntry135 = new Pen(Color2.getColor135().copy());
            cachedEntry135.mutable = false;
        }
        return cachedEntry135;
    }

    public static Pen getCachedEntry136() {
        if (cachedEntry136 == null) {
            cachedEntry136 = new Pen(Color2.getColor136().copy());
            cachedEntry136.mutable = false;
        }
        return cachedEntry136;
    }

    public static Pen getCachedEntry137() {
        if (cachedEntry137 == null) {
            cachedEntry137 = new Pen(Color2.getColor137().copy());
            cachedEntry137.mutable = false;
        }
        return cachedEntry137;
    }

    public static Pen getCachedEntry138() {
        if (cachedEntry138 == null) {
            cachedEntry138 = new Pen(Color2.getColor138().copy());
            cachedEntry138.mutable = false;
        }
        return cachedEntry138;
    }

    public static Pen getCachedEntry139() {
        if (cachedEntry139 == null) {
            cachedEntry139 = new Pen(Color2.getColor139().copy());
            cachedEntry139.mutable = false;
        }
        return cachedEntry139;
    }

    /**
     * Because every slot is static, one Pen per slot is shared across all callers of this class,
     * not one per caller or per drawing.
     */
    public static Pen getCachedEntry140() {
        if (cachedEntry140 == null) {
            cachedEntry140 = new Pen(Color2.getColor140().copy());
            cachedEntry140.mutable = false;
        }
        return cachedEntry140;
    }

    /**
     * Final getter, paired with cachedEntry141 and Color2.getColor141. It follows the shared
     * pattern of null check, creation, flag clear and return.
     */
    public static Pen getCachedEntry141() {
        if (cachedEntry141 == null) {
            // Builds the pen from copy() on the 141st Color2 color. If the lookup, copy() or the
            // constructor throws, slot 141 remains null and the next call starts over.
            cachedEntry141 = new Pen(Color2.getColor141().copy());
            // Cleared before the first return, matching every other slot, so no getter in this
            // class hands out a pen on its creation path with mutable still true.
            cachedEntry141.mutable = false;
        }
        // Returns the cached pen for slot 141; like every other getter, later calls return this
        // same object.
        return cachedEntry141;
    }
}
