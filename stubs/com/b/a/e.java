// Stand-in for the Realm inspector for Stetho (com.uphyca.stetho_realm.RealmInspectorModulesProvider,
// shrunk to com.b.a.e): e.a(context) is the builder, a(limit) the row limit, a() the modules. There
// is no Realm library to inspect here, so the modules are Stetho's defaults.
package com.b.a;

import android.content.Context;

import com.facebook.stetho.InspectorModulesProvider;
import com.facebook.stetho.Stetho;

public class e {

    private final Context context;

    private e(Context context) {
        this.context = context;
    }

    /** The builder (builder). */
    public static e a(Context context) {
        return new e(context);
    }

    /** The most rows shown per table (withLimit); nothing here uses it. */
    public e a(int limit) {
        return this;
    }

    /** The inspector modules (build). */
    public InspectorModulesProvider a() {
        return Stetho.defaultInspectorModulesProvider(context);
    }
}
