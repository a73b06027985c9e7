/*
 * Checks the stream, reader, writer and Closeable specs. Each test runs a misuse block under
 * Violations.of and asserts that its output holds the report for that spec at the recorded line in
 * this file, plus the spec's message. It then runs a correct sequence and asserts that its output
 * never names the spec. Misuse objects are built outside the block where only the later close,
 * mark or reset matters. Each at[0] = line() shares a source line with the call it marks.
 */
package check;

import static check.Violations.line;
import static check.Violations.report;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import org.junit.jupiter.api.Test;

/** Input and output streams, readers, writers. */
class StreamsTest {
	/**
	 * File name that the expected report strings carry.
	 */
	private static final String FILE = "StreamsTest.java";

	/** A stream that refuses reads once closed, unlike ByteArrayInputStream. */
	private static InputStream closable() {
		// Three bytes {1, 2, 3} behind a buffered stream that supports mark and reset. Each call
		// builds a fresh one, so closing it in one run leaves the others untouched.
		return new BufferedInputStream(new ByteArrayInputStream(new byte[] { 1, 2, 3 }));
	}

	@Test
	void inputStreamReadAfterClose() throws Exception {
		InputStream in = closable();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			in.close();
			// BufferedInputStream throws IOException once closed, so the failure is asserted while
			// the spec reports the call.
			at[0] = line(); assertThrows(IOException.class, () -> in.read());
		});
		assertTrue(err.contains(report("InputStream_ManipulateAfterClose", FILE, at[0])), err);
		assertTrue(err.contains("read(), available(), reset() or skip() was invoked after close()."), err);
		InputStream open = closable();
		assertFalse(Violations.of(() -> {
			open.read();
			open.close();
		}).contains("InputStream_ManipulateAfterClose"));
	}

	@Test
	void inputStreamMarkAfterClose() throws Exception {
		InputStream in = closable();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			in.close();
			// mark declares no IOException and is called bare; the spec flags it because a mark on
			// a closed stream has no effect.
			at[0] = line(); in.mark(1);
		});
		assertTrue(err.contains(report("InputStream_MarkAfterClose", FILE, at[0])), err);
		assertTrue(err.contains("mark() after close() had no effect."), err);
		InputStream open = closable();
		assertFalse(Violations.of(() -> {
			open.mark(1);
			open.close();
		}).contains("InputStream_MarkAfterClose"));
	}

	@Test
	void markOnStreamWithoutMarkSupport() throws Exception {
		// PushbackInputStream reports markSupported() as false, so its mark does nothing.
		PushbackInputStream in = new PushbackInputStream(new ByteArrayInputStream(new byte[] { 1 }));
		int[] at = new int[1];
		String err = Violations.of(() -> {
			at[0] = line(); in.mark(1);
		});
		assertTrue(err.contains(report("InputStream_MarkReset", FILE, at[0])), err);
		assertTrue(err.contains("FileInputStream, PushbackInputStream, ObjectInputStream, PipedInputStream and SequenceInputStream do not support mark() and reset()."), err);
		InputStream buffered = closable();
		assertFalse(Violations.of(() -> {
			// The buffered stream from closable() supports mark, so mark then reset is the
			// accepted pairing.
			buffered.mark(1);
			buffered.reset();
		}).contains("InputStream_MarkReset"));
	}

	@Test
	void inputStreamResetPastReadAheadLimit() throws Exception {
		InputStream in = closable();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// A readlimit of 1 followed by a 2-byte read passes the limit by one byte before
			// reset.
			in.mark(1);
			in.read(new byte[2]);
			at[0] = line(); in.reset();
		});
		assertTrue(err.contains(report("InputStream_ReadAheadLimit", FILE, at[0])), err);
		assertTrue(err.contains("The position mark has been invalidated."), err);
		InputStream within = closable();
		assertFalse(Violations.of(() -> {
			// A readlimit of 2 with one byte plus one byte read reaches the limit exactly, which
			// still counts as within it.
			within.mark(2);
			within.read();
			within.read(new byte[1]);
			within.reset();
		}).contains("InputStream_ReadAheadLimit"));
	}

	@Test
	void inputStreamResetWithoutMark() throws Exception {
		InputStream in = closable();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// No mark has been set, so BufferedInputStream's reset throws IOException.
			at[0] = line(); assertThrows(IOException.class, () -> in.reset());
		});
		assertTrue(err.contains(report("InputStream_UnmarkedReset", FILE, at[0])), err);
		assertTrue(err.contains("BufferedInputStream, DataInputStream and LineNumberInputStream allow reset() only after mark() has been invoked."), err);
		InputStream marked = closable();
		assertFalse(Violations.of(() -> {
			marked.mark(1);
			marked.reset();
		}).contains("InputStream_UnmarkedReset"));
	}

	@Test
	void outputStreamWriteAfterClose() throws Exception {
		// Buffered stream over an in-memory sink; the write after close is called without
		// expecting an exception, unlike the Writer case.
		OutputStream out = new BufferedOutputStream(new ByteArrayOutputStream());
		int[] at = new int[1];
		String err = Violations.of(() -> {
			out.close();
			at[0] = line(); out.write(1);
		});
		assertTrue(err.contains(report("OutputStream_ManipulateAfterClose", FILE, at[0])), err);
		assertTrue(err.contains("write() or flush() was invoked after close()."), err);
		OutputStream open = new BufferedOutputStream(new ByteArrayOutputStream());
		assertFalse(Violations.of(() -> {
			open.write(1);
			open.flush();
			open.close();
		}).contains("OutputStream_ManipulateAfterClose"));
	}

	@Test
	void readerResetPastReadAheadLimit() throws Exception {
		Reader in = new BufferedReader(new StringReader("abc"));
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// Same 1-versus-2 arithmetic as the input stream case, applied to chars in a
			// BufferedReader.
			in.mark(1);
			in.read(new char[2]);
			at[0] = line(); in.reset();
		});
		assertTrue(err.contains(report("Reader_ReadAheadLimit", FILE, at[0])), err);
		assertTrue(err.contains("The position mark has been invalidated."), err);
		Reader within = new BufferedReader(new StringReader("abc"));
		assertFalse(Violations.of(() -> {
			within.mark(2);
			within.read();
			within.read(new char[1]);
			within.reset();
		}).contains("Reader_ReadAheadLimit"));
	}

	@Test
	void readerResetWithoutMark() throws Exception {
		Reader in = new BufferedReader(new StringReader("abc"));
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// BufferedReader.reset without a prior mark throws IOException.
			at[0] = line(); assertThrows(IOException.class, () -> in.reset());
		});
		assertTrue(err.contains(report("Reader_UnmarkedReset", FILE, at[0])), err);
		assertTrue(err.contains("BufferedReader and LineNumberReader allow reset() only after mark() has been invoked."), err);
		Reader marked = new BufferedReader(new StringReader("abc"));
		assertFalse(Violations.of(() -> {
			marked.mark(1);
			marked.reset();
		}).contains("Reader_UnmarkedReset"));
	}

	@Test
	void writerWriteAfterClose() throws Exception {
		Writer out = new BufferedWriter(new StringWriter());
		int[] at = new int[1];
		String err = Violations.of(() -> {
			out.close();
			// BufferedWriter throws IOException on a write once closed.
			at[0] = line(); assertThrows(IOException.class, () -> out.write("a"));
		});
		assertTrue(err.contains(report("Writer_ManipulateAfterClose", FILE, at[0])), err);
		assertTrue(err.contains("write() or flush() was invoked after close()."), err);
		Writer open = new BufferedWriter(new StringWriter());
		assertFalse(Violations.of(() -> {
			open.write("a");
			open.flush();
			open.close();
		}).contains("Writer_ManipulateAfterClose"));
	}

	@Test
	void closeWithoutEffect() throws Exception {
		StringWriter out = new StringWriter();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// StringWriter.close() has no effect, which is what the spec reports; a
			// BufferedWriter's close flushes and closes its target, so it is not flagged.
			at[0] = line(); out.close();
		});
		assertTrue(err.contains(report("Closeable_MeaninglessClose", FILE, at[0])), err);
		assertTrue(err.contains("close() has no effect."), err);
		Writer buffered = new BufferedWriter(new StringWriter());
		assertFalse(Violations.of(() -> buffered.close()).contains("Closeable_MeaninglessClose"));
	}

	@Test
	void closeInvokedTwice() throws Exception {
		InputStream in = closable();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			in.close();
			// The second close on the same stream is the one reported; a single close in the
			// correct run is not.
			at[0] = line(); in.close();
		});
		assertTrue(err.contains(report("Closeable_MultipleClose", FILE, at[0])), err);
		assertTrue(err.contains("close() was invoked multiple times."), err);
		InputStream once = closable();
		assertFalse(Violations.of(() -> once.close()).contains("Closeable_MultipleClose"));
	}
}
