/*
 * Produces a barcode image from a shared generator settings object, either as a cached bitmap for
 * raster formats or drawn straight into an EMF, SVG, PDF or TIFF writer. Every output path first
 * calls layoutBarcode, which picks a page-size, auto-size or natural layout and returns a
 * LayoutBounds. It then passes a Graphics2 target and those bounds to drawLayout, which paints in
 * a fixed order: background, rotation, header panel, barcode, caption, footer panel, border. The
 * EMF, SVG and PDF paths refuse to draw unless the license check reports Licensed. The bitmap is
 * kept in canvas and reused until the settings hash saved in cachedVersion stops matching.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.tiff.TiffWriter;
import com.aspose.nodejs.barcode.internal.panels.Panel;
import com.aspose.nodejs.barcode.internal.licensing.ProductNames;
import com.aspose.nodejs.barcode.internal.licensing.LicenseStatus;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.drawing2.SizeF;
import com.aspose.nodejs.barcode.internal.graphics3.ScaledGraphics;
import com.aspose.nodejs.barcode.internal.pdf.PdfGraphics;
import com.aspose.nodejs.barcode.internal.layout.BarcodeLayout;
import com.aspose.nodejs.barcode.internal.dq.PageSizes;
import com.aspose.nodejs.barcode.internal.factory.LayoutBounds;
import com.aspose.nodejs.barcode.internal.factory.LayoutContext;
import com.aspose.nodejs.barcode.internal.factory.LayoutFactory;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.exif.ImageFormat;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.render.DashStyle;
import com.aspose.nodejs.barcode.internal.render.Graphics2;
import com.aspose.nodejs.barcode.internal.render.LineStyle;
import com.aspose.nodejs.barcode.internal.dp.RotationUtil;
import com.aspose.nodejs.barcode.internal.render.Shape2;
import com.aspose.nodejs.barcode.internal.render.SizedBarcode;
import com.aspose.nodejs.barcode.internal.render.Stroke2;
import com.aspose.nodejs.barcode.internal.render.SvgCanvas;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tuples.Holder;

/**
 * Renders barcode images in raster and vector formats.
 */
class BarcodeRenderer implements Disposable2 {
    /**
     * Bitmap from the last getCanvas draw; null means the next getCanvas must redraw, and the
     * raster branch of save sets it back to null after writing.
     */
    private Bitmap canvas;
    /**
     * Value of settings.computeHashCode() saved after the last successful bitmap draw; getCanvas
     * compares it with the current hash to decide whether canvas is stale.
     */
    private int cachedVersion;
    /**
     * Shared settings object read by every layout and draw step; savePdf also writes palette and
     * layout values into it, which changes its hash.
     */
    private final BarcodeGenerator2 settings;
    /**
     * Both panels are measured during layout to reserve vertical space and drawn in drawLayout
     * only when their component is visible and has text.
     */
    private final Panel headerPanel, footerPanel;
    private final LayoutFactory layoutEngine;

    /**
     * Rejects an empty code text up front with BarCodeException, before any field is assigned.
     */
    public BarcodeRenderer(BarcodeGenerator2 settings, Panel headerPanel, Panel footerPanel, LayoutFactory layoutEngine) {
        validateCodeText(settings);

        this.settings = settings;
        this.headerPanel = headerPanel;
        this.footerPanel = footerPanel;
        this.layoutEngine = layoutEngine;
    }

    /**
     * Gets, or generates if necessary, a bitmap image of the barcode. Requires generation data.
     */
    public Bitmap getCanvas() {
        // Redraws when there is no bitmap yet or when any setting that feeds computeHashCode has
        // changed since the last draw; otherwise the same Bitmap instance is returned again.
        if (canvas == null || cachedVersion != settings.computeHashCode()) {
            // Checked again here because the code text may have been cleared after construction.
            if (StringUtil.isNullOrEmpty(settings.getBarcodeData().getCodeText()))
                throw new BarCodeException("Codetext can't be empty.");

            // Layout must run before the bitmap exists, because the bitmap size is the
            // margin-bounds size computed here.
            LayoutBounds bounds = layoutBarcode(settings);

            // initialize graphics
            canvas = new Bitmap(bounds.getMarginBounds().getWidth(), bounds.getMarginBounds().getHeight());
            // The same settings resolution is used for both the horizontal and the vertical axis.
            canvas.setResolution(settings.getResolution(), settings.getResolution());

            // SizedBarcode is the raster Graphics2 target over the new bitmap; it is closed in the
            // finally block even when drawLayout throws.
            SizedBarcode sized = new SizedBarcode(canvas, new LineStyle(settings.isEnabled()));

            try {
                drawLayout(sized, bounds);
            } finally {
                if (sized != null) {
                    sized.close();
                }
            }

            // The hash is saved only after drawing succeeds; if drawLayout throws, canvas already
            // holds the new bitmap but cachedVersion keeps its old value, so the next call sees a
            // mismatch and redraws.
            cachedVersion = settings.computeHashCode();
        }

        return canvas;
    }

