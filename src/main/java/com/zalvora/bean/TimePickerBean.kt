/*
 * A tree node holding an optional Date, display text starting at "0", and child nodes.
 */
package com.zalvora.bean

import java.util.ArrayList
import java.util.Date

class TimePickerBean {
    var value: Date? = null
    var showText = "0"
    var child: MutableList<TimePickerBean> = ArrayList()
}
