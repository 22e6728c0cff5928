package com.obbelix.brenu;

import android.content.Context;

import com.moviecinemax.termaintec.R;
import com.obbelix.doreto.cikaso;

import java.util.ArrayList;

/**
 * Row one's adapter: the channels as esikuasi shows them, in the larger item layout darmckl_item.
 */
public class darmckl extends esikuasi {

    public darmckl(Context context, ArrayList<cikaso> dataList) {
        super(context, dataList, R.layout.darmckl_item);
    }
}
