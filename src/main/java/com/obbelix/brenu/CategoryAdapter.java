/*
 * Shows the name of each Category as one category_item view in a RecyclerView. The adapter reads
 * the list it was given on every bind and count, so it always reflects that same list object.
 */
package com.obbelix.brenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.moviecinemax.termaintec.R;
import com.obbelix.doreto.Category;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ItemRowHolder> {

    /**
     * The caller's list itself, not a copy; getItemCount and onBindViewHolder both read it.
     */
    private final ArrayList<Category> dataList;

    public CategoryAdapter(Context context, ArrayList<Category> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ItemRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView adds the item view itself.
        return new ItemRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemRowHolder holder, int position) {
        holder.name.setText(dataList.get(position).getCategoryName());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ItemRowHolder extends RecyclerView.ViewHolder {
        TextView name;

        ItemRowHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.text_category);
        }
    }
}
