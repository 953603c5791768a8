/*
 * Walks the tag ids of a KeyFilter in list order and, for each one, calls the matching process
 * method on a TiffTagProcessor, so the filter chooses which builder methods run and in what
 * sequence. The constructors fix the builder, the filter and the skip flag. applyOptions reads
 * TiffOptions only through hasTag, to drop ids that are already present when skipExisting is true.
 * An iterator that is a Disposable2 is disposed in a finally block, so disposal also happens when
 * a builder call throws.
 */
package com.aspose.nodejs.barcode.internal.options;

import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.filter3.AllKeyFilter;
import com.aspose.nodejs.barcode.internal.filter3.KeyFilter;
import com.aspose.nodejs.barcode.internal.tifftags.TiffTagProcessor;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

/**
 * Fields are assigned only in the three-argument constructor, so each applyOptions call sees the
 * same builder, filter and flag.
 */
public class OptionsApplier {
    /**
     * Receives one process call per dispatched key; it is never null, because the constructor
     * rejects null.
     */
    private TiffTagProcessor builder;

    /**
     * Source of the tag ids, read in iteration order; a null filter given to the constructor
     * becomes AllKeyFilter, so this field is never null.
     */
    private KeyFilter filter;
    /**
     * When true, ids that the options already report through hasTag are skipped, so the builder
     * only fills tags not yet present. Every constructor overwrites this initial value.
     */
    private boolean skipExisting = true;

    /**
     * Defaults to skipping existing tags and, through the null filter, to every TiffTags value.
     */
    public OptionsApplier(TiffTagProcessor builder) {
        this(builder, true);
    }

    /**
     * Passes a null filter, which the three-argument constructor replaces with AllKeyFilter.
     */
    public OptionsApplier(TiffTagProcessor builder, boolean skipExisting) {
        this(builder, null, skipExisting);
    }

    /**
     * The other constructors chain here, so the builder null check and the filter default apply to
     * every instance.
     */
    public OptionsApplier(TiffTagProcessor builder, KeyFilter filter, boolean skipExisting) {
        if (builder == null)
            throw new ArgumentNullException("builder");

        this.skipExisting = skipExisting;
        this.builder = builder;
        // Example: new OptionsApplier(b, new DefaultKeyFilter(), false) makes applyOptions call 14
        // builder methods per run, in that filter's order, whatever tags the options already hold.
        this.filter = (filter == null) ? new AllKeyFilter() : filter;
    }

