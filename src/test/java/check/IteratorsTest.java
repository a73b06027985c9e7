/*
 * Tests that iterator, list-iterator, tokenizer and service-loader misuses are each reported with
 * the expected specification, file, line and message, and that a correct loop over the same kind
 * of object is not reported. Some misuses make the library throw, which assertThrows expects.
 * Others succeed and are reported anyway, such as next() without hasNext() on a list that still
 * has elements.
 */
package check;

import static check.Violations.line;
import static check.Violations.report;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.ServiceLoader;
import java.util.StringTokenizer;

import org.junit.jupiter.api.Test;

/** Iterators. */
class IteratorsTest {
	private static final String FILE = "IteratorsTest.java";

	/** A service with no providers. */
	interface Service {
	}

	@Test
	void dequeModifiedWhileIterating() throws Exception {
		ArrayDeque<String> deque = new ArrayDeque<>(List.of("a", "b"));
		int[] at = new int[1];
		String err = Violations.of(() -> {
			Iterator<String> it = deque.iterator();
			deque.add("c");
			// Adding after the iterator was created makes the deque's fail-fast iterator throw on
			// next.
			at[0] = line(); assertThrows(ConcurrentModificationException.class, () -> it.next());
		});
		assertTrue(err.contains(report("ArrayDeque_UnsafeIterator", FILE, at[0])), err);
		assertTrue(err.contains("The deque was modified while an iterator is being used."), err);
		assertFalse(Violations.of(() -> {
			for (Iterator<String> it = deque.iterator(); it.hasNext();) {
				it.next();
			}
		}).contains("ArrayDeque_UnsafeIterator"));
	}

	@Test
	void listModifiedWhileListIterating() throws Exception {
		List<String> list = new ArrayList<>(List.of("a", "b"));
		int[] at = new int[1];
		String err = Violations.of(() -> {
			ListIterator<String> it = list.listIterator();
			list.add("c");
			// The add after listIterator() was called makes the next next() throw
			// ConcurrentModificationException.
			at[0] = line(); assertThrows(ConcurrentModificationException.class, () -> it.next());
		});
		assertTrue(err.contains(report("List_UnsafeListIterator", FILE, at[0])), err);
		assertTrue(err.contains("The list was modified while a list iterator is being used."), err);
		assertFalse(Violations.of(() -> {
			for (ListIterator<String> it = list.listIterator(); it.hasNext();) {
				it.next();
			}
		}).contains("List_UnsafeListIterator"));
	}

	@Test
	void nextWithoutHasNext() throws Exception {
		List<String> list = List.of("a", "b");
		int[] at = new int[1];
		String err = Violations.of(() -> {
			Iterator<String> it = list.iterator();
			// No exception: the list still has two elements, so only the missing hasNext() call is
			// reported.
			at[0] = line(); it.next();
		});
		assertTrue(err.contains(report("Iterator_HasNext", FILE, at[0])), err);
		assertTrue(err.contains("Iterator.hasNext() was not called before calling next()."), err);
		assertFalse(Violations.of(() -> {
			for (Iterator<String> it = list.iterator(); it.hasNext();) {
				it.next();
			}
		}).contains("Iterator_HasNext"));
	}

	@Test
	void removeTwiceAfterOneNext() throws Exception {
		int[] at = new int[1];
		String err = Violations.of(() -> {
			Iterator<String> it = new ArrayList<>(List.of("a", "b")).iterator();
			it.next();
			it.remove();
			// The first remove already consumed the element returned by next, so the second throws
			// IllegalStateException.
			at[0] = line(); assertThrows(IllegalStateException.class, () -> it.remove());
		});
		assertTrue(err.contains(report("Iterator_RemoveOnce", FILE, at[0])), err);
		assertTrue(err.contains("Iterator.remove() can be called only once per call to next()."), err);
		assertFalse(Violations.of(() -> {
			for (Iterator<String> it = new ArrayList<>(List.of("a", "b")).iterator(); it.hasNext();) {
				it.next();
				it.remove();
			}
		}).contains("Iterator_RemoveOnce"));
	}