    /**
     * Saves the image of the barcode into the given output in the given image format.
     *
     * @param output Output to write the image.
     * @param format Format to write the image.
     */
    public void save(ColorProfile output, BarCodeImageFormat format) {
        // TIFF and CMYK TIFF, EMF, SVG and PDF each have their own writer; every other format goes
        // through the cached bitmap below.
        if (format == BarCodeImageFormat.TIFF || format == BarCodeImageFormat.TIFF_IN_CMYK) {
            saveTiff(output, format);
        } else if (format == BarCodeImageFormat.EMF) {
            saveEmf(output);
        } else if (format == BarCodeImageFormat.SVG) {
            saveSvg(output);
        } else if (format == BarCodeImageFormat.PDF) {
            savePdf(output);
        } else {
            // PNG is the fallback, so any format not named in the switch is written as PNG.
            ImageFormat imageFormat = ImageFormat.getPng();
            switch (format) {
                case BMP:
                    imageFormat = ImageFormat.getBmp();
                    break;
                case GIF:
                    imageFormat = ImageFormat.getGif();
                    break;
                case JPEG:
                    imageFormat = ImageFormat.getJpeg();
                    break;
                case PNG:
                    imageFormat = ImageFormat.getPng();
                    break;
                default:
                    break;
            }

            // May return the cached bitmap instead of drawing a new one.
            Bitmap bitmap = getCanvas();
            try {
                bitmap.saveAs(output, imageFormat);
            } catch (UnsupportedOperationException ex) {
                // Rethrows with the requested format in the message and keeps the platform
                // exception as the cause.
                throw new UnsupportedOperationException(StringUtil.concatObjects(new Object[]{"Format ", format, " is not supported on your platform or device."}), ex);
            } finally {
                // Runs on success and on failure: the bitmap is reset and canvas cleared, so the
                // next getCanvas redraws even if the settings are unchanged.
                if (bitmap != null) {
                    bitmap.reset();
                    canvas = null;
                }
            }
        }
    }

    /**
     * Saves the image of the barcode as TIFF with specified DPI.
     *
     * @param output Output to write the TIFF document.
     * @param format Saved image format: TIFF or TIFF in CMYK color space.
     */
    public void saveTiff(ColorProfile output, BarCodeImageFormat format) {
        // CMYK output is chosen only for TIFF_IN_CMYK; plain TIFF and any other value give false.
        boolean inCmyk = false;
        if (format == BarCodeImageFormat.TIFF_IN_CMYK) {
            inCmyk = true;
        }

        // Unlike the raster branch of save, this path leaves canvas cached after writing, so a
        // later getCanvas can reuse it.
        Bitmap bitmap = getCanvas();
        // The writer receives the settings resolution for both axes, matching the bitmap
        // resolution set in getCanvas.
        TiffWriter writer = new TiffWriter(bitmap, settings.getResolution(), settings.getResolution());
        writer.write(output, inCmyk);
    }

