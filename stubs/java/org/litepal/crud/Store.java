/**
 * Part of the LitePal stand-in (no registry here serves LitePal): one SQLite table per model class,
 * named by its simple class name, with an {@code id} key and a column per non-static, non-transient
 * field of a simple type (String, byte[], numbers, boolean). A field of a model type is a many-to-one
 * link ({@code <other>_id} here); a List of models is one-to-many ({@code <this>_id} in the other
 * table); a List of simple values is kept in table {@code <this>_<field>}. Columns are added as
 * classes are met.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {
    private static final Map<Class<?>, String> SQL_TYPES = new HashMap<>();

    static {
        // Only these Java types become columns here, so fields of java.util.Date or char are
        // skipped, though LitePal stores them too.
        for (Class<?> c : new Class<?>[]{int.class, Integer.class, long.class, Long.class, short.class,
                Short.class, boolean.class, Boolean.class}) {
            SQL_TYPES.put(c, "INTEGER");
        }
        for (Class<?> c : new Class<?>[]{float.class, Float.class, double.class, Double.class}) {
            SQL_TYPES.put(c, "REAL");
        }
        SQL_TYPES.put(String.class, "TEXT");
        SQL_TYPES.put(byte[].class, "BLOB");
    }

    private static Context context;
    private static SQLiteDatabase database;

    private Store() {
    }

    public static void initialize(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        database = null; // the database of this context's app is opened on first use
    }

    private static SQLiteDatabase db() {
        if (database == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(context) was not called");
            }
            // The file name and the version are fixed here and both callbacks are empty; LitePal
            // takes the name and version from litepal.xml and creates or upgrades the listed
            // tables in these callbacks.
            database = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
        }
        return database;
    }

    static synchronized boolean save(LitePalSupport model) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            write(db, model);
            db.setTransactionSuccessful();
            return true;
        } catch (RuntimeException | IllegalAccessException e) {
            Log.e("LitePal", "save failed", e);
            return false;
        } finally {
            db.endTransaction();
        }
    }

    public static synchronized <T> T findLast(Class<T> modelClass, boolean isEager) {
        try {
            List<T> found = find(db(), modelClass, null, null, "id DESC", "1", isEager);
            return found.isEmpty() ? null : found.get(0);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static void write(SQLiteDatabase db, LitePalSupport model) throws IllegalAccessException {
        String table = table(model.getClass());
        ContentValues values = new ContentValues();
        List<Field> toMany = new ArrayList<>();
        List<Field> valueLists = new ArrayList<>();
        for (Field f : fields(model.getClass())) {
            Object value = f.get(model);
            if (SQL_TYPES.containsKey(f.getType())) {
                put(values, f.getName(), value);
            } else if (LitePalSupport.class.isAssignableFrom(f.getType())) {
                if (value != null && ((LitePalSupport) value).baseObjId > 0) {
                    values.put(table(f.getType()) + "_id", ((LitePalSupport) value).baseObjId);
                }
            } else if (element(f) != null) {
                (LitePalSupport.class.isAssignableFrom(element(f)) ? toMany : valueLists).add(f);
            }
        }
        ensure(db, table, columns(model.getClass()));
        boolean exists = model.baseObjId > 0 && (values.size() == 0
                ? DatabaseUtils.queryNumEntries(db, table, "id = ?", id(model.baseObjId)) > 0
                : db.update(table, values, "id = ?", id(model.baseObjId)) > 0);
        if (!exists) {
            if (model.baseObjId > 0) {
                values.put("id", model.baseObjId);
            }
            model.baseObjId = db.insertOrThrow(table, "id", values);
        }
        // A list of models always becomes one-to-many here, with <this>_id set on each saved
        // child; LitePal turns lists that two classes hold of each other into a many-to-many link
        // kept in a join table.
        for (Field f : toMany) {
            List<?> children = (List<?>) f.get(model);
            String other = table(element(f));
            String key = table + "_id";
            ensure(db, other, singletonColumn(key, "INTEGER"));
            for (Object child : children == null ? new ArrayList<>() : children) {
                if (child != null && ((LitePalSupport) child).baseObjId > 0) {
                    ContentValues link = new ContentValues();
                    link.put(key, model.baseObjId);
                    db.update(other, link, "id = ?", id(((LitePalSupport) child).baseObjId));
                }
            }
        }
        for (Field f : valueLists) {
            String listTable = table + "_" + f.getName().toLowerCase();
            String key = table + "_id";
            Map<String, String> cols = singletonColumn(key, "INTEGER");
            cols.put(f.getName(), SQL_TYPES.get(element(f)));
            ensure(db, listTable, cols);
            db.delete(listTable, key + " = ?", id(model.baseObjId));
            List<?> items = (List<?>) f.get(model);
            for (Object item : items == null ? new ArrayList<>() : items) {
                ContentValues row = new ContentValues();
                row.put(key, model.baseObjId);
                put(row, f.getName(), item);
                db.insertOrThrow(listTable, null, row);
            }
        }
    }

    private static <T> List<T> find(SQLiteDatabase db, Class<T> type, String where, String[] args,
                                    String order, String limit, boolean eager)
            throws ReflectiveOperationException {
        String table = table(type);
        ensure(db, table, columns(type));
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query(table, null, where, args, null, null, order, limit)) {
            while (cursor.moveToNext()) {
                Constructor<T> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                T model = constructor.newInstance();
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                ((LitePalSupport) model).baseObjId = id;
                for (Field f : fields(type)) {
                    if (SQL_TYPES.containsKey(f.getType())) {
                        int index = cursor.getColumnIndex(f.getName());
                        if (index >= 0 && !cursor.isNull(index)) {
                            f.set(model, read(cursor, index, f.getType()));
                        }
                    } else if (eager && LitePalSupport.class.isAssignableFrom(f.getType())) {
                        int index = cursor.getColumnIndex(table(f.getType()) + "_id");
                        if (index >= 0 && !cursor.isNull(index)) {
                            List<?> one = find(db, f.getType(), "id = ?", id(cursor.getLong(index)), null, null, false);
                            f.set(model, one.isEmpty() ? null : one.get(0));
                        }
                    } else if (element(f) != null && LitePalSupport.class.isAssignableFrom(element(f))) {
                        if (eager) {
                            String key = table + "_id";
                            ensure(db, table(element(f)), singletonColumn(key, "INTEGER"));
                            f.set(model, find(db, element(f), key + " = ?", id(id), "id", null, false));
                        }
                    } else if (element(f) != null) {
                        f.set(model, readValues(db, table, f, id));
                    }
                }
                result.add(model);
            }
        }
        return result;
    }

    private static List<Object> readValues(SQLiteDatabase db, String table, Field f, long id) {
        String listTable = table + "_" + f.getName().toLowerCase();
        String key = table + "_id";
        Map<String, String> cols = singletonColumn(key, "INTEGER");
        cols.put(f.getName(), SQL_TYPES.get(element(f)));
        ensure(db, listTable, cols);
        List<Object> values = new ArrayList<>();
        try (Cursor cursor = db.query(listTable, new String[]{f.getName()}, key + " = ?", id(id),
                null, null, "id")) {
            while (cursor.moveToNext()) {
                values.add(cursor.isNull(0) ? null : read(cursor, 0, element(f)));
            }
        }
        return values;
    }

    private static String table(Class<?> type) {
        return type.getSimpleName().toLowerCase();
    }

    private static String[] id(long id) {
        return new String[]{String.valueOf(id)};
    }

    /** Persistent fields of the class and its superclasses below LitePalSupport. */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    /** Element class of a List field holding models or simple values, else null. */
    private static Class<?> element(Field f) {
        if (!f.getType().isAssignableFrom(ArrayList.class) || !(f.getGenericType() instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
        if (!(arg instanceof Class)) {
            return null;
        }
        Class<?> c = (Class<?>) arg;
        return LitePalSupport.class.isAssignableFrom(c) || SQL_TYPES.containsKey(c) ? c : null;
    }

    /** The columns a class's own table needs. */
    private static Map<String, String> columns(Class<?> type) {
        Map<String, String> cols = new LinkedHashMap<>();
        for (Field f : fields(type)) {
            if (SQL_TYPES.containsKey(f.getType())) {
                cols.put(f.getName(), SQL_TYPES.get(f.getType()));
            } else if (LitePalSupport.class.isAssignableFrom(f.getType())) {
                cols.put(table(f.getType()) + "_id", "INTEGER");
            }
        }
        return cols;
    }

    private static Map<String, String> singletonColumn(String name, String sqlType) {
        Map<String, String> cols = new LinkedHashMap<>();
        cols.put(name, sqlType);
        return cols;
    }

    /** Creates the table and adds the columns it lacks. */
    private static void ensure(SQLiteDatabase db, String table, Map<String, String> cols) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase());
            }
        }
        for (Map.Entry<String, String> col : cols.entrySet()) {
            if (!existing.contains(col.getKey().toLowerCase())) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + col.getKey() + " " + col.getValue());
            }
        }
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, ((Number) value).longValue());
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == byte[].class) {
            return cursor.getBlob(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getDouble(index);
    }
}
