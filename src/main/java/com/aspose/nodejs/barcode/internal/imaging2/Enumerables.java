package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerable;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.IEnumerable;
import com.aspose.nodejs.barcode.internal.collections2.IEnumerator;
import com.aspose.nodejs.barcode.internal.collections2.IEqualityComparer;
import com.aspose.nodejs.barcode.internal.collections2.IList;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.threading.ManualResetEvent;
import com.aspose.nodejs.barcode.internal.threading.QueuedCallback;
import com.aspose.nodejs.barcode.internal.threading.ThreadPool;

import java.util.Iterator;

/**
 Provides extensions for any type that implements IEnumerable.
*/
public class Enumerables
{
	/// <summary>
	/// Gets the number of elements contained in a sequence.
	/// This method forces an enumeration.
	/// </summary>
	/// <param name="source">A sequence that contains elements to be counted.</param>
	/// <returns>The number of elements contained in the input sequence.</returns>
	public static int count(ObjectEnumerable source)
	{
		// Counts by walking the enumerator; a null source counts as zero instead of throwing.
		int count = 0;

		if (source == null)
		{
			return count;
		}

		ObjectEnumerator enumerator = (source).getEnumerator();

		while (enumerator.hasNext())
		{
			enumerator.next();
			count++;
		}

		return count;
	}
	/**
	 Gets the first item in a sequence.
	
	 @param <TSource> Sequence type
	 @param type Sequence elements type, used for the default value
	 @param source Source sequence
	 @return The first element, or the default value of the type if the sequence is empty
	*/
	public static <TSource> TSource first(Class<TSource> type, IEnumerable<TSource> source)
	{
		if (source == null)
		{
			throw new ArgumentNullException("source");
		}

		// Lists are read by index, so the first item is taken without enumerating.
		IList list = TypeUtil.as(source, IList.class);

		if (list != null)
		{
			// An empty list falls through to the default value below, like an empty sequence.
			if (list.size() > 0)
			{
				return (TSource)list.get2(0);
			}
		}
		else
		{
			IEnumerator<TSource> enumerator = source.getTypedEnumerator();

			try 
			{
				if (enumerator.hasNext())
				{
					return enumerator.next();
				}
			}
			finally
			{
				// Disposal runs even when the first element is returned from inside the try.
				if (enumerator != null)
				{
					enumerator.dispose();
				}
			}
		}

		// The type argument is only needed here, to produce the default for an empty sequence.
		return (TSource)TypeUtil.defaultValue(type);
	}

	/**
	 The elements of a wrapped array that pass the predicate, in order.
	*/
	public static <T> T[] filterToArray(Class<T> type, SystemArray source, PredicateTask<T> predicate)
	{
		return filterToArray(type, SystemArray.<T>asList(source), predicate);
	}

	public static <T> T[] filterToArray(Class<T> type, IEnumerable<T> source, PredicateTask<T> predicate)
	{
		// Matches are gathered in a list first because the array size is unknown until enumeration
		// ends.
		ObjectList list = new ObjectList();

		Iterator<T> enumerator = source.getTypedEnumerator();

		try 
		{
			while (enumerator.hasNext())
			{
				Object element = enumerator.next();
				
				if (predicate.test((T)element))
				{
					list.add3(element);
				}
			}
		}
		finally
		{
			// Only enumerators that implement Disposable2 are disposed; plain iterators are left
			// as they are.
			if (TypeUtil.is(enumerator, Disposable2.class))
			{
				((Disposable2)enumerator).dispose();
			}
		}

		return Enumerables.<T>toArray(type, (IEnumerable<T>)list);
	}

