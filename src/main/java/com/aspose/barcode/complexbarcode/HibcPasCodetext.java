package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.EncodeType;
import com.aspose.nodejs.barcode.internal.checksum.HibcCheckCharCalculator;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.db.DataTranscoder;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

//Connection character "/" must be present after HIBC headers and between records
//Check character must be present in the end

/**
 * Representation of HIBC PAS codetext.
 *  
 */
public class HibcPasCodetext implements ComplexBarcodeData 
{
	//#region private fields
    private EncodeType barcodeType = BarcodeType.HIBC_CODE39_PAS;
    /**
     * Defaults to 0 until set or parsed.
     */
    private int dataLocation;
    private ObjectList<HibcPasDataRecord> dataRecords;
    //#endregion
    
    //#region Properties
    /**
     * Barcode type used in barcode construction process. Should be one of HIBC PAS standard types.
     *
     */
	public void setBarcodeType(EncodeType value) 
    {
    	// Only the five HIBC PAS types (ids 73 to 77) are accepted. Any other value throws and
    	// keeps the previous type.
    	if (value != BarcodeType.HIBC_CODE39_PAS && value != BarcodeType.HIBC_CODE128_PAS && value != BarcodeType.HIBC_AZTEC_PAS
    		&& value != BarcodeType.HIBC_DATA_MATRIX_PAS && value != BarcodeType.HIBC_QR_PAS)
        {
            throw new BarCodeException("Encode type is not supported.");
        }

        this.barcodeType = value;
    }
	
    /**
     * Specifies the location of data that has been placed on the container label/tag.
     * @see HIBCPASDataLocation
     */
    public int getDataLocation()
    {
        return dataLocation;
    }
    public void setDataLocation(int value)
    {
        dataLocation = value;
    }

    /**
     * List of data records consisting of pair [data type , string] which must be printed on the label
     * Data type is then followed by the associated information string
     * Characters must start with the data type and end with information string
     *
     */
    public ObjectList<HibcPasDataRecord> getDataRecords()
    {
        // This returns the live list. Items added through it skip the checks in addRecord.
        return dataRecords;
    }

    //#endregion
    
    //#region Ctor
    public HibcPasCodetext()
    {
        // Starts empty, so building and adding never meet a null list.
        dataRecords = new ObjectList<HibcPasDataRecord>();
    }

    //#endregion

    //#region public [methods]
    /**
     * Adds data record using data type as integer id, which corresponds to {@link HIBCPASDataType}, and string data.
     *  
     * @see HIBCPASDataType
     */
    public void addDataRecord(int type, String data)
    {
        this.addRecord(new HibcPasDataRecord(type, data));
    }

    /**
     * Adds data record using structured data.
     *  
     * @see HibcPasDataRecord
     */
    public void addRecord(HibcPasDataRecord record)
    {
        // Data must be 1 to 15 characters and pass the alphanumeric test. The type number is not
        // checked here, and a null record throws NullPointerException.
        if (StringUtil.isNullOrEmpty(record.getData()))
        {
            throw new BarCodeException("Data cannot be null or empty.");
        }

        if (record.getData().length() > 15)
        {
            throw new BarCodeException("Length of data must be up to 15 symblos.");
        }

        if (!DataTranscoder.isAlphanumeric(record.getData(), true))
        {
            throw new BarCodeException("Data must be alphanumeric string.");
        }
        
        this.dataRecords.addItem(record);
    }
    
    /**
     * Removes all data records.
     *  
     */
    public void clearRecords()
    {
        this.dataRecords.clear();
    }
    
    //#endregion
    
    //#region internal [methods]
    @Override
    public EncodeType getBarcodeType() {
        return barcodeType;
    }

    @Override
    public String getConstructedCodetext() {
        final char CONNECTION_CHAR = '/';

        // Layout: "+/", a location letter, records as type letter plus data joined by '/', then
        // one check char over everything before it.
        MutableStringBuilder result = new MutableStringBuilder();

        // two header chars
        result.append("+/");

        // data location
        result.append((char)(((byte)this.getDataLocation() & 0xff) + 'A'));

        // all data records
        for (int i = 0; i < dataRecords.size(); i++)
        {
            // Current data type
            result.append((char)(((byte)this.dataRecords.getItem(i).getType() & 0xff) + 'A'));

            // next data substring
            result.append(dataRecords.getItem(i).getData());
            // '/' goes only between records, never after the last one.
            if (i != dataRecords.size() - 1)
            {
                result.append(CONNECTION_CHAR);
            }
        }
        String checkCharactersStr = new HibcCheckCharCalculator(result.toString()).calculate();
        if (checkCharactersStr == null)
        {
            throw new BarCodeException("Incorrect check char");
        }
        result.append(checkCharactersStr);
        return result.toString();
    }

