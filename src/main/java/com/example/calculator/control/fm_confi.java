/*
 * Runs the settings page: it shows an info ad in the confiad frame and wires three text rows. The
 * feedback row starts the fmcon_fback activity, acc_confi shows a proAdDialog and pri_pro shows a
 * privateDialog. Each click creates a new dialog instance, and the ad is requested again each time
 * the view is created.
 */
package com.example.calculator.control;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.by.zhangying.adhelper.ADHelper;
import com.example.calculator.R;
import com.example.calculator.control.MyAdDialog.privateDialog;
import com.example.calculator.control.MyAdDialog.proAdDialog;
import com.example.calculator.control.config.fmcon_fback;

public class fm_confi extends Fragment {

    private TextView fback;
    private TextView acc_confi;
    private TextView pri_pro;

    private FrameLayout adfragment;
    private fmcon_fback fmcon_fback;
    private Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fm_confi,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fback = view.findViewById(R.id.fback);
        acc_confi = view.findViewById(R.id.acc_confi);
        pri_pro = view.findViewById(R.id.pri_pro);
        adfragment = view.findViewById(R.id.confiad);

        // Ad is placed in the confiad frame with 0 as the last argument.
        ADHelper.getInstance().showInfoAD(getActivity(),adfragment,0);
        fback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Explicit intent for the feedback screen; no extras are passed, and it starts
                // through the host activity.
                intent.setClass(getActivity(),fmcon_fback.class);
                getActivity().startActivity(intent);
            }
        });
        acc_confi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new proAdDialog(getContext()).show();
            }
        });
        pri_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new privateDialog(getContext()).show();
            }
        });

    }
}
