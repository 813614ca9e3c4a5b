package simply.learn.view;

import java.util.List;

import simply.learn.course.Phrase;

/**
 * A screen that plays its phrases one after another (see PlayAllTask).
 */
public interface PlaybackView {
    List<Phrase> getPhrases();

    void setDisplayIndex(int index);

    void playFrom(int index);
}
