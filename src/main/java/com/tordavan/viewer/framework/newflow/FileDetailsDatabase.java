/*
 * Room database whose single table holds FileDetailModel rows, reached through daoAccess().
 */
package com.tordavan.viewer.framework.newflow;

import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.tordavan.viewer.framework.newflow.modals.FileDetailModel;

/**
 * At version 4; Room upgrades databases at version 2 or 3 automatically, one step at a time, and
 * uses DateTypeConverter for field conversion.
 */
@Database(entities = {FileDetailModel.class}, version = 4, autoMigrations = {
        @AutoMigration(from = 2, to = 3),
        @AutoMigration(from = 3, to = 4)
}
)
@TypeConverters({DateTypeConverter.class})
public abstract class FileDetailsDatabase extends RoomDatabase {
    public abstract DaoAccess daoAccess();
}
