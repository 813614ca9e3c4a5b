/*
 * Background task for continuous playback. On the UI thread, onPreExecute updates the view's
 * display index. The background thread then sleeps for the current clip's length plus 200 ms, and
 * onPostExecute asks the view to play from the following phrase unless the current one is last.
 * Because AsyncTask skips onPostExecute after cancellation, cancelling the task stops the chain.
 */
package simply.learn.logic;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

import java.util.List;

import simply.learn.course.Phrase;
import simply.learn.view.PlaybackView;

public class PlayAllTask extends AsyncTask<Void,Integer,Void> {
    private int index;
    private Context context;
    private PlaybackView playerView;
    private List<Phrase> phrases;

    public PlayAllTask(int index, Context context, PlaybackView playerView) {
        this.index = index;
        this.context = context;
        this.playerView = playerView;
        this.phrases = playerView.getPhrases();
    }

    /**
     * A MediaPlayer is created only to read the clip length, then released at once. The phrase's
     * position is used as the raw resource id.
     */
    private long getClipDuration(int resource) {
        MediaPlayer player = MediaPlayer.create(context, resource);
        long duration = player.getDuration();
        player.release();
        return duration;
    }

    @Override
    public void onPreExecute() {
        if (!isCancelled()) {
            playerView.setDisplayIndex(displayIndex());
        }
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        return playAllInBackground(arg0);
    }

    protected Void playAllInBackground(Void... arg0) {
        try {

            // wait until the current clip has finished playing
            if (index != phrases.size()) {
                // The extra 200 ms leaves a short pause after the clip ends before the next one
                // starts.
                Thread.sleep(getClipDuration(phrases.get(index).getPosition()) + 200);
            }
        } catch (InterruptedException e) {
            Log.w("PlayAllTask", "Thread interrupted.");
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        advanceToNext(result);
    }

    protected void advanceToNext(Void result) {
        // With 5 phrases, index 4 is the last one, so nothing more is played.
        if (index < phrases.size() - 1) {
            playerView.playFrom(index + 1);
        }
    }

    private int displayIndex() {
        // Index 0 stays 0, while any later index is shifted up by one, so index 3 displays as 4.
        return index>0 ? index + 1 : index;
    }
}
