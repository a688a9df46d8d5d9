package compat

import android.widget.TextView

typealias TextViewRef = TextView
