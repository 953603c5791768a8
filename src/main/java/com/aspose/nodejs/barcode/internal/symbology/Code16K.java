/*
 * Turns text into a Code 16K barcode image written as '1' and '0' module characters, with one text
 * line per row. encodeCodewords first rewrites the text into an intermediate string: switch
 * characters mark code set changes, digit pairs stay together, and pad characters fill the last
 * row. It also computes the row count. encode then maps that string through the static symbol
 * table to codeword values and width patterns, tracking the active code set with nextCodeSet. Rows
 * are laid out five codewords at a time between each row's start and stop patterns from the static
 * row table. The last row receives the check characters from ChecksumFactory.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.IEnumerable;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;
import com.aspose.nodejs.barcode.internal.db.DataTranscoder;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.Iterator;

/**
 * The lookup tables and constants below are static and shared by every instance; codetext,
 * checksum and options are kept through the inherited BaseSymbology members.
 */
public class Code16K extends BaseSymbology {
    /**
     * Code points 202-218 stand for function, pad, switch and latch codewords inside the
     * intermediate string and the symbol table texts; encode and encodeCodewords write the same
     * values as char literals (207, 208, 209 for switching to sets A, B, C and 206 for padding)
     * rather than through these names.
     */
    private static final char FNC1_CHAR = 202;
    private static final char FNC2_CHAR = 203;
    private static final char FNC3_CHAR = 204;
    private static final char FNC4_CHAR = 205;
    private static final char PAD_CHAR = 206;
    private static final char SWITCH_A_CHAR = 207;
    private static final char SWITCH_B_CHAR = 208;
    private static final char SWITCH_C_CHAR = 209;
    private static final char LATCH_CHAR = 210;
    private static final char UNLATCH_CHAR = 211;
    private static final char FNC5_CHAR = 213;
    private static final char FNC6_CHAR = 214;
    private static final char FNC7_CHAR = 215;
    private static final char FNC8_CHAR = 217;
    private static final char FNC9_CHAR = 218;
    private static final int FIRST_ROW = 1;
    /**
     * Holds the 16 row patterns, searched by rowIndex 1-16; only initialize assigns it.
     */
    private static RowList rowTable;
    /**
     * Holds the 107 codeword entries in value order; only initialize assigns it.
     */
    private static Code16K.SymbolTable symbolTable;
    /**
     * Running initialize from a field initializer fills rowTable and symbolTable while the class
     * loads, before any instance can call encode. Any initializer added to those two fields
     * textually after this line would run later and replace the built tables.
     */
    private static String initResult = initialize();
    /**
     * Checksum parts "100" to "106" sit at indexes 0-6, and encode switches on that index to
     * replace each part with the set-C text of the entry with that value.
     */
    private static final StringIndex FUNCTION_CODES = new StringIndex("100", "101", "102", "103", "104", "105", "106");

    /**
     * Builds both tables and returns a fixed marker, so it can run as the initializer of
     * initResult.
     */
    private static String initialize() {
        buildRowTable();
        buildSymbolTable();
        return "ok";
    }

    /**
     * Each row index 1-16 gets a start pattern of five widths, drawn by encode as runs beginning
     * with '1', and a stop pattern of four widths, drawn as runs beginning with '0'. Every start
     * pattern here sums to 8 modules and every stop pattern to 7; for row 1 that is 3+2+1+1+1 = 8
     * and 3+2+1+1 = 7.
     */
    private static void buildRowTable() {
        rowTable = new RowList();
        rowTable.addItem(new RowPattern(1, new int[]{3, 2, 1, 1, 1}, new int[]{3, 2, 1, 1}));
        rowTable.addItem(new RowPattern(2, new int[]{2, 2, 2, 1, 1}, new int[]{2, 2, 2, 1}));
        rowTable.addItem(new RowPattern(3, new int[]{2, 1, 2, 2, 1}, new int[]{2, 1, 2, 2}));
        rowTable.addItem(new RowPattern(4, new int[]{1, 4, 1, 1, 1}, new int[]{1, 4, 1, 1}));
        rowTable.addItem(new RowPattern(5, new int[]{1, 1, 3, 2, 1}, new int[]{1, 1, 3, 2}));
        rowTable.addItem(new RowPattern(6, new int[]{1, 2, 3, 1, 1}, new int[]{1, 2, 3, 1}));
        rowTable.addItem(new RowPattern(7, new int[]{1, 1, 1, 4, 1}, new int[]{1, 1, 1, 4}));
        rowTable.addItem(new RowPattern(8, new int[]{3, 1, 1, 2, 1}, new int[]{3, 1, 1, 2}));
        // Rows 9-16 repeat the start patterns of rows 1-8 in the same order but pair them with
        // other stop patterns, so no two rows share both; row 9 uses row 1's start with row 5's
        // stop.
        rowTable.addItem(new RowPattern(9, new int[]{3, 2, 1, 1, 1}, new int[]{1, 1, 3, 2}));
        rowTable.addItem(new RowPattern(10, new int[]{2, 2, 2, 1, 1}, new int[]{1, 2, 3, 1}));
        rowTable.addItem(new RowPattern(11, new int[]{2, 1, 2, 2, 1}, new int[]{1, 1, 1, 4}));
        rowTable.addItem(new RowPattern(12, new int[]{1, 4, 1, 1, 1}, new int[]{3, 1, 1, 2}));
        rowTable.addItem(new RowPattern(13, new int[]{1, 1, 3, 2, 1}, new int[]{3, 2, 1, 1}));
        rowTable.addItem(new RowPattern(14, new int[]{1, 2, 3, 1, 1}, new int[]{2, 2, 2, 1}));
        rowTable.addItem(new RowPattern(15, new int[]{1, 1, 1, 4, 1}, new int[]{2, 1, 2, 2}));
        rowTable.addItem(new RowPattern(16, new int[]{3, 1, 1, 2, 1}, new int[]{1, 4, 1, 1}));
    }

