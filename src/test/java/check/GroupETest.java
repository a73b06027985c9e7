package check;

import static check.Violations.line;
import static check.Violations.report;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Group E: pipes, byte arrays, files, tokenizers, console, scanner. */
class GroupETest {
	private static final String FILE = "GroupETest.java";

	@Test
	void randomAccessFileReadAfterClose(@TempDir Path dir) throws Exception {
		RandomAccessFile closed = new RandomAccessFile(dir.resolve("closed").toFile(), "rw");
		int[] at = new int[1];
		String err = Violations.of(() -> {
			closed.close();
			at[0] = line(); assertThrows(IOException.class, () -> closed.read());
		});
		assertTrue(err.contains(report("RandomAccessFile_ManipulateAfterClose", FILE, at[0])), err);
		assertTrue(err.contains("A closed random access file cannot perform input or output operations."), err);
		RandomAccessFile open = new RandomAccessFile(dir.resolve("open").toFile(), "rw");
		assertFalse(Violations.of(() -> {
			open.write(1);
			open.seek(0);
			open.read();
			open.close();
		}).contains("RandomAccessFile_ManipulateAfterClose"));
	}
}
