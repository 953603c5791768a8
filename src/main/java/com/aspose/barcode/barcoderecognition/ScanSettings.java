/*
 * Holds scan parameters: allowed lengths, threshold, sample ratio, an enhanced flag and a quality
 * level. Each of the four factories passes a QualityType constant to the constructor, which
 * switches to the matching init method. The presets never set qualityLevel, so it stays 0 until
 * setQualityLevel is called. The allowed-lengths list is returned as stored, so adding to it
 * changes the settings.
 */
package com.aspose.barcode.barcoderecognition;

import java.util.ArrayList;
import java.util.List;

public final class ScanSettings
{
    public List<Integer> getAllowedLengths() {
        return allowedLengths;
    }

    /**
     * Stores the given list itself, so the caller's later edits to that list reach these settings.
     */
    public void setAllowedLengths(List<Integer> value) {
        allowedLengths = value;
    }

    private List<Integer> allowedLengths;
    
    public float getThreshold() {
        return threshold;
    }

    public void setThreshold(float value) {
        threshold = value;
    }

    private float threshold;
    
    public float getSampleRatio() {
        return sampleRatio;
    }

    public void setSampleRatio(float value) {
        sampleRatio = value;
    }

    private float sampleRatio;
    
    public boolean isEnhanced() {
        return enhanced;
    }

    public void setEnhanced(boolean value) {
        enhanced = value;
    }

    private boolean enhanced;
    
    public int getQualityLevel() {
        return qualityLevel;
    }

    public void setQualityLevel(int value) {
        qualityLevel = value;
    }

    private int qualityLevel;

    public static ScanSettings createHighPerformance() { return new ScanSettings(QualityType.HIGH_PERFORMANCE); }
    public static ScanSettings createNormalQuality() { return new ScanSettings(QualityType.NORMAL_QUALITY); }
    public static ScanSettings createHighQuality() { return new ScanSettings(QualityType.HIGH_QUALITY); }
    public static ScanSettings createMaxQuality() { return new ScanSettings(QualityType.MAX_QUALITY); }
 
    
    /**
     * Any value outside 0–3 falls back to normal quality, so 7 gives the same settings as
     * createNormalQuality.
     */
    ScanSettings(int enumQualityType)
    {
        switch (enumQualityType)
        {
            case QualityType.HIGH_PERFORMANCE:
                initHighPerformance();
                break;
            case QualityType.NORMAL_QUALITY:
                initNormalQuality();
                break;
            case QualityType.HIGH_QUALITY:
                initHighQuality();
                break;
            case QualityType.MAX_QUALITY:
                initMaxQuality();
                break;
            default:
                initNormalQuality();
                break;
        }
    }
    
    /**
     * The presets differ only in these values: HighPerformance 15/0.8/0.5/enhanced; Normal
     * 15/0.8/0.3/enhanced; High 10/0.8/0.3/plain; Max 10/0.7/0.1/plain. The values are allowed
     * length, threshold and sample ratio.
     */
    private void initHighPerformance()
    {
        setAllowedLengths(new ArrayList<Integer>());
        getAllowedLengths().add(15);
        setThreshold(0.8F);
        setSampleRatio(0.5F);
        setEnhanced(true);
    }

    private void initNormalQuality()
    {
        setAllowedLengths(new ArrayList<Integer>());
        getAllowedLengths().add(15);
        setThreshold(0.8F);
        setSampleRatio(0.3F);
        setEnhanced(true);
    }

    private void initHighQuality()
    {
        setAllowedLengths(new ArrayList<Integer>());
        getAllowedLengths().add(10);
        setThreshold(0.8F);
        setSampleRatio(0.3F);
        setEnhanced(false);
    }

    private void initMaxQuality()
    {
        setAllowedLengths(new ArrayList<Integer>());
        getAllowedLengths().add(10);
        setThreshold(0.7F);
        setSampleRatio(0.1F);
        setEnhanced(false);
    }
    
    /**
     * Registers the four names with values that equal the int constants below. The private
     * constructor stops instances from being created.
     */
    static final class QualityType extends com.aspose.nodejs.barcode.internal.math.EnumBase {

    	static {		
    		register(new SimpleEnumInfo(QualityType.class,Integer.class){{
    			addValue("HighPerformance",0L);
    			addValue("NormalQuality",1L);
    			addValue("HighQuality",2L);
    			addValue("MaxQuality",3L);
    		}});	
    	}
    	
    	private QualityType() { }

        public static final int HIGH_PERFORMANCE = 0;
        public static final int NORMAL_QUALITY = 1;
        public static final int HIGH_QUALITY = 2;
        public static final int MAX_QUALITY = 3;
    }
}
