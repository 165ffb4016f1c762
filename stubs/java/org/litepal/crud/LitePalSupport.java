/** Stand-in for LitePal's LitePalSupport (no registry here serves LitePal): a model saved into SQLite by {@link Store}. */
package org.litepal.crud;

public class LitePalSupport {
    /** Row id, 0 while unsaved; transient so Gson leaves it alone. */
    transient long baseObjId;

    public boolean save() {
        return Store.save(this);
    }
}
