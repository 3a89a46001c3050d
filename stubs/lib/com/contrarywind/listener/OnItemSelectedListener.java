// Stand-in for Android-PickerView (not served / cannot run here): told the index a user scrolled a WheelView to.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
