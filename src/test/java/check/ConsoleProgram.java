package check;

import static check.Violations.line;

import java.io.Console;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.Arrays;

/**
 * Uses the real Console in a child JVM under a pseudo-terminal, as its argument says, and prints
 * the line of the use that PipesFilesConsoleTest checks.
 */
final class ConsoleProgram {
	public static void main(String[] args) throws Exception {
		Console console = System.console();
		int at = 0;
		switch (args[0]) {
			case "closeReader":
				Reader closed = console.reader();
				at = line(); closed.close();
				break;
			case "keepReader":
				console.reader().ready();
				break;
			case "closeWriter":
				PrintWriter closing = console.writer();
				at = line(); closing.close();
				break;
			case "keepWriter":
				console.writer().flush();
				break;
			case "keepPassword":
				console.readPassword();
				break;
			case "fillPassword":
				char[] filled = console.readPassword();
				Arrays.fill(filled, ' ');
				char[] part = console.readPassword();
				Arrays.fill(part, 0, part.length, ' ');
				console.readPassword();
				break;
		}
		System.out.println("at " + at);
	}
}