    @Override
    public void initFromString(String codetext)
    {
        // Parsing mirrors getConstructedCodetext. The check char is verified before any field is
        // read.
        final char CONNECTION_CHAR = '/';

        if (StringUtil.isNullOrEmpty(codetext))
        {
            throw new BarCodeException("Codetext is empty.");
        }
        // codetext must start with "+/"
        if (!StringUtil.startsWith(codetext, "+/"))
        {
            throw new BarCodeException("Codetext is not HIBC PAS codetext.");
        }

        // check check char
        String checkCharacter = new HibcCheckCharCalculator(StringUtil.substring(codetext, 0, codetext.length() - 1)).calculate();
        if (checkCharacter == null || codetext.charAt(codetext.length() - 1) != checkCharacter.charAt(0))
        {
            throw new BarCodeException("Incorrect check char");
        }

        // start decoding
        if (codetext.length() < 3)
        {
            // Index 2 must exist before the location letter is read.
            throw new BarCodeException("Data location is not provided. Codetext is too short");
        }
        
        // Data location code
        int dataLocation = codetext.charAt(2) - 'A';

        // The location must be a value defined in HIBCPASDataLocation.
        if (!EnumBase.isDefined(TypeUtil.typeOf(HIBCPASDataLocation.class), TypeUtil.boxInt(dataLocation)))
        {
            throw new BarCodeException(StringUtil.concatObjects(new Object[]{"Incorrect data location. '", TypeUtil.boxChar(codetext.charAt(2)), "' is not valid data location."}));
        }
        this.setDataLocation(dataLocation);

        // decode data records
        if (codetext.length() < 4)
        throw new BarCodeException("No data records. Codetext is too short");
        
        // This starts at index 3 and takes length - 4 characters, dropping "+/", the location char
        // and the check char. For "+/AB123/C45" plus a check char (12 characters), it takes
        // "B123/C45", which splits into "B123" and "C45".
        String[] dataRecordsStrings = StringUtil.split(StringUtil.substring(codetext, 3, codetext.length() - 4), CONNECTION_CHAR);
        // Replaces the whole list, so records from before the parse are dropped.
        this.dataRecords = new ObjectList<HibcPasDataRecord>(dataRecordsStrings.length);
        
        // parse all data records
        for (int i = 0; i < dataRecordsStrings.length; ++i)
        {
            HibcPasDataRecord dataRecord = new HibcPasDataRecord();
            // Empty pieces, such as those between two adjacent '/', are skipped rather than
            // rejected.
            if (!StringUtil.isNullOrEmpty(dataRecordsStrings[i]))
            {
                // The first letter is the type: 'A' gives 0, 'B' gives 1.
                int dataType = dataRecordsStrings[i].charAt(0) - 'A';
                if (!EnumBase.isDefined(TypeUtil.typeOf(HIBCPASDataType.class), TypeUtil.boxInt(dataType)))
                {
                    throw new BarCodeException(StringUtil.concatObjects(new Object[]{"Incorrect data type. '", TypeUtil.boxChar(dataRecordsStrings[i].charAt(0)), "' is not valid data type."}));
                }
                dataRecord.setType(dataType);
                // Parsed data skips the length and alphanumeric checks that addRecord applies.
                dataRecord.setData(StringUtil.substringFrom(dataRecordsStrings[i], 1));

                this.dataRecords.addItem(dataRecord);
            }
        }
    }
    //#endregion
    
    //#region System methods
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
        if (!TypeUtil.isInstanceOf(obj, HibcPasCodetext.class ))
        {
            return false;
        }

		HibcPasCodetext data = (HibcPasCodetext)obj;

		// Comparison is by position, so the same records in a different order are not equal.
		// Barcode type is not compared.
		if ((dataRecords != null && data.dataRecords == null) || (dataRecords == null && data.dataRecords != null))
		{
			return false;
		}

		if (dataRecords != null && data.dataRecords != null)
		{
			if (dataRecords.size() != data.dataRecords.size())
			{
				return false;
			}

			for (int i = 0; i < dataRecords.size(); i++)
			{
				if (!dataRecords.getItem(i).equals(data.dataRecords.getItem(i)))
				{
					return false;
				}
			}
		}

		return getDataLocation() == data.getDataLocation();
	}

	@Override
	public int hashCode() {
		return (-1900531381 * -1521134295 + IntFormatter.hash(getDataLocation())) * -1521134295 + java.util.Arrays.hashCode(dataRecords.toArray());
	}
	//#endregion
}
