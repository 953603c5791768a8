package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.dv.aw;

/**
* Quality settings.
*/
public final class QualitySettings {

    /**
     * Presets.
     */
    private static final class PresetId extends aw {
        /**
         * High Performance preset constant.
         */
        public static final int HIGH_PERFORMANCE = 0;
        /**
         * Normal Quality preset constant. Default.
         */
        public static final int NORMAL_QUALITY = 1;
        /**
         * High Quality Detection preset constant.
         */
        public static final int HIGH_QUALITY_DETECTION = 2;
        /**
         * Max Quality Detection preset constant.
         */
        public static final int MAX_QUALITY_DETECTION = 3;
        /**
         * High Quality preset constant.
         */
        public static final int HIGH_QUALITY = 4;
        /**
         * Max Bar Codes preset constant.
         */
        public static final int MAX_BAR_CODES = 5;

        static {
            // Each preset name is paired with its constant widened to long. A new preset needs an
            // entry here, a constant above and a case in the preset constructor's switch.
            register(new aw.e(PresetId.class, Integer.class) {
                {
                    a("HighPerformance", (long) HIGH_PERFORMANCE);
                    a("NormalQuality", (long) NORMAL_QUALITY);
                    a("HighQualityDetection", (long) HIGH_QUALITY_DETECTION);
                    a("MaxQualityDetection", (long) MAX_QUALITY_DETECTION);
                    a("HighQuality", (long) HIGH_QUALITY);
                    a("MaxBarCodes", (long) MAX_BAR_CODES);
                }
            });
        }
    }

    private boolean allowInvertImage;
    private boolean allowIncorrectBarcodes;
    /**
     * Neither setDefaults nor any preset sets readTinyBarcodes or fastScanOnly. They change only
     * through their setters.
     */
    private boolean readTinyBarcodes;
    private boolean checkMore1DVariants;
    private boolean allowComplexBackground;
    private boolean allowMedianSmoothing;
    private int medianSmoothingWindowSize;
    private boolean allowRegularImage;
    private boolean allowDecreasedImage;
    private boolean allowWhiteSpotsRemoving;
    private boolean allowOneDAdditionalScan;
    /**
     * No preset sets this field, so it stays false unless a caller sets it.
     */
    private boolean useOldBarcodeDetector;
    private boolean allowOneDFastBarcodesDetector;
    private boolean fastScanOnly;
    private boolean allowMicroWhiteSpotsRemoving;
    private boolean allowSaltAndPaperFiltering;
    private boolean allowDetectScanGap;
    private boolean allowDatamatrixIndustrialBarcodes;
    private boolean allowQRMicroQrRestoration;
    private boolean allowOneDWipedBarsRestoration;
    /**
     * copy passes this reference over unchanged, so a copy and its source share one
     * detector-settings object rather than each holding its own.
     */
    private i detectorSettings;

    /**
     * Gets the high performance.
     *
     * @return Quality Settings.
     */
    public static QualitySettings getHighPerformance() {
        // Every preset getter builds a new instance, so changing the returned object's flags does
        // not alter what later calls return.
        return new QualitySettings(PresetId.HIGH_PERFORMANCE);
    }

    /**
     * Gets the normal quality.
     *
     * @return Quality Settings.
     */
    public static QualitySettings getNormalQuality() {
        return new QualitySettings(PresetId.NORMAL_QUALITY);
    }

    /**
     * Gets the high quality detection.
     *
     * @return Quality Settings.
     */
    public static QualitySettings getHighQualityDetection() {
        return new QualitySettings(PresetId.HIGH_QUALITY_DETECTION);
    }

    /**
     * Gets the max quality detection.
     *
     * @return Quality Settings.
     */
    public static QualitySettings getMaxQualityDetection() {
        return new QualitySettings(PresetId.MAX_QUALITY_DETECTION);
    }

    /**
     * Gets the high quality.
     *
     * @return Quality Settings.
     */
    public static QualitySettings getHighQuality() {
        return new QualitySettings(PresetId.HIGH_QUALITY);
    }

