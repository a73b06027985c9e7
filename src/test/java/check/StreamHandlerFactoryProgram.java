package check;

import static check.Violations.line;

import java.net.URL;
import java.net.URLStreamHandlerFactory;

/**
 * Sets the JVM's URL stream handler factory in a child JVM, once or, with "twice", twice, and
 * prints the line of the second call that NetworkPermissionsTest checks.
 */
final class StreamHandlerFactoryProgram {
	public static void main(String[] args) {
		URLStreamHandlerFactory defaults = protocol -> null;
		URL.setURLStreamHandlerFactory(defaults);
		int at = 0;
		if (args[0].equals("twice")) {
			try {
				at = line(); URL.setURLStreamHandlerFactory(defaults);
			} catch (Error alreadyDefined) {
			}
		}
		System.err.println("at " + at);
	}
}
