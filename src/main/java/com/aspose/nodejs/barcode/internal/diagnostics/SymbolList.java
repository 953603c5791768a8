/*
 * Symbol array, starting empty, read by index through getSymbol.
 */
package com.aspose.nodejs.barcode.internal.diagnostics;

public class SymbolList
{
	Symbol[] symbols = new Symbol[0];
	public SymbolList(Symbol[] _symbols)
	{
		
	}
	
	public SymbolList()
	{
		
	}

	public Symbol getSymbol(int i)
	{ 
		return symbols[i];
	}
}