    /**
     * Gets the maximum bar codes.
     *
     * @return Quality Settings.
     */
    public static QualitySettings getMaxBarCodes() {
        return new QualitySettings(PresetId.MAX_BAR_CODES);
    }

    /////////////////////////////////////////////////////
    /// Getters And Setters
    /////////////////////////////////////////////////////

    /**
     * Gets a value indicating whether [allow invert image].
     */
    public boolean getAllowInvertImage() {
        return allowInvertImage;
    }

    /**
     * Sets a value indicating whether [allow invert image].
     */
    public void setAllowInvertImage(boolean value) {
        allowInvertImage = value;
    }

    /**
     * Gets a value indicating whether [allow incorrect barcodes].
     */
    public boolean getAllowIncorrectBarcodes() {
        return allowIncorrectBarcodes;
    }

    /**
     * Sets a value indicating whether [allow incorrect barcodes].
     */
    public void setAllowIncorrectBarcodes(boolean value) {
        allowIncorrectBarcodes = value;
    }

    /**
     * Gets a value indicating whether [read tiny barcodes].
     */
    public boolean getReadTinyBarcodes() {
        return readTinyBarcodes;
    }

    /**
     * Sets a value indicating whether [read tiny barcodes].
     */
    public void setReadTinyBarcodes(boolean value) {
        readTinyBarcodes = value;
    }

    /**
     * Gets a value indicating whether [check more1 d variants].
     */
    public boolean getCheckMore1DVariants() {
        return checkMore1DVariants;
    }

    /**
     * Sets a value indicating whether [check more1 d variants].
     */
    public void setCheckMore1DVariants(boolean value) {
        checkMore1DVariants = value;
    }

    /**
     * Gets a value indicating whether [allow complex background].
     */
    public boolean getAllowComplexBackground() {
        return allowComplexBackground;
    }

    /**
     * Sets a value indicating whether [allow complex background].
     */
    public void setAllowComplexBackground(boolean value) {
        allowComplexBackground = value;
    }

    /**
     * Gets a value indicating whether [allow median smoothing].
     */
    public boolean getAllowMedianSmoothing() {
        return allowMedianSmoothing;
    }

    /**
     * Sets a value indicating whether [allow median smoothing].
     */
    public void setAllowMedianSmoothing(boolean value) {
        allowMedianSmoothing = value;
    }

    /**
     * Gets the size of the median smoothing window.
     */
    public int getMedianSmoothingWindowSize() {
        return medianSmoothingWindowSize;
    }

    /**
     * Sets the size of the median smoothing window.
     */
    public void setMedianSmoothingWindowSize(int value) {
        medianSmoothingWindowSize = value;
    }

    /**
     * Gets a value indicating whether [allow regular image].
     */
    public boolean getAllowRegularImage() {
        return allowRegularImage;
    }

    /**
     * Sets a value indicating whether [allow regular image].
     */
    public void setAllowRegularImage(boolean value) {
        allowRegularImage = value;
    }

    /**
     * Gets a value indicating whether [allow decreased image].
     */
    public boolean getAllowDecreasedImage() {
        return allowDecreasedImage;
    }

    /**
     * Sets a value indicating whether [allow decreased image].
     */
    public void setAllowDecreasedImage(boolean value) {
        allowDecreasedImage = value;
    }

    /**
     * Gets a value indicating whether [allow white spots removing].
     */
    public boolean getAllowWhiteSpotsRemoving() {
        return allowWhiteSpotsRemoving;
    }

    /**
     * Sets a value indicating whether [allow white spots removing].
     */
    public void setAllowWhiteSpotsRemoving(boolean value) {
        allowWhiteSpotsRemoving = value;
    }

    /**
     * Gets a value indicating whether [allow one d additional scan].
     */
    public boolean getAllowOneDAdditionalScan() {
        return allowOneDAdditionalScan;
    }

    /**
     * Sets a value indicating whether [allow one d additional scan].
     */
    public void setAllowOneDAdditionalScan(boolean value) {
        allowOneDAdditionalScan = value;
    }

