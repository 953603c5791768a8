/*
 * Wraps a BufferedRandomAccessFile in the stream contract of ColorProfile, picking the open mode
 * and the read/write flags from a boolean pair or from FileMode and FileAccess codes. Every public
 * constructor runs one of two bodies: the boolean one, or the private one that takes a buffer size
 * and checks the size, path, mode and access before opening. The canRead, canWrite and canSeek
 * flags set there decide which later reads, writes and seeks are allowed. dispose closes the file,
 * clears the flags and sets closed, and from then on the data and position operations throw
 * ObjectDisposedException.
 */
package com.aspose.nodejs.barcode.internal.file;

import com.aspose.nodejs.barcode.internal.exception.ObjectDisposedException;
import com.aspose.nodejs.barcode.internal.objects2.BufferedRandomAccessFile;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.io.File;

/**
 * An instance cannot be reopened after dispose, because stream becomes null and closed stays true.
 */
public class FileStream extends ColorProfile {
    /**
     * Set only at the end of dispose. Operations test it before they use stream, so a disposed
     * instance fails with ObjectDisposedException and not with a null dereference.
     */
    private boolean closed = false;
    /**
     * These capability flags are fixed by the constructor and all reset to false by dispose. read
     * and write throw NotSupportedException when the matching flag is false.
     */
    private boolean canRead;
    private boolean canWrite;
    private boolean canSeek;

    /**
     * Null after dispose; all positioning, length and byte transfer go through this object.
     */
    private BufferedRandomAccessFile stream;

    /**
     * Keeps the path exactly as given in the boolean constructor, but as an absolute path in the
     * FileMode constructors, so getPath can return either form.
     */
    private final String path;


    /**
     * @param path      Path to the file.
     * @param writable  Indicates if the file is opened for writing.
     * @param createNew Together with writable, an existing file is deleted first.
     *                  If neither flag is set, an exception is thrown if the file does not exist.
     */
    public FileStream(String path, boolean writable, boolean createNew) {
        this.path = path;

        // When both writable and createNew are set, any existing file is deleted before it is
        // opened.
        if (writable && createNew) {
            File file = new File(path);
            if (file.exists())
                file.delete();
        } else if (!writable && !createNew) {
            // With neither flag set the file must already exist; createNew without writable skips
            // both checks.
            if (!new File(path).exists()) {
                throw new com.aspose.nodejs.barcode.internal.exception.FileNotFoundException2("Can't find read-only file: " + path);
            }
        }

        // The mode string is "rw" or "r"; canRead is true in both cases and seeking is always
        // enabled here.
        stream = new BufferedRandomAccessFile(path, writable ? "rw" : "r");
        canWrite = writable;
        canRead = true;
        canSeek = true;
    }


    /**
     * Derives the access from the mode. FileMode.Append gets write-only access and every other
     * mode gets read-write, so FileMode.Open opens for both reading and writing. The result then
     * goes through the three-argument constructor and all its checks.
     */
    public FileStream(String path, int fileMode) {
        this(path, fileMode, fileMode == FileMode.Append
                ? FileAccess.write
                : FileAccess.readWrite);
    }

    /**
     * Shared body for the FileMode constructors. The checks run in a fixed order: buffer size,
     * null path, blank path, mode range, access range, mode/access combination, then existence.
     * The first rule that fails decides which exception is thrown.
     */
    private FileStream(int bufferSize, String path, int /* sys.FileMode */ mode,
                       int /* com.aspose.nodejs.barcode.internal.file.FileAccess */ dotnetAccess) {

        // -2 stands for the default buffer size
        if (bufferSize != -2 &&
                (bufferSize <= 0))
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("bufferSize",
                    "Positive number required.");

        // False for -2, so the later branches call the BufferedRandomAccessFile constructor that
        // takes no size; a positive value such as 4096 is passed on as the buffer size.
        final boolean hasBufferSize = bufferSize > 0;

        // The path is resolved before the null check, so the ternary stops a null path from
        // failing here and the caller gets the ArgumentNullException below.
        this.path = path == null
                ? null
                : new File(path).getAbsolutePath();

        if (path == null)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("path",
                    "Path cannot be null.");

        if (StringUtil.trim(path).length() == 0)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException(
                    "Empty path name is not legal.");

        // Accepts only codes from FileMode.CreateNew through FileMode.Append inclusive; that pair
        // of constants marks the bounds.
        if (mode < FileMode.CreateNew || mode > FileMode.Append) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("mode",
                    "Enum value was out of legal range.");
        }

