/*
 * Turns a stored CardRecord into a Card for its phrase, wrapping the Date in a Joda DateTime
 * (which treats null as now), then hands the card to the phrase.
 */
package simply.learn.course;

import org.joda.time.DateTime;
import simply.learn.database.model.CardRecord;

public class CardFactory {

    public Card createCard(CardRecord source, Phrase phrase) {
        DateTime reviewDate = new DateTime(source.getLastReviewDate());
        Card card = new Card(phrase, source.getEFactor(), source.getInterval(), source.getCount(), reviewDate);
        phrase.setSpeaker(card);
        return card;
    }
}
