/*
 * Implements a small keyword-based text retrieval pipeline. Raw text is read from a file, split
 * into lowercase tokens, reduced to a sorted set of distinct non-stop words, optionally cut down
 * with prefix and suffix rules such as ber-, di-, me- and -kan, and scored per document by
 * counting tokens that contain each keyword. Per-document keyword maps from Scoring feed Search,
 * which totals the query terms' counts for each document and ranks the documents by that total.
 * Rankings are passed around as LinkedHashMaps whose insertion order is the rank order, and the
 * getRetrieved helpers and viewMap read them back in that order. Sorting, summing, copying and
 * warnings go through the shared VectorLib instance.
 */
package ALI;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.regex.Pattern;

/**
 * Text mining operations library
 */
public class TextMiningLib {
    /**
     * Shared helper used for warnings, descending sorts, column sums and array copies. Callers
     * here read a sortData result as row 0 holding the sorted values and row 1 holding their
     * original indices.
     */
    VectorLib _vlib = new VectorLib();
    
    /**
     * Rebuilds the file text with each line ending replaced by System.lineSeparator(), so a
     * separator follows the last line even if the file lacked one, and an empty file gives an
     * empty string. On any exception the message goes to _vlib.warning and null is returned, which
     * callers must handle.
     */
    public String readFile(String filename) {
        String _output = null;
        try {
            BufferedReader _br = new BufferedReader(new FileReader(filename));
            StringBuilder _sb = new StringBuilder();
            String line = _br.readLine();
            while (line != null ) {
                _sb.append(line);
                _sb.append(System.lineSeparator());
                line = _br.readLine();
            }
            _br.close();
            _output = _sb.toString();
        } catch(Exception e) {
            _vlib.warning(e.getMessage());
        }
        return _output;
    }
    
    /**
     * Divide words into tokens
     */
    public String[] Tokenizing(String text) {
        // Delimiter characters are dropped, so digits and punctuation split words and never appear
        // in tokens: "Data-Mining 2020, ok" yields data, mining, ok. Tabs are not delimiters and
        // stay inside tokens.
        StringTokenizer _token = new StringTokenizer(text, " 0123456789\n\r-',.[](){}<>/\\|/~!@#$%^&*?\"");
        // countTokens is read before any token is consumed, so the array is sized exactly and i
        // ends equal to its length.
        String[] tokens = new String[_token.countTokens()];
        int i=0;
        while(_token.hasMoreElements()) {
            tokens[i] = (String) _token.nextElement();
            // Lowercasing here lets Filtering compare tokens with the lowercased stop list using
            // plain equals.
            tokens[i] = tokens[i].toLowerCase();
            i++;
        }
        return tokens;
    }

    
    /**
     * Splits only on spaces and line breaks, unlike Tokenizing, so stop entries keep any
     * punctuation they contain. Entries are lowercased so they match tokens.
     */
    private String[] getStopList(String text) {
        StringTokenizer _token = new StringTokenizer(text, " \n\r");
        String[] tokens = new String[_token.countTokens()];
        int i=0;
        while(_token.hasMoreElements()) {
            tokens[i] = (String) _token.nextElement();
            tokens[i] = tokens[i].toLowerCase();
            i++;
        }
        return tokens;
    }
    
    /**
     * method for filtering unnecessary words (stop list)
     */
    public String[] Filtering(String[] words) {
        // The stop list is read again from _stoplist.txt on every call, and the path is resolved
        // against the process working directory.
        String _stoplist = readFile("_stoplist.txt");
        String[] _stop = getStopList(_stoplist);
        int stopCount = _stop.length;
        
        // The TreeSet drops duplicates and orders the remaining words by natural String order. For
        // example, the, data, cat, data with stop word the gives cat, data.
        SortedSet<String> _sortedSet = new TreeSet<String>();
        for(int i=0; i<words.length; i++) {
            String word = words[i];
            boolean _ada = false;
            int j=0;
            // Linear scan that stops at the first stop-list entry equal to the word. The match is
            // exact and case-sensitive.
            do {
                if(word.equals(_stop[j])) {
                    _ada = true;
                }
                j++;
            } while (_ada == false && j<stopCount);
            if (_ada == false) {
                _sortedSet.add(words[i]);
            }
        }
        
        Object[] _obj = _sortedSet.toArray();
        String[] _keywords = new String[_obj.length];
        for (int i=0; i< _obj.length; i++){
            _keywords[i] = (String) _obj[i];
        }
        
        return _keywords;
    }

