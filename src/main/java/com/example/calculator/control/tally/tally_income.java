/*
 * Collects one income record and saves it through incomeDao: an amount typed in, a category picked
 * from a radio group and an optional remark entered through a dialog. It then closes the hosting
 * activity. onViewCreated looks up the views, then insert wires the listeners. The listeners share
 * the kind and remark fields with the submit handler. The date stamped on the record is taken
 * once, when the view is created.
 */
package com.example.calculator.control.tally;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.by.zhangying.adhelper.ADHelper;
import com.example.calculator.Dao.incomeDao;
import com.example.calculator.R;
import com.example.calculator.entity.tally.entity_tally_income;

import java.text.SimpleDateFormat;
import java.util.Date;

public class tally_income extends Fragment  {
  private Context con;

  private RadioButton income_salary,income_finance,income_part,income_other;

  private TextView income_remark;
  private EditText income_number;
  private RadioGroup selincome;
  private Button income_submit;
  private TextView incometip,remarktip;
  private FrameLayout adfragment;

  //未选择时的背景
  private int[] unsel={R.mipmap.tally_unsalary,R.mipmap.tally_unfinance,R.mipmap.tally_unpart,R.mipmap.tally_unother};
  //已选择的背景
  private int[] sel={R.mipmap.tally_salary,R.mipmap.tally_finance,R.mipmap.tally_part,R.mipmap.tally_other};



  int salaryCount=1;
  int financeCount=1;
  int partCount=1;
  int otherCount=1;


  /**
   * Written by the listeners and read by the submit handler; an empty string means not yet set.
   */
  String number="";
  String remark="";
  String kind="";
  boolean select=true;



  @Override
  public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the view to the container itself.
    View view=inflater.inflate(R.layout.tally_income,container,false);
    return view;
  }

  @Override
  public void onViewCreated(  View view,   Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initView relies on getView, which only returns the view after onCreateView has returned, so
    // the lookups happen here.
    initView();
    insert();
  }

  private void insert() {
    Log.e("sel","进入--------");
    incomeDao incomedao=new incomeDao(getContext());
    SimpleDateFormat simple=new SimpleDateFormat("yyyy年MM月dd日");
    // Formatted once, so a record saved later still carries the day the view was created; the
    // pattern gives year, month and day.
    String time=simple.format(new Date(System.currentTimeMillis()));
//设置备注 这样可以灵活变化
    income_remark.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final EditText et = new EditText(getContext());
        new AlertDialog.Builder(getActivity()).setTitle("备注").setView(et)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    // The remark changes only on confirm; cancelling keeps the previous remark and
                    // tip.
                    remarktip.setText("备注："+et.getText().toString());
                    remark=et.getText().toString();
                  }
                }).setNegativeButton("取消",null).show();

      }
    });

    selincome.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Child i is matched to sel[i] and unsel[i], so the children must be RadioButtons in the
        // same order as those arrays. The checked one's text becomes kind and gets its selected
        // background, and the others get their unselected one.
        for (int i = 0; i <selincome.getChildCount(); i++) {
          RadioButton radioButton = (RadioButton) selincome.getChildAt(i);
          if (radioButton.isChecked()) {
            kind=radioButton.getText().toString();
            Log.e("sel","获得类别："+kind);
            selincome.getChildAt(i).setBackgroundResource(sel[i]);
          } else {
            selincome.getChildAt(i).setBackgroundResource(unsel[i]);
          }
        }
      }

    });
    // 点击确定后进行插入
      income_submit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          //点击时要转化 这样才能获取最新的文本
          number = income_number.getText().toString();
          Log.e("sel","number:::"+number);
          Log.e("sel","kind:::"+kind);
          // Both the amount and kind must be non-empty, while the remark may stay empty. Otherwise
          // nothing is saved and only the tip text changes.
          if (!number.equals("") && !kind.equals("")) {
            entity_tally_income entity = new entity_tally_income();
            entity_tally_income.income_child child = new entity_tally_income.income_child();
            // The parent entity carries only the date; the child holds the record fields, with
            // category fixed to income.
            entity.setTime(time);
            child.setKind(kind);
            child.setNumber(number);
            child.setRemark(remark);
            child.setTimes(time);
            child.setCategory("income");

            incomedao.insert(entity, child);
            Log.e("sel","categoryincome");
            // Ends the hosting activity after the insert.
            getActivity().finish();
          } else {
            incometip.setText("温馨提示：不能同时选中两个,点击取消");
          }
        }
      });
    }


  private void initView() {
    income_remark=getView().findViewById(R.id.income_remark);
    income_number=getView().findViewById(R.id.income_number);

    income_salary=getView().findViewById(R.id.income_salary) ;
    income_finance=getView().findViewById(R.id.income_finance) ;
    income_part=getView().findViewById(R.id.income_part) ;
    income_other=getView().findViewById(R.id.income_other);
    selincome=getView().findViewById(R.id.selincome);
    income_submit=getView().findViewById(R.id.income_submit);

    incometip=getView().findViewById(R.id.incometip);
    remarktip=getView().findViewById(R.id.remarktip);
    adfragment=getView().findViewById(R.id.adfragment);

    // Shows a banner ad in the adfragment container.
    ADHelper.getInstance().showBannerAD(getActivity(), adfragment);

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Keeps the context the fragment was attached to.
    con=context;
  }
}
