/*
 * Wraps one recognition engine and feeds it images from a BufferedImage, a file path or an input
 * stream, with or without search areas. Each input is turned into an internal Bitmap, the reader's
 * hint is set, and the image is handed to the engine through setImage with an elapsed-time
 * reporter around the hand-off. recognize() runs the engine and returns its barcode array. close()
 * resets the engine and sets it to null, and the decode and read paths build a new engine when
 * they find it null. Reader settings can be saved to or loaded from XML through
 * BarcodeReaderXmlHandler.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.background.Cancellable;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.metering.ElapsedReporter;
import com.aspose.nodejs.barcode.internal.imageio3.BarcodeImageIo;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.FileOperations;
import com.aspose.nodejs.barcode.internal.file.FileStream;
import com.aspose.nodejs.barcode.internal.filters.BarcodeReaderCore;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.serialization3.BarcodeReaderXmlHandler;

/**
 * Barcode reader class with default settings
 * 
 */
@Cancellable(cancellable = true)
public class BarCodeReader {
    /**
     * Returns the same static instance on every call, not a copy, so it is one object shared by
     * all readers.
     */
    public static ScanRange getDefaultSettings()
    {
        return defaultSettings;
    }

    /** 
 default settings
 
    */
    private static final ScanRange defaultSettings = new ScanRange(true);


    /**
     * Status is kept in the engine as its region value, and setStatus writes to the same place.
     */
    public int getStatus() {
        return engine.getRegion();
    }

    public void setStatus(int value) {
        engine.setRegion(value);
    }

    /** 
 Releases the recognition session, ignoring runtime errors.
*/
public void dispose()
    {

        // Runtime errors from releaseSession are caught and ignored. Unlike close, the engine
        // reference is kept, not set to null.
        if(null != engine)
            try {
                if(null != this.engine)
                    this.engine.releaseSession();
            }
            catch(RuntimeException ex){}



    }

    /** 
 Gets the Barcode reading results.
 
    */
    public BarCodeResult[] getResults()
    {
        // Returns the engine's own array without copying it, so it shows whatever the engine holds
        // after the last run.
        return engine.barcodes;
    }

    /** 
 Recognition engine
 
    */
    private BarcodeReaderCore engine = new BarcodeReaderCore();

    /**
     * One static instance shared by every reader, built once when the class loads.
     */
    private static final ProcessorSettings processorSettings = new ProcessorSettings(true);

    /**
     * The processor cores that recognition may use, shared by all readers.
     */
    public static ProcessorSettings getProcessorSettings() {
        return processorSettings;
    }

    public int getResultCount() {
        return this.engine.barcodes.length;
    }
    /** 
 Recognize barcodes Barcode Recognition specialized method
 
 
 @return Barcode Recognition specialized method results
*/
public BarCodeResult[] recognize()
    {
        // RecognitionAbortedException is rethrown unchanged, so an aborted run ends here and no
        // results are returned.
        try {
            engine.recognize();
        }catch(RecognitionAbortedException ex) {
            throw ex;
        }
        return this.getResults();
    }

    public final DecodeSettings getConfig() {
        return engine.getOptions();
    }

    /**
     * A null value is ignored and the engine keeps its current options.
     */
    public final void setConfig(DecodeSettings value) {
        if(null != value)
            engine.setOptions(value);
    }

    /**
     * Returns the engine's hints object itself, so changes made to it reach the engine.
     */
    public ReadingOptions getOptions() {
        return engine.hints;
    }

    /** 
 Creates a reader with the default hint.
*/
    public BarCodeReader()
    {
        // Replaces the engine created by the field initializer with a fresh one, then sets the
        // default hint to OTHER_TYPES.
        engine = new BarcodeReaderCore();
        this.setHint(BarcodeTypes.OTHER_TYPES);
    }

