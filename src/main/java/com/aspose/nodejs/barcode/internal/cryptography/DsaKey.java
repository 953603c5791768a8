/*
 * An abstract DSA key base with factories by type name through TypeLoader. It also converts a key
 * to and from a DSAKeyValue XML string of base64 fields. Subclasses supply signing, verification
 * and the parameter export and import that the XML methods use. The XML methods zero the private X
 * bytes of their working parameters on failure, and fromXmlString also does so after a successful
 * import.
 */
package com.aspose.nodejs.barcode.internal.cryptography;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.math.ArrayCopy;
import com.aspose.nodejs.barcode.internal.math.ByteConverter;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

public abstract class DsaKey extends PrivateKey {
	protected DsaKey() {
	}

	public static DsaKey createDefault() {
		return createByName(DsaCryptoServiceProvider.class.getName());
	}

	public static DsaKey createByName(final String algName) {
		// Throws ClassCastException if the loaded type is not a DsaKey.
		return (DsaKey) TypeLoader.load(algName);
	}

	public abstract byte[] signHash(byte[] bytes);

	public abstract boolean verifySignature(byte[] bytes, byte[] bytes1);

	public abstract DsaParameters exportParameters(boolean b);

	@Override
	public void fromXmlString(final String xmlString) {
		if (xmlString == null) {
			throw new ArgumentNullException("xmlString");
		}
		final DsaParameters parameters = new DsaParameters();
		try {
			parameters.prime = readXmlElement(xmlString, "P");
			parameters.subgroupOrder = readXmlElement(xmlString, "Q");
			parameters.generator = readXmlElement(xmlString, "G");
			parameters.cofactor = readXmlElement(xmlString, "J");
			parameters.publicY = readXmlElement(xmlString, "Y");
			parameters.privateX = readXmlElement(xmlString, "X");
			parameters.seed = readXmlElement(xmlString, "Seed");
			final byte[] counter = readXmlElement(xmlString, "PgenCounter");
			// Counters shorter than four bytes are zero-filled to four bytes before readInt32.
			if (counter != null) {
				final byte[] buffer = new byte[4];
				ArrayCopy.copy(counter, 0, buffer, 0, counter.length);
				parameters.pgenCounter = ByteConverter.readInt32(buffer, 0);
			}
			// copy() shares arrays, so the clearParameters calls zero the parsed X bytes
			// themselves. The finally block does this on success as well as after the rethrow.
			this.importParameters(parameters.copy());
		} catch (final SystemException2 ex) {
			this.clearParameters(parameters.copy());
			throw ex;
		} finally {
			this.clearParameters(parameters.copy());
		}
	}

	public abstract void importParameters(DsaParameters parameters);

	@Override
	public String toXmlString(final boolean includePrivate) {
		final StringBuilder builder = new StringBuilder();
		final DsaParameters parameters = this.exportParameters(includePrivate).copy();
		try {
			builder.append("<DSAKeyValue>");
			builder.append("<P>");
			builder.append(ObjectConverter.toBase64(parameters.prime));
			builder.append("</P>");
			builder.append("<Q>");
			builder.append(ObjectConverter.toBase64(parameters.subgroupOrder));
			builder.append("</Q>");
			builder.append("<G>");
			builder.append(ObjectConverter.toBase64(parameters.generator));
			builder.append("</G>");
			builder.append("<Y>");
			builder.append(ObjectConverter.toBase64(parameters.publicY));
			builder.append("</Y>");
			// Order is P, Q, G, Y, then optional J, Seed with PgenCounter, and X.
			if (parameters.cofactor != null) {
				builder.append("<J>");
				builder.append(ObjectConverter.toBase64(parameters.cofactor));
				builder.append("</J>");
			}
			if (parameters.seed != null) {
				builder.append("<Seed>");
				builder.append(ObjectConverter.toBase64(parameters.seed));
				builder.append("</Seed>");
				builder.append("<PgenCounter>");
				// Trailing zero bytes are dropped: if getBytes2 yields {0x2C,0x01,0,0}, only two
				// bytes are encoded. A zero counter takes the other branch, because the loop would
				// then run below index 0; "AA==" is a single zero byte.
				if (parameters.pgenCounter != 0) {
					final byte[] bytes = ByteConverter.getBytes2(parameters.pgenCounter);
					int length = bytes.length;
					while (bytes[length - 1] == 0) {
						--length;
					}
					builder.append(ObjectConverter.toBase64(bytes, 0, length));
				} else {
					builder.append("AA==");
				}
				builder.append("</PgenCounter>");
			}
			if (parameters.privateX != null) {
				builder.append("<X>");
				builder.append(ObjectConverter.toBase64(parameters.privateX));
				builder.append("</X>");
			} else if (includePrivate) {
				throw new ArgumentException("X");
			}
			builder.append("</DSAKeyValue>");
		} catch (final RuntimeException ex) {
			// The copy shares privateX with the exported parameters, so this zeroes those bytes
			// before rethrowing.
			this.clearParameters(parameters.copy());
			throw ex;
		}
		return builder.toString();
	}

	/**
	 * Zeroes the privateX array in place, which any copy sharing that array also sees.
	 */
	void clearParameters(final DsaParameters parameters) {
		if (parameters.privateX != null) {
			SystemArray.clear(parameters.privateX, 0, parameters.privateX.length);
		}
	}

}
