/*
 * Plays a phrase's audio resource through a SoundPool that keeps one sample loaded and plays one
 * stream at a time. Each call unloads the previous sample and loads the new one, then plays it
 * from the load-complete listener, because a sample cannot play before loading finishes.
 */
package simply.learn.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.preference.PreferenceManager;

import simply.learn.course.Phrase;

public class SoundPlayer {

    SoundPool soundPool;
    float playbackRate;
    float volume;
    int soundId;
    private Context context;

    public SoundPlayer(Context context) {
        this.context = context;
        createPool();
    }

    public void createPool() {
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

    }

    public void playPhrase(Phrase phrase) {
        SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(context);
        boolean playSlower = sPref.getBoolean("pref_slowSound", false);
        if (playSlower) {
            // pref_slowSound sets only the volume, to 0.8 when on and 1.0 when off; the playback
            // rate stays 1.0.
            volume = 0.8f;
        } else {
            volume = 1f;
        }

        // Only the latest phrase's sample stays loaded.
        if (soundId != 0) {
            soundPool.unload(soundId);
        }
        // phrase.getPosition() is passed to load as the raw resource id of the sound.
        soundId = soundPool.load(context, phrase.getPosition(), 1);

        playbackRate = 1.0f;
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                soundPool.play(soundId, playbackRate, playbackRate, 1, 0, volume);
            }
        });
    }
}
