/*
 * Checks, for each rule on threads, shutdown hooks, processes, security and serialization, that
 * the monitors print that rule's report at the exact line of a misuse and print nothing for it on
 * a matching correct use. Most tests run the misuse through Violations.of, which captures standard
 * error while the code runs. They record the line with line() in the same statement as the misuse
 * and look for report(spec, FILE, line). Rules reported at class initialization read the lines
 * that the static initializers store in initAt. Shutdown-hook rules run in a child JVM through
 * hookMisuse, which reads the line from the child's standard error.
 */
package check;

import static check.Violations.line;
import static check.Violations.report;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.NotSerializableException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.InvalidPropertiesFormatException;
import java.util.Map;
import java.util.PropertyPermission;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Threads, shutdown hooks, processes, security, serialization. */
class ThreadsProcessesSecurityTest {
	/**
	 * Must match the file name that the monitors print, because report builds the expected text as
	 * file:line.
	 */
	private static final String FILE = "ThreadsProcessesSecurityTest.java";

	/** Lines of the static initializers below, where their staticinit events are reported. */
	static int[] initAt = new int[2];

	/** A Runnable class that does not override run(). */
	static class Idle extends Thread {
		static {
			// A static initializer runs once, so the report lands in runnableWithoutRun's captured
			// output only if its new Idle() is the first use of the class.
			initAt[0] = line();
		}
	}

	/**
	 * Overrides run(), so it is the correct counterpart to Idle; Daemon inherits this override.
	 */
	static class Worker extends Thread {
		@Override
		public void run() {
		}
	}

	/** Has Worker's run(). */
	static class Daemon extends Worker {
	}

	/** Not Serializable, and without a no-arg constructor. */
	static class Sized {
		/**
		 * Its only constructor takes an argument, so Sized has no no-arg constructor.
		 */
		Sized(int size) {
		}
	}

	/**
	 * Sized is its closest non-serializable superclass and has no no-arg constructor, which is
	 * what Serializable_NoArgConstructor looks for.
	 */
	static class Unreadable extends Sized implements Serializable {
		static {
			// Set on first initialization, which serializableWithoutNoArgConstructorAbove triggers
			// by constructing Unreadable inside Violations.of.
			initAt[1] = line();
		}

		/**
		 * A no-arg constructor here does not satisfy the rule, which looks at the superclass
		 * Sized.
		 */
		Unreadable() {
			super(1);
		}
	}

	/**
	 * Its closest non-serializable superclass is Object, which has a public no-arg constructor, so
	 * it is the correct case.
	 */
	static class Readable implements Serializable {
	}

	@Test
	void threadStartedTwice() throws Exception {
		// The body is empty, so the thread ends at once; join makes sure it has ended before the
		// second start.
		Thread twice = new Thread(() -> { });
		int[] at = new int[1];
		String err = Violations.of(() -> {
			twice.start();
			twice.join();
			// line() sits on the same line as the call so at[0] equals the line in the report;
			// assertThrows absorbs the IllegalThreadStateException so Violations.of returns
			// normally.
			at[0] = line(); assertThrows(IllegalThreadStateException.class, () -> twice.start());
		});
		// err is also the failure message, so a failing assert shows everything that was captured.
		assertTrue(err.contains(report("Thread_StartOnce", FILE, at[0])), err);
		assertTrue(err.contains("Thread should not be started more than once."), err);
		Thread once = new Thread(() -> { });
		assertFalse(Violations.of(() -> {
			once.start();
			once.join();
		}).contains("Thread_StartOnce"));
	}

	@Test
	void daemonSetAfterStart() throws Exception {
		Thread started = new Thread(() -> { });
		int[] at = new int[1];
		String err = Violations.of(() -> {
			started.start();
			started.join();
			// After join the thread is no longer alive, so setDaemon does not throw, yet the call
			// still comes after start.
			at[0] = line(); started.setDaemon(true);
		});
		assertTrue(err.contains(report("Thread_SetDaemonBeforeStart", FILE, at[0])), err);
		assertTrue(err.contains("setDaemon should not be set after the thread started"), err);
		// Correct order: setDaemon before start.
		Thread daemon = new Thread(() -> { });
		assertFalse(Violations.of(() -> {
			daemon.setDaemon(true);
			daemon.start();
			daemon.join();
		}).contains("Thread_SetDaemonBeforeStart"));
	}

	@Test
	void runnableWithoutRun() throws Exception {
		// The constructor triggers Idle's static initializer inside the captured region, so the
		// report appears at initAt[0].
		String err = Violations.of(() -> new Idle());
		assertTrue(err.contains(report("Runnable_OverrideRun", FILE, initAt[0])), err);
		assertTrue(err.contains("A Runnable class should provide/override run() method."), err);
		// Worker overrides run() and Daemon inherits it, so neither may trigger the rule.
		assertFalse(Violations.of(() -> {
			new Worker();
			new Daemon();
		}).contains("Runnable_OverrideRun"));
	}

