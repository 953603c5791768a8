package com.aspose.nodejs.barcode.internal.collections;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.calendar.CompareInfo;
import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.math.CharUtils;

/**
 * Provides culture-aware hash codes, mainly for strings.
 */
@Deprecated
public class CultureHashCodeProvider implements ObjectHashProvider {

	static CultureHashCodeProvider invariantInstance = new CultureHashCodeProvider(CultureInfo.getInvariant());
	static CultureHashCodeProvider currentInstance;
	static final Object lock = new Object();

	/**
	 * Stays null for the invariant culture, in which case getHashCode uses the lower-case
	 * fallback.
	 */
	private CompareInfo collator;

	/**
	 * Initializes a new instance by using the current culture.
	 */
	public CultureHashCodeProvider() {
		if (!sameCulture(CultureInfo.getCurrent(), CultureInfo.getInvariant())) {
			collator = CultureInfo.getCurrent().getCompareInfo();
		}
	}

	/**
	 * Initializes a new instance by using the specified culture.
	 * 
	 * @param culture The culture to use for hash codes.
	 */
	public CultureHashCodeProvider(CultureInfo culture) {
		if (culture == null) {
			throw new ArgumentNullException("culture");
		}
		if (!sameCulture(culture, CultureInfo.getInvariant())) {
			collator = culture.getCompareInfo();
		}
	}

	/**
	 * Retrieves an object that can be used to calculate the hash code of an object for the invariant culture.
	 * 
	 * @return A default provider for the invariant culture.
	 */
	public static CultureHashCodeProvider getInvariantInstance() {
		return invariantInstance;
	}

	/**
	 * Retrieves an object that can be used to calculate the hash code of an object for the current culture.
	 * 
	 * @return A provider for the current culture.
	 */
	public static CultureHashCodeProvider getCurrentInstance() {
		// The cached provider is rebuilt when the current culture no longer matches it. A null
		// collator means it was built for the invariant culture; otherwise the LCIDs are compared.
		// Holding the lock gives concurrent callers a single instance.
		CultureHashCodeProvider instance;
		synchronized (lock) {
			if (currentInstance == null) {
				currentInstance = new CultureHashCodeProvider();
			} else if (currentInstance.collator == null) {
				if (!sameCulture(CultureInfo.getCurrent(), CultureInfo.getInvariant())) {
					currentInstance = new CultureHashCodeProvider();
				}
			} else {
				if (!sameCollator(currentInstance.collator, CultureInfo.getCurrent())) {
					currentInstance = new CultureHashCodeProvider();
				}
			}
			instance = currentInstance;
		}
		return instance;
	}

	/**
	 * Cultures count as the same when their LCIDs match; nothing else is compared.
	 */
	static boolean sameCulture(CultureInfo culture1, CultureInfo culture2) {
		return culture1.getLcid() == culture2.getLcid();
	}

	static boolean sameCollator(CompareInfo collation, CultureInfo culture) {
		return collation.getLcid() == culture.getLcid();
	}

	/**
	 * Returns a hash code for the given object.
	 * 
	 * @param obj An object whose hash code is required.
	 * @return A hash code for the given object.
	 */
	public int getHashCode(Object obj) {
		if (obj == null) {
			throw new ArgumentNullException("obj");
		}
		String s = (obj instanceof String) ? (String) obj : null;
		if (s == null) {
			// Non-strings use their own hashCode.
			return obj.hashCode();
		} else {
			int hash = 0;
			int length = s.length();
			if ((collator != null) && !sameCollator(collator, CultureInfo.getInvariant())) {
				String sortKey = collator.sortKey(s);
				for (int index = 0; index < sortKey.length(); index++) {
					hash = hash * 31 + sortKey.charAt(index);
				}
			} else {
				for (int index = 0; index < length; index++) {
					// Lower-casing each character makes strings that differ only in case hash the
					// same. Multiplying by 31 wraps on overflow.
					hash = (hash * 31) + CharUtils.toLower(s.charAt(index), CultureInfo.getInvariant());
				}
			}
			return hash;
		}
	}
}
