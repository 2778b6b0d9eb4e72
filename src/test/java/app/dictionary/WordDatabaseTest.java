/*
 * Checks WordDatabase on Robolectric's SQLite: frequency counts, prefix suggestions with their
 * minimum and limit, separate word sets per language, and closing of query cursors. JUnit makes a
 * new instance for each test, so each test gets its own WordDatabase field.
 */
package app.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class WordDatabaseTest {

    WordDatabase words = new WordDatabase(RuntimeEnvironment.getApplication());

    @Test
    public void suggestionsFollowPrefixThresholdOrderAndLimit() {
        // Twelve "cat" words plus car, dog and cab give 14 words under "ca", more than the limit.
        for (int i = 0; i < 12; i++) {
            words.insertWord("cat" + i, "english");
        }
        words.insertWord("car", "english");
        words.insertWord("dog", "english");
        words.insertWord("cab", "english");
        // The count passed in is raised by one, so car ends at 201 and cab at 10.
        words.incrementFrequency("car", 200, "english");
        words.incrementFrequency("cab", 9, "english");

        assertEquals(201, (int) words.getFrequency("car", "english"));
        assertEquals(0, (int) words.getFrequency("car", "other"));
        assertEquals(10, (int) words.getFrequency("cab", "english"));
        assertEquals(Arrays.asList("car"), words.getSuggestions("car", "english"));
        // Of the 14 "ca" matches only 10 come back, and car, the most frequent, comes first.
        assertEquals(10, words.getSuggestions("ca", "english").size());
        assertEquals("car", words.getSuggestions("ca", "english").get(0));
        // right after a query with results
        assertEquals(Collections.emptyList(), words.getSuggestions("ca", "german"));
        // cab matches its own prefix but, at frequency 10, falls below the threshold and is left
        // out.
        assertTrue(words.getSuggestions("cab", "english").isEmpty());
    }

    @Test
    public void languagesKeepTheirOwnWords() {
        words.insertWord("\u1000\u1001", "other");

        assertEquals(Arrays.asList("\u1000\u1001"), words.getSuggestions("\u1000", "other"));
        assertTrue(words.getSuggestions("\u1000", "english").isEmpty());
        // A newly inserted word starts at frequency 170.
        assertEquals(170, (int) words.getFrequency("\u1000\u1001", "other"));
    }

    @Test
    public void eachQueryClosesTheCursorItReplaces() {
        words.getSuggestions("ca", "english");
        // The first query may open resources; later ones must add no new close-guard errors, so
        // each query closes the cursor it replaces.
        int open = ShadowCloseGuard.getErrors().size();
        words.getSuggestions("ca", "english");
        words.getSuggestions("ca", "english");
        assertEquals(open, ShadowCloseGuard.getErrors().size());
    }
}
