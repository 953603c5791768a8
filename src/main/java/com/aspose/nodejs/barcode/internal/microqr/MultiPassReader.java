/*
 * Reads QR-family barcodes from one image row by decoding several filtered variants of it and
 * folding the detections into typed results. decodeRow fetches gray, inverted, color-quantized and
 * blurred variants from the image source, depending on the settings. For each variant,
 * collectScaledResults decodes it at full size and then at repeatedly down-sampled sizes. The
 * pooled detections are de-duplicated, turned into QrResult objects by convertToResults and passed
 * to mergeOverlaps. convertToResults can relabel a detection as GS1 or HIBC when parseSegments or
 * a check-character test succeeds.
 */
package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.nodejs.barcode.internal.scanning2.ScanResultMerger;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.results.GeometryUtil;
import com.aspose.nodejs.barcode.internal.results.QrResult;
import com.aspose.nodejs.barcode.internal.recognition.RecognitionRules;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.filters.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.filters.FilterType;
import com.aspose.nodejs.barcode.internal.gs1.AiSpec;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Parser;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

/**
 * Registered with the scanning base class through accepts, scan and getSegments; decodeRow is the
 * per-row entry point.
 */
public class MultiPassReader extends ScanResultMerger
{
    /**
     * Each variant adds to one shared list, and the duplicates that appear across variants and
     * scales are removed only once, at the end.
     */
    @Override
    protected java.util.List<BarcodeResult> decodeRow(int row)
    {
        // The stop check is consulted between every fetch, filter, decode and merge stage, so a
        // long multi-pass row can be interrupted at those points.
        getStopCheck().check(true);
        java.util.ArrayList<DetectionResult> list = new java.util.ArrayList<DetectionResult>();
        // One hints object is shared by all passes; collectScaledResults copies it before changing
        // module-size fields, so each pass starts from the same hints.
        DecodeHints hints = new DecodeHints(getRecognitionContext(), getStopCheck());

        ByteBitmap bb = null;
        getStopCheck().check(true);
        bb = getImageSource().scanVariant(row, com.aspose.nodejs.barcode.internal.filters.FilterType.Gray, false);
        getStopCheck().check(true);
        //collect normal
        list.addAll(collectScaledResults(bb, hints));
        // The inverted pass is skipped only when the inverse mode is DISABLED; any other mode adds
        // it.
        if (getRecognitionContext().settings.getInverseImageMode() != com.aspose.barcode.barcoderecognition.InverseImageMode.DISABLED)
        {
            //collect inverted
            getStopCheck().check(true);
            bb = getImageSource().scanVariant(row, com.aspose.nodejs.barcode.internal.filters.FilterType.Gray, false);
            getStopCheck().check(true);
            bb = com.aspose.nodejs.barcode.internal.imaging.BitmapOps.invert(bb);
            getStopCheck().check(true);
            list.addAll(collectScaledResults(bb, hints));
        }

        // The color-quantized and blurred passes use the same settings tests as getSegments, so
        // both lists of filters stay in step.
        if (com.aspose.nodejs.barcode.internal.recognition.RecognitionRules.isComplexBackgroundEnabled(getRecognitionContext().settings))
        {
            //colors
            getStopCheck().check(true);
            bb = getImageSource().scanVariant(row, com.aspose.nodejs.barcode.internal.filters.FilterType.ColorQuantization, false);
            getStopCheck().check(true);
            list.addAll(collectScaledResults(bb, hints));
        }

        if (com.aspose.nodejs.barcode.internal.recognition.RecognitionRules.isDeconvolutionNotFast(getRecognitionContext().settings))
        {
            //blur
            getStopCheck().check(true);
            bb = getImageSource().scanVariant(row, com.aspose.nodejs.barcode.internal.filters.FilterType.Blur, false);
            getStopCheck().check(true);
            list.addAll(collectScaledResults(bb, hints));
        }

        getStopCheck().check(true);
        // Order matters: duplicates are removed on the raw detections before conversion, and
        // overlap merging then works on the typed results.
        java.util.List<BarcodeResult> result = convertToResults(DecodePipeline.removeDuplicates(list, getStopCheck()));
        getStopCheck().check(true);
        result = mergeOverlaps(result);
        getStopCheck().check(true);
        return result;
    }

