/*
 * Turns a list of power-rate results into unit_item rows, writing each result's name and value
 * into the row's two text views. When a listener is registered before binding, tapping a row calls
 * it with the row's view and the position it was bound at. The list reference from the constructor
 * is the only data source, and getItemCount reads its size directly.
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
import com.example.calculator.entity.unit.entity_unit_powerrate;

import java.util.List;

public class unit_powerrate_adapter extends RecyclerView.Adapter<unit_powerrate_adapter.viewhold> {

    private Context context;
    private List<entity_unit_powerrate.unit_Result> data;

    public unit_powerrate_adapter(List<entity_unit_powerrate.unit_Result> data, Context context) {
        this.data = data;
        this.context = context;
    }

    private onClickListener_rv onClickListener_rv;

    /**
     * Only affects rows bound after this call, since the handler is attached inside
     * onBindViewHolder.
     */
    public void setOnClickListener_rv(onClickListener_rv onClickListener_rv) {
        this.onClickListener_rv = onClickListener_rv;
    }

    @NonNull
    @Override
    public unit_powerrate_adapter.viewhold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.unit_item,parent,false);
        return new unit_powerrate_adapter.viewhold(view);
    }

    @Override
    public void onBindViewHolder(@NonNull unit_powerrate_adapter.viewhold holder, int position) {
        // The result is read fresh on each bind, so edits to the list show up once the row is
        // rebound.
        entity_unit_powerrate.unit_Result result = data.get(position);
        holder.item_chunit.setText(result.getName());
        holder.et_unit_item.setText(result.getValue());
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
        return data.size();
    }

    /**
     * The name and value views are looked up once here and reused on every bind of this row.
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
