// Stand-in for Kotlin Android Extensions synthetics (layout item_classfy_left, view.*), a Gradle-only plugin: only what the app uses.
package kotlinx.android.synthetic.main.item_classfy_left.view

import android.view.View
import android.widget.TextView
import com.dranolix.R

val View.tv_name: TextView
    get() = findViewById<TextView>(R.id.tv_name)
