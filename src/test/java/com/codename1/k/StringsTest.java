/*
 * Checks the static helpers of a in this package (replace and the two split forms) against exact
 * expected results.
 */
package com.codename1.k;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class StringsTest {
    @Test
    public void replaceGoesLeftToRightWithoutOverlapOrRescan() {
        // "aaa" giving "ba" shows that matches do not overlap; "ab" giving "aab" shows that
        // inserted text is not searched again.
        assertEquals("ba", a.a("aaa", "aa", "b"));
        assertEquals("aab", a.a("ab", "a", "aa"));
        assertEquals("none", a.a("none", "x", "y"));
    }

    @Test
    public void splitEscapesDoubledDelimiterAndDropsEmptyTokens() {
        // A doubled delimiter stands for one literal delimiter, and empty tokens at either end are
        // dropped.
        assertEquals(Arrays.asList("Bonjour, le monde"), a.a("Bonjour,, le monde", ','));
        assertEquals(Arrays.asList("Bonjour", ", le monde"), a.a("Bonjour!, le monde", '!'));
        assertEquals(Arrays.asList("a"), a.a(",a,", ','));
        assertEquals(Arrays.asList("a"), a.a(",a,", ","));
    }

    @Test
    public void splitOnSeveralDelimitersHasNoEscape() {
        // With a delimiter string, each character splits on its own, and neither ";," nor ",,"
        // acts as an escape.
        assertEquals(Arrays.asList("a", "b"), a.a("a;,b", ",;"));
        assertEquals(Arrays.asList("a", "b"), a.a("a,,b", ",;"));
    }
}
