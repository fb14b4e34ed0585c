/*
 * Overrides three superclass hooks to keep a mid string in the app's default SharedPreferences
 * under the key from h.b(""). a() returns true, b() reads the value and b(String) writes it. Each
 * read and write is synchronized on this instance and logged under the MID tag.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * 基于 Preference 的 Mid 存取
 */
public final class MidPreferenceStorage extends com.tencent.a.a.a.a.f {

    public MidPreferenceStorage(Context context) {
        super(context);
    }

    @Override
    protected final boolean a() {
        return true;
    }

    @Override
    protected final String b() {
        synchronized (this) {
            Log.i("MID", "read mid from sharedPreferences");
            // Returns null when nothing is stored under the key.
            return PreferenceManager.getDefaultSharedPreferences(e).getString(com.tencent.a.a.a.a.h.b(""), null);
        }
    }

    @Override
    protected final void b(String mid) {
        synchronized (this) {
            Log.i("MID", "write mid to sharedPreferences");
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(e);
            // commit() writes synchronously, so the value is persisted before the lock is
            // released.
            sp.edit().putString(com.tencent.a.a.a.a.h.b(""), mid).commit();
        }
    }
}
