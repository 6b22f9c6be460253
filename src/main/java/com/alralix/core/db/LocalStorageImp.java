/*
 * Stores Seen and Screen rows in a SQLite database through ORMLite and exposes reads and writes as
 * RxJava streams. The helper creates both tables on first open and drops and recreates them when
 * the version rises. Every public operation first looks up the cached DAO for the class, then
 * wraps it in a stream whose map step runs the query or write only when subscribed. findOrError
 * builds on all, so both read the whole table.
 */
package com.alralix.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.alralix.core.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

public class LocalStorageImp extends OrmLiteSqliteOpenHelper implements LocalStorage {
    private static final String DB_NAME = "storage.db";
    private static final int VERSION = 1;
    /**
     * Shared helper made on the first sharedInstance call; later calls return it and ignore their
     * context.
     */
    private static LocalStorage sLocalStorage;

    public static LocalStorage sharedInstance(Context context) {
        if (sLocalStorage == null)
            sLocalStorage = new LocalStorageImp(context);
        return sLocalStorage;
    }

    private LocalStorageImp(Context context) {
        // Opens storage.db at VERSION; raising VERSION triggers onUpgrade, which loses the rows of
        // both tables.
        super(context, DB_NAME, null, VERSION, R.raw.ormlite_config);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Seen is created before Screen, so if Seen fails the exception skips Screen too and
            // is only printed.
            TableUtils.createTable(connectionSource, Seen.class);
            TableUtils.createTable(connectionSource, Screen.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // With ignoreErrors false, a failure dropping Seen skips dropping Screen. The exception is
        // printed, not rethrown. The tables are then created again.
        try {
            TableUtils.dropTable(connectionSource, Seen.class, false);
            TableUtils.dropTable(connectionSource, Screen.class, false);
        } catch (SQLException error) {
            error.printStackTrace();
        }
        onCreate(database, connectionSource);
    }

    @Override
    public <T> Observable<List<T>> all(Class<T> clazz) {
        // Observable.just takes the DAO at once, so a missing DAO throws here rather than reaching
        // onError; queryForAll runs again on each subscription.
        return Observable.just(checkIfDaoLoaded(clazz))
                .map(new Function<RuntimeExceptionDao<T, Long>, List<T>>() {
                    @Override
                    public List<T> apply(@NonNull RuntimeExceptionDao<T, Long> dao) throws Exception {
                        return dao.queryForAll();
                    }
                });
    }

    @Override
    public <T> Single<T> findOrError(Class<T> clazz, final Predicate<T> condition) {
        // Emits the loaded rows one by one and keeps those matching condition; firstOrError gives
        // the first match in query order, or fails with NoSuchElementException when none matches,
        // including on an empty table.
        return all(clazz).flatMap(new Function<List<T>, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(@NonNull List<T> typedList) throws Exception {
                return Observable.fromIterable(typedList);
            }
        }).filter(condition).firstOrError();
    }

    @Override
    public <T> Observable<Boolean> create(Class<T> clazz, T model) {
        RuntimeExceptionDao<T, Long> dao = checkIfDaoLoaded(clazz);
        return Observable.just(dao).map(new Function<RuntimeExceptionDao<T, Long>, Boolean>() {
            @Override
            public Boolean apply(@NonNull RuntimeExceptionDao<T, Long> dao) throws Exception {
                // Nothing is inserted until subscription, and each subscription inserts again;
                // true when the returned row count is not zero.
                return dao.create(model) != 0;
            }
        });
    }

    @Override
    public <T> Observable<Boolean> update(Class<T> clazz, T model) {
        RuntimeExceptionDao<T, Long> dao = checkIfDaoLoaded(clazz);
        return Observable.just(dao).map(new Function<RuntimeExceptionDao<T, Long>, Boolean>() {
            @Override
            public Boolean apply(@NonNull RuntimeExceptionDao<T, Long> dao) throws Exception {
                // ORMLite finds the row by the model's id; false when no row has that id.
                return dao.update(model) != 0;
            }
        });
    }

    @Override
    public <T> Observable<Boolean> delete(Class<T> clazz, T model) {
        RuntimeExceptionDao<T, Long> dao = checkIfDaoLoaded(clazz);
        return Observable.just(dao).map(new Function<RuntimeExceptionDao<T, Long>, Boolean>() {
            @Override
            public Boolean apply(@NonNull RuntimeExceptionDao<T, Long> dao) throws Exception {
                // As with update, the row is found by id and false means no row matched.
                return dao.delete(model) != 0;
            }
        });
    }

    private <T> RuntimeExceptionDao<T, Long> checkIfDaoLoaded(Class<T> clazz) {
        // A missing DAO becomes a RuntimeException whose message ends with the class's simple
        // name, such as Seen.
        RuntimeExceptionDao<T, Long> dao = getRuntimeExceptionDao(clazz);
        if (dao == null)
            throw new RuntimeException(String.format(Locale.ENGLISH, "you can not have instance of this dao for now %s", clazz.getSimpleName()));
        return dao;
    }
}
