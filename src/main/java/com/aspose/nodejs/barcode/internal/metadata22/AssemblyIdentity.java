/*
 * Plain holder for an assembly's name, version and public key token.
 */
package com.aspose.nodejs.barcode.internal.metadata22;

import com.aspose.nodejs.barcode.internal.math.PublicKeyToken;

public class AssemblyIdentity
{
	public String name;
	public String version;
	public PublicKeyToken publicKey;
}
