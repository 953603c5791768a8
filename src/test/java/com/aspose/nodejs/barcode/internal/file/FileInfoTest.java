/*
 * Checks the two ways FileInfo opens an existing file: openReadWrite keeps the contents and
 * overwrites in place, while create truncates the file.
 */
package com.aspose.nodejs.barcode.internal.file;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileInfoTest {
    @Test
    void openReadWriteWritesIntoTheExistingFile(@TempDir Path dir) throws Exception {
        Path path = Files.write(dir.resolve("a.bin"), new byte[] {1, 2, 3});
        FileStream stream = new FileInfo(path.toString()).openReadWrite();
        try {
            // The stream starts at offset 0, so after reading 1 the write lands on offset 1,
            // replacing 2 and keeping the length at 3.
            assertEquals(1, stream.readByte());
            stream.writeByte((byte) 9);
        } finally {
            // Closing in finally releases the file even if an assertion fails, and the bytes are
            // read back only after close.
            stream.close();
        }
        assertEquals("[1, 9, 3]", java.util.Arrays.toString(Files.readAllBytes(path)));
    }

    @Test
    void createEmptiesAnExistingFile(@TempDir Path dir) throws Exception {
        Path path = Files.write(dir.resolve("b.bin"), new byte[] {1, 2, 3});
        FileStream stream = new FileInfo(path.toString()).create();
        try {
            stream.writeByte((byte) 9);
        } finally {
            stream.close();
        }
        // Only the one written byte remains, so the original three were discarded.
        assertEquals("[9]", java.util.Arrays.toString(Files.readAllBytes(path)));
    }
}
