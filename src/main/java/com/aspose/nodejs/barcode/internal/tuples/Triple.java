/*
 * Holds three mutable public values and compares triples by the equals of each component, in
 * order.
 */
package com.aspose.nodejs.barcode.internal.tuples;

public class Triple<T1,T2,T3> {
	public T1 first;
	public T2 second;
	public T3 third;
	
	public Triple(T1 first, T2 second, T3 third){
		this.first = first;
		this.second = second;
		this.third = third;
	}
	
	public int hashCode() {
		// XOR of the three component hashes: any order of the same values hashes the same, and a
		// null component throws.
		return first.hashCode()^second.hashCode()^third.hashCode();
	}
	public boolean equals(Object other) {
		if(!(other instanceof Triple))
			return false;
		// The cast checks only the raw type, and the first unequal component ends the comparison.
		Triple<T1,T2,T3> otherTriple = (Triple<T1,T2,T3>) other;
		if(otherTriple != null) {
			if(otherTriple == this)
				return true;
			return (first.equals(otherTriple.first) &&
					second.equals(otherTriple.second) &&
					third.equals(otherTriple.third));
		}
		else
			return false;
	}

}
