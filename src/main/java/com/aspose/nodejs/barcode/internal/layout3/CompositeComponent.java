/*
 * Lays out and draws a GS1 composite symbol with three stacked parts, from top to bottom: a
 * component built while the symbology is PDF417 from the text after the first '|' of the data, a
 * separator pattern, and a linear component built from the text before the '|'. The constructor
 * splits the data and builds both component layouts. createLabel and createElement merge the two
 * components' sizes, and drawLayout positions and draws the three parts. createLabel,
 * createElement and drawLayout all switch the shared BarcodeLayout's symbology to PDF417 for the
 * composite calls, then to the linear type, and end by setting it to GS1_COMPOSITE_BAR, so callers
 * see that value afterwards.
 */
package com.aspose.nodejs.barcode.internal.layout3;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.barcode.generation.EncodeType;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.factory.BarWidthCalculator;
import com.aspose.nodejs.barcode.internal.factory.LabelBox;
import com.aspose.nodejs.barcode.internal.factory.LayoutContext;
import com.aspose.nodejs.barcode.internal.factory.LayoutElement;
import com.aspose.nodejs.barcode.internal.factory.LayoutFactory;
import com.aspose.nodejs.barcode.internal.factory.PatternData;
import com.aspose.nodejs.barcode.internal.layout.BarcodeLayout;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.render.Graphics2;

public class CompositeComponent implements LayoutFactory {
    private BarcodeSettings settings;
    private final EncodeType symbology;
    /**
     * Text before the first '|'; encodePattern later reads it as a string of '0' and '1' module
     * flags to build the separator.
     */
    private String linearData;
    private String compositeData;
    /**
     * Built with an empty display text, so only the linear component receives the caller's
     * displayText.
     */
    private SegmentedBarcodeLayout compositeSymbol;
    private BarcodeLayoutBase2 linearSymbol;

    public CompositeComponent(BarcodeSettings extraSettings, String data, String displayText, CaptionSettings captionSettings, TextEngine options, EncodeType symbology) {
        this.settings = extraSettings;
        this.symbology = symbology;
        // The linear part is everything before the first '|', so "AB|CD" gives "AB".
        this.linearData = StringUtil.substring(data, 0, StringUtil.indexOfChar(data, '|'));
        // The last argument acts as a character count: for "AB|CD" the index is 2, the start is 3
        // and the count is 5 - 1 - 2 = 2, which covers every character after the '|' and gives
        // "CD".
        this.compositeData = StringUtil.substring(data, StringUtil.indexOfChar(data, '|') + 1, data.length() - 1 - StringUtil.indexOfChar(data, '|'));
        this.compositeSymbol = new SegmentedBarcodeLayout(extraSettings, this.compositeData, "", captionSettings, options);
        this.createSymbol(extraSettings, this.linearData, displayText, captionSettings, options);
    }

