/*
 * Shows one home row as a full vertical list. onCreate reads the "which" extra and starts Row,
 * which downloads the same response the home screen uses. Row's onPostExecute then takes the array
 * named by ROWS at that index under "STREAME", turns each item into a Channel and hands the list
 * to a ChannelAdapter. The channels list is only filled on the main thread, in onPostExecute.
 */
package com.moviecinemax.termaintec;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbelix.brenu.ChannelAdapter;
import com.obbelix.coretan.JsonUtils;
import com.obbelix.doreto.Channel;
import com.obbelix.ekasmnto.HomeFragment;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list screen of one home row: "which" ("0" to "7", a String) picks the row, in the order of
 * HomeFragment's buttons.
 */
public class ChannelListActivity extends AppCompatActivity {

    /**
     * Keys of the eight row arrays, indexed by the parsed "which" value: "2" gives ROWS[2], which
     * is "ketiga".
     */
    private static final String[] ROWS = {"kesatu", "kedua", "ketiga", "keempat", "kelima", "keenam", "ketujuh", "kelapan"};
    RecyclerView recyclerView;
    ArrayList<Channel> channels;
    String which;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        which = getIntent().getStringExtra("which");
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created before the request starts, since onPostExecute adds to it and passes it to the
        // adapter.
        channels = new ArrayList<>();
        // The same request as HomeFragment's home request.
        new Row().execute("https://media-server.example/pintak/" + getString(R.string.direct) + "?home=00&tadondo=" + HomeFragment.packageName);
    }

    @SuppressLint("StaticFieldLeak")
    private class Row extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // A failed or empty download shows the toast and returns before any adapter is set, so
            // the list stays blank.
            if (result == null || result.length() == 0) {
                TastyToast.makeText(ChannelListActivity.this, getString(R.string.nodata), TastyToast.LENGTH_LONG, TastyToast.ERROR);
                return;
            }
            try {
                // The whole home response is fetched, but only this one row's array is read from
                // it.
                JSONArray jsonArray = new JSONObject(result).getJSONObject("STREAME").getJSONArray(ROWS[Integer.parseInt(which)]);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    Channel item = new Channel();
                    item.setId(obj.getInt("id"));
                    item.setChannelName(obj.getString("channel_title"));
                    item.setChannelRating(obj.getString("channel_rating"));
                    item.setChannelCounter(obj.getString("Counter"));
                    item.setImage(obj.getString("channel_thumbnail"));
                    channels.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Set even after a JSONException, so the list shows the items parsed before the
            // failing one.
            recyclerView.setAdapter(new ChannelAdapter(ChannelListActivity.this, channels));
        }
    }
}
