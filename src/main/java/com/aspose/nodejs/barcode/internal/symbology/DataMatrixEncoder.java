package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.nodejs.barcode.internal.codewords.LatchCodes;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.datamatrix2.AsciiEncoder;
import com.aspose.nodejs.barcode.internal.datamatrix2.Base256Encoder;
import com.aspose.nodejs.barcode.internal.datamatrix2.BaseEncoder;
import com.aspose.nodejs.barcode.internal.datamatrix2.C40Encoder;
import com.aspose.nodejs.barcode.internal.datamatrix2.DataMatrixGenerator;
import com.aspose.nodejs.barcode.internal.datamatrix2.TextEncoder;
import com.aspose.nodejs.barcode.internal.datamatrix2.X12Encoder;
import com.aspose.nodejs.barcode.internal.datamatrix2.EdifactEncoder;
import com.aspose.nodejs.barcode.internal.encoding2.EciEncoder;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.settings.DataMatrixSettings;

/**
 * Data Matrix ECC 200. The text is encoded from ASCII on, switching encodation where the
 * look-ahead finds it cheaper (AUTO), or in the one mode asked for; the symbol is the version asked
 * for, or else the smallest symbol that holds the codewords and has the data columns and rows asked
 * for: a square one unless those name a rectangle. The result is one line of '0'/'1' modules a row.
 */
public class DataMatrixEncoder extends BaseSymbology {
    protected DataMatrixEncodeMode encodeMode = DataMatrixEncodeMode.AUTO;
    protected DataMatrixEccType eccType = DataMatrixEccType.ECC_200;
    protected MacroCharacter macroCharacter = MacroCharacter.NONE;
    protected boolean allowRectangle = true;
    protected DataMatrixVersion version = DataMatrixVersion.AUTO;
    private final int columns;
    private final int rows;
    private final int structuredAppendBarcodeId;
    private final int structuredAppendBarcodesCount;
    private final int structuredAppendFileId;
    private final boolean readerProgramming;
    private final int eciEncoding;
    /**
     * When set, the codetext is taken as the display text and text beyond Latin-1 is written as
     * bytes of the ECI encoding; subclasses that hand over already encoded data clear it.
     */
    protected boolean encodingEnabled = true;

    private static final int UTF8_ECI = 26;

    public DataMatrixEncoder(DataMatrixSettings settings) {
        super(settings);
        encodeMode = settings.getEncodeMode();
        eccType = settings.getEccType();
        macroCharacter = settings.getMacroCharacter();
        version = settings.getVersion();
        columns = settings.getColumns();
        rows = settings.getRows();
        structuredAppendBarcodeId = settings.getStructuredAppendBarcodeId();
        structuredAppendBarcodesCount = settings.getStructuredAppendBarcodesCount();
        structuredAppendFileId = settings.getStructuredAppendFileId();
        readerProgramming = settings.isReaderProgramming();
        eciEncoding = settings.getEciEncoding();
    }

