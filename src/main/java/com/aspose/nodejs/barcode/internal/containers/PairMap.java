/*
 * Wraps a HashMap with keyed get, put, set, remove and lookup methods; the constructors fill it
 * from Pair items or by copying each key and value of another PairMap. keys and values return the
 * backing map's key set and value views, so removing through them changes this map.
 */
package com.aspose.nodejs.barcode.internal.containers;

import com.aspose.nodejs.barcode.internal.tuples.Pair;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PairMap<T, V> {
	private Map<T, V> map = new HashMap<T, V>();
	
	public PairMap()
	{
	}
	
	public PairMap(Pair<T, V>... items)
	{
		for (Pair<T, V> item : items)
			map.put(item.first, item.second);
	}

	public PairMap(PairMap<T, V> ext) {
		for(T ext3:ext.keys())
			put(ext3,ext.get(ext3));
	}

	public V get(T key)
	{
		return map.get(key);
	}
	public void put(T key, V value){

		map.put(key, value);
	}
	public boolean containsKey(T key){
		return map.containsKey(key);
	}
	public void set(T key, V value)
	{
		map.put(key, value);
	}
	
	public Set<T> keys()
	{
		return map.keySet();
	}
	
	public int size()
	{
		return map.size();
	}
	
	public Collection<V> values()
	{
		return map.values();
	}
	
	public void remove(T key)
	{
		map.remove(key);
	}
	
	/**
	 * Writes the found value into value[0] only when the key is present; on a miss it returns
	 * false and leaves the array untouched.
	 */
	public boolean tryGet(T key, V[] value)
	{
		boolean result = containsKey(key);
		if (result)
			value[0] = get(key);
		
		return result;
	}

	public void clear() {
		map.clear();
	}
}
