/*
 * Builds the shared tables that decodeSymbols reads, once, in the static initializer: ten digit
 * templates, seven guard templates, and charMap, which turns strings of guard marks into
 * characters. The initializer also registers a Provider with TypeUtil that creates PatternSpec
 * instances. The arrays and the map are public, static and not final, so any change to them
 * affects every later decode.
 */
package com.aspose.nodejs.barcode.internal.pattern;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.reflection.Provider;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class PatternTables {
    /**
     * Order matters here, since decodeSymbols takes the first digit that matches. Example: a
     * rectangle with ratio 0.5 lies inside the 0.175 window of every digit except '0' and '8', so
     * the sample points and then this order decide.
     */
    public static PatternSpec[] digitPatterns;
    /**
     * Guard templates are tried only after every digit has failed. The first matching entry
     * supplies one mark.
     */
    public static PatternSpec[] guardPatterns;
    /**
     * Keys are mark strings as built up in decodeSymbols, and both "|:" and "::" map to 'A'. A key
     * is checked after each mark is added, so a longer key can be reached only if none of its
     * prefixes is a key itself.
     */
    public static ActiveSet<String, Character> charMap;

    private static void initCharMap() {
        charMap = new ActiveSet();
        charMap.put("|:", 'A');
        charMap.put(".|*", 'B');
        charMap.put("||*", 'C');
        charMap.put("|||", 'D');
        charMap.put("::", 'A');
    }

    /**
     * Each point is (relX, relY, dark) in fractions of the candidate rectangle. Example for '0': a
     * rectangle 14 wide and 18 tall has ratio 0.778 and fits the ratio. It is accepted only if its
     * centre passes the dark test (average above 153) and the four samples at x 0.1 or 0.9 and y
     * 0.25 or 0.75 read light.
     */
    private static void initDigitPatterns() {
        boolean updated = false;
        boolean iter = true;
        digitPatterns = new PatternSpec[10];
        PatternSpec digit = new PatternSpec();
        int index = 0;
        digit = new PatternSpec();
        digit.symbol = '0';
        digit.points = new PatternPoint[]{new PatternPoint(0.5F, 0.5F, true), new PatternPoint(0.1F, 0.25F, false), new PatternPoint(0.9F, 0.25F, false), new PatternPoint(0.1F, 0.75F, false), new PatternPoint(0.9F, 0.75F, false)};
        digit.ratio = 0.7777778F;
        digitPatterns[index++] = digit;
        digit = new PatternSpec();
        digit.symbol = '1';
        digit.points = new PatternPoint[]{new PatternPoint(0.25F, 0.25F, false), new PatternPoint(0.87F, 0.25F, true), new PatternPoint(0.13F, 0.75F, false), new PatternPoint(0.5F, 0.75F, false), new PatternPoint(0.87F, 0.75F, false)};
        digit.ratio = 0.44444445F;
        digitPatterns[index++] = digit;
        digit = new PatternSpec();
        digit.symbol = '2';
        digit.points = new PatternPoint[]{new PatternPoint(0.13F, 0.25F, true), new PatternPoint(0.87F, 0.25F, false), new PatternPoint(0.5F, 0.5F, false), new PatternPoint(0.13F, 0.75F, false), new PatternPoint(0.87F, 0.75F, true)};
        digit.ratio = 0.44444445F;
        digitPatterns[index++] = digit;
        digit = new PatternSpec();
        digit.symbol = '3';
        digit.points = new PatternPoint[]{new PatternPoint(0.1F, 0.25F, true), new PatternPoint(0.7F, 0.25F, false), new PatternPoint(0.9F, 0.25F, true), new PatternPoint(0.5F, 0.5F, false), new PatternPoint(0.1F, 0.75F, true), new PatternPoint(0.9F, 0.75F, false)};
        digit.ratio = 0.5555556F;
        digitPatterns[index++] = digit;
        digit = new PatternSpec();
        digit.symbol = '4';
        digit.points = new PatternPoint[]{new PatternPoint(0.1F, 0.25F, false), new PatternPoint(0.5F, 0.1F, true), new PatternPoint(0.9F, 0.25F, true), new PatternPoint(0.1F, 0.9F, true), new PatternPoint(0.9F, 0.75F, false)};
        digit.ratio = 0.6666667F;
        digitPatterns[index++] = digit;
        digit = new PatternSpec();
        digit.symbol = '5';
        digit.points = new PatternPoint[]{new PatternPoint(0.1F, 0.25F, false), new PatternPoint(0.5F, 0.25F, true), new PatternPoint(0.9F, 0.25F, true), new PatternPoint(0.5F, 0.5F, false), new PatternPoint(0.1F, 0.75F, true), new PatternPoint(0.5F, 0.75F, true), new PatternPoint(0.9F, 0.75F, false)};
        digit.ratio = 0.5555556F;
        digitPatterns[index++] = digit;
        digit = new PatternSpec();
        digit.symbol = '6';
        digit.points = new PatternPoint[]{new PatternPoint(0.1F, 0.25F, false), new PatternPoint(0.9F, 0.1F, true), new PatternPoint(0.9F, 0.4F, true), new PatternPoint(0.1F, 0.75F, false), new PatternPoint(0.9F, 0.75F, false)};
        digit.ratio = 0.6666667F;
        digitPatterns[index++] = digit;
        digit = new PatternSpec();
        digit.symbol = '7';
        digit.points = new PatternPoint[]{new PatternPoint(0.1F, 0.5F, true), new PatternPoint(0.9F, 0.25F, false), new PatternPoint(0.1F, 0.75F, true), new PatternPoint(0.5F, 0.75F, false), new PatternPoint(0.9F, 0.75F, true)};
        digit.ratio = 0.5555556F;
        digitPatterns[index++] = digit;
        digit = new PatternSpec();
        digit.symbol = '8';
        digit.points = new PatternPoint[]{new PatternPoint(0.5F, 0.5F, false), new PatternPoint(0.1F, 0.25F, true), new PatternPoint(0.5F, 0.25F, true), new PatternPoint(0.9F, 0.25F, true), new PatternPoint(0.1F, 0.75F, false), new PatternPoint(0.5F, 0.75F, true), new PatternPoint(0.9F, 0.75F, false)};
        digit.ratio = 0.7777778F;
        digitPatterns[index++] = digit;
        digit = new PatternSpec();
        digit.symbol = '9';
        digit.points = new PatternPoint[]{new PatternPoint(0.5F, 0.5F, false), new PatternPoint(0.1F, 0.25F, false), new PatternPoint(0.9F, 0.25F, false), new PatternPoint(0.1F, 0.75F, true), new PatternPoint(0.9F, 0.75F, false), new PatternPoint(0.5F, 0.25F, true)};
        digit.ratio = 0.6666667F;
        digitPatterns[index++] = digit;
    }

    /**
     * ':', '*' and '|' each appear twice with different ratios, which widens the accepted range.
     * For ':' the ratios 0.222 and 0.333 together accept 0.047 up to 0.508, while '.' has one
     * entry. Every sample lies on the vertical centre line, relX 0.5.
     */
    private static void initGuardPatterns() {
        boolean updated = false;
        boolean iter = true;
        guardPatterns = new PatternSpec[7];
        PatternSpec digit = new PatternSpec();
        int index = 0;
        digit = new PatternSpec();
        digit.symbol = ':';
        // ':' wants light samples at a quarter and three quarters of the height and a dark one in
        // the middle. '|' wants dark samples near the top and bottom and a light one in the
        // middle.
        digit.points = new PatternPoint[]{new PatternPoint(0.5F, 0.25F, false), new PatternPoint(0.5F, 0.5F, true), new PatternPoint(0.5F, 0.75F, false)};
        digit.ratio = 0.22222222F;
        digit.inverted = true;
        guardPatterns[index++] = digit;
        digit = new PatternSpec();
        digit.symbol = ':';
        digit.points = new PatternPoint[]{new PatternPoint(0.5F, 0.25F, false), new PatternPoint(0.5F, 0.5F, true), new PatternPoint(0.5F, 0.75F, false)};
        digit.ratio = 0.33333334F;
        digit.inverted = true;
        guardPatterns[index++] = digit;
        digit = new PatternSpec();
        digit.symbol = '|';
        digit.points = new PatternPoint[]{new PatternPoint(0.5F, 0.1F, true), new PatternPoint(0.5F, 0.5F, false), new PatternPoint(0.5F, 0.9F, true)};
        digit.ratio = 0.11111111F;
        digit.inverted = true;
        guardPatterns[index++] = digit;
        digit = new PatternSpec();
        digit.symbol = '|';
        digit.points = new PatternPoint[]{new PatternPoint(0.5F, 0.1F, true), new PatternPoint(0.5F, 0.5F, false), new PatternPoint(0.5F, 0.9F, true)};
        digit.ratio = 0.22222222F;
        digit.inverted = true;
        guardPatterns[index++] = digit;
        digit = new PatternSpec();
        digit.symbol = '*';
        digit.points = new PatternPoint[]{new PatternPoint(0.5F, 0.1F, false), new PatternPoint(0.5F, 0.66F, true), new PatternPoint(0.5F, 0.9F, true)};
        digit.ratio = 0.22222222F;
        digit.inverted = true;
        guardPatterns[index++] = digit;
        digit = new PatternSpec();
        digit.symbol = '*';
        digit.points = new PatternPoint[]{new PatternPoint(0.5F, 0.1F, false), new PatternPoint(0.5F, 0.66F, true), new PatternPoint(0.5F, 0.9F, true)};
        digit.ratio = 0.33333334F;
        digit.inverted = true;
        guardPatterns[index++] = digit;
        digit = new PatternSpec();
        digit.symbol = '.';
        digit.points = new PatternPoint[]{new PatternPoint(0.5F, 0.1F, true), new PatternPoint(0.5F, 0.33F, true), new PatternPoint(0.5F, 0.9F, false)};
        digit.ratio = 0.22222222F;
        digit.inverted = true;
        guardPatterns[index++] = digit;
    }

    static {
        // The Provider is registered first, then the three tables are built. This runs at class
        // initialization, so every table is filled before decodeSymbols reads any field of this
        // class.
        TypeUtil.register(PatternSpec.class, new Provider() {
            public PatternSpec create() {
                return new PatternSpec();
            }

            @Override
            public Object get() {
                return this.create();
            }
        });
        initDigitPatterns();
        initGuardPatterns();
        initCharMap();
    }
};
