/*
 * Shows exchange rates for an entered amount. Each new view binds its widgets, shows a left info
 * ad when either ad flag is on, and asks RequestManager for rates with this fragment as the
 * OnExc_rootListener. onSuccess parses the amount from exc_et and stamps the date; the first
 * result after a view is created builds exc_adapter and all listeners, while later results only
 * pass the new amount to the adapter and redraw it. The execal button opens excAdDialog, and after
 * its video ad the rates are requested again, which is how a newly typed amount gets applied. Row
 * clicks change the flag, country name and currency labels.
 */
package com.example.calculator.control;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.by.zhangying.adhelper.ADHelper;
import com.example.calculator.Constants;
import com.example.calculator.R;
import com.example.calculator.adpter.exc_adapter;
import com.example.calculator.adpter.onClickListener_rv;
import com.example.calculator.control.MyAdDialog.excAdDialog;
import com.example.calculator.http.https.OnExc_rootListener;
import com.example.calculator.http.https.RequestManager;
import com.example.calculator.launcher.ToastUtils;

import java.util.Calendar;
import java.util.List;

public class fm_exc extends Fragment implements OnExc_rootListener {

    private Context con;
    private RecyclerView exc_rv;
    private exc_adapter exc_adapter;
    private TextView update;
    private Button execal;
    /**
     * Chooses between full list setup and an amount-only update in onSuccess.
     */
    private boolean isFirst = true;
    private EditText exc_et;
    private TextView country_name;
    private ImageView country_flag;
    private TextView currency;
    private FrameLayout exead;
    /**
     * Indexed by the clicked row position, 0 to 5, in the same order as the cases of the click
     * switch.
     */
    private int []countryFlag = new int[]{R.mipmap.china,R.mipmap.sus,R.mipmap.saustr
    ,R.mipmap.suk,R.mipmap.sjapen,R.mipmap.scana};
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fm_exc,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new view needs its list, listeners and adapter set up again by the next result.
        isFirst = true;
        initView();
        request();
    }

    private void initView(){
        exc_rv = getView().findViewById(R.id.lv_ex);
        country_flag = getView().findViewById(R.id.country_flag);
        country_name = getView().findViewById(R.id.country_name);
        exc_et = getView().findViewById(R.id.exc_et);
        currency = getView().findViewById(R.id.currency);
        update = getView().findViewById(R.id.update);
        execal = getView().findViewById(R.id.execal);
        exead = getView().findViewById(R.id.exead);

        // The ad helper is initialised and the ad shown only when at least one of the two flags is
        // true; otherwise this code puts no ad into exead.
        if (Constants.AD_JRTT_OFF || Constants.AD_Tencent_OFF) {
            ADHelper.init(getContext(), Constants.AD_JRTT_OFF, Constants.AD_Tencent_OFF, Constants.AD_SHOW_ORDER, Constants.getID());
            ADHelper.getInstance().showLeftInfoAD(getActivity(),exead,0);
        }

    }


    /**
     * The result comes back through onSuccess or onFail on this fragment.
     */
    private void request(){
        //将请求并解析数据的操作放到专门的封装类中
        RequestManager.getInstance().requestExc_root(this);
    }
    @Override
    public void onSuccess(List<List<String>> rest, String updateTime) {
        // The amount is read when the result arrives, not when the request was sent.
        String e = exc_et.getText().toString();
        Calendar c = Calendar.getInstance();
        //获取系统的日期
        //年
        int year = c.get(Calendar.YEAR);
        //月
        int month = c.get(Calendar.MONTH);
        //日
        int day = c.get(Calendar.DAY_OF_MONTH);
        double a;
        try {
            // Blank or non-numeric text throws and falls to the catch below.
            a = Double.parseDouble(e);
        } catch (NumberFormatException ex) {
            // With no amount to convert, the rows show 0 until one is entered.
            ToastUtils.getInstance(con).showLongToast("请重新输入金额");
            a = 0;
        }
        // Calendar.MONTH counts from 0, so 1 is added: month 2 prints as 3; month and day get no
        // zero padding. The label shows the device date when the result is handled.
        update.setText("更新时间："+year+"-"+(month+1)+"-"+day);
        if (isFirst){
            // Rows are built from rest and the parsed amount a; con was set in onAttach, which
            // runs before onViewCreated.
            exc_adapter = new exc_adapter(rest,con.getApplicationContext(),a);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(con.getApplicationContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            exc_rv.setLayoutManager(linearLayoutManager);
            exc_rv.setAdapter(exc_adapter);
            // Set only with the first result, so execal does nothing until a result has arrived.
            execal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getad();
                }
            });
            // position is the clicked row index; a position above 5 matches no case and changes
            // nothing.
            exc_adapter.setOnClickListener_rv(new onClickListener_rv() {
                @Override
                public void onItemClick(View v,int position) {
                    // Every case except 0 also asks the user to re-enter the amount.
                    switch (position){
                        case 0:
                            country_name.setText("  中 国");
                            country_flag.setImageResource(countryFlag[0]);
                            currency.setText("人民币");
                            break;
                        case 1:
                            country_name.setText("  美 国");
                            country_flag.setImageResource(countryFlag[1]);
                            currency.setText("美元");
                            ToastUtils.getInstance(fm_exc.this.getContext()).showLongToast("请重新输入金额");
                            break;
                        case 2:
                            country_name.setText("澳大利亚");
                            country_flag.setImageResource(countryFlag[2]);
                            currency.setText("澳元");
                            ToastUtils.getInstance(fm_exc.this.getContext()).showLongToast("请重新输入金额");
                            break;
                        case 3:
                            country_name.setText(" 英 国");
                            country_flag.setImageResource(countryFlag[3]);
                            currency.setText("英镑");
                            ToastUtils.getInstance(fm_exc.this.getContext()).showLongToast("请重新输入金额");
                            break;
                        case 4:
                            country_name.setText("  日 本");
                            country_flag.setImageResource(countryFlag[4]);
                            currency.setText("日元");
                            ToastUtils.getInstance(fm_exc.this.getContext()).showLongToast("请重新输入金额");
                            break;
                        case 5:
                            country_name.setText(" 加拿大");
                            country_flag.setImageResource(countryFlag[5]);
                            currency.setText("加元");
                            ToastUtils.getInstance(fm_exc.this.getContext()).showLongToast("请重新输入金额");
                            break;
                    }

                }
            });
            isFirst = false;
        }else{
            // The adapter keeps the list it was built with and gets only the new amount, then
            // redraws all rows.
            exc_adapter.setInput(a);
            exc_adapter.notifyDataSetChanged();
        }

    }

    /**
     * The screen keeps its previous state and the message is shown.
     */
    @Override
    public void onFail(int errCode, String err_msg) {
        ToastUtils.getInstance(con).showLongToast(err_msg);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        con = context;
    }
    /**
     * Any click in the dialog reaches this listener; only exc_ensure plays the video ad, and the
     * callback given to showVideoAD calls request() again, so onSuccess re-reads exc_et.
     */
    private void getad(){
        new excAdDialog(getContext()).setOnClickListener(v -> {
            Log.e("ad","getad2");
            if(v.getId()==R.id.exc_ensure){
                ADHelper.createPageFactory(getContext()).showVideoAD(getActivity(), () -> {
                    request();
                });
            }
        }).showDialog(getContext());
    }
}
