package simply.learn.course;

import android.content.Context;
import android.graphics.drawable.Drawable;

import simply.learn.japanese.R;

/**
 * One of the other language apps, shown in the more-apps grid.
 */
public class AppItem {
    private Language language;
    private Context context;

    public AppItem(Language language, Context context) {
        this.language = language;
        this.context = context;
    }

    /**
     * The name of this item's language, written in the given language.
     */
    public String getLabel(Language inLanguage) {
        return language.getLocale().getDisplayLanguage(inLanguage.getLocale());
    }

    public Drawable getIcon() {
        return android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.ic_launcher);
    }

    public String getPackageName() {
        return language.getModuleName();
    }
}