    /** 
 Reads barcode in desired areas from the image data.
 
 @param image Image.
 @param areas The areas list to find barcode.
*/
public final void read(java.awt.image.BufferedImage image, java.awt.Rectangle[] areas)
    {
        // Each AWT rectangle becomes a Rect at the same index, so the engine gets the areas in the
        // caller's order.
        Rect[] rects = new Rect[areas.length];
        for (int i = 0; i < areas.length ;i++) {
            rects[i] = Rect.fromRectangle(areas[i]);
        }
        decode(toBinaryImage(image), rects);
    }

    /** 
 Reads barcode in desired area from the image data.
 
 @param image Image.
 @param area The area to find barcode.
*/
public final void read(java.awt.image.BufferedImage image, java.awt.Rectangle area)
    {
        decode(toBinaryImage(image), Rect.fromRectangle(area));
    }

    /** 
 Reads barcodes from stream image data
 
 
 @param stream StreamIO data
*/
  public final void read(java.io.InputStream stream) throws java.io.IOException {
        // The stream is wrapped and passed to decodeStream, which rewinds it and buffers all of it
        // in memory before decoding.
        decodeStream(ColorProfile.fromInputStream(stream));
    }

  /** 
 Decodes image
 @param image Image
*/
  final void decode(com.aspose.nodejs.barcode.internal.drawing2.Bitmap image) {

            // An engine set to null by close() is rebuilt here, so a closed reader can be given a
            // new image.
            if (engine == null) {
                engine = new BarcodeReaderCore();
            }

         final com.aspose.nodejs.barcode.internal.drawing2.Bitmap fImage = image;
         // The reporter is created before setImage and reports after it, so the span it sees
         // covers the hand-off to the engine.
         final com.aspose.nodejs.barcode.internal.timing.ImageElapsedReporter delayer = new com.aspose.nodejs.barcode.internal.timing.ImageElapsedReporter(fImage);

            engine.setImage(fImage);
            delayer.reportElapsed();
    }

    /**
     * Same steps as the single-image form, except the engine and the reporter also receive the
     * search areas.
     */
    final void decode(com.aspose.nodejs.barcode.internal.drawing2.Bitmap image, Rect[] areas) {
            if (engine == null) {
                engine = new BarcodeReaderCore();
            }

     final com.aspose.nodejs.barcode.internal.drawing2.Bitmap fImage = image;
      final com.aspose.nodejs.barcode.internal.timing.ImageElapsedReporter delayer =
                new com.aspose.nodejs.barcode.internal.timing.ImageElapsedReporter(fImage, areas);

            engine.setImage(fImage, areas);
            delayer.reportElapsed();
            
    }

    /** 
 Decodes image
 @param image Image
*/
  final void decode(com.aspose.nodejs.barcode.internal.drawing2.Bitmap image, Rect area) {
            // The engine receives the one area in its single-Rect form.
            if (engine == null) {
                engine = new BarcodeReaderCore();
            }

            final  com.aspose.nodejs.barcode.internal.drawing2.Bitmap fImage = image;
            final com.aspose.nodejs.barcode.internal.timing.ImageElapsedReporter delayer = new com.aspose.nodejs.barcode.internal.timing.ImageElapsedReporter(fImage, area);

            engine.setImage(fImage, area);
            delayer.reportElapsed();


    }

    /**
     * The whole file is copied into an in-memory ByteStream. The file stream is closed in the
     * finally block, even when reading fails.
     */
    private static ByteStream openFile(String filename){
       final FileStream stream = new FileStream(filename, 3, 1, 1);
        try {
            return readStream(stream);
        } finally {
            if (stream != null) {
                stream.close();
            }
        }

    }