    private void createSymbol(BarcodeSettings extraSettings, String data, String displayText, CaptionSettings captionSettings, TextEngine encOptions) {
        // EAN-13, UPC-A, EAN-8 and UPC-E receive only the text before the first '/' of
        // displayText; DataBar types and GS1 Code 128 receive the whole string.
        String[] codeText = StringUtil.split(displayText, '/');
        if (this.symbology == BarcodeType.EAN13) {
            this.linearSymbol = new StartGuardComponent(extraSettings, data, codeText[0], captionSettings, "", "", null, encOptions, this.symbology);
        } else if (this.symbology == BarcodeType.UPCA) {
            this.linearSymbol = new BookendGuardLayout(extraSettings, data, codeText[0], captionSettings, "", "", null, encOptions, this.symbology);
        } else if (this.symbology == BarcodeType.DATABAR_EXPANDED) {
            this.linearSymbol = new BarcodeLayoutBase2(extraSettings, data, displayText, captionSettings, encOptions, this.symbology);
        } else if (this.symbology == BarcodeType.DATABAR_OMNIDIRECTIONAL) {
            this.linearSymbol = new BarcodeLayoutBase2(extraSettings, data, displayText, captionSettings, encOptions, this.symbology);
        } else if (this.symbology == BarcodeType.DATABAR_TRUNCATED) {
            this.linearSymbol = new BarcodeLayoutBase2(extraSettings, data, displayText, captionSettings, encOptions, this.symbology);
        } else if (this.symbology == BarcodeType.DATABAR_EXPANDED_STACKED) {
            this.linearSymbol = new QuadBarLayout(extraSettings, data, displayText, captionSettings, encOptions, this.symbology);
        } else if (this.symbology == BarcodeType.EAN8) {
            this.linearSymbol = new StopGuardComponent(extraSettings, data, codeText[0], captionSettings, "", "", null, encOptions, this.symbology);
        } else if (this.symbology == BarcodeType.DATABAR_LIMITED) {
            this.linearSymbol = new PlainLayout(extraSettings, data, displayText, captionSettings, encOptions, this.symbology);
        } else if (this.symbology == BarcodeType.UPCE) {
            this.linearSymbol = new TrailingGuardLayout(extraSettings, data, codeText[0], captionSettings, "", "", null, encOptions, this.symbology);
        } else if (this.symbology == BarcodeType.DATABAR_STACKED) {
            this.linearSymbol = new RatioSizedComponent(extraSettings, data, displayText, captionSettings, encOptions, this.symbology);
        } else if (this.symbology == BarcodeType.DATABAR_STACKED_OMNIDIRECTIONAL) {
            this.linearSymbol = new FivePartLayout(extraSettings, data, displayText, captionSettings, encOptions, this.symbology);
        } else {
            // Any symbology not listed above, other than GS1_CODE128, is rejected here before any
            // layout is assigned to linearSymbol.
            if (this.symbology != BarcodeType.GS1_CODE128) {
                throw new BarCodeException("Incorrect 1D component type.");
            }

            this.linearSymbol = new BarcodeLayoutBase2(extraSettings, data, displayText, captionSettings, encOptions, this.symbology);
        }

    }

    @Override
    public void drawLayout(Graphics2 g, Point2 offset, LayoutContext context) {
        // Each symbology switch comes just before the layout calls for that component: PDF417 for
        // the composite layout, then the linear type for the separator and linear layouts.
        context.getBarcode().setSymbology(BarcodeType.PDF417);
        LayoutContext layoutComp = this.compositeSymbol.createLayout(context.getBarcode());
        context.getBarcode().setSymbology(this.symbology);
        // The separator rows are derived from the linear data and not from the composite data.
        String encodedStr = this.encodePattern(this.symbology, this.linearData);
        // Built after the switch to the linear type, so getIndex() is the separator height: one
        // module for DataBar and Code 128, six modules for EAN and UPC.
        PatternData layoutLin0 = this.buildModules(context.getBarcode());
        LayoutContext layoutLin = this.linearSymbol.createLayout(context.getBarcode());
        // Horizontal shifts for the three parts, derived from the first-row lengths of the
        // composite data and the separator.
        Span composeArea = this.computeOffsets(this.compositeData, encodedStr, this.symbology, layoutLin);
        // The composite part sits at the top and is shifted right by the start offset only.
        this.compositeSymbol.drawLayout(g, new Point2(offset.getX() + composeArea.getStart(), offset.getY()), layoutComp);
        // The separator is drawn directly below the composite element's height and shifted right
        // by the end offset.
        this.drawText(g, offset.copy(), layoutComp, encodedStr, layoutLin0, composeArea.getEnd());
        // The linear part goes below both: composite height plus separator height, shifted right
        // by the width offset.
        this.linearSymbol.drawLayout(g, new Point2(offset.getX() + composeArea.getWidth(), offset.getY() + layoutComp.getElement().getValue() + layoutLin0.getIndex()), layoutLin);
        context.getBarcode().setSymbology(BarcodeType.GS1_COMPOSITE_BAR);
    }

    /**
     * Draws the separator string through BarWidthCalculator at the top of the separator band,
     * using the pattern's per-row widths as row heights.
     */
    private void drawText(Graphics2 g, Point2 offset, LayoutContext context, String barText, PatternData linearPattern, int end) {
        BarWidthCalculator.drawBarcode(g, new Point2(offset.getX() + end, offset.getY() + context.getElement().getValue()), barText, linearPattern.getBarcode(), linearPattern.getWidths());
    }

