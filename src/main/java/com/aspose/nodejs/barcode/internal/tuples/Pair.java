/*
 * Holds two mutable public values and compares pairs by the equals of each component.
 */
package com.aspose.nodejs.barcode.internal.tuples;

public class Pair<T1,T2> {
	public T1 first;
	public T2 second;
	
	public Pair(T1 first, T2 second){
		this.first = first;
		this.second = second;
	}
	
	public int hashCode() {
		// Null components throw here. Swapped pairs collide, since a^b equals b^a.
		return first.hashCode()^second.hashCode();
	}
	public boolean equals(Object other) {
		if(!(other instanceof Pair))
			return false;
		// The type arguments are not checked at runtime, so a pair of other types compares by
		// component equals alone.
		Pair<T1,T2> otherPair = (Pair<T1,T2>) other;
		if(otherPair != null) {
			if(otherPair == this)
				return true;
			return (first.equals(otherPair.first) &&
					second.equals(otherPair.second));
		}
		else
			return false;
	}
}
