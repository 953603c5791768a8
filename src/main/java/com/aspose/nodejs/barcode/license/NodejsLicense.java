/*
 * Wraps a library License object for callers that pass license data as an array of number strings.
 * Loading and resetting print any failure and rethrow it wrapped in a plain Exception.
 */
package com.aspose.nodejs.barcode.license;

import com.aspose.barcode.License;
import com.aspose.nodejs.barcode.internal.licensing.LicenseCheck;
import com.aspose.nodejs.barcode.internal.licensing.LicenseStatus;

import java.io.ByteArrayInputStream;

public class NodejsLicense 
{
	private License license;
	
	public NodejsLicense()
	{
		// If construction fails the field stays null, so later calls fail inside their try blocks
		// and are rethrown wrapped.
		try 
		{
			this.license = new License();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public void setLicense(String[] license) throws Exception
	{
		try 
		{
			this.license.setLicense
			(
				new ByteArrayInputStream
				(
					toBytes(license)
				)
			);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			
			throw new Exception(e);
		}
	}
	
	public void resetLicense() throws Exception
	{
		try 
		{
			license.setLicense("");
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			
			throw new Exception(e);
		}
	}
	
	public String isLicensed() throws Exception
	{
		// Returns the text "true" or "false" from a status read through LicenseCheck, not from
		// this instance.
		return (LicenseCheck.getStatus() == LicenseStatus.Licensed.getCode()) + "";
	}
	
	// The first entry is skipped; the remaining entries are parsed as byte values.
	private static byte[] toBytes(String[] bytes)
	{
		byte[] result = new byte[bytes.length -1];
		
		for (int i = 0; i < result.length; i++)
		{
			// A non-numeric entry throws NumberFormatException. Values outside the byte range keep
			// only their low 8 bits, so 200 becomes -56.
			result[i] = (byte) Integer.parseInt(bytes[i  +1]); 
		}
		
		return result;
	}
	
	public String answer()
	{
		return getClass().getName();
	}
}
