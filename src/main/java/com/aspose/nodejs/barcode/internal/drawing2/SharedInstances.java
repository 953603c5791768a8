/*
 * Hands out one SolidBrush for each of the predefined Color2 values numbered 1 to 141, each built
 * on the first call to its getter and kept in a static field for later calls. Each getter follows
 * the same pattern: while its field is null it wraps the copy() of the matching
 * Color2.getPredefinedColorN() in a new SolidBrush, stores it and returns it typed as Brush2. The
 * fields are package-visible and not final, so same-package code that sets one back to null makes
 * the next getter call build a fresh brush. Callers share the returned instance rather than
 * getting a new one per call.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

/**
 * Lazily created solid brushes, one for each predefined color.
 */
public final class SharedInstances {
    /**
     * Private so the class is used only through its static members.
     */
    private SharedInstances() {
    }

    /**
     * Stays null until getCachedBrush1 runs; each later cachedBrush field follows the same rule
     * for its own getter.
     */
    static SolidBrush cachedBrush1 = null;

    /**
     * The first call wraps getPredefinedColor1().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush1() {
        if (cachedBrush1 == null) {
            cachedBrush1 = new SolidBrush(Color2.getPredefinedColor1().copy());
        }
        return cachedBrush1;
    }

    static SolidBrush cachedBrush2 = null;

    /**
     * Returns cachedBrush2, building it from predefined color 2 only while the field is null.
     */
    public static Brush2 getCachedBrush2() {
        if (cachedBrush2 == null) {
            cachedBrush2 = new SolidBrush(Color2.getPredefinedColor2().copy());
        }
        return cachedBrush2;
    }

    static SolidBrush cachedBrush3 = null;

    /**
     * Lazy accessor for color 3: one brush is created, then the same object is returned.
     */
    public static Brush2 getCachedBrush3() {
        if (cachedBrush3 == null) {
            cachedBrush3 = new SolidBrush(Color2.getPredefinedColor3().copy());
        }
        return cachedBrush3;
    }

    static SolidBrush cachedBrush4 = null;

    /**
     * While cachedBrush4 is null, stores a new SolidBrush over the copy of color 4.
     */
    public static Brush2 getCachedBrush4() {
        if (cachedBrush4 == null) {
            cachedBrush4 = new SolidBrush(Color2.getPredefinedColor4().copy());
        }
        return cachedBrush4;
    }

    static SolidBrush cachedBrush5 = null;

    /**
     * Hands back the stored SolidBrush as Brush2; it wraps the copy() of predefined color 5.
     */
    public static Brush2 getCachedBrush5() {
        if (cachedBrush5 == null) {
            cachedBrush5 = new SolidBrush(Color2.getPredefinedColor5().copy());
        }
        return cachedBrush5;
    }

    static SolidBrush cachedBrush6 = null;

    /**
     * Builds nothing until first requested; afterwards brush 6 is served from cachedBrush6.
     */
    public static Brush2 getCachedBrush6() {
        if (cachedBrush6 == null) {
            cachedBrush6 = new SolidBrush(Color2.getPredefinedColor6().copy());
        }
        return cachedBrush6;
    }

    static SolidBrush cachedBrush7 = null;

    /**
     * The first call wraps getPredefinedColor7().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush7() {
        if (cachedBrush7 == null) {
            cachedBrush7 = new SolidBrush(Color2.getPredefinedColor7().copy());
        }
        return cachedBrush7;
    }

    static SolidBrush cachedBrush8 = null;

    /**
     * Returns cachedBrush8, building it from predefined color 8 only while the field is null.
     */
    public static Brush2 getCachedBrush8() {
        if (cachedBrush8 == null) {
            cachedBrush8 = new SolidBrush(Color2.getPredefinedColor8().copy());
        }
        return cachedBrush8;
    }

    static SolidBrush cachedBrush9 = null;

    /**
     * Lazy accessor for color 9: one brush is created, then the same object is returned.
     */
    public static Brush2 getCachedBrush9() {
        if (cachedBrush9 == null) {
            cachedBrush9 = new SolidBrush(Color2.getPredefinedColor9().copy());
        }
        return cachedBrush9;
    }

    static SolidBrush cachedBrush10 = null;

    /**
     * While cachedBrush10 is null, stores a new SolidBrush over the copy of color 10.
     */
    public static Brush2 getCachedBrush10() {
        if (cachedBrush10 == null) {
            cachedBrush10 = new SolidBrush(Color2.getPredefinedColor10().copy());
        }
        return cachedBrush10;
    }

    static SolidBrush cachedBrush11 = null;

    /**
     * Hands back the stored SolidBrush as Brush2; it wraps the copy() of predefined color 11.
     */
    public static Brush2 getCachedBrush11() {
        if (cachedBrush11 == null) {
            cachedBrush11 = new SolidBrush(Color2.getPredefinedColor11().copy());
        }
        return cachedBrush11;
    }

    static SolidBrush cachedBrush12 = null;

    /**
     * Builds nothing until first requested; afterwards brush 12 is served from cachedBrush12.
     */
    public static Brush2 getCachedBrush12() {
        if (cachedBrush12 == null) {
            cachedBrush12 = new SolidBrush(Color2.getPredefinedColor12().copy());
        }
        return cachedBrush12;
    }

    static SolidBrush cachedBrush13 = null;

    /**
     * The first call wraps getPredefinedColor13().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush13() {
        if (cachedBrush13 == null) {
            cachedBrush13 = new SolidBrush(Color2.getPredefinedColor13().copy());
        }
        return cachedBrush13;
    }

    static SolidBrush cachedBrush14 = null;

    /**
     * Returns cachedBrush14, building it from predefined color 14 only while the field is null.
     */
    public static Brush2 getCachedBrush14() {
        if (cachedBrush14 == null) {
            cachedBrush14 = new SolidBrush(Color2.getPredefinedColor14().copy());
        }
        return cachedBrush14;
    }

    static SolidBrush cachedBrush15 = null;

    /**
     * Lazy accessor for color 15: one brush is created, then the same object is returned.
     */
    public static Brush2 getCachedBrush15() {
        if (cachedBrush15 == null) {
            cachedBrush15 = new SolidBrush(Color2.getPredefinedColor15().copy());
        }
        return cachedBrush15;
    }

    static SolidBrush cachedBrush16 = null;

