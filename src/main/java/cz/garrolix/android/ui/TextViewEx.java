/*
 * Justified text is drawn by onDraw itself, line by line, using the line breaks of the current
 * Layout. Unjustified text, or a view with no layout yet, falls back to the normal drawing. The
 * flag changes only through setText(text, justify); the plain setText leaves it as it was.
 */
package cz.garrolix.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that can justify its text: every line of a paragraph but the last is stretched to
 * the full width by widening the gaps between its words.
 */
public class TextViewEx extends TextView {

    private boolean mJustify;

    public TextViewEx(Context context) {
        super(context);
    }

    public TextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the text, justified when justify is true.
     */
    public void setText(CharSequence text, boolean justify) {
        mJustify = justify;
        setText(text);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (!mJustify || layout == null) {
            super.onDraw(canvas);
            return;
        }

        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        float left = getCompoundPaddingLeft();
        float width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        float top = getExtendedPaddingTop();
        CharSequence text = layout.getText();
        int lineCount = layout.getLineCount();

        for (int i = 0; i < lineCount; i++) {
            String line = text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
            // Checked before trim, which strips the trailing newline that marks a paragraph's end.
            boolean paragraphEnd = i == lineCount - 1 || line.endsWith("\n");
            line = line.trim();
            float baseline = top + layout.getLineBaseline(i);
            String[] words = line.split("\\s+");

            // A single word, or a blank line whose split yields one empty string, is drawn
            // unstretched.
            if (paragraphEnd || words.length < 2) {
                canvas.drawText(line, left + layout.getLineLeft(i), baseline, paint);
                continue;
            }

            float wordsWidth = 0;
            for (String word : words) {
                wordsWidth += paint.measureText(word);
            }
            // Spreads the leftover width evenly. For example, a 300 px line with words 50, 60 and
            // 70 px wide has 120 px left over and two gaps of 60, so the words start at 0, 110 and
            // 230 and the last one ends at 300.
            float gap = (width - wordsWidth) / (words.length - 1);
            float x = left;
            for (String word : words) {
                canvas.drawText(word, x, baseline, paint);
                x += paint.measureText(word) + gap;
            }
        }
    }
}
