/*
 * Realm transaction that copies the phrase's repeats count into its CardRecord streak, reading the
 * count when the transaction executes.
 */
package simply.learn.course;

class PhraseStreakCallback implements io.realm.Realm.Transaction {

    final Phrase phrase;

    PhraseStreakCallback(Phrase phrase) {
        this.phrase = phrase;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        phrase.findSource(realm).setStreak(phrase.repeats);
    }
}