    /**
     * Compares the first line of each string, treating one character as one module. penalty =
     * moduleSize * (composite length - separator length). A narrower composite is centred by
     * shifting it half the difference. A wider composite leaves the composite in place and shifts
     * the separator and linear part by the whole difference. For example, module 2, composite row
     * 99 and separator row 109 give penalty -20, so start = 10 + leftPadding, end = leftPadding
     * and width = 0.
     */
    private Span computeOffsets(String data, String barText, EncodeType encodeType, LayoutContext layoutContext) {
        String[] strivedComposite = StringUtil.split(data, '\n');
        String[] strivedBar = StringUtil.split(barText, '\n');
        int modulesQnCmp = strivedComposite[0].length();
        int modulesQnLinear = strivedBar[0].length();
        int moduleSize = layoutContext.getBarcode().getModuleWidth();
        int penalty = moduleSize * (modulesQnCmp - modulesQnLinear);
        Span initSpec = new Span();
        int _pixOffset = 0;
        int _pixBlock = 0;
        if (penalty < 0) {
            _pixOffset = -penalty / 2;
        } else {
            _pixBlock = penalty;
        }

        // DataBar and GS1 Code 128 shift the linear part by the block alone. EAN and UPC types
        // shift it one module further than the separator; end does not include that extra module.
        if (encodeType != BarcodeType.EAN8 && encodeType != BarcodeType.EAN13 && encodeType != BarcodeType.UPCA && encodeType != BarcodeType.UPCE) {
            initSpec.setStart(_pixOffset + layoutContext.getLabel().getLeftPadding());
            initSpec.setEnd(_pixBlock + layoutContext.getLabel().getLeftPadding());
            initSpec.setWidth(_pixBlock);
            return initSpec;
        } else {
            initSpec.setStart(_pixOffset + layoutContext.getLabel().getLeftPadding());
            initSpec.setEnd(_pixBlock + layoutContext.getLabel().getLeftPadding());
            initSpec.setWidth(_pixBlock + moduleSize);
            return initSpec;
        }
    }

    /**
     * The combined label takes the linear component's font unit, scale and parent, and the larger
     * base width and larger of each padding of the two components. The linear symbology is read
     * from the settings here, not from the symbology field.
     */
    @Override
    public LabelBox createLabel(BarcodeLayout barcode, AutoSizeMode autoSizeMode, int maxWidthAllowed) {
        barcode.setSymbology(BarcodeType.PDF417);
        LabelBox compositeLabel = this.compositeSymbol.createLabel(barcode, autoSizeMode, maxWidthAllowed);
        barcode.setSymbology(this.settings.getExtraSettings().getLinearComponentType());
        LabelBox linearLabel = this.linearSymbol.createLabel(barcode, autoSizeMode, maxWidthAllowed);
        barcode.setSymbology(BarcodeType.GS1_COMPOSITE_BAR);
        LabelBox retLabel = new LabelBox();
        retLabel.setFontUnit(linearLabel.getFontUnit());
        retLabel.setScale(linearLabel.getScale());
        retLabel.setParent(linearLabel.getParent());
        retLabel.setBaseWidth(MathHelper.max(linearLabel.getBaseWidth(), compositeLabel.getBaseWidth()));
        retLabel.setLeftPadding(MathHelper.max(linearLabel.getLeftPadding(), compositeLabel.getLeftPadding()));
        retLabel.setRightPadding(MathHelper.max(linearLabel.getRightPadding(), compositeLabel.getRightPadding()));
        return retLabel;
    }

