/*
 * Hosts five fragments in a swipeable pager whose tabs show only icons, and opens on the third
 * page. onCreate passes the fragment list and a matching list of empty titles to vp_tab_adapter,
 * links the TabLayout to the pager, and then puts an icon view on each tab. The back key is
 * intercepted: a second press within 2 seconds opens adDialog instead of closing the activity.
 */
package com.example.calculator.control;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.calculator.R;
import com.example.calculator.adpter.vp_tab_adapter;
import com.example.calculator.control.optimized.animal_vp;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class main_nav extends FragmentActivity{

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private long mExitTime = 0 ;  //上次按返回键的时间点

    /**
     * fragments, titles and drawables are parallel: index i of each describes the same tab, so all
     * three must keep the same length and order.
     */
    List<Fragment> fragments =new ArrayList<>();
    List<String> titles=new ArrayList<>();

    private int[] drawables = {R.drawable.tab_change_unit, R.drawable.tab_change_exc, R.drawable.tab_change_cal,
            R.drawable.tab_change_tally, R.drawable.tab_change_confi};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_nav);
        tabLayout=findViewById(R.id.nav_tab);
        viewPager=findViewById(R.id.main_pager);

        //实例化各个Fragment
        fragments.add(new fm_unitchange());
        fragments.add(new fm_exc());
        fragments.add(new fm_cal());
        fragments.add(new fm_tally());
        fragments.add(new fm_confi());

        // Titles are empty so each tab shows only the icon view that getTabView supplies.
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");


        //实例化adapter
        vp_tab_adapter adapter = new vp_tab_adapter(getSupportFragmentManager(),fragments,titles);
        //关联
        viewPager.setAdapter(adapter);
        // A limit of 5 keeps all four neighbouring pages alive from any position, so no fragment
        // is destroyed while the user swipes.
        viewPager.setOffscreenPageLimit(5); //左右预加载页面
        tabLayout.setupWithViewPager(viewPager);
        //设置图标
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(getTabView(i));
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    // On every selection each tab's view is cleared and replaced with a freshly
                    // inflated one, for all tabs and not just the selected one.
                    tabLayout.getTabAt(i).setCustomView(null).setCustomView(getTabView(i));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.setPageTransformer(true, new animal_vp());

        // Index 2 is fm_cal, the third fragment added above.
        viewPager.setCurrentItem(2);
    }


    public View getTabView(int position) {

        // With a null parent, the layout params of tab_item's root are not applied; the tab
        // supplies its own.
        View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_item, null);
        ImageView tab_iv = v.findViewById(R.id.tab_iv);
        tab_iv.setImageResource(drawables[position]);

        return v;

    }

//两次返回键：先提示，再弹出对话框
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {

    if(keyCode == KeyEvent.KEYCODE_BACK)//点击返回按钮
    {
        // mExitTime starts at 0, so the first press always shows the toast; a press at t stores t,
        // a press at t+1500 opens the dialog, and a press at t+2500 shows the toast again and
        // restarts the window.
        if((System.currentTimeMillis()-mExitTime) > 2000)
        {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        }
        else
        {
            new adDialog(this).show();

        }
        // Returning true consumes the back key, so the activity is not finished by the default
        // handling.
        return true;
    }

    return super.onKeyDown(keyCode,event);
}


}
