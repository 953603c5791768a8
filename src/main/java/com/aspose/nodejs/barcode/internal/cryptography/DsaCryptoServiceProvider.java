package com.aspose.nodejs.barcode.internal.cryptography;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.CryptographicException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.Sentinel2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.rsa.DsaEngine;
import com.aspose.nodejs.barcode.internal.rsa.KeyBlobHelper;
import com.aspose.nodejs.barcode.internal.rsa.RandomGenerator;
import com.aspose.nodejs.barcode.internal.rsa.Resources;

/**
 * A DsaEngine holds the key and does the actual signing and verifying. The sign and verify methods
 * delegate to it, and the data variants hash with SHA-1 first. A RandomGenerator built from a
 * SeedSource persists the key as XML. With a caller's source, any stored XML is loaded at
 * construction. When the engine raises its key-generated event, the key is written back once and
 * flushed. dispose closes the engine and, in one case, the generator. Both disposed and
 * parametersWritten make those steps run only once.
 */
public final class DsaCryptoServiceProvider extends DsaKey implements AsymmetricSignature {

	/**
	 * Same value as the literal given to SeedSource when no seed source is passed.
	 */
	private static final int SEED_BITS = 13;
	private RandomGenerator randomGenerator;
	private boolean randomSourceSet;
	private boolean parametersWritten;
	/**
	 * exportParameters checks this before exporting private parts.
	 */
	private boolean keyExportable = true;
	private boolean disposed;
	private DsaEngine dsaEngine;

	public DsaCryptoServiceProvider() {
		// Default key size is 1024 bits.
		this(1024, null);
	}

	public DsaCryptoServiceProvider(final SeedSource seedSource) {
		this(1024, seedSource);
	}

	public DsaCryptoServiceProvider(final int keySize) {
		this(keySize, null);
	}

	public DsaCryptoServiceProvider(final int keySize, final SeedSource seedSource) {
		// Assigned before setKeySize, so that call sees the range of 512 to 1024 bits.
		legalKeySizes = new KeySizeRange[] { new KeySizeRange(512, 1024, 64) };
		this.setKeySize(keySize);
		dsaEngine = new DsaEngine(keySize);
		// Forwards the engine's key-generated event, so that a newly made key can be saved through
		// randomGenerator.
		dsaEngine.keyGenerated.add(new DsaEngine.KeyGeneratedListener() {
			@Override
			public void onKeyGenerated(final Object sender, final Sentinel2 e) {
				DsaCryptoServiceProvider.this.onKeyGenerated(sender, e);
			}
		});
		// Records whether the caller supplied the source. This decides both the write in
		// onKeyGenerated and the close in dispose.
		randomSourceSet = seedSource != null;
		if (seedSource == null) {
			final SeedSource source = new SeedSource(13);
			randomGenerator = new RandomGenerator(source);
		} else {
			randomGenerator = new RandomGenerator(seedSource);
			randomGenerator.open();
			// A stored value is read as key XML. Setting parametersWritten first stops
			// onKeyGenerated from writing over it.
			if (randomGenerator.getValue() != null) {
				parametersWritten = true;
				this.fromXmlString(randomGenerator.getValue());
			}
		}
	}

	@Override
	public String getKeyName() {
		return null;
	}

	@Override
	public int getKeySize() {
		// Reported from the engine, not from the base class field.
		return dsaEngine.getKeySize();
	}

	public boolean isRandomSourceSet() {
		return randomSourceSet;
	}

	public void setRandomSourceSet(final boolean value) {
		randomSourceSet = value;
	}

	public boolean isPrivateKeyPresent() {
		return dsaEngine.isPrivateKeyPresent();
	}

	@Override
	public String getAlgorithmUri() {
		return "http://www.w3.org/2000/09/xmldsig#dsa-sha1";
	}

	@Override
	public DsaParameters exportParameters(final boolean includePrivate) {
		if (includePrivate && !keyExportable) {
			throw new CryptographicException(Resources.getString("Cannot export private key"));
		}
		return dsaEngine.exportParameters(includePrivate);
	}

	@Override
	public void importParameters(final DsaParameters parameters) {
		// copy() shares the byte arrays; only the container is new.
		dsaEngine.importParameters(parameters.copy());
	}

