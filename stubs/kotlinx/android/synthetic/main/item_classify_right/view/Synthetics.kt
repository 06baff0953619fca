// Stand-in for Kotlin Android Extensions synthetics (layout item_classify_right, view.*), a Gradle-only plugin: only what the app uses.
package kotlinx.android.synthetic.main.item_classify_right.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dranolix.R

val View.img: ImageView
    get() = findViewById<ImageView>(R.id.img)

val View.tv_title: TextView
    get() = findViewById<TextView>(R.id.tv_title)
