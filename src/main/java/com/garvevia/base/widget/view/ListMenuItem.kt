/*
 * Builds a horizontal, vertically centred row by inflating its own layout into itself. The title
 * comes from the standard text attribute, so it can be set in XML or later through the title view.
 */
package com.garvevia.base.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.lanterel.azlpds.R

/** A menu row: the title (android:text) and an arrow; the whole row is clickable. */
class ListMenuItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val titleView: TextView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_menu_item, this, true)
        titleView = findViewById(R.id.tv_menu_title)
        // Index 0 is android:text, the only attribute requested; without it the title is left
        // empty.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            titleView.text = getText(0)
            recycle()
        }
    }
}