    /**
     * While cachedBrush16 is null, stores a new SolidBrush over the copy of color 16.
     */
    public static Brush2 getCachedBrush16() {
        if (cachedBrush16 == null) {
            cachedBrush16 = new SolidBrush(Color2.getPredefinedColor16().copy());
        }
        return cachedBrush16;
    }

    static SolidBrush cachedBrush17 = null;

    /**
     * Hands back the stored SolidBrush as Brush2; it wraps the copy() of predefined color 17.
     */
    public static Brush2 getCachedBrush17() {
        if (cachedBrush17 == null) {
            cachedBrush17 = new SolidBrush(Color2.getPredefinedColor17().copy());
        }
        return cachedBrush17;
    }

    static SolidBrush cachedBrush18 = null;

    /**
     * Builds nothing until first requested; afterwards brush 18 is served from cachedBrush18.
     */
    public static Brush2 getCachedBrush18() {
        if (cachedBrush18 == null) {
            cachedBrush18 = new SolidBrush(Color2.getPredefinedColor18().copy());
        }
        return cachedBrush18;
    }

    static SolidBrush cachedBrush19 = null;

    /**
     * The first call wraps getPredefinedColor19().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush19() {
        if (cachedBrush19 == null) {
            cachedBrush19 = new SolidBrush(Color2.getPredefinedColor19().copy());
        }
        return cachedBrush19;
    }

    static SolidBrush cachedBrush20 = null;

    /**
     * Returns cachedBrush20, building it from predefined color 20 only while the field is null.
     */
    public static Brush2 getCachedBrush20() {
        if (cachedBrush20 == null) {
            cachedBrush20 = new SolidBrush(Color2.getPredefinedColor20().copy());
        }
        return cachedBrush20;
    }

    static SolidBrush cachedBrush21 = null;

    /**
     * Lazy accessor for color 21: one brush is created, then the same object is returned.
     */
    public static Brush2 getCachedBrush21() {
        if (cachedBrush21 == null) {
            cachedBrush21 = new SolidBrush(Color2.getPredefinedColor21().copy());
        }
        return cachedBrush21;
    }

    static SolidBrush cachedBrush22 = null;

    /**
     * While cachedBrush22 is null, stores a new SolidBrush over the copy of color 22.
     */
    public static Brush2 getCachedBrush22() {
        if (cachedBrush22 == null) {
            cachedBrush22 = new SolidBrush(Color2.getPredefinedColor22().copy());
        }
        return cachedBrush22;
    }

    static SolidBrush cachedBrush23 = null;

    /**
     * Hands back the stored SolidBrush as Brush2; it wraps the copy() of predefined color 23.
     */
    public static Brush2 getCachedBrush23() {
        if (cachedBrush23 == null) {
            cachedBrush23 = new SolidBrush(Color2.getPredefinedColor23().copy());
        }
        return cachedBrush23;
    }

    static SolidBrush cachedBrush24 = null;

    /**
     * Builds nothing until first requested; afterwards brush 24 is served from cachedBrush24.
     */
    public static Brush2 getCachedBrush24() {
        if (cachedBrush24 == null) {
            cachedBrush24 = new SolidBrush(Color2.getPredefinedColor24().copy());
        }
        return cachedBrush24;
    }

    static SolidBrush cachedBrush25 = null;

    /**
     * The first call wraps getPredefinedColor25().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush25() {
        if (cachedBrush25 == null) {
            cachedBrush25 = new SolidBrush(Color2.getPredefinedColor25().copy());
        }
        return cachedBrush25;
    }

    static SolidBrush cachedBrush26 = null;

    /**
     * Returns cachedBrush26, building it from predefined color 26 only while the field is null.
     */
    public static Brush2 getCachedBrush26() {
        if (cachedBrush26 == null) {
            cachedBrush26 = new SolidBrush(Color2.getPredefinedColor26().copy());
        }
        return cachedBrush26;
    }

    static SolidBrush cachedBrush27 = null;

    /**
     * Lazy accessor for color 27: one brush is created, then the same object is returned.
     */
    public static Brush2 getCachedBrush27() {
        if (cachedBrush27 == null) {
            cachedBrush27 = new SolidBrush(Color2.getPredefinedColor27().copy());
        }
        return cachedBrush27;
    }

    static SolidBrush cachedBrush28 = null;

    /**
     * While cachedBrush28 is null, stores a new SolidBrush over the copy of color 28.
     */
    public static Brush2 getCachedBrush28() {
        if (cachedBrush28 == null) {
            cachedBrush28 = new SolidBrush(Color2.getPredefinedColor28().copy());
        }
        return cachedBrush28;
    }

    static SolidBrush cachedBrush29 = null;

    /**
     * Hands back the stored SolidBrush as Brush2; it wraps the copy() of predefined color 29.
     */
    public static Brush2 getCachedBrush29() {
        if (cachedBrush29 == null) {
            cachedBrush29 = new SolidBrush(Color2.getPredefinedColor29().copy());
        }
        return cachedBrush29;
    }

    static SolidBrush cachedBrush30 = null;

    /**
     * Builds nothing until first requested; afterwards brush 30 is served from cachedBrush30.
     */
    public static Brush2 getCachedBrush30() {
        if (cachedBrush30 == null) {
            cachedBrush30 = new SolidBrush(Color2.getPredefinedColor30().copy());
        }
        return cachedBrush30;
    }

    static SolidBrush cachedBrush31 = null;

    /**
     * The first call wraps getPredefinedColor31().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush31() {
        if (cachedBrush31 == null) {
            cachedBrush31 = new SolidBrush(Color2.getPredefinedColor31().copy());
        }
        return cachedBrush31;
    }

    static SolidBrush cachedBrush32 = null;

    /**
     * Returns cachedBrush32, building it from predefined color 32 only while the field is null.
     */
    public static Brush2 getCachedBrush32() {
        if (cachedBrush32 == null) {
            cachedBrush32 = new SolidBrush(Color2.getPredefinedColor32().copy());
        }
        return cachedBrush32;
    }

    static SolidBrush cachedBrush33 = null;

    /**
     * Lazy accessor for color 33: one brush is created, then the same object is returned.
     */
    public static Brush2 getCachedBrush33() {
        if (cachedBrush33 == null) {
            cachedBrush33 = new SolidBrush(Color2.getPredefinedColor33().copy());
        }
        return cachedBrush33;
    }

    static SolidBrush cachedBrush34 = null;

