package simply.learn.course;

import b.b.a.b_2;
import simply.learn.database.model.CardRecord;

public class CardFactory {

    /**
     * Copies the stored scheduling values into a new Card and registers it as the phrase's
     * speaker; source and phrase must be non-null.
     */
    public Card createCard(CardRecord source, Phrase phrase) {
        b_2 reviewDate = new b_2(source.getLastReviewDate());
        Card card = new Card(phrase, source.getEFactor(), source.getInterval(), source.getCount(), reviewDate);
        phrase.setSpeaker(card);
        return card;
    }
}
