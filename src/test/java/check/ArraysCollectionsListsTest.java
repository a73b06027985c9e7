/*
 * Checks, one test per specification, that misuses of arrays, Collections helpers, lists, deques
 * and vectors are reported with the expected specification name, file, line and message, and that
 * a matching correct use is not reported. Each test runs the misuse inside Violations.of, which
 * returns the text that is then searched with contains. report(name, FILE, line) builds the
 * expected report. The line comes from line(), called on the same source line as the misuse and
 * stored in a one-element array, because a lambda may capture only effectively final locals but
 * may write into an array it captures.
 */
package check;

import static check.Violations.line;
import static check.Violations.report;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.jupiter.api.Test;

/** Arrays, Collections helpers, lists. */
class ArraysCollectionsListsTest {
	/**
	 * Compared with the file part of every report, so it must stay equal to this source file's
	 * name.
	 */
	private static final String FILE = "ArraysCollectionsListsTest.java";

	@Test
	void arrayDequeGetsNull() throws Exception {
		ArrayDeque<String> deque = new ArrayDeque<>();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// ArrayDeque rejects null elements, so add throws; the report is still expected even
			// though the call fails.
			at[0] = line(); assertThrows(NullPointerException.class, () -> deque.add(null));
		});
		assertTrue(err.contains(report("ArrayDeque_NonNull", FILE, at[0])), err);
		assertTrue(err.contains("ArrayDeque does not permit null."), err);
		// The deque is still empty here because the add above threw; a non-null offer is the
		// correct use.
		assertFalse(Violations.of(() -> deque.offer("a")).contains("ArrayDeque_NonNull"));
	}

	@Test
	void arraySortedWithNonComparableElement() throws Exception {
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// Index 1 holds the Object, which is not Comparable; that index is the 1-th in the
			// expected message.
			Object[] mixed = { "a", new Object() };
			at[0] = line(); assertThrows(ClassCastException.class, () -> Arrays.sort(mixed));
		});
		assertTrue(err.contains(report("Arrays_Comparable", FILE, at[0])), err);
		assertTrue(err.contains("1-th element does not implement the Comparable interface."), err);
		assertFalse(Violations.of(() -> Arrays.sort(new Object[] { "b", "a" })).contains("Arrays_Comparable"));
	}

	@Test
	void arraySearchedInAnotherOrderThanSorted() throws Exception {
		String[] names = { "a", "c", "b" };
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// The sort leaves c, b, a, but binarySearch without a comparator assumes natural
			// order, so sort and search disagree.
			Arrays.sort(names, Comparator.reverseOrder());
			at[0] = line(); Arrays.binarySearch(names, "b");
		});
		assertTrue(err.contains(report("Arrays_SortBeforeBinarySearch", FILE, at[0])), err);
		assertTrue(err.contains("The array or part of the array must be sorted prior to making binarySearch() call."), err);
		// A separate array, since names stays reverse-sorted after the block above.
		String[] sorted = { "a", "c", "b" };
		assertFalse(Violations.of(() -> {
			Arrays.sort(sorted);
			Arrays.binarySearch(sorted, "b");
		}).contains("Arrays_SortBeforeBinarySearch"));
	}

	@Test
	void collectionOverridesEqualsOnly() throws Exception {
		// Constructing EqualsOnly initialises the class inside the block; LINE is not a
		// compile-time constant, so reading it before this call would have initialised the class
		// outside Violations.of.
		String err = Violations.of(() -> new EqualsOnly());
		assertTrue(err.contains(report("Collection_HashCode", FILE, EqualsOnly.LINE)), err);
		assertTrue(err.contains(EqualsOnly.class.getName() + " overrides equals() but does not override hashCode()."), err);
		assertFalse(Violations.of(() -> new EqualsAndHashCode()).contains("Collection_HashCode"));
	}

	/**
	 * A list that overrides equals() but not hashCode(). Its initialization is reported at the
	 * first line of its static initializer, LINE's.
	 */
	static class EqualsOnly extends ArrayList<String> {
		static final int LINE = line();

		@Override
		public boolean equals(Object o) {
			// Identity equality, while hashCode stays the content-based one inherited from
			// ArrayList.
			return o == this;
		}
	}

	/** A list that overrides both equals() and hashCode(). */
	static class EqualsAndHashCode extends ArrayList<String> {
		@Override
		public boolean equals(Object o) {
			return o == this;
		}

		@Override
		public int hashCode() {
			// A constant hash agrees with identity equality, since equal objects then always share
			// it.
			return 0;
		}
	}

	@Test
	void addAllSourceModifiedMeanwhile() throws Exception {
		List<String> target = new ArrayList<>();
		// ArrayList.addAll copies its argument through toArray, which GrowingSource overrides to
		// add to itself during that copy.
		String err = Violations.of(() -> target.addAll(new GrowingSource()));
		assertTrue(err.contains(report("Collection_UnsynchronizedAddAll", FILE, GrowingSource.at)), err);
		assertTrue(err.contains("The source collection of addAll() has been modified."), err);
		// Changing the source only after addAll has returned is the correct use and must not be
		// reported.
		List<String> source = new ArrayList<>(List.of("a"));
		assertFalse(Violations.of(() -> {
			target.addAll(source);
			source.add("b");
		}).contains("Collection_UnsynchronizedAddAll"));
	}

	/** A list that adds to itself while addAll() copies it; at is the line of that add. */
	static class GrowingSource extends ArrayList<String> {
		static int at;

		@Override
		public Object[] toArray() {
			// Each call adds one element before copying; for a new, empty list the first call
			// returns an array holding just "late".
			at = line(); add("late");
			return super.toArray();
		}
	}

	@Test
	void listSortedWithComparatorThatCannotCompareItsElements() throws Exception {
		List<Object> mixed = new ArrayList<>(List.of("a", 1));
		// Casts both arguments to String, so comparing "a" with the Integer 1 throws
		// ClassCastException; indices 0 and 1 appear in the expected message.
		Comparator<Object> byString = (x, y) -> ((String) x).compareTo((String) y);
		int[] at = new int[1];
		String err = Violations.of(() -> {
			at[0] = line(); assertThrows(ClassCastException.class, () -> Collections.sort(mixed, byString));
		});
		assertTrue(err.contains(report("Collections_Comparable", FILE, at[0])), err);
		assertTrue(err.contains("0-th element and 1-th element are not comparable."), err);
		List<Object> strings = new ArrayList<>(List.of("b", "a"));
		assertFalse(Violations.of(() -> {
			Collections.sort(strings, byString);
			// A null comparator means natural ordering for both sort and min, and neither call may
			// be reported.
			Collections.sort(strings, null);
			Collections.min(strings, null);
		}).contains("Collections_Comparable"));
	}

	@Test
	void copyIntoShorterList() throws Exception {
		List<String> src = List.of("a", "b");
		List<String> shorter = new ArrayList<>(List.of("x"));
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// The source has 2 elements and the destination only 1, so Collections.copy throws
			// IndexOutOfBoundsException.
			at[0] = line(); assertThrows(IndexOutOfBoundsException.class, () -> Collections.copy(shorter, src));
		});
		assertTrue(err.contains(report("Collections_CopySize", FILE, at[0])), err);
		assertTrue(err.contains("The destination list must be at least as long as the source list."), err);
		List<String> sameSize = new ArrayList<>(List.of("x", "y"));
		assertFalse(Violations.of(() -> Collections.copy(sameSize, src)).contains("Collections_CopySize"));
	}

	@Test
	@SuppressWarnings({ "rawtypes", "unchecked" })
	void listSortedWithNonComparableElement() throws Exception {
		// The raw type lets Collections.sort take a list whose element type is not bounded by
		// Comparable; the Object at index 1 makes it throw.
		List mixed = new ArrayList<>(List.of("a", new Object()));
		int[] at = new int[1];
		String err = Violations.of(() -> {
			at[0] = line(); assertThrows(ClassCastException.class, () -> Collections.sort(mixed));
		});
		assertTrue(err.contains(report("Collections_ImplementComparable", FILE, at[0])), err);
		assertTrue(err.contains("1-th element does not implement the Comparable interface."), err);
		List<String> strings = new ArrayList<>(List.of("b", "a"));
		assertFalse(Violations.of(() -> Collections.sort(strings)).contains("Collections_ImplementComparable"));
	}

	@Test
	void mapOfNewSetFromMapAccessedDirectly() throws Exception {
		Map<String, Boolean> map = new ConcurrentHashMap<>();
		// The set is discarded and only the map stays in use, so the put inside the block is
		// direct access to a map already given to newSetFromMap.
		Collections.newSetFromMap(map);
		int[] at = new int[1];
		String err = Violations.of(() -> {
			at[0] = line(); map.put("a", true);
		});
		assertTrue(err.contains(report("Collections_NewSetFromMap", FILE, at[0])), err);
		assertTrue(err.contains("The map used in Collections.newSetFromMap() must be empty before calling this method, and should not be accessed directly after this method returns."), err);
		assertFalse(Violations.of(() -> {
			// This map is reachable only through its set and is changed through the set alone.
			Set<String> own = Collections.newSetFromMap(new ConcurrentHashMap<>());
			own.add("a");
		}).contains("Collections_NewSetFromMap"));
	}

	@Test
	void listSearchedAfterChangeSinceSort() throws Exception {
		List<String> names = new ArrayList<>(List.of("c", "a"));
		int[] at = new int[1];
		String err = Violations.of(() -> {
			Collections.sort(names);
			// The sort gives a, c; this add leaves a, c, b, which is no longer sorted when
			// searched.
			names.add("b");
			at[0] = line(); Collections.binarySearch(names, "b");
		});
		assertTrue(err.contains(report("Collections_SortBeforeBinarySearch", FILE, at[0])), err);
		assertTrue(err.contains("The list must be sorted prior to making binarySearch() call."), err);
		List<String> sorted = new ArrayList<>(List.of("c", "a"));
		assertFalse(Violations.of(() -> {
			Collections.sort(sorted);
			Collections.binarySearch(sorted, "a");
		}).contains("Collections_SortBeforeBinarySearch"));
	}

	@Test
	void newSetFromMapOnHashMap() throws Exception {
		int[] at = new int[1];
		String err = Violations.of(() -> {
			at[0] = line(); Collections.newSetFromMap(new HashMap<String, Boolean>());
		});
		assertTrue(err.contains(report("Collections_UnnecessaryNewSetFromMap", FILE, at[0])), err);
		assertTrue(err.contains("There is no need to use Collections.newSetFromMap() on HashMap or TreeMap."), err);
		assertFalse(Violations.of(() -> Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>()))
				.contains("Collections_UnnecessaryNewSetFromMap"));
	}

	@Test
	void subListUsedAfterBackingListChanged() throws Exception {
		List<String> backing = new ArrayList<>(List.of("a", "b", "c"));
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// head is a view of elements 0 and 1; the add then changes the backing list
			// structurally, so the next use of the view throws ConcurrentModificationException.
			List<String> head = backing.subList(0, 2);
			backing.add("d");
			at[0] = line(); assertThrows(ConcurrentModificationException.class, () -> head.get(0));
		});
		assertTrue(err.contains(report("List_UnsynchronizedSubList", FILE, at[0])), err);
		assertTrue(err.contains("The backing list was modified while a sub-list is being used."), err);
		// The view is used before the backing list changes and not after; the d added above does
		// not matter here.
		assertFalse(Violations.of(() -> {
			List<String> head = backing.subList(0, 2);
			head.get(0);
			backing.add("e");
		}).contains("List_UnsynchronizedSubList"));
	}

	@Test
	void vectorInsertPastItsEnd() throws Exception {
		Vector<String> vector = new Vector<>(List.of("a"));
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// The vector holds one element, so index 2 is past its end and insertElementAt throws
			// ArrayIndexOutOfBoundsException.
			at[0] = line(); assertThrows(ArrayIndexOutOfBoundsException.class, () -> vector.insertElementAt("b", 2));
		});
		assertTrue(err.contains(report("Vector_InsertIndex", FILE, at[0])), err);
		assertTrue(err.contains("The index passed to insertElementAt() is invalid."), err);
		// Index 1 equals the size, which appends and is valid.
		assertFalse(Violations.of(() -> vector.insertElementAt("b", 1)).contains("Vector_InsertIndex"));
	}
}