    /**
     * While cachedBrush34 is null, stores a new SolidBrush over the copy of color 34.
     */
    public static Brush2 getCachedBrush34() {
        if (cachedBrush34 == null) {
            cachedBrush34 = new SolidBrush(Color2.getPredefinedColor34().copy());
        }
        return cachedBrush34;
    }

    static SolidBrush cachedBrush35 = null;

    /**
     * Hands back the stored SolidBrush as Brush2; it wraps the copy() of predefined color 35.
     */
    public static Brush2 getCachedBrush35() {
        if (cachedBrush35 == null) {
            cachedBrush35 = new SolidBrush(Color2.getPredefinedColor35().copy());
        }
        return cachedBrush35;
    }

    static SolidBrush cachedBrush36 = null;

    /**
     * Builds nothing until first requested; afterwards brush 36 is served from cachedBrush36.
     */
    public static Brush2 getCachedBrush36() {
        if (cachedBrush36 == null) {
            cachedBrush36 = new SolidBrush(Color2.getPredefinedColor36().copy());
        }
        return cachedBrush36;
    }

    static SolidBrush cachedBrush37 = null;

    /**
     * The first call wraps getPredefinedColor37().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush37() {
        if (cachedBrush37 == null) {
            cachedBrush37 = new SolidBrush(Color2.getPredefinedColor37().copy());
        }
        return cachedBrush37;
    }

    static SolidBrush cachedBrush38 = null;

    /**
     * Returns cachedBrush38, building it from predefined color 38 only while the field is null.
     */
    public static Brush2 getCachedBrush38() {
        if (cachedBrush38 == null) {
            cachedBrush38 = new SolidBrush(Color2.getPredefinedColor38().copy());
        }
        return cachedBrush38;
    }

    static SolidBrush cachedBrush39 = null;

    /**
     * Lazy accessor for color 39: one brush is created, then the same object is returned.
     */
    public static Brush2 getCachedBrush39() {
        if (cachedBrush39 == null) {
            cachedBrush39 = new SolidBrush(Color2.getPredefinedColor39().copy());
        }
        return cachedBrush39;
    }

    static SolidBrush cachedBrush40 = null;

    /**
     * While cachedBrush40 is null, stores a new SolidBrush over the copy of color 40.
     */
    public static Brush2 getCachedBrush40() {
        if (cachedBrush40 == null) {
            cachedBrush40 = new SolidBrush(Color2.getPredefinedColor40().copy());
        }
        return cachedBrush40;
    }

    static SolidBrush cachedBrush41 = null;

    /**
     * Hands back the stored SolidBrush as Brush2; it wraps the copy() of predefined color 41.
     */
    public static Brush2 getCachedBrush41() {
        if (cachedBrush41 == null) {
            cachedBrush41 = new SolidBrush(Color2.getPredefinedColor41().copy());
        }
        return cachedBrush41;
    }

    static SolidBrush cachedBrush42 = null;

    /**
     * Builds nothing until first requested; afterwards brush 42 is served from cachedBrush42.
     */
    public static Brush2 getCachedBrush42() {
        if (cachedBrush42 == null) {
            cachedBrush42 = new SolidBrush(Color2.getPredefinedColor42().copy());
        }
        return cachedBrush42;
    }

    static SolidBrush cachedBrush43 = null;

    /**
     * The first call wraps getPredefinedColor43().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush43() {
        if (cachedBrush43 == null) {
            cachedBrush43 = new SolidBrush(Color2.getPredefinedColor43().copy());
        }
        return cachedBrush43;
    }

    static SolidBrush cachedBrush44 = null;

    /**
     * Returns cachedBrush44, building it from predefined color 44 only while the field is null.
     */
    public static Brush2 getCachedBrush44() {
        if (cachedBrush44 == null) {
            cachedBrush44 = new SolidBrush(Color2.getPredefinedColor44().copy());
        }
        return cachedBrush44;
    }

    static SolidBrush cachedBrush45 = null;

    /**
     * Lazy accessor for color 45: one brush is created, then the same object is returned.
     */
    public static Brush2 getCachedBrush45() {
        if (cachedBrush45 == null) {
            cachedBrush45 = new SolidBrush(Color2.getPredefinedColor45().copy());
        }
        return cachedBrush45;
    }

    static SolidBrush cachedBrush46 = null;

    /**
     * While cachedBrush46 is null, stores a new SolidBrush over the copy of color 46.
     */
    public static Brush2 getCachedBrush46() {
        if (cachedBrush46 == null) {
            cachedBrush46 = new SolidBrush(Color2.getPredefinedColor46().copy());
        }
        return cachedBrush46;
    }

    static SolidBrush cachedBrush47 = null;

    /**
     * Hands back the stored SolidBrush as Brush2; it wraps the copy() of predefined color 47.
     */
    public static Brush2 getCachedBrush47() {
        if (cachedBrush47 == null) {
            cachedBrush47 = new SolidBrush(Color2.getPredefinedColor47().copy());
        }
        return cachedBrush47;
    }

    static SolidBrush cachedBrush48 = null;

    /**
     * Builds nothing until first requested; afterwards brush 48 is served from cachedBrush48.
     */
    public static Brush2 getCachedBrush48() {
        if (cachedBrush48 == null) {
            cachedBrush48 = new SolidBrush(Color2.getPredefinedColor48().copy());
        }
        return cachedBrush48;
    }

    static SolidBrush cachedBrush49 = null;

    /**
     * The first call wraps getPredefinedColor49().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush49() {
        if (cachedBrush49 == null) {
            cachedBrush49 = new SolidBrush(Color2.getPredefinedColor49().copy());
        }
        return cachedBrush49;
    }

    static SolidBrush cachedBrush50 = null;

    /**
     * Returns cachedBrush50, building it from predefined color 50 only while the field is null.
     */
    public static Brush2 getCachedBrush50() {
        if (cachedBrush50 == null) {
            cachedBrush50 = new SolidBrush(Color2.getPredefinedColor50().copy());
        }
        return cachedBrush50;
    }

    static SolidBrush cachedBrush51 = null;

    /**
     * Lazy accessor for color 51: one brush is created, then the same object is returned.
     */
    public static Brush2 getCachedBrush51() {
        if (cachedBrush51 == null) {
            cachedBrush51 = new SolidBrush(Color2.getPredefinedColor51().copy());
        }
        return cachedBrush51;
    }

    static SolidBrush cachedBrush52 = null;

