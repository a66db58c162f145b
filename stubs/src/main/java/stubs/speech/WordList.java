package stubs.speech;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in translators' knowledge: the word list words.tsv beside this class, one meaning a
 * line in English, Chinese, Spanish, French, German and Japanese. Text is translated phrase by
 * phrase, longest match first; words the list lacks are kept as they are.
 */
public final class WordList {
    private static WordList instance;

    private final List<String> languages = new ArrayList<>();
    private final List<String[]> rows = new ArrayList<>();
    private int longestPhrase = 1;

    public static synchronized WordList get() {
        if (instance == null) {
            instance = new WordList();
        }
        return instance;
    }

    private WordList() {
        try (InputStream in = WordList.class.getResourceAsStream("words.tsv");
             BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.startsWith("#") || line.trim().isEmpty()) {
                    continue;
                }
                String[] cols = line.split("\t");
                if (languages.isEmpty()) {
                    for (String c : cols) {
                        languages.add(c);
                    }
                } else {
                    rows.add(cols);
                    for (String c : cols) {
                        longestPhrase = Math.max(longestPhrase, isSpaced(c) ? c.split(" ").length : c.length());
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("words.tsv", e);
        }
    }

    private static boolean isSpaced(String s) {
        return s.indexOf(' ') >= 0;
    }

    /** The list's column for a language code such as "zh-CN", or -1. */
    public int column(String code) {
        if (code == null || code.isEmpty()) {
            return -1;
        }
        return languages.indexOf(code.split("[-_]")[0].toLowerCase(Locale.ROOT));
    }

    public boolean supports(String code) {
        return column(code) >= 0;
    }

    /** Chinese and Japanese are written without spaces between words. */
    static boolean unspaced(String code) {
        String l = code.split("[-_]")[0].toLowerCase(Locale.ROOT);
        return l.equals("zh") || l.equals("ja");
    }

    public String translate(String text, String srcCode, String dstCode) {
        int from = column(srcCode);
        int to = column(dstCode);
        if (from < 0 || to < 0) {
            throw new IllegalArgumentException("no words for " + srcCode + " -> " + dstCode);
        }
        Map<String, String> phrases = new HashMap<>();
        for (String[] row : rows) {
            phrases.putIfAbsent(row[from].toLowerCase(Locale.ROOT), row[to]);
        }
        List<String> out = new ArrayList<>();
        if (unspaced(srcCode)) {
            int i = 0;
            while (i < text.length()) {
                int n = Math.min(longestPhrase, text.length() - i);
                String hit = null;
                for (; n > 0; n--) {
                    hit = phrases.get(text.substring(i, i + n));
                    if (hit != null) {
                        break;
                    }
                }
                if (hit != null) {
                    out.add(hit);
                    i += n;
                } else {
                    out.add(punctuation(text.substring(i, i + 1), dstCode));
                    i++;
                }
            }
        } else {
            List<String> tokens = tokens(text);
            int i = 0;
            while (i < tokens.size()) {
                String hit = null;
                int n = Math.min(longestPhrase, tokens.size() - i);
                for (; n > 0; n--) {
                    hit = phrases.get(String.join(" ", tokens.subList(i, i + n)).toLowerCase(Locale.ROOT));
                    if (hit != null) {
                        break;
                    }
                }
                if (hit != null) {
                    out.add(hit);
                    i += n;
                } else {
                    out.add(punctuation(tokens.get(i), dstCode));
                    i++;
                }
            }
        }
        return join(out, dstCode);
    }

    /** How many of the text's words (characters, for Chinese and Japanese) the list knows in a language. */
    public int known(String text, String code) {
        int col = column(code);
        if (col < 0) {
            return 0;
        }
        int n = 0;
        for (String[] row : rows) {
            String w = row[col].toLowerCase(Locale.ROOT);
            if (unspaced(code) ? text.contains(w) : tokens(text.toLowerCase(Locale.ROOT)).containsAll(tokens(w))) {
                n += unspaced(code) ? w.length() : tokens(w).size();
            }
        }
        return n;
    }

    /** Words and single punctuation marks of spaced text. */
    private static List<String> tokens(String text) {
        List<String> tokens = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '\'') {
                word.append(c);
            } else {
                if (word.length() > 0) {
                    tokens.add(word.toString());
                    word.setLength(0);
                }
                if (!Character.isWhitespace(c)) {
                    tokens.add(String.valueOf(c));
                }
            }
        }
        if (word.length() > 0) {
            tokens.add(word.toString());
        }
        return tokens;
    }

    private static String punctuation(String s, String dstCode) {
        boolean toWide = unspaced(dstCode);
        switch (s) {
            case ",": case "，": case "、": return toWide ? "，" : ",";
            case ".": case "。": return toWide ? "。" : ".";
            case "?": case "？": return toWide ? "？" : "?";
            case "!": case "！": return toWide ? "！" : "!";
            default: return s;
        }
    }

    private static boolean isMark(String s) {
        return s.length() == 1 && !Character.isLetterOrDigit(s.charAt(0));
    }

    private static String join(List<String> parts, String dstCode) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (p.trim().isEmpty()) {
                continue;
            }
            if (sb.length() > 0 && !unspaced(dstCode) && !isMark(p)) {
                sb.append(' ');
            }
            sb.append(p);
        }
        return sb.toString();
    }
}
