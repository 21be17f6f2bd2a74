// Stand-in for Anko's org.jetbrains.anko.textColor extension property on TextView.
package org.jetbrains.anko

import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
