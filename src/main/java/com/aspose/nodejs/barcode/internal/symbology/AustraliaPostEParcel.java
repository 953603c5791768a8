/*
 * Checks a 29-character eParcel code field by field, then hands the whole code to the inherited
 * Code 128 encoder. encode calls validate first, so a bad field stops the call before any display
 * text or bars are made. Once the code passes, the display text is replaced by a label and the
 * 16-character article number. Every error message starts with the shared field description, then
 * two line separators, then the specific reason.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.db.DataTranscoder;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.settings.Code128Settings;

public class AustraliaPostEParcel extends Code128Barcode
{
  /**
   * Field layout added to every validation error, so the caller sees the expected format next to
   * the reason it failed.
   */
  private static final String
    formatDescription =

    "\r\n" +
    "    Australia Post ID / RSD Trigger: 3-digit which must be always '997'.\r\n" +
    "    RSD Application ID: 3-digit, '016' for eParcel Post returns or '001' for all other services.\r\n" +
    "    Product Code: 2-digit numeric ID that defines the eParcel sub-product type. This should be associated with the appropriate Charge code.\r\n" +
    "    Eye-readable Article No. (16-chars):\r\n" +
    "        Merchant Location ID: 3-alphanumeric identifier provided by Australia Post to uniquely identify a lodgement location. A single customer may have multiple location IDs.\r\n" +
    "        Consignment Suffix: 7-digit ID which is provided by the customer. Allows a possible 10000000 cons. per Merchant Location before reuse of numbers is required.\r\n" +
    "        Article Suffix: 2-digit Position of article in consignment (eg. 01 is the first article, 02 the second etc. up to 20).\r\n" +
    "        Service Code: 2-digit numeric ID that defines any special delivery conditions: 'Signature compulsory', 'Partial delivery allowed', 'Cash To Collect' or 'Call For Returns'.\r\n" +
    "        Last Article Indicator: 1-digit which indicates whether the article is the last of an eParcel consignment or not. Used by the scanner software to support the Consignment Management process: 1 = Not the last article in a multi-parcels con, 2 = Single consignment or last article in a multi-parcels consignment.\r\n" +
    "        Human readable check digit: 1-digit which is used to verify the validity of the eye-readable Article ID.\r\n" +
    "    Available character: 1-digit which must be always '0'\r\n" +
    "    Destination postcode: 4-digit as defined in the delivery address. Used for automated sorting of parcels.";

  public AustraliaPostEParcel(Code128Settings options)
    {
      super(options);
    }

  @Override
  public String encode(String code)
    {
      validate(code);
      // The article number is the 16 characters from offset 8: location ID, consignment suffix,
      // article suffix, service code, last-article indicator and check digit (3+7+2+2+1+1 = 16).
      setCodeText(StringUtil.concatAll(new String[]{"AP Article ID: ", StringUtil.substring(code, 8, 16)}));
      // The unchanged 29-character code is what gets encoded; the label set above changes only the
      // display text.
      return super.encode(code);
    }

  private void validate(String code)
    {
      // Built once per call and reused by every check below.
      String invalidMessage = StringUtil.format("AustralianPost eParcel barcode generation error: {0}", new Object[]{formatDescription});
      String nl = System.lineSeparator();
      // Length is checked first so that all the fixed offsets below stay inside the string.
      if (code.length() != 29)
        {
	  throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"Barcode length is incorrect.", invalidMessage, nl}));
        }
      // Split the 29-character code into its fixed-width fields
      String trigger = StringUtil.substring(code, 0, 3);
      // Fields are read as (start, length). The starts 0,3,6,8,11,18,20,22,23,24,25 with widths
      // 3,3,2,3,7,2,2,1,1,1,4 cover exactly 29 characters with no gaps.
      String rsdAppId = StringUtil.substring(code, 3, 3);
      String productCode = StringUtil.substring(code, 6, 2);
      String locationId = StringUtil.substring(code, 8, 3);
      String conSuffix = StringUtil.substring(code, 11, 7);
      String articleSuffix = StringUtil.substring(code, 18, 2);
      String serviceCode = StringUtil.substring(code, 20, 2);
      String lastArtIndicatior = StringUtil.substring(code, 22, 1);
      String hrch = StringUtil.substring(code, 23, 1);
      String available = StringUtil.substring(code, 24, 1);
      String dest = StringUtil.substring(code, 25, 4);

      // Only the trigger and the available character are matched literally. The other fields are
      // checked only for character class and width, so limits such as an article suffix up to 20
      // or an indicator of 1 or 2 are not enforced.
      if (!"997".equals(trigger))
        {
	  throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"Australia Post ID / RSD Trigger is incorrect.", invalidMessage, nl}));
        }
      if (!DataTranscoder.isDigits(rsdAppId) || rsdAppId.length() != 3)
        {
	  throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"RSD Application ID is incorrect.", invalidMessage, nl}));
        }
      if (!DataTranscoder.isDigits(productCode) || productCode.length() != 2)
        {
	  throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"Product Code is incorrect.", invalidMessage, nl}));
        }
      // The merchant location is the only field allowed to hold letters. Checks run in field
      // order, so the first bad field is the one reported.
      if (!DataTranscoder.isAlphanumeric(locationId, true) || locationId.length() != 3)
        {
	  throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"Merchant Location ID is incorrect.", invalidMessage, nl}));
        }
      if (!DataTranscoder.isDigits(conSuffix) || conSuffix.length() != 7)
        {
	  throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"Consignment Suffix is incorrect.", invalidMessage, nl}));
        }
      if (!DataTranscoder.isDigits(articleSuffix) || articleSuffix.length() != 2)
        {
	  throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"Article Suffix is incorrect.", invalidMessage, nl}));
        }
      if (!DataTranscoder.isDigits(serviceCode) || serviceCode.length() != 2)
        {
	  throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"Service Code is incorrect.", invalidMessage, nl}));
        }
      if (!DataTranscoder.isDigits(lastArtIndicatior) || lastArtIndicatior.length() != 1)
        {
	  throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"Last Article Indicator is incorrect.", invalidMessage, nl}));
        }
      if (!DataTranscoder.isDigits(hrch) || hrch.length() != 1)
        {
	  throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"Human readable check digit is incorrect.", invalidMessage, nl}));
        }
      if (!"0".equals(available))
        {
	  throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"Available character is incorrect.", invalidMessage, nl}));
        }
      if (!DataTranscoder.isDigits(dest) || dest.length() != 4)
        {
	  throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"Destination postcode is incorrect.", invalidMessage, nl}));
        }
    }
}