	@Override
	public byte[] signHash(final byte[] rgb) {
		return dsaEngine.signHash(rgb);
	}

	public byte[] signData(final byte[] buffer) {
		// The buffer is hashed with SHA-1, and the 20-byte digest is what gets signed.
		final byte[] bytes = Sha1Base.create().computeHash(buffer);
		return dsaEngine.signHash(bytes);
	}

	public byte[] signSegment(final byte[] buffer, final int offset, final int count) {
		final byte[] bytes = Sha1Base.create().computeHash(buffer, offset, count);
		return dsaEngine.signHash(bytes);
	}

	public byte[] signStream(final ColorProfile inputStream) {
		final byte[] bytes = Sha1Base.create().computeHash(inputStream);
		return dsaEngine.signHash(bytes);
	}

	public byte[] signWithAlgorithm(final byte[] rgb, final String algName) {
		// The name is compared ignoring case, with the invariant culture: "sha1" passes, "SHA256"
		// throws. rgb must already be the hash.
		if (StringUtil.compareCulture(algName, "SHA1", true, CultureInfo.getInvariantCulture()) != 0) {
			throw new CryptographicException(Resources.getString("Only SHA1 is supported."));
		}
		return dsaEngine.signHash(rgb);
	}

	public boolean verifyData(final byte[] buffer, final byte[] signature) {
		final byte[] rgb = Sha1Base.create().computeHash(buffer);
		return dsaEngine.verifySignature(rgb, signature);
	}

	public boolean verifyWithAlgorithm(final byte[] buffer, final String text, final byte[] signature) {
		// A null name is treated as SHA1. Unlike verifyData, the buffer goes to the engine
		// unhashed, as the hash.
		final String strA = (text == null) ? "SHA1" : text;
		if (StringUtil.compareCulture(strA, "SHA1", true, CultureInfo.getInvariantCulture()) != 0) {
			throw new CryptographicException(Resources.getString("Only SHA1 is supported."));
		}
		return dsaEngine.verifySignature(buffer, signature);
	}

	@Override
	public boolean verifySignature(final byte[] buffer, final byte[] signature) {
		return dsaEngine.verifySignature(buffer, signature);
	}

	@Override
	protected void dispose(final boolean disposing) {
		// Later calls do nothing. The generator is closed only if parameters were loaded or
		// written and no caller source was given.
		if (!disposed) {
			if (parametersWritten && !randomSourceSet) {
				randomGenerator.close();
			}
			if (dsaEngine != null) {
				dsaEngine.close();
			}
			disposed = true;
		}
	}

	private void onKeyGenerated(final Object sender, final Sentinel2 e) {
		// Writes at most once, and only to a caller-supplied source; the XML includes private
		// parts when the engine has them.
		if (randomSourceSet && !parametersWritten) {
			randomGenerator.setValue(this.toXmlString(dsaEngine.isPrivateKeyPresent()));
			randomGenerator.flush();
			parametersWritten = true;
		}
	}

	public Geometry getKeyContainer() {
		return null;
	}

	public byte[] exportKeyBlob(final boolean includePrivateParameters) {
		byte[] result = null;
		if (includePrivateParameters) {
			result = KeyBlobHelper.exportWithPrivate(this);
		} else {
			result = KeyBlobHelper.exportPublicOnly(this);
		}
		return result;
	}

	public void importKeyBlob(final byte[] encodedBlob) {
		if (encodedBlob == null) {
			throw new ArgumentNullException("keyBlob");
		}
		final DsaKey dsa = KeyBlobHelper.importBlob(encodedBlob);
		// A provider exports private parts only when it has them. Any other DsaKey tries a private
		// export first, falls back to a public one on any exception, and imports that result.
		if (dsa instanceof DsaCryptoServiceProvider) {
			importParameters(dsa.exportParameters(((DsaCryptoServiceProvider) dsa).isPrivateKeyPresent()).copy().copy());
		} else {
			try {
				importParameters(dsa.exportParameters(true).copy().copy());
			} catch (Exception ex) {
				importParameters(dsa.exportParameters(false).copy().copy());
			}
		}
	}
}