    /**
     * Gets a value indicating whether [use old barcode detector].
     */
    public boolean getUseOldBarcodeDetector() {
        return useOldBarcodeDetector;
    }

    /**
     * Sets a value indicating whether [use old barcode detector].
     */
    public void setUseOldBarcodeDetector(boolean value) {
        useOldBarcodeDetector = value;
    }

    /**
     * Gets a value indicating whether [allow one d fast barcodes detector].
     */
    public boolean getAllowOneDFastBarcodesDetector() {
        return allowOneDFastBarcodesDetector;
    }

    /**
     * Sets a value indicating whether [allow one d fast barcodes detector].
     */
    public void setAllowOneDFastBarcodesDetector(boolean value) {
        allowOneDFastBarcodesDetector = value;
    }

    /**
     * Gets a value indicating whether [fast scan only].
     */
    public boolean getFastScanOnly() {
        return fastScanOnly;
    }

    /**
     * Sets a value indicating whether [fast scan only].
     */
    public void setFastScanOnly(boolean value) {
        fastScanOnly = value;
    }

    /**
     * Gets a value indicating whether [allow micro white spot removal].
     */
    public boolean getAllowMicroWhiteSpotsRemoving() {
        return allowMicroWhiteSpotsRemoving;
    }

    /**
     * Sets a value indicating whether [allow micro white spot removal].
     */
    public void setAllowMicroWhiteSpotsRemoving(boolean value) {
        allowMicroWhiteSpotsRemoving = value;
    }

    /**
     * Gets a value indicating whether [allow salt and paper filtering].
     */
    public boolean getAllowSaltAndPaperFiltering() {
        return allowSaltAndPaperFiltering;
    }

    /**
     * Sets a value indicating whether [allow salt and paper filtering].
     */
    public void setAllowSaltAndPaperFiltering(boolean value) {
        allowSaltAndPaperFiltering = value;
    }

    /**
     * Gets a value indicating whether [allow detect scan gap].
     */
    public boolean getAllowDetectScanGap() {
        return allowDetectScanGap;
    }

    /**
     * Sets a value indicating whether [allow detect scan gap].
     */
    public void setAllowDetectScanGap(boolean value) {
        allowDetectScanGap = value;
    }

    /**
     * Gets a value indicating whether [detect DataMatrix industrial barcodes].
     */
    public boolean getAllowDatamatrixIndustrialBarcodes() {
        return allowDatamatrixIndustrialBarcodes;
    }

    /**
     * Sets a value indicating whether [detect DataMatrix industrial barcodes].
     */
    public void setAllowDatamatrixIndustrialBarcodes(boolean value) {
        allowDatamatrixIndustrialBarcodes = value;
    }

    /**
     * Gets a value indicating whether [restore QR Micro QR].
     */
    public boolean getAllowQRMicroQrRestoration() {
        return allowQRMicroQrRestoration;
    }

    /**
     * Sets a value indicating whether [restore QR Micro QR].
     */
    public void setAllowQRMicroQrRestoration(boolean value) {
        allowQRMicroQrRestoration = value;
    }

    /**
     * Gets a value indicating whether [restore the OneD wiped bars].
     */
    public boolean getAllowOneDWipedBarsRestoration() {
        return allowOneDWipedBarsRestoration;
    }

    /**
     * Sets a value indicating whether [restore the OneD wiped bars].
     */
    public void setAllowOneDWipedBarsRestoration(boolean value) {
        allowOneDWipedBarsRestoration = value;
    }

    /**
     * Gets detector multi-core settings.
     *
     * @return a detector multi-core settings.
     */
    public i getDetectorSettings() {
        return detectorSettings;
    }

    /**
     * Sets the detector multi-core settings.
     */
    public void setDetectorSettings(i value) {
        detectorSettings = value;
    }

    /**
     * Default constructor.
     */
    public QualitySettings() {
        // Produces the same values as getNormalQuality, since both end in setDefaults.
        setDefaults();
    }

    /**
     * Copy-constructor.
     *
     * @param Settings Source setting to copy
     */
    public QualitySettings(QualitySettings Settings) {
        // A null source throws NullPointerException from the first getter call in copy, before any
        // field is set.
        QualitySettings.copy(Settings, this);
    }

