package check;

import static check.Violations.line;

import java.awt.EventQueue;

import javax.swing.SwingUtilities;

/**
 * Runs in a child JVM for the shutdown hook specs: args[0] names the spec, args[1] is
 * "misuse" (a shutdown hook makes the spec's call) or "correct" (main makes it). Prints the line of
 * the call as "ShutdownHookProgram line N".
 */
final class ShutdownHookProgram extends Thread {
	private final String spec;

	private ShutdownHookProgram(String spec) {
		this.spec = spec;
	}

	/** The hook: makes the spec's call, or nothing where spec is null. */
	@Override
	public void run() {
		if (spec != null) {
			call(spec);
		}
	}

	private static void call(String spec) {
		switch (spec) {
		case "ShutdownHook_LateRegister":
			try {
				System.err.println("ShutdownHookProgram line " + line()); Runtime.getRuntime().addShutdownHook(new Thread());
			} catch (IllegalStateException shutdownInProgress) {
			}
			break;
		case "ShutdownHook_SystemExit":
			System.err.println("ShutdownHookProgram line " + line()); System.exit(0);
			break;
		case "ShutdownHook_UnsafeAWTCall":
			System.err.println("ShutdownHookProgram line " + line()); EventQueue.invokeLater(() -> { });
			break;
		case "ShutdownHook_UnsafeSwingCall":
			try {
				System.err.println("ShutdownHookProgram line " + line()); SwingUtilities.invokeAndWait(() -> { });
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			break;
		}
	}

	public static void main(String[] args) {
		boolean misuse = args[1].equals("misuse");
		Runtime.getRuntime().addShutdownHook(new ShutdownHookProgram(misuse ? args[0] : null));
		if (!misuse) {
			call(args[0]);
		}
	}
}
