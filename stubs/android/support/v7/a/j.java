// Stand-in for the support library's AlertDialog (android.support.v7.app.AlertDialog, shrunk to
// android.support.v7.a.j): wraps the platform AlertDialog that the builder k makes.
package android.support.v7.a;

import android.app.AlertDialog;
import android.view.View;

public class j {

    private final AlertDialog dialog;

    j(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public View findViewById(int id) {
        return dialog.findViewById(id);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
