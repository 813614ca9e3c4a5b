package simply.learn.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import simply.learn.course.CardFactory;
import simply.learn.japanese.R;
import simply.learn.logic.AppPreferences;
import simply.learn.logic.dialog.LocaleHelper;
import simply.learn.logic.realm.PhraseInitializer;

/**
 * The settings screen. The language list is filled at run time; choosing another language rebuilds
 * the phrase list so that the new translations show.
 */
public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);

        ListPreference language = (ListPreference) findPreference("pref_language");
        language.setEntries(LocaleHelper.getDisplayNames(getActivity()));
        language.setEntryValues(LocaleHelper.getLanguageCodes(getActivity()));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("pref_language".equals(key)) {
            new PhraseInitializer(getActivity(), ((BaseActivity) getActivity()).database, new CardFactory(), new AppPreferences(getActivity())).initialize();
        }
    }
}