    /**
     * While cachedBrush52 is null, stores a new SolidBrush over the copy of color 52.
     */
    public static Brush2 getCachedBrush52() {
        if (cachedBrush52 == null) {
            cachedBrush52 = new SolidBrush(Color2.getPredefinedColor52().copy());
        }
        return cachedBrush52;
    }

    static SolidBrush cachedBrush53 = null;

    /**
     * Hands back the stored SolidBrush as Brush2; it wraps the copy() of predefined color 53.
     */
    public static Brush2 getCachedBrush53() {
        if (cachedBrush53 == null) {
            cachedBrush53 = new SolidBrush(Color2.getPredefinedColor53().copy());
        }
        return cachedBrush53;
    }

    static SolidBrush cachedBrush54 = null;

    /**
     * Builds nothing until first requested; afterwards brush 54 is served from cachedBrush54.
     */
    public static Brush2 getCachedBrush54() {
        if (cachedBrush54 == null) {
            cachedBrush54 = new SolidBrush(Color2.getPredefinedColor54().copy());
        }
        return cachedBrush54;
    }

    static SolidBrush cachedBrush55 = null;

    /**
     * The first call wraps getPredefinedColor55().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush55() {
        if (cachedBrush55 == null) {
            cachedBrush55 = new SolidBrush(Color2.getPredefinedColor55().copy());
        }
        return cachedBrush55;
    }

    static SolidBrush cachedBrush56 = null;

    /**
     * Returns cachedBrush56, building it from predefined color 56 only while the field is null.
     */
    public static Brush2 getCachedBrush56() {
        if (cachedBrush56 == null) {
            cachedBrush56 = new SolidBrush(Color2.getPredefinedColor56().copy());
        }
        return cachedBrush56;
    }

    static SolidBrush cachedBrush57 = null;

    /**
     * Lazy accessor for color 57: one brush is created, then the same object is returned.
     */
    public static Brush2 getCachedBrush57() {
        if (cachedBrush57 == null) {
            cachedBrush57 = new SolidBrush(Color2.getPredefinedColor57().copy());
        }
        return cachedBrush57;
    }

    static SolidBrush cachedBrush58 = null;

    /**
     * While cachedBrush58 is null, stores a new SolidBrush over the copy of color 58.
     */
    public static Brush2 getCachedBrush58() {
        if (cachedBrush58 == null) {
            cachedBrush58 = new SolidBrush(Color2.getPredefinedColor58().copy());
        }
        return cachedBrush58;
    }

    static SolidBrush cachedBrush59 = null;

    /**
     * Hands back the stored SolidBrush as Brush2; it wraps the copy() of predefined color 59.
     */
    public static Brush2 getCachedBrush59() {
        if (cachedBrush59 == null) {
            cachedBrush59 = new SolidBrush(Color2.getPredefinedColor59().copy());
        }
        return cachedBrush59;
    }

    static SolidBrush cachedBrush60 = null;

    /**
     * Builds nothing until first requested; afterwards brush 60 is served from cachedBrush60.
     */
    public static Brush2 getCachedBrush60() {
        if (cachedBrush60 == null) {
            cachedBrush60 = new SolidBrush(Color2.getPredefinedColor60().copy());
        }
        return cachedBrush60;
    }

    static SolidBrush cachedBrush61 = null;

    /**
     * The first call wraps getPredefinedColor61().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush61() {
        if (cachedBrush61 == null) {
            cachedBrush61 = new SolidBrush(Color2.getPredefinedColor61().copy());
        }
        return cachedBrush61;
    }

    static SolidBrush cachedBrush62 = null;

    /**
     * Returns cachedBrush62, building it from predefined color 62 only while the field is null.
     */
    public static Brush2 getCachedBrush62() {
        if (cachedBrush62 == null) {
            cachedBrush62 = new SolidBrush(Color2.getPredefinedColor62().copy());
        }
        return cachedBrush62;
    }

    static SolidBrush cachedBrush63 = null;

    /**
     * Lazy accessor for color 63: one brush is created, then the same object is returned.
     */
    public static Brush2 getCachedBrush63() {
        if (cachedBrush63 == null) {
            cachedBrush63 = new SolidBrush(Color2.getPredefinedColor63().copy());
        }
        return cachedBrush63;
    }

    static SolidBrush cachedBrush64 = null;

    /**
     * While cachedBrush64 is null, stores a new SolidBrush over the copy of color 64.
     */
    public static Brush2 getCachedBrush64() {
        if (cachedBrush64 == null) {
            cachedBrush64 = new SolidBrush(Color2.getPredefinedColor64().copy());
        }
        return cachedBrush64;
    }

    static SolidBrush cachedBrush65 = null;

    /**
     * Hands back the stored SolidBrush as Brush2; it wraps the copy() of predefined color 65.
     */
    public static Brush2 getCachedBrush65() {
        if (cachedBrush65 == null) {
            cachedBrush65 = new SolidBrush(Color2.getPredefinedColor65().copy());
        }
        return cachedBrush65;
    }

    static SolidBrush cachedBrush66 = null;

    /**
     * Builds nothing until first requested; afterwards brush 66 is served from cachedBrush66.
     */
    public static Brush2 getCachedBrush66() {
        if (cachedBrush66 == null) {
            cachedBrush66 = new SolidBrush(Color2.getPredefinedColor66().copy());
        }
        return cachedBrush66;
    }

    static SolidBrush cachedBrush67 = null;

    /**
     * The first call wraps getPredefinedColor67().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush67() {
        if (cachedBrush67 == null) {
            cachedBrush67 = new SolidBrush(Color2.getPredefinedColor67().copy());
        }
        return cachedBrush67;
    }

    static SolidBrush cachedBrush68 = null;

    /**
     * Returns cachedBrush68, building it from predefined color 68 only while the field is null.
     */
    public static Brush2 getCachedBrush68() {
        if (cachedBrush68 == null) {
            cachedBrush68 = new SolidBrush(Color2.getPredefinedColor68().copy());
        }
        return cachedBrush68;
    }

    static SolidBrush cachedBrush69 = null;

    /**
     * Lazy accessor for color 69: one brush is created, then the same object is returned.
     */
    public static Brush2 getCachedBrush69() {
        if (cachedBrush69 == null) {
            cachedBrush69 = new SolidBrush(Color2.getPredefinedColor69().copy());
        }
        return cachedBrush69;
    }

    static SolidBrush cachedBrush70 = null;