	/**
	 Returns the elements of a sequence that are not contained in another sequence.

	 @param <T> Type
	 @param source Collection to filter
	 @param second Elements to leave out
	 @return Filtered collection
	*/
	public static <T> IEnumerable<T> except(IEnumerable<T> source, IEnumerable<T> second)
	{
		ObjectList list = new ObjectList();

		// A null second sequence excludes nothing. It is materialized once so each source element
		// is checked with indexOf, giving n*m comparisons.
		ObjectList excluded = second == null ? new ObjectList() : Enumerables.toList(second);

		Iterator<T> enumerator = source.getTypedEnumerator();

		try 
		{
			while (enumerator.hasNext())
			{
				Object element = enumerator.next();
				
				// Duplicates in source that are not excluded are all kept, in source order.
				if (excluded.indexOf(element) == -1)
				{
					list.add3(element);
				}
			}
		}
		finally
		{
			if (TypeUtil.is(enumerator, Disposable2.class))
			{
				((Disposable2)enumerator).dispose();
			}
		}

		return list;
	}

	public static <T> boolean any(IEnumerable<T> source, PredicateTask<T> predicate)
	{
		Iterator<T> enumerator = source.getTypedEnumerator();

		try 
		{
			while (enumerator.hasNext())
			{
				// Stops at the first match, so later elements are never tested; an empty source
				// gives false.
				if (predicate.test(enumerator.next()))
				{
					return true;
				}
			}
		}
		finally
		{
			if (TypeUtil.is(enumerator, Disposable2.class))
			{
				((Disposable2)enumerator).dispose();
			}
		}

		return false;
	}


	/**
	 Create a ObjectList from a sequence of elements.

	 @param <T> Sequence type
	 @param source Source sequence
	 @return List
	*/
	public static <T> ObjectList<T> toList(IEnumerable<T> source)
	{
		ObjectList list = new ObjectList();

		Iterator<T> enumerator = source.getTypedEnumerator();

		try 
		{
			while (enumerator.hasNext())
			{
				list.add3(enumerator.next());
			}
		}
		finally
		{
			if (TypeUtil.is(enumerator, Disposable2.class))
			{
				((Disposable2)enumerator).dispose();
			}
		}

		return list;
	}

	/**
	 Transform a sequence in a new sequence.

	 @param <TResult> Output type
	 @param <TInit> Input type
	 @param source Source sequence
	 @param selector Selector
	 @return Transfered sequence
	*/
	public static <TResult, TInit> IEnumerable<TResult> select(IEnumerable<TInit> source, AsyncComputation<TResult, TInit> selector)
	{
		ObjectList<TResult> list = new ObjectList();

		Iterator<TInit> enumerator = source.getTypedEnumerator();

		try 
		{
			while (enumerator.hasNext())
			{
				// Eager: the selector runs once per element, in order, before this method returns.
				list.add3(selector.compute(enumerator.next()));
			}
		}
		finally
		{
			if (TypeUtil.is(enumerator, Disposable2.class))
			{
				((Disposable2)enumerator).dispose();
			}
		}

		return list;
	}

	/**
	 Computes the sum of the int values selected from the elements.

	 @param <T> Array element type
	 @param source Source array
	 @param selector Converter
	 @return Sum of the selected values
	*/
	public static <T> int sumInt(IEnumerable<T> source, AsyncTask<Integer, T> selector)
	{
		if (source == null)
		{
			throw new ArgumentNullException("source");
		}

		if (selector == null)
		{
			throw new ArgumentNullException("selector");
		}

		int result = 0;

		Iterator<T> enumerator = source.getTypedEnumerator();

		try 
		{
			while (enumerator.hasNext())
			{
				// Int addition wraps silently on overflow, and a null from the selector fails on
				// unboxing.
				result += selector.process(enumerator.next());
			}
		}
		finally
		{
			if (TypeUtil.is(enumerator, Disposable2.class))
			{
				((Disposable2)enumerator).dispose();
			}
		}

		return result;
	}

	/**
	 Computes the sum of the long values selected from the elements.

	 @param <T> Array element type
	 @param source Source array
	 @param selector Converter
	 @return Sum of the selected values
	*/
	public static <T> long sumLong(IEnumerable<T> source, AsyncTask<Long, T> selector)
	{
		if (source == null)
		{
			throw new ArgumentNullException("source");
		}

		if (selector == null)
		{
			throw new ArgumentNullException("selector");
		}

		long result = 0;

		Iterator<T> enumerator = source.getTypedEnumerator();

		try 
		{
			while (enumerator.hasNext())
			{
				// Long addition wraps silently on overflow.
				result += selector.process(enumerator.next());
			}
		}
		finally
		{
			if (TypeUtil.is(enumerator, Disposable2.class))
			{
				((Disposable2)enumerator).dispose();
			}
		}

		return result;
	}

