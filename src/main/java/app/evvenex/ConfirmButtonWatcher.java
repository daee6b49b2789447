/*
 * Keeps a dialog's positive button enabled only while the watched text is non-empty. Only the
 * after-change callback acts; the other two callbacks do nothing.
 */
package app.evvenex;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

class ConfirmButtonWatcher implements TextWatcher {

    final FavoriteListFragment parent;
    final AlertDialog alertDialog;

    ConfirmButtonWatcher(FavoriteListFragment parent, AlertDialog alertDialog) {
        this.parent = parent;
        this.alertDialog = alertDialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty counts both null and zero-length text as empty, so deleting the last
        // character disables the button and typing one character enables it again.
        if (TextUtils.isEmpty(s))
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        else
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);

    }
}
