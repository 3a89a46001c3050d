package com.zalvora.view.dialog;

/**
 * Clicks on the two bottom buttons of CommonDialog.
 */
public interface OnClickBottomListener {

    void onPositiveClick();

    void onNegativeClick();
}
