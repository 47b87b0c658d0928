/*
 * Handles paid entries, but it writes to, reads from and deletes in the same tally_income table of
 * calculator.db that incomeDao uses, so the two classes share rows. insert takes its category from
 * the parent entry rather than the child. getChild builds children without a category. delete
 * matches time exactly. Every method opens and closes its own database handle.
 */
package com.example.calculator.Dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.calculator.entity.tally.entity_tally_paid;

import java.util.ArrayList;
import java.util.List;

public class paidDao {
    //对数据库进行CRUD
    private userHelper helper;
    public paidDao(Context context){
        // The version 5 passed here is ignored anyway; userHelper fixes the name and version
        // itself.
        helper=new userHelper(context,"calculator.db",null,5);
    }
    public void insert( entity_tally_paid data, entity_tally_paid.paid_child child){
        SQLiteDatabase db=null;
        try{
            //执行插入的操作
            db=helper.getWritableDatabase();//获得可写的数据库
            db.beginTransaction();
            // Category comes from data, not child, unlike incomeDao.insert. An exception here
            // rolls the transaction back in the finally block.
            db.execSQL("insert into tally_income(time,kind,number,remark,category) values(?,?,?,?,?)",new Object[]{data.getTime().trim(),child.getKind().trim(), child.getNumber().trim(),child.getRemark().trim(),data.getCategory()});
            db.setTransactionSuccessful();
            Log.e("income","插入成功----"+child.getKind());
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if (db!=null){
                db.endTransaction();
                db.close();
            }
        }
    }
    public List<entity_tally_paid.paid_child> getChild(String time){
        //执行查询的操作
        List<entity_tally_paid.paid_child> income_children=new ArrayList<>();
        SQLiteDatabase db=helper.getReadableDatabase();//SQLiteDatabase.rawQuery() 结合SQLiteCursor来做数据库的查询
        // Substring LIKE match on time, newest id first; an empty time returns every row in
        // tally_income, income entries included.
        Cursor cursor=db.rawQuery("select * from tally_income where time like ? order by id desc",new String[]{"%"+time+"%"});
        //cursor拿到的就是查询的结果集
        while(cursor.moveToNext()){
            String mtime=cursor.getString(cursor.getColumnIndex("time"));
            String mnumber=cursor.getString(cursor.getColumnIndex("number"));
            String mkind=cursor.getString(cursor.getColumnIndex("kind"));
            String mremark=cursor.getString(cursor.getColumnIndex("remark"));
            income_children.add(new entity_tally_paid.paid_child(mtime,mkind,mnumber,mremark));
        }
        cursor.close();
        db.close();
        Log.e("income", "income_children----"+income_children);
        return income_children;
    }
    /**
     * Exact-match delete on tally_income. It always returns 0, and any error is only printed.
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
