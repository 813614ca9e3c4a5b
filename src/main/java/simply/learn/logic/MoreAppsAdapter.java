/*
 * Lists one button per Language, each labelled and given an icon by an AppItem that the factory
 * builds in the constructor. Labels are rendered for the language passed to the constructor, and
 * getAppItem lets a click handler fetch the item behind a position.
 */
package simply.learn.logic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import simply.learn.course.AppItem;
import simply.learn.course.Language;
import simply.learn.japanese.R;

public class MoreAppsAdapter extends BaseAdapter {

    private Activity activity;

    private List items;

    private Language language;

    private ItemFactory itemFactory;

    public MoreAppsAdapter(Activity activity, List languages, ItemFactory itemFactory, Language language) {
        this.activity = activity;
        this.itemFactory = itemFactory;
        // itemFactory must be set before this call, since createItems uses it. language is not
        // needed here.
        items = createItems(languages);
        this.language = language;
    }

    List createItems(List languages) {
        List<AppItem> appItems = new ArrayList<AppItem>();

        // A null list gives an empty adapter rather than an error.
        if (languages != null) {
            for (Language lang : (List<Language>) languages) {
                appItems.add(itemFactory.createItem(lang));
            }
        }

        return appItems;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public AppItem getAppItem(int position) {
        // Positions follow the order in which the languages were given, and an out-of-range
        // position throws.
        return (AppItem) items.get(position);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Button btn = null;

        if (activity == null) {
            return null;
        }
        if (view == null) {
            btn = (Button) LayoutInflater.from(activity).inflate(R.layout.more_apps_cell, viewGroup, false);
            btn.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            btn.setTransformationMethod(null); // don't make uppercase
        } else {
            btn = (Button) view;
        }

        final AppItem appItem = ((AppItem) items.get(i));
        btn.setText(appItem.getLabel(language));
        appItem.getIcon();
        btn.setCompoundDrawablesWithIntrinsicBounds(null, appItem.getIcon(), null, null);

        return btn;
    }
}
