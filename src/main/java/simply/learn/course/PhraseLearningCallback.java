/*
 * Realm transaction that writes the flagged value it was created with into the CardRecord found
 * through the phrase's phraseId.
 */
package simply.learn.course;

class PhraseLearningCallback implements io.realm.Realm.Transaction {
    final Phrase phrase;
    final boolean value;


    PhraseLearningCallback(Phrase phrase, boolean flagged) {
        this.phrase = phrase;
        value = flagged;
    }


    @Override
    public void execute(io.realm.Realm realm) {
        phrase.findSource(realm).setLearningMode(value);
    }
}
