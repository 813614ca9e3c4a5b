package simply.learn.course;

/**
 * Reads phrase.repeats when it runs, not when it is constructed.
 */
class PhraseStreakCallback implements io.realm.n {

    final Phrase phrase;

    PhraseStreakCallback(Phrase phrase) {
        this.phrase = phrase;
    }

    @Override
    public void a(io.realm.m realm) {
        phrase.findSource(realm).setStreak(phrase.repeats);
    }
}
