// Stands in for the AndroidPicker library's ModalDialog (a dialog with a header, body and footer);
// the app only names it as a type.
package com.github.gzuliyujiang.dialog;

import android.app.Dialog;
import android.content.Context;

public abstract class ModalDialog extends Dialog {
    public ModalDialog(Context context) {
        super(context);
    }
}