    /**
     * saveEmf an image of the barcode into EMF.
     *
     * @param output Renderer output.
     */
    public void saveEmf(ColorProfile output) {
        // The Holder starts as Unknown and checkLicense fills it for the product name derived from
        // the encode type; any result other than Licensed throws before layout or output begins.
        Holder<LicenseStatus> licenseStatus = new Holder<LicenseStatus>(LicenseStatus.Unknown);
        settings.getMeasurer().checkLicense(new Holder<String>(ProductNames.generatorName(settings.getBarcodeData().getEncodeType())), licenseStatus);
        if (LicenseStatus.Licensed != licenseStatus.value) {
            throw new BarCodeException("Sorry, evaluation version allows to save into EMF only Code39 barcodes.\nPlease set BarcodeGenerator's EncodeType property to Code39.");
        }

        // Needed here because the vector paths never pass through getCanvas, which has its own
        // empty-text check.
        validateCodeText(settings);

        final LayoutBounds bounds = layoutBarcode(settings);
        // ScaledGraphics draws straight into output at the layout's margin-bounds size; nothing is
        // cached, and it is closed in finally even if drawing fails.
        ScaledGraphics sg = new ScaledGraphics(bounds.getMarginBounds().getWidth(), bounds.getMarginBounds().getHeight(),
                output, settings.getResolution(), new LineStyle(settings.isEnabled()));

        try {
            drawLayout(sg, bounds);
        } finally {
            if (sg != null) {
                sg.close();
            }
        }
    }

    /**
     * saveSvg an image of the barcode into SVG the given output.
     *
     * @param output Renderer output.
     */
    public void saveSvg(ColorProfile output) {
        // Same license gate as saveEmf: anything but Licensed stops the SVG export before any
        // output.
        Holder<LicenseStatus> licenseStatus = new Holder<LicenseStatus>(LicenseStatus.Unknown);
        settings.getMeasurer().checkLicense(new Holder<String>(ProductNames.generatorName(settings.getBarcodeData().getEncodeType())), licenseStatus);
        if (LicenseStatus.Licensed != licenseStatus.value) {
            throw new BarCodeException("Sorry, evaluation version allows to save into SVG only Code39 barcodes.\nPlease set BarcodeGenerator's EncodeType property to Code39.");
        }

        validateCodeText(settings);

        final LayoutBounds bounds = layoutBarcode(settings);
        // The SvgCanvas takes its fill, stroke and colour mode from the layout options, in
        // addition to the size, resolution and line style the other targets use.
        SvgCanvas svgCanvas = new SvgCanvas(bounds.getMarginBounds().getWidth(), bounds.getMarginBounds().getHeight(), output,
                settings.getResolution(), new LineStyle(settings.isEnabled()), settings.getLayout().getOptions().isFillEnabled(),
                settings.getLayout().getOptions().isStrokeEnabled(), settings.getLayout().getOptions().getColorMode());

        try {
            drawLayout(svgCanvas, bounds);
        } finally {
            if (svgCanvas != null) {
                svgCanvas.close();
            }
        }
    }

    /**
     * savePdf an image of the barcode into PDF in vector graphics.
     *
     * @param output Renderer output.
     */
    public void savePdf(ColorProfile output) {
        // Same license gate as the other vector exports, placed before any settings are changed.
        Holder<LicenseStatus> licenseStatus = new Holder<LicenseStatus>(LicenseStatus.Unknown);
        settings.getMeasurer().checkLicense(new Holder<String>(ProductNames.generatorName(settings.getBarcodeData().getEncodeType())), licenseStatus);
        if (LicenseStatus.Licensed != licenseStatus.value) {
            throw new BarCodeException("Sorry, evaluation version allows to save into PDF only Code39 barcodes.\nPlease set BarcodeGenerator's EncodeType property to Code39.");
        }

        // Copies the five values of settings.getLayout().getLayout() onto the shared settings;
        // these writes persist, change computeHashCode, and so force the next getCanvas to redraw.
        settings.getBarcodeData().setBackgroundPalette(settings.getLayout().getLayout().getFirst());
        settings.setForegroundPalette(settings.getLayout().getLayout().getSecond());
        settings.getBarcodeData().getTextStyle().setTextLayout(settings.getLayout().getLayout().getThird());
        settings.getPrimaryComponent().setLayout(settings.getLayout().getLayout().getFourth());
        settings.getSecondaryComponent().setLayout(settings.getLayout().getLayout().getFifth());

        // Defaults are filled in only when a background palette is set. The foreground palette
        // gets all-zero margins, and each missing text or component layout gets new
        // MarginSettings(0, 0, 0, 100), which stores fractions 0, 0, 0 and 1.0.
        if (settings.getBarcodeData().getBackgroundPalette() != null) {
            if (settings.getForegroundPalette() == null) {
                settings.setForegroundPalette(new MarginSettings(0, 0, 0, 0));
            }

            if (settings.getBarcodeData().getTextStyle().getTextLayout() == null) {
                settings.getBarcodeData().getTextStyle().setTextLayout(new MarginSettings(0, 0, 0, 100));
            }

            if (settings.getPrimaryComponent().getLayout() == null) {
                settings.getPrimaryComponent().setLayout(new MarginSettings(0, 0, 0, 100));
            }

            if (settings.getSecondaryComponent().getLayout() == null) {
                settings.getSecondaryComponent().setLayout(new MarginSettings(0, 0, 0, 100));
            }
        }

        // Validation comes after the palette setup, so a PDF export with empty text still leaves
        // those settings changes behind.
        validateCodeText(settings);

        LayoutBounds bounds = layoutBarcode(settings);

        // The compact flag from the layout is passed to the PDF writer along with the
        // margin-bounds size and the resolution.
        PdfGraphics pg = new PdfGraphics(bounds.getMarginBounds().getWidth(), bounds.getMarginBounds().getHeight(),
                settings.getResolution(), settings.getLayout().getLayout().isCompact(), output);

        try {
            drawLayout(pg, bounds);
        } finally {
            if (pg != null) {
                pg.close();
            }
        }
    }