    /**
     * Applies the settings from source.
     *
     * @param Src Source setting.
     */
    public void applyAll(QualitySettings Src) {
        // Overwrites every field that copy sets, including the detector-settings reference. Values
        // from Src replace the current ones rather than merge with them.
        QualitySettings.copy(Src, this);
    }

    /**
     * Copies the specified settings.
     *
     * @param settings  Source setting.
     * @param settings1 Destination setting.
     */
    static void copy(QualitySettings settings, QualitySettings settings1) {
        // The source comes first and the destination second; swapping them silently overwrites the
        // source. Each value is read through its getter, so passing the same object twice leaves
        // it unchanged.
        settings1.setAllowInvertImage(settings.getAllowInvertImage());
        settings1.setAllowIncorrectBarcodes(settings.getAllowIncorrectBarcodes());
        settings1.setReadTinyBarcodes(settings.getReadTinyBarcodes());
        settings1.setCheckMore1DVariants(settings.getCheckMore1DVariants());
        settings1.setAllowComplexBackground(settings.getAllowComplexBackground());
        settings1.setAllowMedianSmoothing(settings.getAllowMedianSmoothing());
        settings1.setMedianSmoothingWindowSize(settings.getMedianSmoothingWindowSize());
        settings1.setAllowRegularImage(settings.getAllowRegularImage());
        settings1.setAllowDecreasedImage(settings.getAllowDecreasedImage());
        settings1.setAllowWhiteSpotsRemoving(settings.getAllowWhiteSpotsRemoving());
        settings1.setAllowOneDAdditionalScan(settings.getAllowOneDAdditionalScan());
        settings1.setAllowOneDFastBarcodesDetector(settings.getAllowOneDFastBarcodesDetector());
        settings1.setFastScanOnly(settings.getFastScanOnly());
        settings1.setAllowMicroWhiteSpotsRemoving(settings.getAllowMicroWhiteSpotsRemoving());
        settings1.setAllowSaltAndPaperFiltering(settings.getAllowSaltAndPaperFiltering());
        settings1.setAllowDetectScanGap(settings.getAllowDetectScanGap());
        settings1.setUseOldBarcodeDetector(settings.getUseOldBarcodeDetector());
        settings1.setAllowDatamatrixIndustrialBarcodes(settings.getAllowDatamatrixIndustrialBarcodes());
        settings1.setAllowQRMicroQrRestoration(settings.getAllowQRMicroQrRestoration());
        settings1.setAllowOneDWipedBarsRestoration(settings.getAllowOneDWipedBarsRestoration());
        settings1.setDetectorSettings(settings.getDetectorSettings());
    }

    /**
     * Ctor() with preset initialization.
     *
     * @param presetType Preset type.
     */
    private QualitySettings(int presetType) {
        // Any id outside 0 to 5 falls to the default branch and gets normal-quality values rather
        // than an error.
        switch ((int) presetType) {
            case PresetId.HIGH_PERFORMANCE: {
                this.applyHighPerformance();
                break;
            }

            case PresetId.NORMAL_QUALITY: {
                this.setDefaults();
                break;
            }

            case PresetId.HIGH_QUALITY_DETECTION: {
                this.applyHighQualityDetection();
                break;
            }

            case PresetId.MAX_QUALITY_DETECTION: {
                this.applyMaxQualityDetection();
                break;
            }

            case PresetId.HIGH_QUALITY: {
                this.applyHighQuality();
                break;
            }

            case PresetId.MAX_BAR_CODES: {
                this.applyMaxBarCodes();
                break;
            }

            default: {
                this.setDefaults();
                break;
            }
        }
    }

