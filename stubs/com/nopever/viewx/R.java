// Stands in for the ViewX library's R (unserved library): its ids are those of QMUI, which ViewX is
// built on and whose resources are merged into the app.
package com.nopever.viewx;

public final class R {
    private R() {}

    public static final class id {
        private id() {}

        /** Tag key of the time of a view's last accepted click. */
        public static final int qmui_click_timestamp = com.qmuiteam.qmui.R.id.qmui_click_timestamp;
    }
}
