package simply.learn.logic.realm;

import android.content.Context;
import android.util.Log;

import io.realm.RealmResults;
import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import simply.learn.LanguageSettings;
import simply.learn.database.model.CardRecord;
import simply.learn.database.model.HasProgress;
import simply.learn.database.model.Sentence;
import simply.learn.database.model.Word;
import simply.learn.course.CardFactory;
import simply.learn.course.Language;
import simply.learn.course.Phrase;
import simply.learn.course.PhraseBuilder;
import simply.learn.course.PhraseList;
import simply.learn.logic.AppPreferences;
import simply.learn.logic.dialog.LocaleHelper;

/**
 * Builds the in-memory phrase list from every card record, joining each card with its words in up
 * to five languages and an optional sentence pair.
 */
public class PhraseInitializer {

    //Variablen
    private Map sourceWords = new HashMap<>();
    /**
     * Every map starts empty and stays empty when its language is not loaded, so lookups in
     * createPhrase return null rather than failing.
     */
    private Map transcriptAltWords = new HashMap<>();
    private Map translationWords = new HashMap<>();
    private Map transcriptWords = new HashMap<>();
    private Map altTranscriptWords = new HashMap<>();
    private Map sentences = new HashMap<>();
    private Language sourceLanguage;
    private Language translationLanguage;
    private boolean male;
    private CardFactory cardFactory;
    private Realm realm;
    private PhraseBuilder phraseBuilder;


    /**
     * The translation language comes from the saved locale; the source language is always
     * LanguageSettings.DEFAULT_LANGUAGE.
     */
    public PhraseInitializer(Context context, Realm realm, CardFactory cardFactory, AppPreferences prefs) {
        this.realm = realm;
        this.cardFactory = cardFactory;
        this.male = prefs.isMaleSpeaker();
        translationLanguage = LocaleHelper.getSavedLanguageEnum(context);
        sourceLanguage = LanguageSettings.DEFAULT_LANGUAGE;
        this.phraseBuilder = new PhraseBuilder(context, male, sourceLanguage, LocaleHelper.getSavedLanguageEnum(context));
    }


    public void initialize() {
        // The shared list is cleared first, so running this again replaces the phrases instead of
        // appending duplicates.
        PhraseList.getPhrases().clear();
        Log.i("PhraseInitializer", "Cleared Phrases");

        //RealmResults der Phrase table wird in results gespeichert
        RealmResults results = realm.where(CardRecord.class).findAll();
        Log.i("PhraseInitializer", "Loaded all Phrases from Realm");

        //Source und Translation Words werden initialisiert
        loadWordsByLanguage();
        Log.i("PhraseInitializer", "Initialized all Phrases");

        //wenn die Translation Language mit der Source Language gepaart werden kann, werden Sentences initialisiert
        loadSentencesIfPaired();
        Log.i("PhraseInitializer", "Initialized all Words");

        //Hier werden inMemory Phrases zusammengebaut
        for (CardRecord result : (Iterable<CardRecord>) results) {

            //Phrase wird zusammengeführt aus card und Words
            Log.i("PhraseInitializer", "Create inMemory Phrase");
            Phrase phrase = createPhrase(result);

            //Anhand der Card wird die Card der Phrase erzeugt
            Log.i("PhraseInitializer", "Create Card Phrase");
            // The card is created after the phrase is built, since the factory receives the
            // finished phrase.
            cardFactory.createCard(result, phrase);

            //Phrases dem PhraseContainer hinzufügen
            Log.i("PhraseInitializer", "Add Created Phrase to Container");
            PhraseList.getPhrases().add(phrase);
        }
        Log.i("PhraseInitializer", "All Phrases initialized");
    }

    /**
     * Each map is looked up with the card record itself as key; a card with no matching row passes
     * null for that slot.
     */
    private Phrase createPhrase(CardRecord result) {
        //Anhand einer Card wird eine inMemory Phrase erzeugt und zurückgegeben
        return phraseBuilder.build(
                result,
                (Word) sourceWords.get(result), //Source Word
                (Word) translationWords.get(result), //Translation Word
                (Word) transcriptWords.get(result), //Source Script Word
                (Word) altTranscriptWords.get(result), //Source Alternate Script
                (Word) transcriptAltWords.get(result), //Alternate Script of the Source Script
                (Sentence) sentences.get(result)); //Sentence Pair if available
    }

    /**
     * The transcript's own alternate script is only loaded when the source language has a
     * transcript at all.
     */
    private void loadWordsByLanguage() {
        sourceWords = wordsByCard(sourceLanguage);
        translationWords = wordsByCard(translationLanguage);

        //wenn SourceLanguage ein TranscriptCode besitzt dann initialisiere Source Transcript Word
        if (sourceLanguage.hasTranscript()) {
            //Transcript inMemory Objekt wird in translit gespeichert
            Language translit = sourceLanguage.getTranscript();
            //transcriptWords Map wird mit den Words der Transcript Language initialisiert
            transcriptWords = wordsByCard(translit);
            if (translit.hasAltTranscript())
                transcriptAltWords = wordsByCard(translit.getAltTranscript());
        }
        if (sourceLanguage.hasAltTranscript())
            altTranscriptWords = wordsByCard(sourceLanguage.getAltTranscript());
    }

    private void loadSentencesIfPaired() {
        // Without pairing the sentence map stays empty and every phrase gets a null sentence.
        if (translationLanguage.canPairWith(sourceLanguage))
            sentences = loadSentences();
    }

    private Map loadSentences() {
        List result = querySentences(sourceLanguage, translationLanguage);
        return indexByCard(result);
    }

    private Map wordsByCard(Language language) {
        List result = queryWords(language);
        return indexByCard(result);

    }

    //Iteriert über jede row von result und erstellt eine Map von deren Card auf die row.
    private Map indexByCard(List result) {
        Map map = new HashMap<>();
        for (Object obj : result) {
            HasProgress item = (HasProgress) obj;
            map.put(item.getProgress(), item);
        }
        return map;
    }

    private RealmResults queryWords(Language source) {
        return realm.where(Word.class).equalTo("langCode", source.getCode()).findAll();
    }

    /**
     * Only sentences whose original and translated codes both match the pair are returned.
     */
    private RealmResults querySentences(Language source, Language translation) {
        return realm.where(Sentence.class).equalTo("originalLangCode", source.getCode())
                .equalTo("translatedLangCode", translation.getCode()).findAll();

    }
}
