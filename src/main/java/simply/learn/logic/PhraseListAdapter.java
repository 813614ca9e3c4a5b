/*
 * Shows phrases as an expandable list. Each group is one phrase's translation, and its single
 * child holds the formatted phrase, a speaker button and, when studying is possible, a button that
 * opens the phrase's study dialog. Expanding a group counts a view of the phrase in Realm, may
 * unlock the phrase badges, and plays the phrase's sound if pref_play_sound allows it. Group rows
 * can also toggle a favorite flag stored in Realm. selectedPhrase is shared across callbacks and
 * overwritten by each bind and click.
 */
package simply.learn.logic;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.List;

import simply.learn.LanguageSettings;
import simply.learn.course.Badge;
import simply.learn.course.Phrase;
import simply.learn.course.PhraseList;
import simply.learn.japanese.R;
import simply.learn.logic.analytics.TrackerProvider;
import simply.learn.logic.dialog.Analytics;
import simply.learn.logic.dialog.LocaleHelper;
import simply.learn.view.BaseActivity;
import simply.learn.view.ExpandableListHost;

public class PhraseListAdapter extends BaseExpandableListAdapter {
    Activity activity = null;
    List phrases;
    private LayoutInflater inflater;
    Phrase selectedPhrase;
    /**
     * The text size is read once at construction, so a change shows only after a new adapter is
     * built.
     */
    private int textSize;
    private AppPreferences textSettings;
    private ParentLayoutTinter parentTinter;
    SoundPlayer soundPlayer;
    io.realm.Realm realm;
    private TrackerProvider tracker;
    private ProgressSource host;

    PhraseListAdapter() {

    }

