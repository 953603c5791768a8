package com.aspose.nodejs.barcode.internal.cryptography;

import java.util.Arrays;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.Sensitive;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

/**
 * Holds the DSA components as byte arrays plus the generation counter. copy and clone are shallow.
 * Equality compares all eight fields, and hashCode folds them with a factor of 31.
 */
@ApiAnnotation
public class DsaParameters extends AnnotatedBase {
	public DsaParameters() {
	}

	/**
	 * Assigns array references, not copies, so clearing privateX on either object clears both.
	 */
	public void copyTo(final DsaParameters copy) {
		copy.pgenCounter = pgenCounter;
		copy.generator = generator;
		copy.cofactor = cofactor;
		copy.prime = prime;
		copy.subgroupOrder = subgroupOrder;
		copy.seed = seed;
		copy.privateX = privateX;
		copy.publicY = publicY;
	}

	public DsaParameters copy() {
		final DsaParameters copy = new DsaParameters();
		copyTo(copy);
		return copy;
	}

	@Override
	public Object clone() {
		return this.copy();
	}

	private boolean matches(final DsaParameters other) {
		// Each of the eight fields must match; arrays are compared with TypeUtils.areEqual, the
		// counter with ==.
		return other.pgenCounter == pgenCounter && TypeUtils.areEqual(other.generator, generator)
				&& TypeUtils.areEqual(other.cofactor, cofactor) && TypeUtils.areEqual(other.prime, prime)
				&& TypeUtils.areEqual(other.subgroupOrder, subgroupOrder) && TypeUtils.areEqual(other.seed, seed)
				&& TypeUtils.areEqual(other.privateX, privateX) && TypeUtils.areEqual(other.publicY, publicY);
	}

	@Override
	public boolean equals(final Object other) {
		// Null gives false, the same object gives true, and other types give false, before any
		// field is compared.
		if (TypeUtils.areSame(null, other)) {
			return false;
		}
		if (TypeUtils.areSame(this, other)) {
			return true;
		}
		if (!(other instanceof DsaParameters)) {
			return false;
		}
		return this.matches((DsaParameters) other);
	}

	public static boolean areEqual(final DsaParameters a, final DsaParameters b) {
		// a must be non-null; b may be null and then yields false.
		return a.equals(b);
	}

	@Override
	public int hashCode() {
		// Starts from pgenCounter and, for each array in turn, multiplies by 31 and adds its
		// Arrays.hashCode, or 0 when null.
		return 31 * (31 * (31 * (31 * (31 * (31 * (31 * pgenCounter + ((generator != null) ? Arrays.hashCode(generator) : 0)) + ((cofactor != null) ? Arrays.hashCode(cofactor) : 0)) + ((prime != null) ? Arrays.hashCode(prime) : 0)) + ((subgroupOrder != null) ? Arrays.hashCode(subgroupOrder) : 0)) + ((seed != null) ? Arrays.hashCode(seed) : 0)) + ((privateX != null) ? Arrays.hashCode(privateX) : 0)) + ((publicY != null) ? Arrays.hashCode(publicY) : 0);
	}

	public int pgenCounter;
	public byte[] generator;
	public byte[] cofactor;
	public byte[] prime;
	public byte[] subgroupOrder;
	public byte[] seed;
	/**
	 * The private key component; DsaKey zeroes it after use.
	 */
	@Sensitive
	public byte[] privateX;
	public byte[] publicY;

	/**
	 * These AnnotatedBase hooks both delegate to the shallow copy methods.
	 */
	@Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object dest) {
		this.copyTo((DsaParameters) dest);
	}
}
