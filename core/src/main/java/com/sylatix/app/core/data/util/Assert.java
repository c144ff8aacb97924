/*
 * Adds static assertions to TestNG's Assert: membership in a collection, substring matching on
 * toString text, numeric comparison by operator or symbol, and inequality. The public methods are
 * thin overloads that wrap arrays or varargs with Arrays.asList, or pass a null message, down to
 * one full method per kind of check. Each full method rejects bad arguments with
 * IllegalArgumentException and reports a mismatch through the inherited fail. When a caller
 * supplies a message, it goes in front of the generated text. Numeric checks hand the actual test
 * to Comparison.
 */
package com.sylatix.app.core.data.util;

import java.util.Arrays;
import java.util.Collection;

/**
 * Assert is an extension of Assert from TestNG library, so
 * you can find a collection of helpful methods here.
 */
public class Assert extends org.testng.Assert {

	// assertContains
	public static void assertContains(Object actual, Collection<?> expected) {
		assertContains(actual, expected, null);
	}

	public static void assertContains(Object actual, Object... expected) {
		assertContains(actual, Arrays.asList(expected));
	}

	public static void assertContains(Object actual, Object[] expected, String message) {
		assertContains(actual, Arrays.asList(expected), message);
	}

	/**
	 * Membership uses the collection's contains, so matching follows equals. For example, actual
	 * "x" against [a, b] fails with "expected one of: <[a, b]> but was: <x>".
	 */
	public static void assertContains(Object actual, Collection<?> expected, String message) {
		if (expected == null)
			throw new IllegalArgumentException("expected is null.");

		if (!expected.contains(actual)) {
			// A null message adds nothing; a given message is followed by a space so it stays
			// apart from the generated text.
			if (message == null)
				message = ""; else message += " ";
			message += "expected one of: <" + expected + "> but was: <" + actual + ">";
			fail(message);
		}
	}

	// assertNotContains
	public static void assertNotContains(Object actual, Object... unexpected) {
		assertNotContains(actual, Arrays.asList(unexpected), null);
	}

	public static void assertNotContains(Object actual, Collection<?> unexpected) {
		assertNotContains(actual, unexpected, null);
	}

	public static void assertNotContains(Object actual, Object[] unexpected, String message) {
		assertNotContains(actual, Arrays.asList(unexpected), message);
	}

	/**
	 * Works the opposite way to assertContains: it fails when equals finds actual in the
	 * collection, and an empty list always passes.
	 */
	public static void assertNotContains(Object actual, Collection<?> unexpected, String message) {
		if (unexpected == null)
			throw new IllegalArgumentException("unexpected is null.");

		if (unexpected.contains(actual)) {
			if (message == null)
				message = ""; else message += " ";
			message += "not expected one of: <" + unexpected + "> but was: <" + actual + ">";
			fail(message);
		}
	}

	// assertContainsText
	public static void assertContainsText(Object actual, Object expected) {
		assertContainsText(actual, expected, null);
	}

	/**
	 * Both values are compared by their toString text, so any object can be checked as a
	 * substring. For example, actual 42 with expected "4" passes because "42" contains "4".
	 */
	public static void assertContainsText(Object actual, Object expected, String message) {
		if (expected == null)
			throw new IllegalArgumentException("expected is null.");
		if (actual == null)
			throw new IllegalArgumentException("actual is null.");

		if (actual.toString().indexOf(expected.toString()) == -1) {
			if (message == null)
				message = ""; else message += " ";
			message += "expected to contain: <" + expected + "> but was: <" + actual + ">";
			fail(message);
		}
	}

	// assertNotContainsText
	public static void assertNotContainsText(Object actual, Object unexpected) {
		assertNotContainsText(actual, unexpected, null);
	}

	/**
	 * Fails when the unexpected text occurs anywhere in actual's text.
	 */
	public static void assertNotContainsText(Object actual, Object unexpected, String message) {
		if (unexpected == null)
			throw new IllegalArgumentException("unexpected is null.");

		if (actual == null)
			throw new IllegalArgumentException("actual is null.");

		if (actual.toString().indexOf(unexpected.toString()) != -1) {
			if (message == null)
				message = ""; else message += " ";
			message += "not expected to contain: <" + unexpected + "> but was: <" + actual + ">";
			fail(message);
		}
	}

