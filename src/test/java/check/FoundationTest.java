/*
 * Tests the checks on appendables shared between threads, iterators over changed collections and
 * null arraycopy targets. It also checks that monitors end once their collection has been
 * collected, and that a child run of an example program reports its misuses and prints event and
 * monitor totals. Each test searches the text that Violations.of or Violations.childRun returns.
 */
package check;

import static check.Violations.line;
import static check.Violations.report;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The foundation, and the agent as a user runs it. */
class FoundationTest {
	private static final String FILE = "FoundationTest.java";

	@Test
	void appendableSharedByTwoThreads() throws Exception {
		StringWriter shared = new StringWriter();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			shared.append("main");
			Thread other = new Thread(() -> {
				// The other thread appends after main has already appended; join then makes the
				// write to at[0] visible before the report is built.
				at[0] = line(); shared.append("other");
			});
			other.start();
			other.join();
		});
		String reported = report("Appendable_ThreadSafe", FILE, at[0]);
		assertTrue(err.contains(reported), err);
		// Equal first and last index means the report appears exactly once.
		assertEquals(err.indexOf(reported), err.lastIndexOf(reported), err);
		StringWriter own = new StringWriter();
		assertFalse(Violations.of(() -> own.append("a").append("b")).contains("Appendable_ThreadSafe"));
	}

	@Test
	void collectionModifiedWhileIterating() throws Exception {
		List<String> list = new ArrayList<>(List.of("a", "b"));
		int[] at = new int[1];
		String err = Violations.of(() -> {
			Iterator<String> it = list.iterator();
			list.add("c");
			at[0] = line(); assertThrows(ConcurrentModificationException.class, () -> it.next());
		});
		assertTrue(err.contains(report("Collection_UnsafeIterator", FILE, at[0])), err);
		assertTrue(err.contains("The collection was modified while an iterator is being used."), err);
		assertFalse(Violations.of(() -> {
			for (Iterator<String> it = list.iterator(); it.hasNext();) {
				it.next();
			}
		}).contains("Collection_UnsafeIterator"));
	}

	@Test
	void onlyTheIteratorOfTheModifiedCollectionIsReported() throws Exception {
		// Equal lists: monitors are kept by identity, not by equals.
		List<String> kept = new ArrayList<>(List.of("a"));
		List<String> changed = new ArrayList<>(List.of("a"));
		int[] at = new int[1];
		String err = Violations.of(() -> {
			Iterator<String> ofKept = kept.iterator();
			Iterator<String> ofChanged = changed.iterator();
			changed.add("c");
			// Iterating the unchanged list after the other list changed must not add a second
			// report, which the count below checks.
			ofKept.next();
			at[0] = line(); assertThrows(ConcurrentModificationException.class, () -> ofChanged.next());
		});
		Matcher reports = Pattern.compile("Specification Collection_UnsafeIterator has been violated").matcher(err);
		assertEquals(1, reports.results().count(), err);
		assertTrue(err.contains(report("Collection_UnsafeIterator", FILE, at[0])), err);
	}

	@Test
	void monitorEndsWhenItsCollectionIsCollected() throws Exception {
		// Looked up by name and invoked as a static method with a null receiver.
		Method terminated = Class.forName("mop.Collection_UnsafeIteratorMonitor").getMethod("getTerminatedMonitorCount");
		terminated.setAccessible(true);
		long before = (long) terminated.invoke(null);
		// Built and iterated in a separate method so no local here keeps the list reachable; up to
		// 50 rounds of gc with 20 ms pauses, about one second, wait for the reference to clear.
		WeakReference<List<String>> gone = iterated();
		for (int i = 0; i < 50 && gone.get() != null; i++) {
			System.gc();
			Thread.sleep(20);
		}
		// One more iterator event after the list is gone; after it, the terminated count must
		// exceed the value read before.
		new ArrayList<>(List.of("x")).iterator().next();
		assertTrue((long) terminated.invoke(null) > before);
	}

	private static WeakReference<List<String>> iterated() {
		List<String> list = new ArrayList<>(List.of("a"));
		list.iterator().next();
		return new WeakReference<>(list);
	}

	@Test
	void arraycopyIntoNull() throws Exception {
		int[] at = new int[1];
		String err = Violations.of(() -> {
			at[0] = line(); assertThrows(NullPointerException.class, () -> System.arraycopy(new int[1], 0, null, 0, 1));
		});
		assertTrue(err.contains(report("System_NullArrayCopy", FILE, at[0])), err);
		assertFalse(Violations.of(() -> System.arraycopy(new int[1], 0, new int[1], 0, 1)).contains("System_NullArrayCopy"));
	}

	@Test
	void exampleReportsItsMisusesAndTotalsAtExit() throws Exception {
		String err = Violations.childRun("examples/Example.java");
		assertTrue(err.contains(report("Collection_UnsafeIterator", "Example.java", 12)), err);
		assertTrue(err.contains(report("System_NullArrayCopy", "Example.java", 17)), err);
		Matcher events = Pattern.compile("# of total events: (\\d+)").matcher(err);
		Matcher monitors = Pattern.compile("# of total monitors: (\\d+)").matcher(err);
		// && checks find() before group(1) is read, since group throws when nothing has matched.
		assertTrue(events.find() && Long.parseLong(events.group(1)) > 0, err);
		assertTrue(monitors.find() && Long.parseLong(monitors.group(1)) > 0, err);
	}
}