    /**
     * While cachedBrush70 is null, stores a new SolidBrush over the copy of color 70.
     */
    public static Brush2 getCachedBrush70() {
        if (cachedBrush70 == null) {
            cachedBrush70 = new SolidBrush(Color2.getPredefinedColor70().copy());
        }
        return cachedBrush70;
    }

    static SolidBrush cachedBrush71 = null;

    /**
     * Hands back the stored SolidBrush as Brush2; it wraps the copy() of predefined color 71.
     */
    public static Brush2 getCachedBrush71() {
        if (cachedBrush71 == null) {
            cachedBrush71 = new SolidBrush(Color2.getPredefinedColor71().copy());
        }
        return cachedBrush71;
    }

    static SolidBrush cachedBrush72 = null;

    /**
     * Builds nothing until first requested; afterwards brush 72 is served from cachedBrush72.
     */
    public static Brush2 getCachedBrush72() {
        if (cachedBrush72 == null) {
            cachedBrush72 = new SolidBrush(Color2.getPredefinedColor72().copy());
        }
        return cachedBrush72;
    }

    static SolidBrush cachedBrush73 = null;

    /**
     * The first call wraps getPredefinedColor73().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush73() {
        if (cachedBrush73 == null) {
            cachedBrush73 = new SolidBrush(Color2.getPredefinedColor73().copy());
        }
        return cachedBrush73;
    }

    static SolidBrush cachedBrush74 = null;

    /**
     * Returns cachedBrush74, building it from predefined color 74 only while the field is null.
     */
    public static Brush2 getCachedBrush74() {
        if (cachedBrush74 == null) {
            cachedBrush74 = new SolidBrush(Color2.getPredefinedColor74().copy());
        }
        return cachedBrush74;
    }

    static SolidBrush cachedBrush75 = null;

    /**
     * Lazy accessor for color 75: one brush is created, then the same object is returned.
     */
    public static Brush2 getCachedBrush75() {
        if (cachedBrush75 == null) {
            cachedBrush75 = new SolidBrush(Color2.getPredefinedColor75().copy());
        }
        return cachedBrush75;
    }

    static SolidBrush cachedBrush76 = null;

    /**
     * While cachedBrush76 is null, stores a new SolidBrush over the copy of color 76.
     */
    public static Brush2 getCachedBrush76() {
        if (cachedBrush76 == null) {
            cachedBrush76 = new SolidBrush(Color2.getPredefinedColor76().copy());
        }
        return cachedBrush76;
    }

    static SolidBrush cachedBrush77 = null;

    /**
     * Hands back the stored SolidBrush as Brush2; it wraps the copy() of predefined color 77.
     */
    public static Brush2 getCachedBrush77() {
        if (cachedBrush77 == null) {
            cachedBrush77 = new SolidBrush(Color2.getPredefinedColor77().copy());
        }
        return cachedBrush77;
    }

    static SolidBrush cachedBrush78 = null;

    /**
     * Builds nothing until first requested; afterwards brush 78 is served from cachedBrush78.
     */
    public static Brush2 getCachedBrush78() {
        if (cachedBrush78 == null) {
            cachedBrush78 = new SolidBrush(Color2.getPredefinedColor78().copy());
        }
        return cachedBrush78;
    }

    static SolidBrush cachedBrush79 = null;

    /**
     * The first call wraps getPredefinedColor79().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush79() {
        if (cachedBrush79 == null) {
            cachedBrush79 = new SolidBrush(Color2.getPredefinedColor79().copy());
        }
        return cachedBrush79;
    }

    static SolidBrush cachedBrush80 = null;

    /**
     * Returns cachedBrush80, building it from predefined color 80 only while the field is null.
     */
    public static Brush2 getCachedBrush80() {
        if (cachedBrush80 == null) {
            cachedBrush80 = new SolidBrush(Color2.getPredefinedColor80().copy());
        }
        return cachedBrush80;
    }

    static SolidBrush cachedBrush81 = null;

    /**
     * Lazy accessor for color 81: one brush is created, then the same object is returned.
     */
    public static Brush2 getCachedBrush81() {
        if (cachedBrush81 == null) {
            cachedBrush81 = new SolidBrush(Color2.getPredefinedColor81().copy());
        }
        return cachedBrush81;
    }

    static SolidBrush cachedBrush82 = null;

    /**
     * While cachedBrush82 is null, stores a new SolidBrush over the copy of color 82.
     */
    public static Brush2 getCachedBrush82() {
        if (cachedBrush82 == null) {
            cachedBrush82 = new SolidBrush(Color2.getPredefinedColor82().copy());
        }
        return cachedBrush82;
    }

    static SolidBrush cachedBrush83 = null;

    /**
     * Hands back the stored SolidBrush as Brush2; it wraps the copy() of predefined color 83.
     */
    public static Brush2 getCachedBrush83() {
        if (cachedBrush83 == null) {
            cachedBrush83 = new SolidBrush(Color2.getPredefinedColor83().copy());
        }
        return cachedBrush83;
    }

    static SolidBrush cachedBrush84 = null;

    /**
     * Builds nothing until first requested; afterwards brush 84 is served from cachedBrush84.
     */
    public static Brush2 getCachedBrush84() {
        if (cachedBrush84 == null) {
            cachedBrush84 = new SolidBrush(Color2.getPredefinedColor84().copy());
        }
        return cachedBrush84;
    }

    static SolidBrush cachedBrush85 = null;

    /**
     * The first call wraps getPredefinedColor85().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush85() {
        if (cachedBrush85 == null) {
            cachedBrush85 = new SolidBrush(Color2.getPredefinedColor85().copy());
        }
        return cachedBrush85;
    }

    static SolidBrush cachedBrush86 = null;

    /**
     * Returns cachedBrush86, building it from predefined color 86 only while the field is null.
     */
    public static Brush2 getCachedBrush86() {
        if (cachedBrush86 == null) {
            cachedBrush86 = new SolidBrush(Color2.getPredefinedColor86().copy());
        }
        return cachedBrush86;
    }

    static SolidBrush cachedBrush87 = null;

    /**
     * Lazy accessor for color 87: one brush is created, then the same object is returned.
     */
    public static Brush2 getCachedBrush87() {
        if (cachedBrush87 == null) {
            cachedBrush87 = new SolidBrush(Color2.getPredefinedColor87().copy());
        }
        return cachedBrush87;
    }

    static SolidBrush cachedBrush88 = null;

