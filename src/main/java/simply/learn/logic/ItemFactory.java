/*
 * Creates one AppItem per Language with the context given at construction; MoreAppsAdapter calls
 * it once for each language it lists.
 */
package simply.learn.logic;

import android.content.Context;

import simply.learn.course.AppItem;
import simply.learn.course.Language;

public class ItemFactory {

    private Context context;

    public ItemFactory(Context context) {
        this.context = context;
    }

    public AppItem createItem(Language current) {
        return new AppItem(current, context);
    }
}