    @Override
    public String encode(String text) {
        if (eccType != DataMatrixEccType.ECC_200 && eccType != DataMatrixEccType.ECC_AUTO) {
            throw new BarCodeException("Only ECC 200 Data Matrix symbols are supported.");
        }
        String data = text == null ? "" : text;
        if (encodingEnabled) {
            setCodeText(data);
            data = toLatin1(data, eciEncoding);
        }

        ObjectList<Byte> codewords = new ObjectList<>();
        if (structuredAppendBarcodesCount > 0) {
            if (structuredAppendBarcodeId < 1 || structuredAppendBarcodeId > structuredAppendBarcodesCount || structuredAppendBarcodesCount < 2 || structuredAppendBarcodesCount > 16) {
                throw new BarCodeException("Structured append needs a barcode ID from 1 to the barcodes count, and 2 to 16 barcodes.");
            }
            // Symbol sequence: the position less one in the high nibble, 17 less the count in the low
            // one; then the file ID as two codewords of 1 to 254.
            codewords.add3(Byte.valueOf((byte) LatchCodes.STRUCTURED_APPEND));
            codewords.add3(Byte.valueOf((byte) ((structuredAppendBarcodeId - 1) << 4 | (17 - structuredAppendBarcodesCount))));
            codewords.add3(Byte.valueOf((byte) ((structuredAppendFileId - 1) / 254 + 1)));
            codewords.add3(Byte.valueOf((byte) ((structuredAppendFileId - 1) % 254 + 1)));
        }
        if (readerProgramming) {
            codewords.add3(Byte.valueOf((byte) LatchCodes.READER_INIT));
        }
        if (macroCharacter == MacroCharacter.MACRO_05) {
            codewords.add3(Byte.valueOf((byte) LatchCodes.MACRO_05));
        } else if (macroCharacter == MacroCharacter.MACRO_06) {
            codewords.add3(Byte.valueOf((byte) LatchCodes.MACRO_06));
        }

        int[] symbolSize = {sizeOf(version)};
        if (encodeMode == DataMatrixEncodeMode.EXTENDED_CODETEXT) {
            encodeExtendedCodetext(text == null ? "" : text, eciEncoding, symbolSize, codewords);
        } else {
            encodeRun(data, encodeMode, symbolSize, codewords, true);
        }
        if (symbolSize[0] == -1) {
            symbolSize[0] = findSize(codewords.size());
        }

        if (codewords.size() > DataMatrixGenerator.dataCapacity[symbolSize[0]]) {
            throw new BarCodeException("The codetext is too long for the Data Matrix version.");
        }
        byte[][] modules = DataMatrixGenerator.generate(codewords, symbolSize[0]);
        MutableStringBuilder pattern = new MutableStringBuilder();
        for (int y = 0; y < modules.length; y++) {
            for (int x = 0; x < modules[y].length; x++) {
                pattern.append(modules[y][x] != 0 ? '1' : '0');
            }
            pattern.append('\n');
        }
        return pattern.toString();
    }

    /**
     * The index of a fixed version in DataMatrixGenerator's tables; for AUTO, of the first size
     * with the data columns and rows asked for, or -1 when none are.
     */
    private int sizeOf(DataMatrixVersion version) {
        switch (version) {
            case ECC200_24x24:
                return 7;
            case ECC200_32x32:
                return 9;
            case ECC200_16x48:
                return 29;
            default:
                return columns > 0 || rows > 0 ? findSize(0) : -1;
        }
    }

    private static void encodeRun(String data, DataMatrixEncodeMode runMode, int[] symbolSize, ObjectList<Byte> codewords, boolean last) {
        int[] position = {0};
        boolean autoSwitch = runMode == DataMatrixEncodeMode.AUTO;
        DataMatrixEncodeMode mode = DataMatrixEncodeMode.ASCII;
        if (!autoSwitch && runMode != DataMatrixEncodeMode.ASCII && data.length() > 0) {
            // An ECI designator that leads the data is written in ASCII, before the latch.
            if (data.charAt(0) == LatchCodes.ECI_MARKER) {
                new AsciiEncoder().encode(data.substring(0, 2), symbolSize, new int[]{0}, codewords, false, false);
                position[0] = 2;
            }
            mode = runMode;
            codewords.add3(Byte.valueOf((byte) LatchCodes.latchFor(mode)));
        }
        while (position[0] < data.length()) {
            mode = encoderFor(mode).encode(data, symbolSize, position, codewords, autoSwitch, last);
        }
    }