	@Test
	void hookStartedByTheProgram() throws Exception {
		Thread hook = new Thread(() -> { });
		int[] at = new int[1];
		String err = Violations.of(() -> {
			Runtime.getRuntime().addShutdownHook(hook);
			// The program itself starts a registered hook; removeShutdownHook afterwards keeps the
			// hook out of the JVM's shutdown.
			at[0] = line(); hook.start();
			hook.join();
			Runtime.getRuntime().removeShutdownHook(hook);
		});
		assertTrue(err.contains(report("ShutdownHook_PrematureStart", FILE, at[0])), err);
		assertTrue(err.contains("A virtual-machine shutdown hook has been started by the user code."), err);
		// Registered and removed without ever being started.
		Thread unused = new Thread(() -> { });
		assertFalse(Violations.of(() -> {
			Runtime.getRuntime().addShutdownHook(unused);
			Runtime.getRuntime().removeShutdownHook(unused);
		}).contains("ShutdownHook_PrematureStart"));
	}

	@Test
	void hookRegisteredDuringShutdown() throws Exception {
		// The four hook tests differ only in the rule and the message they expect.
		hookMisuse("ShutdownHook_LateRegister", "A shutdown hook was registered/unregister after the shutdown sequence had begun.");
	}

	@Test
	void exitInHook() throws Exception {
		hookMisuse("ShutdownHook_SystemExit", "Invoking System.exit() in a shutdown hook was suppressed because it may lead to deadlocks.");
	}

	@Test
	void awtCallInHook() throws Exception {
		hookMisuse("ShutdownHook_UnsafeAWTCall", "An operation that potentially leads to deadlocks was performed in a shutdown hook.");
	}

	@Test
	void swingCallInHook() throws Exception {
		hookMisuse("ShutdownHook_UnsafeSwingCall", "An operation that potentially leads to deadlocks was performed in a shutdown hook.");
	}

	/**
	 * In a child JVM, the call that a shutdown hook makes is reported on its line, and the same
	 * call made by main is not.
	 */
	private static void hookMisuse(String spec, String message) throws Exception {
		// A child JVM is used because these rules involve a JVM that actually shuts down; headless
		// mode lets AWT and Swing calls run without a display, and the rule and variant are passed
		// as program arguments.
		String err = Violations.childRun("-Djava.awt.headless=true", "-cp", "target/test-classes", "check.ShutdownHookProgram", spec, "misuse");
		Matcher at = Pattern.compile("ShutdownHookProgram line (\\d+)").matcher(err);
		assertTrue(at.find(), err);
		assertTrue(err.contains(report(spec, "ShutdownHookProgram.java", Integer.parseInt(at.group(1)))), err);
		assertTrue(err.contains(message), err);
		String correct = Violations.childRun("-Djava.awt.headless=true", "-cp", "target/test-classes", "check.ShutdownHookProgram", spec, "correct");
		// Seeing the line text shows that the correct variant actually ran, so the absence of spec
		// below does not just mean that the child failed.
		assertTrue(correct.contains("ShutdownHookProgram line"), correct);
		assertFalse(correct.contains(spec), correct);
	}

