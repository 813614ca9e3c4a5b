// Stand-in for the support library's ContextCompat (android.support.v4.content.ContextCompat, shrunk
// to android.support.v4.b.a_2). Hands the work on to the platform Context.
package android.support.v4.b;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {

    /** The drawable of that id. */
    public static Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }

    /** The colour of that id. */
    public static int b(Context context, int id) {
        return context.getColor(id);
    }
}