    /**
     * Entries are added in value order 0-106, so a list position equals the entry's value; encode
     * relies on this when it reads the start codeword with getItem(index) and records that same
     * index as its value. In each entry's textMap, key 0 is the text in code set A, key 1 in set B
     * and key 2 in set C.
     */
    private static void buildSymbolTable() {
        symbolTable = new Code16K.SymbolTable();
        // With a single pair, the constructor copies the text into set B and uses the two-digit
        // value for set C, so entry 0 reads " " in A and B and "00" in C, and entry 16 reads "0"
        // in A and B and "16" in C.
        symbolTable.addItem(new Code16K.SymbolEntry(0, new int[]{2, 1, 2, 2, 2, 2}, new Pair(Integer.valueOf(0), " ")));
        symbolTable.addItem(new Code16K.SymbolEntry(1, new int[]{2, 2, 2, 1, 2, 2}, new Pair(Integer.valueOf(0), "!")));
        symbolTable.addItem(new Code16K.SymbolEntry(2, new int[]{2, 2, 2, 2, 2, 1}, new Pair(Integer.valueOf(0), "\"")));
        symbolTable.addItem(new Code16K.SymbolEntry(3, new int[]{1, 2, 1, 2, 2, 3}, new Pair(Integer.valueOf(0), "#")));
        symbolTable.addItem(new Code16K.SymbolEntry(4, new int[]{1, 2, 1, 3, 2, 2}, new Pair(Integer.valueOf(0), "$")));
        symbolTable.addItem(new Code16K.SymbolEntry(5, new int[]{1, 3, 1, 2, 2, 2}, new Pair(Integer.valueOf(0), "%")));
        symbolTable.addItem(new Code16K.SymbolEntry(6, new int[]{1, 2, 2, 2, 1, 3}, new Pair(Integer.valueOf(0), "&")));
        symbolTable.addItem(new Code16K.SymbolEntry(7, new int[]{1, 2, 2, 3, 1, 2}, new Pair(Integer.valueOf(0), "'")));
        symbolTable.addItem(new Code16K.SymbolEntry(8, new int[]{1, 3, 2, 2, 1, 2}, new Pair(Integer.valueOf(0), "(")));
        symbolTable.addItem(new Code16K.SymbolEntry(9, new int[]{2, 2, 1, 2, 1, 3}, new Pair(Integer.valueOf(0), ")")));
        symbolTable.addItem(new Code16K.SymbolEntry(10, new int[]{2, 2, 1, 3, 1, 2}, new Pair(Integer.valueOf(0), "*")));
        symbolTable.addItem(new Code16K.SymbolEntry(11, new int[]{2, 3, 1, 2, 1, 2}, new Pair(Integer.valueOf(0), "+")));
        symbolTable.addItem(new Code16K.SymbolEntry(12, new int[]{1, 1, 2, 2, 3, 2}, new Pair(Integer.valueOf(0), ",")));
        symbolTable.addItem(new Code16K.SymbolEntry(13, new int[]{1, 2, 2, 1, 3, 2}, new Pair(Integer.valueOf(0), "-")));
        symbolTable.addItem(new Code16K.SymbolEntry(14, new int[]{1, 2, 2, 2, 3, 1}, new Pair(Integer.valueOf(0), ".")));
        symbolTable.addItem(new Code16K.SymbolEntry(15, new int[]{1, 1, 3, 2, 2, 2}, new Pair(Integer.valueOf(0), "/")));
        symbolTable.addItem(new Code16K.SymbolEntry(16, new int[]{1, 2, 3, 1, 2, 2}, new Pair(Integer.valueOf(0), "0")));
        symbolTable.addItem(new Code16K.SymbolEntry(17, new int[]{1, 2, 3, 2, 2, 1}, new Pair(Integer.valueOf(0), "1")));
        symbolTable.addItem(new Code16K.SymbolEntry(18, new int[]{2, 2, 3, 2, 1, 1}, new Pair(Integer.valueOf(0), "2")));
        symbolTable.addItem(new Code16K.SymbolEntry(19, new int[]{2, 2, 1, 1, 3, 2}, new Pair(Integer.valueOf(0), "3")));
        symbolTable.addItem(new Code16K.SymbolEntry(20, new int[]{2, 2, 1, 2, 3, 1}, new Pair(Integer.valueOf(0), "4")));
        symbolTable.addItem(new Code16K.SymbolEntry(21, new int[]{2, 1, 3, 2, 1, 2}, new Pair(Integer.valueOf(0), "5")));
        symbolTable.addItem(new Code16K.SymbolEntry(22, new int[]{2, 2, 3, 1, 1, 2}, new Pair(Integer.valueOf(0), "6")));
        symbolTable.addItem(new Code16K.SymbolEntry(23, new int[]{3, 1, 2, 1, 3, 1}, new Pair(Integer.valueOf(0), "7")));
        symbolTable.addItem(new Code16K.SymbolEntry(24, new int[]{3, 1, 1, 2, 2, 2}, new Pair(Integer.valueOf(0), "8")));
        symbolTable.addItem(new Code16K.SymbolEntry(25, new int[]{3, 2, 1, 1, 2, 2}, new Pair(Integer.valueOf(0), "9")));
        symbolTable.addItem(new Code16K.SymbolEntry(26, new int[]{3, 2, 1, 2, 2, 1}, new Pair(Integer.valueOf(0), ":")));
        symbolTable.addItem(new Code16K.SymbolEntry(27, new int[]{3, 1, 2, 2, 1, 2}, new Pair(Integer.valueOf(0), ";")));
        symbolTable.addItem(new Code16K.SymbolEntry(28, new int[]{3, 2, 2, 1, 1, 2}, new Pair(Integer.valueOf(0), "<")));
        symbolTable.addItem(new Code16K.SymbolEntry(29, new int[]{3, 2, 2, 2, 1, 1}, new Pair(Integer.valueOf(0), "=")));
        symbolTable.addItem(new Code16K.SymbolEntry(30, new int[]{2, 1, 2, 1, 2, 3}, new Pair(Integer.valueOf(0), ">")));
        symbolTable.addItem(new Code16K.SymbolEntry(31, new int[]{2, 1, 2, 3, 2, 1}, new Pair(Integer.valueOf(0), "?")));
        symbolTable.addItem(new Code16K.SymbolEntry(32, new int[]{2, 3, 2, 1, 2, 1}, new Pair(Integer.valueOf(0), "@")));
        symbolTable.addItem(new Code16K.SymbolEntry(33, new int[]{1, 1, 1, 3, 2, 3}, new Pair(Integer.valueOf(0), "A")));
        symbolTable.addItem(new Code16K.SymbolEntry(34, new int[]{1, 3, 1, 1, 2, 3}, new Pair(Integer.valueOf(0), "B")));
        symbolTable.addItem(new Code16K.SymbolEntry(35, new int[]{1, 3, 1, 3, 2, 1}, new Pair(Integer.valueOf(0), "C")));
        symbolTable.addItem(new Code16K.SymbolEntry(36, new int[]{1, 1, 2, 3, 1, 3}, new Pair(Integer.valueOf(0), "D")));
        symbolTable.addItem(new Code16K.SymbolEntry(37, new int[]{1, 3, 2, 1, 1, 3}, new Pair(Integer.valueOf(0), "E")));
        symbolTable.addItem(new Code16K.SymbolEntry(38, new int[]{1, 3, 2, 3, 1, 1}, new Pair(Integer.valueOf(0), "F")));
        symbolTable.addItem(new Code16K.SymbolEntry(39, new int[]{2, 1, 1, 3, 1, 3}, new Pair(Integer.valueOf(0), "G")));
        symbolTable.addItem(new Code16K.SymbolEntry(40, new int[]{2, 3, 1, 1, 1, 3}, new Pair(Integer.valueOf(0), "H")));
        symbolTable.addItem(new Code16K.SymbolEntry(41, new int[]{2, 3, 1, 3, 1, 1}, new Pair(Integer.valueOf(0), "I")));
        symbolTable.addItem(new Code16K.SymbolEntry(42, new int[]{1, 1, 2, 1, 3, 3}, new Pair(Integer.valueOf(0), "J")));
        symbolTable.addItem(new Code16K.SymbolEntry(43, new int[]{1, 1, 2, 3, 3, 1}, new Pair(Integer.valueOf(0), "K")));
        symbolTable.addItem(new Code16K.SymbolEntry(44, new int[]{1, 3, 2, 1, 3, 1}, new Pair(Integer.valueOf(0), "L")));
        symbolTable.addItem(new Code16K.SymbolEntry(45, new int[]{1, 1, 3, 1, 2, 3}, new Pair(Integer.valueOf(0), "M")));
        symbolTable.addItem(new Code16K.SymbolEntry(46, new int[]{1, 1, 3, 3, 2, 1}, new Pair(Integer.valueOf(0), "N")));
        symbolTable.addItem(new Code16K.SymbolEntry(47, new int[]{1, 3, 3, 1, 2, 1}, new Pair(Integer.valueOf(0), "O")));
        symbolTable.addItem(new Code16K.SymbolEntry(48, new int[]{3, 1, 3, 1, 2, 1}, new Pair(Integer.valueOf(0), "P")));
        symbolTable.addItem(new Code16K.SymbolEntry(49, new int[]{2, 1, 1, 3, 3, 1}, new Pair(Integer.valueOf(0), "Q")));
        symbolTable.addItem(new Code16K.SymbolEntry(50, new int[]{2, 3, 1, 1, 3, 1}, new Pair(Integer.valueOf(0), "R")));
        symbolTable.addItem(new Code16K.SymbolEntry(51, new int[]{2, 1, 3, 1, 1, 3}, new Pair(Integer.valueOf(0), "S")));
        symbolTable.addItem(new Code16K.SymbolEntry(52, new int[]{2, 1, 3, 3, 1, 1}, new Pair(Integer.valueOf(0), "T")));
        symbolTable.addItem(new Code16K.SymbolEntry(53, new int[]{2, 1, 3, 1, 3, 1}, new Pair(Integer.valueOf(0), "U")));
        symbolTable.addItem(new Code16K.SymbolEntry(54, new int[]{3, 1, 1, 1, 2, 3}, new Pair(Integer.valueOf(0), "V")));
        symbolTable.addItem(new Code16K.SymbolEntry(55, new int[]{3, 1, 1, 3, 2, 1}, new Pair(Integer.valueOf(0), "W")));
        symbolTable.addItem(new Code16K.SymbolEntry(56, new int[]{3, 3, 1, 1, 2, 1}, new Pair(Integer.valueOf(0), "X")));
        symbolTable.addItem(new Code16K.SymbolEntry(57, new int[]{3, 1, 2, 1, 1, 3}, new Pair(Integer.valueOf(0), "Y")));
        symbolTable.addItem(new Code16K.SymbolEntry(58, new int[]{3, 1, 2, 3, 1, 1}, new Pair(Integer.valueOf(0), "Z")));
        symbolTable.addItem(new Code16K.SymbolEntry(59, new int[]{3, 3, 2, 1, 1, 1}, new Pair(Integer.valueOf(0), "[")));
        symbolTable.addItem(new Code16K.SymbolEntry(60, new int[]{3, 1, 4, 1, 1, 1}, new Pair(Integer.valueOf(0), "\\")));
        symbolTable.addItem(new Code16K.SymbolEntry(61, new int[]{2, 2, 1, 4, 1, 1}, new Pair(Integer.valueOf(0), "]")));
        symbolTable.addItem(new Code16K.SymbolEntry(62, new int[]{4, 3, 1, 1, 1, 1}, new Pair(Integer.valueOf(0), "^")));
        symbolTable.addItem(new Code16K.SymbolEntry(63, new int[]{1, 1, 1, 2, 2, 4}, new Pair(Integer.valueOf(0), "_")));
        // Entries 64-95 differ between A and B: set A holds the control character equal to value -
        // 64 (entry 64 holds 0, entry 95 holds 31), while set B holds the printable character or,
        // for entry 95, code 127. Set C still gets the two-digit value.
        symbolTable.addItem(new Code16K.SymbolEntry(64, new int[]{1, 1, 1, 4, 2, 2}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)0)), new Pair(Integer.valueOf(1), "`")));
        symbolTable.addItem(new Code16K.SymbolEntry(65, new int[]{1, 2, 1, 1, 2, 4}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)1)), new Pair(Integer.valueOf(1), "a")));
        symbolTable.addItem(new Code16K.SymbolEntry(66, new int[]{1, 2, 1, 4, 2, 1}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)2)), new Pair(Integer.valueOf(1), "b")));
        symbolTable.addItem(new Code16K.SymbolEntry(67, new int[]{1, 4, 1, 1, 2, 2}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)3)), new Pair(Integer.valueOf(1), "c")));
        symbolTable.addItem(new Code16K.SymbolEntry(68, new int[]{1, 4, 1, 2, 2, 1}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)4)), new Pair(Integer.valueOf(1), "d")));
        symbolTable.addItem(new Code16K.SymbolEntry(69, new int[]{1, 1, 2, 2, 1, 4}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)5)), new Pair(Integer.valueOf(1), "e")));
        symbolTable.addItem(new Code16K.SymbolEntry(70, new int[]{1, 1, 2, 4, 1, 2}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)6)), new Pair(Integer.valueOf(1), "f")));
        symbolTable.addItem(new Code16K.SymbolEntry(71, new int[]{1, 2, 2, 1, 1, 4}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)7)), new Pair(Integer.valueOf(1), "g")));
        symbolTable.addItem(new Code16K.SymbolEntry(72, new int[]{1, 2, 2, 4, 1, 1}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)8)), new Pair(Integer.valueOf(1), "h")));
        symbolTable.addItem(new Code16K.SymbolEntry(73, new int[]{1, 4, 2, 1, 1, 2}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)9)), new Pair(Integer.valueOf(1), "i")));
        symbolTable.addItem(new Code16K.SymbolEntry(74, new int[]{1, 4, 2, 2, 1, 1}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)10)), new Pair(Integer.valueOf(1), "j")));
        symbolTable.addItem(new Code16K.SymbolEntry(75, new int[]{2, 4, 1, 2, 1, 1}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)11)), new Pair(Integer.valueOf(1), "k")));
        symbolTable.addItem(new Code16K.SymbolEntry(76, new int[]{2, 2, 1, 1, 1, 4}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)12)), new Pair(Integer.valueOf(1), "l")));
        symbolTable.addItem(new Code16K.SymbolEntry(77, new int[]{4, 1, 3, 1, 1, 1}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)13)), new Pair(Integer.valueOf(1), "m")));
        symbolTable.addItem(new Code16K.SymbolEntry(78, new int[]{2, 4, 1, 1, 1, 2}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)14)), new Pair(Integer.valueOf(1), "n")));
        symbolTable.addItem(new Code16K.SymbolEntry(79, new int[]{1, 3, 4, 1, 1, 1}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)15)), new Pair(Integer.valueOf(1), "o")));
        symbolTable.addItem(new Code16K.SymbolEntry(80, new int[]{1, 1, 1, 2, 4, 2}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)16)), new Pair(Integer.valueOf(1), "p")));
        symbolTable.addItem(new Code16K.SymbolEntry(81, new int[]{1, 2, 1, 1, 4, 2}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)17)), new Pair(Integer.valueOf(1), "q")));
        symbolTable.addItem(new Code16K.SymbolEntry(82, new int[]{1, 2, 1, 2, 4, 1}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)18)), new Pair(Integer.valueOf(1), "r")));
        symbolTable.addItem(new Code16K.SymbolEntry(83, new int[]{1, 1, 4, 2, 1, 2}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)19)), new Pair(Integer.valueOf(1), "s")));
        symbolTable.addItem(new Code16K.SymbolEntry(84, new int[]{1, 2, 4, 1, 1, 2}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)20)), new Pair(Integer.valueOf(1), "t")));
        symbolTable.addItem(new Code16K.SymbolEntry(85, new int[]{1, 2, 4, 2, 1, 1}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)21)), new Pair(Integer.valueOf(1), "u")));
        symbolTable.addItem(new Code16K.SymbolEntry(86, new int[]{4, 1, 1, 2, 1, 2}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)22)), new Pair(Integer.valueOf(1), "v")));
        symbolTable.addItem(new Code16K.SymbolEntry(87, new int[]{4, 2, 1, 1, 1, 2}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)23)), new Pair(Integer.valueOf(1), "w")));
        symbolTable.addItem(new Code16K.SymbolEntry(88, new int[]{4, 2, 1, 2, 1, 1}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)24)), new Pair(Integer.valueOf(1), "x")));
        symbolTable.addItem(new Code16K.SymbolEntry(89, new int[]{2, 1, 2, 1, 4, 1}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)25)), new Pair(Integer.valueOf(1), "y")));
        symbolTable.addItem(new Code16K.SymbolEntry(90, new int[]{2, 1, 4, 1, 2, 1}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)26)), new Pair(Integer.valueOf(1), "z")));
        symbolTable.addItem(new Code16K.SymbolEntry(91, new int[]{4, 1, 2, 1, 2, 1}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)27)), new Pair(Integer.valueOf(1), "{")));
        symbolTable.addItem(new Code16K.SymbolEntry(92, new int[]{1, 1, 1, 1, 4, 3}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)28)), new Pair(Integer.valueOf(1), "|")));
        symbolTable.addItem(new Code16K.SymbolEntry(93, new int[]{1, 1, 1, 3, 4, 1}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)29)), new Pair(Integer.valueOf(1), "}")));
        symbolTable.addItem(new Code16K.SymbolEntry(94, new int[]{1, 3, 1, 1, 4, 1}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)30)), new Pair(Integer.valueOf(1), "~")));
        symbolTable.addItem(new Code16K.SymbolEntry(95, new int[]{1, 1, 4, 1, 1, 3}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)31)), new Pair(Integer.valueOf(1), CharUtils.charToString((char)127))));
        // Entries 96 and 97 carry the same function character in A and B, with "96" and "97" as
        // their set C texts.
        symbolTable.addItem(new Code16K.SymbolEntry(96, new int[]{1, 1, 4, 3, 1, 1}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)204))));
        symbolTable.addItem(new Code16K.SymbolEntry(97, new int[]{4, 1, 1, 1, 1, 3}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)203))));
        // Entry 98 has different function characters in A and B, and its set C text is the default
        // "98".
        symbolTable.addItem(new Code16K.SymbolEntry(98, new int[]{4, 1, 1, 3, 1, 1}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)213)), new Pair(Integer.valueOf(1), CharUtils.charToString((char)210))));
        // Entry 99 holds the switch-to-C character in both A and B, so nextCodeSet moves to set C
        // after it; inside set C the same entry is the digit pair "99".
        symbolTable.addItem(new Code16K.SymbolEntry(99, new int[]{1, 1, 3, 1, 4, 1}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)209))));
        // Entries 100-106 name all three texts explicitly because their values have no two-digit
        // form in set C. Entry 100 holds switch-to-B in sets A and C, and entry 101 holds
        // switch-to-A in sets B and C; these are the only ways nextCodeSet can leave those sets.
        symbolTable.addItem(new Code16K.SymbolEntry(100, new int[]{1, 1, 4, 1, 3, 1}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)208)), new Pair(Integer.valueOf(1), CharUtils.charToString((char)205)), new Pair(Integer.valueOf(2), CharUtils.charToString((char)208))));
        symbolTable.addItem(new Code16K.SymbolEntry(101, new int[]{3, 1, 1, 1, 4, 1}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)205)), new Pair(Integer.valueOf(1), CharUtils.charToString((char)207)), new Pair(Integer.valueOf(2), CharUtils.charToString((char)207))));
        // Entries 102 and 103 hold one character in every set, so FNC1 and the pad character
        // resolve whatever set is active; encodeCodewords pads with the entry-103 character.
        symbolTable.addItem(new Code16K.SymbolEntry(102, new int[]{4, 1, 1, 1, 3, 1}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)202)), new Pair(Integer.valueOf(1), CharUtils.charToString((char)202)), new Pair(Integer.valueOf(2), CharUtils.charToString((char)202))));
        symbolTable.addItem(new Code16K.SymbolEntry(103, new int[]{2, 1, 1, 4, 1, 2}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)206)), new Pair(Integer.valueOf(1), CharUtils.charToString((char)206)), new Pair(Integer.valueOf(2), CharUtils.charToString((char)206))));
        symbolTable.addItem(new Code16K.SymbolEntry(104, new int[]{2, 1, 1, 2, 1, 4}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)214)), new Pair(Integer.valueOf(1), CharUtils.charToString((char)211)), new Pair(Integer.valueOf(2), CharUtils.charToString((char)210))));
        symbolTable.addItem(new Code16K.SymbolEntry(105, new int[]{2, 1, 1, 2, 3, 2}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)217)), new Pair(Integer.valueOf(1), CharUtils.charToString((char)217)), new Pair(Integer.valueOf(2), CharUtils.charToString((char)214))));
        symbolTable.addItem(new Code16K.SymbolEntry(106, new int[]{2, 1, 1, 1, 3, 3}, new Pair(Integer.valueOf(0), CharUtils.charToString((char)218)), new Pair(Integer.valueOf(1), CharUtils.charToString((char)218)), new Pair(Integer.valueOf(2), CharUtils.charToString((char)215))));
    }

    /**
     * All table state is static and already built by class loading, so construction only hands the
     * settings to the base class.
     */
    public Code16K(BarcodeSettings settings) {
        super(settings);
    }

    /**
     * Returns the module string for text, or an empty string when the trimmed text is empty.
     * Throws BarCodeException when the codewords need fewer than 2 or more than 16 rows, when a
     * piece has no symbol in the active code set, or when checksum mode NO is not allowed for this
     * symbology. Rows are separated by '\n'.
     */
    @Override
    public String encode(String text) {
        if (StringUtil.isNullOrEmpty(StringUtil.trim(text))) {
            return StringUtil.EMPTY;
        } else {
            // The untrimmed text is stored and encoded, so leading and trailing spaces become
            // codewords.
            this.setCodeText(text);
            Pair<String, Integer> hexwords = this.encodeCodewords(text);
            if (hexwords == null) {
                return StringUtil.EMPTY;
            } else {
                String hexcodewords = hexwords.first;
                if (StringUtil.isNullOrEmpty(StringUtil.trim(hexcodewords))) {
                    return StringUtil.EMPTY;
                } else {
                    // rowsCount comes from the padding arithmetic in encodeCodewords. The 2-16
                    // bounds keep both the start value formula below and the row table lookups
                    // within range.
                    int rowsCount = hexwords.second;
                    if (rowsCount < 2) {
                        throw new BarCodeException("Code 16K - too short string. Please make codetext longer.");
                    } else if (rowsCount > 16) {
                        throw new BarCodeException("Code 16K - too long string. Please make codetext shorter.");
                    } else {
                        // Collects codeword values in order, start codeword first, for the
                        // checksum input. It runs parallel to bitPatterns, which collects the
                        // drawn widths of the same codewords.
                        IntList values = new IntList();
                        // Counts rows from 1 to match RowPattern.rowIndex.
                        int currRow = 1;
                        int codeSet = 1;
                        ObjectList<String> bitPatterns = new ObjectList();
                        char startChar = hexcodewords.charAt(0);
                        // The leading mode character selects the start codeword for this row count.
                        switch(startChar) {
                            // The start value combines the code set with the height: value = set +
                            // (rows - 2) * 7. So two rows in set B start with 1, five rows in set
                            // C start with 2 + 21 = 23, and 16 rows give 98, 99 or 100. The mode
                            // character is removed because this start codeword stands for it.
                            case 'Ï':
                                codeSet = 0;
                                bitPatterns.addItem(toBits(symbolTable.getItem(0 + (rowsCount - 2) * 7).pattern, true));
                                hexcodewords = StringUtil.removeRange(hexcodewords, 0, 1);
                                values.add(Integer.valueOf(0 + (rowsCount - 2) * 7));
                                break;
                            case 'Ð':
                                codeSet = 1;
                                bitPatterns.addItem(toBits(symbolTable.getItem(1 + (rowsCount - 2) * 7).pattern, true));
                                hexcodewords = StringUtil.removeRange(hexcodewords, 0, 1);
                                values.add(Integer.valueOf(1 + (rowsCount - 2) * 7));
                                break;
                            case 'Ñ':
                                codeSet = 2;
                                bitPatterns.addItem(toBits(symbolTable.getItem(2 + (rowsCount - 2) * 7).pattern, true));
                                hexcodewords = StringUtil.removeRange(hexcodewords, 0, 1);
                                values.add(Integer.valueOf(2 + (rowsCount - 2) * 7));
                        }

                        // Consumes the rest of the string one codeword at a time, and every
                        // consumed piece must resolve in the currently active set.
                        while(hexcodewords.length() > 0) {
                            String p;
                            // In set C two digits form one codeword. A lone last character, or a
                            // pair that is not two digits, falls back to a single character, which
                            // is then looked up among the set-C function and switch texts.
                            if (codeSet == 2) {
                                if (hexcodewords.length() < 2) {
                                    p = StringUtil.substring(hexcodewords, 0, 1);
                                } else {
                                    p = StringUtil.substring(hexcodewords, 0, 2);
                                    if (!DataTranscoder.isDigitPair(p)) {
                                        p = StringUtil.substring(hexcodewords, 0, 1);
                                    }
                                }

                                // A null result means the piece has no text under the active set,
                                // for instance a letter reached while set C is still active.
                                Code16K.SymbolEntry symbol = symbolTable.findSymbol(codeSet, p);
                                if (symbol == null) {
                                    throw new BarCodeException(StringUtil.format("Code 16K - unable to find symbol for char - {0}.", new Object[]{p}));
                                }

                                // The set is updated before the next piece is read so that piece
                                // is looked up in the set this codeword switches to. For example,
                                // entry 100 met in set C switches to B, so the following letters
                                // resolve in B.
                                codeSet = this.nextCodeSet(codeSet, symbol);
                                bitPatterns.addItem(toBits(symbol.pattern, true));
                                values.add(Integer.valueOf(symbol.value));
                                hexcodewords = StringUtil.removeRange(hexcodewords, 0, p.length());
                            } else {
                                // Sets A and B always take exactly one character per codeword.
                                Code16K.SymbolEntry symbol = symbolTable.findSymbol(codeSet, CharUtils.charToString(hexcodewords.charAt(0)));
                                if (symbol == null) {
                                    throw new BarCodeException(StringUtil.format("Code 16K - unable to find symbol for char - {0}.", new Object[]{CharUtils.charToString(hexcodewords.charAt(0))}));
                                }

                                codeSet = this.nextCodeSet(codeSet, symbol);
                                bitPatterns.addItem(toBits(symbol.pattern, true));
                                values.add(Integer.valueOf(symbol.value));
                                hexcodewords = StringUtil.removeRange(hexcodewords, 0, 1);
                            }
                        }

                        // spaceIdx is the number of codewords per row (5), and barIdx counts the
                        // codewords already placed in the current row.
                        int barIdx = 0;
                        int spaceIdx = 5;
                        MutableStringBuilder image = new MutableStringBuilder();

                        // Each pass draws one row: its start pattern, up to five codewords and,
                        // unless the data ran out, its stop pattern and a line break. bitPatterns
                        // holds rows * 5 - 2 codewords, start codeword included, so the last row
                        // holds three and leaves room for the two check characters appended later.
                        for (int i = 0; i < bitPatterns.size(); ++i) {
                            int sIdx = i;
                            Code16K.RowPattern row = rowTable.findRow(currRow);
                            image.append(toBits(row.barWidths, false));

                            // The inner loop advances i itself, so the outer ++i has to be
                            // compensated below.
                            for(; barIdx < spaceIdx && i < bitPatterns.size(); ++barIdx) {
                                image.append(bitPatterns.getItem(i));
                                ++i;
                            }

                            barIdx = 0;
                            // A row that ends exactly when the data ends gets no stop pattern or
                            // line break here; its stop pattern is appended after the check
                            // characters.
                            if (i < bitPatterns.size()) {
                                image.append(toBits(row.spaceWidths, true));
                                image.append('\n');
                            }

                            // After placing k codewords, i sits at sIdx + k, and stepping back one
                            // lets the outer ++i land on the first codeword of the next row. If
                            // only one codeword was placed, it was the last one, so i is left
                            // alone and the outer test ends the loop.
                            if (i > sIdx + 1) {
                                --i;
                            }

                            ++currRow;
                        }

                        // The checksum input has one character per codeword value, cast from the
                        // value, start codeword first and check characters excluded.
                        String textToEncode = StringUtil.EMPTY;
                        Iterator valueIterator = values.iterator();
                        while (valueIterator.hasNext()) {
                            textToEncode = StringUtil.concat(textToEncode, TypeUtil.charText((char)((Integer)valueIterator.next()).intValue()));
                        }

                        // This throws when checksum mode is NO and
                        // ChecksumFactory.usesDoubleChecksum reports true for this symbology type.
                        if (this.getChecksumMode() == EnableChecksum.NO && ChecksumFactory.usesDoubleChecksum(this.getOptions().getSymbology())) {
                            throw new BarCodeException(StringUtil.format("Unable to use {0} symbology without checksum.", new Object[]{this.getOptions().getSymbology()}));
                        }

                        // DEFAULT and YES both add check characters; NO appends none. No check
                        // characters are appended either when no calculator or no result is
                        // returned.
                        if (this.getChecksumMode() == EnableChecksum.DEFAULT || this.getChecksumMode() == EnableChecksum.YES) {
                            Checksum calc = (new ChecksumFactory()).createGenerationCalculator(this.getOptions().getSymbology(), textToEncode);
                            if (calc != null) {
                                String cs = calc.calculate();
                                if (cs != null) {
                                    this.setChecksum(cs);
                                    // The result is stored unchanged through setChecksum. It is
                                    // then split on ';', and each part is drawn as one set-C
                                    // codeword at the end of the last row.
                                    for (String s : StringUtil.splitChars(cs, new char[]{';'})) {
                                        // Values 100-106 cannot be written as two digits, so each
                                        // is replaced by the set-C text of the entry with that
                                        // value; for example, "102" becomes the FNC1 character
                                        // stored in entry 102. A part matching none of the cases
                                        // stays as it is.
                                        switch(FUNCTION_CODES.indexOf(s)) {
                                            case 0:
                                                s = CharUtils.charToString('Ð');
                                                break;
                                            case 1:
                                                s = CharUtils.charToString('Ï');
                                                break;
                                            case 2:
                                                s = CharUtils.charToString('Ê');
                                                break;
                                            case 3:
                                                s = CharUtils.charToString('Î');
                                                break;
                                            case 4:
                                                s = CharUtils.charToString('Ò');
                                                break;
                                            case 5:
                                                s = CharUtils.charToString('Ö');
                                                break;
                                            case 6:
                                                s = CharUtils.charToString('×');
                                        }

                                        // Digit-only parts are left-padded to two digits, so "7"
                                        // looks up "07" (entry 7). Check characters are always
                                        // looked up in set C, whatever set the data ended in.
                                        Code16K.SymbolEntry symbol = symbolTable.findSymbol(2, DataTranscoder.isDigits(s) ? StringUtil.padLeft(s, 2, '0') : s);
                                        if (symbol == null) {
                                            throw new BarCodeException("Code 16K - unable to find symbol for char.");
                                        }

                                        // Check patterns follow the last row's three data
                                        // codewords directly, completing that row's five codeword
                                        // slots.
                                        image.append(toBits(symbol.pattern, true));
                                    }
                                }
                            }
                        }

                        // The stop pattern of the last row closes the symbol, right after the
                        // check characters.
                        image.append(toBits(rowTable.findRow(rowsCount).spaceWidths, true));
                        return image.toString();
                    }
                }
            }
        }
    }

    /**
     * Expands a width list into runs of '1' and '0', one character per module. With isBlack false
     * the runs alternate starting with '1' (start patterns), and with isBlack true they start with
     * '0' (codewords and stop patterns); for example, {3, 2, 1} gives "111001" when false and
     * "000110" when true. A start pattern has five widths and ends on '1', while codewords have
     * six widths and end on '1', so the runs keep alternating across pattern boundaries.
     */
    private static String toBits(IntList pattern, boolean isBlack) {
        String result = "";

        for(int i = 0; i < pattern.size(); ++i) {
            // Even positions are '1' and odd positions '0' before the optional inversion below.
            char c = i % 2 == 0 ? '1' : '0';
            if (isBlack) {
                c = c == '0' ? '1' : '0';
            }

            // Appends a run of pattern[i] copies of c.
            result = StringUtil.concat(result, StringUtil.padRight("", (Integer)pattern.get(i), c));
        }

        return result;
    }

    /**
     * Rewrites text into the intermediate string that encode consumes, and returns it with the row
     * count. The first character selects the start set, switch characters mark set changes, digit
     * pairs are kept as two characters, and pad characters fill the last row. Characters absent
     * from the symbol table are passed through here and only rejected later by encode.
     */
    private Pair<String, Integer> encodeCodewords(String text) {
        MutableStringBuilder result = new MutableStringBuilder();
        String input = text;
        // Starts by assuming set B; if the first character needs another set, the switch character
        // emitted for it becomes the start character.
        int codeSet = 1;
        int numCount = 0;

        while(input.length() > 0) {
            // Two leading digits are always taken as one set-C codeword, with a switch-to-C first
            // when C is not active. numCount counts these pairs because each one is two characters
            // but only one codeword.
            if (input.length() >= 2) {
                String digits = StringUtil.substring(input, 0, 2);
                if (DataTranscoder.isDigitPair(digits)) {
                    result.append(codeSet == 2 ? digits : StringUtil.concatAll(new String[]{CharUtils.charToString('Ñ'), digits}));
                    codeSet = 2;
                    input = StringUtil.removeRange(input, 0, 2);
                    ++numCount;
                    continue;
                }
            }

            // Lists, for every entry whose text equals this character, the code-set keys that hold
            // it; for example, 'a' gives only set 1 and 'A' gives sets 0 and 1.
            ObjectList<Integer> charSymbols = symbolTable.findSymbolsFor(input.charAt(0));
            if (charSymbols.containsItem(codeSet)) {
                result.append(input.charAt(0));
            } else if (charSymbols.size() == 0) {
                result.append(input.charAt(0));
            } else {
                // Prefers set B when it holds the character, otherwise takes the first set found,
                // and writes switch-to-A for set 0 or switch-to-B otherwise. For example, control
                // character 1 read in set B is found only in set 0, so switch-to-A precedes it and
                // set A becomes active.
                int nextCodeSet = charSymbols.containsItem(1) ? 1 : charSymbols.getItem(0);
                char nextCodeChar = nextCodeSet == 0 ? 'Ï' : 'Ð';
                result.append(StringUtil.concatObjects(new Object[]{CharUtils.charToString(nextCodeChar), TypeUtil.charText(input.charAt(0))}));
                codeSet = nextCodeSet;
            }

            // Digit pairs skip this line through continue, because they remove two characters
            // themselves.
            input = StringUtil.removeRange(input, 0, 1);
        }

        // Makes sure the string starts with a set-selecting character, defaulting to set B,
        // because encode turns the first character into the start codeword.
        if (result.getLength() > 0 && result.charAtLegacy(0) != 'Ï' && result.charAtLegacy(0) != 'Ð' && result.charAtLegacy(0) != 'Ñ') {
            result = result.insert(0, CharUtils.charToString('Ð'));
        }

        // Pad so that the codewords plus the two check characters fill whole rows of five, at least two rows.
        int ti = result.getLength() + 2 - numCount;
        // Example: "aB" becomes switch-to-B plus "aB", so ti = 3 + 2 - 0 = 5, which is already a
        // multiple of 5. The two-row minimum then raises ti to 10, and five pad characters follow.
        // With "Ñ12Ð3" and numCount 1, ti = 5 + 2 - 1 = 6, which rounds up to 10, and four pads
        // are added.
        int rest = ti % 5;
        if (rest > 0) {
            ti += 5 - rest;
        }

        // Ten codewords, i.e. two rows, is the minimum height.
        if (ti < 10) {
            ti = 10;
        }

        // Each pad character is one codeword; padding stops when the data codewords plus the two
        // check characters equal ti.
        while (result.getLength() - numCount + 2 < ti) {
            result.append('Î');
        }

        // ti is a multiple of 5, so ti / 5 is the exact row count. It is not capped here; encode
        // rejects more than 16.
        return new Pair(result.toString(), ti / 5);
    }

    /**
     * Looks only at the symbol's text in the current set. If that text is a switch character, the
     * matching set is returned; otherwise the set is unchanged. For example, entry 100 reads
     * switch-to-B in set A, so from A it returns 1, but in set B its text is the FNC4 character
     * and B stays active.
     */
    private int nextCodeSet(int current, Code16K.SymbolEntry symbol) {
        ActiveSet<Integer, String> map = symbol.textMap;
        Iterator keyIterator = map.keys().iterator();

        while(keyIterator.hasNext()) {
            int t = (Integer)keyIterator.next();
            String charVal = map.get(t);
            if (t == current) {
                if (StringUtil.equalsOrdinal(charVal, CharUtils.charToString('Ï'))) {
                    return 0;
                }

                if (StringUtil.equalsOrdinal(charVal, CharUtils.charToString('Ð'))) {
                    return 1;
                }

                if (StringUtil.equalsOrdinal(charVal, CharUtils.charToString('Ñ'))) {
                    return 2;
                }
            }
        }

        return current;
    }

    /**
     * Integer-valued enum registered with EnumBase. The names registered for SHIFT1 and SHIFT2 are
     * "SB1" and "SB2", not the field names.
     */
    private static final class SpecialMode extends EnumBase {
        public static final int NONE = 0;
        public static final int FNC1 = 1;
        public static final int SHIFT1 = 2;
        public static final int SHIFT2 = 3;

        static {
            EnumBase.register(new EnumBase.SimpleEnumInfo(SpecialMode.class, Integer.class) {
                {
                    this.addValue("None", 0L);
                    this.addValue("FNC1", 1L);
                    this.addValue("SB1", 2L);
                    this.addValue("SB2", 3L);
                }
            });
        }
    }

    /**
     * The three values equal the textMap keys and the codeSet integers used throughout this class:
     * 0 for A, 1 for B and 2 for C.
     */
    private static final class CodeSet extends EnumBase {
        public static final int CODE_A = 0;
        public static final int CODE_B = 1;
        public static final int CODE_C = 2;

        static {
            EnumBase.register(new EnumBase.SimpleEnumInfo(CodeSet.class, Integer.class) {
                {
                    this.addValue("A", 0L);
                    this.addValue("B", 1L);
                    this.addValue("C", 2L);
                }
            });
        }
    }

    /**
     * Integer-valued enum of modes 0-6, registered with EnumBase under the names Mode0 to Mode6.
     */
    private static final class EncodingMode extends EnumBase {
        public static final int MODE_0 = 0;
        public static final int MODE_1 = 1;
        public static final int MODE_2 = 2;
        public static final int MODE_3 = 3;
        public static final int MODE_4 = 4;
        public static final int MODE_5 = 5;
        public static final int MODE_6 = 6;

        static {
            EnumBase.register(new EnumBase.SimpleEnumInfo(EncodingMode.class, Integer.class) {
                {
                    this.addValue("Mode0", 0L);
                    this.addValue("Mode1", 1L);
                    this.addValue("Mode2", 2L);
                    this.addValue("Mode3", 3L);
                    this.addValue("Mode4", 4L);
                    this.addValue("Mode5", 5L);
                    this.addValue("Mode6", 6L);
                }
            });
        }
    }

    /**
     * Holds one codeword: its value, its six widths drawn by toBits, and its text in each code
     * set.
     */
    private static class SymbolEntry {
        public int value;
        public IntList pattern;
        /**
         * Keyed by code set 0-2; findSymbol, findSymbolsFor and nextCodeSet all search it by key.
         */
        public ActiveSet<Integer, String> textMap;

        /**
         * Puts str.second under set B whatever set str names, and the value left-padded to two
         * digits under set C, so value 5 gives "05".
         */
        public SymbolEntry(int v, int[] pat, Pair<Integer, String> str) {
            this(v, pat, str, new Pair(1, str.second), new Pair(2, StringUtil.padLeft(Integer.toString(v), 2, '0')));
        }

        /**
         * Takes an explicit set-B text, while set C still gets the two-digit value.
         */
        public SymbolEntry(int v, int[] pat, Pair<Integer, String> str1, Pair<Integer, String> str2) {
            this(v, pat, str1, str2, new Pair(2, StringUtil.padLeft(Integer.toString(v), 2, '0')));
        }

        /**
         * The three pairs are stored under their own keys, which lets entries 100-106 give set C a
         * text other than the two-digit value.
         */
        public SymbolEntry(int v, int[] pat, Pair<Integer, String> str1, Pair<Integer, String> str2, Pair<Integer, String> str3) {
            this.value = v;
            this.pattern = new IntList(pat);
            this.textMap = new ActiveSet();
            this.textMap.put(str1.first, str1.second);
            this.textMap.put(str2.first, str2.second);
            this.textMap.put(str3.first, str3.second);
        }
    }

    private static class RowList extends ObjectList<Code16K.RowPattern> {
        /**
         * Linear search by rowIndex that returns null when no row matches. encode only asks for
         * rows 1 to the row count, and the row count is kept within 2-16.
         */
        public Code16K.RowPattern findRow(int rowIndex) {
            Iterator rowIterator = this.iterator();

            Code16K.RowPattern rp;
            do {
                if (!rowIterator.hasNext()) {
                    return null;
                }

                rp = (Code16K.RowPattern)rowIterator.next();
            } while(rp.rowIndex != rowIndex);

            return rp;
        }
    }

    private static class SymbolTable extends ObjectList<Code16K.SymbolEntry> {
        /**
         * Scans every entry and every set, so a character held in several sets or entries yields
         * several keys, possibly repeated. For example, the FNC4 character is held by entry 100 in
         * set B and by entry 101 in set A. An empty list means the character is in no entry.
         */
        public ObjectList<Integer> findSymbolsFor(char value) {
            ObjectList<Integer> result = new ObjectList();
            Iterator entryIterator = this.getIterator();

            while(entryIterator.hasNext()) {
                Code16K.SymbolEntry symbol = (Code16K.SymbolEntry)entryIterator.next();
                ActiveSet<Integer, String> map = symbol.textMap;
                Iterator keyIterator = map.keys().iterator();

                while(keyIterator.hasNext()) {
                    int t = (Integer)keyIterator.next();
                    String charVal = map.get(t);
                    if (StringUtil.equalsOrdinal(charVal, CharUtils.charToString(value))) {
                        result.addItem(t);
                    }
                }
            }

            return result;
        }

        /**
         * Returns the first entry, in value order, whose text under codeSet equals text exactly,
         * and null when none does. Matching is on whole strings, so "3" never matches the set-C
         * text "03".
         */
        public Code16K.SymbolEntry findSymbol(int codeSet, String text) {
            Iterator entryIterator = this.iterator();

            while(entryIterator.hasNext()) {
                Code16K.SymbolEntry symbol = (Code16K.SymbolEntry)entryIterator.next();
                ActiveSet<Integer, String> map = symbol.textMap;
                Iterator keyIterator = map.keys().iterator();

                while(keyIterator.hasNext()) {
                    int t = (Integer)keyIterator.next();
                    String charVal = map.get(t);
                    if (StringUtil.equalsOrdinal(charVal, text) && t == codeSet) {
                        return symbol;
                    }
                }
            }

            return null;
        }
    }

    /**
     * Holds the start (bar) and stop (space) widths for one row index.
     */
    private static class RowPattern {
        public int rowIndex;
        public IntList barWidths;
        public IntList spaceWidths;

        /**
         * Wraps the given width sequences in IntLists; this form accepts any IEnumerable, while
         * the one below takes plain arrays.
         */
        public RowPattern(int idx, IEnumerable<Integer> barSizes, IEnumerable<Integer> spaceSizes) {
            this.rowIndex = idx;
            this.barWidths = new IntList(barSizes);
            this.spaceWidths = new IntList(spaceSizes);
        }

        public RowPattern(int idx, int[] barSizes, int[] spaceSizes) {
            this.rowIndex = idx;
            this.barWidths = new IntList(barSizes);
            this.spaceWidths = new IntList(spaceSizes);
        }
    }
}