	@Test
	void listIteratorRemoveTwiceAfterOnePrevious() throws Exception {
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// Index 2 equals the size, so the cursor starts at the end and previous returns b.
			ListIterator<String> it = new ArrayList<>(List.of("a", "b")).listIterator(2);
			it.previous();
			it.remove();
			at[0] = line(); assertThrows(IllegalStateException.class, () -> it.remove());
		});
		assertTrue(err.contains(report("ListIterator_RemoveOnce", FILE, at[0])), err);
		assertTrue(err.contains("ListIterator.remove() can be called only once per call to next() or previous()."), err);
		assertFalse(Violations.of(() -> {
			// Walks back from the end and removes exactly once after each previous.
			for (ListIterator<String> it = new ArrayList<>(List.of("a", "b")).listIterator(2); it.hasPrevious();) {
				it.previous();
				it.remove();
			}
		}).contains("ListIterator_RemoveOnce"));
	}

	@Test
	void setAfterAdd() throws Exception {
		int[] at = new int[1];
		String err = Violations.of(() -> {
			ListIterator<String> it = new ArrayList<>(List.of("a", "b")).listIterator();
			it.next();
			it.add("c");
			// The add after next leaves no element for set to replace, so set throws
			// IllegalStateException.
			at[0] = line(); assertThrows(IllegalStateException.class, () -> it.set("d"));
		});
		assertTrue(err.contains(report("ListIterator_Set", FILE, at[0])), err);
		assertTrue(err.contains("ListIterator.set() can be made only if neither remove() nor add() have been called after the last call to next() or previous()."), err);
		assertFalse(Violations.of(() -> {
			for (ListIterator<String> it = new ArrayList<>(List.of("a", "b")).listIterator(); it.hasNext();) {
				it.next();
				it.set("d");
			}
		}).contains("ListIterator_Set"));
	}

	@Test
	void previousWithoutHasPrevious() throws Exception {
		List<String> list = List.of("a", "b");
		int[] at = new int[1];
		String err = Violations.of(() -> {
			ListIterator<String> it = list.listIterator(2);
			// Succeeds, since b lies before the cursor; only the missing hasPrevious() call is
			// reported.
			at[0] = line(); it.previous();
		});
		assertTrue(err.contains(report("ListIterator_hasNextPrevious", FILE, at[0])), err);
		assertTrue(err.contains("ListIterator.hasNext()/hasPrevious() was not called before calling next()/previous()."), err);
		assertFalse(Violations.of(() -> {
			for (ListIterator<String> it = list.listIterator(2); it.hasPrevious();) {
				it.previous();
			}
		}).contains("ListIterator_hasNextPrevious"));
	}

	@Test
	void nextTokenWithoutHasMoreTokens() throws Exception {
		int[] at = new int[1];
		String err = Violations.of(() -> {
			StringTokenizer tokens = new StringTokenizer("a b");
			// The string holds two tokens, so nextToken succeeds and only the missing
			// hasMoreTokens() check is reported.
			at[0] = line(); tokens.nextToken();
		});
		assertTrue(err.contains(report("StringTokenizer_HasMoreElements", FILE, at[0])), err);
		assertTrue(err.contains("StringTokenizer.hasMoreTokens()/hasMoreElements() did not return false before calling nextToken()/nextElement()."), err);
		assertFalse(Violations.of(() -> {
			StringTokenizer tokens = new StringTokenizer("a b");
			// The loop stops only once hasMoreTokens returns false.
			while (tokens.hasMoreTokens()) {
				tokens.nextToken();
			}
		}).contains("StringTokenizer_HasMoreElements"));
	}

	@Test
	void removeOnServiceLoaderIterator() throws Exception {
		// Service has no providers, so this loader's iterator yields nothing.
		ServiceLoader<Service> loader = ServiceLoader.load(Service.class);
		int[] at = new int[1];
		String err = Violations.of(() -> {
			Iterator<Service> it = loader.iterator();
			// The loader's iterator does not support removal and throws
			// UnsupportedOperationException.
			at[0] = line(); assertThrows(UnsupportedOperationException.class, () -> it.remove());
		});
		assertTrue(err.contains(report("ServiceLoaderIterator_Remove", FILE, at[0])), err);
		assertTrue(err.contains("The iterator returned by ServiceLoader.iterator() does not support removal."), err);
		assertFalse(Violations.of(() -> {
			// The first hasNext returns false, so the loop never calls next or remove.
			for (Iterator<Service> it = loader.iterator(); it.hasNext();) {
				it.next();
			}
		}).contains("ServiceLoaderIterator_Remove"));
	}

	@Test
	void serviceLoaderUsedByAnotherThread() throws Exception {
		// Loaded on the test thread, so the iterator call from the other thread means two threads
		// have used it.
		ServiceLoader<Service> loader = ServiceLoader.load(Service.class);
		int[] at = new int[1];
		String err = Violations.of(() -> {
			Thread other = new Thread(() -> {
				at[0] = line(); loader.iterator();
			});
			other.start();
			other.join();
		});
		String reported = report("ServiceLoader_MultipleConcurrentThreads", FILE, at[0]);
		assertTrue(err.contains(reported), err);
		// Equal first and last index means one report, not one per use.
		assertEquals(err.indexOf(reported), err.lastIndexOf(reported), err);
		assertTrue(err.contains("A ServiceLoader object has been used by multiple threads."), err);
		assertFalse(Violations.of(() -> {
			ServiceLoader<Service> own = ServiceLoader.load(Service.class);
			// One loader used by a single thread for both iterator and reload.
			own.iterator();
			own.reload();
		}).contains("ServiceLoader_MultipleConcurrentThreads"));
	}
}
