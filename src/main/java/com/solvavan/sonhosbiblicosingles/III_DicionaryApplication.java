/*
 * At process start, opens the content database and, when its conteudos table has no rows,
 * overwrites the database file with the bundled asset copy.
 */
package com.solvavan.sonhosbiblicosingles;

import android.app.Application;

import com.solvavan.sonhosbiblicosingles.database.SqliteDatabase;

public class III_DicionaryApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SqliteDatabase dao = new SqliteDatabase(this);
        dao.openDB();
        if(dao.checkAuto())
            dao.copyDataBase(this);
        dao.close();
    }
}
