/*
 * Checks the monitors for views of navigable maps and sets and for synchronized collection
 * wrappers. Each test captures a misuse's standard error through Violations.of and expects the
 * rule's report at the line that line() records on the offending statement. It then expects no
 * report of that rule from a correct use. In the navigable cases, the backing map or set changes
 * after a view's iterator was made, so the next call to next() throws
 * ConcurrentModificationException, which assertThrows absorbs. The synchronized cases use an
 * iterator outside the wrapper's lock.
 */
package check;

import static check.Violations.line;
import static check.Violations.report;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Views of navigable maps and sets, synchronized wrappers. */
class ViewsAndWrappersTest {
	/**
	 * Must match the file name that the monitors print, because report compares file:line text.
	 */
	private static final String FILE = "ViewsAndWrappersTest.java";

	@Test
	void navigableKeySetIteratorUsedAfterPut() throws Exception {
		// Copied into a TreeMap because Map.of is immutable.
		NavigableMap<Integer, String> map = new TreeMap<>(Map.of(1, "a", 2, "b"));
		int[] at = new int[1];
		String err = Violations.of(() -> {
			Iterator<Integer> it = map.navigableKeySet().iterator();
			// TreeMap iterators fail fast, so this put invalidates it.
			map.put(3, "c");
			at[0] = line(); assertThrows(ConcurrentModificationException.class, () -> it.next());
		});
		assertTrue(err.contains(report("NavigableMap_UnsafeIterator", FILE, at[0])), err);
		assertTrue(err.contains("The NavigableMap was modified while an iteration over the set is in progress."), err);
		// Second misuse: the change goes through the key-set view itself, not the map.
		err = Violations.of(() -> {
			NavigableSet<Integer> keys = new TreeMap<>(Map.of(1, "a", 2, "b")).navigableKeySet();
			Iterator<Integer> it = keys.iterator();
			// Removing through the view still invalidates the iterator that was made earlier.
			keys.remove(1);
			at[0] = line(); assertThrows(ConcurrentModificationException.class, () -> it.next());
		});
		assertTrue(err.contains(report("NavigableMap_UnsafeIterator", FILE, at[0])), err);
		NavigableMap<Integer, String> other = new TreeMap<>(Map.of(1, "a", 2, "b"));
		// Correct: the iteration finishes before the put.
		assertFalse(Violations.of(() -> {
			for (Iterator<Integer> it = other.navigableKeySet().iterator(); it.hasNext();) {
				it.next();
			}
			other.put(3, "c");
		}).contains("NavigableMap_UnsafeIterator"));
	}

