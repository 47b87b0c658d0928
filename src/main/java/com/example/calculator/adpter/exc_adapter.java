/*
 * Shows currency rows, each with a flag, a country label, a currency name and an amount converted
 * from one shared input. The constructor puts a fixed 人民币 row first. Binding computes each amount
 * through change. Tapping a row sets isChina and huilv, which change reads the next time rows are
 * bound.
 */
package com.example.calculator.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.calculator.R;

import java.util.ArrayList;
import java.util.List;

public class exc_adapter extends RecyclerView.Adapter<exc_adapter.viewhold> {

    private Context context;
    /**
     * Each row is read at index 0 for the shown currency name and at index 5 for the value that
     * change divides 100 by.
     */
    private List<List<String>> gdata;
    /**
     * Flags and labels are picked by adapter position, so the list, including the row the
     * constructor adds, must hold at most six rows or binding throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] countryFlag = {R.mipmap.china,R.mipmap.sus,R.mipmap.saustr,R.mipmap.suk,R.mipmap.sjapen,R.mipmap.scana};
    private String[] country = {"  中 国","  美 国","  澳 大 利 亚","  英 国","  日 本","  加 拿 大"};
    private double huilv;           //汇率
    private double input;           //输入
    boolean isChina = true;         //是否为人民币

    //点击监听
    private onClickListener_rv onClickListener_rv;
    public void setOnClickListener_rv(onClickListener_rv onClickListener_rv) {
        this.onClickListener_rv = onClickListener_rv;
    }

    /**
     * Inserts into the caller's own list, so every original row shifts down one position. The
     * added row stores "100" at index 5, so 100 divided by it is 1, and while isChina is true that
     * row shows the input unchanged.
     */
    public exc_adapter(List<List<String>> gdata, Context context, double input) {
        //给adpter添加人民币
        List<String> clist = new ArrayList<>();
        clist.add(0,"人民币");
        clist.add(1,"100");
        clist.add(2,"100");
        clist.add(3,"100");
        clist.add(4,"100");
        clist.add(5,"100");
        gdata.add(0,clist);

        this.gdata = gdata;
        this.context = context;
        this.input = input;
    }

    public void setInput(double input){
        this.input = input;
    }

    @NonNull
    @Override
    public exc_adapter.viewhold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.exc_item,parent,false);
        return new exc_adapter.viewhold(view);
    }

    /**
     * With isChina true the result is 100 / data[5] * input: data[5] = "50" and input 10 give
     * 20.0. Otherwise huilv from the tapped row also multiplies in: a tapped row of "200" gives
     * huilv 2, so that same row shows 10 * 2 * 2 = 40.0.
     */
    public double change(double input,List<String> data){
        if (isChina){
            //是人民币
            return 100 / Double.parseDouble(data.get(5)) * input;
        }else {
            //不是人民币
            return input * huilv * (100 / Double.parseDouble(data.get(5)));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull exc_adapter.viewhold holder, int position) {
        List<String> data = gdata.get(position);
        holder.item_currency.setText(data.get(0));
        holder.item_exc_et.setText(String.valueOf(change(input, data)));
        holder.item_country_flag.setImageResource(countryFlag[position]);
        holder.item_country_name.setText(country[position]);
        // The click handler is attached only if a listener was set before this row was bound.
        if (onClickListener_rv != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before isChina and huilv are updated, so anything it reads
                    // from this adapter still reflects the previous selection.
                    onClickListener_rv.onItemClick(holder.itemView,position);
                    if (position == 0){
                        isChina = true;
                    }else{
                        // The tapped row's index-5 value divided by 100. A value of "200" gives
                        // 2.0.
                        huilv = Double.parseDouble(gdata.get(position).get(5)) / 100d;
                        isChina = false;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return gdata.size();
    }

    class viewhold extends RecyclerView.ViewHolder{
        private TextView item_country_name,item_exc_et,item_currency;
        private ImageView item_country_flag;

        public viewhold(View itemView) {
            super(itemView);
            item_country_flag = itemView.findViewById(R.id.item_country_flag);
            item_country_name = itemView.findViewById(R.id.item_country_name);
            item_exc_et = itemView.findViewById(R.id.item_exc_et);
            item_currency = itemView.findViewById(R.id.item_currency);
        }
    }
}