    @Override
    public LayoutElement createElement(BarcodeLayout barcode, AutoSizeMode autoSizeMode, LabelBox label, int maxHeightAllowed) {
        // Each component's label and element are computed while the shared barcode reports that
        // component's symbology. The separator pattern is taken after the switch to the linear
        // type.
        barcode.setSymbology(BarcodeType.PDF417);
        LabelBox compositeLabel = this.compositeSymbol.createLabel(barcode, autoSizeMode, maxHeightAllowed);
        LayoutElement compositeElement = this.compositeSymbol.createElement(barcode, autoSizeMode, compositeLabel, maxHeightAllowed);
        barcode.setSymbology(this.settings.getExtraSettings().getLinearComponentType());
        LabelBox linearLabel = this.linearSymbol.createLabel(barcode, autoSizeMode, maxHeightAllowed);
        LayoutElement linearElement = this.linearSymbol.createElement(barcode, autoSizeMode, linearLabel, maxHeightAllowed);
        PatternData barPattern = this.buildModules(barcode);
        barcode.setSymbology(BarcodeType.GS1_COMPOSITE_BAR);
        // The concatenated height array is ordered composite values, then separator rows, then
        // linear values. For example, 3 composite values, 6 separator rows and 1 linear value give
        // 10 entries, with the separator at indices 3 to 8.
        int[] wds = new int[linearElement.getValues().length + barPattern.getWidths().length + compositeElement.getValues().length];

        int i;
        for (i = 0; i < compositeElement.getValues().length; ++i) {
            wds[i] = compositeElement.getValues()[i];
        }

        for (i = 0; i < barPattern.getWidths().length; ++i) {
            wds[compositeElement.getValues().length + i] = barPattern.getWidths()[i];
        }

        for (i = 0; i < linearElement.getValues().length; ++i) {
            wds[compositeElement.getValues().length + barPattern.getWidths().length + i] = linearElement.getValues()[i];
        }

        LayoutElement tmp = new LayoutElement();
        tmp.setValues(wds);
        tmp.setParent((LayoutElement) null);
        // The total height is the sum of the three parts; drawLayout relies on the same sum when
        // it stacks them.
        tmp.setValue(linearElement.getValue() + barPattern.getIndex() + compositeElement.getValue());
        return tmp;
    }

    @Override
    public LayoutContext createLayout(BarcodeLayout barcode) {
        // Only AutoSizeMode.NONE is used; labels may be up to 1.4 times the bar height, e.g.
        // 200 gives 280.
        LayoutContext retCtx = new LayoutContext(barcode, AutoSizeMode.NONE);
        int maxWidth = (int) (barcode.getBarHeight() * 1.4F);
        retCtx.setLabel(this.createLabel(barcode, AutoSizeMode.NONE, maxWidth));
        retCtx.setElement(this.createElement(barcode, AutoSizeMode.NONE, retCtx.getLabel(), barcode.getBarHeight()));
        return retCtx;
    }

    /**
     * Sized layouts are not supported for this symbol: every mode, including NONE, throws a
     * BarCodeException naming the mode.
     */
    @Override
    public LayoutContext createLayoutSized(BarcodeLayout barcode, int width, int height, AutoSizeMode autoSizeMode) {
        throw new BarCodeException(StringUtil.format("Autosize mode {0} is not available for GS1 Composite barcode", new Object[]{TypeUtil.getEnumName(autoSizeMode)}));
    }