    /**
     * The buffer is sized to the bytes left after the current position. For example, a length of
     * 1000 at position 200 gives an 800-byte buffer. Only the count that read returns is written,
     * and the result is rewound to 0 so the next reader starts at the first byte.
     */
    private static ByteStream readStream(ColorProfile stream) 
    {
        final ByteStream result = new ByteStream();
        final byte[] buffer = new byte[(int)(stream.getLength() - stream.getPosition())];
        result.write(buffer, 0, stream.read(buffer, 0, buffer.length));
        result.setPosition(0L);
        return result;
    }

     
    /** 
 Reads barcodes from the image.
 @param image Image bar code
*/
  public void read(java.awt.image.BufferedImage image)
    {
        decode(toBinaryImage(image));
    }

    /** 
 The file passed is completely loaded into memory before decoding.
 @param path Path to file
 @exception IllegalArgumentException Wrong file name, or the file can't be read
*/
    public void readFile(String path)
    {
        // A null, empty or missing path is rejected before any engine work is done.
        if (StringUtil.isNullOrEmpty(path) || FileOperations.fileExists(path) == false)
            throw new IllegalArgumentException("Wrong filename passed.");

        if (engine == null)
            engine = new BarcodeReaderCore();


        try {
            // The file is loaded fully into memory and decoded from there. An IOException is
            // turned into the same IllegalArgumentException used for a bad path.
            final ByteStream stream = openFile(path);
            final ElapsedReporter reporter = new ElapsedReporter(stream);

            final com.aspose.nodejs.barcode.internal.drawing2.Bitmap bitmap = BarcodeImageIo.readImage(stream);
            engine.setImage(bitmap);
            reporter.reportElapsed();

        }  catch (java.io.IOException e) {
            throw new IllegalArgumentException("Wrong filename passed.");
        }
    }

    /** 
     decodes barcodes from stream
 
 @param stream
*/
  final void decodeStream(ColorProfile stream) throws java.io.IOException {
        if (stream == null)
            throw new ArgumentNullException("stream");

        if (engine == null)
            engine = new BarcodeReaderCore();

        // Rewinding first means the whole stream is buffered, not just what lies past the caller's
        // position. A stream left at 500 is still read from byte 0.
        stream.setPosition(0L);
        final  ByteStream buffered = readStream(stream);
        final ElapsedReporter reporter = new ElapsedReporter(buffered);

        com.aspose.nodejs.barcode.internal.drawing2.Bitmap bitmap = new com.aspose.nodejs.barcode.internal.drawing2.Bitmap(buffered);

        engine.setImage(bitmap);
        reporter.reportElapsed();

    }

    /** 
     Sets the Barcode Types to recognize barcodes.
 
 @param types
*/
  public void setHints(SymbologyIdentifier... types) {
        // The types are wrapped in one BarcodeTypeSet, which the engine stores as its settings.
        engine.setSettings(new BarcodeTypeSet(types));
    }

    /** 
 Sets the hint.
 
 @param hint the hint.
*/
  public void setHint(DecodeHint hint) {
        engine.setSettings(hint);
    }
    public DecodeHint getHint() {
        return engine.getSettings();
    }

    /** 
     Release all resources Sets all reference type fields to null
*/
  private void release() {
        // The engine is reset and then dropped. Later decode, read and readFile calls build a new
        // one through their null checks.
        if (engine != null) {
            engine.reset(true);
            engine = null;
        }
    }

  public void close(){
      release();
  }


    /**
     * Rejects a null image, sets the default hint OTHER_TYPES, then decodes the whole image.
     */
    BarCodeReader(com.aspose.nodejs.barcode.internal.drawing2.Bitmap image) {
        if (image == null)
            throw new ArgumentNullException("image");

        engine = new BarcodeReaderCore();
        this.setHint(BarcodeTypes.OTHER_TYPES);

        this.decode(image);
    }

