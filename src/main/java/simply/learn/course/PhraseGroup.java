package simply.learn.course;

import android.content.Context;

import java.io.Serializable;

/**
 * A group of phrases: Category or Unit. Serializable, since Intent extras carry it.
 */
public interface PhraseGroup extends Serializable {
    int getIconRes();

    int getId();

    String getTitle(Context context);

    Track getTrack();

    boolean isLocked(Context context);

    int getOrder();

    boolean isPremium();

    /**
     * The in-app product id; null for a free category.
     */
    String getTag();

    int getColorRes();

    boolean isAvailable(Context context);

    String getKey();

    String name();
}
