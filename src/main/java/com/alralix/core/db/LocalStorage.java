package com.alralix.core.db;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Predicate;

import java.util.List;

/**
 * Reactive access to the local database, keyed by entity class. create, update and delete report
 * their result as a Boolean emission, which AhsLoader ignores apart from errors. AhsLoader relies
 * on all() returning records in insertion order.
 */
public interface LocalStorage {

    /**
     * Retrieves all of objects with specified generic type from local database.
     *
     * @param classType : class type of object to retrieve from database
     * @param <T>       object type
     * @return Observable : a reactive iterable object that can be iterated after accepting emitted event
     */
    <T> Observable<List<T>> all(final Class<T> classType);

    <T> Single<T> findOrError(final Class<T> classType, final Predicate<T> searchPredicate);

    <T> Observable<Boolean> create(Class<T> classType, final T entity);

    <T> Observable<Boolean> update(Class<T> classType, final T entity);

    <T> Observable<Boolean> delete(Class<T> classType, final T entity);

}