    /**
     * Collects detections from the full-size bitmap and then from smaller copies. Each smaller
     * copy's detections are scaled back into full-size coordinates.
     */
    private ObjectList<DetectionResult> collectScaledResults(ByteBitmap bitmap, DecodeHints hints)
    {
        ObjectList<DetectionResult> list = new ObjectList<DetectionResult>();
        int lastScale = 1;
        // A one-element array that decodeImage can read and write. The value it holds after a call
        // picks the next down-sampling factor.
        int[] scale = new int[1];
        //first try 1:1
        java.util.List<DetectionResult> temp = DecodePipeline.decodeImage(bitmap, hints, scale);
        int notNeuralScale = scale[0];
        list.addRange(temp);
        DecodeHints sub = new DecodeHints(hints);

        // The smaller copies are decoded with small-module search turned off.
        sub.smallModules = false;

        getStopCheck().check(true);
        // The loop goes on as long as the current, already down-sampled bitmap is at least 120 on
        // both sides.
        while (bitmap.width >= 120 && bitmap.height >= 120)
        {
            //down-sample too big images
            int aspectScale = notNeuralScale == 0 ? 4 : notNeuralScale;
            int nnScale = 4;

            aspectScale = com.aspose.nodejs.barcode.internal.math.MathHelper.min(aspectScale, nnScale);
            lastScale *= aspectScale;
            if (getRecognitionContext().settings.getXDimensionMode() == com.aspose.barcode.barcoderecognition.XDimensionMode.USE_MINIMAL_X_DIMENSION)
            {
                // This applies only in minimal-x-dimension mode. Here the expected module size
                // shrinks with the image; for example, 8 divided by 4 gives 2, which then clears
                // largeModules.
                sub.moduleSize /= aspectScale;
            }

            sub.largeModules = sub.moduleSize >= 5;

            bitmap = com.aspose.nodejs.barcode.internal.imaging.BitmapOps.downsampleNearest(bitmap, aspectScale);
            getStopCheck().check(true);
            // Resets the in/out slot to the last reported scale before each decode.
            scale[0] = notNeuralScale;
            java.util.List<DetectionResult> partial = DecodePipeline.decodeImage(bitmap, sub, scale);
            notNeuralScale = scale[0];
            // apply the accumulated scale to the detections
            getStopCheck().check(true);
            // Multiplies by the accumulated lastScale, not the step factor, because partial was
            // found on a bitmap shrunk by every step so far.
            DecodePipeline.transformResults(partial, 0, 0, lastScale);
            list.addRange(partial);
        }

        return list;
    }

