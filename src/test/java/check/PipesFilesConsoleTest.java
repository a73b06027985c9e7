package check;

import static check.Violations.line;
import static check.Violations.report;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.RandomAccessFile;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Pipes, byte arrays, files, tokenizers, console, scanner. */
class PipesFilesConsoleTest {
	private static final String FILE = "PipesFilesConsoleTest.java";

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

	@Test
	void scannerSourceReadAfterClose() throws Exception {
		StringReader source = new StringReader("a b");
		int[] at = new int[1];
		String err = Violations.of(() -> {
			Scanner scanner = new Scanner(source);
			scanner.close();
			at[0] = line(); assertThrows(IOException.class, () -> source.read());
		});
		assertTrue(err.contains(report("Scanner_ManipulateAfterClose", FILE, at[0])), err);
		assertTrue(err.contains("The source stream or reader was used after the Scanner had been closed."), err);
		StringReader kept = new StringReader("a b");
		assertFalse(Violations.of(() -> {
			kept.read();
			Scanner scanner = new Scanner(kept);
			scanner.next();
			scanner.close();
		}).contains("Scanner_ManipulateAfterClose"));
	}

	@Test
	void scannerSearchAfterClose() throws Exception {
		Scanner closed = new Scanner("a b");
		int[] at = new int[1];
		String err = Violations.of(() -> {
			closed.close();
			at[0] = line(); assertThrows(IllegalStateException.class, () -> closed.hasNext());
		});
		assertTrue(err.contains(report("Scanner_SearchAfterClose", FILE, at[0])), err);
		assertTrue(err.contains("A closed Scanner object attempted to perform search operations."), err);
		Scanner open = new Scanner("a b");
		assertFalse(Violations.of(() -> {
			open.hasNext();
			open.next();
			open.close();
		}).contains("Scanner_SearchAfterClose"));
	}

	@Test
	void streamTokenizerNumberReadAfterWord() throws Exception {
		StreamTokenizer misread = new StreamTokenizer(new StringReader("word"));
		int[] at = new int[1];
		String err = Violations.of(() -> {
			assertEquals(StreamTokenizer.TT_WORD, misread.nextToken());
			at[0] = line(); double ignored = misread.nval;
		});
		assertTrue(err.contains(report("StreamTokenizer_AccessInvalidField", FILE, at[0])), err);
		assertTrue(err.contains("The caller attempted to read an invalidated value."), err);
		StreamTokenizer read = new StreamTokenizer(new StringReader("word 12"));
		assertFalse(Violations.of(() -> {
			assertEquals(StreamTokenizer.TT_WORD, read.nextToken());
			assertEquals("word", read.sval);
			assertEquals(StreamTokenizer.TT_NUMBER, read.nextToken());
			assertEquals(12.0, read.nval);
		}).contains("StreamTokenizer_AccessInvalidField"));
	}

	@Test
	void pipedInputStreamReadUnconnected() throws Exception {
		int[] at = new int[1];
		String err = Violations.of(() -> {
			PipedInputStream unconnected = new PipedInputStream();
			at[0] = line(); assertThrows(IOException.class, () -> unconnected.read());
		});
		assertTrue(err.contains(report("PipedInputStream_UnconnectedRead", FILE, at[0])), err);
		assertTrue(err.contains("An unconnected PipedInputStream performed read() operation."), err);
		assertFalse(Violations.of(() -> {
			PipedInputStream in = new PipedInputStream();
			PipedOutputStream out = new PipedOutputStream(in);
			out.write(1);
			in.read();
		}).contains("PipedInputStream_UnconnectedRead"));
	}

	@Test
	void pipedOutputStreamWriteUnconnected() throws Exception {
		int[] at = new int[1];
		String err = Violations.of(() -> {
			PipedOutputStream unconnected = new PipedOutputStream();
			at[0] = line(); assertThrows(IOException.class, () -> unconnected.write(1));
		});
		assertTrue(err.contains(report("PipedOutputStream_UnconnectedWrite", FILE, at[0])), err);
		assertTrue(err.contains("An unconnected PipedOutputStream performed write() operation."), err);
		assertFalse(Violations.of(() -> {
			PipedOutputStream out = new PipedOutputStream();
			PipedInputStream in = new PipedInputStream(out);
			out.write(1);
			in.read();
			PipedOutputStream sized = new PipedOutputStream();
			new PipedInputStream(sized, 64);
			sized.write(1);
		}).contains("PipedOutputStream_UnconnectedWrite"));
	}