    /**
     * While cachedBrush88 is null, stores a new SolidBrush over the copy of color 88.
     */
    public static Brush2 getCachedBrush88() {
        if (cachedBrush88 == null) {
            cachedBrush88 = new SolidBrush(Color2.getPredefinedColor88().copy());
        }
        return cachedBrush88;
    }

    static SolidBrush cachedBrush89 = null;

    /**
     * Hands back the stored SolidBrush as Brush2; it wraps the copy() of predefined color 89.
     */
    public static Brush2 getCachedBrush89() {
        if (cachedBrush89 == null) {
            cachedBrush89 = new SolidBrush(Color2.getPredefinedColor89().copy());
        }
        return cachedBrush89;
    }

    static SolidBrush cachedBrush90 = null;

    /**
     * Builds nothing until first requested; afterwards brush 90 is served from cachedBrush90.
     */
    public static Brush2 getCachedBrush90() {
        if (cachedBrush90 == null) {
            cachedBrush90 = new SolidBrush(Color2.getPredefinedColor90().copy());
        }
        return cachedBrush90;
    }

    static SolidBrush cachedBrush91 = null;

    /**
     * The first call wraps getPredefinedColor91().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush91() {
        if (cachedBrush91 == null) {
            cachedBrush91 = new SolidBrush(Color2.getPredefinedColor91().copy());
        }
        return cachedBrush91;
    }

    static SolidBrush cachedBrush92 = null;

    /**
     * Returns cachedBrush92, building it from predefined color 92 only while the field is null.
     */
    public static Brush2 getCachedBrush92() {
        if (cachedBrush92 == null) {
            cachedBrush92 = new SolidBrush(Color2.getPredefinedColor92().copy());
        }
        return cachedBrush92;
    }

    static SolidBrush cachedBrush93 = null;

    /**
     * Lazy accessor for color 93: one brush is created, then the same object is returned.
     */
    public static Brush2 getCachedBrush93() {
        if (cachedBrush93 == null) {
            cachedBrush93 = new SolidBrush(Color2.getPredefinedColor93().copy());
        }
        return cachedBrush93;
    }

    static SolidBrush cachedBrush94 = null;

    /**
     * While cachedBrush94 is null, stores a new SolidBrush over the copy of color 94.
     */
    public static Brush2 getCachedBrush94() {
        if (cachedBrush94 == null) {
            cachedBrush94 = new SolidBrush(Color2.getPredefinedColor94().copy());
        }
        return cachedBrush94;
    }

    static SolidBrush cachedBrush95 = null;

    /**
     * Hands back the stored SolidBrush as Brush2; it wraps the copy() of predefined color 95.
     */
    public static Brush2 getCachedBrush95() {
        if (cachedBrush95 == null) {
            cachedBrush95 = new SolidBrush(Color2.getPredefinedColor95().copy());
        }
        return cachedBrush95;
    }

    static SolidBrush cachedBrush96 = null;

    /**
     * Builds nothing until first requested; afterwards brush 96 is served from cachedBrush96.
     */
    public static Brush2 getCachedBrush96() {
        if (cachedBrush96 == null) {
            cachedBrush96 = new SolidBrush(Color2.getPredefinedColor96().copy());
        }
        return cachedBrush96;
    }

    static SolidBrush cachedBrush97 = null;

    /**
     * The first call wraps getPredefinedColor97().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush97() {
        if (cachedBrush97 == null) {
            cachedBrush97 = new SolidBrush(Color2.getPredefinedColor97().copy());
        }
        return cachedBrush97;
    }

    static SolidBrush cachedBrush98 = null;

    /**
     * Returns cachedBrush98, building it from predefined color 98 only while the field is null.
     */
    public static Brush2 getCachedBrush98() {
        if (cachedBrush98 == null) {
            cachedBrush98 = new SolidBrush(Color2.getPredefinedColor98().copy());
        }
        return cachedBrush98;
    }

    static SolidBrush cachedBrush99 = null;

    /**
     * Lazy accessor for color 99: one brush is created, then the same object is returned.
     */
    public static Brush2 getCachedBrush99() {
        if (cachedBrush99 == null) {
            cachedBrush99 = new SolidBrush(Color2.getPredefinedColor99().copy());
        }
        return cachedBrush99;
    }

    static SolidBrush cachedBrush100 = null;

    /**
     * While cachedBrush100 is null, stores a new SolidBrush over the copy of color 100.
     */
    public static Brush2 getCachedBrush100() {
        if (cachedBrush100 == null) {
            cachedBrush100 = new SolidBrush(Color2.getPredefinedColor100().copy());
        }
        return cachedBrush100;
    }

    static SolidBrush cachedBrush101 = null;

    /**
     * Hands back the stored SolidBrush as Brush2; it wraps the copy() of predefined color 101.
     */
    public static Brush2 getCachedBrush101() {
        if (cachedBrush101 == null) {
            cachedBrush101 = new SolidBrush(Color2.getPredefinedColor101().copy());
        }
        return cachedBrush101;
    }

    static SolidBrush cachedBrush102 = null;

    /**
     * Builds nothing until first requested; afterwards brush 102 is served from cachedBrush102.
     */
    public static Brush2 getCachedBrush102() {
        if (cachedBrush102 == null) {
            cachedBrush102 = new SolidBrush(Color2.getPredefinedColor102().copy());
        }
        return cachedBrush102;
    }

    static SolidBrush cachedBrush103 = null;

    /**
     * The first call wraps getPredefinedColor103().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush103() {
        if (cachedBrush103 == null) {
            cachedBrush103 = new SolidBrush(Color2.getPredefinedColor103().copy());
        }
        return cachedBrush103;
    }

    static SolidBrush cachedBrush104 = null;

    /**
     * Returns cachedBrush104, building it from predefined color 104 only while the field is null.
     */
    public static Brush2 getCachedBrush104() {
        if (cachedBrush104 == null) {
            cachedBrush104 = new SolidBrush(Color2.getPredefinedColor104().copy());
        }
        return cachedBrush104;
    }

    static SolidBrush cachedBrush105 = null;

    /**
     * Lazy accessor for color 105: one brush is created, then the same object is returned.
     */
    public static Brush2 getCachedBrush105() {
        if (cachedBrush105 == null) {
            cachedBrush105 = new SolidBrush(Color2.getPredefinedColor105().copy());
        }
        return cachedBrush105;
    }

    static SolidBrush cachedBrush106 = null;