	/**
	 Computes the sum of the double values selected from the elements.

	 @param <T> Array element type
	 @param source Source array
	 @param selector Converter
	 @return Sum of the selected values
	*/
	public static <T> double sumDouble(IEnumerable<T> source, AsyncTask<Double, T> selector)
	{
		if (source == null)
		{
			throw new ArgumentNullException("source");
		}

		if (selector == null)
		{
			throw new ArgumentNullException("selector");
		}

		double result = 0;

		Iterator<T> enumerator = source.getTypedEnumerator();

		try 
		{
			while (enumerator.hasNext())
			{
				result += selector.process(enumerator.next());
			}
		}
		finally
		{
			if (TypeUtil.is(enumerator, Disposable2.class))
			{
				((Disposable2)enumerator).dispose();
			}
		}

		return result;
	}

	/**
	 Convert an object to an IEnumerable of objects.

	 @param <TResult> New type
	 @param source Source enumerable
	 @return Transfered enumerable
	*/
	public static <TResult> IEnumerable<TResult> asEnumerable(ObjectEnumerable source)
	{
		if (source == null)
		{
			throw new ArgumentNullException("source");
		}

		// A source that is already IEnumerable is returned as the same instance, not copied.
		IEnumerable<TResult> result = TypeUtil.as(source, IEnumerable.class);

		if (result != null)
		{
			return result;
		}

		// Otherwise the elements are snapshotted into a new list.
		ObjectList<TResult> list = new ObjectList();

		ObjectEnumerator enumerator = source.getEnumerator();

		while (enumerator.hasNext())
		{
			list.add3((TResult) enumerator.next());
		}

		return list;
	}

	/**
	 Select many from multi dimensions collections.

	 @param <TSource> Input element type
	 @param <TResult> Output element type
	 @param source Collection
	 @param selector Selector
	 @return Flat collection
	*/
	public static <TSource, TResult> IEnumerable<TResult> selectMany(IEnumerable<TSource> source, UnaryTask<TSource, IEnumerable<TResult>> selector)
	{
		if (source == null)
		{
			throw new ArgumentNullException("source");
		}

		if (selector == null)
		{
			throw new ArgumentNullException("selector");
		}

		// The element index is ignored and each inner element is passed through unchanged.
		return Enumerables.selectManyIndexed(source, new BinaryTask<TSource, Integer, IEnumerable<TResult>>()
		{
			@Override
			public IEnumerable<TResult> apply(TSource item, Integer index) 
			{
				return (IEnumerable)selector.apply(item);
			}
		}, new BinaryTask<TSource, TResult, TResult>()
		{
			@Override
			public TResult apply(TSource item, TResult element)
			{
				return element;
			}
		});
	}

	/**
	 Skip some elements of the sequence.

	 @param <T> Sequence type
	 @param source Sequence
	 @param count Number of elements
	 @return The remaining elements
	*/
	public static <T> IEnumerable<T> skip(IEnumerable<T> source, int count)
	{
		int index = 0;

		ObjectList<T> list = new ObjectList();

		Iterator<T> enumerator = source.getTypedEnumerator();

		try 
		{
			while (enumerator.hasNext())
			{ 
				T element = enumerator.next();
				
				// A count of zero or less keeps every element; skip 2 of [a, b, c, d] gives [c,
				// d].
				if (index >= count)
				{
					list.add3(element);
				}

				index++;
			}
		}
		finally
		{
			if (TypeUtil.is(enumerator, Disposable2.class))
			{
				((Disposable2)enumerator).dispose();
			}
		}

		return list;
	}

