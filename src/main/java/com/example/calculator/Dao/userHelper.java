/*
 * Opens calculator.db at schema version 5 and owns the schema of its single tally_income table,
 * where every column except id is text. A fresh install gets the table from onCreate. An existing
 * database at version 3 gains the category column in onUpgrade; other upgrade paths leave the
 * schema unchanged.
 */
package com.example.calculator.Dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class userHelper extends SQLiteOpenHelper {
    /**
     * All three parameters after context are ignored, so every DAO shares one file and one
     * version.
     */
    public userHelper(Context context,String name,SQLiteDatabase.CursorFactory factory,int version){
        //传入的参数不使用，固定为calculator.db，版本5
        super(context, "calculator.db", null, 5);
    }
    @Override
    public void onCreate(SQLiteDatabase db){
        // number is a varchar, so amounts come back as strings and need parsing before any
        // arithmetic.
        String create_tally_income="create table tally_income(id integer primary key autoincrement,time varchar(100) not null,kind varchar(50)not null, number varchar(50)not null,remark varchar(100),category varchar(20))";
        Log.e("tally","数据表tally_income创建"+create_tally_income);
        db.execSQL(create_tally_income);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion){
           // Fresh installs already get category from onCreate. This path adds it to databases
           // at version 3 moving to version 4 or later.
           if (oldVersion==3&&newVersion>=4){
            String addcate="ALTER TABLE tally_income ADD category VARCHAR(20)";
            db.execSQL(addcate);
        }
    }
}
