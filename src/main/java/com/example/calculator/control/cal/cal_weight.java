/*
 * Fragment that reads height, weight and a sex choice, and fetches body-mass figures for them
 * through RequestManager. onCreateView inflates the layout, and onViewCreated binds the views and
 * attaches the button listener. A click validates the input and opens an ad dialog; confirming it
 * passes showVideoAD a callback that sends the request with this fragment as listener. Results
 * come back through onSuccess, which fills paired caption and value views.
 */
package com.example.calculator.control.cal;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.by.zhangying.adhelper.ADHelper;
import com.example.calculator.R;
import com.example.calculator.control.MyAdDialog.excAdDialog;
import com.example.calculator.entity.cal.entity_cal_weight;
import com.example.calculator.http.https.OnCal_weightListener;
import com.example.calculator.http.https.RequestManager;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

/**
 * Implementing OnCal_weightListener lets RequestManager hand results back to onSuccess and
 * onFail below.
 */
public class cal_weight extends Fragment implements OnCal_weightListener {
    // 定义请求参数
    String height="";
    /**
     * height, weight and sex are refilled on each click and then passed on as arguments; getad's
     * parameters of the same names shadow them.
     */
    String weight="";
    String sex = "";
    // 定义操作控件
    private Button startcal;
    /**
     * The views come in caption/value pairs: onSuccess writes fixed captions into zs, pjzs, lxtz
     * and fw, and the received values into the matching ...jg views.
     */
    private TextView result,zs,zsjg,pjzs,pjzsjg,lxtz,lxtzjg,fw,fwjg;
    private EditText high_input,weight_input;
    private RadioGroup sel_sex;
    private RadioButton rg_boy,rg_girl;

    //初始化控件并设置查询按钮的点击监听
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because request uses startcal, which is null until bound;
        // getView() is already set here because onCreateView has returned.
        initView();
        //设置查询按钮的点击监听
        try {
            // request only registers the listener, so the caught exceptions only mirror its throws
            // clause.
            request();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    //点击查询后读取输入，输入完整时弹出广告对话框
    public void request() throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException {
        startcal.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        height = high_input.getText().toString();
                        weight = weight_input.getText().toString();
                        // Each child of sel_sex is cast to RadioButton, so a child of any other
                        // type would throw. sex is not reset before the loop, so with nothing
                        // checked it keeps the value from an earlier click.
                        for (int i = 0; i < sel_sex.getChildCount(); i++) {
                            RadioButton rg_bt = (RadioButton) sel_sex.getChildAt(i);
                            if (rg_bt.isChecked()) {
                                sex = rg_bt.getText().toString();
                                break;
                            }
                        }
                        // Only an empty string blocks the request; text such as a lone space
                        // passes.
                        if (height.equals("")||weight.equals("")||sex.equals("")){
                            Toast.makeText(getContext(),"请输入身高，体重，性别",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        getad(height,weight,sex);
                    }
                }
        );
    }



    private void getad(String height,String weight,String sex) {
        Log.e("ad","getad1");
        // The dialog's listener receives the tapped view, and the cancel branch only logs.
        new excAdDialog(getContext()).setOnClickListener(view -> {
                Log.e("ad","getad2");
                switch (view.getId()) {
                    case R.id.exc_cancle:
                        Log.e("ad","getad4");
                        break;
                    // 确认后，播放视频广告并发出请求
                    case R.id.exc_ensure:{
                        ADHelper.createPageFactory(getContext()).showVideoAD(getActivity(), () -> {
                                try {
                                    // Passing this fragment as the listener routes the response to
                                    // onSuccess or onFail.
                                    RequestManager.getInstance().requestCal_weight(height,cal_weight.this,weight,sex);

                                } catch (NoSuchAlgorithmException e) {
                                    e.printStackTrace();
                                } catch (InvalidKeyException e) {
                                    e.printStackTrace();
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                        });
                    }
                        break;
                }
        }).showDialog(getContext());

    }


    private void initView() {
        sel_sex = getView().findViewById(R.id.sel_sex);
        rg_boy=getView().findViewById(R.id.rg_boy);
        rg_girl=getView().findViewById(R.id.rg_girl);
        high_input=getView().findViewById(R.id.high_input);
        weight_input=getView().findViewById(R.id.weight_input);

        result=getView().findViewById(R.id.result);
        zs=getView().findViewById(R.id.zs);
        zsjg=getView().findViewById(R.id.zsjg);
        pjzs=getView().findViewById(R.id.pjzs);
        pjzsjg=getView().findViewById(R.id.pjzsjg);
        lxtz=getView().findViewById(R.id.lxtz);
        lxtzjg=getView().findViewById(R.id.lxtzjg);
        fw=getView().findViewById(R.id.fw);
        fwjg=getView().findViewById(R.id.fwjg);

        startcal=getView().findViewById(R.id.startcal);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment attaches the returned view to the container
        // itself.
        return inflater.inflate(R.layout.cal_weight,container,false);
    }


    @Override
    public void onSuccess(entity_cal_weight.Result bmiInfo) {
        result.setText("测算结果");
        zs.setText("指数");
        // getBmi must return numeric text, because Double.parseDouble throws on anything else and
        // on null.
        double bmi = Double.parseDouble(bmiInfo.getBmi());
        // The pattern pads to four decimals, so 22.5 shows as 22.5000; the other values are shown
        // as received.
        DecimalFormat df = new DecimalFormat("0.0000");
        String bmiText=df.format(bmi);
        zsjg.setText(bmiText);
        pjzs.setText("平均指数");
        pjzsjg.setText(bmiInfo.getNormbmi());
        lxtz.setText("理想体重");
        lxtzjg.setText(bmiInfo.getIdealweight());
        fw.setText("范围");
        fwjg.setText(bmiInfo.getLevel());

    }

    @Override
    public void onFail(int code, String message) {

    }



}
