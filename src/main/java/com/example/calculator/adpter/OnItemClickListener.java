/*
 * Callback contract that reports a clicked view together with its position in a list.
 */
package com.example.calculator.adpter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view,int position);
}