	@Test
	void keySetOfDescendingMapIteratedAfterPutOnTheMap() throws Exception {
		NavigableMap<Integer, String> map = new TreeMap<>(Map.of(1, "a", 2, "b"));
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// The descending map shares the map's storage, so the put below reaches its key set.
			NavigableMap<Integer, String> descending = map.descendingMap();
			Iterator<Integer> it = descending.keySet().iterator();
			map.put(3, "c");
			at[0] = line(); assertThrows(ConcurrentModificationException.class, () -> it.next());
		});
		// This case is reported under NavigableMap_Modification, not the
		// NavigableMap_UnsafeIterator of the direct key-set case.
		assertTrue(err.contains(report("NavigableMap_Modification", FILE, at[0])), err);
		assertTrue(err.contains("The NavigableMap was modified while an iteration over a collection view of a NavigableMap that shares the same storage."), err);
		err = Violations.of(() -> {
			Set<Integer> keys = new TreeMap<>(Map.of(1, "a", 2, "b")).descendingMap().keySet();
			Iterator<Integer> it = keys.iterator();
			keys.remove(1);
			at[0] = line(); assertThrows(ConcurrentModificationException.class, () -> it.next());
		});
		assertTrue(err.contains(report("NavigableMap_Modification", FILE, at[0])), err);
		NavigableMap<Integer, String> other = new TreeMap<>(Map.of(1, "a", 2, "b"));
		assertFalse(Violations.of(() -> {
			NavigableMap<Integer, String> descending = other.descendingMap();
			// The view exists before the put, but its iterator is made afterward, which is
			// allowed.
			other.put(3, "c");
			for (Iterator<Integer> it = descending.keySet().iterator(); it.hasNext();) {
				it.next();
			}
		}).contains("NavigableMap_Modification"));
	}

	@Test
	void descendingSetIteratedAfterAddToTheSet() throws Exception {
		NavigableSet<Integer> set = new TreeSet<>(List.of(1, 2));
		int[] at = new int[1];
		String err = Violations.of(() -> {
			NavigableSet<Integer> descending = set.descendingSet();
			Iterator<Integer> it = descending.iterator();
			// The descending set shares this set's storage, so adding here invalidates its
			// iterator.
			set.add(3);
			at[0] = line(); assertThrows(ConcurrentModificationException.class, () -> it.next());
		});
		assertTrue(err.contains(report("NavigableSet_Modification", FILE, at[0])), err);
		assertTrue(err.contains("The NavigableSet was modified while an iteration over a NavigableSet that shares the same storage."), err);
		NavigableSet<Integer> other = new TreeSet<>(List.of(1, 2));
		assertFalse(Violations.of(() -> {
			NavigableSet<Integer> descending = other.descendingSet();
			// Correct: the iterator is made only after the add.
			other.add(3);
			for (Iterator<Integer> it = descending.iterator(); it.hasNext();) {
				it.next();
			}
		}).contains("NavigableSet_Modification"));
	}

	@Test
	void keySetOfSynchronizedMapIteratedWithoutItsLock() throws Exception {
		Map<String, String> map = Collections.synchronizedMap(new HashMap<>(Map.of("a", "1")));
		int[] at = new int[1];
		String err = Violations.of(() -> {
			Set<String> keys = map.keySet();
			Iterator<String> it;
			// Making the iterator outside synchronized (map) is the misuse; the next() below runs
			// inside the lock.
			at[0] = line(); it = keys.iterator();
			// The wrapper guards its views with the map itself, so this is the lock that counts.
			synchronized (map) {
				it.next();
			}
		});
		assertTrue(err.contains(report("Collections_SynchronizedMap", FILE, at[0])), err);
		assertTrue(err.contains("A collection view of a synchronized map was accessed in a thread-unsafe manner."), err);
		// Exactly one report: only the unlocked iterator() call is reported, not the locked
		// next().
		assertEquals(1, Pattern.compile("Specification Collections_SynchronizedMap has").matcher(err).results().count(), err);
		Map<String, String> other = Collections.synchronizedMap(new HashMap<>(Map.of("a", "1")));
		assertFalse(Violations.of(() -> {
			Set<String> keys = other.keySet();
			// Correct: the iterator is made and used entirely inside the map's lock.
			synchronized (other) {
				for (Iterator<String> it = keys.iterator(); it.hasNext();) {
					it.next();
				}
			}
		}).contains("Collections_SynchronizedMap"));
	}

	@Test
	void synchronizedListIteratorUsedOutsideItsLock() throws Exception {
		List<String> list = Collections.synchronizedList(new ArrayList<>(List.of("a", "b")));
		int[] at = new int[1];
		String err = Violations.of(() -> {
			Iterator<String> it;
			synchronized (list) {
				it = list.iterator();
				it.next();
			}
			// The iterator was made under the lock, but this next() runs after the lock is
			// released.
			at[0] = line(); it.next();
		});
		assertTrue(err.contains(report("Collections_SynchronizedCollection", FILE, at[0])), err);
		assertTrue(err.contains("A synchronized collection was accessed in a thread-unsafe manner."), err);
		List<String> other = Collections.synchronizedList(new ArrayList<>(List.of("a", "b")));
		assertFalse(Violations.of(() -> {
			// Correct: the whole iteration stays inside the list's lock.
			synchronized (other) {
				for (Iterator<String> it = other.iterator(); it.hasNext();) {
					it.next();
				}
			}
		}).contains("Collections_SynchronizedCollection"));
	}
}