	/**
	 Collects elements starting at offset until the result holds count elements.
	*/
	public static <T> IEnumerable<T> slice(IEnumerable<T> source, int count, int offset)
	{
		int index = 0;

		ObjectList<T> list = new ObjectList();

		Iterator<T> enumerator = source.getTypedEnumerator();

		try 
		{
			while (enumerator.hasNext())
			{
				T element = enumerator.next();
				
				if (index >= offset && list.size() < count)
				{
					list.add3(element);
				}

				// Enumeration ends as soon as count elements are held; slice with count 2 and
				// offset 1 on [a, b, c, d] gives [b, c]. A shorter source returns whatever was
				// collected.
				if (list.size() == count)
				{
					return list;
				}

				index++;
			}
		}
		finally
		{
			if (TypeUtil.is(enumerator, Disposable2.class))
			{
				((Disposable2)enumerator).dispose();
			}
		}

		return list;
	}

	/**
	 Take some elements from a sequence.

	 @param <T> Sequence type
	 @param source Sequence
	 @param count Number of elements
	 @return The first elements of the sequence
	*/
	public static <T> IEnumerable<T> take(IEnumerable<T> source, int count)
	{
		// Same as slice starting at offset 0.
		return Enumerables.<T>slice(source, count, 0);
	}

	public static IEnumerable<Integer> range(int index, int length)
	{
		int page = index;
		int[] values = new int[length];

		// Only lengths of at least 1 and non-negative starts are accepted.
		if (length < 1)
		{
			throw new ArgumentException("Count can not be lover than 1");
		}

		if (index < 0)
		{
			throw new ArgumentException("Start page can not be lover than 0");
		}

		for (int i = 0; i < length; i++)
		{
			// Consecutive values from the start; range(3, 4) gives 3, 4, 5, 6.
			values[i] = page + i * 1;
		}

		return SystemArray.<Integer>toEnumerable(SystemArray.wrap(values));
	}

	public static IEnumerable<Integer> rangeWithStep(int index, int length, int step)
	{
		int page = index;
		int[] values = new int[length];

		if (length < 1)
		{
			throw new ArgumentException("Count can not be lover than 1");
		}

		if (index < 0)
		{
			throw new ArgumentException("Start page can not be lover than 0");
		}

		for (int i = 0; i < length; i++)
		{
			// rangeWithStep(2, 3, 5) gives 2, 7, 12. Step is not checked, so zero repeats the
			// start and a negative step can go below zero.
			values[i] = page + i * step;
		}

		return SystemArray.<Integer>toEnumerable(SystemArray.wrap(values));
	}

	/**
	 Removes duplicate elements from a sequence.

	 @param <TSource> Type
	 @param type Type of element
	 @param source Collection to filter
	 @param comparer Comparer
	 @return Collection without duplicates
	*/
	public static <TSource> IEnumerable<TSource> distinct(Class<TSource> type, IEnumerable<TSource> source, IEqualityComparer<TSource> comparer)
	{
		ActiveSet<TSource, String> active = new ActiveSet(comparer);

		Iterator<TSource> enumerator = source.getTypedEnumerator();

		try 
		{
			while (enumerator.hasNext())
			{
				Object element = enumerator.next();
				
				// The first occurrence wins; equality is decided by the comparer, and the stored
				// value is only a placeholder.
				if (!active.containsKey((TSource)element))
				{
					active.addItem((TSource)element, StringUtil.EMPTY);
				}
			}
		}
		finally
		{
			if (TypeUtil.is(enumerator, Disposable2.class))
			{
				((Disposable2)enumerator).dispose();
			}
		}

		// The result follows the order in which getKeys returns the keys.
		Object[] array = TypeUtil.newArray(type, active.getKeys().size());
		
		active.getKeys().copyTo((TSource[]) array, 0);

		return SystemArray.asList((TSource[]) array);
	}

	private static <T> boolean hasType(T value, TypeBase type)
	{
		// Compares type identity, so subtypes do not match.
		return TypeUtils.getTypeOf(value) == type;
	}