    /**
     * Uses only the first line of the pattern, with its trailing '0' characters trimmed. Inversion
     * turns '1' into '0' and '0' into '1', and any other character is dropped.
     */
    private String encodePattern(EncodeType symbology, String pattern) {
        String linearData = StringUtil.trimEndChars(StringUtil.split(pattern, '\n')[0], new char[]{'0'});
        MutableStringBuilder result;
        int i;
        // DataBar Limited replaces the first four and last four characters of the trimmed line
        // with "0000" and inverts only the characters in between. A line shorter than nine
        // characters skips the loop and yields "00000000". For example, "110100111010" has the
        // middle "0011", which inverts to "1100", giving "000011000000".
        if (symbology == BarcodeType.DATABAR_LIMITED) {
            result = new MutableStringBuilder();
            result.append("0000");

            for (i = 4; i < linearData.length() - 4; ++i) {
                if (linearData.charAt(i) == '1') {
                    result.append('0');
                } else if (linearData.charAt(i) == '0') {
                    result.append('1');
                }
            }

            result.append("0000");
            return result.toString();
        } else if (symbology == BarcodeType.GS1_CODE128) {
            result = new MutableStringBuilder();

            for (char c : linearData.toCharArray()) {
                if (c == '1') {
                    result.append('0');
                } else if (c == '0') {
                    result.append('1');
                }
            }

            return result.toString();
        } else if (symbology != BarcodeType.DATABAR_OMNIDIRECTIONAL && symbology != BarcodeType.DATABAR_TRUNCATED && symbology != BarcodeType.DATABAR_STACKED && symbology != BarcodeType.DATABAR_STACKED_OMNIDIRECTIONAL && symbology != BarcodeType.DATABAR_EXPANDED && symbology != BarcodeType.DATABAR_EXPANDED_STACKED) {
            if (symbology != BarcodeType.EAN8 && symbology != BarcodeType.EAN13 && symbology != BarcodeType.UPCA && symbology != BarcodeType.UPCE) {
                // Only EAN and UPC types reach the next branch; every other type is rejected with
                // its name in the message.
                throw new BarCodeException(StringUtil.format("{0} - Incorrect linear component type", new Object[]{symbology}));
            } else {
                // EAN and UPC types ignore the bit values and use only the trimmed length n. They
                // build six rows of n + 2 characters, each ending in a newline: "01…10" twice,
                // "1…1" twice, then "01…10" twice again. With n = 4 the rows are "010010" and
                // "100001". The six rows match the six rows from buildModules for these types.
                MutableStringBuilder substringG1 = new MutableStringBuilder();
                substringG1.append("01");
                substringG1.appendRepeated('0', linearData.length() - 2);
                substringG1.append("10\n");
                MutableStringBuilder substringG2 = new MutableStringBuilder();
                substringG2.append("1");
                substringG2.appendRepeated('0', linearData.length());
                substringG2.append("1\n");
                MutableStringBuilder str = new MutableStringBuilder();
                str.append((Object) substringG1);
                str.append((Object) substringG1);
                str.append((Object) substringG2);
                str.append((Object) substringG2);
                str.append((Object) substringG1);
                str.append((Object) substringG1);
                return str.toString();
            }
        } else {
            // The other DataBar types use the same four-character margins and inversion as DataBar
            // Limited.
            result = new MutableStringBuilder();
            result.append("0000");

            for (i = 4; i < linearData.length() - 4; ++i) {
                if (symbology != BarcodeType.DATABAR_OMNIDIRECTIONAL && symbology != BarcodeType.DATABAR_TRUNCATED && symbology != BarcodeType.DATABAR_STACKED && symbology == BarcodeType.DATABAR_STACKED_OMNIDIRECTIONAL) {
                    ;
                }

                if (symbology != BarcodeType.DATABAR_EXPANDED && symbology == BarcodeType.DATABAR_EXPANDED_STACKED) {
                    ;
                }

                if (linearData.charAt(i) == '1') {
                    result.append('0');
                } else if (linearData.charAt(i) == '0') {
                    result.append('1');
                }
            }

            result.append("0000");
            return result.toString();
        }
    }

    /**
     * Describes the separator band for the barcode's current symbology. The index is the total
     * height and the widths are one module per row. For example, module 2 gives index 2 and widths
     * {2} for DataBar or Code 128, and index 12 with six widths of 2 for EAN-8, EAN-13, UPC-A and
     * UPC-E.
     */
    private PatternData buildModules(BarcodeLayout barcode) {
        PatternData barData;
        if (barcode.getSymbology() != BarcodeType.EAN8 && barcode.getSymbology() != BarcodeType.EAN13 && barcode.getSymbology() != BarcodeType.UPCA && barcode.getSymbology() != BarcodeType.UPCE) {
            barData = new PatternData();
            barData.setBarcode(barcode);
            barData.setIndex(barcode.getModuleWidth());
            barData.setWidths(new int[]{barcode.getModuleWidth()});
            return barData;
        } else {
            barData = new PatternData();
            barData.setBarcode(barcode);
            barData.setIndex(barcode.getModuleWidth() * 6);
            barData.setWidths(new int[]{barcode.getModuleWidth(), barcode.getModuleWidth(), barcode.getModuleWidth(), barcode.getModuleWidth(), barcode.getModuleWidth(), barcode.getModuleWidth()});
            return barData;
        }
    }

    /**
     * Pixel offsets from computeOffsets: start shifts the composite part, end shifts the separator
     * and width shifts the linear part.
     */
    private static class Span {
        private int start;
        private int end;
        private int width;

        public int getStart() {
            return this.start;
        }

        void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return this.end;
        }

        void setEnd(int end) {
            this.end = end;
        }

        public int getWidth() {
            return this.width;
        }

        void setWidth(int width) {
            this.width = width;
        }
    }
}
