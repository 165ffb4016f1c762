/** Stand-in for LitePal (no registry here serves it): the facade over the SQLite store in {@link Store}. */
package org.litepal;

import android.content.Context;

import org.litepal.crud.Store;

public class LitePal {
    private LitePal() {
    }

    public static void initialize(Context context) {
        Store.initialize(context);
    }

    /** The row saved last; with isEager its associated models are loaded too. Null when none. */
    public static <T> T findLast(Class<T> modelClass, boolean isEager) {
        return Store.findLast(modelClass, isEager);
    }
}
