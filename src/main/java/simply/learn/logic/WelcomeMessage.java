/*
 * One dated startup notice for AppRater: its shown-flag preference key, title, text and the date
 * after which it appears.
 */
package simply.learn.logic;

import org.joda.time.LocalDate;

class WelcomeMessage {
    public WelcomeMessage(AppRater appRater, String key, String title, String message, LocalDate date) {
        this.owner = appRater;
        this.key = key;
        this.title = title;
        this.message = message;
        this.date = date;
    }

    String key;

    String title;

    String message;

    LocalDate date;

    final AppRater owner;
}
