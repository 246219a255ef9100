package com.dalvafen.modulelogin.business.login.mobile.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LoginPhoneDao {

    /**
     * The history, most recent login first; it updates whenever the table changes.
     */
    @Query("SELECT * FROM login_phone ORDER BY login_time DESC")
    LiveData<List<LoginPhoneEntity>> getPhoneHistory();

    /**
     * Adds the number, or refreshes its login time when it is already in the history.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LoginPhoneEntity entity);

    @Delete
    void delete(List<LoginPhoneEntity> entities);
}