    /**
     * host serves as the activity, the progress source and the tracker provider. It must also
     * implement ExpandableListHost, because its list view is taken through that cast to receive
     * the child click listener.
     */
    public PhraseListAdapter(BaseActivity host, List phrases, io.realm.Realm realm, AppPreferences textSettings) {
        this.activity = host;
        this.host = host;
        this.tracker = host;


        inflater = LayoutInflater.from(activity);

        parentTinter = new ParentLayoutTinter(host);
        soundPlayer = new SoundPlayer(activity);

        this.textSettings = textSettings;

        this.phrases = phrases;
        textSize = textSettings.getTextSizeValue();
        ((ExpandableListHost) activity).getExpandableListView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition,
                                        long id) {
                // Each group has exactly one child, so a child click plays the group's phrase;
                // returning true marks the click as handled.
                selectedPhrase = (Phrase) phrases.get(groupPosition);
                Analytics.logEvent("PlaySoundOnPhraseList", "PhraseId", "" + selectedPhrase.getPhraseId(), "PhraseText", selectedPhrase.getTranslation());

                soundPlayer.playPhrase(selectedPhrase);
                return true;
            }
        });

        this.realm = realm;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        selectedPhrase = (Phrase) phrases.get(groupPosition);

        // Each expansion adds one repeat, and any phrase with at least one repeat counts as
        // learned.
        selectedPhrase.incrementRepeats(realm);
        Log.d(getClass().getSimpleName(), "Phrase viewed: " + selectedPhrase.getRepeats());

        // Thresholds are checked over the whole PhraseList, not this adapter's list. Once a
        // threshold is met, tryUnlock is called again on every later expansion.
        if (hasEnoughLearned(PhraseList.getPhrases(), 100)) {
            Badge.PHRASE_MASTER.tryUnlock(activity, host, tracker);
        }
        if (hasEnoughLearned(PhraseList.getPhrases(), 500)) {
            Badge.PHRASE_GRANDMASTER.tryUnlock(activity, host, tracker);
        }
        SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(activity);
        // Sound plays on expansion unless the user turned pref_play_sound off; the setting
        // defaults to on.
        if (sPref.getBoolean("pref_play_sound", true)) {
            soundPlayer.playPhrase(selectedPhrase);
        }
    }

    public void setPhrases(List phrases) {
        // This does not refresh the list view, so the caller must call notifyDataSetChanged.
        this.phrases = phrases;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child shows the same Phrase object as its group.
        return phrases.get(groupPosition);
    }

    @Override
    public long getChildId(int i, int i2) {
        return i2;
    }

    @Override
    public int getChildrenCount(int i) {
        return 1;
    }

    @Override
    public View getChildView(final int i, int i1, boolean b, View convertView, ViewGroup viewGroup) {
        // Binding a child also changes selectedPhrase; each click handler looks up its own phrase.
        selectedPhrase = (Phrase) phrases.get(i);
        inflater = LayoutInflater.from(activity);

        View child = convertView;

        if (child == null) {
            child = inflater.inflate(R.layout.meaning_item, viewGroup, false);
        }

        TextView translation = (TextView) child.findViewById(R.id.item1m);
        String textToShow = textSettings.formatPhrase(selectedPhrase);

        translation.setText(textToShow);
        translation.setTextSize(textSize);

        Button btnFurigana = (Button) child.findViewById(R.id.item4m);

        btnFurigana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPhrase = (Phrase) phrases.get(i);
                Analytics.logEvent("OpenStudyDialog", "PhraseId", "" + selectedPhrase.getPhraseId(), "PhraseText", selectedPhrase.getTranslation());

                // The phrase id is also used as the dialog id, so the activity's dialog creation
                // must map phrase ids to study dialogs.
                activity.showDialog(selectedPhrase.getPhraseId());
            }
        });

        boolean isCurrentLanguageDefault = LocaleHelper.getSavedLanguageEnum(activity).equals(LanguageSettings.DEFAULT_LANGUAGE);

        // Studying needs the saved language to be the course's default language and the phrase to
        // have word data.
        boolean canStudy = isCurrentLanguageDefault && selectedPhrase.getWords() != null;

        if (!canStudy) {
            btnFurigana.setVisibility(View.GONE);
        }

        Button btnSpeaker = (Button) child.findViewById(R.id.item3m);
        btnSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPhrase = (Phrase) phrases.get(i);
                Analytics.logEvent("PlaySoundOnPhraseListButton", "PhraseId", "" + selectedPhrase.getPhraseId(), "PhraseText", selectedPhrase.getTranslation());

                soundPlayer.playPhrase(selectedPhrase);
            }
        });

        return child;

    }

    @Override
    public Object getGroup(int i) {
        return phrases.get(i);
    }


    @Override
    public int getGroupCount() {
        return phrases.size();
    }


    @Override
    public long getGroupId(int i) {
        return i;
    }


    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        // Every group row is inflated fresh and convertView is ignored, so no tint, lock or
        // listener state carries over between rows.
        View phrase = inflater.inflate(R.layout.phrase_item, null, false);

        parentTinter.tintParentLayout(phrase, isExpanded);
        TextView text2 = ((TextView) phrase.findViewById(R.id.item2));
        text2.setTextSize(textSize);
        final Phrase p = (Phrase) phrases.get(groupPosition);
        text2.setText(p.getTranslation());

        if (!p.isUnlocked(activity)) {
            Button lock = (Button) phrase.findViewById(R.id.lock);
            lock.setVisibility(View.GONE);
        }

        if (!p.isUnlocked(activity)) {
            Button favorite = (Button) phrase.findViewById(R.id.item1);
            favorite.setSelected(p.isFlagged());

            favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The phrase is looked up by position when the button is clicked, so the click
                    // follows whatever list setPhrases last installed.
                    Phrase clickedPhrase = (Phrase) phrases.get(groupPosition);

                    Analytics.logEvent("FavoriteClicked", "PhraseId", "" + clickedPhrase.getPhraseId(), "PhraseText", clickedPhrase.getTranslation(), "wasSelected", "" + view.isSelected());

                    // The button's selected state mirrors the stored flag: each click flips both
                    // the view and the flag in Realm.
                    if (view.isSelected()) {
                        view.setSelected(false);
                        clickedPhrase.setFlagged(false, realm);
                    } else {
                        view.setSelected(true);
                        clickedPhrase.setFlagged(true, realm);
                    }
                }
            });
        }
        return phrase;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Counts phrases with at least one repeat and returns as soon as the count reaches quantity.
     * For quantity 100, true comes back at the hundredth learned phrase; a list with fewer learned
     * phrases, or an empty list, gives false.
     */
    public boolean hasEnoughLearned(List phrases, int quantity) {
        int learnedCards = 0;

        for (Phrase phrase : (List<Phrase>) phrases) {
            if (phrase.getRepeats() > 0) {
                learnedCards++;

                if (learnedCards >= quantity) {
                    return true;
                }
            }

        }
        return false;
    }

}
