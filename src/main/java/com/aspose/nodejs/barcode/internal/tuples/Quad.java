/*
 * Holds four mutable public values and compares quads by the equals of each component, in order.
 */
package com.aspose.nodejs.barcode.internal.tuples;

class Quad<T1,T2,T3,T4> {
	public T1 first;
	public T2 second;
	public T3 third;
	public T4 fourth;
	
	public Quad(T1 first, T2 second, T3 third, T4 fourth){
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}
	
	public int hashCode() {
		// XOR of all four component hashes: any reordering of the same values gives the same hash,
		// and a null component throws.
		return first.hashCode()^second.hashCode()^third.hashCode()^fourth.hashCode();
	}
	public boolean equals(Object other) {
		if(!(other instanceof Quad))
			return false;
		// The cast checks only the raw type, and components are compared in order, stopping at the
		// first mismatch.
		Quad<T1,T2,T3,T4> otherQuad = (Quad<T1,T2,T3,T4>) other;
		if(otherQuad != null) {
			if(otherQuad == this)
				return true;
			return (first.equals(otherQuad.first) &&
					second.equals(otherQuad.second) &&
					third.equals(otherQuad.third) &&
					fourth.equals(otherQuad.fourth));
		}
		else
			return false;
	}

}
