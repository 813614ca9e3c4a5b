/*
 * Enum implementing PhraseGroup with no constants declared, so it has no instances. Each getter
 * returns one stored field. isAvailable and isLocked both return Category.isLocked for this group,
 * and getKey and getTag both return key.
 */
package simply.learn.course;

import android.content.Context;

public enum Unit implements PhraseGroup {
    ;

    private int id;
    private int titleRes;
    private int iconRes;
    private int colorRes;
    private int order;
    private Track track;
    private boolean premium;
    private String key;

    @Override
    public int getIconRes() {
        return iconRes;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getColorRes() {
        return colorRes;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(titleRes);
    }

    @Override
    public boolean isPremium() {
        return premium;
    }

    @Override
    public Track getTrack() {
        return track;
    }

    @Override
    public boolean isAvailable(Context context) {
        return Category.isLocked(context, this);
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public boolean isLocked(Context context) {
        return Category.isLocked(context, this);
    }

    /**
     * Returns the same key as getKey.
     */
    @Override
    public String getTag() {
        return key;
    }
}