    /**
     * Builds one QrResult per detection, in input order. The GS1, HIBC LIC and HIBC PAS tests run
     * in that order, and a later match overwrites an earlier one. A detection that matches none of
     * them is typed by its runtime class instead.
     */
    protected java.util.List<BarcodeResult> convertToResults(java.util.List<DetectionResult> list)
    {
        java.util.List<BarcodeResult> result = new java.util.ArrayList<BarcodeResult>();
        // GS1 relabelling is attempted only when GS1_QR is among the requested symbologies, and
        // only for DecodeResult detections.
        boolean selected = getRecognitionContext().symbology.matches(new DecodeHint[]{com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_QR});
        //convert generic results to qr specific
        for (int i = 0; i < list.size(); i++)
        {
            DetectionResult dr = list.get(i);
            QrResult res = null;
            if (selected && TypeUtil.isInstance(dr, DecodeResult.class))
            {
                Pair<String, Boolean> pair = parseSegments(dr.content);
                // The parsed GS1 text becomes the content only when parseSegments reports success;
                // otherwise the detection falls through to plain typing.
                if (pair.second)
                {
                    res = new QrResult(com.aspose.barcode.barcoderecognition.BarcodeTypes.GS1_QR, pair.first);
                }
            }
            
            if (getRecognitionContext().symbology.matches(new DecodeHint[]{com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_QR_LIC}) && !StringUtil.isNullOrEmpty(dr.content))
                {
                    // The check character is computed over all content except its last character,
                    // and is compared with that last character.
                    String cal = new com.aspose.nodejs.barcode.internal.checksum.HibcCheckCharCalculator(StringUtil.substring(dr.content, 0, dr.content.length() - 1)).calculate();
                    char check = dr.content.charAt(dr.content.length() - 1);
                    if (cal != null && cal.charAt(0) == check && StringUtil.startsWith(dr.content, ""))
                    {
                        res = new QrResult(com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_QR_LIC, dr.content);
                    }
                }

                if (getRecognitionContext().symbology.matches(new DecodeHint[]{com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_QR_PAS}) && !StringUtil.isNullOrEmpty(dr.content))
                {
                    int offset = 0;
                    int length = dr.content.length();
                    if (StringUtil.startsWith(dr.content, "") && StringUtil.endsWith(dr.content, ""))
                    {
                        // When the wrapper test passes, the checked span is narrowed. For content
                        // of length 20, offset becomes 7 and length becomes 11, so the check
                        // character is read at index 17 and the last two characters are left out.
                        offset += 7;
                        length -= 9;
                    }

                    String cal = new com.aspose.nodejs.barcode.internal.checksum.HibcCheckCharCalculator(StringUtil.substring(dr.content, offset, length - 1)).calculate();
                    char check = dr.content.charAt(offset + length - 1);
                    if (length >= 4 && cal != null && cal.charAt(0) == check && "".equals(StringUtil.substring(dr.content, offset, 2)))
                    {
                        res = new QrResult(com.aspose.barcode.barcoderecognition.BarcodeTypes.HIBC_QR_PAS, dr.content);
                    }
                }
            
            // DecodeResult is tested first, so a detection's first matching class decides between
            // QR, MICRO_QR and RECT_MICRO_QR.
            if (null == res)
            {
                if (dr instanceof DecodeResult)
                {
                    res = new QrResult(com.aspose.barcode.barcoderecognition.BarcodeTypes.QR, dr.content);
                }
                else if (dr instanceof MicroQrVersionInfo)
                {
                    res = new QrResult(com.aspose.barcode.barcoderecognition.BarcodeTypes.MICRO_QR, dr.content);
                }
                else if (dr instanceof VersionedDetectionResult)
                {
                    res = new QrResult(com.aspose.barcode.barcoderecognition.BarcodeTypes.RECT_MICRO_QR, dr.content);
                }
            }

            // Corners are copied clockwise from top-left, and the skew angle is derived from that
            // quad.
            res.points = new com.aspose.nodejs.barcode.internal.imaging.IntQuad(dr.topLeft, dr.topRight, dr.bottomRight, dr.bottomLeft);
            res.skewAngle = GeometryUtil.computeAngle(res.points);
            if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(dr, DecodeResult.class))
            {
                res.segmentCount = ((DecodeResult)dr).segmentCount;
                res.segmentId = ((DecodeResult)dr).segmentId;
                res.parityId = ((DecodeResult)dr).parityId;
            }

            if (dr instanceof DecodeResult)
            {
                res.qrVersion = ((DecodeResult)dr).version;
            }
            else if (dr instanceof MicroQrVersionInfo)
            {
                res.microVersion = ((MicroQrVersionInfo)dr).microVersion;
            }
            else if (dr instanceof VersionedDetectionResult)
            {
                res.rectVersion = ((VersionedDetectionResult)dr).version;
            }

            res.errorLevel = dr.errorLevel;
            res.reversed = dr.mirrored;
            // Quality is set to 100 only for detections that were not mirrored; mirrored ones keep
            // the QrResult default.
            if (!res.reversed)
            {
                res.quality = 100;
            }

            result.add(res);
        }

