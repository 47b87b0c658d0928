/*
 * Pages through a fixed list of ready-made Views in a ViewPager. Each page's View is added to the
 * container when it is needed and serves as its own key, and it is removed when the pager drops
 * it.
 */
package com.example.calculator.adpter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class vp_adapter extends PagerAdapter {
    private List<View> viewList=new ArrayList<>();
    /**
     * Starts with an empty list, so getCount is 0 and the pager shows no pages.
     */
    public vp_adapter(){

    }
    public vp_adapter(List<View> viewList){
        this.viewList=viewList;
    }
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(viewList.get(position));
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }
}