    /**
     * Throws BarCodeException when the code text is null or empty; shared by the constructor and
     * the three vector exports.
     */
    private void validateCodeText(BarcodeGenerator2 settings) {
        if (StringUtil.isNullOrEmpty(settings.getBarcodeData().getCodeText()))
            throw new BarCodeException("Codetext can't be empty.");
    }

    /**
     * Folds any angle into 0..90 before sizing. For example -30 becomes 150 and then 180 - 150 =
     * 30, 200 becomes 20, and 180 stays 180 and then folds to 0.
     */
    private Size rotatedSize(float angle, float width, float height) {
        while (angle < 0.0f)
            angle += 180;

        while (angle > 180)
            angle -= 180;

        if (angle > 90)
            angle = 180 - angle;

        SizeF size = new SizeF(width, height);

        // The folded angle and the float size go to RotationUtil.solvePoint, and the float result
        // is turned into an integer Size.
        return RotationUtil.solvePoint(angle, size).copy().toSize();
    }

    /**
     * Draws everything relative to the barcode-bounds origin; the steps run in a fixed order so
     * that the border is drawn last, on top of everything else.
     */
    private void drawLayout(Graphics2 g, LayoutBounds bounds) {
        // On a PDF target with a foreground palette, that palette is drawn as an image; in every
        // other case the back colour is set on the target.
        if (TypeUtil.isInstance(g, PdfGraphics.class) && settings.getForegroundPalette() != null) {
            TypeUtil.as(g, PdfGraphics.class).drawImage(settings.getForegroundPalette());
        } else {
            g.setColor(Color2.fromColor(settings.getBackColor()));
        }

        // rotate
        if (settings.getEffectiveRotation() != 0) {
            // Rotation is about the image centre. The origin moves to the centre of the margin
            // bounds, the target is rotated, then the origin moves back by half the barcode
            // bounds. Example: margin bounds 200x100 and barcode bounds 180x80 give moves of (100,
            // 50) and then (-90, -40).
            g.moveTo(bounds.getMarginBounds().getWidth() / 2.0f, bounds.getMarginBounds().getHeight() / 2.0f);
            g.setRotation(settings.getEffectiveRotation());
            g.moveTo(-bounds.getBarcodeBounds().getWidth() / 2.0f, -bounds.getBarcodeBounds().getHeight() / 2.0f);
        }

        // draw header
        if (settings.getPrimaryComponent().isVisible() && !StringUtil.isNullOrEmpty(settings.getPrimaryComponent().getText())) {
            // offset for border
            Rect headerRect = new Rect(
                    settings.getGraphicsSettings().getEffectiveWidth(),
                    settings.getGraphicsSettings().getEffectiveWidth(),
                    bounds.getBarcodeBounds().getWidth() - settings.getGraphicsSettings().getEffectiveWidth() * 2,
                    bounds.getTextBounds().getHeight());

            // The header rectangle is inset by the effective border width on the left and top and
            // narrowed by twice that width. Example: border 2 and barcode width 200 give x=2, y=2,
            // width 196, with the text-bounds height.
            headerPanel.draw(g, headerRect.toRectangle());
        }

        // draw barcode
        Point2 barcodePosition = new Point2(
                settings.getGraphicsSettings().getEffectiveWidth() +
                        settings.getBarcodeData().getBarDimensions().getBar4().getPixelsRounded() +
                        bounds.getContext().getVerticalSpace(),
                settings.getGraphicsSettings().getEffectiveWidth() +
                        bounds.getTextBounds().getHeight() +
                        settings.getBarcodeData().getBarDimensions().getBar1().getPixelsRounded() +
                        bounds.getContext().getHorizontalSpace());
        // The barcode origin is offset past the border, Bar4 and the context's vertical space in
        // x, and past the border, the header's text-bounds height, Bar1 and the horizontal space
        // in y.
        layoutEngine.drawLayout(g, barcodePosition.copy(), bounds.getContext());

        // draw caption
        drawCaption(g, barcodePosition.copy(), new Size(bounds.getContext().getLabel().getCumulativeWidth(),
                bounds.getContext().getElement().getMaxValue()), settings.getTextMeasure().decode());

        // Same element max value that was passed to drawCaption as the barcode height; it places
        // the footer below the barcode.
        int calculatedBarcodeHeight = bounds.getContext().getElement().getMaxValue();

        // draw footer
        if (settings.getSecondaryComponent().isVisible() && !StringUtil.isNullOrEmpty(settings.getSecondaryComponent().getText())) {
            // The footer y stacks border, text-bounds height, barcode height, Bar1 and Bar2. Its
            // height comes from the padding bounds, and it has the same inset width as the header.
            Rect footerRect = new Rect(settings.getGraphicsSettings().getEffectiveWidth(),
                    settings.getGraphicsSettings().getEffectiveWidth() +
                            bounds.getTextBounds().getHeight() +
                            calculatedBarcodeHeight +
                            settings.getBarcodeData().getBarDimensions().getBar1().getPixelsRounded() +
                            settings.getBarcodeData().getBarDimensions().getBar2().getPixelsRounded(),
                    bounds.getBarcodeBounds().getWidth() - settings.getGraphicsSettings().getEffectiveWidth() * 2,
                    bounds.getPaddingBounds().getHeight());

            // Drawn after the caption, so the footer is not covered by the caption's background
            // text.
            footerPanel.draw(g, footerRect.toRectangle());
        }

        // draw border
        drawBorder(g, bounds.getBarcodeBounds().copy());
    }