    /**
     * Extended codetext: "\NNNNNN" (six digits) sets the ECI of the text after it, "\auto:",
     * "\ascii:", "\c40:", "\text:", "\ansix12:", "\edifact:" and "\base256:" the encodation
     * of the run after it, and a doubled backslash stands for one.
     */
    private static void encodeExtendedCodetext(String text, int defaultEci, int[] symbolSize, ObjectList<Byte> codewords) {
        ObjectList<Object[]> runs = new ObjectList<>();
        DataMatrixEncodeMode mode = DataMatrixEncodeMode.AUTO;
        int eci = -1;
        StringBuilder run = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c != '\\') {
                run.append(c);
                i++;
                continue;
            }
            if (i + 1 < text.length() && text.charAt(i + 1) == '\\') {
                run.append(c);
                i += 2;
                continue;
            }
            int digits = 0;
            while (digits < 6 && i + 1 + digits < text.length() && Character.isDigit(text.charAt(i + 1 + digits))) {
                digits++;
            }
            DataMatrixEncodeMode directive = null;
            int skip = digits == 6 ? 7 : 0;
            for (int k = 0; skip == 0 && k < EXTENDED_MODE_NAMES.length; k++) {
                if (text.startsWith(EXTENDED_MODE_NAMES[k], i + 1)) {
                    directive = EXTENDED_MODES[k];
                    skip = 1 + EXTENDED_MODE_NAMES[k].length();
                }
            }
            if (skip == 0) {
                run.append(c);
                i++;
                continue;
            }
            runs.add(new Object[]{mode, eci, run.toString()});
            run.setLength(0);
            if (directive == null) {
                eci = Integer.parseInt(text.substring(i + 1, i + 7));
            } else {
                mode = directive;
            }
            i += skip;
        }
        runs.add(new Object[]{mode, eci, run.toString()});

        int lastRun = -1;
        for (int r = 0; r < runs.size(); r++) {
            if (((String) runs.get(r)[2]).length() > 0) {
                lastRun = r;
            }
        }
        int writtenEci = -1;
        for (int r = 0; r <= lastRun; r++) {
            DataMatrixEncodeMode runMode = (DataMatrixEncodeMode) runs.get(r)[0];
            int runEci = (Integer) runs.get(r)[1];
            String runText = (String) runs.get(r)[2];
            if (runText.length() == 0) {
                continue;
            }
            String data;
            if (runEci >= 0) {
                data = EciEncoder.encodeToText(runEci, runText);
                if (data == null) {
                    throw new BarCodeException("The text cannot be encoded with ECI " + runEci + ".");
                }
                if (runEci != writtenEci) {
                    new AsciiEncoder().encode(new String(new char[]{LatchCodes.ECI_MARKER, (char) runEci}), symbolSize, new int[]{0}, codewords, false, false);
                    writtenEci = runEci;
                }
            } else {
                data = runMode == DataMatrixEncodeMode.AUTO || runMode == DataMatrixEncodeMode.ASCII ? toLatin1(runText, defaultEci) : runText;
            }
            encodeRun(data, runMode, symbolSize, codewords, r == lastRun);
        }
    }

    private static final String[] EXTENDED_MODE_NAMES = {"auto:", "ascii:", "c40:", "text:", "ansix12:", "edifact:", "base256:"};
    private static final DataMatrixEncodeMode[] EXTENDED_MODES = {DataMatrixEncodeMode.AUTO, DataMatrixEncodeMode.ASCII,
            DataMatrixEncodeMode.C40, DataMatrixEncodeMode.TEXT, DataMatrixEncodeMode.ANSIX12, DataMatrixEncodeMode.EDIFACT,
            DataMatrixEncodeMode.BASE_256};

    private static BaseEncoder encoderFor(DataMatrixEncodeMode mode) {
        switch (mode) {
            case ASCII:
                return new AsciiEncoder();
            case C40:
                return new C40Encoder();
            case TEXT:
                return new TextEncoder();
            case ANSIX12:
                return new X12Encoder();
            case EDIFACT:
                return new EdifactEncoder();
            case BASE_256:
                return new Base256Encoder();
            default:
                throw new BarCodeException("Data Matrix encode mode " + mode + " is not supported.");
        }
    }

    /**
     * The first size that holds the codewords and has the data columns and rows asked for (0: any);
     * a square one unless rectangles are allowed.
     */
    private int findSize(int count) {
        for (int i = 0; i < DataMatrixGenerator.dataCapacity.length; i++) {
            if (DataMatrixGenerator.dataCapacity[i] >= count
                    && (allowRectangle || DataMatrixGenerator.symbolRows[i] == DataMatrixGenerator.symbolCols[i])
                    && (columns <= 0 || columns == DataMatrixGenerator.dataColumns(i))
                    && (rows <= 0 || rows == DataMatrixGenerator.dataRows(i))) {
                return i;
            }
        }
        throw new BarCodeException("The codetext is too long for a DataMatrix symbol.");
    }

    // Characters up to 255 and the ECI / FNC1 markers stay; a text with any other character is
    // written as its bytes in the ECI encoding (UTF-8 where none is set) after that ECI's designator.
    private static String toLatin1(String text, int eci) {
        return EciEncoder.withDesignator(text, eci == ECIEncodings.NONE ? UTF8_ECI : eci, LatchCodes.ECI_MARKER,
                LatchCodes.ECI_MARKER, LatchCodes.FNC1_MARKER);
    }
}
