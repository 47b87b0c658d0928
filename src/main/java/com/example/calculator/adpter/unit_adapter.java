/*
 * Binds a list of Unit objects to unit_item rows, putting getC_unit into one text view and
 * getValue into the other. Taps are forwarded with the row's position to an onClickListener_rv, if
 * one was set before binding. setAdapter replaces the list and context without notifying the
 * RecyclerView.
 */
package com.example.calculator.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.calculator.R;
import com.example.calculator.entity.Unit;

import java.util.List;

public class unit_adapter extends RecyclerView.Adapter<unit_adapter.viewhold> {

    private Context context;
    private List<Unit> gdata;

    public unit_adapter(List<Unit> gdata, Context context) {
        this.gdata = gdata;
        this.context = context;
    }

    /**
     * Swapping the list here does not redraw rows. Rows change only when they are next bound.
     */
    public void setAdapter(List<Unit> gdata, Context context) {
        this.gdata = gdata;
        this.context = context;
    }

    private onClickListener_rv onClickListener_rv;

    public void setOnClickListener_rv(onClickListener_rv onClickListener_rv) {
        this.onClickListener_rv = onClickListener_rv;
    }

    @NonNull
    @Override
    public unit_adapter.viewhold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.unit_item,parent,false);
        return new unit_adapter.viewhold(view);
    }

    @Override
    public void onBindViewHolder(@NonNull unit_adapter.viewhold holder, int position) {
        holder.item_chunit.setText(gdata.get(position).getC_unit());
        holder.et_unit_item.setText(gdata.get(position).getValue());
        // With no listener set at bind time, the row gets no click handler at all.
        if (onClickListener_rv != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener_rv.onItemClick(holder.itemView,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return gdata.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binding only sets text.
     */
    class viewhold extends RecyclerView.ViewHolder{
        private TextView item_engunit;
        private TextView item_chunit;
        private TextView et_unit_item;

        public viewhold(View itemView) {
            super(itemView);
            item_chunit = itemView.findViewById(R.id.item_chunit);
            et_unit_item = itemView.findViewById(R.id.et_unit_item);
        }
    }
}
