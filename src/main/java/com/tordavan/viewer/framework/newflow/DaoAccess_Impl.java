/*
 * Implements the FileDetailModel queries on a Room database. Writes go through three
 * prepared-statement adapters built once in the constructor, each pairing an SQL string with a
 * bind routine that copies the model's five fields into numbered placeholders. Every write runs
 * inside its own transaction. Reads acquire a pooled query, map each cursor row back into a new
 * FileDetailModel by column name, and release the cursor and query in a finally block. Booleans
 * travel as integers and null strings as SQL NULL.
 */
package com.tordavan.viewer.framework.newflow;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordavan.viewer.framework.newflow.modals.FileDetailModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DaoAccess_Impl implements DaoAccess {
  /**
   * Every adapter and query runs against this database, and it opens and closes the write
   * transactions.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FileDetailModel> __insertionAdapterOfFileDetailModel;

  private final EntityDeletionOrUpdateAdapter<FileDetailModel> __deletionAdapterOfFileDetailModel;

  private final EntityDeletionOrUpdateAdapter<FileDetailModel> __updateAdapterOfFileDetailModel;

  public DaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders are 1-based and follow the column order in the SQL: 1 filePath, 2 lastModified,
    // 3 isFileUploaded, 4 conFilePath, 5 folderName.
    this.__insertionAdapterOfFileDetailModel = new EntityInsertionAdapter<FileDetailModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes a row that clashes on a unique key and writes the new one in
        // its place, so inserting the same filePath twice leaves a single row.
        return "INSERT OR REPLACE INTO `FileDetailModel` (`filePath`,`lastModified`,`isFileUploaded`,`conFilePath`,`folderName`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileDetailModel value) {
        // bindString rejects null, so each string column goes through bindNull when its value is
        // missing.
        if (value.getFilePath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilePath());
        }
        stmt.bindLong(2, value.getLastModified());
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        final int _tmp;
        _tmp = value.isFileUploaded() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getConFilePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConFilePath());
        }
        if (value.getFolderName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFolderName());
        }
      }
    };
    this.__deletionAdapterOfFileDetailModel = new EntityDeletionOrUpdateAdapter<FileDetailModel>(__db) {
      @Override
      public String createQuery() {
        // Only filePath is bound, so the row with that path is removed whatever its other fields
        // hold.
        return "DELETE FROM `FileDetailModel` WHERE `filePath` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileDetailModel value) {
        if (value.getFilePath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilePath());
        }
      }
    };
    this.__updateAdapterOfFileDetailModel = new EntityDeletionOrUpdateAdapter<FileDetailModel>(__db) {
      @Override
      public String createQuery() {
        // filePath is bound twice from the same getter, at 1 in SET and at 6 in WHERE, so an
        // update never moves a row to a new path. A model whose path matches no row changes
        // nothing. OR ABORT stops the statement if a constraint fails.
        return "UPDATE OR ABORT `FileDetailModel` SET `filePath` = ?,`lastModified` = ?,`isFileUploaded` = ?,`conFilePath` = ?,`folderName` = ? WHERE `filePath` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileDetailModel value) {
        if (value.getFilePath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilePath());
        }
        stmt.bindLong(2, value.getLastModified());
        final int _tmp;
        _tmp = value.isFileUploaded() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getConFilePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConFilePath());
        }
        if (value.getFolderName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFolderName());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFilePath());
        }
      }
    };
  }

  @Override
  public Long insertRecord(final FileDetailModel fileDetailModel) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the write back. On success the new row id is returned.
      Long _result = __insertionAdapterOfFileDetailModel.insertAndReturnId(fileDetailModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateTask(final FileDetailModel fileDetailModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows the UPDATE changed, which is 0 when no row has this
      // filePath.
      int _total = __updateAdapterOfFileDetailModel.handle(fileDetailModel);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteTask(final FileDetailModel fileDetailModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the count of deleted rows, which is 0 if the path was not present.
      int _total = __deletionAdapterOfFileDetailModel.handle(fileDetailModel);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FileDetailModel> getAllRecords() {
    final String _sql = "SELECT * FROM FileDetailModel ORDER BY lastModified desc";
    // acquire takes a statement from Room's pool sized for 0 bound arguments. It must be released
    // after the cursor is closed, and the finally block does this even when mapping throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and a missing column throws
      // rather than reading the wrong field.
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfIsFileUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isFileUploaded");
      final int _cursorIndexOfConFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "conFilePath");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      // The list is sized to the row count up front. With no rows the loop never runs and an empty
      // list, not null, is returned.
      final List<FileDetailModel> _result = new ArrayList<FileDetailModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FileDetailModel _item;
        _item = new FileDetailModel();
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _item.setLastModified(_tmpLastModified);
        final boolean _tmpIsFileUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFileUploaded);
        // Any nonzero stored value reads as true, so a stored 1 becomes true and 0 becomes false.
        _tmpIsFileUploaded = _tmp != 0;
        _item.setFileUploaded(_tmpIsFileUploaded);
        final String _tmpConFilePath;
        if (_cursor.isNull(_cursorIndexOfConFilePath)) {
          _tmpConFilePath = null;
        } else {
          _tmpConFilePath = _cursor.getString(_cursorIndexOfConFilePath);
        }
        _item.setConFilePath(_tmpConFilePath);
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        }
        _item.setFolderName(_tmpFolderName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FileDetailModel getSpecificRecord(final String path) {
    final String _sql = "SELECT * FROM FileDetailModel WHERE filePath =? COLLATE NOCASE";
    // One argument slot holds the path. A null path is bound as NULL, and since NULL = NULL is not
    // true in SQL, that lookup finds no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfIsFileUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isFileUploaded");
      final int _cursorIndexOfConFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "conFilePath");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final FileDetailModel _result;
      // Only the first matching row is read. With COLLATE NOCASE, paths that differ only in ASCII
      // letter case all match. When nothing matches, the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new FileDetailModel();
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _result.setFilePath(_tmpFilePath);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _result.setLastModified(_tmpLastModified);
        final boolean _tmpIsFileUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFileUploaded);
        _tmpIsFileUploaded = _tmp != 0;
        _result.setFileUploaded(_tmpIsFileUploaded);
        final String _tmpConFilePath;
        if (_cursor.isNull(_cursorIndexOfConFilePath)) {
          _tmpConFilePath = null;
        } else {
          _tmpConFilePath = _cursor.getString(_cursorIndexOfConFilePath);
        }
        _result.setConFilePath(_tmpConFilePath);
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        }
        _result.setFolderName(_tmpFolderName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because every field maps to a plain SQLite type.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
