/*
 * Callback for an item click, giving the parent view, the clicked view, the bound data and the
 * position.
 */
package com.garvevia.base.base;

import android.view.View;

public interface OnItemActionListener {

    void onItemClick(
            View parentView,
            View view,
            Object data,
            int position
    );

}
