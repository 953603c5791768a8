/*
 * Hands out growable byte streams stored in memory or in temporary files, within optional byte
 * limits set through static properties. allocate picks the storage from allocationMode, wraps it
 * in an AllocatedStream, records it in a static registry and returns it inside an OffsetStream.
 * Each AllocatedStream calls reallocate before it grows, which with swapping on may move its
 * contents from memory into a new disk file, and keeps its own size so the registry totals stay
 * current. Disposing a stream closes its backing and unregisters it. All settings and the registry
 * are static and shared by every caller.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.exception.UnsupportedPathException;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.Directories;
import com.aspose.nodejs.barcode.internal.file.FileOperations;
import com.aspose.nodejs.barcode.internal.file.Path;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.NativeHandle;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/** 
 Represents allocator for <see cref="T:System.IO.Stream"/>. 
 Allocated data can be stored either on disk or in-memory. Default configuration (mode 0) 
 results in usage of memory whenever possible and disk 
 storage as fail-over if there is not enough memory left.
*/
public class ImageAllocator {
	/** 
	 Unified storage for all allocations.
	*/
	private static final ObjectList<AllocatedStream> registry = new ObjectList<AllocatedStream>();

	//#region Properties
	private static int maxMemory;

	/**
	 * Zero means no in-memory limit; otherwise allocate and reallocate compare it in bytes with
	 * the summed sizes of registered in-memory streams.
	 */
	public static int getMaxMemory() {
		return maxMemory;
	}

	public static void setMaxMemory(int value) {
		maxMemory = value;
	}

	private static int maxDisk;

	/**
	 * Zero means no disk limit; otherwise allocateOnDisk and reallocate check it against the
	 * summed sizes of registered on-disk streams.
	 */
	public static int getMaxDisk() {
		return maxDisk;
	}

	public static void setMaxDisk(int value) {
		maxDisk = value;
	}

	private static int allocationMode;

	public static int getAllocationMode() {
		return allocationMode;
	}

	public static void setAllocationMode(int value) {
		allocationMode = value;
	}

	private static String tempDirectory = Path.getTempPath();

	/** 
	 Gets/sets the full path of directory used for temporary files.
	 @return  Full path of directory used for temporary files.
	*/
	public static String getTempDirectory() {
		return tempDirectory;
	}

	/**
	 * Null or a path that is not an existing directory throws and leaves the previous value in
	 * place.
	 */
	public static void setTempDirectory(String value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}

		if (!Directories.isDirectory2(value)) {
			throw new UnsupportedPathException(StringUtil.format("The specified directory '{0}' does not exist.", new Object[]{value}));
		}