    /**
     * Sets the defaults.
     */
    private void setDefaults() {
        // Only the listed fields are assigned. readTinyBarcodes, checkMore1DVariants,
        // useOldBarcodeDetector and fastScanOnly keep what they held, which on a fresh instance is
        // Java's false.
        setAllowInvertImage(false);
        setAllowIncorrectBarcodes(false);

        setAllowComplexBackground(false);
        setAllowMedianSmoothing(false);
        // The window stays 3 even with smoothing off, so presets that only switch smoothing on
        // inherit this size.
        setMedianSmoothingWindowSize(3);

        // Regular and decreased image passes and the extra 1D scan start on. The other presets are
        // written as changes from these values.
        setAllowRegularImage(true);
        setAllowDecreasedImage(true);
        setAllowWhiteSpotsRemoving(false);
        setAllowOneDAdditionalScan(true);

        // These four start on. HighPerformance turns off micro white-spot removal and
        // salt-and-paper filtering, and MaxBarCodes turns off the fast 1D detector.
        setAllowOneDFastBarcodesDetector(true);
        setAllowMicroWhiteSpotsRemoving(true);
        setAllowSaltAndPaperFiltering(true);
        setAllowDetectScanGap(true);

        setAllowDatamatrixIndustrialBarcodes(false);
        setAllowQRMicroQrRestoration(false);
        setAllowOneDWipedBarsRestoration(false);

        setDetectorSettings(i.g());
    }

    /**
     * Applies the high quality detection.
     */
    private void applyHighQualityDetection() {
        // setDefaults must run first because it rewrites every listed field, so calling it after
        // the preset changes would undo them. This preset differs from normal quality only in its
        // detector settings.
        setDefaults();
        setDetectorSettings(i.h());
    }

    /**
     * Applies the maximum quality detection.
     */
    private void applyMaxQualityDetection() {
        // Same flags as normal quality; only the detector settings change, to the same i.i() value
        // MaxBarCodes uses.
        setDefaults();
        setDetectorSettings(i.i());
    }

    /**
     * Applies the high performance.
     */
    private void applyHighPerformance() {
        // Starts from the defaults, then switches off the decreased-image pass, the extra 1D scan,
        // micro white-spot removal and salt-and-paper filtering.
        setDefaults();

        // Set explicitly even though setDefaults already makes these true, so this preset keeps
        // them on if the defaults change.
        setAllowRegularImage(true);
        setAllowDecreasedImage(false);
        setAllowOneDAdditionalScan(false);

        setAllowOneDFastBarcodesDetector(true);
        setAllowMicroWhiteSpotsRemoving(false);
        setAllowSaltAndPaperFiltering(false);

        setDetectorSettings(i.f());
    }

    /**
     * Applies the high quality.
     */
    private void applyHighQuality() {
        // Adds inversion, median smoothing, white-spot removal, DataMatrix industrial, QR/Micro QR
        // restoration, extra 1D variants and wiped-bar restoration to the defaults. It uses the
        // same i.h() detector settings as HighQualityDetection.
        setDefaults();

        setAllowInvertImage(true);
        // Smoothing uses the window size of 3 left by setDefaults.
        setAllowMedianSmoothing(true);
        setAllowWhiteSpotsRemoving(true);
        setAllowDatamatrixIndustrialBarcodes(true);
        setAllowQRMicroQrRestoration(true);
        setCheckMore1DVariants(true);
        setAllowOneDWipedBarsRestoration(true);

        setDetectorSettings(i.h());
    }

    /**
     * Applies the maximum bar codes.
     */
    private void applyMaxBarCodes() {
        // Enables everything HighQuality does, plus incorrect barcodes and complex backgrounds,
        // and uses the i.i() detector settings.
        setDefaults();

        setAllowInvertImage(true);
        setAllowIncorrectBarcodes(true);

        setAllowComplexBackground(true);
        setAllowMedianSmoothing(true);

        setAllowWhiteSpotsRemoving(true);

        // Already true after setDefaults; set again so this preset keeps the additional scan if
        // the defaults change.
        setAllowOneDAdditionalScan(true);
        // This is the only preset that turns the fast 1D detector off.
        setAllowOneDFastBarcodesDetector(false);

        setAllowDatamatrixIndustrialBarcodes(true);
        setAllowQRMicroQrRestoration(true);
        setCheckMore1DVariants(true);
        setAllowOneDWipedBarsRestoration(true);

        setDetectorSettings(i.i());
    }
}
