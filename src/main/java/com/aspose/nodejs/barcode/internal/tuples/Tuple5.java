/*
 * Holds five values of independent types in public mutable fields; the constructor sets them, and
 * callers can read or replace them directly.
 */
package com.aspose.nodejs.barcode.internal.tuples;

/**
 * Five-element tuple with public fields.
 */
public class Tuple5<T1,T2,T3,T4,T5> {
	public T1 first;
	public T2 second;
	public T3 third;
	public T4 fourth;
	public T5 fifth;

	public Tuple5(T1 first, T2 second, T3 third, T4 fourth, T5 fifth){
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
	}
}