        return result;
    }

    /**
     * Splits GS1 element strings after a fixed six-character header. Returns the rebuilt text and
     * a flag that is true when the whole remainder was consumed as known elements.
     */
    protected static Pair<String, Boolean> parseSegments(String content)
    {
        try
        {
            if (!StringUtil.isNullOrEmpty(content) && StringUtil.startsWith(content, ""))
            {
                String rest = StringUtil.removeRange(content, 0, 6);
                //remove header
                MutableStringBuilder result = new MutableStringBuilder();
                while (rest.length() > 0)
                {
                    // If no spec matches the remaining text, the text gathered so far plus the
                    // unparsed tail is returned with a false flag.
                    AiSpec spec = Gs1Parser.findSpec(rest);
                    if (spec == null)
                    {
                        return new Pair<String, Boolean>(result.append(rest).toString(), false);
                    }

                    String ai = StringUtil.format("", new Object[]{StringUtil.substring(rest, 0, spec.getEncodedLength())});
                    String data = StringUtil.removeRange(rest, 0, spec.getEncodedLength());
                    result.append(ai);
                    // Fixed-length elements take exactly minLength characters and need no
                    // separator.
                    if (spec.isFixedLength())
                    {
                        String val = StringUtil.substring(data, 0, spec.minLength);
                        rest = StringUtil.removeRange(data, 0, spec.minLength);
                        result.append(val);
                        continue;
                    }

                    // Variable-length elements end at the group separator. For a data part of ABC,
                    // then the separator, then XYZ, ABC is appended and XYZ becomes the rest.
                    int index = StringUtil.indexOfChar(data, '\u001d');
                    if (index == -1)
                    {
                        // A data part without a separator is the last element. If it fits
                        // maxLength it is consumed and the loop ends; a longer data part is
                        // appended as-is but still reported as success.
                        if (data.length() <= spec.maxLength)
                        {
                            result.append(data);
                            rest = StringUtil.removeRange(data, 0, data.length());
                            continue;
                        }

                        return new Pair<String, Boolean>(result.append(data).toString(), true);
                    }

                    {
                        String val = StringUtil.substring(data, 0, index);
                        rest = StringUtil.removeRange(data, 0, index + 1);
                        result.append(val);
                    }

                }

                return new Pair<String, Boolean>(result.toString(), true);
            }

            // Null, empty or non-matching content comes back unchanged with a false flag.
            return new Pair<String, Boolean>(content, false);
        }
        catch (RuntimeException ex)
        {
            return new Pair<String, Boolean>(content, false);
        }
    }


    @Override
    public boolean accepts(DecodeHint hint)
    {
        // Which decode hints this reader handles is decided entirely by
        // BarcodeTypes.matchesGroupTwo.
        return BarcodeTypes.matchesGroupTwo(hint);
    }

    @Override
    public java.util.List<BarcodeResult> scan()
    {
        getStopCheck().check(true);
        // The scan is handed to a ScanTask built around this reader, and the results it collects
        // are returned.
        ScanResultMerger.ScanTask task = new ScanResultMerger.ScanTask(this);
        java.util.List<BarcodeResult> result = task.collectResults();
        getStopCheck().check(true);
        return result;
    }

    @Override
    public java.util.List<FilterType> getSegments()
    {
        java.util.List<FilterType> result = new java.util.ArrayList<FilterType>();
        result.add(FilterType.Gray);
        if (RecognitionRules.isComplexBackgroundEnabled(getRecognitionContext().settings))
        {
            result.add(FilterType.ColorQuantization);
        }

        if (RecognitionRules.isDeconvolutionNotFast(getRecognitionContext().settings))
        {
            result.add(FilterType.Blur);
        }

        return result;
    }
}
