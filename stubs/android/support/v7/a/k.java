// Stand-in for the support library's AlertDialog.Builder (shrunk to android.support.v7.a.k): wraps
// the platform AlertDialog.Builder.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListAdapter;

public class k {

    private final AlertDialog.Builder builder;

    public k(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /** Title. */
    public k a(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    /** Title. */
    public k a(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    /** Message. */
    public k b(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    /** Message. */
    public k b(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    /** Positive button. */
    public k a(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    /** Positive button. */
    public k a(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    /** Negative button. */
    public k b(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    /** Negative button. */
    public k b(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** Neutral button. */
    public k c(int textId, DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(textId, listener);
        return this;
    }

    /** A list of items; a click on one calls the listener with its index. */
    public k a(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        builder.setAdapter(adapter, listener);
        return this;
    }

    /** Content view, by layout id. */
    public k c(int layoutId) {
        builder.setView(layoutId);
        return this;
    }

    /** Creates the dialog. */
    public j b() {
        return new j(builder.create());
    }

    /** Creates and shows the dialog. */
    public j c() {
        return new j(builder.show());
    }
}
