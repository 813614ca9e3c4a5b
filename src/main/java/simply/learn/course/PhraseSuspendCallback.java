/*
 * Realm transaction that writes the completed value it was given into the suspended field of the
 * phrase's CardRecord.
 */
package simply.learn.course;

class PhraseSuspendCallback implements io.realm.Realm.Transaction {
    final Phrase phrase;
    final boolean value;


    PhraseSuspendCallback(Phrase phrase, boolean b) {
        this.phrase = phrase;
        value = b;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        phrase.findSource(realm).setSuspended(value);
    }

}