		tempDirectory = value;
	}

	/** 
	 Gets or sets flag for allowing swapping.
	*/
	private static boolean swapEnabled;

	/**
	 * With swapping off, reallocate checks neither limit when an existing stream grows.
	 */
	public static boolean isSwapEnabled() {
		return swapEnabled;
	}

	public static void setSwapEnabled(boolean value) {
		swapEnabled = value;
	}

	/**
	 * Streams moved to disk by reallocate stop counting here because their kind changes to onDisk.
	 */
	public static long getMemoryAllocated() {
		long sum = 0;
		for (AllocatedStream stream : ImageAllocator.registry) {
			if (stream.getKind() == StorageKind.inMemory) {
				sum += stream.getSize();
			}
		}

		return sum;
	}

	public static long getDiskAllocated() {
		long sum = 0;
		for (AllocatedStream stream : ImageAllocator.registry) {
			if (stream.getKind() == StorageKind.onDisk) {
				sum += stream.getSize();
			}
		}

		return sum;
	}
	//#endregion

	/** 
	 Restores default settings.
	*/
	public static void reset() {
		// Only settings are restored; streams already in the registry stay and keep counting
		// toward the totals.
		ImageAllocator.maxMemory = 0;
		ImageAllocator.maxDisk = 0;
		ImageAllocator.allocationMode = 0;
		ImageAllocator.tempDirectory = Path.getTempPath();
		ImageAllocator.swapEnabled = false;
	}

	/** 
	 Allocates an instance of <see cref="T:System.IO.Stream"/>.
	 @param length requested size in bytes
	 @return Returns allocated instance.
	*/
	public static OffsetStream allocate(long length) {
		AllocatedStream allocated = null;
		// allocation mode 0 tries memory then disk, 1 uses disk only, 2 uses memory only
		if (ImageAllocator.allocationMode == 2 || ImageAllocator.allocationMode == 0) {
			// Example: with maxMemory 1000 and 900 bytes already in memory, a 200-byte request
			// fails this test; mode 0 then goes to disk while mode 2 throws below.
			if (maxMemory == 0 || (getMemoryAllocated() + length <= maxMemory)) {
				try {
					// Sizing runs before registration, so a stream whose sizing failed is never
					// added to the totals; OutOfMemoryError is caught as well, which in mode 0
					// lets a failed memory allocation fall back to disk.
					allocated = new AllocatedStream(new ByteStream(), StorageKind.inMemory);
					allocated.setLength(length);
					registry.add3(allocated);
				} catch (RuntimeException | OutOfMemoryError err) {
					if (allocated != null) {
						allocated.close();
						// Setting allocated to null is what sends mode 0 into the disk branch
						// below.
						allocated = null;
					}

					if (allocationMode == 2) {
						// memory limit is hard
						throw err;
					}
				}
			} else if (allocationMode == 2) {
				throw new OutOfMemoryException(StringUtil.format("Cannot allocate {0} bytes in-memory as upper limit has reached.", new Object[]{length}));
			}
		}

		if (allocated == null && (ImageAllocator.allocationMode == 1 || ImageAllocator.allocationMode == 0)) {
			// allocateOnDisk throws when the disk limit would be exceeded, so in mode 0 that
			// exception reaches the caller.
			ColorProfile stream = allocateOnDisk(length);
			try {
				allocated = new AllocatedStream(stream, StorageKind.onDisk);
				registry.add3(allocated);
			} catch (RuntimeException err) {
				if (allocated != null) {
					allocated.close();
				}

				stream.close(); // dispose backing storage if the wrapper could not be registered
				throw err;
			}
		}

		return new OffsetStream(allocated, true);
	}

	private static ColorProfile allocateOnDisk(long length) {
		ColorProfile result = null;
		// Example: maxDisk 1000 with 800 bytes on disk and 300 requested gives 1100 > 1000, so the
		// OutOfMemoryException below is thrown.
		if (maxDisk == 0 || (getDiskAllocated() + length <= maxDisk)) {
			String key = null;
			try {
				// Names come from NativeHandle.newId() plus ".tmp" under tempDirectory and are
				// regenerated until no file with that path exists.
				do {
					key = Path.combine(tempDirectory, StringUtil.concatAll(new String[]{NativeHandle.newId().toString(), ".tmp"}));
				}
				while (FileOperations.fileExists(key));

				result = FileOperations.createFile(key);

				// If creating or sizing the file throws, an opened file is closed before the
				// exception is rethrown.
				result.setLength(length);
			} catch (RuntimeException err) {
				if (result != null) {
					result.close();
				}

				throw err;
			}
		} else {
			throw new OutOfMemoryException(StringUtil.format("Cannot allocate {0} bytes on disk as upper limit has reached.", new Object[]{length}));
		}

		return result;
	}

	private static void unregister(final AllocatedStream stream) {
		registry.remove2(stream);
	}

	/**
	 * AllocatedStream calls this before its backing changes, while getSize() still holds the old
	 * size, so delta is the growth this change adds; shrinking or an unchanged size does nothing.
	 */
	private static void reallocate(final AllocatedStream stream, long newSize) {
		long delta = newSize - stream.getSize();
		if (swapEnabled && delta > 0) {
			if (stream.getKind() == StorageKind.inMemory) {
				//may overflow maxMemory limit
				if (getMaxMemory() != 0 && (ImageAllocator.getMemoryAllocated() + delta > ImageAllocator.getMaxMemory())) {
					ColorProfile backingStream = allocateOnDisk(stream.getLength());
					try {
						// The position is saved and the copy starts at offset 0, so the whole
						// content moves and the caller's position is restored on the new backing.
						long pos = stream.getPosition();
						// seek to the beginning
						stream.seek(0, 0);
						copyStream(stream, backingStream);
						backingStream.setPosition(0);
						// replaceBacking closes the memory backing and sets kind to onDisk, so
						// this stream now counts toward getDiskAllocated.
						stream.replaceBacking(backingStream, StorageKind.onDisk);
						backingStream.setPosition(pos);
					} catch (RuntimeException err) {
						backingStream.close();
						throw err;
					}
				}
			} else {
				// Streams already on disk are only checked, never moved; exceeding maxDisk throws
				// before the backing changes.
				if (maxDisk != 0 && (ImageAllocator.getDiskAllocated() + delta > ImageAllocator.getMaxDisk())) {
					throw new OutOfMemoryException(StringUtil.format("Cannot perform reallocate for additional {0} bytes on disk as upper limit has reached.", new Object[]{delta}));
				}
			}
		}
	}

	/**
	 * Copies from the source's current position up to its total length, 4096 bytes at a time.
	 */
	private static void copyStream(final ColorProfile source, final ColorProfile target) {
		int size = 1024 * 4;
		long left = source.getLength();
		copyStreamInChunks(source, target, size, left);
	}

	private static void copyStreamInChunks(final ColorProfile source, final ColorProfile target, int partSize, long length) {
		int read;
		// The buffer is never larger than what is left, so a zero-length source gets an empty
		// buffer and the loop does not run.
		byte[] buff = new byte[(int) Math.min(partSize, length)];
		// Stops once the expected count is copied or a read returns 0 or less.
		while (length > 0 && (read = source.read(buff, 0, (int) MathHelper.min(buff.length, length))) > 0) {
			target.write(buff, 0, read);
			length -= read;
		}
	}

	/** 
	 Wrapper class for allocated stream.
	*/
	private static final class AllocatedStream extends ColorProfile {
		/**
		 * size starts at the backing's length and later changes only after a write or length
		 * change on the backing has returned; the registry totals read it.
		 */
		public AllocatedStream(ColorProfile aBacking, int aKind) {
			this.backing = aBacking;
			this.kind = aKind;
			this.size = aBacking.getLength();
		}

		//#region Properties
		private int kind;

		public int getKind() {
			return kind;
		}

		private long size;

		public long getSize() {
			return size;
		}

		private ColorProfile backing;
		//#endregion

		//#region Stream implementation
		@Override
		public long getLength() {
			return backing.getLength();
		}

		@Override
		public boolean canRead() {
			return backing.canRead();
		}

		@Override
		public boolean canSeek() {
			return backing.canSeek();
		}

		@Override
		public boolean canWrite() {
			return backing.canWrite();
		}

		@Override
		public long getPosition() {
			return backing.getPosition();
		}

		@Override
		public void setPosition(long value) {
			backing.setPosition(value);
		}
		//#endregion

		public void replaceBacking(ColorProfile value, int aKind) {
			// The old backing is closed before the new one is stored; size is left unchanged.
			this.closeBacking();
			this.backing = value;
			this.kind = aKind;
		}

		@Override
		public void write(byte[] buff, int from, int size) {
			int count = 0;
			// Only well-formed arguments count toward the new size; otherwise count stays 0.
			// Example: position 90, length 100 and 20 bytes to write give newSize 110, a delta of
			// 10.
			if (buff != null && from >= 0 && size >= 0 && from + size <= buff.length) {
				count = size;
			}

			long newSize = MathHelper.max(this.getPosition() + count, this.getLength());
			// reallocate must run first because it may replace the backing, and the write then
			// reads the field to reach the new one.
			ImageAllocator.reallocate(this, newSize);
			backing.write(buff, from, size);
			// Updated last, so size changes only if the backing write did not throw.
			this.size = newSize;
		}

		@Override
		public void writeByte(byte value) {
			long newSize = MathHelper.max(this.getPosition() + 1, this.getLength());
			ImageAllocator.reallocate(this, newSize);
			this.backing.writeByte(value);
			this.size = newSize;
		}

		@Override
		public void flush() {
			this.backing.flush();
		}

		@Override
		public int read(byte[] buff, int from, int size) {
			return this.backing.read(buff, from, size);
		}

		@Override
		public long seek(long value, int aOrigin) {
			return this.backing.seek(value, aOrigin);
		}

		@Override
		public void setLength(long value) {
			// An unchanged length skips reallocate and its limit checks.
			if (value != this.backing.getLength()) {
				ImageAllocator.reallocate(this, value);
				this.backing.setLength(value);
				this.size = value;
			}
		}

		@Override
		protected void dispose(boolean aDisposing) {
			if (aDisposing) {
				try {
					// The finally block unregisters the stream even if closing the backing throws.
					this.closeBacking();
				} finally {
					ImageAllocator.unregister(this);
				}
			}
			super.dispose(aDisposing);
		}

		private void closeBacking() {
			this.backing.close();
		}
	}

	/** 
	 The kind of memory.
	*/
	private static final class StorageKind extends EnumBase {
		/**
		 * Values held in AllocatedStream.kind and compared by the registry totals; the static
		 * block registers their names with EnumBase.
		 */
		public final static int inMemory = 0;
		public final static int onDisk = 1;

		static {
			EnumBase.register(new EnumBase.SimpleEnumInfo(StorageKind.class, Integer.class) {
				{

					addValue("InMemory", StorageKind.inMemory);
					addValue("OnDisk", StorageKind.onDisk);
				}
			});
		}
	}
}