	@Test
	void pipedStreamsUsedByOneThread() throws Exception {
		int[] at = new int[1];
		String err = Violations.of(() -> {
			PipedInputStream in = new PipedInputStream();
			PipedOutputStream out = new PipedOutputStream(in);
			out.write(1);
			at[0] = line(); in.read();
		});
		assertTrue(err.contains(report("PipedStream_SingleThread", FILE, at[0])), err);
		assertTrue(err.contains("A single thread attempted to use both a PipedInputStream instance and a PipedOutputStream instance, which may deadlock the thread."), err);
		assertFalse(Violations.of(() -> {
			PipedInputStream in = new PipedInputStream();
			PipedOutputStream out = new PipedOutputStream(in);
			Thread writer = new Thread(() -> {
				try {
					out.write(1);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			});
			writer.start();
			writer.join();
			in.read();
		}).contains("PipedStream_SingleThread"));
	}

	@Test
	void byteArrayRetrievedBeforeFlush() throws Exception {
		int[] at = new int[1];
		String err = Violations.of(() -> {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			BufferedOutputStream buffered = new BufferedOutputStream(bytes);
			buffered.write(1);
			at[0] = line(); assertEquals(0, bytes.toByteArray().length);
		});
		assertTrue(err.contains(report("ByteArrayOutputStream_FlushBeforeRetrieve", FILE, at[0])), err);
		assertTrue(err.contains("The contents of a ByteArrayOutputStream were retrieved before the OutputStream written on it was flushed or closed."), err);
		assertFalse(Violations.of(() -> {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			BufferedOutputStream buffered = new BufferedOutputStream(bytes);
			buffered.write(1);
			buffered.flush();
			assertEquals(1, bytes.toByteArray().length);
		}).contains("ByteArrayOutputStream_FlushBeforeRetrieve"));
	}

	@Test
	void consoleReaderClosed() throws Exception {
		String out = consoleRun("closeReader");
		assertTrue(out.contains(report("Console_CloseReader", CONSOLE, at(out))), out);
		assertTrue(out.contains("Invoking close() on the object returned by Console.reader() does not close the underlying stream."), out);
		assertFalse(consoleRun("keepReader").contains("Console_CloseReader"));
	}

	@Test
	void consoleWriterClosed() throws Exception {
		String out = consoleRun("closeWriter");
		assertTrue(out.contains(report("Console_CloseWriter", CONSOLE, at(out))), out);
		assertTrue(out.contains("Invoking close() on the object returned by Console.writer() does not close the underlying stream."), out);
		assertFalse(consoleRun("keepWriter").contains("Console_CloseWriter"));
	}

	/** Reported at exit, where endProg has no join point: the line is not checked. */
	@Test
	void consolePasswordNeverFilled() throws Exception {
		String out = consoleRun("keepPassword");
		assertTrue(out.contains("Specification Console_FillZeroPassword has been violated on line "), out);
		assertTrue(out.contains("A password has never been obliterated."), out);
		assertFalse(consoleRun("fillPassword").contains("Console_FillZeroPassword"));
	}

	private static final String CONSOLE = "ConsoleProgram.java";

	/**
	 * Runs ConsoleProgram with the agent in a child JVM under a pseudo-terminal (util-linux script),
	 * so that System.console() is the real Console, with two password lines and the end of input
	 * (^D) on its input. Returns what the child printed: through the terminal, its standard output
	 * and error come as one.
	 */
	private static String consoleRun(String use) throws Exception {
		String java = System.getProperty("java.home") + "/bin/java -javaagent:" + System.getProperty("agent")
				+ " -cp target/test-classes check.ConsoleProgram " + use;
		Process process = new ProcessBuilder("script", "-qec", java, "/dev/null").redirectErrorStream(true).start();
		process.getOutputStream().write("secret\nsecret\n\u0004".getBytes(StandardCharsets.UTF_8));
		process.getOutputStream().flush();
		String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		process.waitFor();
		return out;
	}

	/** The line that ConsoleProgram printed as "at <line>". */
	private static int at(String out) {
		Matcher at = Pattern.compile("at (\\d+)").matcher(out);
		assertTrue(at.find(), out);
		return Integer.parseInt(at.group(1));
	}
}