    /**
     * imageOptions must not be null, or ArgumentNullException is thrown before any builder call.
     * No record of ids already seen is kept, so a duplicate id in the filter leads to a second
     * builder call unless hasTag reports it at that moment with skipExisting true.
     */
    public final void applyOptions(TiffOptions imageOptions) {
        if (imageOptions == null)
            throw new ArgumentNullException("imageOptions");

        {
            // The iterator is declared outside the try so the finally block can reach it; getKeys
            // is called once per applyOptions run.
            Iterator iterator = filter.getKeys().iterator();
            try {
                while (iterator.hasNext()) {
                    // Unboxes each element to int, so a null element would throw
                    // NullPointerException here.
                    int key = (Integer) iterator.next();
                    // The skip check comes before dispatch: with skipExisting true and hasTag(256)
                    // true, key 256 makes no processImageWidth call.
                    if (skipExisting && imageOptions.hasTag(key))
                        continue;

                    // Each case is a TIFF tag id handled by the builder.
                    switch (key) {
                        // Each case makes exactly one builder call and breaks, with no
                        // fall-through; calls happen in the filter's order, not in the ascending
                        // order of these cases.
                        case 254:
                            builder.processNewSubfileType();
                            break;
                        case 255:
                            builder.processSubfileType();
                            break;
                        case 256:
                            builder.processImageWidth();
                            break;
                        case 257:
                            builder.processImageLength();
                            break;
                        // DefaultKeyFilter lists 258 after 262, so under that filter
                        // processPhotometric runs before processBitsPerSample.
                        case 258:
                            builder.processBitsPerSample();
                            break;
                        case 259:
                            builder.processCompression();
                            break;
                        case 262:
                            builder.processPhotometric();
                            break;
                        case 263:
                            builder.processThresholding();
                            break;
                        case 264:
                            builder.processCellWidth();
                            break;
                        case 265:
                            builder.processCellLength();
                            break;
                        case 266:
                            builder.processFillOrder();
                            break;
                        case 269:
                            builder.processDocumentName();
                            break;
                        case 270:
                            builder.processImageDescription();
                            break;
                        case 271:
                            builder.processMake();
                            break;
                        case 272:
                            builder.processModel();
                            break;
                        // DefaultKeyFilter lists 273 before 279, so processStripOffsets runs
                        // before processStripByteCounts under that filter.
                        case 273:
                            builder.processStripOffsets();
                            break;
                        case 274:
                            builder.processOrientation();
                            break;
                        case 277:
                            builder.processSamplesPerPixel();
                            break;
                        case 278:
                            builder.processRowsPerStrip();
                            break;
                        case 279:
                            builder.processStripByteCounts();
                            break;
                        case 280:
                            builder.processMinSampleValue();
                            break;
                        case 281:
                            builder.processMaxSampleValue();
                            break;
                        case 282:
                            builder.processXResolution();
                            break;
                        case 283:
                            builder.processYResolution();
                            break;
                        case 284:
                            builder.processPlanarConfiguration();
                            break;
                        case 285:
                            builder.processPageName();
                            break;
                        case 286:
                            builder.processXPosition();
                            break;
                        case 287:
                            builder.processYPosition();
                            break;
                        case 288:
                            builder.processFreeOffsets();
                            break;
                        case 289:
                            builder.processFreeByteCounts();
                            break;
                        case 290:
                            builder.processGrayResponseUnit();
                            break;
                        case 291:
                            builder.processGrayResponseCurve();
                            break;
                        case 292:
                            builder.processT4Options();
                            break;
                        case 293:
                            builder.processT6Options();
                            break;
                        // DefaultKeyFilter lists 296 before 282 and 283, so processResolutionUnit
                        // runs before processXResolution and processYResolution under that filter.
                        case 296:
                            builder.processResolutionUnit();
                            break;
                        case 297:
                            builder.processPageNumber();
                            break;
                        case 300:
                            builder.processColorResponseUnit();
                            break;
                        case 301:
                            builder.processTransferFunction();
                            break;
                        case 305:
                            builder.processSoftware();
                            break;
                        case 306:
                            builder.processDateTime();
                            break;
                        case 315:
                            builder.processArtist();
                            break;
                        case 316:
                            builder.processHostComputer();
                            break;
                        case 317:
                            builder.processPredictor();
                            break;
                        case 318:
                            builder.processWhitePoint();
                            break;
                        case 319:
                            builder.processPrimaryChromaticities();
                            break;
                        case 320:
                            builder.processColorMap();
                            break;
                        case 321:
                            builder.processHalftoneHints();
                            break;
                        case 322:
                            builder.processTileWidth();
                            break;
                        case 323:
                            builder.processTileLength();
                            break;
                        case 324:
                            builder.processTileOffsets();
                            break;
                        case 325:
                            builder.processTileByteCounts();
                            break;
                        case 326:
                            builder.processBadFaxLines();
                            break;
                        case 327:
                            builder.processCleanFaxData();
                            break;
                        case 328:
                            builder.processConsecutiveBadFaxLines();
                            break;
                        case 330:
                            builder.processSubIfds();
                            break;
                        case 332:
                            builder.processInkSet();
                            break;
                        case 333:
                            builder.processInkNames();
                            break;
                        case 334:
                            builder.processNumberOfInks();
                            break;
                        case 336:
                            builder.processDotRange();
                            break;
                        case 337:
                            builder.processTargetPrinter();
                            break;
                        // In DefaultKeyFilter, 338 comes right after 277, so processExtraSamples
                        // follows processSamplesPerPixel unless one of them is skipped.
                        case 338:
                            builder.processExtraSamples();
                            break;
                        case 339:
                            builder.processSampleFormat();
                            break;
                        case 340:
                            builder.processSMinSampleValue();
                            break;
                        case 341:
                            builder.processSMaxSampleValue();
                            break;
                        case 342:
                            builder.processTransferRange();
                            break;
                        case 343:
                            builder.processClipPath();
                            break;
                        case 344:
                            builder.processXClipPathUnits();
                            break;
                        case 345:
                            builder.processYClipPathUnits();
                            break;
                        case 346:
                            builder.processIndexed();
                            break;
                        case 347:
                            builder.processJpegTables();
                            break;
                        case 351:
                            builder.processOpiProxy();
                            break;
                        // Keys 512 to 521 reach the JPEG-named builder methods, except 516, which
                        // has no case.
                        case 512:
                            builder.processJpegProc();
                            break;
                        case 513:
                            builder.processJpegInterchangeFormat();
                            break;
                        case 514:
                            builder.processJpegInterchangeFormatLength();
                            break;
                        case 515:
                            builder.processJpegRestartInterval();
                            break;
                        case 517:
                            builder.processJpegLosslessPredictors();
                            break;
                        case 518:
                            builder.processJpegPointTransforms();
                            break;
                        case 519:
                            builder.processJpegQTables();
                            break;
                        case 520:
                            builder.processJpegDcTables();
                            break;
                        case 521:
                            builder.processJpegAcTables();
                            break;
                        case 529:
                            builder.processYCbCrCoefficients();
                            break;
                        case 530:
                            builder.processYCbCrSubSampling();
                            break;
                        case 531:
                            builder.processYCbCrPositioning();
                            break;
                        case 532:
                            builder.processReferenceBlackWhite();
                            break;
                        // From 700 upward the ids are sparse; only 700, 32781, 32953, 33432, 34665
                        // and 34675 reach the builder.
                        case 700:
                            builder.processXmp();
                            break;
                        case 32781:
                            builder.processImageId();
                            break;
                        case 32953:
                            builder.processReferencePoints();
                            break;
                        case 33432:
                            builder.processCopyright();
                            break;
                        case 34665:
                            builder.processExifIfd();
                            break;
                        case 34675:
                            builder.processIccProfile();
                            // There is no default branch, so a key outside these cases, for
                            // example 267, 350 or 33434, leaves the switch with no call and the
                            // loop moves to the next key.
                            break;
                    }
                }
            } finally {
                // Only iterators that implement Disposable2 are disposed; because this runs in
                // finally, it happens both after the last key and when hasTag or a builder call
                // throws.
                if (TypeUtil.isInstance(iterator, Disposable2.class))
                    ((Disposable2) iterator).dispose();
            }
        }
    }
}
