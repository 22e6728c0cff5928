/*
 * Binds Channel items to an item layout in a RecyclerView. The public constructor uses
 * channel_item, and the protected one lets a subclass supply another layout with the same view
 * ids. onCreateViewHolder inflates that layout, and ItemRowHolder looks up its four views once.
 * onBindViewHolder then fills those views from the channel at the given position and loads the
 * thumbnail through Picasso.
 */
package com.obbelix.brenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.moviecinemax.termaintec.R;
import com.obbelix.doreto.Channel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows each channel of a row: its thumbnail, name, rating and counter.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ItemRowHolder> {

    private final Context mContext;
    private final ArrayList<Channel> dataList;
    /**
     * Item layout resource. It must contain image, text_name, text_rating and text_counter, or
     * ItemRowHolder gets null views.
     */
    private final int layout;

    public ChannelAdapter(Context context, ArrayList<Channel> dataList) {
        this(context, dataList, R.layout.channel_item);
    }

    /**
     * For an adapter that shows the same in its own item layout, which has the same view ids.
     */
    protected ChannelAdapter(Context context, ArrayList<Channel> dataList, int layout) {
        this.mContext = context;
        this.dataList = dataList;
        this.layout = layout;
    }

    @NonNull
    @Override
    public ItemRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemRowHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemRowHolder holder, int position) {
        Channel channel = dataList.get(position);
        holder.name.setText(channel.getChannelName());
        holder.rating.setText(channel.getChannelRating());
        holder.counter.setText(channel.getChannelCounter());
        // Picasso loads the thumbnail off the main thread and replaces any earlier request for the
        // same recycled ImageView.
        Picasso.with(mContext).load(channel.getImage()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ItemRowHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, rating, counter;

        /**
         * Views are looked up once per holder and reused on every later bind.
         */
        ItemRowHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.text_name);
            rating = itemView.findViewById(R.id.text_rating);
            counter = itemView.findViewById(R.id.text_counter);
        }
    }
}
