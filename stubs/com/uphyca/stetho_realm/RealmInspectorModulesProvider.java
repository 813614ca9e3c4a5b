// Stand-in for the Realm inspector for Stetho (com.uphyca.stetho_realm.RealmInspectorModulesProvider):
// builder(context) makes the builder, withLimit(limit) sets the row limit, build() makes the
// provider. There is no Realm library to inspect here, so its modules are Stetho's defaults.
package com.uphyca.stetho_realm;

import android.content.Context;

import com.facebook.stetho.InspectorModulesProvider;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.inspector.protocol.ChromeDevtoolsDomain;

public class RealmInspectorModulesProvider implements InspectorModulesProvider {

    private final Context context;

    private RealmInspectorModulesProvider(Context context) {
        this.context = context;
    }

    public static ProviderBuilder builder(Context context) {
        return new ProviderBuilder(context);
    }

    /** Stetho's default inspector modules. */
    @Override
    public Iterable<ChromeDevtoolsDomain> get() {
        return Stetho.defaultInspectorModulesProvider(context).get();
    }

    public static class ProviderBuilder {

        private final Context context;

        ProviderBuilder(Context context) {
            this.context = context;
        }

        /** The most rows shown per table; nothing here uses it. */
        public ProviderBuilder withLimit(long limit) {
            return this;
        }

        public RealmInspectorModulesProvider build() {
            return new RealmInspectorModulesProvider(context);
        }
    }
}