    /**
     * Does nothing for an empty caption. Otherwise it sizes the text from the barcode diagonal,
     * rotates it along that diagonal, and restores the transform so the later footer and border
     * are not shifted.
     */
    private void drawCaption(Graphics2 g, Point2 point, Size barcodeSize, String caption) {
        if (StringUtil.isNullOrEmpty(caption)) {
            return;
        }

        // TextEngine is only used for measuring and is closed in the finally block.
        final TextEngine textEngine = new TextEngine(settings.getResolution(), new LineStyle(settings.isEnabled()));
        try {
            // The caption uses the barcode fore colour with alpha set to 200.
            Color2 textColor = Color2.withAlpha(200, Color2.fromColor(settings.getBarcodeData().getForeColor()));

            // The square root is truncated to int before scaling by 0.8. Example: a 300x400
            // barcode has diagonal 500, so fontSizePx is 400.
            float fontSizePx = 0.8f * (int) MathHelper.sqrt(barcodeSize.getWidth() * barcodeSize.getWidth() + barcodeSize.getHeight() * barcodeSize.getHeight());

            // text preliminary size at font scale = 5
            SizeF size = textEngine.measure(caption, 5 * fontSizePx, settings.getBarcodeData().getTextStyle().getFont().createNativeFont()).copy();

            // text real size at calculated scale
            float calculatedEmSize = settings.getBarcodeData().getTextStyle().getFont().getSize().getSize() * fontSizePx / size.getWidth();

            FontUnit scaledCaptionFont = new FontUnit(settings.getBarcodeData().getTextStyle().getFont().getFamilyName(),
                    calculatedEmSize, GraphicsUnit.PIXEL, settings.getResolution(),
                    settings.getBarcodeData().getTextStyle().getFont().getStyle());

            // Measured again with the scaled font; this size centres the text below.
            size = textEngine.measure(caption, fontSizePx, scaledCaptionFont.createNativeFont()).copy();

            // radians to degrees
            final float rotation = 90 - (float) (57.29577951308232 * MathHelper.atan(barcodeSize.getWidth() / (double) (barcodeSize.getHeight())));

            // Moves to the midpoint of the position and barcode size, rotates, then shifts back by
            // half the text size so the text sits centred along the diagonal. For 300x400, the
            // rotation is 90 minus about 36.87, about 53.13 degrees.
            g.moveTo(((point.getX() + barcodeSize.getWidth()) / 2.0f), ((point.getY() + barcodeSize.getHeight()) / 2.0f));
            g.setRotation(rotation);
            g.moveTo(((point.getX() - size.getWidth()) / 2.0f), ((point.getY() - size.getHeight()) / 2.0f));
            // background text to override underlying barcode
            g.drawText(caption, scaledCaptionFont.createNativeFont(),
                    g.createShape(Color2.fromColor(settings.getBackColor())), 0, 0);
            // draw caption
            g.drawText(caption, scaledCaptionFont.createNativeFont(), g.createShape(textColor.copy()), 0, 0);
            // These three steps undo the three above in reverse order; if they stop mirroring each
            // other, the footer and border are drawn with a leftover offset or rotation.
            g.moveTo((-point.getX() + size.getWidth()) / 2.0f, (-point.getY() + size.getHeight()) / 2.0f);
            g.setRotation(-rotation);
            g.moveTo(-(point.getX() + barcodeSize.getWidth()) / 2.0f, -(point.getY() + barcodeSize.getHeight()) / 2.0f);
        } finally {
            if (textEngine != null) {
                textEngine.close();
            }
        }
    }

