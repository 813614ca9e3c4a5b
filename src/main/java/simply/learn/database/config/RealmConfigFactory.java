/*
 * Builds the Realm configuration for a language's database: the file named by getFileName, opened
 * with getInitialVersion as its schema version, which is 1 for every entry listed.
 */
package simply.learn.database.config;

import android.content.Context;

import io.realm.RealmConfiguration;
import simply.learn.database.RealmLanguage;

public class RealmConfigFactory {

    private Context context;

    public RealmConfigFactory(Context context) {
        this.context = context;
    }

    public RealmConfiguration buildConfig(RealmLanguage realmLanguage) {
        return new RealmConfiguration.Builder(context)
                .name(realmLanguage.getFileName())
                .schemaVersion(realmLanguage.getInitialVersion())
                .build();
    }
}
