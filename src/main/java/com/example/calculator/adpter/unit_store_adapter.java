/*
 * Shows a list of entity_unit_store.unit_Result entries in a RecyclerView, with one unit_item row
 * for each entry holding its name and value. The adapter keeps the caller's list by reference, so
 * getItemCount and each bind read its current contents, and RecyclerView only redraws after it is
 * notified of a change. Clicks go to the onClickListener_rv, which must be set before rows are
 * bound, because a handler is attached only while it is non-null.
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
import com.example.calculator.entity.unit.entity_unit_store;

import java.util.List;

public class unit_store_adapter extends RecyclerView.Adapter<unit_store_adapter.viewhold> {

    private Context context;
    private List<entity_unit_store.unit_Result> data;
    private onClickListener_rv onClickListener_rv;

    public unit_store_adapter(List<entity_unit_store.unit_Result> data, Context context) {
        this.data = data;
        this.context = context;
    }
    public void setOnClickListener_rv(com.example.calculator.adpter.onClickListener_rv onClickListener_rv) {
        this.onClickListener_rv = onClickListener_rv;
    }

    @NonNull
    @Override
    public viewhold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent's layout params are applied but the row is not
        // added yet; RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.unit_item, parent, false);
        viewhold viewhold = new viewhold(view);
        return viewhold;
    }

    @Override
    public void onBindViewHolder(@NonNull viewhold holder, int position) {
        entity_unit_store.unit_Result result = data.get(position);

        holder.item_chunit.setText(result.getName());
        holder.et_unit_item.setText(result.getValue());
        if (onClickListener_rv!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index passed on is the position captured when this row was bound, so it
                    // stays correct only while the list has not shifted since that bind.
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
