/*
 * A TextView whose text is built from an ordered list of pieces, each of which may carry its own
 * colour and pixel size. Callers clear the list with reset, append with addPiece, and then call
 * display. display joins the pieces and spans each one over exactly its own characters. Pieces
 * added after display do not appear until display runs again.
 */
package com.altevia.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一段文字由多个片段组成，每个片段可有自己的颜色和字号：reset 清空片段，addPiece 追加，display 显示。
 */
public class SpannableTextView extends TextView {
    private final List<Piece> pieces = new ArrayList<>();

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        pieces.clear();
    }

    public void addPiece(Piece piece) {
        pieces.add(piece);
    }

    public void display() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Piece piece : pieces) {
            // start is where this piece begins in the joined text: after pieces "ab" and "cde",
            // start is 2 and that piece's spans cover 2 to 5.
            int start = builder.length();
            builder.append(piece.text);
            if (piece.textColor != null) {
                // EXCLUSIVE_EXCLUSIVE keeps the span from spreading onto text appended at its
                // edges, so the next piece does not inherit this colour.
                builder.setSpan(new ForegroundColorSpan(piece.textColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (piece.textSize > 0) {
                // textSize is in pixels
                builder.setSpan(new AbsoluteSizeSpan(piece.textSize), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(builder);
    }

    public static class Piece {
        private final String text;
        /**
         * Boxed so that null can mean no colour was set; any int, including 0, counts as a real
         * colour.
         */
        private final Integer textColor;
        private final int textSize;

        private Piece(Builder builder) {
            text = builder.text;
            textColor = builder.textColor;
            textSize = builder.textSize;
        }

        /**
         * A piece without textColor or textSize keeps the view's own colour or size.
         */
        public static class Builder {
            private final String text;
            private Integer textColor;
            private int textSize;

            public Builder(String text) {
                this.text = text;
            }

            public Builder textColor(int colorValue) {
                textColor = colorValue;
                return this;
            }

            public Builder textSize(int px) {
                textSize = px;
                return this;
            }

            public Piece build() {
                return new Piece(this);
            }
        }
    }
}
