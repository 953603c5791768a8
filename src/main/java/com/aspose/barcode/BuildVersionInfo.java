package com.aspose.barcode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Contains information about the product build.
 */
public class BuildVersionInfo {

	/**
	 * The product name.
	 */
	public static final String PRODUCT = "Aspose.BarCode for Node.js via Java";

	/**
	 * The product version.
	 */
	public static final String ASSEMBLY_VERSION = "25.8";

	/**
	 * The product build release date.
	 */
	public static LocalDate RELEASE_DATE = LocalDate.parse("2025.08.26", DateTimeFormatter.ofPattern("yyyy.MM.dd"));
}
