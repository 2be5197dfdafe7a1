/*
 * Builds a coloured CharSequence from a pattern with marked parts. from creates the builder, and
 * the separator and colour setters return the same object for chaining. format walks the pattern
 * once and appends each run between markers with a span in the matching colour.
 */
package com.altevia.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours a text in parts: text between the two separator characters (e.g. "{}") gets the inner colour, the
 * rest the outer colour; the separators are dropped.
 */
public class ColorPhrase {

    private final CharSequence pattern;
    private String separator = "{}";
    private int innerColor = 0xffff0000;
    private int outerColor = 0xff000000;

    private ColorPhrase(CharSequence pattern) {
        this.pattern = pattern;
    }

    public static ColorPhrase from(CharSequence pattern) {
        return new ColorPhrase(pattern);
    }

    public ColorPhrase withSeparator(String separator) {
        this.separator = separator;
        return this;
    }

    public ColorPhrase innerColor(int color) {
        this.innerColor = color;
        return this;
    }

    public ColorPhrase outerColor(int color) {
        this.outerColor = color;
        return this;
    }

    public CharSequence format() {
        // Only the first two characters of separator are used, as the opening and closing marker;
        // a separator shorter than two characters makes charAt throw.
        char open = separator.charAt(0);
        char close = separator.charAt(1);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        boolean inner = false;
        int start = 0;
        for (int i = 0; i <= pattern.length(); i++) {
            // The loop runs one past the end so the last run is written out; the 0 used there is
            // never compared, because i == length already ends the run.
            char c = i < pattern.length() ? pattern.charAt(i) : 0;
            // Markers do not nest: an opening marker inside a coloured part, or a closing one
            // outside, stays as text; "a{b}c" yields "a" in outer, "b" in inner and "c" in outer
            // colour.
            if (i == pattern.length() || (!inner && c == open) || (inner && c == close)) {
                int from = sb.length();
                sb.append(pattern.subSequence(start, i));
                // Empty runs, such as the gap inside "{}", get no span.
                if (sb.length() > from) {
                    sb.setSpan(new ForegroundColorSpan(inner ? innerColor : outerColor), from, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                inner = !inner;
                start = i + 1;
            }
        }
        return sb;
    }
}