    /**
     * Copies the image pixel by pixel, column by column. Each pixel's packed ARGB value from
     * getRGB becomes a color at the same x and y, so a W×H image costs W·H getRGB calls.
     */
    private static com.aspose.nodejs.barcode.internal.drawing2.Bitmap toBinaryImage(java.awt.image.BufferedImage image){
        com.aspose.nodejs.barcode.internal.drawing2.Bitmap result = new com.aspose.nodejs.barcode.internal.drawing2.Bitmap(image.getWidth(), image.getHeight());

        for (int i = 0; i < image.getWidth(); i++) {
            for (int j = 0; j < image.getHeight(); j++) {
               result.setPixel(i,j, com.aspose.nodejs.barcode.internal.drawing2.Color2.fromArgb(image.getRGB(i,j)));
            }
        }
        
        return result;
    }

    public BarCodeReader(java.awt.image.BufferedImage image) {
        // The public BufferedImage constructors convert the image first, then delegate to the
        // package constructors that take an internal Bitmap.
        this(toBinaryImage(image));
    }
    public BarCodeReader(java.awt.image.BufferedImage image, DecodeHint hint) {
        this(toBinaryImage(image), hint);
    }
    public BarCodeReader(java.awt.image.BufferedImage image, DecodeHint... typeSet) {
        this(toBinaryImage(image), typeSet);
    }

    BarCodeReader(com.aspose.nodejs.barcode.internal.drawing2.Bitmap image, DecodeHint... typeSet) {
        // The varargs hints are wrapped in one BarcodeTypeSet. That set is itself passed as a
        // single DecodeHint, so this call resolves to the (Bitmap, DecodeHint) constructor.
        this(image, new BarcodeTypeSet(typeSet));
    }

    BarCodeReader(com.aspose.nodejs.barcode.internal.drawing2.Bitmap image, DecodeHint hint) {
        if (image == null)
            throw new ArgumentNullException("image");

        engine = new BarcodeReaderCore();
        this.setHint(hint);
        this.decode(image);
    }

    public BarCodeReader(java.awt.image.BufferedImage image, java.awt.Rectangle area, DecodeHint... typeSet) {
        this(toBinaryImage(image), Rect.fromRectangle(area), typeSet);
    }
    BarCodeReader(com.aspose.nodejs.barcode.internal.drawing2.Bitmap image, Rect area, DecodeHint... typeSet) {
        // A single area is wrapped in a one-element array so it goes through the area-array
        // constructor.
        this(image, new Rect[]{area}, new BarcodeTypeSet(typeSet));
    }
    BarCodeReader(com.aspose.nodejs.barcode.internal.drawing2.Bitmap image, Rect[] areas, DecodeHint hint) {
        // Rejects a null image, then sets the hint before decoding so the engine has its settings
        // when it gets the image and areas.
        if (image == null)
            throw new ArgumentNullException("image");

        engine = new BarcodeReaderCore();
        this.setHint(hint);
        this.decode(image, areas);
    }
    public BarCodeReader(String fname, java.awt.Rectangle[] areas, DecodeHint hint) {
        // The Bitmap is built straight from the file name. This path skips the existence check and
        // the in-memory load that the String-only constructors do through readFile.
        this(new com.aspose.nodejs.barcode.internal.drawing2.Bitmap(fname), toAreas(areas), hint);
    }
    public BarCodeReader(java.io.InputStream stream, java.awt.Rectangle area, DecodeHint hint) {
        this(new com.aspose.nodejs.barcode.internal.drawing2.Bitmap(ColorProfile.fromInputStream(stream)),Rect.fromRectangle(area), hint);
    }
    public BarCodeReader(String fname, java.awt.Rectangle area, DecodeHint hint) {
        this(new com.aspose.nodejs.barcode.internal.drawing2.Bitmap(fname),Rect.fromRectangle(area), hint);
    }

    public BarCodeReader(java.io.InputStream stream, java.awt.Rectangle[] areas, DecodeHint hint){
        this(new com.aspose.nodejs.barcode.internal.drawing2.Bitmap(ColorProfile.fromInputStream(stream)), toAreas(areas), hint);
    }
    public BarCodeReader(java.awt.image.BufferedImage image, java.awt.Rectangle[] areas, DecodeHint hint) {
        this(toBinaryImage(image), toAreas(areas), hint);
    }

