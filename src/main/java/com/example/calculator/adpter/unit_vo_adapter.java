/*
 * Binds entity_unit_volume.unit_Result entries to unit_item rows in a RecyclerView, putting each
 * entry's name and value into the row's two text views. The list is held by reference, so the item
 * count and each bind follow whatever the caller's list holds, once the adapter has been notified
 * of changes. A row gets a click handler only if setOnClickListener_rv was called before that row
 * was bound; the click reports the row view and its bound position.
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
import com.example.calculator.entity.unit.entity_unit_volume;

import java.util.List;

public class unit_vo_adapter extends RecyclerView.Adapter<unit_vo_adapter.viewhold> {

    private Context context;
    private List<entity_unit_volume.unit_Result> data;
    private onClickListener_rv onClickListener_rv;

    public unit_vo_adapter(List<entity_unit_volume.unit_Result> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setOnClickListener_rv(com.example.calculator.adpter.onClickListener_rv onClickListener_rv) {
        this.onClickListener_rv = onClickListener_rv;
    }

    @NonNull
    @Override
    public viewhold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to add it.
        View view = LayoutInflater.from(context).inflate(R.layout.unit_item, parent, false);
        viewhold viewhold = new viewhold(view);
        return viewhold;
    }

    @Override
    public void onBindViewHolder(@NonNull viewhold holder, int position) {
        entity_unit_volume.unit_Result result =  data.get(position);

        holder.item_chunit.setText(result.getName());
        holder.et_unit_item.setText(result.getValue());

        if (onClickListener_rv!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is fixed by the closure at bind time; if rows move without a
                    // rebind, this value can differ from the row's current adapter position.
                    onClickListener_rv.onItemClick(holder.itemView,position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class viewhold extends RecyclerView.ViewHolder {
        private TextView item_chunit;
        private TextView item_engunit;
        private TextView et_unit_item;
        public viewhold(@NonNull View view) {
            super(view);
            item_chunit=view.findViewById(R.id.item_chunit);
            et_unit_item=view.findViewById(R.id.et_unit_item);




        }
    }
}
