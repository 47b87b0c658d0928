/*
 * Feeds an expandable list of records grouped under labels, with group and child lists matched by
 * index. Each group header shows its label plus income and paid totals, summed on every header
 * bind by scanning that group's children. Each child row shows a kind with an icon chosen by
 * setChildpic and a signed amount. It also has a remark that is hidden when empty and that the
 * row's arrow toggles. setList swaps all three references for a refresh.
 */
package com.example.calculator.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.calculator.R;
import com.example.calculator.entity.tally.entity_tally_income;

import java.util.List;

public class tally_el_adapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> group;
    /**
     * child.get(i) holds the entries of group.get(i), so both lists must have the same length.
     */
    private List<List<entity_tally_income.income_child>> child;
    /**
     * Hold only the totals of the group bound most recently; getGroupView overwrites them on every
     * call.
     */
    double paidnum = 0,incomenum = 0;

    public tally_el_adapter(Context context, List<String> group, List<List<entity_tally_income.income_child>> child) {
        this.context = context;
        this.group = group;
        this.child = child;
    }

    //用以刷新数据设置
    public void setList(Context context,List<String> group, List<List<entity_tally_income.income_child>> child){
        this.context = context;
        this.group = group;
        this.child = child;
    }

    //统计每天的总收入
    public double accountIncome(int groupPosition){
        double num;
        double total = 0;
        for (int j = 0; j < child.get(groupPosition).size(); j++) {
            num = Double.parseDouble(child.get(groupPosition).get(j).getNumber());
            if (child.get(groupPosition).get(j).getCategory().equals("income")){
                total = total + num;
            }
        }
        return total;
    }

    //统计每天的总支出
    public double accountPaid(int groupPosition){
        double total = 0;
        for (int j = 0; j < child.get(groupPosition).size(); j++) {
            if (child.get(groupPosition).get(j).getCategory().equals("paid")){
                total = total + Double.parseDouble(child.get(groupPosition).get(j).getNumber());
            }
        }
        return total;
    }

    @Override
    public int getGroupCount() {
        return group.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return child.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group's child list rather than its label string.
        return child.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return child.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which can point to different data after the lists change.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup holderGroup;
        // A new row is inflated and its views cached in a tag holder only when there is no
        // recycled view. A recycled view reuses the cached holder.
        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tally_parent_item, parent, false);
            holderGroup = new ViewHolderGroup();
            holderGroup.recordtime = convertView.findViewById(R.id.recordtime);
            holderGroup.day_income = convertView.findViewById(R.id.day_income);
            holderGroup.day_paid = convertView.findViewById(R.id.day_paid);
            convertView.setTag(holderGroup);
        }else {
            holderGroup = (ViewHolderGroup) convertView.getTag();
        }
        holderGroup.recordtime.setText(group.get(groupPosition));
        incomenum = accountIncome(groupPosition);
        paidnum = accountPaid(groupPosition);
        // Totals are appended as doubles, so 50 shows as "  收入：50.0".
        holderGroup.day_income.setText("  收入："+ incomenum);
        holderGroup.day_paid.setText("  支出："+ paidnum);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderItem holderItem;
        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tally_child_item, parent, false);
            holderItem = new ViewHolderItem();
            holderItem.child_icon = convertView.findViewById(R.id.child_icon);
            holderItem.kinds = convertView.findViewById(R.id.kinds);
            holderItem.child_paid = convertView.findViewById(R.id.child_paid);
            holderItem.child_remark = convertView.findViewById(R.id.child_remark);
            holderItem.child_la = convertView.findViewById(R.id.child_la);
            convertView.setTag(holderItem);
        }else {
            holderItem = (ViewHolderItem) convertView.getTag();
        }
        holderItem.kinds.setText(child.get(groupPosition).get(childPosition).getKind());
        holderItem.child_icon.setImageResource(setChildpic(child.get(groupPosition).get(childPosition).getKind()));
        // Paid amounts get a leading "-". Every other category shows the stored string as is.
        if (child.get(groupPosition).get(childPosition).getCategory().equals("paid")){
            holderItem.child_paid.setText("-"+child.get(groupPosition).get(childPosition).getNumber());
        }else{
            holderItem.child_paid.setText(child.get(groupPosition).get(childPosition).getNumber());
        }
        holderItem.child_remark.setText(child.get(groupPosition).get(childPosition).getRemark());
        //备注为空则隐藏备注栏
        if (child.get(groupPosition).get(childPosition).getRemark().equals("")){
            holderItem.child_remark.setVisibility(View.GONE);
            holderItem.child_la.setImageResource(R.mipmap.xiala);
        }else {
            holderItem.child_remark.setVisibility(View.VISIBLE);
            holderItem.child_la.setImageResource(R.mipmap.shangla);
        }
        // The anonymous listener needs an effectively final copy of the holder. It is replaced on
        // each bind, so it always toggles this row's current views.
        ViewHolderItem finalHolderItem = holderItem;
        holderItem.child_la.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalHolderItem.child_remark.getVisibility() == View.VISIBLE){
                    finalHolderItem.child_remark.setVisibility(View.GONE);
                    finalHolderItem.child_la.setImageResource(R.mipmap.xiala);
                }else{
                    finalHolderItem.child_remark.setVisibility(View.VISIBLE);
                    finalHolderItem.child_la.setImageResource(R.mipmap.shangla);
                }
            }
        });
        return convertView;
    }

    /**
     * Matches the kind label by exact string equality and returns its icon resource. Any unlisted
     * label, including a differently spaced one, returns 0.
     */
    public int setChildpic(String kind){
        if (kind.equals("工资")){
            return R.mipmap.ygongzi;
        }else if (kind.equals("理财")){
            return R.mipmap.ylicai;
        }else if (kind.equals("兼职")){
            return R.mipmap.yjianzhi;
        }else if(kind.equals("其他")){
            return R.mipmap.yqita;
        }else if(kind.equals("饮食")){
            return R.mipmap.ycanyin;
        }else if(kind.equals("服饰")){
            return R.mipmap.yfushi;
        }else if(kind.equals("交通")){
            return  R.mipmap.yjiaotong;
        }else if(kind.equals("娱乐")){
            return R.mipmap.yyule;
        }else if(kind.equals("医疗")){
            return R.mipmap.yyiliao;
        }else if (kind.equals("购物")){
            return R.mipmap.ygouwu;
        }else if(kind.equals("日用")){
            return R.mipmap.yriyong;
        }else if(kind.equals("教育")){
            return R.mipmap.yjiaoyu;
        }else if(kind.equals("美容")){
            return R.mipmap.ymeirong;
        }else if(kind.equals("通讯")){
            return R.mipmap.ytongxun;
        }else if(kind.equals("烟酒")){
            return R.mipmap.yyanjiu;
        }else if(kind.equals("礼金")){
            return R.mipmap.ylijin;
        }else if(kind.equals("住房")){
            return R.mipmap.yzhufang;
        }else if (kind.equals("宠物")){
            return R.mipmap.ychongwu;
        }else {
            return 0;
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on child rows reach the list's child click handling.
        return true;
    }

    /**
     * Caches the header's views in the view tag so they are not looked up again on reuse.
     */
    private static class ViewHolderGroup {
        private TextView recordtime;
        private TextView day_income;
        private TextView day_paid;
    }

    /**
     * Caches a child row's views, including the arrow image that toggles the remark.
     */
    private static class ViewHolderItem {
        private ImageView child_icon;
        private TextView kinds;
        private TextView child_paid;
        private TextView child_remark;
        private ImageView child_la;
    }
}