    /**
     * The area is wrapped in a one-element array, so the engine always receives areas in array
     * form on this path.
     */
    BarCodeReader(com.aspose.nodejs.barcode.internal.drawing2.Bitmap image, Rect area, DecodeHint hint) {
        if (image == null)
            throw new ArgumentNullException("image");

        engine = new BarcodeReaderCore();
        this.setHint(hint);
        this.decode(image, new Rect[]{area});
    }


    /**
     * Converts the rectangles index by index. An empty input gives an empty array.
     */
    private static Rect[] toAreas(java.awt.Rectangle[] areas){
        Rect[] areasAsRects = new Rect[areas.length];
        for (int i =0;i<areasAsRects.length;i++){
            areasAsRects[i] = Rect.fromRectangle(areas[i]);
        }
        return areasAsRects;
    }

    public BarCodeReader(String fname) {
        this(fname, BarcodeTypes.OTHER_TYPES);
    }
    public BarCodeReader(String fname, DecodeHint hint)  
    {
        // The path is checked here before any engine is created, and readFile checks it again.
        if ( StringUtil.isNullOrEmpty(fname)|| FileOperations.fileExists(fname) == false)
            throw new IllegalArgumentException("Wrong filename passed.");

        engine = new BarcodeReaderCore();
        this.setHint(hint);
        this.readFile(fname);
    }

    public BarCodeReader(String fname, DecodeHint... typeSet) {
        this(fname, new BarcodeTypeSet(typeSet));
    }

    public BarCodeReader(java.io.InputStream stream) throws java.io.IOException {
        this(stream, BarcodeTypes.OTHER_TYPES);
    }
    /**
     * Unlike the other constructors, this one reads the stream before setting the hint.
     */
    public BarCodeReader(java.io.InputStream stream, DecodeHint hint)  throws java.io.IOException{
        if (stream == null)
            throw new ArgumentNullException("stream");

        engine = new BarcodeReaderCore();
        this.read(stream);
        this.setHint(hint);
    }

    public BarCodeReader(java.io.InputStream stream, DecodeHint... typeSet)  throws java.io.IOException{
        this(stream, new BarcodeTypeSet(typeSet));
    }

    /**
     * Returns the XML handler's success flag unchanged.
     */
    public boolean saveTo(String filePath) {
        BarcodeReaderXmlHandler handler = new BarcodeReaderXmlHandler(this);
        return handler.trySaveTo(filePath);
    }

    public boolean saveTo(java.io.OutputStream stream) throws java.io.IOException
    {
        BarcodeReaderXmlHandler handler = new BarcodeReaderXmlHandler(this);

        // Settings are first written to an in-memory stream. The caller's stream receives the
        // bytes only when saving succeeds, so nothing is written on failure. The caller's stream
        // is not closed here.
        ColorProfile byteStream = new ByteStream();
        boolean result = handler.trySaveTo(byteStream);
        if(result) {
            // Rewinds the stream so the read below starts from the first saved byte.
            byteStream.setPosition(0L);

            byte[] buffer = new byte[(int)byteStream.getLength()];
            byteStream.read(buffer, 0, buffer.length);
            stream.write(buffer);
        }

        return result;
    }

    /**
     * Builds a reader with the default hint, then lets the XML handler fill its settings from the
     * file. No image is loaded.
     */
    public static BarCodeReader loadFile(String fileName)
    {
        BarCodeReader reader = new BarCodeReader();
        BarcodeReaderXmlHandler handler = new BarcodeReaderXmlHandler(reader);
        handler.loadFrom(fileName);

        return reader;
    }

    public static BarCodeReader loadStream(java.io.InputStream stream)
    {
        BarCodeReader reader = new BarCodeReader();
        BarcodeReaderXmlHandler handler = new BarcodeReaderXmlHandler(reader);
        handler.loadFrom(ColorProfile.fromInputStream(stream));

        return reader;
    }
}
