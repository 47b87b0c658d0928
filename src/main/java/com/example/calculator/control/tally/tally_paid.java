/*
 * Expense-entry screen: the user picks one of fifteen spending categories, types an amount, may
 * add a remark, and submits to store one record through incomeDao tagged with category "paid".
 * Selection state lives in per-category tap counters whose parity means selected (even) or
 * unselected (odd), and a tap is accepted only while every other counter is odd, so at most one
 * category is selected at a time. Each accepted tap calls insert, which rebinds the submit button
 * to save that kind with the date taken at tap time. Until the first such tap, submit goes through
 * this fragment's onClick and only shows a warning. The views exist only after onCreateView
 * inflates the layout, so onViewCreated shows the banner and then binds everything through
 * initView.
 */
package com.example.calculator.control.tally;

import android.app.AlertDialog;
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.by.zhangying.adhelper.ADHelper;
import com.example.calculator.Dao.incomeDao;
import com.example.calculator.R;
import com.example.calculator.entity.tally.entity_tally_income;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as its own View.OnClickListener, so the single onClick switch serves all fifteen category
 * buttons, the submit button and the remark view, until insert gives the submit button a separate
 * listener.
 */
public class tally_paid extends Fragment implements View.OnClickListener {
    /**
     * Container inside the inflated layout that receives the banner ad.
     */
    private FrameLayout adfragment;
    private RadioButton dinner;//餐饮
    private RadioButton clothe;//衣服
    private RadioButton traspotation;//交通
    private RadioButton entertain;//娱乐
    /**
     * Tap counters, one per category, each starting at 1, which is odd and means unselected. An
     * accepted tap adds one, so an even value marks the single selected category, and the guards
     * in onClick check that every other counter is odd before accepting a tap.
     */
    int dinnerCount = 1;
    int clotheCount = 1;
    int traspotationCount = 1;
    int entertainCount = 1;
    int heathCount = 1;
    int shoppingCount = 1;
    int dailyCount = 1;
    int educationCount = 1;
    int beautyCount = 1;
    int phoneCount = 1;
    int drinkCount = 1;
    int cashgiftCount = 1;
    int lodgingCount = 1;
    int petCount = 1;
    int otherCount = 1;

    private RadioButton heath;//医疗
    private RadioButton shopping;//购物
    private RadioButton daily;//日用
    private RadioButton education;//教育

    private RadioButton beauty;//美容
    private RadioButton phone;//通讯
    private RadioButton cashgift;//礼金
    private RadioButton lodging;//住房

    private RadioButton pet;//宠物
    private RadioButton drink;//烟酒
    private RadioButton other;//其他
    /**
     * Its listener changes at runtime: it is this fragment after initView, then the anonymous
     * listener set by the most recent insert call.
     */
    private Button paid_submit;
    private TextView paid_remark;
    private EditText paid_number;
    /**
     * Shared message line for both the "enter amount or pick a category" warning and the "can't
     * select two" warning.
     */
    private TextView paidtip;
    /**
     * Shows the confirmed remark text after the remark dialog closes with the positive button.
     */
    private TextView remarktip;
    private Context con;


    /**
     * Runs after onCreateView has returned the inflated view, so getView() and every findViewById
     * below can find the layout's children.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adfragment=getView().findViewById(R.id.adfragment2);
        // The banner is requested before initView binds the form views.
        ADHelper.getInstance().showBannerAD(getActivity(),adfragment);//横条广告
        // Must come after inflation; every view field used by onClick and insert is set here, so
        // no click can be handled before this call.
        initView();
    }
    
    /**
     * Read when the submit listener actually runs, not when insert runs, so a remark entered after
     * picking a category is still saved. It stays "" if the remark dialog is never confirmed.
     */
    String remark = "";