	@Test
	void nullKeyInProcessEnvironment() throws Exception {
		// environment() returns a copy of this process's environment, so the puts below do not
		// change this JVM.
		Map<String, String> env = new ProcessBuilder().environment();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// The map rejects a null key with NullPointerException, which assertThrows absorbs.
			at[0] = line(); assertThrows(NullPointerException.class, () -> env.put(null, "x"));
		});
		assertTrue(err.contains(report("ProcessBuilder_NullKeyOrValue", FILE, at[0])), err);
		assertTrue(err.contains("null key or value is not permitted in the map from ProcessBuilder.environment()"), err);
		// The correct case uses only non-null keys and values, including through putAll.
		Map<String, String> other = new ProcessBuilder().environment();
		assertFalse(Violations.of(() -> {
			other.put("GROUP_C", "x");
			other.get("GROUP_C");
			other.putAll(Map.of("GROUP_C", "y"));
		}).contains("ProcessBuilder_NullKeyOrValue"));
	}

	@Test
	void processBuilderSharedByTwoThreads() throws Exception {
		// The builder is never started; only its accessors are called from two threads.
		ProcessBuilder shared = new ProcessBuilder("true");
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// The first use, on the test thread; the second use, on another thread, is the one
			// reported.
			shared.command();
			Thread other = new Thread(() -> {
				at[0] = line(); shared.directory();
			});
			other.start();
			other.join();
		});
		assertTrue(err.contains(report("ProcessBuilder_ThreadSafe", FILE, at[0])), err);
		assertTrue(err.contains("More than two threads attempted to use a ProcessBuilder instance"), err);
		ProcessBuilder own = new ProcessBuilder("true");
		// Used by one thread only.
		assertFalse(Violations.of(() -> own.command().add("x")).contains("ProcessBuilder_ThreadSafe"));
	}

	@Test
	void classDefinedInJavaPackage() throws Exception {
		int[] at = new int[1];
		String err = Violations.of(() -> new ClassLoader() {
			{
				// defineClass refuses names in a java.* package with SecurityException, so the
				// empty byte array never matters.
				at[0] = line(); assertThrows(SecurityException.class, () -> defineClass("java.lang.Defined", new byte[0], 0, 0));
			}
		});
		assertTrue(err.contains(report("ClassLoader_UnsafeClassDefinition", FILE, at[0])), err);
		assertTrue(err.contains("An invalid binary name is used"), err);
		// Real class bytes, so that defineClass can succeed in the correct cases.
		byte[] readable = ThreadsProcessesSecurityTest.class.getResourceAsStream("ThreadsProcessesSecurityTest$Readable.class").readAllBytes();
		assertFalse(Violations.of(() -> new ClassLoader() {
			{
				// Each anonymous loader is a new instance, so defining the same name again in the
				// case below does not clash.
				defineClass("check.ThreadsProcessesSecurityTest$Readable", readable, 0, readable.length);
			}
		}).contains("ClassLoader_UnsafeClassDefinition"));
		assertFalse(Violations.of(() -> new ClassLoader() {
			{
				// With a null name, defineClass takes the name from the bytes, which the rule does
				// not report.
				defineClass(null, readable, 0, readable.length);
			}
		}).contains("ClassLoader_UnsafeClassDefinition"));
	}

	/**
	 * SecurityManager is deprecated for removal.
	 */
	@SuppressWarnings("removal")
	@Test
	void contextNotFromGetSecurityContext() throws Exception {
		// It is never installed; checkPermission is only called directly on it.
		SecurityManager manager = new SecurityManager();
		Object context = new Object();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// A context that is not an AccessControlContext makes checkPermission throw
			// SecurityException.
			at[0] = line(); assertThrows(SecurityException.class, () -> manager.checkPermission(new RuntimePermission("exitVM"), context));
		});
		assertTrue(err.contains(report("SecurityManager_Permission", FILE, at[0])), err);
		assertTrue(err.contains("The context argument to checkPermission must come from getSecurityContext method call."), err);
		assertFalse(Violations.of(() -> {
			Object own = manager.getSecurityContext();
			manager.checkPermission(new PropertyPermission("java.version", "read"), own);
		}).contains("SecurityManager_Permission"));
	}

	@Test
	void runtimePermissionWithActions() throws Exception {
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// RuntimePermission accepts and ignores the actions, so nothing throws and only the
			// monitor reports.
			at[0] = line(); new RuntimePermission("exitVM", "read");
		});
		assertTrue(err.contains(report("RuntimePermission_NullAction", FILE, at[0])), err);
		assertTrue(err.contains("The actions string should be null."), err);
		assertFalse(Violations.of(() -> new RuntimePermission("exitVM", null)).contains("RuntimePermission_NullAction"));
	}

	@Test
	void runtimePermissionWildcardNotAtEnd() throws Exception {
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// The constructor accepts this name; the wildcard is valid only as a trailing ".*", as
			// in the correct case.
			at[0] = line(); new RuntimePermission("*.exitVM");
		});
		assertTrue(err.contains(report("RuntimePermission_PermName", FILE, at[0])), err);
		assertTrue(err.contains("The permission name for RuntimePermission is invalid"), err);
		assertFalse(Violations.of(() -> new RuntimePermission("exitVM.*")).contains("RuntimePermission_PermName"));
	}

	@Test
	void serializableWithoutNoArgConstructorAbove() throws Exception {
		// Construction triggers Unreadable's static initializer, where the report lands at
		// initAt[1].
		String err = Violations.of(() -> new Unreadable());
		assertTrue(err.contains(report("Serializable_NoArgConstructor", FILE, initAt[1])), err);
		assertTrue(err.contains("The closest non-serializable superclass of a Serializable class should have an accessible no-arg constructor."), err);
		assertFalse(Violations.of(() -> new Readable()).contains("Serializable_NoArgConstructor"));
	}

	@Test
	void invalidPropertiesFormatExceptionSerialized() throws Exception {
		ObjectOutputStream out = new ObjectOutputStream(new ByteArrayOutputStream());
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// InvalidPropertiesFormatException refuses serialization with
			// NotSerializableException.
			at[0] = line(); assertThrows(NotSerializableException.class, () -> out.writeObject(new InvalidPropertiesFormatException("x")));
		});
		assertTrue(err.contains(report("InvalidPropertiesFormatException_NonSerializable", FILE, at[0])), err);
		assertTrue(err.contains("InvalidPropertiesFormatException is not intended to be Serialized."), err);
		assertFalse(Violations.of(() -> out.writeObject("x")).contains("InvalidPropertiesFormatException_NonSerializable"));
	}
}
