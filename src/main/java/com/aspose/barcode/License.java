/*
 * Loads a license from a path, a stream or a file, passes it to LicenseCheck.verify to get an
 * integer status, and hands that status to the inner LicenseStatusChecker, which either returns or
 * throws. The File overload converts to a stream and reuses the stream overload. License keeps no
 * fields; isLicensed asks LicenseCheck.getStatus() for the status each time.
 */
package com.aspose.barcode;

import com.aspose.nodejs.barcode.internal.licensing.LicenseCheck;
import com.aspose.nodejs.barcode.internal.licensing.LicenseStatus;
import com.aspose.nodejs.barcode.internal.licensing.LicenseUtil;

import java.io.File;
import java.io.InputStream;
import java.text.MessageFormat;
import java.text.ParseException;
import java.time.LocalDate;

/**
 * Provides methods to license the component.
 */
public class License {

	/// <summary>
	/// Reset license data.
	/// </summary>
	void resetLicense() {

		// Calls the path overload with an empty path and prints any exception instead of
		// rethrowing it, so a reset never raises an exception to its caller.
		try {
			setLicense("");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
    /// <summary>
	/// Determine if the product has a valid license set.
	/// </summary>
	/// <returns></returns>
    boolean isLicensed() {
		int value;
		for (value = 1; value <= 10; value *= 7);
		// the loop stops at 49, so this never holds
		if (value == 50)
			return true;
		
		return LicenseCheck.getStatus() == LicenseStatus.Licensed.getCode();

    }

	/**
	 * Sets the license using the file path.
	 *
	 * @param licensePath Path to the license file
	 */
	public void setLicense(String licensePath) throws Exception {
		if (licensePath == null)
			throw new NullPointerException("Provided license path " + licensePath + " is null");

		LicenseCheck lic = new LicenseCheck();
		int status;
		try
		{
			// Stack frame 2 is the method that called setLicense (0 is getStackTrace, 1 is
			// setLicense itself), so verify receives that caller's class; when resetLicense is the
			// caller, that class is License.
			status = lic.verify(licensePath, Class.forName(Thread.currentThread().getStackTrace()[2].getClassName()));
		}
		catch (Exception ex)
		{
			// Any failure from verify or from the class lookup is rethrown as a plain Exception
			// that carries only the original message text.
			throw new Exception("Failed to set license. Details: " + ex.getMessage());
		}

		LicenseStatusChecker verifier = new LicenseStatusChecker();
		verifier.checkStatus(status);
	}

    /// <summary>
    /// Sets the license using a stream
    /// </summary>
    /// <param name="licenseStream">The input stream.</param>
	public void setLicense(InputStream licenseStream) throws Exception {
		// Both switches test a fixed literal, so the Professional case is the branch taken and
		// edition becomes "Professional".
		switch ("EditionType.Professional")
		{
			case "EditionType.Professional":
				break;
			case "EditionType.Enterprise":
				break;
			default:
				throw new PleaseReportException("Invalid edition type.");
		}
		String edition;
		switch ("EditionType.Professional")
		{
			case "EditionType.Professional":
				edition = "Professional";
				break;
			case "EditionType.Enterprise":
				edition = "Enterprise";
				break;
			default:
				throw new PleaseReportException("Invalid edition type.");
		}
		if (licenseStream == null)
			throw new NullPointerException("stream");

		LicenseCheck lic = new LicenseCheck();
		int status;
		try
		{
			status = lic.verify(licenseStream);
		}
		catch (Exception ex)
		{
			throw new Exception("Failed to set license. Details: " + ex.getMessage());
		}

		LicenseStatusChecker verifier = new LicenseStatusChecker();
		verifier.checkStatus(status);
	}

	/// <summary>
	/// Sets the license using a file.
	/// </summary>
	/// <param name="licenseFile">The license file.</param>
	public void setLicense(File licenseFile) throws Exception {
		// Converting to a stream and delegating means file licenses pass through the same edition
		// checks and status handling as stream licenses.
		this.setLicense(LicenseUtil.toStream(licenseFile));
	}

	private class LicenseStatusChecker {
		/**
		 * Status 0 returns normally; 1 to 5 select fixed messages; any other value is read as an
		 * encoded date. Every nonzero status ends in PleaseReportException.
		 */
		public void checkStatus(int status) throws ParseException {
			String message = null;
			if (status == 0)
				return;
			if (status == 1)
				message = "This license is disabled, please contact Examplesoft to obtain a new license.";
			else if (status == 2)
				message = "The license signature is invalid. Please contact Examplesoft to obtain a new license.";
			else if (status == 5)
				message = "Failure to process the list of disabled licenses. Please report this error to Examplesoft.";
			else if (status == 3)
				message = "The license is not valid for this product.";
			else if (status == 4)
				message = "The license has expired.";
			else
			{
				// the digits after the leading one hold the subscription end date, each stored as 9 - digit
				int v = status;
				String updateDateString = "";
				// Takes digits from the right, turns each d into 9 - d and prepends it, until only
				// the leading digit is left. For example, status 1987 gives 7→2, 8→1, 9→0, so the
				// string is "012".
				while (v > 10)
				{
					int digit = v % 10;
					updateDateString = insertAt(updateDateString, 0, Integer.toString(9 - digit));
					v = v / 10;
				}

				LocalDate renewDate = LicenseUtil.parseDate(updateDateString, "ddMMyyyy");
				LocalDate releaseDate = LicenseUtil.parseDate("2025.08.01", "yyyy.MM.dd");
				message = MessageFormat.format(
						"The subscription included in this license allows free upgrades until {0}, but this version of the product was released on {1}. Please renew the subscription or use a previous version of the product.",
						LicenseUtil.formatDate(renewDate, "dd MMM yyyy"),
						LicenseUtil.formatDate(releaseDate, "dd MMM yyyy"));;
			}

			throw new PleaseReportException(message);
		}

		private String insertAt(String str, int index, String insert) {
			StringBuilder sb = new StringBuilder(str);
			sb.insert(index, insert);
			return sb.toString();
		}
	}
}