        // The same inclusive range rule applies to access, from FileAccess.read to
        // FileAccess.readWrite.
        if (dotnetAccess < FileAccess.read || dotnetAccess > FileAccess.readWrite) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("access",
                    "Enum value was out of legal range.");
        }


        String baseFileMode = null;

        // Maps access to flags and a mode string. Write-only still opens with "rw", and only
        // canRead tells it apart from read-write.
        if (dotnetAccess == FileAccess.read) {
            canWrite = false;
            canRead = true;
            baseFileMode = "r";
        } else if (dotnetAccess == FileAccess.write) {
            canWrite = true;
            canRead = false;
            baseFileMode = "rw";
        } else {
            canWrite = true;
            canRead = true;
            baseFileMode = "rw";
        }

        File file = new File(path);

        // Append requires write-only access; read-write and read each get their own
        // ArgumentException message.
        if (mode == FileMode.Append) {
            if (dotnetAccess == FileAccess.readWrite) {
                throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("Append access can be requested only in write-only mode.");
            }
            if (dotnetAccess == FileAccess.read) {
                throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException(StringUtil.format("Combining FileMode: {0} with FileAccess: {1} is invalid.", new Object[] {EnumBase.getName(FileMode.class, mode), EnumBase.getName(FileAccess.class, dotnetAccess)}));
            }
        }

        // Modes that create or empty the file cannot be paired with read-only access.
        if (((mode == FileMode.CreateNew) || (mode == FileMode.Create)
                || (mode == FileMode.Truncate)) &&
                dotnetAccess == FileAccess.read) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException(StringUtil.format("Combining FileMode: {0} with FileAccess: {1} is invalid.", new Object[] {EnumBase.getName(FileMode.class, mode), EnumBase.getName(FileAccess.class, dotnetAccess)}));
        }

        // For an existing file, CreateNew fails, while Create and Truncate delete the file before
        // it is opened again under the same path. Open, OpenOrCreate and Append open it without
        // deleting it.
        if (file.exists()) {
            if (mode == FileMode.CreateNew) {
                throw new com.aspose.nodejs.barcode.internal.exception.IOException2("Can't create new file. File '" + path + "' already exist.");
            } else if (mode == FileMode.Create || mode == FileMode.Truncate) {
                file.delete();
            }

            if (hasBufferSize) {
                stream = new BufferedRandomAccessFile(file, baseFileMode, bufferSize);
            } else {
                stream = new BufferedRandomAccessFile(file, baseFileMode);
            }

            // Append starts at the current end: a 120-byte file leaves the pointer at 120, so the
            // next write goes after the existing bytes.
            if (mode == FileMode.Append) {
                stream.seek(stream.length());
            }
        } else {
            // For a missing file, Open and Truncate fail, while CreateNew, Create, OpenOrCreate
            // and Append go on to open it.
            if (mode == FileMode.Open || mode == FileMode.Truncate) {
                throw new com.aspose.nodejs.barcode.internal.exception.FileNotFoundException2("Can't find file: " + path + ".", path);
            }
            // With an explicit buffer size, the same OpenOrCreate read-only handling as below
            // applies.
            if (hasBufferSize) {
                // Read-only OpenOrCreate on a missing file opens with "rw" and then marks the
                // stream read-only through setReadOnly. canWrite stays false from the access
                // mapping above.
                if (baseFileMode.equals("r") && mode == FileMode.OpenOrCreate) {
                    stream = new BufferedRandomAccessFile(file, "rw", bufferSize);
                    stream.setReadOnly(true);
                } else {
                    stream = new BufferedRandomAccessFile(file, baseFileMode, bufferSize);
                }
            }
            else {
                if (baseFileMode.equals("r") && mode == FileMode.OpenOrCreate) {
                    stream = new BufferedRandomAccessFile(file, "rw");
                    stream.setReadOnly(true);
                } else {
                    stream = new BufferedRandomAccessFile(file, baseFileMode);
                }
            }
        }


        // Seeking is enabled for every mode, Append included, so setPosition and seek can move
        // back before the appended end.
        this.canSeek = true;
    }

    public FileStream(String path, int /* sys.FileMode */ mode, int /* com.aspose.nodejs.barcode.internal.file.FileAccess */ dotnetAccess) {
        this(-2, path, mode, dotnetAccess);
    }

    public FileStream(String path, int /* sys.FileMode */ mode, int /* com.aspose.nodejs.barcode.internal.file.FileAccess */ dotnetAccess, int fileShare /* fileShare */) {
        this(path, mode, dotnetAccess);
    }

    /**
     * Passes bufferSize to the private constructor, where it must be positive; the other FileMode
     * constructors pass -2 instead.
     */
    public FileStream(String path, int /* sys.FileMode */ mode, int /* com.aspose.nodejs.barcode.internal.file.FileAccess */ dotnetAccess, int fileShare /* fileShare */, int bufferSize) {
        this(bufferSize, path, mode, dotnetAccess);
    }

    /**
     * Checks if stream supports reading.
     *
     * @return If stream supports reading.
     */
    @Override
    public boolean canRead() {
        return canRead;
    }

    /**
     * Checks if stream supports seeking.
     *
     * @return If stream supports seeking.
     */
    @Override
    public boolean canSeek() {
        return canSeek;
    }

    /**
     * Checks if stream supports writing.
     *
     * @return If stream supports writing.
     */
    @Override
    public boolean canWrite() {
        return canWrite;
    }

    /**
     * Length of stream.
     *
     * @return Length of stream.
     */
    @Override
    public long getLength() {
        // closed is tested before canSeek, so a disposed stream reports ObjectDisposedException
        // even though dispose also clears canSeek.
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");

        if (!canSeek()) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("Stream does not support seeking.");
        }
        return stream.length();
    }

    /**
     * Current position in stream.
     *
     * @return Current position in stream.
     */
    @Override
    public long getPosition() {
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");

        if (!canSeek()) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("Stream does not support seeking.");
        }
        return stream.getFilePointer();
    }

    /**
     * Sets position in stream.
     *
     * @param value Position in stream.
     */
    @Override
    public void setPosition(long value) {
        // The range check runs before the closed check, so a negative value on a disposed stream
        // still gives ArgumentOutOfRangeException.
        if (value < 0)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("value",
                    "Non-negative number required.");

        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");

        if (!canSeek()) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("Stream does not support seeking.");
        }
        stream.seek(value);
    }

    @Override
    public void flush() {
        // flush checks only closed and no capability flag, so it also runs on read-only streams.
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");

        stream.flush();
    }

    /**
     * Origin codes outside 0 to 2 are rejected before the closed check. The target depends on the
     * origin: with the pointer at 40 and a length of 100, seek(10, 1) moves to 50 and seek(-10, 2)
     * moves to 90. The value returned is the pointer read back after the move.
     */
    @Override
    public long seek(long offset, int origin) {
        // origin: 0 - begin, 1 - current, 2 - end
        if (origin >= 0 && origin <= 2) {
            if (closed)
                throw new ObjectDisposedException("Cannot access a closed file.");

            if (!canSeek()) {
                throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("Stream does not support seeking.");
            }
            switch (origin) {
                case 0:
                    stream.seek(offset);
                    break;
                case 1:
                    stream.seek(stream.getFilePointer() + offset);
                    break;
                case 2:
                    stream.seek(stream.length() + offset);
                    break;
            }

            return stream.getFilePointer();
        } else {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("Invalid seek origin.");
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        // The finally block clears the state and marks the stream closed even if close throws. The
        // isClosed test skips an already closed file, and the null test lets a second dispose pass
        // through. super.dispose runs before closed is set.
        try {
            if (stream != null && !stream.isClosed()) {
                stream.close();
            }
        } finally {
            stream = null;
            canRead = false;
            canWrite = false;
            canSeek = false;

            super.dispose(disposing);

            closed = true;
        }
    }


    /**
     * Sets the length of this stream to the given value.
     *
     * @param value New length of the stream.
     */
    @Override
    public void setLength(long value) {
        if (value < 0) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        // Long.MAX_VALUE is refused apart from negatives. Any other non-negative value reaches
        // stream.setLength only if the stream is open, seekable and writable.
        if (value == Long.MAX_VALUE) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("length", "file length too big");
        }

        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");

        if (!canSeek()) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("Stream does not support seeking.");
        }

        if (!canWrite) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("Stream does not support writing.");
        }

        stream.setLength(value);
    }

    @Override
    public int read(byte[] array, int offset, int count) {
        if (array == null) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("array", "Buffer cannot be null.");
        }

        if (offset < 0) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("offset", "Non-negative number required.");
        }

        if (count < 0) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("count", "Non-negative number required.");
        }

        // offset is already known to be non-negative, so this subtraction cannot overflow. With a
        // length of 10, offset 8 and count 3 fail because 2 < 3.
        if (array.length - offset < count) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        if (this.closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }

        if (this.canRead) {
            int res = this.stream.read(array, offset, count);
            // A -1 result is mapped to 0, so this method never returns a negative count.
            return res == -1 ? 0 : res;
        } else {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("Stream does not support reading.");
        }
    }

    @Override
    public int readByte() {
        if (this.closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }

        if (this.canRead) {
            // Returns the underlying read() unchanged, without the -1 to 0 mapping that
            // read(byte[], int, int) applies.
            return this.stream.read();
        } else
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("Stream does not support reading.");
    }

    @Override
    public void write(byte[] array, int offset, int count) {

        if (array == null) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("array", "Buffer cannot be null.");
        }
        // Checks count before offset, the reverse of read's order, so when both are negative the
        // exception names a different parameter.
        if (count < 0) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("count", "Non-negative number required.");
        }
        if (offset < 0) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("offset", "Non-negative number required.");
        }
        if (array.length - offset < count) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        if (closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        if (canWrite) {
            stream.write(array, offset, count);
        } else {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("Stream does not support writing.");
        }
    }

    @Override
    public void writeByte(byte value) {
        if (this.closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }

        if (this.canWrite) {
            this.stream.write(value);
        } else {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("Stream does not support writing.");
        }
    }

    public String getPath() {
        return this.path;
    }

    /**
     * Only the argument checks and the closed check run here before the base class takes over;
     * canRead is not tested at this point.
     */
    @Override
    public AsyncHandle beginRead(byte[] array, int offset, int numBytes, ResultAction callback, Object state) {
        if (array == null) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("buffer");
        }
        if (offset < 0) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("offset", "Non-negative number required.");
        }
        if (numBytes < 0) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("numBytes", "Non-negative number required.");
        }
        if (array.length - offset < numBytes) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        if (this.closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        return super.beginRead(array, offset, numBytes, callback, state);
    }

    /**
     * Only null is checked here, with no closed test, before the base class handles the result.
     */
    @Override
    public int endRead(AsyncHandle asyncResult) {
        if (asyncResult == null) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("asyncResult");
        } else {
            return super.endRead(asyncResult);
        }
    }

    /**
     * Runs the same checks as beginRead; canWrite is not tested before the base class takes over.
     */
    @Override
    public AsyncHandle beginWrite(byte[] array, int offset, int numBytes, ResultAction callback, Object state) {
        if (array == null) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("array");
        }
        if (offset < 0) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("offset", "Non-negative number required.");
        }
        if (numBytes < 0) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("numBytes", "Non-negative number required.");
        }
        if (array.length - offset < numBytes) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        if (this.closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }
        return super.beginWrite(array, offset, numBytes, callback, state);
    }

    @Override
    public void endWrite(AsyncHandle asyncResult) {
        if (asyncResult == null) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("asyncResult");
        } else {
            super.endWrite(asyncResult);
        }
    }

}
