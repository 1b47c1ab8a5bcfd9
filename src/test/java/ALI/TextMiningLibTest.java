/*
 * Exercises the Indonesian preprocessing chain of tokenizing, stop-word filtering and stemming,
 * then the retrieval side: term scoring, ranking documents by summed stored counts, and turning
 * ranked score and index pairs back into document names. getRetrievedDocs and getRetrievedValues
 * read names and scores out of the returned maps in ranked order.
 */
package ALI;

import static org.junit.Assert.*;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/** Indonesian text preprocessing and retrieval. */
public class TextMiningLibTest {

    private final TextMiningLib tm = new TextMiningLib();

    @Test
    public void tokenizeFilterAndStem() {
        // The digit is dropped, text is lowercased, and both punctuation and the hyphen split
        // words.
        assertArrayEquals(new String[]{"sistem", "informasi", "data", "besar"},
                tm.Tokenizing("Sistem 2 Informasi, data-besar!"));
        // the stop words come from _stoplist.txt in the working directory
        assertArrayEquals(new String[]{"besar", "data", "informasi", "kota", "sistem"},
                tm.Filtering(tm.Tokenizing("Sistem informasi dan data yang besar di kota")));
        assertArrayEquals(new String[]{"main", "tulis", "tulis", "bersih", "buku", "dimakan", "panfaat", "panfaat"},
                tm.StemmingTagging(new String[]{"bermain", "ditulis", "menulis", "kebersihan", "bukunya", "dimakan",
                    "memanfaatkan", "memanfaati"}));
    }

    @Test
    public void scoreAndSearch() {
        // The expected count of 3 for "data" includes "database" as well as the two exact tokens.
        Map _score = tm.Scoring(new String[]{"sistem", "data", "database", "data"}, new String[]{"sistem", "data"});
        assertArrayEquals(new String[]{"data", "sistem"}, tm.getRetrievedDocs(_score));
        assertArrayEquals(new int[]{3, 1}, tm.getRetrievedValues(_score));

        Map<String, Integer> _doc1 = new LinkedHashMap<>();
        _doc1.put("sistem", 1);
        Map<String, Integer> _doc2 = new LinkedHashMap<>();
        _doc2.put("data", 3);
        _doc2.put("sistem", 1);
        // Each document scores the sum of its stored counts for the query terms: doc2 gets 3 + 1 =
        // 4 and doc1 gets 1.
        Map _found = tm.Search(new String[]{"data", "sistem"}, new Map[]{_doc1, _doc2}, new String[]{"doc1", "doc2"});
        assertArrayEquals(new String[]{"doc2", "doc1"}, tm.getRetrievedDocs(_found));
        assertArrayEquals(new int[]{4, 1}, tm.getRetrievedValues(_found));

        Map _results = tm.getRetrievedResults(new String[]{"doc1", "doc2"}, new int[][]{{4, 1}, {1, 0}});
        assertEquals(4, _results.get("doc2"));
        assertEquals(1, _results.get("doc1"));
        // the docs keep their ranking order
        Map _ranked = tm.getRetrievedResults(new String[]{"a", "b", "c"}, new int[][]{{5, 3, 1}, {2, 0, 1}});
        assertArrayEquals(new String[]{"c", "a", "b"}, tm.getRetrievedDocs(_ranked));
    }
}
