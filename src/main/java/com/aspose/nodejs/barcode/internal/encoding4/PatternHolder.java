/*
 * Holds a PatternSource through a matching getter and setter.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

public interface PatternHolder
{
	PatternSource getPattern();
	
	void setPattern(PatternSource value);
}
