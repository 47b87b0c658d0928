/*
 * Runs the bookkeeping screen, which switches between an income fragment and an expense fragment
 * inside R.id.tally_fm_content using two image buttons. Each click goes through setTabSelection.
 * It hides whatever fragments exist, then adds the chosen one the first time or shows it
 * afterwards, and swaps both button backgrounds. The expense tab (index 1) is selected at start.
 */
package com.example.calculator.control.tally;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.calculator.R;

public class tally_fragment extends FragmentActivity implements View.OnClickListener {
     private ImageButton pay,income;//记账按钮

     /**
      * Assigned in initview; setTabSelection depends on it.
      */
     FragmentManager fm;
     /**
      * Null until the expense tab is first chosen; after that the same instance is only shown and
      * hidden.
      */
     private tally_paid payFragment;//支出碎片的内容
     private tally_income incomeFragment;//收入碎片的内容


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tally_fm_content);
        // Must run before setTabSelection, which uses fm and both buttons.
        initview();
        setTabSelection(1);
    }


    private void initview() {
        pay=findViewById(R.id.but_tally_paid);
        income=findViewById(R.id.but_tally_income);
        pay.setOnClickListener(this);
        income.setOnClickListener(this);
        fm=getSupportFragmentManager();//获取fragmentManager
    }

    @Override
    public void onClick(View v) {
        // The income button maps to index 0 and the expense button to index 1; other views do
        // nothing.
        switch (v.getId()){
            case R.id.but_tally_income:
                setTabSelection(0);
                break;
            case R.id.but_tally_paid:
                setTabSelection(1);
                break;
            default:
                break;
        }
    }

    /**
     * Any index other than 0 or 1 commits a transaction that only hides both fragments and leaves
     * the backgrounds unchanged.
     */
    private void setTabSelection(int i) {
        FragmentTransaction transaction=fm.beginTransaction();//开启事务
        // Hiding every existing fragment first leaves only the chosen one visible after the
        // commit.
        hideFragment(transaction);//隐藏碎片
        switch (i){
            case 0:
                // On the first selection the fragment is added to the container; later selections
                // only show the hidden instance, so its views keep what was entered.
                if(incomeFragment==null){
                    incomeFragment=new tally_income();
                    transaction.add(R.id.tally_fm_content,incomeFragment);
                    pay.setBackgroundResource(R.mipmap.paid_unsel);
                    income.setBackgroundResource(R.mipmap.income_sel);
                }else {
                    transaction.show(incomeFragment);
                    pay.setBackgroundResource(R.mipmap.paid_unsel);
                    income.setBackgroundResource(R.mipmap.income_sel);
                }
                break;
            case 1:
                if(payFragment==null){
                    payFragment=new tally_paid();
                    transaction.add(R.id.tally_fm_content,payFragment);
                    pay.setBackgroundResource(R.mipmap.paid_sel);
                    income.setBackgroundResource(R.mipmap.income_unsel);
                }else {
                    transaction.show(payFragment);
                    pay.setBackgroundResource(R.mipmap.paid_sel);
                    income.setBackgroundResource(R.mipmap.income_unsel);
                }
                break;
                default:
                    break;
        }
        // None of the hide, add or show steps take effect until this commit.
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if(incomeFragment!=null){
            transaction.hide(incomeFragment);
        }
        if(payFragment!=null){
            transaction.hide(payFragment);
        }
    }

    public void comeback_tally(View v) {
        finish();
    }


    //回退键 自动回退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On Back, RESULT_OK with an empty intent is set before the default handling closes the
        // activity.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            Intent intent=new Intent();
            setResult(RESULT_OK,intent);
        }
        return super.onKeyDown(keyCode, event);
    }
}
