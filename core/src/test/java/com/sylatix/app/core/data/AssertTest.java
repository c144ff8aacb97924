/*
 * Fixes the behaviour of the library's Assert helpers and Comparison enum, including the exact
 * failure messages. An optional message comes first, and each message ends with the expected and
 * actual values in angle brackets. A null collection, text or expected value raises
 * IllegalArgumentException rather than an assertion failure.
 */
package com.sylatix.app.core.data;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.expectThrows;

import com.sylatix.app.core.data.util.Assert;
import com.sylatix.app.core.data.util.Comparison;

import java.util.Arrays;
import java.util.Collection;

import org.testng.Assert.ThrowingRunnable;
import org.testng.annotations.Test;

public class AssertTest {

    /**
     * Runs the assertion, requires an AssertionError and returns its message so the test can
     * compare it.
     */
    private static String failure(ThrowingRunnable assertion) {
        return expectThrows(AssertionError.class, assertion).getMessage();
    }

    @Test
    public void containsChecksMembership() {
        Assert.assertContains("b", "a", "b");
        Assert.assertNotContains("c", "a", "b");
        assertEquals(failure(() -> Assert.assertContains("c", new Object[] { "a", "b" }, "Login")),
                "Login expected one of: <[a, b]> but was: <c>");
        // Without a message, the text starts at "not" with no leading space.
        assertEquals(failure(() -> Assert.assertNotContains("a", "a", "b")),
                "not expected one of: <[a, b]> but was: <a>");
        expectThrows(IllegalArgumentException.class, () -> Assert.assertContains("a", (Collection<?>) null));
        expectThrows(IllegalArgumentException.class, () -> Assert.assertNotContains("a", (Collection<?>) null));
    }

    @Test
    public void containsTextChecksSubstrings() {
        Assert.assertContainsText("Hello World", "World");
        Assert.assertContainsText("Hello World", Arrays.asList("x", "World"));
        // Matching is case sensitive, so "world" is not found in "Hello World".
        Assert.assertNotContainsText("Hello World", "world");
        // With a list, contains passes when any entry is a substring, and not-contains passes only
        // when none is.
        Assert.assertNotContainsText("Hello World", Arrays.asList("x", "y"));
        assertEquals(failure(() -> Assert.assertContainsText("Hello World", "world")),
                "expected to contain: <world> but was: <Hello World>");
        assertEquals(failure(() -> Assert.assertContainsText("Hello World", Arrays.asList("x", "y"))),
                "expected to contain one of: <[x, y]> but was: <Hello World>");
        assertEquals(failure(() -> Assert.assertNotContainsText("Hello World", "World", "Greeting")),
                "Greeting not expected to contain: <World> but was: <Hello World>");
        // "o W" spans the space in "Hello World", so this one entry makes the check fail.
        assertEquals(failure(() -> Assert.assertNotContainsText("Hello World", Arrays.asList("x", "o W"))),
                "not expected to contain one of: <[x, o W]> but was: <Hello World>");
        expectThrows(IllegalArgumentException.class, () -> Assert.assertContainsText(null, "World"));
        expectThrows(IllegalArgumentException.class,
                () -> Assert.assertContainsText("Hello World", Arrays.asList("World", null)));
        expectThrows(IllegalArgumentException.class, () -> Assert.assertNotContainsText("Hello World", (Object) null));
    }

    @Test
    public void comparisonComparesNumbers() {
        // Strings are parsed as numbers, "1e3" giving 1000, and the operator may be a symbol
        // string or a Comparison constant.
        Assert.assertComparison("5", "<", 10);
        Assert.assertComparison("1e3", Comparison.EQUAL_TO, 1000);
        assertEquals(failure(() -> Assert.assertComparison(5, Comparison.GREATER_THAN, 10, "Count")),
                "Count expected to be greater than: <10> but was: <5>");
        // A non-numeric actual fails rather than throwing, and without a message the text still
        // starts with a space.
        assertEquals(failure(() -> Assert.assertComparison("abc", "!=", 1)),
                " expected to be different from: <1> but was: <abc>");
        // "=" is not one of the symbols, so it is rejected in the same way as a null expected
        // value.
        expectThrows(IllegalArgumentException.class, () -> Assert.assertComparison(1, "=", 1));
        expectThrows(IllegalArgumentException.class, () -> Assert.assertComparison(1, "<", null));
    }

    @Test
    public void comparisonParsesEverySymbol() {
        String[] symbols = { "<", "<=", ">=", ">", "==", "!=" };
        // Row i holds the results of symbols[i] for a = 1, 2 and 3 compared with 2; for ">=" that
        // gives false, true, true.
        boolean[][] results = { // compare(1, 2), compare(2, 2), compare(3, 2)
                { true, false, false }, { true, true, false }, { false, true, true }, { false, false, true },
                { false, true, false }, { true, false, true } };
        for (int i = 0; i < symbols.length; i++) {
            Comparison comparison = Comparison.parse(symbols[i]);
            // The symbols follow the order of Comparison's constants, so index i also selects the
            // constant.
            assertEquals(comparison, Comparison.values()[i]);
            for (int a = 1; a <= 3; a++) {
                assertEquals(comparison.compare(a, 2), results[i][a - 1], symbols[i] + " " + a);
            }
        }
        assertEquals(expectThrows(IllegalArgumentException.class, () -> Comparison.parse("=")).getMessage(),
                "No comparison with symbol '='");
        expectThrows(IllegalArgumentException.class, () -> Comparison.parse(null));
    }

    @Test
    public void notEqualsFailsOnEqualValues() {
        Assert.assertNotEquals(1, 2);
        // A null actual differs from "a", so this passes, while two nulls count as equal.
        Assert.assertNotEquals("a", null);
        assertEquals(failure(() -> Assert.assertNotEquals(1, 1)), "expected not to be equal to: <1> but was: <1>");
        assertEquals(failure(() -> Assert.assertNotEquals("a", "a", "Name")),
                "Name expected not to be equal to: <a> but was: <a>");
        assertEquals(failure(() -> Assert.assertNotEquals((Object) null, null)),
                "expected not to be equal to: <null> but was: <null>");
    }
}
