/*
 * Stores and reads income entries in the tally_income table of calculator.db through userHelper.
 * Each method opens its own database handle and closes it before returning. insert writes one row
 * inside a transaction. getChild matches rows whose time contains the given text, newest first.
 * delete removes rows whose time equals the given text exactly.
 */
package com.example.calculator.Dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.calculator.entity.tally.entity_tally_income;

import java.util.ArrayList;
import java.util.List;

public class incomeDao {
   //对数据库进行CRUD
    private userHelper helper;
    private static final   String TAG="incomeDao";
    public incomeDao (Context context) {
        // The name and version given here are ignored, because userHelper always opens
        // calculator.db at version 5.
        helper=new userHelper(context,"calculator.db",null,4);
    }
    /**
     * Trims time, kind, number and remark but stores category untrimmed. Any exception, including
     * a null getter result, is printed and swallowed, so the caller gets no sign that the insert
     * failed.
     */
    public void insert( entity_tally_income data,entity_tally_income.income_child child){
        Log.e("income","插入成功----"+child.getKind()+child.getCategory());
        SQLiteDatabase db=null;
        try{
            //执行插入的操作
            db=helper.getWritableDatabase();//获得可写的数据库
            // The transaction means a failure in execSQL leaves no partial row.
            db.beginTransaction();
            db.execSQL("insert into tally_income(time,kind,number,remark,category) values(?,?,?,?,?)",new Object[]{data.getTime().trim(),child.getKind().trim(), child.getNumber().trim(),child.getRemark().trim(),child.getCategory()});
            db.setTransactionSuccessful();
            Log.e("income","插入成功----"+child.getKind()+child.getCategory());
    }catch(Exception e){
            e.printStackTrace();
        }finally{
        if (db!=null){
            // If setTransactionSuccessful was skipped by an exception, endTransaction rolls the
            // insert back.
            db.endTransaction();
            db.close();
        }
    }

    }
    /**
     * Uses a LIKE pattern built as "%"+time+"%", so "05" matches any stored time containing "05",
     * and an empty string matches every row. A "%" or "_" inside time also acts as a wildcard.
     */
    public List<entity_tally_income.income_child> getChild(String time){
        //执行查询的操作
        List<entity_tally_income.income_child> income_children=new ArrayList<>();
        SQLiteDatabase db=helper.getReadableDatabase();//SQLiteDatabase.rawQuery() 结合SQLiteCursor来做数据库的查询
        Log.e(TAG, "getChild:times: "+time);
        Cursor cursor=db.rawQuery("select * from tally_income where time like ? order by id desc",new String[]{"%"+time+"%"});
        //cursor拿到的就是查询的结果集
        if (cursor.getCount()>=0) {
            while (cursor.moveToNext()) {
                String mtime = cursor.getString(cursor.getColumnIndex("time"));
                String mnumber = cursor.getString(cursor.getColumnIndex("number"));
                String mkind = cursor.getString(cursor.getColumnIndex("kind"));
                String mremark = cursor.getString(cursor.getColumnIndex("remark"));
                String category = cursor.getString(cursor.getColumnIndex("category"));
                // Category is read here, unlike in paidDao.getChild.
                income_children.add(new entity_tally_income.income_child(mtime,mkind,mnumber,mremark,category));
            }
        }else {
            income_children.add(new entity_tally_income.income_child("","","","",""));
        }
        // Both the cursor and the database are closed before returning, so the list is all the
        // caller keeps.
        cursor.close();
        db.close();
        Log.e("fm", "income_children----"+income_children);
        return income_children;
    }
    /**
     * Deletes by exact time match. It returns 0 whether or not any row was removed, and errors are
     * printed and swallowed.
     */
    public int delete(String time){
        //执行删除的操作
        SQLiteDatabase db=null;
        try{
            db=helper.getWritableDatabase();
            db.execSQL("delete from tally_income where time=?",new Object[]{time});
            Log.e("income","delete成功");
        }catch(Exception e){
            e.printStackTrace();
        }
        finally{
            if (db != null) {
                db.close();
            }
        }
        return 0;
        }
    }
