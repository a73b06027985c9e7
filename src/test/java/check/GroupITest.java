package check;

import static check.Violations.line;
import static check.Violations.report;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

/** Group I: maps, sets, queues, properties, resource bundles. */
class GroupITest {
	private static final String FILE = "GroupITest.java";

	@Test
	void dictionaryNullKey() throws Exception {
		Hashtable<String, String> table = new Hashtable<>();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			at[0] = line(); assertThrows(NullPointerException.class, () -> table.put(null, "v"));
		});
		assertTrue(err.contains(report("Dictionary_NullKeyOrValue", FILE, at[0])), err);
		assertTrue(err.contains("Dictionary allow neither null key nor null value."), err);
		assertFalse(Violations.of(() -> table.put("k", "v")).contains("Dictionary_NullKeyOrValue"));
	}
}
