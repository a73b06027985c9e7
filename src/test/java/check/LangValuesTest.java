/*
 * Checks, mostly one JUnit test per rule, that misusing a java.lang value, string or number API
 * produces a named report, while the matching correct use does not. Most tests pass the misuse as
 * a lambda to Violations.of and store the line of the offending call in a one-element array. They
 * then assert that the returned String holds report(rule, FILE, line) plus the rule's message. A
 * second Violations.of block with valid use must not mention the rule at all. Tests that start
 * threads join them before reading the recorded line.
 */
package check;

import static check.Violations.line;
import static check.Violations.report;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** java.lang values, strings, numbers. */
class LangValuesTest {
	/**
	 * Expected file name inside every report string built by report(); if it differs from this
	 * source file's name, every positive assertion fails.
	 */
	private static final String FILE = "LangValuesTest.java";

	@Test
	void byteParsedFromBadDigits() throws Exception {
		// A one-element array is used because a lambda may only capture effectively final locals;
		// the lambda writes the line into slot 0 for the assertions that follow.
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// line() sits on the same source line as the parse call so that at[0] matches the line
			// in the expected report; "1x" holds a non-digit, so parseByte throws
			// NumberFormatException, which assertThrows absorbs.
			at[0] = line(); assertThrows(NumberFormatException.class, () -> Byte.parseByte("1x"));
		});
		assertTrue(err.contains(report("Byte_BadParsingArgs", FILE, at[0])), err);
		assertTrue(err.contains("Wrong argument to Byte.parseByte(String s)"), err);
		// A leading sign and an explicit radix of 10 are both valid, so none of these calls may
		// trigger the rule.
		assertFalse(Violations.of(() -> {
			Byte.parseByte("-12", 10);
			Byte.parseByte("+12");
		}).contains("Byte_BadParsingArgs"));
	}

	@Test
	void shortParsedWithBadRadix() throws Exception {
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// Radix 40 is above Character.MAX_RADIX, which is 36, so parseShort throws even though
			// "12" is valid in base 10.
			at[0] = line(); assertThrows(NumberFormatException.class, () -> Short.parseShort("12", 40));
		});
		assertTrue(err.contains(report("Short_BadParsingArgs", FILE, at[0])), err);
		assertTrue(err.contains("Wrong argument to Short.parseShort(String s, int radix)"), err);
		assertFalse(Violations.of(() -> {
			// "-7f" in base 16 is -127, within short range.
			Short.parseShort("-7f", 16);
			Short.parseShort("+12");
		}).contains("Short_BadParsingArgs"));
	}

	@Test
	void shortDecodedFromSpaces() throws Exception {
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// decode rejects leading whitespace, so " 12" fails where "12" would decode to 12.
			at[0] = line(); assertThrows(NumberFormatException.class, () -> Short.decode(" 12"));
		});
		assertTrue(err.contains(report("Short_BadDecodeArg", FILE, at[0])), err);
		assertTrue(err.contains("Wrong argument to Short.decode(String nm)"), err);
		assertFalse(Violations.of(() -> {
			Short.decode("-0x1F");
			Short.decode("+0x1F");
			// -32768 is Short.MIN_VALUE, the boundary that still decodes without overflow.
			Short.decode("-32768");
		}).contains("Short_BadDecodeArg"));
	}

	@Test
	void integerDecodedFromBadOctal() throws Exception {
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// A leading 0 selects octal and 9 is not an octal digit, so "09" fails while "9" would
			// not.
			at[0] = line(); assertThrows(NumberFormatException.class, () -> Integer.decode("09"));
		});
		assertTrue(err.contains(report("Integer_BadDecodeArg", FILE, at[0])), err);
		assertTrue(err.contains("Wrong argument to Integer.decode(String nm)"), err);
		assertFalse(Violations.of(() -> {
			// Both # and 0x select hex (#ff is 255), and -2147483648 is Integer.MIN_VALUE, still
			// in range.
			Integer.decode("#ff");
			Integer.decode("+0x10");
			Integer.decode("-2147483648");
		}).contains("Integer_BadDecodeArg"));
	}

	@Test
	void codePointFromSwappedSurrogates() throws Exception {
		int[] at = new int[1];
		String err = Violations.of(() -> {
			at[0] = line(); Character.toCodePoint('\uDE00', '\uD83D');
		});
		assertTrue(err.contains(report("Character_ValidateChar", FILE, at[0])), err);
		assertTrue(err.contains("The surrogate pair used in toCodePoint(char high, char low) is not valid."), err);
		// In the right order the pair forms a supplementary code point, for which charCount
		// returns 2.
		assertFalse(Violations.of(() -> Character.charCount(Character.toCodePoint('\uD83D', '\uDE00')))
				.contains("Character_ValidateChar"));
	}

	@Test
	void stringBuilderAsMapKey() throws Exception {
		Map<CharSequence, Integer> map = new HashMap<>();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// StringBuilder keeps Object's identity equals and hashCode, so another builder with
			// the same text "k" would not find this entry.
			at[0] = line(); map.put(new StringBuilder("k"), 1);
		});
		assertTrue(err.contains(report("CharSequence_NotInMap", FILE, at[0])), err);
		assertTrue(err.contains("It might not be safe to add a CharSequence instance into a map as a key"), err);
		Map<CharSequence, Integer> ofStrings = new HashMap<>();
		// A String key has value-based equals and hashCode; a fresh map keeps this case apart from
		// the builder entry above.
		assertFalse(Violations.of(() -> ofStrings.put("k", 1)).contains("CharSequence_NotInMap"));
	}

	@Test
	void stringBuilderAsSetElement() throws Exception {
		Set<CharSequence> set = new HashSet<>();
		// The String element goes in first and must not be reported; the builder added afterwards
		// to the same set must be.
		assertFalse(Violations.of(() -> set.add("s")).contains("CharSequence_NotInSet"));
		int[] at = new int[1];
		String err = Violations.of(() -> {
			at[0] = line(); set.add(new StringBuilder("e"));
		});
		assertTrue(err.contains(report("CharSequence_NotInSet", FILE, at[0])), err);
		assertTrue(err.contains("It might not be safe to add a CharSequence instance into a set"), err);
	}

	@Test
	void hashCodeOfStringBuilder() throws Exception {
		StringBuilder b = new StringBuilder("a");
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// The result is discarded; the call itself is the misuse under test.
			at[0] = line(); b.hashCode();
		});
		assertTrue(err.contains(report("CharSequence_UndefinedHashCode", FILE, at[0])), err);
		assertTrue(err.contains("equals and hashCode methods might not be supported in CharSequence"), err);
		// Comparing through toString() uses String.equals and never the builder's own equals or
		// hashCode.
		assertFalse(Violations.of(() -> "a".equals(b.toString())).contains("CharSequence_UndefinedHashCode"));
	}

	@Test
	void stringBuiltFromStringBuilder() throws Exception {
		StringBuilder b = new StringBuilder("s");
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// The String(StringBuilder) constructor is the reported form; b.toString() below
			// yields the same text.
			at[0] = line(); new String(b);
		});
		assertTrue(err.contains(report("String_UseStringBuilder", FILE, at[0])), err);
		assertTrue(err.contains("Using the constructor String(StringBuilder builder) is inefficient."), err);
		assertFalse(Violations.of(() -> b.toString()).contains("String_UseStringBuilder"));
	}

	@Test
	void stringBuilderSharedByTwoThreads() throws Exception {
		StringBuilder shared = new StringBuilder();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// The test thread appends first, so the builder has been touched by two threads once
			// the other thread appends.
			shared.append("main");
			Thread other = new Thread(() -> {
				at[0] = line(); shared.append("other");
			});
			other.start();
			// join() waits for the other thread and makes its write to at[0] visible before the
			// assertion reads it.
			other.join();
		});
		assertTrue(err.contains(report("StringBuilder_ThreadSafe", FILE, at[0])), err);
		assertTrue(err.contains("Use StringBuffer instead."), err);
		StringBuilder own = new StringBuilder();
		// Chained appends on a single thread are the correct, single-owner use.
		assertFalse(Violations.of(() -> own.append("a").append("b")).contains("StringBuilder_ThreadSafe"));
	}

	@Test
	void mathRandomFromTwoThreads() throws Exception {
		assertFalse(Violations.of(() -> {
			// Two calls on the same thread are no contention and must not be reported.
			Math.random();
			Math.random();
		}).contains("Math_ContendedRandom"));
		int[] at = new int[1];
		String err = Violations.of(() -> {
			Thread other = new Thread(() -> {
				// The test thread has already called Math.random() above, so this call comes from
				// a second thread.
				at[0] = line(); Math.random();
			});
			other.start();
			other.join();
		});
		String reported = report("Math_ContendedRandom", FILE, at[0]);
		assertTrue(err.contains(reported), err);
		// indexOf equals lastIndexOf only when the report text occurs exactly once in err.
		assertEquals(err.indexOf(reported), err.lastIndexOf(reported), err);
		assertTrue(err.contains("Math.random() is used by multiple threads."), err);
	}

	@Test
	void strictMathRandomFromTwoThreads() throws Exception {
		assertFalse(Violations.of(() -> {
			StrictMath.random();
			StrictMath.random();
		}).contains("StrictMath_ContendedRandom"));
		int[] at = new int[1];
		String err = Violations.of(() -> {
			Thread other = new Thread(() -> {
				// Same shape as the Math.random() test, applied to StrictMath.random().
				at[0] = line(); StrictMath.random();
			});
			other.start();
			other.join();
		});
		String reported = report("StrictMath_ContendedRandom", FILE, at[0]);
		assertTrue(err.contains(reported), err);
		assertEquals(err.indexOf(reported), err.lastIndexOf(reported), err);
		assertTrue(err.contains("StrictMath.random() is used by multiple threads."), err);
	}

	/**
	 * Extends Random without overriding next(int); LINE captures the declaration's line at class
	 * initialization, and the expected report names that line rather than the new Dice() call.
	 */
	static class Dice extends Random { static final int LINE = line(); }

	static class FairDice extends Random {
		@Override
		protected int next(int bits) {
			// Returns a fixed 4 for every request; the test needs the override to exist, not to be
			// random.
			return 4;
		}
	}

	@Test
	void randomSubclassWithoutNext() throws Exception {
		String err = Violations.of(() -> new Dice());
		assertTrue(err.contains(report("Random_OverrideNext", FILE, Dice.LINE)), err);
		assertTrue(err.contains("A Random class should override the next(int) method."), err);
		assertFalse(Violations.of(() -> new FairDice()).contains("Random_OverrideNext"));
	}

	@Test
	void comparedToNull() throws Exception {
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// String.compareTo reads its argument's characters, so null throws
			// NullPointerException.
			at[0] = line(); assertThrows(NullPointerException.class, () -> "a".compareTo(null));
		});
		assertTrue(err.contains(report("Comparable_CompareToNull", FILE, at[0])), err);
		assertTrue(err.contains("null cannot be compared to any object"), err);
		assertFalse(Violations.of(() -> "a".compareTo("b")).contains("Comparable_CompareToNull"));
	}

	static class Lenient implements Comparable<Lenient> {
		@Override
		public int compareTo(Lenient other) {
			// Answers 1 for null instead of throwing, the behaviour the next test expects to be
			// reported.
			return other == null ? 1 : 0;
		}
	}

	@Test
	void comparedToNullWithoutException() throws Exception {
		Lenient lenient = new Lenient();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// Lenient returns 1 here without an exception, so the call is made bare rather than
			// inside assertThrows.
			at[0] = line(); lenient.compareTo(null);
		});
		assertTrue(err.contains(report("Comparable_CompareToNullException", FILE, at[0])), err);
		assertTrue(err.contains("NullPointerException should be thrown when an object is compared to null"), err);
		// String.compareTo(null) does throw, so it meets the rule.
		assertFalse(Violations.of(() -> assertThrows(NullPointerException.class, () -> "a".compareTo(null)))
				.contains("Comparable_CompareToNullException"));
	}

	@Test
	void notifyWithoutOwningTheMonitor() throws Exception {
		Object o = new Object();
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// notify() without holding o's monitor throws IllegalMonitorStateException.
			at[0] = line(); assertThrows(IllegalMonitorStateException.class, () -> o.notify());
		});
		assertTrue(err.contains(report("Object_MonitorOwner", FILE, at[0])), err);
		assertTrue(err.contains("notify() and notifyAll() can be called only by the owner of this object's monitor."), err);
		assertFalse(Violations.of(() -> {
			// Holding o's monitor through synchronized makes the same notify() legal.
			synchronized (o) {
				o.notify();
			}
		}).contains("Object_MonitorOwner"));
	}

	@Test
	void initCauseTwice() throws Exception {
		// The message-only constructor leaves the cause unset, so this first initCause succeeds.
		Exception e = new Exception("twice");
		e.initCause(new RuntimeException("first"));
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// The cause is already set, so this second call throws IllegalStateException.
			at[0] = line(); assertThrows(IllegalStateException.class, () -> e.initCause(new RuntimeException("second")));
		});
		assertTrue(err.contains(report("Throwable_InitCauseOnce", FILE, at[0])), err);
		assertTrue(err.contains("initCause should not be called more than once."), err);
		assertFalse(Violations.of(() -> new Exception().initCause(new RuntimeException("once")))
				.contains("Throwable_InitCauseOnce"));
	}

	@Test
	void environmentQueriedWithNull() throws Exception {
		Map<String, String> env = System.getenv();
		assertFalse(Violations.of(() -> {
			env.containsKey("PATH");
			// putAll on the unmodifiable environment map throws UnsupportedOperationException, and
			// that must not be reported under the null-key rule.
			assertThrows(UnsupportedOperationException.class, () -> env.putAll(Map.of("A", "B")));
		}).contains("System_WrongKeyOrValue"));
		int[] at = new int[1];
		String err = Violations.of(() -> {
			// get(null) on the System.getenv() map throws NullPointerException.
			at[0] = line(); assertThrows(NullPointerException.class, () -> env.get(null));
		});
		assertTrue(err.contains(report("System_WrongKeyOrValue", FILE, at[0])), err);
		assertTrue(err.contains("null key or value is not permitted in the map from System.getenv()."), err);
	}
}
