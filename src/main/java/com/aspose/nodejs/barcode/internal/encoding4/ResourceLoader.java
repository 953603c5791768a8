/*
 * Loads a SharedStream for a ColorProfile, either by default or with a boolean remote flag, and
 * accepts a SharedStream to store.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.SharedStream;

public interface ResourceLoader
{
	SharedStream loadDefault(ColorProfile profile);

	SharedStream loadResource(ColorProfile profile, boolean remote);

	void store(SharedStream resource);
}