	// assertContainsText
	public static void assertContainsText(Object actual, Collection<?> expected) {
		assertContainsText(actual, expected, null);
	}

	/**
	 * Arrays.asList yields a List, which selects the Collection overload over the single-Object
	 * one. Each element is therefore matched on its own, rather than the array's own text.
	 */
	public static void assertContainsText(Object actual, Object... expected) {
		assertContainsText(actual, Arrays.asList(expected));
	}

	public static void assertContainsText(Object actual, Object[] expected, String message) {
		assertContainsText(actual, Arrays.asList(expected), message);
	}

	/**
	 * Passes if any element's text is a substring of actual's text. For example, "hello world"
	 * with [xyz, world] passes on the second element, while an empty collection leaves found false
	 * and fails.
	 */
	public static void assertContainsText(Object actual, Collection<?> expected, String message) {
		if (expected == null)
			throw new IllegalArgumentException("expected is null.");

		if (actual == null)
			throw new IllegalArgumentException("actual is null.");

		String actualString = actual.toString();
		boolean found = false;
		// The loop continues after a match so that every element is null-checked; a null element
		// throws even when an earlier one already matched.
		for (Object anExpected : expected) {
			if (anExpected == null)
				throw new IllegalArgumentException("An expected member is null.");

			if (!found)
				found = (actualString.indexOf(anExpected.toString()) != -1);
		}
		if (!found) {
			if (message == null)
				message = ""; else message += " ";
			message += "expected to contain one of: <" + expected + "> but was: <" + actual + ">";
			fail(message);
		}
	}

	// assertNotContainsText
	public static void assertNotContainsText(Object actual, Collection<?> unexpected) {
		assertNotContainsText(actual, unexpected, null);
	}

	public static void assertNotContainsText(Object actual, Object... unexpected) {
		assertNotContainsText(actual, Arrays.asList(unexpected));
	}

	public static void assertNotContainsText(Object actual, Object[] unexpected, String message) {
		assertNotContainsText(actual, Arrays.asList(unexpected), message);
	}

	/**
	 * Fails when any element's text occurs in actual's text; an empty collection finds nothing and
	 * passes.
	 */
	public static void assertNotContainsText(Object actual, Collection<?> unexpected, String message) {
		if (unexpected == null)
			throw new IllegalArgumentException("unexpected is null.");

		if (actual == null)
			throw new IllegalArgumentException("actual is null.");

		String actualString = actual.toString();
		boolean found = false;
		for (Object anUnexpected : unexpected) {
			if (anUnexpected == null)
				throw new IllegalArgumentException("An unexpected member is null.");

			if (!found)
				found = (actualString.indexOf(anUnexpected.toString()) != -1);
		}
		if (found) {
			if (message == null)
				message = ""; else message += " ";
			message += "not expected to contain one of: <" + unexpected + "> but was: <" + actual + ">";
			fail(message);
		}
	}

	//Comparisons
	public static void assertComparison(Object actual, Comparison comparison, Object expected) {
		assertComparison(actual, comparison, expected, null);
	}

	public static void assertComparison(Object actual, String comparison, Object expected) {
		assertComparison(actual, comparison, expected, null);
	}

	public static void assertComparison(Object actual, String comparison, Object expected, String message) {
		// Comparison.parse turns a symbol such as "<=" into its constant, and throws
		// IllegalArgumentException for an unknown symbol before any value is examined.
		assertComparison(actual, Comparison.parse(comparison), expected, message);
	}

	/**
	 * Each side is used directly when it is a Number; otherwise its toString is parsed with
	 * Double.valueOf. For example, assertComparison("10", "<", 5) tests 10.0 < 5.0, which is
	 * false, so the assertion fails.
	 */
	public static void assertComparison(Object actual, Comparison comparison, Object expected, String message) {
		if (expected == null)
			throw new IllegalArgumentException("expected is null.");

		if (comparison == null)
			throw new IllegalArgumentException("comparison is null.");

		if (actual == null)
			throw new IllegalArgumentException("actual is null.");

		boolean notNumeric = false;
		Number actualDouble = Double.NaN;
		Number expectedDouble = Double.NaN;


		if (actual != null && expected != null) {
			if (actual instanceof Number) {
				actualDouble = (Number) actual;
			} else {
				String actualString = actual.toString();
				try {
					actualDouble = Double.valueOf(actualString);
				} catch (NumberFormatException e) {
					// Unparseable text such as "abc" marks the check as non-numeric, which makes
					// it fail for every operator, DIFFERENT_FROM included.
					notNumeric = true;
				}
			}

			if (expected instanceof Number) {
				expectedDouble = (Number) expected;
			} else {
				String expectedString = expected.toString();
				try {
					expectedDouble = Double.valueOf(expectedString);
				} catch (NumberFormatException e) {
					notNumeric = true;
				}
			}
		} else {
			notNumeric = true;
		}

		// notNumeric is tested first, so compare never sees the NaN placeholders left by a failed
		// parse.
		if (notNumeric || !comparison.compare(actualDouble, expectedDouble)) {
			// Here a space is always placed before the generated text, whether or not a message
			// was given.
			message = (message == null ? "" : message) + " expected to be " + comparison.getDescription() + ": <" + expected + "> but was: <" + actual + ">";
			fail(message);
		}
	}

