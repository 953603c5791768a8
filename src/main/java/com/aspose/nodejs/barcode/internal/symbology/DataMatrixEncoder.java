package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.nodejs.barcode.internal.codewords.LatchCodes;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.datamatrix2.AsciiEncoder;
import com.aspose.nodejs.barcode.internal.datamatrix2.Base256Encoder;
import com.aspose.nodejs.barcode.internal.datamatrix2.BaseEncoder;
import com.aspose.nodejs.barcode.internal.datamatrix2.C40Encoder;
import com.aspose.nodejs.barcode.internal.datamatrix2.DataMatrixGenerator;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.settings.DataMatrixSettings;

import java.nio.charset.StandardCharsets;

/**
 * Data Matrix ECC 200. The text is encoded from ASCII on, switching encodation where the
 * look-ahead finds it cheaper (AUTO), or in the one mode asked for; the smallest square symbol
 * that holds the codewords is chosen. The result is one line of '0'/'1' modules a row.
 */
public class DataMatrixEncoder extends BaseSymbology {
    protected DataMatrixEncodeMode encodeMode = DataMatrixEncodeMode.AUTO;
    protected DataMatrixEccType eccType = DataMatrixEccType.ECC_200;
    protected MacroCharacter macroCharacter = MacroCharacter.NONE;
    protected boolean allowRectangle = false;
    /**
     * When set, the codetext is taken as the display text and text beyond Latin-1 is written as
     * UTF-8 bytes; subclasses that hand over already encoded data clear it.
     */
    protected boolean encodingEnabled = true;

    private static final int UTF8_ECI = 26;

    public DataMatrixEncoder(DataMatrixSettings settings) {
        super(settings);
    }

    @Override
    public String encode(String text) {
        if (eccType != DataMatrixEccType.ECC_200 && eccType != DataMatrixEccType.ECC_AUTO) {
            throw new BarCodeException("Only ECC 200 Data Matrix symbols are supported.");
        }
        String data = text == null ? "" : text;
        if (encodingEnabled) {
            setCodeText(data);
            data = toLatin1(data);
        }

        ObjectList<Byte> codewords = new ObjectList<>();
        if (macroCharacter == MacroCharacter.MACRO_05) {
            codewords.add3(Byte.valueOf((byte) LatchCodes.MACRO_05));
        } else if (macroCharacter == MacroCharacter.MACRO_06) {
            codewords.add3(Byte.valueOf((byte) LatchCodes.MACRO_06));
        }

        int[] symbolSize = {-1};
        int[] position = {0};
        boolean autoSwitch = encodeMode == DataMatrixEncodeMode.AUTO;
        DataMatrixEncodeMode mode = DataMatrixEncodeMode.ASCII;
        if (!autoSwitch && encodeMode != DataMatrixEncodeMode.ASCII && data.length() > 0) {
            mode = encodeMode;
            codewords.add3(Byte.valueOf((byte) LatchCodes.latchFor(mode)));
        }
        while (position[0] < data.length()) {
            mode = encoderFor(mode).encode(data, symbolSize, position, codewords, autoSwitch, true);
        }
        if (symbolSize[0] == -1) {
            symbolSize[0] = findSize(codewords.size());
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

    private static BaseEncoder encoderFor(DataMatrixEncodeMode mode) {
        switch (mode) {
            case ASCII:
                return new AsciiEncoder();
            case C40:
                return new C40Encoder();
            case BASE_256:
                return new Base256Encoder();
            default:
                throw new BarCodeException("Data Matrix encode mode " + mode + " is not supported.");
        }
    }

    private static int findSize(int count) {
        for (int i = 0; i < DataMatrixGenerator.dataCapacity.length; i++) {
            if (DataMatrixGenerator.dataCapacity[i] >= count) {
                return i;
            }
        }
        throw new BarCodeException("The codetext is too long for a DataMatrix symbol.");
    }

    // Characters up to 255 and the ECI / FNC1 markers stay; a text with any other character is
    // written as its UTF-8 bytes after the ECI 26 (UTF-8) designator.
    private static String toLatin1(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c > 255 && c != LatchCodes.ECI_MARKER && c != LatchCodes.FNC1_MARKER) {
                byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
                StringBuilder result = new StringBuilder(bytes.length + 2);
                result.append(LatchCodes.ECI_MARKER).append((char) UTF8_ECI);
                for (byte b : bytes) {
                    result.append((char) (b & 0xFF));
                }
                return result.toString();
            }
        }
        return text;
    }
}
