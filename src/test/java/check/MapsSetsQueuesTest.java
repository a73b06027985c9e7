/*
 * Checks rules for java.util maps, sets, queues, Properties and ResourceBundle.Control in one
 * pattern. A misuse runs inside Violations.of with its line stored through a one-element array.
 * The returned String must then contain report(rule, FILE, line) and the rule's message, and a
 * correct use must not mention the rule. Several tests reuse the collection from the misuse for
 * the correct case. propertiesXml builds a new stream on each call because loadFromXML closes the
 * one it reads.
 */
package check;

import static check.Violations.line;
import static check.Violations.report;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** Maps, sets, queues, properties, resource bundles. */
class MapsSetsQueuesTest {
	private static final String FILE = "MapsSetsQueuesTest.java";

	@Test
	void dictionaryNullKey() throws Exception {
		// Hashtable, a Dictionary subclass, throws NullPointerException for a null key.
		Hashtable<String, String> table = new Hashtable<>();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			at[0] = line(); assertThrows(NullPointerException.class, () -> table.put(null, "v"));
		});
		assertTrue(err.contains(report("Dictionary_NullKeyOrValue", FILE, at[0])), err);
		assertTrue(err.contains("Dictionary allow neither null key nor null value."), err);
		assertFalse(Violations.of(() -> table.put("k", "v")).contains("Dictionary_NullKeyOrValue"));
	}

	@Test
	void enumMapNullKey() throws Exception {
		// An EnumMap keyed by TimeUnit constants; a null key throws NullPointerException.
		EnumMap<TimeUnit, String> map = new EnumMap<>(TimeUnit.class);
		int[] at = new int[1];
		String err = Violations.of(() -> {
			at[0] = line(); assertThrows(NullPointerException.class, () -> map.put(null, "v"));
		});
		assertTrue(err.contains(report("EnumMap_NonNull", FILE, at[0])), err);
		assertTrue(err.contains("EnumMap does not permit null."), err);
		assertFalse(Violations.of(() -> map.put(TimeUnit.SECONDS, "v")).contains("EnumMap_NonNull"));
	}

	@Test
	void enumSetNullElement() throws Exception {
		// noneOf gives an empty TimeUnit set, and adding null to it throws NullPointerException.
		EnumSet<TimeUnit> set = EnumSet.noneOf(TimeUnit.class);
		int[] at = new int[1];
		String err = Violations.of(() -> {
			at[0] = line(); assertThrows(NullPointerException.class, () -> set.add(null));
		});
		assertTrue(err.contains(report("EnumSet_NonNull", FILE, at[0])), err);
		assertTrue(err.contains("EnumSet does not permit null."), err);
		assertFalse(Violations.of(() -> set.add(TimeUnit.SECONDS)).contains("EnumSet_NonNull"));
	}

	@Test
	void mapViewAdd() throws Exception {
		Map<String, String> map = new HashMap<>();
		// keySet() is a live view backed by map; it supports removal, but add throws
		// UnsupportedOperationException.
		Set<String> keys = map.keySet();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			at[0] = line(); assertThrows(UnsupportedOperationException.class, () -> keys.add("k"));
		});
		assertTrue(err.contains(report("Map_CollectionViewAdd", FILE, at[0])), err);
		assertTrue(err.contains("A collection/set view of a map does not support add()/addAll()."), err);
		Map<String, String> other = new HashMap<>(Map.of("k", "v"));
		// Removing through the view is allowed and writes through to the map.
		assertFalse(Violations.of(() -> other.keySet().remove("k")).contains("Map_CollectionViewAdd"));
	}

	@Test
	void mapItselfAsKey() throws Exception {
		Map<Object, String> map = new HashMap<>();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// The put succeeds because the map is hashed while still empty; afterwards the map's
			// hashCode would have to include its own hash.
			at[0] = line(); map.put(map, "v");
		});
		assertTrue(err.contains(report("Map_ItselfAsKey", FILE, at[0])), err);
		assertTrue(err.contains("A map cannot contain itself as a key."), err);
		assertFalse(Violations.of(() -> map.put("k", "v")).contains("Map_ItselfAsKey"));
	}

	@Test
	void mapItselfAsValue() throws Exception {
		Map<String, Object> map = new HashMap<>();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// This put also succeeds at once, but the map now reaches itself through a value, so
			// computing its hashCode would include itself.
			at[0] = line(); map.put("self", map);
		});
		assertTrue(err.contains(report("Map_ItselfAsValue", FILE, at[0])), err);
		assertTrue(err.contains("A map cannot contain itself as a value."), err);
		assertFalse(Violations.of(() -> map.put("k", "v")).contains("Map_ItselfAsValue"));
	}

	@Test
	void mapSourceModifiedDuringPutAll() throws Exception {
		int[] at = new int[1];
		// Anonymous HashMap subclass whose entrySet() adds an entry each time it is asked for, so
		// the source changes during target.putAll.
		Map<String, String> source = new HashMap<>(Map.of("a", "b")) {
			@Override
			public Set<Map.Entry<String, String>> entrySet() {
				// HashMap.putAll reads the source through entrySet(), so this put runs inside the
				// copy; it finishes before super.entrySet() returns, so the iteration sees no
				// ConcurrentModificationException.
				at[0] = line(); put("c", "d");
				return super.entrySet();
			}
		};
		Map<String, String> target = new HashMap<>();
		String err = Violations.of(() -> target.putAll(source));
		assertTrue(err.contains(report("Map_UnsynchronizedAddAll", FILE, at[0])), err);
		assertTrue(err.contains("The source map of putAll() has been modified."), err);
		Map<String, String> copy = new HashMap<>();
		Map<String, String> plain = new HashMap<>(Map.of("a", "b"));
		assertFalse(Violations.of(() -> {
			// Changing the source after putAll has returned is not a change during the copy.
			copy.putAll(plain);
			plain.put("c", "d");
		}).contains("Map_UnsynchronizedAddAll"));
	}

	@Test
	void priorityQueueNonComparable() throws Exception {
		PriorityQueue<Object> queue = new PriorityQueue<>();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// With no comparator the queue casts each element to Comparable, so a plain Object
			// throws ClassCastException even as the first element.
			at[0] = line(); assertThrows(ClassCastException.class, () -> queue.add(new Object()));
		});
		assertTrue(err.contains(report("PriorityQueue_NonComparable", FILE, at[0])), err);
		assertTrue(err.contains("PriorityQueue does not permit non-comparable objects."), err);
		PriorityQueue<String> strings = new PriorityQueue<>();
		assertFalse(Violations.of(() -> {
			strings.add("a");
			// addAll inserts the Strings one by one, covering the bulk path with comparable
			// values.
			strings.addAll(List.of("c", "b"));
		}).contains("PriorityQueue_NonComparable"));
	}

	@Test
	void priorityQueueNull() throws Exception {
		PriorityQueue<String> queue = new PriorityQueue<>();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// offer(null) throws NullPointerException.
			at[0] = line(); assertThrows(NullPointerException.class, () -> queue.offer(null));
		});
		assertTrue(err.contains(report("PriorityQueue_NonNull", FILE, at[0])), err);
		assertTrue(err.contains("PriorityQueue does not permit null."), err);
		assertFalse(Violations.of(() -> queue.offer("a")).contains("PriorityQueue_NonNull"));
	}

	@Test
	void setItselfAsElement() throws Exception {
		Set<Object> set = new HashSet<>();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// The add succeeds while the set is empty, but afterwards the set's hashCode would
			// include its own.
			at[0] = line(); set.add(set);
		});
		assertTrue(err.contains(report("Set_ItselfAsElement", FILE, at[0])), err);
		assertTrue(err.contains("A set cannot contain itself as an element."), err);
		Set<Object> other = new HashSet<>();
		assertFalse(Violations.of(() -> other.add("a")).contains("Set_ItselfAsElement"));
	}

	@Test
	void treeMapNonComparableKey() throws Exception {
		TreeMap<Object, String> map = new TreeMap<>();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// An empty TreeMap still compares the first key with itself, so a non-Comparable key
			// throws ClassCastException.
			at[0] = line(); assertThrows(ClassCastException.class, () -> map.put(new Object(), "v"));
		});
		assertTrue(err.contains(report("TreeMap_Comparable", FILE, at[0])), err);
		assertTrue(err.contains("A non-comparable object is being inserted into a TreeMap object."), err);
		// The failed put left the map empty, so this String becomes its first key.
		assertFalse(Violations.of(() -> map.put("k", "v")).contains("TreeMap_Comparable"));
	}

	@Test
	void treeSetNonComparableElement() throws Exception {
		TreeSet<Object> set = new TreeSet<>();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			at[0] = line(); assertThrows(ClassCastException.class, () -> set.add(new Object()));
		});
		assertTrue(err.contains(report("TreeSet_Comparable", FILE, at[0])), err);
		assertTrue(err.contains("A non-comparable object is being inserted into a TreeSet object."), err);
		assertFalse(Violations.of(() -> {
			set.add("a");
			// addAll on a fresh TreeSet covers bulk insertion of Strings.
			new TreeSet<String>().addAll(List.of("b", "a"));
		}).contains("TreeSet_Comparable"));
	}

	/** A stream of a properties XML document, not a ByteArrayInputStream (the spec leaves those out). */
	private static InputStream propertiesXml() {
		// A properties XML document with a single entry, key k and value v, under the DOCTYPE that
		// loadFromXML expects.
		byte[] xml = ("<!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">"
				+ "<properties><entry key=\"k\">v</entry></properties>").getBytes(StandardCharsets.UTF_8);
		// ByteArrayInputStream.close() has no effect, so reads would still succeed;
		// BufferedInputStream throws IOException once closed, which the misuse test depends on.
		return new BufferedInputStream(new ByteArrayInputStream(xml));
	}

	@Test
	void propertiesStreamReadAfterLoad() throws Exception {
		InputStream in = propertiesXml();
		// loadFromXML closes the stream after reading, so in is already closed below.
		new Properties().loadFromXML(in);
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// A read on the closed BufferedInputStream throws IOException.
			at[0] = line(); assertThrows(IOException.class, () -> in.read());
		});
		assertTrue(err.contains(report("Properties_ManipulateAfterLoad", FILE, at[0])), err);
		assertTrue(err.contains("read(), available(), reset() or skip() was invoked after Properties.loadFromXML() closes the stream."), err);
		Properties loaded = new Properties();
		// Loading from a new stream and leaving it alone afterwards is the correct use.
		assertFalse(Violations.of(() -> loaded.loadFromXML(propertiesXml())).contains("Properties_ManipulateAfterLoad"));
	}

	@Test
	void resourceBundleFormatListMutated() throws Exception {
		// The default control answers getFormats with an unmodifiable list.
		ResourceBundle.Control control = ResourceBundle.Control.getControl(ResourceBundle.Control.FORMAT_DEFAULT);
		List<String> formats = control.getFormats("bundle");
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// Adding to that list throws UnsupportedOperationException.
			at[0] = line(); assertThrows(UnsupportedOperationException.class, () -> formats.add("other"));
		});
		assertTrue(err.contains(report("ResourceBundleControl_MutateFormatList", FILE, at[0])), err);
		assertTrue(err.contains("The list returned by ResourceBundle.Control.getFormats() or getCandidateLocales() was mutated."), err);
		// Copying into an ArrayList first gives the caller its own list to change.
		assertFalse(Violations.of(() -> new ArrayList<>(control.getFormats("bundle")).add("other"))
				.contains("ResourceBundleControl_MutateFormatList"));
	}
}