	private static <TSource, TCollection, TResult> IEnumerable<TResult> selectManyIndexed(IEnumerable<TSource> source, BinaryTask<TSource, Integer, IEnumerable<TCollection>> collectionSelector, BinaryTask<TSource, TCollection, TResult> resultSelector)
	{
		int index = 0;

		ObjectList<TResult> result = new ObjectList();

		Iterator<TSource> sourceEnumerator = source.getTypedEnumerator();

		try 
		{
			while (sourceEnumerator.hasNext())
			{
				Object element = sourceEnumerator.next();
				
				// The index counts source elements from 0 and advances even when an inner sequence
				// is empty.
				Iterator<TCollection> collectionEnumerator = collectionSelector
				.apply((TSource)element, Integer.valueOf(index++)).getTypedEnumerator();

				try 
				{
					while (collectionEnumerator.hasNext())
					{
						result.add3(resultSelector.apply((TSource)element, collectionEnumerator.next()));
					}
				}
				finally
				{
					// Each inner enumerator is disposed before the next source element is read.
					if (TypeUtil.is(collectionEnumerator, Disposable2.class))
					{
						((Disposable2)collectionEnumerator).dispose();
					}
				}
			}
		}
		finally
		{
			if (TypeUtil.is(sourceEnumerator, Disposable2.class))
			{
				((Disposable2)sourceEnumerator).dispose();
			}
		}

		return result;
	}

	/**
	 Create an array of elements from a sequence of elements.

	 @param <T> Sequence type
	 @param type Source type
	 @param source Source sequence
	 @return Array
	*/
	public static <T> T[] toArray(Class<T> type, IEnumerable<T> source)
	{
		// The array is sized by a separate count pass, so the source is enumerated twice and must
		// yield the same elements both times.
		Object[] result = TypeUtil.newArray(type, Enumerables.count((ObjectEnumerable)source));

		int i = 0;

		Iterator<T> enumerator = source.getTypedEnumerator();

		try 
		{
			while (enumerator.hasNext())
			{
				Object element = enumerator.next();
				
				result[i++] = element;
			}
		}
		finally
		{
			if (TypeUtil.is(enumerator, Disposable2.class))
			{
				((Disposable2)enumerator).dispose();
			}
		}

		return (T[])result;
	}

	/**
	 A classic way to do actions in a for loop, but on a few threads.

	 @param fromInclusive The index of the action
	 @param toExclusive Max index value
	 @param action Action to do
	*/
	public static void parallelFor(int fromInclusive, int toExclusive, ActionTask<Integer> action)
	{
		// validate inputs
		if (action == null)
		{
			throw new ArgumentNullException("action");
		}

		// One event per index; the method returns only after every queued action has signalled.
		ObjectList<ManualResetEvent> waits = new ObjectList();

		// An empty or reversed range queues nothing and returns at once.
		for (int i = fromInclusive; i < toExclusive; i++)
		{
			final ManualResetEvent[] wait = new ManualResetEvent[] { new ManualResetEvent(false) };

			// Call the action
			ThreadPool.enqueue(new QueuedCallback()
			{
				@Override
				public void invoke(Object state)
				{
					// The index travels as the boxed callback state; actions may run in any order
					// and at the same time.
					try
					{
						action.execute(TypeUtil.unbox(state, int.class));
					}
					finally
					{
						wait[0].set();
					}
				}
			}, Integer.valueOf(i));

			waits.add3(wait[0]);
		}

		Iterator<ManualResetEvent> enumerator = waits.getIterator();

		try 
		{
			while (enumerator.hasNext())
			{
				// Waiting in list order is enough because every event has to be set before the
				// loop ends.
				enumerator.next().waitOne();
			}
		}
		finally
		{
			if (TypeUtil.is(enumerator, Disposable2.class))
			{
				((Disposable2)enumerator).dispose();
			}
		}
	}

	/**
	 Do a action on each element of array.

	 @param <T> Array type
	 @param source Array
	 @param action Action
	*/
	public static <T> void forEach(IEnumerable<T> source, ActionTask<T> action)
	{
		Iterator<T> enumerator = source.getTypedEnumerator();

		try 
		{
			while (enumerator.hasNext())
			{
				Object element = enumerator.next();
				
				// A null action still enumerates the whole source, with no effect.
				if (action != null)
				{
					action.execute((T)element);
				}
			}
		}
		finally
		{
			if (TypeUtil.is(enumerator, Disposable2.class))
			{
				((Disposable2)enumerator).dispose();
			}
		}
	}
}
