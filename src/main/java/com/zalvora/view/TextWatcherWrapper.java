/*
 * Adapts Android's TextWatcher to ITextWatcher. Each callback copies its arguments into fields and
 * then passes this wrapper to the matching ITextWatcher method, so the listener reads the values
 * through the getters. The fields keep whatever the latest callback wrote: count is overwritten by
 * both beforeTextChanged and onTextChanged, and getEds returns null until afterTextChanged has run
 * once.
 */
package com.zalvora.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public class TextWatcherWrapper implements TextWatcher {

    private ITextWatcher iTextWatcher;
    private TextView tv;
    private String s;
    int start;
    int count;
    int before;
    int after;
    Editable eds;

    public TextWatcherWrapper(TextView tv, ITextWatcher iTextWatcher) {
        this.tv = tv;
        this.iTextWatcher = iTextWatcher;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The text is copied into a String, so getS returns a snapshot taken at this callback
        // rather than the live text.
        this.s = s.toString();
        this.start = start;
        this.count = count;
        this.after = after;
        // A null listener is accepted; the wrapper then only records the values.
        if (null != iTextWatcher) {
            iTextWatcher.beforeTxtChange(this);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.s = s.toString();
        this.start = start;
        this.count = count;
        this.before = before;
        if (null != iTextWatcher) {
            iTextWatcher.onTxtChange(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.eds = s;
        if (null != iTextWatcher) {
            iTextWatcher.afterTxtChange(this);
        }
    }

    public TextView getTv() {
        return tv;
    }

    public String getS() {
        return s;
    }

    public int getStart() {
        return start;
    }

    public int getCount() {
        return count;
    }

    public int getAfter() {
        return after;
    }

    public int getBefore() {
        return before;
    }

    public Editable getEds() {
        return eds;
    }
}
