package com.aspose.nodejs.barcode.internal.ms.System.Text;

import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.ByteConverter;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Base class for code page encodings whose tables are read from the code page data file.
 */
public abstract class BaseCodePageEncoding extends CodePageEncoding
{
	protected char[] arrayUnicodeBestFit;

	protected char[] arrayBytesBestFit;

	protected int dataTableCodePage;

	protected int iExtraBytes = 0;

	protected static ColorProfile s_codePagesEncodingDataStream;

	protected final static Object s_streamLock = new Object();

	/**
	 * The entry table starts right after a 44-byte file header, whose int16 at offset 40 is the
	 * entry count.
	 */
	private static final int TABLE_OFFSET = 44;

	private static final int HEADER_LENGTH = 48;

	public static final String CODE_PAGE_DATA_FILE_NAME = "codepages.nlp";

	/**
	 * Shared by all instances and overwritten by every getEncodingDataStream call; entry counts
	 * are read from it.
	 */
	private static byte[] headerBuffer = new byte[TABLE_OFFSET];

    /**
     * The 48-byte header of one code page, which precedes that code page's data words.
     */
    protected byte[] m_codePageHeader = new byte[HEADER_LENGTH];

    protected int m_firstDataWordOffset;

    protected int m_dataSize;

    /**
     * Reads the file header into headerBuffer, leaving the stream just past it.
     */
    public static ColorProfile getEncodingDataStream(String tableName)
	{
		ColorProfile dataStream = ColorProfile
				.fromStream(BaseCodePageEncoding.class.getResourceAsStream(tableName));

		if (dataStream == null)
		{
			throw new InvalidOperationException();
		}

		dataStream.read(headerBuffer, 0, headerBuffer.length);
		return dataStream;
	}

    static
    {
        // A failure here makes the class unusable, because Java reports it as
        // ExceptionInInitializerError.
        s_codePagesEncodingDataStream = getEncodingDataStream(CODE_PAGE_DATA_FILE_NAME);
    }

    public BaseCodePageEncoding(int codepage)
	{
		this(codepage, codepage);
	}

	// Lets subclasses use the data tables of another code page
	public BaseCodePageEncoding(int codepage, int dataCodePage)
	{
        // Use the base ctor to set our EncoderFallback and DecoderFallback
        super(codepage, new EncoderReplacementFallback(null), new DecoderReplacementFallback(null));

        // Bind the fallbacks
        this.bindFallbacks();

        // Code page whose data tables are read
        this.dataTableCodePage = dataCodePage;

        // Load the code page data
        this.initCodePage();
	}

	public BaseCodePageEncoding(int codepage, int dataCodePage, EncoderFallback enc, DecoderFallback dec)
	{
        // Use base ctor to set our Fallback objects and Code Page
        super(codepage, enc, dec);

        // Remember our data code page too
        this.dataTableCodePage = dataCodePage;

        // Load the code page data
        this.initCodePage();
    }

	/**
	 * Called only by the constructor that creates replacement fallbacks, so both casts see those
	 * types.
	 */
	private void bindFallbacks()
	{
		TypeUtil.<EncoderReplacementFallback>cast(this.getEncoderFallback(), EncoderReplacementFallback.class).owner = this;
		TypeUtil.<DecoderReplacementFallback>cast(this.getDecoderFallback(), DecoderReplacementFallback.class).owner = this;
	}


    /**
     * Runs inside the base constructor, so loadManagedCodePage executes before subclass field
     * initializers have run.
     */
    private void initCodePage()
	{
        // Fail if the data file has no entry for this code page
        if (!this.nameForCodePage(this.dataTableCodePage))
        {
            throw new NotSupportedException(ResourceFormatter.format("No data is available for encoding {0}. For information on defining a custom encoding, see the documentation for the Encoding.RegisterProvider method.", this.getCodePage()));
        }

        this.loadManagedCodePage();
	}

	protected abstract void loadManagedCodePage();

