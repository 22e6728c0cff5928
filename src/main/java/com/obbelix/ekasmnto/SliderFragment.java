/*
 * Shows the slides passed in through the fragment's arguments as a horizontal list that settles on
 * one slide per swipe. newInstance stores the list in the argument Bundle, and onCreateView reads
 * it back, so instances must be made through newInstance. An inline adapter binds each slide's
 * name and its image, loaded with Picasso, and a tap on a slide starts an ACTION_VIEW intent for
 * that slide's link.
 */
package com.obbelix.ekasmnto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.moviecinemax.termaintec.R;
import com.obbelix.doreto.Slide;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The home screen's slider: one slide at a time, its banner and title, swiped to the next. A tap on
 * a slide opens its link.
 */
public class SliderFragment extends Fragment {

    /**
     * Bundle key that newInstance writes and onCreateView reads; both must use the same key.
     */
    private static final String SLIDES = "slides";

    public static SliderFragment newInstance(ArrayList<Slide> slides) {
        SliderFragment fragment = new SliderFragment();
        Bundle args = new Bundle();
        // ArrayList is Serializable, so the whole list fits in one argument entry.
        args.putSerializable(SLIDES, slides);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getSerializable returns a plain Serializable, and the cast to ArrayList<Slide> cannot be
     * checked at run time.
     */
    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ArrayList<Slide> slides = (ArrayList<Slide>) getArguments().getSerializable(SLIDES);
        RecyclerView pager = (RecyclerView) inflater.inflate(R.layout.list, container, false);
        pager.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // The snap helper makes a scroll or fling come to rest with a single item in place, so the
        // list pages like a slider.
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty subclass; its child views are looked up
                // by id on each bind.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.slide_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The slide is captured in the listener, so a tap opens the link of the slide
                // bound last to this recycled view.
                final Slide slide = slides.get(position);
                ((TextView) holder.itemView.findViewById(R.id.text_title)).setText(slide.getName());
                Picasso.with(getActivity()).load(slide.getImage()).into((ImageView) holder.itemView.findViewById(R.id.banner));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(slide.getLink())));
                    }
                });
            }

            @Override
            public int getItemCount() {
                // An empty list shows no slides.
                return slides.size();
            }
        });
        return pager;
    }
}