    /**
     * Chooses one of three layouts: page-sized for patch codes whose format is not PATCH_ONLY,
     * fixed-size when an auto-size mode is set, and otherwise the barcode's own size with margins
     * added around it.
     */
    private LayoutBounds layoutBarcode(BarcodeGenerator2 settings) {
        // patch code with a page format is laid out to the page size
        if (settings.getBarcodeData().getEncodeType() == BarcodeType.PATCH_CODE &&
                settings.getBarcodeData().getSymbolStyle().getFormat() != PatchFormat.PATCH_ONLY) {
            // A format of PATCH_ONLY falls through to the other branches.
            return layoutForPageSize(settings);
        } else if (settings.getAutoSizeMode() != AutoSizeMode.NONE) {
            // restrict barcode width to fit in image
            Size outerBounds = rotatedSize(settings.getEffectiveRotation(),
                    settings.getCaptionBottom().getPixels(), settings.getCaptionTop().getPixels());

            // reserve for borders
            int width = Math.round(outerBounds.getWidth() - settings.getGraphicsSettings().getEffectiveWidth() * 2 -
                    settings.getBarcodeData().getBarDimensions().getBar4().getPixelsRounded() -
                    settings.getBarcodeData().getBarDimensions().getBar3().getPixelsRounded());

            // Both panels are measured at the width left after the border, Bar4 and Bar3. Example:
            // outer width 400, border 2, Bar4 10 and Bar3 10 leave 376. The panel heights are then
            // taken away from the height passed to the layout engine.
            Size headerPanelSize = this.headerPanel.measure(width);
            Size footerPanelSize = this.footerPanel.measure(width);

            // reserve for borders
            int height = Math.round(outerBounds.getHeight() - settings.getGraphicsSettings().getEffectiveWidth() * 2 -
                    settings.getBarcodeData().getBarDimensions().getBar1().getPixelsRounded() -
                    settings.getBarcodeData().getBarDimensions().getBar2().getPixelsRounded() -
                    headerPanelSize.getHeight() -
                    footerPanelSize.getHeight());

            // The auto-size path uses the barcode data's own scale; the page-size path computes
            // its own value instead.
            BarcodeLayout barcodeLayout = new BarcodeLayout(settings.getBarcodeData(), settings.getBarcodeData().getScale());
            // The layout engine must fit the barcode inside width x height using the chosen
            // auto-size mode.
            LayoutContext context = layoutEngine.createLayoutSized(barcodeLayout, width, height, settings.getAutoSizeMode());

            // return bounds of barcode, header panel and footer panel
            return new LayoutBounds(headerPanelSize.copy(), footerPanelSize.copy(), outerBounds.copy(), scaleSize(outerBounds.copy()).copy(), context);
        } else {
            // lay out barcode
            BarcodeLayout barcodeLayout = new BarcodeLayout(settings.getBarcodeData(), settings.getBarcodeData().getScale());
            // With no auto-size, the barcode's natural size decides the image size, instead of the
            // other way around.
            LayoutContext context = layoutEngine.createLayout(barcodeLayout);

            // get bounds of headers and footers
            Size headerPanelSize = this.headerPanel.measure(context.getLabel().getCumulativeWidth());
            // Both panels are measured at the laid-out label width so they match the barcode's
            // width.
            Size footerPanelSize = this.footerPanel.measure(context.getLabel().getCumulativeWidth());

            // include margins
            int outerWidth = (int) MathHelper.roundToEven(context.getLabel().getCumulativeWidth() +
                    settings.getGraphicsSettings().getEffectiveWidth() * 2 +
                    settings.getBarcodeData().getBarDimensions().getBar4().getPixelsRounded() +
                    settings.getBarcodeData().getBarDimensions().getBar3().getPixelsRounded());

            // The outer size is the barcode plus twice the border plus the Bar margins and panel
            // heights. Example: label width 300, border 2, Bar4 10 and Bar3 10 give an outer width
            // of 324.
            int outerHeight = (int) MathHelper.roundToEven(context.getElement().getMaxValue() +
                    settings.getGraphicsSettings().getEffectiveWidth() * 2 +
                    settings.getBarcodeData().getBarDimensions().getBar1().getPixelsRounded() +
                    settings.getBarcodeData().getBarDimensions().getBar2().getPixelsRounded() +
                    headerPanelSize.getHeight() + footerPanelSize.getHeight());

            // return bounds of barcode, header panel and footer panel
            Size outerBounds = new Size(outerWidth, outerHeight);
            // The outer bounds are used unrotated as the barcode bounds, and scaleSize turns them
            // into the rotated bounds the LayoutBounds holds next to them.
            return new LayoutBounds(headerPanelSize.copy(), footerPanelSize.copy(), outerBounds.copy(), scaleSize(outerBounds.copy()).copy(), context);
        }
    }

