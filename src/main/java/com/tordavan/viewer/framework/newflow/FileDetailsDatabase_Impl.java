/*
 * Builds the Room open helper for a database holding one table of FileDetailModel rows at schema
 * version 4. It creates the table and, on opening, checks that the stored table matches the
 * expected columns. It also points the invalidation tracker at that table and hands out one shared
 * DaoAccess. Callbacks in mCallbacks are forwarded on create, open and destructive migration.
 * clearAllTables empties the table off the main thread and then compacts the file.
 */
package com.tordavan.viewer.framework.newflow;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FileDetailsDatabase_Impl extends FileDetailsDatabase {
  /**
   * Volatile, so that the double-checked lock in daoAccess publishes a fully built instance to
   * other threads.
   */
  private volatile DaoAccess _daoAccess;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 is the schema version. The same identity hash is written to room_master_table and
    // passed to RoomOpenHelper, which compares the two when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // filePath is the primary key, so each path has at most one row; conFilePath and
        // folderName are the only nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FileDetailModel` (`filePath` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, `isFileUploaded` INTEGER NOT NULL, `conFilePath` TEXT, `folderName` TEXT, PRIMARY KEY(`filePath`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '195d4120fa974b0e3697f8fcac619178')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped; room_master_table stays and gets its hash rewritten by
        // INSERT OR REPLACE when the tables are created again.
        _db.execSQL("DROP TABLE IF EXISTS `FileDetailModel`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first, so that the database can be reached through this object by the time the
        // tracker and the callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsFileDetailModel = new HashMap<String, TableInfo.Column>(5);
        // The arguments are name, SQL type, not-null and primary-key position; filePath alone has
        // position 1, every other column 0.
        _columnsFileDetailModel.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDetailModel.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDetailModel.put("isFileUploaded", new TableInfo.Column("isFileUploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDetailModel.put("conFilePath", new TableInfo.Column("conFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDetailModel.put("folderName", new TableInfo.Column("folderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileDetailModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileDetailModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileDetailModel = new TableInfo("FileDetailModel", _columnsFileDetailModel, _foreignKeysFileDetailModel, _indicesFileDetailModel);
        final TableInfo _existingFileDetailModel = TableInfo.read(_db, "FileDetailModel");
        // Any difference, such as a nullable lastModified or a missing folderName column, fails
        // validation and puts both shapes in the message.
        if (! _infoFileDetailModel.equals(_existingFileDetailModel)) {
          return new RoomOpenHelper.ValidationResult(false, "FileDetailModel(com.tordavan.viewer.framework.newflow.modals.FileDetailModel).\n"
                  + " Expected:\n" + _infoFileDetailModel + "\n"
                  + " Found:\n" + _existingFileDetailModel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "195d4120fa974b0e3697f8fcac619178");
    // The name comes from the configuration; in Room a null name means an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // FileDetailModel is the only table observed, with no shadow or view tables, so only writes to
    // it notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FileDetailModel");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FileDetailModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even when the delete failed; a full checkpoint writes the WAL back into the main file
      // before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DaoAccess.class, DaoAccess_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public DaoAccess daoAccess() {
    // Fast path with no lock once the DAO exists; the second null check inside the lock stops two
    // threads from each creating one.
    if (_daoAccess != null) {
      return _daoAccess;
    } else {
      synchronized(this) {
        if(_daoAccess == null) {
          _daoAccess = new DaoAccess_Impl(this);
        }
        return _daoAccess;
      }
    }
  }
}
