package simply.learn.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;

import java.util.List;

import simply.learn.course.PhraseGroup;
import simply.learn.course.Phrase;
import simply.learn.japanese.R;
import simply.learn.logic.AppPreferences;
import simply.learn.logic.PhraseListAdapter;
import simply.learn.logic.PlayAllTask;
import simply.learn.logic.SoundPlayer;
import simply.learn.logic.dialog.DialogHelper;

/**
 * A screen with an expandable list of phrases and a control that plays them all in turn.
 */
public abstract class CoreActivity extends BaseActivity implements ExpandableListHost, PlaybackView {

    PhraseGroup category;
    List<Phrase> phrases;
    PhraseListAdapter phraseAdapter;
    private ExpandableListView listView;
    private Button playAllButton;
    private PlayAllTask playAllTask;
    private SoundPlayer soundPlayer;

    /**
     * Fills phrases (and may set the title) before the list is built.
     */
    abstract void loadPhrases();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_activity);
        category = (PhraseGroup) getIntent().getSerializableExtra("CATEGORY");
        listView = (ExpandableListView) findViewById(R.id.phrase_list);
        soundPlayer = new SoundPlayer(this);
        loadPhrases();
        setPhraseAdapter(new PhraseListAdapter(this, phrases, database, new AppPreferences(this)));

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                int group = ExpandableListView.getPackedPositionGroup(listView.getExpandableListPosition(position));
                DialogHelper.buildCopyChoiceDialog(CoreActivity.this, (Phrase) phraseAdapter.getGroup(group)).show();
                return true;
            }
        });

        playAllButton = (Button) findViewById(R.id.play_all);
        playAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playAllTask != null) {
                    stopPlayAll();
                } else if (!phrases.isEmpty()) {
                    playFrom(0);
                }
            }
        });
    }

    public void setPhraseAdapter(PhraseListAdapter adapter) {
        phraseAdapter = adapter;
        listView.setAdapter(adapter);
    }

    @Override
    public ExpandableListView getExpandableListView() {
        return listView;
    }

    @Override
    public List<Phrase> getPhrases() {
        return phrases;
    }

    @Override
    public void setDisplayIndex(int index) {
        if (!phrases.isEmpty()) {
            listView.smoothScrollToPosition(Math.min(index, phrases.size() - 1));
        }
    }

    /**
     * Plays the phrase at index; its task waits for the clip and then plays the next one.
     */
    @Override
    public void playFrom(int index) {
        soundPlayer.playPhrase(phrases.get(index));
        playAllButton.setText(R.string.view_stop_playing);
        playAllTask = new PlayAllTask(index, this, this);
        playAllTask.execute();
        if (index == phrases.size() - 1) {
            playAllTask = null;
            playAllButton.setText(R.string.view_play_all);
        }
    }

    private void stopPlayAll() {
        if (playAllTask != null) {
            playAllTask.cancel(true);
            playAllTask = null;
        }
        playAllButton.setText(R.string.view_play_all);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPlayAll();
    }

    /**
     * The dialog id is the phrase id (see PhraseListAdapter).
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        for (Phrase phrase : phrases) {
            if (phrase.getPhraseId() == id) {
                return new WordByWordDialog(this, phrase, new AppPreferences(this)).createDialog();
            }
        }
        return super.onCreateDialog(id);
    }
}