    /**
     * 绑定提交按钮，提交时按当前类别写入数据库
     */
    private void insert(String kinds) {
        // A fresh DAO is built on every category tap and is captured by the listener below; only
        // the one in the latest listener is used to write.
        incomeDao incomedao = new incomeDao(getContext());
        // Produces the date as a four-digit year, two-digit month and two-digit day, each followed
        // by its Chinese unit character, with no time of day. It is stored both on the parent
        // entity and on the child row.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        // The timestamp is taken when the category is tapped, not when submit is pressed, so the
        // saved date is the tap's date.
        Date date = new Date(System.currentTimeMillis());
        String time = simpleDateFormat.format(date);
        // Each call replaces the submit button's listener, so a later submit saves the kind and
        // date captured here. Before any category is tapped, the button still calls this
        // fragment's onClick, which shows the warning.
        paid_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The amount is read as raw text at submit time. Nothing here parses or
                // range-checks it, so any non-empty string passes the check below.
                String _number = paid_number.getText().toString();


                    Log.e("adss", "被点击了，开广告");
                    Log.e("ad", "有广告");
                    // kinds is "" when the last accepted tap deselected a category. In that case,
                    // just like an empty amount, nothing is written and only the warning appears.
                    if (_number.equals("") || kinds.equals("")) {//当金额和支出没有的时候,弹出警告

                        paidtip.setText("温馨提示：请输入金额或选中类别");
                    } else {//将数据插入到表
                        // The record is split into a parent holding the date and a child holding
                        // kind, amount, remark, date and the category tag, and both go to
                        // incomeDao.insert together.
                        entity_tally_income entity = new entity_tally_income();
                        entity_tally_income.income_child income_child = new entity_tally_income.income_child();
                        entity.setTime(time);
                        income_child.setKind(kinds);
                        income_child.setNumber(_number);
                        income_child.setRemark(remark);
                        income_child.setTimes(time);
                        // The fixed "paid" tag marks this row as an expense entry, as opposed to
                        // rows written with another category value.
                        income_child.setCategory("paid");
                        incomedao.insert(entity, income_child);
                        Log.e("kd", "kinds" + kinds);//测试是否获取账目
                        Log.e("kd", "categorypaid");
                        // Closing the hosting activity right after the write means one submit
                        // stores exactly one record and leaves the screen. A second tap on submit
                        // can't add a duplicate through this screen.
                        getActivity().finish();
                    }
                }




        });


    }

    /**
     * 控件初始化
     */
    private void initView() {

        // Every lookup goes through getView(), which is non-null only after onCreateView, so
        // initView is called from onViewCreated and not earlier.
        paid_number = getView().findViewById(R.id.paid_number);
        dinner = getView().findViewById(R.id.dinner);
        dinner.setOnClickListener(this);
        clothe = getView().findViewById(R.id.clothe);
        clothe.setOnClickListener(this);
        traspotation = getView().findViewById(R.id.traspotation);
        traspotation.setOnClickListener(this);
        entertain = getView().findViewById(R.id.entertain);
        entertain.setOnClickListener(this);
        heath = getView().findViewById(R.id.heath);
        heath.setOnClickListener(this);
        shopping = getView().findViewById(R.id.shopping);
        shopping.setOnClickListener(this);
        daily = getView().findViewById(R.id.daily);
        daily.setOnClickListener(this);
        education = getView().findViewById(R.id.education);
        education.setOnClickListener(this);
        beauty = getView().findViewById(R.id.beauty);
        beauty.setOnClickListener(this);
        phone = getView().findViewById(R.id.phone);
        phone.setOnClickListener(this);
        drink = getView().findViewById(R.id.drink);
        drink.setOnClickListener(this);
        cashgift = getView().findViewById(R.id.cashgift);
        cashgift.setOnClickListener(this);
        lodging = getView().findViewById(R.id.lodging);
        lodging.setOnClickListener(this);
        pet = getView().findViewById(R.id.pet);
        pet.setOnClickListener(this);
        other = getView().findViewById(R.id.other);
        other.setOnClickListener(this);
        // Starts out wired to this fragment, so a submit before any category tap reaches the
        // paid_submit case in onClick and only shows the warning.
        paid_submit = getView().findViewById(R.id.paid_submit);
        paid_submit.setOnClickListener(this);
        // The remark view is made clickable so that onClick can open the remark input dialog.
        paid_remark = getView().findViewById(R.id.paid_remark);
        paid_remark.setOnClickListener(this);
        paidtip = getView().findViewById(R.id.paidtip);
        // The remark display uses the id premarktip.
        remarktip = getView().findViewById(R.id.premarktip);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.tally_paid, container, false);
        return view;
    }

    @Override
    public void onClick(View view) {

        // Dispatch is by view id. The fifteen category cases differ only in their counter, their
        // view, the two background images and the kind string passed to insert.
        switch (view.getId()) {

            // Parity trace, with all counters at 1: tapping dinner makes dinnerCount 2 (even), so
            // it turns coloured and insert("饮食") runs. Tapping clothe next fails its guard because
            // dinnerCount is even, and only the warning shows. Tapping dinner again makes it 3
            // (odd), so it turns uncoloured and insert("") runs, after which clothe can be picked.
            case R.id.dinner:
                if (clotheCount % 2 != 0
                        && traspotationCount % 2 != 0
                        && entertainCount % 2 != 0
                        && heathCount % 2 != 0
                        && shoppingCount % 2 != 0
                        && dailyCount % 2 != 0
                        && educationCount % 2 != 0
                        && beautyCount % 2 != 0
                        && phoneCount % 2 != 0
                        && drinkCount % 2 != 0
                        && cashgiftCount % 2 != 0
                        && lodgingCount % 2 != 0
                        && petCount % 2 != 0
                        && otherCount % 2 != 0
                ) {//如果同时为奇数才能点击
                    // The counter changes only after the guard passes, so a rejected tap leaves
                    // every category's state as it was.
                    dinnerCount++;
                    if (dinnerCount % 2 != 0) {//如果当前为奇数
                        dinner.setBackgroundResource(R.mipmap.tally_uncatering);//取消颜色
                        // Deselecting still rebinds submit, but with an empty kind, so a later
                        // submit shows the warning instead of saving the previously chosen
                        // category.
                        insert("");

                    } else {//如果当前为偶数
                        dinner.setBackgroundResource(R.mipmap.yinshi);//设置按钮颜色
                        insert("饮食");
                        Log.e("income", "kinds" + "");//测试
                    }

                } else {
                    // The else branch neither increments nor rebinds, so the submit listener from
                    // the currently selected category stays in place.
                    paidtip.setText("温馨提示：不能同时选中两个,点击取消");
                }

                break;
            // Same parity gate as the dinner case, using clotheCount; when selected, the kind
            // saved is 服饰.
            case R.id.clothe:
                if (dinnerCount % 2 != 0
                        && traspotationCount % 2 != 0
                        && entertainCount % 2 != 0
                        && heathCount % 2 != 0
                        && shoppingCount % 2 != 0
                        && dailyCount % 2 != 0
                        && educationCount % 2 != 0
                        && beautyCount % 2 != 0
                        && phoneCount % 2 != 0
                        && drinkCount % 2 != 0
                        && cashgiftCount % 2 != 0
                        && lodgingCount % 2 != 0
                        && petCount % 2 != 0
                        && otherCount % 2 != 0)//如果同时为奇数才能点击
                {
                    clotheCount++;
                    if (clotheCount % 2 != 0) {//如果当前为奇数
                        clothe.setBackgroundResource(R.mipmap.tally_unclother);//取消颜色
                        insert("");

                    } else {//如果当前为偶数
                        clothe.setBackgroundResource(R.mipmap.fushi);//设置按钮颜色
                        insert("服饰");
                        Log.e("income", "kinds" + "");//测试
                    }

                } else {
                    paidtip.setText("温馨提示：不能同时选中两个,点击取消");
                }

                break;
            // Same gate using traspotationCount; when selected, the kind saved is 交通. Deselecting
            // restores the traffic background.
            case R.id.traspotation:
                if (dinnerCount % 2 != 0
                        && clotheCount % 2 != 0
                        && entertainCount % 2 != 0
                        && heathCount % 2 != 0
                        && shoppingCount % 2 != 0
                        && dailyCount % 2 != 0
                        && educationCount % 2 != 0
                        && beautyCount % 2 != 0
                        && phoneCount % 2 != 0
                        && drinkCount % 2 != 0
                        && cashgiftCount % 2 != 0
                        && lodgingCount % 2 != 0
                        && petCount % 2 != 0
                        && otherCount % 2 != 0) {//如果同时为奇数才能点击
                    traspotationCount++;
                    if (traspotationCount % 2 != 0) {//如果当前为奇数
                        traspotation.setBackgroundResource(R.mipmap.traffic);//取消颜色
                        insert("");

                    } else {//如果当前为偶数
                        traspotation.setBackgroundResource(R.mipmap.jiaotong);//设置按钮颜色
                        insert("交通");
                        Log.e("income", "kinds" + "");//测试
                    }

                } else {
                    paidtip.setText("温馨提示：不能同时选中两个,点击取消");
                }

                break;
            // Same gate using entertainCount; when selected, the kind saved is 娱乐.
            case R.id.entertain:
                if (dinnerCount % 2 != 0
                        && clotheCount % 2 != 0
                        && traspotationCount % 2 != 0
                        && heathCount % 2 != 0
                        && shoppingCount % 2 != 0
                        && dailyCount % 2 != 0
                        && educationCount % 2 != 0
                        && beautyCount % 2 != 0
                        && phoneCount % 2 != 0
                        && drinkCount % 2 != 0
                        && cashgiftCount % 2 != 0
                        && lodgingCount % 2 != 0
                        && petCount % 2 != 0
                        && otherCount % 2 != 0) {//如果同时为奇数才能点击
                    entertainCount++;
                    if (entertainCount % 2 != 0) {//如果当前为奇数
                        entertain.setBackgroundResource(R.mipmap.tally_unentertainment);//取消颜色
                        insert("");

                    } else {//如果当前为偶数
                        entertain.setBackgroundResource(R.mipmap.yule);//设置按钮颜色
                        insert("娱乐");

                    }

                } else {
                    paidtip.setText("温馨提示：不能同时选中两个,点击取消");
                }

                break;
            // Same gate using heathCount; when selected, the kind saved is 医疗.
            case R.id.heath:
                if (dinnerCount % 2 != 0
                        && clotheCount % 2 != 0
                        && traspotationCount % 2 != 0
                        && entertainCount % 2 != 0
                        && shoppingCount % 2 != 0
                        && dailyCount % 2 != 0
                        && educationCount % 2 != 0
                        && beautyCount % 2 != 0
                        && phoneCount % 2 != 0
                        && drinkCount % 2 != 0
                        && cashgiftCount % 2 != 0
                        && lodgingCount % 2 != 0
                        && petCount % 2 != 0
                        && otherCount % 2 != 0) {//如果同时为奇数才能点击
                    heathCount++;
                    if (heathCount % 2 != 0) {//如果当前为奇数
                        heath.setBackgroundResource(R.mipmap.tally_unheath);//取消颜色
                        insert("");
                    } else {//如果当前为偶数
                        heath.setBackgroundResource(R.mipmap.yiliao);//设置按钮颜色
                        insert("医疗");
                        Log.e("income", "kinds" + "");//测试
                    }

                } else {
                    paidtip.setText("温馨提示：不能同时选中两个,点击取消");
                }

                break;
            // Same gate using shoppingCount; when selected, the kind saved is 购物.
            case R.id.shopping:
                if (dinnerCount % 2 != 0
                        && clotheCount % 2 != 0
                        && traspotationCount % 2 != 0
                        && heathCount % 2 != 0
                        && entertainCount % 2 != 0
                        && dailyCount % 2 != 0
                        && educationCount % 2 != 0
                        && beautyCount % 2 != 0
                        && phoneCount % 2 != 0
                        && drinkCount % 2 != 0
                        && cashgiftCount % 2 != 0
                        && lodgingCount % 2 != 0
                        && petCount % 2 != 0
                        && otherCount % 2 != 0) {//如果同时为奇数才能点击
                    shoppingCount++;
                    if (shoppingCount % 2 != 0) {//如果当前为奇数
                        shopping.setBackgroundResource(R.mipmap.tally_unshopping);//取消颜色
                        insert("");
                    } else {//如果当前为偶数
                        shopping.setBackgroundResource(R.mipmap.gouwu);//设置颜色
                        insert("购物");
                        Log.e("income", "kinds" + "");//测试
                    }

                } else {
                    paidtip.setText("温馨提示：不能同时选中两个,点击取消");
                }

                break;
            // Same gate using dailyCount; when selected, the kind saved is 日用.
            case R.id.daily:
                if (dinnerCount % 2 != 0
                        && clotheCount % 2 != 0
                        && traspotationCount % 2 != 0
                        && heathCount % 2 != 0
                        && shoppingCount % 2 != 0
                        && entertainCount % 2 != 0
                        && educationCount % 2 != 0
                        && beautyCount % 2 != 0
                        && phoneCount % 2 != 0
                        && drinkCount % 2 != 0
                        && cashgiftCount % 2 != 0
                        && lodgingCount % 2 != 0
                        && petCount % 2 != 0
                        && otherCount % 2 != 0) {//如果同时为奇数才能点击
                    dailyCount++;
                    if (dailyCount % 2 != 0) {//如果当前为奇数
                        daily.setBackgroundResource(R.mipmap.tally_undaily);//取消颜色
                        insert("");
                    } else {//如果当前为偶数
                        daily.setBackgroundResource(R.mipmap.riyong);//设置按钮颜色
                        insert("日用");
                        Log.e("income", "kinds" + "");//测试
                    }

                } else {
                    paidtip.setText("温馨提示：不能同时选中两个,点击取消");
                }

                break;
            // Same gate using educationCount; when selected, the kind saved is 教育.
            case R.id.education:
                if (dinnerCount % 2 != 0
                        && clotheCount % 2 != 0
                        && traspotationCount % 2 != 0
                        && heathCount % 2 != 0
                        && shoppingCount % 2 != 0
                        && dailyCount % 2 != 0
                        && entertainCount % 2 != 0
                        && beautyCount % 2 != 0
                        && phoneCount % 2 != 0
                        && drinkCount % 2 != 0
                        && cashgiftCount % 2 != 0
                        && lodgingCount % 2 != 0
                        && petCount % 2 != 0
                        && otherCount % 2 != 0) {//如果同时为奇数才能点击
                    educationCount++;
                    if (educationCount % 2 != 0) {//如果当前为奇数
                        education.setBackgroundResource(R.mipmap.tally_uneducation);//取消颜色
                        insert("");
                    } else {//如果当前为偶数
                        education.setBackgroundResource(R.mipmap.jiaoyu);//设置按钮颜色
                        insert("教育");
                        Log.e("income", "kinds" + "");//测试
                    }

                } else {
                    paidtip.setText("温馨提示：不能同时选中两个,点击取消");
                }

                break;
            // Same gate using beautyCount; when selected, the kind saved is 美容.
            case R.id.beauty:
                if (dinnerCount % 2 != 0
                        && clotheCount % 2 != 0
                        && traspotationCount % 2 != 0
                        && heathCount % 2 != 0
                        && shoppingCount % 2 != 0
                        && dailyCount % 2 != 0
                        && educationCount % 2 != 0
                        && entertainCount % 2 != 0
                        && phoneCount % 2 != 0
                        && drinkCount % 2 != 0
                        && cashgiftCount % 2 != 0
                        && lodgingCount % 2 != 0
                        && petCount % 2 != 0
                        && otherCount % 2 != 0) {//如果同时为奇数才能点击
                    beautyCount++;
                    if (beautyCount % 2 != 0) {//如果当前为奇数
                        beauty.setBackgroundResource(R.mipmap.tally_unbeauty);//取消颜色
                        insert("");
                    } else {//如果当前为偶数
                        beauty.setBackgroundResource(R.mipmap.meirong);//设置按钮颜色
                        insert("美容");
                        Log.e("income", "kinds" + "");//测试
                    }

                } else {
                    paidtip.setText("温馨提示：不能同时选中两个,点击取消");
                }

                break;
            // Same gate using phoneCount; when selected, the kind saved is 通讯.
            case R.id.phone:
                if (dinnerCount % 2 != 0
                        && clotheCount % 2 != 0
                        && traspotationCount % 2 != 0
                        && heathCount % 2 != 0
                        && shoppingCount % 2 != 0
                        && dailyCount % 2 != 0
                        && educationCount % 2 != 0
                        && beautyCount % 2 != 0
                        && entertainCount % 2 != 0
                        && drinkCount % 2 != 0
                        && cashgiftCount % 2 != 0
                        && lodgingCount % 2 != 0
                        && petCount % 2 != 0
                        && otherCount % 2 != 0) {//如果同时为奇数才能点击
                    phoneCount++;
                    if (phoneCount % 2 != 0) {//如果当前为奇数
                        phone.setBackgroundResource(R.mipmap.tally_unphone);//取消颜色
                        insert("");
                    } else {//如果当前为偶数
                        phone.setBackgroundResource(R.mipmap.tongxun);//设置按钮颜色
                        insert("通讯");
                        Log.e("income", "kinds" + "");//测试
                    }

                } else {
                    paidtip.setText("温馨提示：不能同时选中两个,点击取消");
                }

                break;
            // Same gate using drinkCount; when selected, the kind saved is 烟酒.
            case R.id.drink:
                if (dinnerCount % 2 != 0
                        && clotheCount % 2 != 0
                        && traspotationCount % 2 != 0
                        && heathCount % 2 != 0
                        && shoppingCount % 2 != 0
                        && dailyCount % 2 != 0
                        && educationCount % 2 != 0
                        && beautyCount % 2 != 0
                        && phoneCount % 2 != 0
                        && entertainCount % 2 != 0
                        && cashgiftCount % 2 != 0
                        && lodgingCount % 2 != 0
                        && petCount % 2 != 0
                        && otherCount % 2 != 0) {//如果同时为奇数才能点击
                    drinkCount++;
                    if (drinkCount % 2 != 0) {//如果当前为奇数
                        drink.setBackgroundResource(R.mipmap.tally_undrinking);//取消颜色
                        insert("");
                    } else {//如果当前为偶数
                        drink.setBackgroundResource(R.mipmap.yanjiu);//设置按钮颜色
                        insert("烟酒");
                        Log.e("income", "kinds" + "");//测试
                    }

                } else {
                    paidtip.setText("温馨提示：不能同时选中两个,点击取消");
                }

                break;
            // Same gate using cashgiftCount; when selected, the kind saved is 礼金.
            case R.id.cashgift:
                if (dinnerCount % 2 != 0
                        && clotheCount % 2 != 0
                        && traspotationCount % 2 != 0
                        && heathCount % 2 != 0
                        && shoppingCount % 2 != 0
                        && dailyCount % 2 != 0
                        && educationCount % 2 != 0
                        && beautyCount % 2 != 0
                        && phoneCount % 2 != 0
                        && drinkCount % 2 != 0
                        && entertainCount % 2 != 0
                        && lodgingCount % 2 != 0
                        && petCount % 2 != 0
                        && otherCount % 2 != 0) {//如果同时为奇数才能点击
                    cashgiftCount++;
                    if (cashgiftCount % 2 != 0) {//如果当前为奇数
                        cashgift.setBackgroundResource(R.mipmap.tally_uncashgift);//取消颜色
                        insert("");
                    } else {//如果当前为偶数
                        cashgift.setBackgroundResource(R.mipmap.lijin);//设置按钮颜色
                        insert("礼金");
                        Log.e("income", "kinds" + "");//测试
                    }

                } else {
                    paidtip.setText("温馨提示：不能同时选中两个,点击取消");
                }

                break;
            // Same gate using lodgingCount; when selected, the kind saved is 住房.
            case R.id.lodging:
                if (dinnerCount % 2 != 0
                        && clotheCount % 2 != 0
                        && traspotationCount % 2 != 0
                        && heathCount % 2 != 0
                        && shoppingCount % 2 != 0
                        && dailyCount % 2 != 0
                        && educationCount % 2 != 0
                        && beautyCount % 2 != 0
                        && phoneCount % 2 != 0
                        && drinkCount % 2 != 0
                        && cashgiftCount % 2 != 0
                        && entertainCount % 2 != 0
                        && petCount % 2 != 0
                        && otherCount % 2 != 0) {//如果同时为奇数才能点击
                    lodgingCount++;
                    if (lodgingCount % 2 != 0) {//如果当前为奇数
                        lodging.setBackgroundResource(R.mipmap.tally_unlodging);//取消颜色
                        insert("");
                    } else {//如果当前为偶数
                        lodging.setBackgroundResource(R.mipmap.zhufang);//设置按钮颜色
                        insert("住房");
                        Log.e("income", "kinds" + "");//测试
                    }

                } else {
                    paidtip.setText("温馨提示：不能同时选中两个,点击取消");
                }

                break;
            // Same gate using petCount; when selected, the kind saved is 宠物.
            case R.id.pet:
                if (dinnerCount % 2 != 0
                        && clotheCount % 2 != 0
                        && traspotationCount % 2 != 0
                        && heathCount % 2 != 0
                        && shoppingCount % 2 != 0
                        && dailyCount % 2 != 0
                        && educationCount % 2 != 0
                        && beautyCount % 2 != 0
                        && phoneCount % 2 != 0
                        && drinkCount % 2 != 0
                        && cashgiftCount % 2 != 0
                        && lodgingCount % 2 != 0
                        && entertainCount % 2 != 0
                        && otherCount % 2 != 0) {//如果同时为奇数才能点击
                    petCount++;
                    if (petCount % 2 != 0) {//如果当前为奇数
                        pet.setBackgroundResource(R.mipmap.tally_unpet);//取消颜色
                        insert("");
                    } else {//如果当前为偶数
                        pet.setBackgroundResource(R.mipmap.chongwu);//设置按钮颜色
                        insert("宠物");
                        Log.e("income", "kinds" + "");//测试
                    }

                } else {
                    paidtip.setText("温馨提示：不能同时选中两个,点击取消");
                }

                break;
            // Same gate using otherCount; when selected, the kind saved is 其他.
            case R.id.other:
                if (dinnerCount % 2 != 0
                        && clotheCount % 2 != 0
                        && traspotationCount % 2 != 0
                        && heathCount % 2 != 0
                        && shoppingCount % 2 != 0
                        && dailyCount % 2 != 0
                        && educationCount % 2 != 0
                        && beautyCount % 2 != 0
                        && phoneCount % 2 != 0
                        && drinkCount % 2 != 0
                        && cashgiftCount % 2 != 0
                        && lodgingCount % 2 != 0
                        && petCount % 2 != 0
                        && entertainCount % 2 != 0) {//如果同时为奇数才能点击
                    otherCount++;
                    if (otherCount % 2 != 0) {//如果当前为奇数
                        other.setBackgroundResource(R.mipmap.tally_punother);//取消颜色
                        insert("");
                    } else {//如果当前为偶数
                        other.setBackgroundResource(R.mipmap.tally_pother);//设置按钮颜色
                        insert("其他");
                        Log.e("income", "kinds" + "");//测试
                    }

                } else {
                    paidtip.setText("温馨提示：不能同时选中两个,点击取消");
                }

                break;
            // Reached only while this fragment is still submit's listener, that is, before any
            // accepted category tap. After that, insert's listener handles submit instead.
            case R.id.paid_submit:
                paidtip.setText("温馨提示：请输入金额或选中类别");
                break;
            case R.id.paid_remark:
                // A new, empty EditText is built for each dialog, so the previous remark is not
                // pre-filled. Confirming with an empty field sets the remark to "".
                final EditText et = new EditText(getContext());
                new AlertDialog.Builder(getActivity()).setTitle("备注").setView(et)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                // The display line and the remark field are both updated, and only
                                // on the positive button. The negative button has no listener and
                                // just closes the dialog, leaving the earlier remark unchanged.
                                remarktip.setText("备注：" + et.getText().toString());
                                remark = et.getText().toString();
                            }
                        }).setNegativeButton("取消", null).show();
                break;
        }

    }

    /**
     * Runs before onCreateView, and keeps the attaching context in con.
     */
    @Override
    public void onAttach(Context con) {
        super.onAttach(con);
        this.con = con;
    }
}