	/**
	 * Entries are 40 bytes: an int16 code page at 32, an int16 byte size at 34, and an int32 data
	 * offset at 36. A match fills m_codePageHeader, m_firstDataWordOffset and m_dataSize. The
	 * stream is shared, so every read stays under s_streamLock and begins with an absolute seek.
	 */
	private boolean nameForCodePage(int codePage)
	{
		byte[] buffer = new byte[40];

		synchronized (s_streamLock)
		{
            // Seek to the entries table that follows the file header (origin 0 = beginning)
            s_codePagesEncodingDataStream.seek(TABLE_OFFSET, 0);

			// Read record count
			int codePagesEntriesCount = ByteConverter.readInt16(BaseCodePageEncoding.headerBuffer, 40);

		    for (int index = 0; index < codePagesEntriesCount; index++)
		    {
                // Read the whole entry with a single read call
                s_codePagesEncodingDataStream.read(buffer, 0, buffer.length);

                if (ByteConverter.readInt16(buffer, 32) == codePage)
                {
                    // Once found save the position of the next entry and the start of this code page's data
                    long nextEntryPosition = s_codePagesEncodingDataStream.position();
                    int dataOffset = ByteConverter.readInt32(buffer, 36);

					// Start in the beginning of the code page header
                    s_codePagesEncodingDataStream.seek(dataOffset, 0);

                    // Read the header raw data
                    s_codePagesEncodingDataStream.read(this.m_codePageHeader, 0, this.m_codePageHeader.length);

					// Save the start of the data section offset
                    this.m_firstDataWordOffset = (int)s_codePagesEncodingDataStream.position();

					// Determine data table size.  Should be right up to the next data section, or EOF if last entry.
					if (index == (codePagesEntriesCount - 1))
                    {
                        // The data of the last entry runs to the end of the file.
                        this.m_dataSize = (int)(s_codePagesEncodingDataStream.length() - dataOffset - this.m_codePageHeader.length);
                    }
					else
                    {
						// Not last item, get it by getting next item file start, then subtracting current start,
						// so move back to the list, read the record and get the start offset of the item.
                        s_codePagesEncodingDataStream.seek(nextEntryPosition, 0);
                        // The size is the next entry's offset minus this one's and the header:
                        // 5000 - 1000 - 48 = 3952.
                        s_codePagesEncodingDataStream.read(buffer, 0, buffer.length);

                        // We get the next section start from the next record
                        this.m_dataSize = ByteConverter.readInt32(buffer, 36) - dataOffset - this.m_codePageHeader.length;
                    }

					return true;
				}
			}

			return false;
		}
	}

	/**
	 * Returns the int16 at offset 34 of the matching entry, or 0 when no entry has this code page.
	 */
	public static int getCodePageByteSize(int codePage)
	{
		byte[] buffer = new byte[40];

		synchronized (s_streamLock)
		{
            // Seek to the file location where the entries begin
            s_codePagesEncodingDataStream.seek(TABLE_OFFSET, 0);

			// Read record count
			int recordsLeft = ByteConverter.readInt16(BaseCodePageEncoding.headerBuffer, 40);

			while (recordsLeft-- > 0)
			{
				// Read the whole entry
                s_codePagesEncodingDataStream.read(buffer, 0, buffer.length);

                // Compare our code page with the one being read, and return its byte size if found
                if (ByteConverter.readInt16(buffer, 32) == codePage)
                {
					return ByteConverter.readInt16(buffer, 34);
				}
			}
		}

		// Didn't find the one they wanted.
		return 0;
	}

	/**
	 * readBestFitTable must set this array; until it does, every call reads the table again.
	 */
	public final char[] getBestFitUnicodeToBytesData_Rename_Namesake()
	{
		// If we didn't already get best fit data, get it now
		if (this.arrayUnicodeBestFit == null)
            this.readBestFitTable();

		return this.arrayUnicodeBestFit;
	}

	public final char[] getBestFitBytesToUnicodeData_Rename_Namesake()
	{
		// If we didn't already get best fit data, get it now
		if (this.arrayBytesBestFit == null)
            this.readBestFitTable();

		return this.arrayBytesBestFit;
	}

    protected abstract void readBestFitTable();
}
