/*
 * Hosts three calculator pages (cal_standard, cal_science, cal_weight) in a ViewPager with a
 * linked TabLayout. onViewCreated fills parallel fragment and title lists, hands them to
 * vp_tab_adapter, and lets setupWithViewPager create one tab per page. Each tab's content is then
 * replaced by a tab_item view whose image comes from drawables at the same index, and every
 * selection rebuilds those views for all tabs. Page changes are drawn through the animal_vp
 * transformer.
 */
package com.example.calculator.control;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.calculator.R;
import com.example.calculator.adpter.vp_tab_adapter;
import com.example.calculator.control.cal.cal_science;
import com.example.calculator.control.cal.cal_standard;
import com.example.calculator.control.cal.cal_weight;
import com.example.calculator.control.optimized.animal_vp;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Calculator host. A ViewPager holds the standard, science and BMI pages, and each tab shows an
 * icon instead of a title.
 */
public class fm_cal extends Fragment {

    private Context con;
    private TabLayout main_tab_cal;
    private ViewPager main_pager_cal;
    /**
     * These strings become the adapter's page titles, which setupWithViewPager uses for the tabs;
     * the custom icon views set afterwards take the tabs' place.
     */
    private List<String> title_cal = new ArrayList<>();
    private List<Fragment> fragments_list_cal = new ArrayList<>();


    /**
     * Indexed by tab position, so it needs at least one entry per page; a fourth page would make
     * getTabView throw ArrayIndexOutOfBoundsException.
     */
    private int []drawables = new int[]{R.drawable.tab_cal_standard_change,R.drawable.tab_cal_science_change,R.drawable.tab_cal_weight_change};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cal_main_nav,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        main_pager_cal = view.findViewById(R.id.main_pager_cal);
        main_tab_cal = view.findViewById(R.id.nav_tab_cal);
        // Order here fixes tab order and must match drawables and title_cal. The lists are fields,
        // so they are emptied before each new view fills them.
        fragments_list_cal.clear();
        title_cal.clear();
        fragments_list_cal.add(new cal_standard());
        fragments_list_cal.add(new cal_science());
        fragments_list_cal.add(new cal_weight());

        title_cal.add("fragment1");
        title_cal.add("fragment2");
        title_cal.add("fragment3");
        vp_tab_adapter vpAdapter = new vp_tab_adapter(getChildFragmentManager(),fragments_list_cal,title_cal);
        main_pager_cal.setAdapter(vpAdapter);
        // setupWithViewPager recreates the tabs from the adapter, so custom views can only be set
        // after this call.
        main_tab_cal.setupWithViewPager(main_pager_cal);
        for(int i=0;i<main_tab_cal.getTabCount();i++){
            TabLayout.Tab tab = main_tab_cal.getTabAt(i);
            // getTabAt is non-null here because i stays below getTabCount.
            tab.setCustomView(getTabView(i));
        }
        // Every selection rebuilds the icon view of every tab, not only the selected and previous
        // ones; with three tabs that is three inflations per selection.
        main_tab_cal.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for(int i=0;i<main_tab_cal.getTabCount();i++){
                    TabLayout.Tab tab1 = main_tab_cal.getTabAt(i);
                    // setCustomView returns the tab, so the calls chain: the first clears the old
                    // view, the second installs a newly inflated one.
                    tab1.setCustomView(null).setCustomView(getTabView1(i));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // true is ViewPager's reverseDrawingOrder flag, so pages are drawn in reverse order while
        // the transformer runs.
        main_pager_cal.setPageTransformer(true,new animal_vp());

    }

    /**
     * Inflates tab_item with no parent, so no parent layout params are applied to its root; the
     * image is drawables[position].
     */
    public View getTabView(int position){
        View tab_item_layout = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item,null);
        ImageView tab_iv = tab_item_layout.findViewById(R.id.tab_iv);
        tab_iv.setImageResource(drawables[position]);
        return tab_item_layout;
    }
    /**
     * Builds the same view as getTabView for a given position, so tabs look the same after a
     * selection as at setup.
     */
    public View getTabView1(int position){
        View tab_item_layout = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item,null);
        ImageView tab_iv = tab_item_layout.findViewById(R.id.tab_iv);
        tab_iv.setImageResource(drawables[position]);
        return tab_item_layout;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        con = context;
    }

}
