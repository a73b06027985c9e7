package check;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** What the monitors print while a test's code runs, and where the test's code stands. */
final class Violations {
	interface Code {
		void run() throws Exception;
	}

	private Violations() {
	}

	/** Runs code with standard error captured, and returns what was printed there. */
	static String of(Code code) throws Exception {
		PrintStream saved = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setErr(new PrintStream(captured, true, StandardCharsets.UTF_8));
		try {
			code.run();
		} finally {
			System.setErr(saved);
		}
		String text = captured.toString(StandardCharsets.UTF_8);
		saved.print(text);
		return text;
	}

	/** The line this is called from. */
	static int line() {
		return StackWalker.getInstance().walk(frames -> frames.skip(1).findFirst().get().getLineNumber());
	}

	/** The report of spec's violation at file:line. */
	static String report(String spec, String file, int line) {
		return "Specification " + spec + " has been violated on line " + file + ":" + line + ".";
	}

	/** Runs code that is expected to throw, and ignores what it throws. */
	static void quietly(Code code) {
		try {
			code.run();
		} catch (Exception expected) {
		}
	}

	/** Asserts the misuse printed spec's report at file:line and its message, and the correct use printed nothing of spec. */
	static void assertReported(String file, String spec, String misuse, int line, String message, String correct) {
		assertTrue(misuse.contains(report(spec, file, line)), misuse);
		assertTrue(misuse.contains(message), misuse);
		assertFalse(correct.contains("Specification " + spec + " "), correct);
	}

	/** Runs a Java program in a child JVM that loads the agent jar, and returns its standard error. */
	static String childRun(String... args) throws IOException, InterruptedException {
		List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
				"-javaagent:" + System.getProperty("agent")));
		command.addAll(List.of(args));
		Process process = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		String err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
		process.waitFor();
		return err;
	}
}