    /**
     * Fits the barcode to a paper size taken from PageSizes, converted to pixels at the settings
     * resolution and adjusted for rotation.
     */
    private LayoutBounds layoutForPageSize(BarcodeGenerator2 settings) {
        // get page size
        float pageWidth = 0, pageHeight = 0;

        // A format not listed here leaves both page dimensions at 0.
        switch (settings.getBarcodeData().getSymbolStyle().getFormat()) {
            case A4:
                pageWidth = PageSizes.a4Width;
                pageHeight = PageSizes.a4Height;
                break;
            case A4_LANDSCAPE:
                pageWidth = PageSizes.a4Length;
                pageHeight = PageSizes.a4Breadth;
                break;
            case US_LETTER:
                pageWidth = PageSizes.letterWidth;
                pageHeight = PageSizes.letterHeight;
                break;
            case US_LETTER_LANDSCAPE:
                pageWidth = PageSizes.letterLength;
                pageHeight = PageSizes.letterBreadth;
                break;
            default:
                break;
        }

        // convert to pixels
        float width = UnitConverter.convert(GraphicsUnit.PIXEL, settings.getResolution(), pageWidth);
        // Both page dimensions go through the same conversion at the settings resolution.
        float height = UnitConverter.convert(GraphicsUnit.PIXEL, settings.getResolution(), pageHeight);

        // account for rotation
        Size rotatedBounds = rotatedSize(settings.getEffectiveRotation(), width, height).copy();

        // reserve for borders and floor
        int barcodeWidth = TypeUtil.floorToMultiple(rotatedBounds.getWidth() -
                settings.getGraphicsSettings().getEffectiveWidth() * 2 -
                settings.getBarcodeData().getBarDimensions().getBar4().getPixelsRounded() -
                settings.getBarcodeData().getBarDimensions().getBar3().getPixelsRounded(), 13);

        // measure header and footer panels
        Size headerPanelSize = this.headerPanel.measure(barcodeWidth).copy();
        // The footer is measured at the same floored width as the header, and both heights are
        // then removed from the barcode height.
        Size footerPanelSize = this.footerPanel.measure(barcodeWidth).copy();

        // reserve for borders, vertical margins and panels
        int barcodeHeight = TypeUtil.floorToMultiple(rotatedBounds.getHeight() -
                settings.getGraphicsSettings().getEffectiveWidth() * 2 -
                settings.getBarcodeData().getBarDimensions().getBar1().getPixelsRounded() -
                settings.getBarcodeData().getBarDimensions().getBar2().getPixelsRounded() -
                headerPanelSize.getHeight() -
                footerPanelSize.getHeight(), 13);

        // calculate resolution
        int resolution = (int) UnitConverter.convert(GraphicsUnit.PIXEL, settings.getResolution(), 2.0);

        // The layout scale here comes from converting 2.0 at the settings resolution, not from the
        // barcode data scale used by the other branches.
        BarcodeLayout barcodeLayout = new BarcodeLayout(settings.getBarcodeData(), resolution);
        // The width and height passed here are the floored values computed above.
        LayoutContext context = layoutEngine.createLayoutSized(barcodeLayout, barcodeWidth, barcodeHeight, settings.getAutoSizeMode());

        // return bounds of barcode, header panel and footer panel
        return new LayoutBounds(headerPanelSize.copy(), footerPanelSize.copy(), rotatedBounds.copy(), scaleSize(rotatedBounds.copy()).copy(), context);
    }

