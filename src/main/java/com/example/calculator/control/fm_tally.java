/*
 * Shows a bookkeeping overview for one month. A label holds the chosen year and month, incomeDao
 * loads entries for a date string, and loadBill groups them by their times value into parentTime
 * and childList for an expandable list, then shows the income and paid totals. Picking a date in
 * the dialog reloads with the new label text; onResume reloads from the label and hands the lists
 * to the adapter again. The image button opens the tally_fragment activity.
 */
package com.example.calculator.control;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.by.zhangying.adhelper.ADHelper;
import com.example.calculator.Dao.incomeDao;
import com.example.calculator.R;
import com.example.calculator.adpter.tally_el_adapter;
import com.example.calculator.control.tally.tally_fragment;
import com.example.calculator.entity.tally.entity_tally_income.income_child;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class fm_tally extends Fragment {

    private ImageView fbut;
    private ExpandableListView exlist_bill;
    private tally_el_adapter adapter;
    private TextView month_paid,datePicker;
    private TextView month_income;
    private FrameLayout adfragment;
    private incomeDao incomeDao;
    private boolean iscreat =false;
    /**
     * Holds the label text as it was at the start of the last loadBill.
     */
    private String date;

    /**
     * Captured once when the fragment is constructed. The first label and the dialog's start date
     * use these values.
     */
    final Calendar calendar = Calendar.getInstance();

    final int year = calendar.get(Calendar.YEAR);
    final int month = calendar.get(Calendar.MONTH);
    final int day = calendar.get(Calendar.DAY_OF_MONTH);
    private List<income_child> incomeChild = new ArrayList<>();
    private List<List<income_child>> childList = new ArrayList<>();
    /**
     * Group keys in first-seen order; childList.get(i) holds the entries whose times equals
     * parentTime.get(i).
     */
    List<String> parentTime = new ArrayList<>();
    private List<List<income_child>> tempchild = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tally_index,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iscreat = true;
        initView();
        // On the first view the field date is still null here, so getChild receives null; loadBill
        // then copies the label text into this.date.
        loadBill(date);
    }
    private void loadBill(String date){
        List<String> newParentTime = new ArrayList<>();
        List<List<income_child>> newchildList = new ArrayList<>();
        Log.e("fm","function"+date);
        incomeDao = new incomeDao(getContext());
        // Records the label before the caller changes it; dateClick sets the label after loadBill,
        // so there this holds the previous month.
        this.date = datePicker.getText().toString();
        Log.e("fm","datePicker-----"+this.date);
        Log.e("fm","date-----"+date);
        //数据库获取账单数据
        incomeChild= incomeDao.getChild(date);
        Log.e("fm","getChild-----"+incomeChild);

        // A new group starts whenever times differs from the previous row: times A, A, B gives
        // keys A, B with two empty lists. Because of the "0" start value, a first row whose times
        // is "0" opens no group.
        String tempTime = "0";
        for(int i =0;i<incomeChild.size();i++){

            if (!tempTime.equals(incomeChild.get(i).getTimes())){
                //添加月份
                newParentTime.add(incomeChild.get(i).getTimes());
                tempTime = incomeChild.get(i).getTimes();
                //新建一个list存放这一个月的数据
                newchildList.add(new ArrayList<income_child>());
            }
        }
        //分组发生改变，更新parentTime列表
        if (!parentTime.equals(newParentTime))
        {
            // Whether or not this runs, parentTime afterwards equals newParentTime in content.
            parentTime = newParentTime;
        }
        //先解决月份问题，然后添加到子视图
        for(income_child icld:incomeChild){
            for(int i = 0;i<parentTime.size();i++){

                // == matches only the same String object and equals covers equal text, so an entry
                // is added to every group whose key equals its times.
                if(icld.getTimes()==parentTime.get(i)||icld.getTimes().equals(parentTime.get(i))){
                    newchildList.get(i).add(icld);
                }
            }
        }
        //数据发生变化才更新childList
        if (!newchildList.equals(childList)){
            // As with parentTime, childList afterwards equals newchildList in content.
            childList = newchildList;
        }

        // Totals cover every loaded entry; a number field that is not numeric makes either sum
        // throw NumberFormatException.
        month_paid.setText(accountPaid()+"");
        month_income.setText(accountIncome()+"");
        // A new adapter is built on every load, with newParentTime as group keys and childList as
        // children.
        adapter = new tally_el_adapter(getContext(),newParentTime,childList);
        exlist_bill.setAdapter(adapter);
        exlist_bill.setGroupIndicator(null);
        //全部展开
        if(newParentTime.size()>=0){

            // All groups start expanded after each load.
            for(int i=0;i<newParentTime.size();i++){
                exlist_bill.expandGroup(i);
            }
        }
        exlist_bill.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // false leaves group clicks to the list, so tapping a group collapses or expands
                // it.
                return  false;
            }
        });
        exlist_bill.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // true marks child clicks as handled, so they do nothing further.
                return true;
            }
        });
    }

    private void initView(){

        fbut = getView().findViewById(R.id.tally_index_button);
        exlist_bill =  getView().findViewById(R.id.exlist_bill);
        month_paid =  getView().findViewById(R.id.month_paid);
        month_income =  getView().findViewById(R.id.month_income);
        datePicker =  getView().findViewById(R.id.datePicker);
        adfragment = getView().findViewById(R.id.tallyad);

        Log.e("ad","开始申请广告");
        ADHelper.getInstance().showInfoAD(getActivity(),adfragment,0);
        Log.e("ad","申请广告完");
        fbut.setOnClickListener(new View.OnClickListener() {
            // One Intent is created with the listener and reused on each click; setClass just sets
            // its target again.
            Intent intent = new Intent();
            @Override
            public void onClick(View v) {
                intent.setClass(getActivity(),tally_fragment.class);
                getActivity().startActivity(intent);
            }
        });

        /**
         * 日历设置显示年月
         */
        //月份设置
        String str_month = null;
        // MONTH counts from 0, so 0 to 8 (January to September) get a leading zero: month 2 gives
        // "03", month 10 gives "11".
        if(month<9){
            str_month = "0"+(month+1)+"";
        }else {
            str_month = (month+1)+"";
        }
        // Year, 年, two-digit month, 月; this label text is what later loads pass to getChild.
        String str = ""+year+"年"+str_month+"月";

        datePicker.setText(str);
        Log.e("fm","初始化str时间"+str);
        //日历点击事件
        dateClick();
    }

    public void dateClick() {
        datePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        //月份设置
                        String str_month = null;
                        if(month<9){
                            str_month = "0"+(month+1)+"";
                        }else {
                            str_month = (month+1)+"";
                        }
                        String str = ""+year+"年"+str_month+"月";

                        Log.e("fm","str时间"+str);
                        // loadBill runs before the label changes, so inside it this.date gets the
                        // previous label while the query uses str.
                        loadBill(str);
                        datePicker.setText(str);

                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the month the label shows, which is the picked one once a date has been set.
        loadBill(datePicker.getText().toString());
        // On first display both onViewCreated and onResume load. These lists match in content what
        // loadBill just gave the new adapter.
        adapter.setList(getContext(),parentTime,childList);
        adapter.notifyDataSetChanged();
        Log.e("onResume","onResume----------------");

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    /**
     * Sums number fields of entries whose category is exactly "income": income 100 and 20.5 with
     * paid 30 gives 120.5. Each entry's number is parsed before its category is checked, paid ones
     * included.
     */
    public double accountIncome(){
        double balance =0;
        for(int i =0;i<parentTime.size();i++){
            for(int j =0;j < childList.get(i).size();j++){
                double num = Double.parseDouble(childList.get(i).get(j).getNumber());
                if(childList.get(i).get(j).getCategory().equals("income")){
                    balance += num;
                }
            }
        }
        return balance;
    }
    /**
     * Same walk for category "paid", but only matching entries are parsed; the example above gives
     * 30. Categories other than these two count toward neither total.
     */
    public double accountPaid(){
        double balance =0;
        for(int i =0;i<parentTime.size();i++){
            for(int j =0;j < childList.get(i).size();j++){
                if(childList.get(i).get(j).getCategory().equals("paid")){
                    balance += Double.parseDouble(childList.get(i).get(j).getNumber());
                }
            }
        }
        return balance;
    }
}
