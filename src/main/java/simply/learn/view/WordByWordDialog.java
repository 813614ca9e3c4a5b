/*
 * Builds a dialog that lists a phrase word by word, one row per word, showing its text, its
 * English translation and, when the roman preference is on, its transcript. The constructor picks
 * which map keys feed which row views. createDialog then turns each word into a key-to-string map,
 * binds the maps to a list through SimpleAdapter and wraps the list in an AlertDialog. A custom
 * binder applies the preferred text size to every text cell.
 */
package simply.learn.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import simply.learn.course.Phrase;
import simply.learn.course.PhraseWord;
import simply.learn.japanese.R;
import simply.learn.logic.AppPreferences;

public class WordByWordDialog {

    private Activity activity;

    AppPreferences settings;

    /**
     * Raw list taken from the phrase; createDialog casts each element to PhraseWord.
     */
    private List words;

    /**
     * Never cleared, so each createDialog call appends another full set of rows to those already
     * held.
     */
    private ArrayList rows = new ArrayList();

    /**
     * Static, so each construction replaces the keys seen by every instance; entries pair by
     * position with viewIds.
     */
    private static String[] columnKeys;
    private int[] viewIds;

    WordByWordDialog(Activity activity,
                     Phrase phrase,
                     AppPreferences settings) {
        this.words = phrase.getWords();
        this.activity = activity;
        this.settings = settings;

        if(settings.isRomanEnabled()) {
            columnKeys = new String[]{"roman", "simply", "english"};
            viewIds = new int[]{R.id.item1Word, R.id.item2Word, R.id.item3Word};
        } else {
            columnKeys = new String[]{"simply", "english"};
            viewIds = new int[]{R.id.item1Word, R.id.item3Word};
        }
    }

    protected Dialog createDialog() {

        LayoutInflater inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.wordByWord));

        View layout = inflater.inflate(R.layout.details, (ViewGroup) activity.findViewById(R.id.layout_root));

        // Every element of words must be a PhraseWord, or the cast throws ClassCastException. Map keys
        // here must match the strings in columnKeys.
        for(Object object : words) {
            PhraseWord currentWord = (PhraseWord) object;
            HashMap hashMap = new HashMap();

            hashMap.put("simply", currentWord.getText());

            if(settings.isRomanEnabled()) {
                hashMap.put("roman", currentWord.getTranscript());
            }

            hashMap.put("english", currentWord.getTranslation());

            rows.add(hashMap);
        }

        final SimpleAdapter simpleAdapter = new SimpleAdapter(activity, rows,
                R.layout.word_item,
                columnKeys,
                viewIds);

        ListView lv = (ListView) layout.findViewById(R.id.listView);
        lv.setTextFilterEnabled(true);

        simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {

            // Returns true after setting text and size, so SimpleAdapter skips its own binding;
            // any view that is not a TextView returns false and falls back to the default binding.
            @Override
            public boolean setViewValue(View view, Object data, String text) {

                if ((view != null) && view instanceof TextView) {
                    TextView tagTextView = (TextView) view;
                    tagTextView.setTextSize(settings.getTextSizeValue());
                    tagTextView.setText(text);
                    return true;
                } else
                {
                    return false;
                }
            }
        });

        lv.setAdapter(simpleAdapter);
        builder.setView(layout);

        return builder.create();
    }
}
