package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.collections.ListStorage;
import com.aspose.nodejs.barcode.internal.collections.ObjectList;
import com.aspose.nodejs.barcode.internal.security4.SecurityFrame;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.serialization.ObjectDescriptor;
import com.aspose.nodejs.barcode.internal.serialization.ObjectInitializer;
import com.aspose.nodejs.barcode.internal.serialization.SerializationInfo;

/**
 * Represents immutable security scope for this thread or another.
 * 
 */
@ApiAnnotation
public final class CompressedStack implements ObjectInitializer {
	/**
	 * Null when the stack is empty; isEmpty treats null and zero frames alike.
	 */
	private ListStorage frames;

	/**
	 * Storage is allocated only for a positive size, so 0 leaves frames null.
	 */
	CompressedStack(int empty) {
		if (empty > 0) {
			frames = new ListStorage(empty);
		}
	}

	CompressedStack(CompressedStack res) {
		if (res != null && res.frames != null) {
			frames = (ListStorage) res.frames.copy();
		}
	}

	public CompressedStack(StackTraceElement[] res) {
		if (res != null) {
			frames = new ListStorage(res.length);
			for (StackTraceElement item : res) {
				frames.add(item);
			}
		}
	}

	public CompressedStack copy() {
		return new CompressedStack(this);
	}

	/**
	 * Creates a new compressed stack object that captures the security
	 * information from the current thread.
	 * 
	 * @return The captured compressed stack.
	 */
	public static CompressedStack capture() {
		// The frames are replaced by the current thread's captured frames. The frames of the
		// thread's current context are then appended after them.
		CompressedStack stack = new CompressedStack(0);
		stack.frames = SecurityFrame.captureFrames(1);
		CompressedStack current = ManagedThread.current().getCurrentContext();
		if (current != null) {
			int n = current.frames.size();
			for (int i = 0; i < n; ++i) {
				stack.frames.add(current.frames.get(i));
			}
		}
		return stack;
	}

	/**
	 * Captures the safety scope of the current or merges with the thread's
	 * stack.
	 * 
	 * @return The compressed stack of the thread.
	 */
	public static CompressedStack captureMerged() {
		// When the thread has a stack set, that same object is returned with the new capture
		// appended to it in place, not a copy.
		CompressedStack currThread = ManagedThread.current().getCurrentContext();
		if (currThread == null)
			currThread = capture();
		else {
			CompressedStack currFrame = capture();
			int n = currFrame.frames.size();
			for (int i = 0; i < n; ++i) {
				currThread.frames.add(currFrame.frames.get(i));
			}
		}
		return currThread;
	}

	public void initialize(SerializationInfo info, ObjectDescriptor context)
	{
		if (info == null) {
			throw new ArgumentNullException("info");
		}
	}

	/**
	 * Runs code in the specified scope.
	 * 
	 * @param compressedStack
	 *            The scope.
	 * @param callback
	 *            The callback to invoke in thread securable stack of the code.
	 * @param state
	 *            The state to pass to the callback.
	 */
	public static void runInContext(CompressedStack compressedStack, ContextCallback callback, Object state) {
		// A null stack throws ArgumentException, not ArgumentNullException.
		if (compressedStack == null)
			throw new ArgumentException("compressedStack");

		ManagedThread thread = ManagedThread.current();
		CompressedStack orig = null;
		try {
			orig = thread.getCurrentContext();
			thread.setCurrentContext(compressedStack);
			callback.invoke(state);
		} finally {
			// The previous context is put back only if there was one. With none, compressedStack
			// stays set after the call, including after an exception.
			if (orig != null) {
				thread.setCurrentContext(orig);
			}
		}
	}

	boolean equalsFrames(CompressedStack other) {
		if (this.isEmpty()) {
			return other.isEmpty();
		} else if (other.isEmpty()) {
			return false;
		}

		// Null and empty stacks count as equal. Otherwise the sizes must match and each frame must
		// match its counterpart in order.
		if (frames.size() != other.frames.size())
			return false;

		int n = frames.size();
		for (int i = 0; i < n; ++i) {
			if (((SecurityFrame) frames.get(i)).matches((SecurityFrame) (other.frames.get(i))) == false)
				return false;
		}
		return true;
	}

	boolean isEmpty() {
		return frames == null || frames.size() == 0;
	}

	ObjectList getFrames() {
		return frames;
	}

}
