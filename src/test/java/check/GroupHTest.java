package check;

import static check.Violations.line;
import static check.Violations.report;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayDeque;

import org.junit.jupiter.api.Test;

/** Group H: arrays, Collections helpers, lists. */
class GroupHTest {
	private static final String FILE = "GroupHTest.java";

	@Test
	void arrayDequeGetsNull() throws Exception {
		ArrayDeque<String> deque = new ArrayDeque<>();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			at[0] = line(); assertThrows(NullPointerException.class, () -> deque.add(null));
		});
		assertTrue(err.contains(report("ArrayDeque_NonNull", FILE, at[0])), err);
		assertTrue(err.contains("ArrayDeque does not permit null."), err);
		assertFalse(Violations.of(() -> deque.offer("a")).contains("ArrayDeque_NonNull"));
	}
}
