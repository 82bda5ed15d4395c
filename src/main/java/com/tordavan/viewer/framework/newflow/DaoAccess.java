/*
 * Declares the Room queries for FileDetailModel rows: an insert that replaces a conflicting row,
 * an update and a delete that return affected-row counts, a list with the newest lastModified
 * first, and a single lookup by path that ignores letter case.
 */
package com.tordavan.viewer.framework.newflow;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.tordavan.viewer.framework.newflow.modals.FileDetailModel;

import java.util.List;

@Dao
public interface DaoAccess {

    @Insert(onConflict = REPLACE)
    Long insertRecord(FileDetailModel fileDetailModel);

    @Update
    int updateTask(FileDetailModel fileDetailModel);

    @Delete
    int deleteTask(FileDetailModel fileDetailModel);


    @Query("SELECT * FROM FileDetailModel ORDER BY lastModified desc")
    List<FileDetailModel> getAllRecords();


    @Query("SELECT * FROM FileDetailModel WHERE filePath =? COLLATE NOCASE")
    FileDetailModel getSpecificRecord(String path);


}
