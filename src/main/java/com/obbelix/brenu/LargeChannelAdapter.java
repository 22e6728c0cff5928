package com.obbelix.brenu;

import android.content.Context;

import com.moviecinemax.termaintec.R;
import com.obbelix.doreto.Channel;

import java.util.ArrayList;

/**
 * Row one's adapter: the channels as ChannelAdapter shows them, in the larger item layout
 * large_channel_item.
 */
public class LargeChannelAdapter extends ChannelAdapter {

    public LargeChannelAdapter(Context context, ArrayList<Channel> dataList) {
        super(context, dataList, R.layout.large_channel_item);
    }
}