    /**
     * While cachedBrush106 is null, stores a new SolidBrush over the copy of color 106.
     */
    public static Brush2 getCachedBrush106() {
        if (cachedBrush106 == null) {
            cachedBrush106 = new SolidBrush(Color2.getPredefinedColor106().copy());
        }
        return cachedBrush106;
    }

    static SolidBrush cachedBrush107 = null;

    /**
     * Hands back the stored SolidBrush as Brush2; it wraps the copy() of predefined color 107.
     */
    public static Brush2 getCachedBrush107() {
        if (cachedBrush107 == null) {
            cachedBrush107 = new SolidBrush(Color2.getPredefinedColor107().copy());
        }
        return cachedBrush107;
    }

    static SolidBrush cachedBrush108 = null;

    /**
     * Builds nothing until first requested; afterwards brush 108 is served from cachedBrush108.
     */
    public static Brush2 getCachedBrush108() {
        if (cachedBrush108 == null) {
            cachedBrush108 = new SolidBrush(Color2.getPredefinedColor108().copy());
        }
        return cachedBrush108;
    }

    static SolidBrush cachedBrush109 = null;

    /**
     * The first call wraps getPredefinedColor109().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush109() {
        if (cachedBrush109 == null) {
            cachedBrush109 = new SolidBrush(Color2.getPredefinedColor109().copy());
        }
        return cachedBrush109;
    }

    static SolidBrush cachedBrush110 = null;

    /**
     * Returns cachedBrush110, building it from predefined color 110 only while the field is null.
     */
    public static Brush2 getCachedBrush110() {
        if (cachedBrush110 == null) {
            cachedBrush110 = new SolidBrush(Color2.getPredefinedColor110().copy());
        }
        return cachedBrush110;
    }

    static SolidBrush cachedBrush111 = null;

    /**
     * Lazy accessor for color 111: one brush is created, then the same object is returned.
     */
    public static Brush2 getCachedBrush111() {
        if (cachedBrush111 == null) {
            cachedBrush111 = new SolidBrush(Color2.getPredefinedColor111().copy());
        }
        return cachedBrush111;
    }

    static SolidBrush cachedBrush112 = null;

    /**
     * While cachedBrush112 is null, stores a new SolidBrush over the copy of color 112.
     */
    public static Brush2 getCachedBrush112() {
        if (cachedBrush112 == null) {
            cachedBrush112 = new SolidBrush(Color2.getPredefinedColor112().copy());
        }
        return cachedBrush112;
    }

    static SolidBrush cachedBrush113 = null;

    /**
     * Hands back the stored SolidBrush as Brush2; it wraps the copy() of predefined color 113.
     */
    public static Brush2 getCachedBrush113() {
        if (cachedBrush113 == null) {
            cachedBrush113 = new SolidBrush(Color2.getPredefinedColor113().copy());
        }
        return cachedBrush113;
    }

    static SolidBrush cachedBrush114 = null;

    /**
     * Builds nothing until first requested; afterwards brush 114 is served from cachedBrush114.
     */
    public static Brush2 getCachedBrush114() {
        if (cachedBrush114 == null) {
            cachedBrush114 = new SolidBrush(Color2.getPredefinedColor114().copy());
        }
        return cachedBrush114;
    }

    static SolidBrush cachedBrush115 = null;

    /**
     * The first call wraps getPredefinedColor115().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush115() {
        if (cachedBrush115 == null) {
            cachedBrush115 = new SolidBrush(Color2.getPredefinedColor115().copy());
        }
        return cachedBrush115;
    }

    static SolidBrush cachedBrush116 = null;

    /**
     * Returns cachedBrush116, building it from predefined color 116 only while the field is null.
     */
    public static Brush2 getCachedBrush116() {
        if (cachedBrush116 == null) {
            cachedBrush116 = new SolidBrush(Color2.getPredefinedColor116().copy());
        }
        return cachedBrush116;
    }

    static SolidBrush cachedBrush117 = null;

    /**
     * Lazy accessor for color 117: one brush is created, then the same object is returned.
     */
    public static Brush2 getCachedBrush117() {
        if (cachedBrush117 == null) {
            cachedBrush117 = new SolidBrush(Color2.getPredefinedColor117().copy());
        }
        return cachedBrush117;
    }

    static SolidBrush cachedBrush118 = null;

    /**
     * While cachedBrush118 is null, stores a new SolidBrush over the copy of color 118.
     */
    public static Brush2 getCachedBrush118() {
        if (cachedBrush118 == null) {
            cachedBrush118 = new SolidBrush(Color2.getPredefinedColor118().copy());
        }
        return cachedBrush118;
    }

    static SolidBrush cachedBrush119 = null;

    /**
     * Hands back the stored SolidBrush as Brush2; it wraps the copy() of predefined color 119.
     */
    public static Brush2 getCachedBrush119() {
        if (cachedBrush119 == null) {
            cachedBrush119 = new SolidBrush(Color2.getPredefinedColor119().copy());
        }
        return cachedBrush119;
    }

    static SolidBrush cachedBrush120 = null;

    /**
     * Builds nothing until first requested; afterwards brush 120 is served from cachedBrush120.
     */
    public static Brush2 getCachedBrush120() {
        if (cachedBrush120 == null) {
            cachedBrush120 = new SolidBrush(Color2.getPredefinedColor120().copy());
        }
        return cachedBrush120;
    }

    static SolidBrush cachedBrush121 = null;

    /**
     * The first call wraps getPredefinedColor121().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush121() {
        if (cachedBrush121 == null) {
            cachedBrush121 = new SolidBrush(Color2.getPredefinedColor121().copy());
        }
        return cachedBrush121;
    }

    static SolidBrush cachedBrush122 = null;

    /**
     * Returns cachedBrush122, building it from predefined color 122 only while the field is null.
     */
    public static Brush2 getCachedBrush122() {
        if (cachedBrush122 == null) {
            cachedBrush122 = new SolidBrush(Color2.getPredefinedColor122().copy());
        }
        return cachedBrush122;
    }

    static SolidBrush cachedBrush123 = null;

    /**
     * Lazy accessor for color 123: one brush is created, then the same object is returned.
     */
    public static Brush2 getCachedBrush123() {
        if (cachedBrush123 == null) {
            cachedBrush123 = new SolidBrush(Color2.getPredefinedColor123().copy());
        }
        return cachedBrush123;
    }

    static SolidBrush cachedBrush124 = null;