	public static void assertNotEquals(Object actual, Object unexpected) {
		assertNotEquals(actual, unexpected, null);
	}

	/**
	 * Fails when both are null or actual.equals(unexpected) is true. If only one side is null, the
	 * two count as different and the check passes. Because equals also checks the type, Integer 1
	 * and Long 1 count as different.
	 */
	public static void assertNotEquals(Object actual, Object unexpected, String message) {
		if ((actual == null && unexpected == null) || (actual != null && unexpected != null && actual.equals(unexpected))) {
			if (message == null)
				message = ""; else message += " ";
			message += "expected not to be equal to: <" + unexpected + "> but was: <" + actual + ">";
			fail(message);
		}
	}

	/**
	 * Each two-argument primitive overload passes a null message. An exact primitive match
	 * outranks widening and boxing, so the call lands on the same-type three-argument version,
	 * which boxes both values and hands them to the Object form.
	 */
	public static void assertNotEquals(byte actual, byte unexpected) {
		assertNotEquals(actual, unexpected, null);
	}

	public static void assertNotEquals(byte actual, byte unexpected, String message) {
		assertNotEquals(Byte.valueOf(actual), Byte.valueOf(unexpected), message);
	}

	public static void assertNotEquals(short actual, short unexpected) {
		assertNotEquals(actual, unexpected, null);
	}

	public static void assertNotEquals(short actual, short unexpected, String message) {
		assertNotEquals(Short.valueOf(actual), Short.valueOf(unexpected), message);
	}

	public static void assertNotEquals(int actual, int unexpected) {
		assertNotEquals(actual, unexpected, null);
	}

	public static void assertNotEquals(int actual, int unexpected, String message) {
		assertNotEquals(Integer.valueOf(actual), Integer.valueOf(unexpected), message);
	}

	public static void assertNotEquals(long actual, long unexpected) {
		assertNotEquals(actual, unexpected, null);
	}

	public static void assertNotEquals(long actual, long unexpected, String message) {
		assertNotEquals(Long.valueOf(actual), Long.valueOf(unexpected), message);
	}

	public static void assertNotEquals(float actual, float unexpected) {
		assertNotEquals(actual, unexpected, null);
	}

	/**
	 * Float.equals compares bit patterns, so two NaN values count as equal and fail here, while
	 * 0.0f and -0.0f count as different and pass. The double overload below behaves the same way.
	 */
	public static void assertNotEquals(float actual, float unexpected, String message) {
		assertNotEquals(Float.valueOf(actual), Float.valueOf(unexpected), message);
	}

	public static void assertNotEquals(double actual, double unexpected) {
		assertNotEquals(actual, unexpected, null);
	}

	public static void assertNotEquals(double actual, double unexpected, String message) {
		assertNotEquals(Double.valueOf(actual), Double.valueOf(unexpected), message);
	}

	public static void assertNotEquals(boolean actual, boolean unexpected) {
		assertNotEquals(actual, unexpected, null);
	}

	public static void assertNotEquals(boolean actual, boolean unexpected, String message) {
		assertNotEquals(Boolean.valueOf(actual), Boolean.valueOf(unexpected), message);
	}

	public static void assertNotEquals(char actual, char unexpected) {
		assertNotEquals(actual, unexpected, null);
	}

	public static void assertNotEquals(char actual, char unexpected, String message) {
		assertNotEquals(Character.valueOf(actual), Character.valueOf(unexpected), message);
	}
}
