package com.lorvovel;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view: regular or bold, and a serif face for long reading.
 */
public class ExTextView extends TextView {

    public ExTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExTextView(Context context, boolean bold) {
        super(context);
        setTypeface(getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setNewFont(Context context) {
        setTypeface(Typeface.create(Typeface.SERIF, getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle()));
    }
}