    /**
     * For each keyword, counts how many entries in words contain it as a substring, then returns a
     * keyword-to-count map ordered by descending count. With words mining, data, mine, the keyword
     * mine scores 1, because mining does not contain it.
     */
    public Map Scoring(String[] words, String[] keywords) {
        int[] _n_words = new int[keywords.length];
        for(int i=0; i<keywords.length; i++) {
            _n_words[i] = 0;
            for(int j=0; j<words.length; j++) {
                // Pattern.quote makes the keyword literal, so characters such as . or * are not
                // treated as regex operators. The surrounding (.*) turns the full-string match
                // into a contains test.
                boolean _res = words[j].matches("(.*)"+Pattern.quote(keywords[i])+"(.*)");
                if (_res == true) {
                    _n_words[i]++;
                }
            }
            // A keyword with no hits is retried with its first character removed, so xdata,
            // finding nothing, is counted as data. For this retry the keyword must have at least
            // one character.
            if (_n_words[i] == 0) {
                for(int j=0; j<words.length; j++) {
                    boolean _res = words[j].matches("(.*)"+Pattern.quote(keywords[i].substring(1))+"(.*)");
                    if (_res == true) {
                        _n_words[i]++;
                    }
                }
            }
        }
        
        // The LinkedHashMap keeps insertion order, so the returned map iterates keywords from
        // highest to lowest count.
        int[][] _sort = _vlib.sortData(_n_words, "desc");
        Map<String,Integer> _map = new LinkedHashMap<String, Integer>();
        for (int i=0; i<keywords.length; i++) {
            // Keywords from Filtering are distinct. Equal keywords would collapse into one entry
            // holding the later count.
            _map.put(keywords[_sort[1][i]], _sort[0][i]);
        }
        
        return _map;
    }
    
    /**
     * Builds a ranked document map from a two-row result in the same layout sortData gives: row 1
     * holds document indices and row 0 their scores. Both rows need at least docs.length entries,
     * and repeated document names collapse into one entry.
     */
    public Map getRetrievedResults(String[] docs, int[][] results) {
        Map<String,Integer> _map = new LinkedHashMap<String, Integer>();
        
        for (int i=0; i<docs.length; i++) {
            _map.put(docs[results[1][i]], results[0][i]);            
        }
        
        return _map;
    }
    
    /**
     * Prints each key and value separated by a tab, one pair per line in iteration order, then a
     * blank line. The separate key and value arrays line up because both views of one map iterate
     * in the same order. Keys must be Strings and values Integers, or the casts fail.
     */
    public void viewMap(Map map) {
        Set _set = map.keySet();
        Collection _col = map.values();
        
        Object[] keys = _set.toArray();
        Object[] _valuemap = _col.toArray();
        
        for(int i=0; i<keys.length; i++) {
            String key = (String)keys[i];
            int _count = (int)_valuemap[i];
            System.out.println(key+"\t"+_count);
        }
        System.out.println();
    }
    
    /**
     * Ranks documents for a query, taking map[i] as the keyword-to-count map for docs[i], as
     * Scoring produces. docs and map must be index-aligned and of equal length, because the sorted
     * indices refer to map positions while the output loop runs over docs.
     */
    public Map Search(String[] querylist, Map[] map, String[] docs) {
        int[] _output = new int[map.length];
        // Rows are query terms and columns are documents.
        int[][] _tmp = new int[querylist.length][_output.length];
        
        for (int i=0; i<_output.length; i++) {
            for (int j=0; j<querylist.length; j++) {
                try {
                    // A term missing from a map returns null, and casting null to int throws. The
                    // catch turns that into a count of 0.
                    _tmp[j][i] = (int) map[i].get(querylist[j]);
                } catch(Exception e) {
                    _tmp[j][i] = 0;
                }
            }
        }
        
        // getSum with col adds the query rows into one total per document column. Example: query
        // data, mining; doc A {data=3}, doc B {data=1, mining=4} gives totals 3 and 5, so the
        // result is B=5 then A=3.
        _output = _vlib.getSum(_tmp, "col");
        int[][] _sort = _vlib.sortData(_output, "desc");
        
        Map<String,Integer> _mp = new LinkedHashMap<String, Integer>();
        for (int i=0; i<docs.length; i++) {
            _mp.put(docs[_sort[1][i]], _sort[0][i]);
        }
        
        return _mp;
    }
    
