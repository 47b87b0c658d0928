/*
 * Click callback that the list adapters here invoke with the tapped row's view and its adapter
 * position.
 */
package com.example.calculator.adpter;

import android.view.View;

public interface onClickListener_rv {
    void onItemClick(View view,int position);
}
