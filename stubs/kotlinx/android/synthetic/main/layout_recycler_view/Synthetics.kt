// Stand-in for Kotlin Android Extensions synthetics (layout layout_recycler_view), a Gradle-only plugin: only what the app uses.
package kotlinx.android.synthetic.main.layout_recycler_view

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.dranolix.R

val Activity.recyclerView: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recyclerView)
