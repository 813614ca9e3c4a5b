package simply.learn.database.config;

import android.content.Context;

import io.realm.t;
import io.realm.u;
import simply.learn.database.RealmLanguage;

public class RealmConfigFactory {

    private Context context;

    public RealmConfigFactory(Context context) {
        this.context = context;
    }

    /**
     * Each language gets its own file, and the schema version used is getInitialVersion, not
     * getVersion.
     */
    public t buildConfig(RealmLanguage realmLanguage) {
        return new u(context)
                .a(realmLanguage.getFileName())
                .a(realmLanguage.getInitialVersion())
                .a();
    }
}