    /**
     * Returns the keys, cast to String, in iteration order, which for the maps built above is rank
     * order.
     */
    public String[] getRetrievedDocs(Map map) {
        int _n_docs = map.size();
        String[] _retrieved_docs = new String[_n_docs];
        Set _set = map.keySet();
        Object[] keys = _set.toArray();
        for (int i=0; i<_n_docs; i++) {
            _retrieved_docs[i] = (String)keys[i];
        }
        return _retrieved_docs;
    }
    
    /**
     * Uses the same iteration order as getRetrievedDocs, so index i of both arrays describes one
     * entry. Each value must be an Integer.
     */
    public int[] getRetrievedValues(Map map) {
        int _n_docs = map.size();
        int[] _retrieved_values = new int[_n_docs];
        Collection _col = map.values();
        Object[] _valuemap = _col.toArray();
        for (int i=0; i<_n_docs; i++) {
            _retrieved_values[i] = (int)_valuemap[i];
        }
        return _retrieved_values;
    }
    
    
    /**
     * Strips common prefixes and suffixes from each keyword;
     * results shorter than four characters fall back to the original word.
     */
    public String[] StemmingTagging(String[] keywords) {
        // A word that no branch rewrites keeps the value copyArray put at its index.
        int n = keywords.length;
        String[] _output = _vlib.copyArray(keywords);
        
        for (int i=0; i<n; i++) {
            String word = keywords[i];
            int len = word.length();
            int start = 0;
            // Prefix rules apply only to words longer than five characters, and the first matching
            // prefix wins. Suffixes are tested kan before an, since every kan word also ends in
            // an. Example: bermain loses ber and gives main, while berjalan gives jal and then
            // falls back to berjalan.
            if (word.startsWith("be") && len > 5) {
                start = 2;
                if (word.startsWith("ber")) {
                    start = 3;
                }
                if (word.endsWith("kan")) {
                    _output[i] = word.substring(start, len-3);
                } else if (word.endsWith("an")) {
                    _output[i] = word.substring(start, len-2);
                } else {
                    _output[i] = word.substring(start, len);
                }
                
            } else if (word.startsWith("di") && len > 5) {
                start = 2;
                // Plain di removes two letters, so dibacakan loses di and kan and gives baca.
                // diber and diper remove five letters.
                if (word.startsWith("diber") || word.startsWith("diper")) {
                    start = 5;
                }
                if (word.endsWith("kan")) {
                    _output[i] = word.substring(start, len-3);
                } else if (word.endsWith("nya")) {
                    _output[i] = word.substring(start, len-3);
                } else if (word.endsWith("i")) {
                    _output[i] = word.substring(start, len-1);
                } else {
                    _output[i] = word.substring(start, len);
                }
                
            } else if (word.startsWith("ke") && len > 5) {
                start = 2;
                // kebersihan loses ke and an and gives bersih.
                if (word.endsWith("an")) {
                    _output[i] = word.substring(start, len-2);
                } else if (word.endsWith("nya")) {
                    _output[i] = word.substring(start, len-3);
                } else {
                    _output[i] = word.substring(start, len);
                }
                
            } else if (word.startsWith("se") && len > 5) {
                start = 2;
                if (word.endsWith("an")) {
                    _output[i] = word.substring(start, len-2);
                } else if (word.endsWith("nya")) {
                    _output[i] = word.substring(start, len-3);
                } else {
                    _output[i] = word.substring(start, len);
                }
                
            } else if (word.startsWith("te") && len > 5) {
                // ter removes three letters, and plain te removes two.
                start = 2;
                if (word.startsWith("ter")) {
                    start = 3;
                }
                if (word.endsWith("kan")) {
                    _output[i] = word.substring(start, len-3);
                } else if (word.endsWith("nya")) {
                    _output[i] = word.substring(start, len-3);
                } else {
                    _output[i] = word.substring(start, len);
                }
                
            } else if (word.startsWith("pe") && len > 5) {
                start = 2;
                // The pe sub-rules are tried in this order and the first match decides. peng
                // followed by a vowel other than o, or by o, g, h or q, loses four letters:
                // pengajar gives ajar. A pe word that matches none of them, such as pekerjaan,
                // keeps its copied value.
                if (word.matches("^peng[aiueoghq].+")) {
                    start = 4;
                    if (word.endsWith("an")) {
                        _output[i] = word.substring(start, len-2);
                    } else if (word.endsWith("nya")) {
                        _output[i] = word.substring(start, len-3);
                    } else {
                        _output[i] = word.substring(start, len);
                    }
                    
                } else if (word.matches("^pem[bfv].+")) {
                    start = 3;
                    if (word.endsWith("an")) {
                        _output[i] = word.substring(start, len-2);
                    } else if (word.endsWith("nya")) {
                        _output[i] = word.substring(start, len-3);
                    } else {
                        _output[i] = word.substring(start, len);
                    }
                    
                } else if (word.matches("^pem.+")) {
                    start = 3;
                    if (word.endsWith("an")) {
                        _output[i] = "p" + word.substring(start, len-2);
                    } else if (word.endsWith("nya")) {
                        _output[i] = "p" + word.substring(start, len-3);
                    } else {
                        _output[i] = "p" + word.substring(start, len);
                    }
                    
                } else if (word.matches("^peny.+")) {
                    start = 4;
                    if (word.endsWith("an")) {
                        _output[i] = "s" + word.substring(start, len-2);
                    } else if (word.endsWith("nya")) {
                        _output[i] = "s" + word.substring(start, len-3);
                    } else {
                        _output[i] = "s" + word.substring(start, len);
                    }
                    
                } else if (word.startsWith("per")) {
                    start = 3;
                    if (word.endsWith("an")) {
                        _output[i] = word.substring(start, len-2);
                    } else if (word.endsWith("nya")) {
                        _output[i] = word.substring(start, len-3);
                    } else {
                        _output[i] = word.substring(start, len);
                    }
                    
                } else if (word.matches("^pen[aiue].+")) {
                    start = 3;
                    if (word.endsWith("an")) {
                        _output[i] = "t" + word.substring(start, len-2);
                    } else if (word.endsWith("nya")) {
                        _output[i] = "t" + word.substring(start, len-3);
                    } else {
                        _output[i] = "t" + word.substring(start, len);
                    }
                    
                } else if (word.matches("^peno.+")) {
                    // t is restored only when the text from index 2 up to the suffix is longer
                    // than four letters. penolong has nolong (6 letters), so it becomes t plus
                    // olong, which is tolong. Otherwise the stem keeps its leading n.
                    start = 2;
                    if (word.endsWith("an")) {
                        if (word.substring(2, len-2).length() > 4) {
                            _output[i] = "t" + word.substring(start+1, len-2);
                        } else {
                            _output[i] = word.substring(start, len-2);
                        }
                    } else if (word.endsWith("nya")) {
                        if (word.substring(2, len-3).length() > 4) {
                            _output[i] = "t" + word.substring(start+1, len-3);
                        } else {
                            _output[i] = word.substring(start, len-3);
                        }
                    } else {
                        if (word.substring(2, len).length() > 4) {
                            _output[i] = "t" + word.substring(start+1, len);
                        } else {
                            _output[i] = word.substring(start, len);
                        }
                    }
                    
                } else if (word.matches("^pen.+")) {
                    // Remaining pen words lose three letters: pendengar gives dengar.
                    start = 3;
                    if (word.endsWith("an")) {
                        _output[i] = word.substring(start, len-2);
                    } else if (word.endsWith("nya")) {
                        _output[i] = word.substring(start, len-3);
                    } else {
                        _output[i] = word.substring(start, len);
                    }
                }
                
            } else if (word.startsWith("me") && len > 5) {
                start = 2;
                // Unlike the pe rules, o is left out of this class and handled by the mengo branch
                // that follows.
                if (word.matches("^meng[aiueghq].+")) {
                    start = 4;
                    if (word.endsWith("kan")) {
                        _output[i] = word.substring(start, len-3);
                    } else if (word.endsWith("nya")) {
                        _output[i] = word.substring(start, len-3);
                    } else if (word.endsWith("i")) {
                        _output[i] = word.substring(start, len-1);
                    } else {
                        _output[i] = word.substring(start, len);
                    }
                } else if (word.matches("^mengo.+")) {
                    // meng is removed, and k is added only when the remainder is longer than four
                    // letters. mengobati leaves obat (4 letters), so no k is added.
                    start = 4;
                    if (word.endsWith("kan")) {
                        _output[i] = word.substring(start, len-3);
                    } else if (word.endsWith("nya")) {
                        _output[i] = word.substring(start, len-3);
                    } else if (word.endsWith("i")) {
                        _output[i] = word.substring(start, len-1);
                    } else {
                        _output[i] = word.substring(start, len);
                    }
                    if (_output[i].length() > 4) {
                        _output[i] = "k" + _output[i]; // proses koreksi
                    }
                } else if (word.matches("^memper.+")) {
                    // For every suffix the test measures index 3 to len-3, and when that span is
                    // longer than four letters, six leading letters are removed. memperbaiki tests
                    // perba (5 letters) and yields baik.
                    start = 3;
                    if (word.endsWith("kan")) {
                        if (word.substring(3, len-3).length() > 4) {
                            _output[i] = word.substring(start+3, len-3);
                        } else {
                            _output[i] = word.substring(start, len-3);
                        }
                    } else if (word.endsWith("nya")) {
                        if (word.substring(3, len-3).length() > 4) {
                            _output[i] = word.substring(start+3, len-3);
                        } else {
                            _output[i] = word.substring(start, len-3);
                        }
                    } else if (word.endsWith("i")) {
                        if (word.substring(3, len-3).length() > 4) {
                            _output[i] = word.substring(start+3, len-1);
                        } else {
                            _output[i] = word.substring(start, len-1);
                        }
                    } else {
                        if (word.substring(3, len-3).length() > 4) {
                            _output[i] = word.substring(start+3, len);
                        } else {
                            _output[i] = word.substring(start, len);
                        }
                    }
                } else if (word.matches("^mem[bfv].+")) {
                    start = 3;
                    if (word.endsWith("kan")) {
                        _output[i] = word.substring(start, len-3);
                    } else if (word.endsWith("nya")) {
                        _output[i] = word.substring(start, len-3);
                    } else if (word.endsWith("i")) {
                        _output[i] = word.substring(start, len-1);
                    } else {
                        _output[i] = word.substring(start, len);
                    }
                    
                } else if (word.matches("^mem.+")) {
                    // p is restored only if the text from index 2 to len-3 is longer than four
                    // letters, whatever the suffix. memukulkan tests mukul and gives pukul, while
                    // memukul tests mu and gives mukul.
                    start = 2;
                    if (word.endsWith("kan")) {
                        if (word.substring(2, len-3).length() > 4) {
                            _output[i] = "p" + word.substring(start+1, len-3);
                        } else {
                            _output[i] = word.substring(start, len-3);
                        }
                    } else if (word.endsWith("nya")) {
                        if (word.substring(2, len-3).length() > 4) {
                            _output[i] = "p" + word.substring(start+1, len-3);
                        } else {
                            _output[i] = word.substring(start, len-3);
                        }
                    } else if (word.endsWith("i")) {
                        if (word.substring(2, len-3).length() > 4) {
                            _output[i] = "p" + word.substring(start+1, len-1);
                        } else {
                            _output[i] = word.substring(start, len-1);
                        }
                    } else {
                        if (word.substring(2, len-3).length() > 4) {
                            _output[i] = "p" + word.substring(start+1, len);
                        } else {
                            _output[i] = word.substring(start, len);
                        }
                    }
                    
                } else if (word.matches("^meny.+")) {
                    // meny becomes s, as peny does.
                    start = 4;
                    if (word.endsWith("kan")) {
                        _output[i] = "s" + word.substring(start, len-3);
                    } else if (word.endsWith("nya")) {
                        _output[i] = "s" + word.substring(start, len-3);
                    } else if (word.endsWith("i")) {
                        _output[i] = "s" + word.substring(start, len-1);
                    } else {
                        _output[i] = "s" + word.substring(start, len);
                    }
                    
                } else if (word.startsWith("mer")) {
                    start = 3;
                    if (word.endsWith("kan")) {
                        _output[i] = word.substring(start, len-3);
                    } else if (word.endsWith("nya")) {
                        _output[i] = word.substring(start, len-3);
                    } else if (word.endsWith("i")) {
                        _output[i] = word.substring(start, len-1);
                    } else {
                        _output[i] = word.substring(start, len);
                    }
                    
                } else if (word.matches("^men[aiue].+")) {
                    // men followed by a, i, u or e gets t restored, as in the pen rule.
                    start = 3;
                    if (word.endsWith("kan")) {
                        _output[i] = "t" + word.substring(start, len-3);
                    } else if (word.endsWith("nya")) {
                        _output[i] = "t" + word.substring(start, len-3);
                    } else if (word.endsWith("i")) {
                        _output[i] = "t" + word.substring(start, len-1);
                    } else {
                        _output[i] = "t" + word.substring(start, len);
                    }
                    
                } else if (word.matches("^meno.+")) {
                    // Follows the peno pattern: t replaces the n only when the measured span is
                    // longer than four letters.
                    start = 2;
                    if (word.endsWith("kan")) {
                        if (word.substring(2, len-2).length() > 4) {
                            _output[i] = "t" + word.substring(start+1, len-3);
                        } else {
                            _output[i] = word.substring(start, len-3);
                        }
                    } else if (word.endsWith("nya")) {
                        if (word.substring(2, len-3).length() > 4) {
                            _output[i] = "t" + word.substring(start+1, len-3);
                        } else {
                            _output[i] = word.substring(start, len-3);
                        }
                    } else if (word.endsWith("i")) {
                        if (word.substring(2, len-1).length() > 4) {
                            _output[i] = "t" + word.substring(start+1, len-1);
                        } else {
                            _output[i] = word.substring(start, len-1);
                        }
                    } else {
                        if (word.substring(2, len).length() > 4) {
                            _output[i] = "t" + word.substring(start+1, len);
                        } else {
                            _output[i] = word.substring(start, len);
                        }
                    }
                    
                } else if (word.matches("^meng.+")) {
                    // meng followed by letters not covered above loses four letters.
                    start = 4;
                    if (word.endsWith("kan")) {
                        _output[i] = word.substring(start, len-3);
                    } else if (word.endsWith("nya")) {
                        _output[i] = word.substring(start, len-3);
                    } else if (word.endsWith("i")) {
                        _output[i] = word.substring(start, len-1);
                    } else {
                        _output[i] = word.substring(start, len);
                    }
                    
                } else if (word.matches("^men.+")) {
                    // Remaining men words lose three letters: mendengar gives dengar.
                    start = 3;
                    if (word.endsWith("kan")) {
                        _output[i] = word.substring(start, len-3);
                    } else if (word.endsWith("nya")) {
                        _output[i] = word.substring(start, len-3);
                    } else if (word.endsWith("i")) {
                        _output[i] = word.substring(start, len-1);
                    } else {
                        _output[i] = word.substring(start, len);
                    }
                }
                
            } else if (word.endsWith("nya") && len > 4) {
                start = 0;
                _output[i] = word.substring(start, len-3);
                
            }
            // Final guard for every word: a stem shorter than four characters reverts to the
            // original. So dimakan, which would give ma, stays dimakan.
            if (_output[i].length() < 4) {
                _output[i] = word;
            }
        }
        
        return _output;
    }
}