    /**
     * While cachedBrush124 is null, stores a new SolidBrush over the copy of color 124.
     */
    public static Brush2 getCachedBrush124() {
        if (cachedBrush124 == null) {
            cachedBrush124 = new SolidBrush(Color2.getPredefinedColor124().copy());
        }
        return cachedBrush124;
    }

    static SolidBrush cachedBrush125 = null;

    /**
     * Hands back the stored SolidBrush as Brush2; it wraps the copy() of predefined color 125.
     */
    public static Brush2 getCachedBrush125() {
        if (cachedBrush125 == null) {
            cachedBrush125 = new SolidBrush(Color2.getPredefinedColor125().copy());
        }
        return cachedBrush125;
    }

    static SolidBrush cachedBrush126 = null;

    /**
     * Builds nothing until first requested; afterwards brush 126 is served from cachedBrush126.
     */
    public static Brush2 getCachedBrush126() {
        if (cachedBrush126 == null) {
            cachedBrush126 = new SolidBrush(Color2.getPredefinedColor126().copy());
        }
        return cachedBrush126;
    }

    static SolidBrush cachedBrush127 = null;

    /**
     * The first call wraps getPredefinedColor127().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush127() {
        if (cachedBrush127 == null) {
            cachedBrush127 = new SolidBrush(Color2.getPredefinedColor127().copy());
        }
        return cachedBrush127;
    }

    static SolidBrush cachedBrush128 = null;

    /**
     * Returns cachedBrush128, building it from predefined color 128 only while the field is null.
     */
    public static Brush2 getCachedBrush128() {
        if (cachedBrush128 == null) {
            cachedBrush128 = new SolidBrush(Color2.getPredefinedColor128().copy());
        }
        return cachedBrush128;
    }

    static SolidBrush cachedBrush129 = null;

    /**
     * Lazy accessor for color 129: one brush is created, then the same object is returned.
     */
    public static Brush2 getCachedBrush129() {
        if (cachedBrush129 == null) {
            cachedBrush129 = new SolidBrush(Color2.getPredefinedColor129().copy());
        }
        return cachedBrush129;
    }

    static SolidBrush cachedBrush130 = null;

    /**
     * While cachedBrush130 is null, stores a new SolidBrush over the copy of color 130.
     */
    public static Brush2 getCachedBrush130() {
        if (cachedBrush130 == null) {
            cachedBrush130 = new SolidBrush(Color2.getPredefinedColor130().copy());
        }
        return cachedBrush130;
    }

    static SolidBrush cachedBrush131 = null;

    /**
     * Hands back the stored SolidBrush as Brush2; it wraps the copy() of predefined color 131.
     */
    public static Brush2 getCachedBrush131() {
        if (cachedBrush131 == null) {
            cachedBrush131 = new SolidBrush(Color2.getPredefinedColor131().copy());
        }
        return cachedBrush131;
    }

    static SolidBrush cachedBrush132 = null;

    /**
     * Builds nothing until first requested; afterwards brush 132 is served from cachedBrush132.
     */
    public static Brush2 getCachedBrush132() {
        if (cachedBrush132 == null) {
            cachedBrush132 = new SolidBrush(Color2.getPredefinedColor132().copy());
        }
        return cachedBrush132;
    }

    static SolidBrush cachedBrush133 = null;

    /**
     * The first call wraps getPredefinedColor133().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush133() {
        if (cachedBrush133 == null) {
            cachedBrush133 = new SolidBrush(Color2.getPredefinedColor133().copy());
        }
        return cachedBrush133;
    }

    static SolidBrush cachedBrush134 = null;

    /**
     * Returns cachedBrush134, building it from predefined color 134 only while the field is null.
     */
    public static Brush2 getCachedBrush134() {
        if (cachedBrush134 == null) {
            cachedBrush134 = new SolidBrush(Color2.getPredefinedColor134().copy());
        }
        return cachedBrush134;
    }

    static SolidBrush cachedBrush135 = null;

    /**
     * Lazy accessor for color 135: one brush is created, then the same object is returned.
     */
    public static Brush2 getCachedBrush135() {
        if (cachedBrush135 == null) {
            cachedBrush135 = new SolidBrush(Color2.getPredefinedColor135().copy());
        }
        return cachedBrush135;
    }

    static SolidBrush cachedBrush136 = null;

    /**
     * While cachedBrush136 is null, stores a new SolidBrush over the copy of color 136.
     */
    public static Brush2 getCachedBrush136() {
        if (cachedBrush136 == null) {
            cachedBrush136 = new SolidBrush(Color2.getPredefinedColor136().copy());
        }
        return cachedBrush136;
    }

    static SolidBrush cachedBrush137 = null;

    /**
     * Hands back the stored SolidBrush as Brush2; it wraps the copy() of predefined color 137.
     */
    public static Brush2 getCachedBrush137() {
        if (cachedBrush137 == null) {
            cachedBrush137 = new SolidBrush(Color2.getPredefinedColor137().copy());
        }
        return cachedBrush137;
    }

    static SolidBrush cachedBrush138 = null;

    /**
     * Builds nothing until first requested; afterwards brush 138 is served from cachedBrush138.
     */
    public static Brush2 getCachedBrush138() {
        if (cachedBrush138 == null) {
            cachedBrush138 = new SolidBrush(Color2.getPredefinedColor138().copy());
        }
        return cachedBrush138;
    }

    static SolidBrush cachedBrush139 = null;

    /**
     * The first call wraps getPredefinedColor139().copy() in a SolidBrush; later calls return that
     * stored brush.
     */
    public static Brush2 getCachedBrush139() {
        if (cachedBrush139 == null) {
            cachedBrush139 = new SolidBrush(Color2.getPredefinedColor139().copy());
        }
        return cachedBrush139;
    }

    static SolidBrush cachedBrush140 = null;

    /**
     * Returns cachedBrush140, building it from predefined color 140 only while the field is null.
     */
    public static Brush2 getCachedBrush140() {
        if (cachedBrush140 == null) {
            cachedBrush140 = new SolidBrush(Color2.getPredefinedColor140().copy());
        }
        return cachedBrush140;
    }

    static SolidBrush cachedBrush141 = null;

    /**
     * Last accessor, for color 141: one brush is created on first request, then the same object is
     * returned.
     */
    public static Brush2 getCachedBrush141() {
        if (cachedBrush141 == null) {
            cachedBrush141 = new SolidBrush(Color2.getPredefinedColor141().copy());
        }
        return cachedBrush141;
    }


}
