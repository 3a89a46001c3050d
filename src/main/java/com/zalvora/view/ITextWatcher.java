/*
 * Callback interface whose before, on and after text-change methods take the TextWatcherWrapper
 * and default to doing nothing, so implementers override only what they need.
 */
package com.zalvora.view;

public interface ITextWatcher {

    default void onTxtChange(TextWatcherWrapper watcherWrapper) {
    }

    default void beforeTxtChange(TextWatcherWrapper watcherWrapper) {
    }

    default void afterTxtChange(TextWatcherWrapper watcherWrapper) {
    }
}
