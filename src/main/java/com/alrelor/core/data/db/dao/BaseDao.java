package com.alrelor.core.data.db.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import java.util.List;

/**
 * Room generates these for each DAO that extends this interface with an entity type. Inserts use
 * the default ABORT strategy, so a duplicate primary key throws. Update and delete match rows by
 * primary key.
 */
public interface BaseDao<T> {
    /**
     * Insert an object in the database.
     *
     * @param obj the object to be inserted.
     */
    @Insert
    long insert(T obj);

    /**
     * Insert a list of objects in the database.
     *
     * @param object the objects to be inserted.
     */
    @Insert
    List<Long> insertBatch(List<T> object);

    /**
     * Update an object from the database.
     *
     * @param obj the object to be updated
     */
    @Update
    void update(T obj);

    /**
     * Update a list of objects from the database.
     *
     * @param objects the objects to be updated
     */
    @Update
    void updateAll(List<T> objects);

    /**
     * Delete an object from the database
     *
     * @param obj the object to be deleted
     */
    @Delete
    void delete(T obj);

}