    /**
     * Returns early when the border is hidden. A solid border is filled as four rectangles; any
     * other dash style is stroked as one rectangle inset by half the pen width.
     */
    private void drawBorder(Graphics2 g, Size size) {
        if (!settings.getGraphicsSettings().isVisible()) {
            return;
        }

        // create border pen and brush
        int borderWidth = settings.getGraphicsSettings().getEffectiveWidth();

        // Solid borders are filled instead of stroked, so they sit exactly inside 0..size with no
        // half-pen overlap.
        if (settings.getGraphicsSettings().getDashStyle() == BorderDashStyle.SOLID) {
            Shape2 borderBrush = g.createShape(Color2.fromColor(settings.getGraphicsSettings().getColor()));
            // The four strips overlap at the corners; each one is borderWidth thick along its own
            // edge.
            try {
                // draw border in four parts
                // left part
                g.drawRectInt(borderBrush, new Rect(0, 0, borderWidth, size.getHeight()));

                // top part
                g.drawRectInt(borderBrush, new Rect(0, 0, size.getWidth(), borderWidth));

                // right part
                g.drawRectInt(borderBrush, new Rect(size.getWidth() - borderWidth, 0, borderWidth, size.getHeight()));

                // bottom part
                g.drawRectInt(borderBrush, new Rect(0, size.getHeight() - borderWidth, size.getWidth(), borderWidth));
            } finally {
                if (borderBrush != null) {
                    borderBrush.close();
                }
            }
        } else {
            // The pen width equals the effective border width, which is 0 when the border is
            // hidden, though that case has already returned.
            Stroke2 borderPen = g.createStroke(Color2.fromColor(settings.getGraphicsSettings().getColor()), borderWidth);
            try {
                // The border dash style is converted to the target's DashStyle before drawing.
                borderPen.setDashStyle(DashStyle.fromBorderStyle(settings.getGraphicsSettings().getDashStyle()));

                // draw dashed border occupying all available space
                g.drawStrokeRectInt(borderPen, new Rect(
                        (int) Math.floor(borderPen.getWidth() / 2.0f),
                        (int) Math.floor(borderPen.getWidth() / 2.0f),
                        (int) (size.getWidth() - MathHelper.floor(borderPen.getWidth() / 2.0f) -
                                MathHelper.ceiling(borderPen.getWidth() / 2.0f)),
                        (int) (size.getHeight() - MathHelper.floor(borderPen.getWidth() / 2.0f) -
                                MathHelper.ceiling(borderPen.getWidth() / 2.0f))));
            } finally {
                if (borderPen != null) {
                    borderPen.close();
                }
            }
        }
    }

    /**
     * Rotates the unrotated size by the effective rotation using RotationUtil.rotatePoint, then
     * rounds each float side to the nearest int with Math.round.
     */
    private Size scaleSize(Size size) {
        // account for rotation
        float angle = settings.getEffectiveRotation();
        SizeF sizeF = RotationUtil.rotatePoint(angle, new SizeF(size.getWidth(), size.getHeight())).copy();

        return new Size(Math.round(sizeF.getWidth()), Math.round(sizeF.getHeight()));
    }

    @Override
    public void dispose() {
        throw new NotImplementedException();
    }
}
