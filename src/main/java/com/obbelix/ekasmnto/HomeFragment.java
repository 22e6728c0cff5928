/*
 * Builds a home screen from one JSON response: eight horizontal channel rows, a category strip, an
 * image slider and a message dialog. onCreateView binds the views and gives every row a horizontal
 * layout and the same spacing decoration. It also wires each row's button to open
 * ChannelListActivity with that row's index, and starts the Home task when a network is available.
 * Home fetches the response off the main thread and, in onPostExecute, parses the "STREAME" object
 * in three separate try blocks, filling the field lists and attaching adapters after each block.
 * ViewDialog then shows the message that the third block stores in the shared strtitle and url
 * fields.
 */
package com.obbelix.ekasmnto;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbelix.brenu.CategoryAdapter;
import com.obbelix.brenu.ChannelAdapter;
import com.obbelix.brenu.LargeChannelAdapter;
import com.obbelix.coretan.ItemOffsetDecoration;
import com.obbelix.coretan.JsonUtils;
import com.obbelix.doreto.Category;
import com.obbelix.doreto.Channel;
import com.obbelix.doreto.Slide;
import com.moviecinemax.termaintec.ChannelListActivity;
import com.moviecinemax.termaintec.R;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All views, lists and adapters are fields so the inner Home task and ViewDialog can fill them
 * after onCreateView has returned.
 */
public class HomeFragment extends Fragment {

    private static final String TAG = "detailactiv";
    /**
     * Rows one to eight line up by position across the rv, txt, btn, list and adapter fields, and
     * button N opens the list with "which" set to N minus one.
     */
    RecyclerView rvOne, rvTwo, rvThree, rvFour, rvFive, rvSix, rvSeven, rvEight;
    TextView txtMsg, txtOne, txtTwo, txtThree, txtFour, txtFive, txtSix, txtSeven, txtEight;
    /**
     * Message text and link read from "msgs_home" by the third parse block; they stay null until a
     * response with that array has been parsed, and ViewDialog reads them.
     */
    String strtitle, url;
    Button btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight;
    /**
     * Static, and reassigned from the context each time onCreateView runs; it is appended to the
     * request URL.
     */
    public static String packageName;
    /**
     * Only row one uses the large adapter type; rows two to eight share the ChannelAdapter type.
     */
    LargeChannelAdapter adapterOne;
    ChannelAdapter adapterFive, adapterSix, adapterSeven, adapterEight, adapterTwo, adapterThree, adapterFour;
    ArrayList<Channel> listOne, listTwo, listThree, listFour, listFive, listSix, listSeven, listEight;
    ArrayList<Category> categories;
    ArrayList<Slide> slides;
    CategoryAdapter categoryAdapter;
    RecyclerView rvCategory;
    /**
     * Taken from the host activity, so the slider transaction in onPostExecute goes through the
     * activity's fragment manager rather than a child manager of this fragment.
     */
    private FragmentManager fragmentManager;
    RelativeLayout homeLayout, banners;
    ProgressBar mProgressBar;
    ScrollView mScrollView;
    LinearLayout rootLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.maskat, container, false);

        // Both getActivity() and getContext() rely on the fragment being attached, which holds
        // while onCreateView runs.
        fragmentManager = getActivity().getSupportFragmentManager();
        packageName = getContext().getPackageName();
        homeLayout = view.findViewById(R.id.tremnai);
        banners = view.findViewById(R.id.bannerss);

        // These three ids come from other libraries' R classes; findViewById still searches only
        // this inflated layout, so each lookup finds a view only if the layout uses that id.
        mScrollView = view.findViewById(com.lunmay.libs.newer.R.id.scrollView);
        mProgressBar = view.findViewById(com.onesignal.R.id.progressBar);
        rootLayout = view.findViewById(com.sdsmdg.tastytoast.R.id.root_layout);

        txtOne = view.findViewById(R.id.txt_one);
        txtTwo = view.findViewById(R.id.txt_two);
        txtThree = view.findViewById(R.id.txt_three);
        txtFour = view.findViewById(R.id.txt_four);
        txtFive = view.findViewById(R.id.txt_five);
        txtSix = view.findViewById(R.id.txt_six);
        txtSeven = view.findViewById(R.id.txt_seven);
        txtEight = view.findViewById(R.id.txt_eight);
        btnOne = view.findViewById(R.id.btn_one);
        btnTwo = view.findViewById(R.id.btn_two);
        btnThree = view.findViewById(R.id.btn_three);
        btnFour = view.findViewById(R.id.btn_four);
        btnFive = view.findViewById(R.id.btn_five);
        btnSix = view.findViewById(R.id.btn_six);
        btnSeven = view.findViewById(R.id.btn_seven);
        btnEight = view.findViewById(R.id.btn_eight);
        rvOne = view.findViewById(R.id.rv_one);
        rvTwo = view.findViewById(R.id.rv_two);
        rvThree = view.findViewById(R.id.rv_three);
        rvFour = view.findViewById(R.id.rv_four);
        rvFive = view.findViewById(R.id.rv_five);
        rvSix = view.findViewById(R.id.rv_six);
        rvSeven = view.findViewById(R.id.rv_seven);
        rvEight = view.findViewById(R.id.rv_eight);

        // The lists are created empty before the request starts, so the adapters attached in
        // onPostExecute get non-null lists even when parsing fails.
        listOne = new ArrayList<>();
        listTwo = new ArrayList<>();
        listThree= new ArrayList<>();
        listFour = new ArrayList<>();
        listFive = new ArrayList<>();
        listSix= new ArrayList<>();
        listSeven= new ArrayList<>();
        listEight= new ArrayList<>();
        slides = new ArrayList<>();

        // setHasFixedSize(false) lets the row's size follow its adapter content. Disabling nested
        // scrolling leaves vertical scrolling to the enclosing ScrollView.
        rvOne.setHasFixedSize(false);
        rvOne.setNestedScrollingEnabled(false);
        rvOne.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // One decoration instance, built from the item_offset dimension, is shared by all eight
        // rows so their spacing matches; the category strip gets none.
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getActivity(), R.dimen.item_offset);
        rvOne.addItemDecoration(itemDecoration);

        rvTwo.setHasFixedSize(false);
        rvTwo.setNestedScrollingEnabled(false);
        rvTwo.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvTwo.addItemDecoration(itemDecoration);

        rvThree.setHasFixedSize(false);
        rvThree.setNestedScrollingEnabled(false);
        rvThree.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvThree.addItemDecoration(itemDecoration);

        rvFour.setHasFixedSize(false);
        rvFour.setNestedScrollingEnabled(false);
        rvFour.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvFour.addItemDecoration(itemDecoration);

        rvFive.setHasFixedSize(false);
        rvFive.setNestedScrollingEnabled(false);
        rvFive.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvFive.addItemDecoration(itemDecoration);

        rvSix.setHasFixedSize(false);
        rvSix.setNestedScrollingEnabled(false);
        rvSix.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvSix.addItemDecoration(itemDecoration);

        rvSeven.setHasFixedSize(false);
        rvSeven.setNestedScrollingEnabled(false);
        rvSeven.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvSeven.addItemDecoration(itemDecoration);

        rvEight.setHasFixedSize(false);
        rvEight.setNestedScrollingEnabled(false);
        rvEight.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvEight.addItemDecoration(itemDecoration);

        // The category strip is set up like the rows but without the offset decoration, and its
        // adapter is attached only after the first parse block.
        categories = new ArrayList<>();
        rvCategory = view.findViewById(R.id.cat_home);
        rvCategory.setHasFixedSize(false);
        rvCategory.setNestedScrollingEnabled(false);
        rvCategory.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        // Each button starts ChannelListActivity with the extra "which" as a String. The value
        // runs from "0" for row one to "7" for row eight.
        btnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent listview = new Intent(getActivity(), ChannelListActivity.class);
                listview.putExtra("which", "0");
                startActivity(listview);
            }
        });
        btnTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent listview = new Intent(getActivity(), ChannelListActivity.class);
                listview.putExtra("which", "1");
                startActivity(listview);
            }
        });
        btnThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent listview = new Intent(getActivity(), ChannelListActivity.class);
                listview.putExtra("which", "2");
                startActivity(listview);
            }
        });
        btnFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent listview = new Intent(getActivity(), ChannelListActivity.class);
                listview.putExtra("which", "3");
                startActivity(listview);
            }
        });
        btnFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent listview = new Intent(getActivity(), ChannelListActivity.class);
                listview.putExtra("which", "4");
                startActivity(listview);
            }
        });
        btnSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent listview = new Intent(getActivity(), ChannelListActivity.class);
                listview.putExtra("which", "5");
                startActivity(listview);
            }
        });
        btnSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent listview = new Intent(getActivity(), ChannelListActivity.class);
                listview.putExtra("which", "6");
                startActivity(listview);
            }
        });
        btnEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent listview = new Intent(getActivity(), ChannelListActivity.class);
                listview.putExtra("which", "7");
                startActivity(listview);
            }
        });

        // The request is made only when a network is available. Otherwise the homeLayout block is
        // hidden, an error toast is shown, and nothing retries later.
        if (JsonUtils.isNetworkAvailable(getActivity())) {
            // Fixed "home=00" plus the package name stored in packageName. The path segment comes
            // from R.string.direct.
            new Home().execute("https://media-server.example/pintak/" + getString(R.string.direct) + "?home=00&tadondo=" + packageName);
        } else {
            homeLayout.setVisibility(View.GONE);
            TastyToast.makeText(getActivity(), getString(R.string.conne_msg1), TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }

        return view;
    }

    /**
     * The annotation silences lint's warning about a non-static inner AsyncTask holding the
     * fragment. The isAdded check in onPostExecute stops the task from touching views after the
     * fragment is detached.
     */
    @SuppressLint("StaticFieldLeak")
    private class Home extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Content is hidden while the request runs; if the fragment detaches first,
            // onPostExecute returns early and these visibilities stay as set here.
            mProgressBar.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a background thread and uses only the first parameter, the URL built in
            // onCreateView. The string goes unchanged to onPostExecute, which treats null or empty
            // as no data.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // getString and getActivity need an attached fragment, so a result that arrives after
            // detaching is dropped without touching the UI.
            if (!isAdded()) {
                return;
            }
            // Visibility is restored before the data check, so even an empty response replaces the
            // spinner with the scroll view.
            mProgressBar.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
            // A null or empty response shows a toast and skips all parsing, the adapters and the
            // dialog.
            if (result == null || result.length() == 0) {
                TastyToast.makeText(getActivity(), getString(R.string.nodata), TastyToast.LENGTH_LONG, TastyToast.ERROR);

            } else {

                // First of three independent parse blocks. Each one re-parses result from scratch,
                // so an exception stops only its own block. Example: if "TXTUP" holds five
                // objects, getJSONObject(5) throws. Titles six to eight keep their layout text,
                // "SLIDEME" is never read, slides stays empty and no slider is added, but the
                // categories parsed above remain.
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonObjectData = jsonObject.getJSONObject("STREAME");

                    JSONArray jsonArrayCategory = jsonObjectData.getJSONArray("cate");
                    // Categories are appended to the field list. A missing or non-numeric "cid"
                    // throws and ends the block at that entry, keeping the entries already added.
                    for (int i = 0; i < jsonArrayCategory.length(); i++) {
                        JSONObject objCategory = jsonArrayCategory.getJSONObject(i);
                        Category itemCategory = new Category();
                        itemCategory.setCategoryId(objCategory.getInt("cid"));
                        itemCategory.setCategoryName(objCategory.getString("category_name"));
                        categories.add(itemCategory);
                    }

                    // Exactly indexes 0 to 7 are read, one per title view. Entries past the eighth
                    // are ignored, and fewer than eight throws at the first missing index.
                    JSONArray jsonArraykesatu = jsonObjectData.getJSONArray("TXTUP");
                    JSONObject objk1 = jsonArraykesatu.getJSONObject(0);
                    txtOne.setText(objk1.getString("nama_text"));
                    JSONObject objk2 = jsonArraykesatu.getJSONObject(1);
                    txtTwo.setText(objk2.getString("nama_text"));
                    JSONObject objk3 = jsonArraykesatu.getJSONObject(2);
                    txtThree.setText(objk3.getString("nama_text"));
                    JSONObject objk4 = jsonArraykesatu.getJSONObject(3);
                    txtFour.setText(objk4.getString("nama_text"));
                    JSONObject objk5 = jsonArraykesatu.getJSONObject(4);
                    txtFive.setText(objk5.getString("nama_text"));
                    JSONObject objk6 = jsonArraykesatu.getJSONObject(5);
                    txtSix.setText(objk6.getString("nama_text"));
                    JSONObject objk7 = jsonArraykesatu.getJSONObject(6);
                    txtSeven.setText(objk7.getString("nama_text"));
                    JSONObject objk8 = jsonArraykesatu.getJSONObject(7);
                    txtEight.setText(objk8.getString("nama_text"));

                    // Each slide needs all three string keys; a missing key ends the loop and
                    // leaves only the earlier slides in the list.
                    JSONArray jSlider = jsonObjectData.getJSONArray("SLIDEME");
                    for (int i = 0; i < jSlider.length(); i++) {
                        JSONObject objSlide = jSlider.getJSONObject(i);
                        Slide slide = new Slide();
                        slide.setName(objSlide.getString("home_title"));
                        slide.setImage(objSlide.getString("home_banner"));
                        slide.setLink(objSlide.getString("home_url"));
                        slides.add(slide);
                    }

                } catch (JSONException e) {
                    // Parse errors are only printed. The user sees no message, and the screen
                    // shows whatever was parsed before the exception.
                    e.printStackTrace();
                }

                // The adapter is attached even if the block above threw, so the strip shows
                // whatever categories were parsed, possibly none.
                categoryAdapter = new CategoryAdapter(getActivity(), categories);
                rvCategory.setAdapter(categoryAdapter);

                // The slider is added only when at least one slide was parsed.
                // commitAllowingStateLoss lets the transaction run even after the activity state
                // is saved, at the cost of losing it on restore.
                if (!slides.isEmpty()) {
                    SliderFragment slider = SliderFragment.newInstance(slides);
                    fragmentManager.beginTransaction().replace(R.id.ContainerSlider, slider).commitAllowingStateLoss();
                }

                // The second block fills rows one to four in order. A failure in one array leaves
                // the later arrays of this block unread, while the lists filled before it keep
                // their items.
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonObjectData = jsonObject.getJSONObject("STREAME");

                    JSONArray jsonArraykesatu = jsonObjectData.getJSONArray("kesatu");
                    // getInt throws unless "id" can be read as a number. The string keys,
                    // including the capitalised "Counter", must be present under exactly these
                    // names.
                    for (int i = 0; i < jsonArraykesatu.length(); i++) {
                        JSONObject objk1 = jsonArraykesatu.getJSONObject(i);
                        Channel itemk1 = new Channel();
                        itemk1.setId(objk1.getInt("id"));
                        itemk1.setChannelName(objk1.getString("channel_title"));
                        itemk1.setChannelRating(objk1.getString("channel_rating"));
                        itemk1.setChannelCounter(objk1.getString("Counter"));
                        itemk1.setImage(objk1.getString("channel_thumbnail"));
                        listOne.add(itemk1);
                    }

                    JSONArray jsonArraykedua = jsonObjectData.getJSONArray("kedua");
                    for (int i = 0; i < jsonArraykedua.length(); i++) {
                        JSONObject objk2 = jsonArraykedua.getJSONObject(i);
                        Channel itemk2 = new Channel();
                        itemk2.setId(objk2.getInt("id"));
                        itemk2.setChannelName(objk2.getString("channel_title"));
                        itemk2.setChannelRating(objk2.getString("channel_rating"));
                        itemk2.setChannelCounter(objk2.getString("Counter"));
                        itemk2.setImage(objk2.getString("channel_thumbnail"));
                        listTwo.add(itemk2);
                    }

                    JSONArray jsonArrayketiga = jsonObjectData.getJSONArray("ketiga");
                    for (int i = 0; i < jsonArrayketiga.length(); i++) {
                        JSONObject objk3 = jsonArrayketiga.getJSONObject(i);
                        Channel itemk3 = new Channel();
                        itemk3.setId(objk3.getInt("id"));
                        itemk3.setChannelName(objk3.getString("channel_title"));
                        itemk3.setChannelRating(objk3.getString("channel_rating"));
                        itemk3.setChannelCounter(objk3.getString("Counter"));
                        itemk3.setImage(objk3.getString("channel_thumbnail"));
                        listThree.add(itemk3);
                    }

                    JSONArray jsonArraykeempat = jsonObjectData.getJSONArray("keempat");
                    for (int i = 0; i < jsonArraykeempat.length(); i++) {
                        JSONObject objk4 = jsonArraykeempat.getJSONObject(i);
                        Channel itemk4 = new Channel();
                        itemk4.setId(objk4.getInt("id"));
                        itemk4.setChannelName(objk4.getString("channel_title"));
                        itemk4.setChannelRating(objk4.getString("channel_rating"));
                        itemk4.setChannelCounter(objk4.getString("Counter"));
                        itemk4.setImage(objk4.getString("channel_thumbnail"));
                        listFour.add(itemk4);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Row one uses LargeChannelAdapter, and every other row uses ChannelAdapter.
                adapterOne = new LargeChannelAdapter(getActivity(), listOne);
                rvOne.setAdapter(adapterOne);
                adapterTwo = new ChannelAdapter(getActivity(), listTwo);
                rvTwo.setAdapter(adapterTwo);
                adapterThree = new ChannelAdapter(getActivity(), listThree);
                rvThree.setAdapter(adapterThree);
                adapterFour = new ChannelAdapter(getActivity(), listFour);
                rvFour.setAdapter(adapterFour);

                // The third block reads the dialog message first. If "msgs_home" is missing or
                // empty, rows five to eight stay empty and strtitle and url keep their earlier
                // values, which are null on first load.
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonObjectData = jsonObject.getJSONObject("STREAME");
                    JSONArray arryM = jsonObjectData.getJSONArray("msgs_home");
                    // Only the first object of "msgs_home" is used; any others are ignored.
                    JSONObject objM = arryM.getJSONObject(0);
                    strtitle = objM.getString("msg");
                    url = objM.getString("url");

                    // Rows five to eight are parsed like rows one to four, with the same keys per
                    // entry.
                    JSONArray jsonArraykelima = jsonObjectData.getJSONArray("kelima");
                    for (int i = 0; i < jsonArraykelima.length(); i++) {
                        JSONObject objk5 = jsonArraykelima.getJSONObject(i);
                        Channel itemk5 = new Channel();
                        itemk5.setId(objk5.getInt("id"));
                        itemk5.setChannelName(objk5.getString("channel_title"));
                        itemk5.setChannelRating(objk5.getString("channel_rating"));
                        itemk5.setChannelCounter(objk5.getString("Counter"));
                        itemk5.setImage(objk5.getString("channel_thumbnail"));
                        listFive.add(itemk5);
                    }

                    JSONArray jsonArraykeenam = jsonObjectData.getJSONArray("keenam");
                    for (int i = 0; i < jsonArraykeenam.length(); i++) {
                        JSONObject objk6 = jsonArraykeenam.getJSONObject(i);
                        Channel itemk6 = new Channel();
                        itemk6.setId(objk6.getInt("id"));
                        itemk6.setChannelName(objk6.getString("channel_title"));
                        itemk6.setChannelRating(objk6.getString("channel_rating"));
                        itemk6.setChannelCounter(objk6.getString("Counter"));
                        itemk6.setImage(objk6.getString("channel_thumbnail"));
                        listSix.add(itemk6);
                    }

                    JSONArray jsonArrayketujuh = jsonObjectData.getJSONArray("ketujuh");
                    for (int i = 0; i < jsonArrayketujuh.length(); i++) {
                        JSONObject objk7 = jsonArrayketujuh.getJSONObject(i);
                        Channel itemk7 = new Channel();
                        itemk7.setId(objk7.getInt("id"));
                        itemk7.setChannelName(objk7.getString("channel_title"));
                        itemk7.setChannelRating(objk7.getString("channel_rating"));
                        itemk7.setChannelCounter(objk7.getString("Counter"));
                        itemk7.setImage(objk7.getString("channel_thumbnail"));
                        listSeven.add(itemk7);
                    }

                    // Row eight is read from the key "kelapan", and listEight is filled from it.
                    JSONArray jsonArraykedelapan = jsonObjectData.getJSONArray("kelapan");
                    for (int i = 0; i < jsonArraykedelapan.length(); i++) {
                        JSONObject objk8 = jsonArraykedelapan.getJSONObject(i);
                        Channel itemk8 = new Channel();
                        itemk8.setId(objk8.getInt("id"));
                        itemk8.setChannelName(objk8.getString("channel_title"));
                        itemk8.setChannelRating(objk8.getString("channel_rating"));
                        itemk8.setChannelCounter(objk8.getString("Counter"));
                        itemk8.setImage(objk8.getString("channel_thumbnail"));
                        listEight.add(itemk8);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // As with rows one to four, these adapters are attached whether or not the block
                // above completed.
                adapterFive = new ChannelAdapter(getActivity(), listFive);
                rvFive.setAdapter(adapterFive);
                adapterSix = new ChannelAdapter(getActivity(), listSix);
                rvSix.setAdapter(adapterSix);
                adapterSeven = new ChannelAdapter(getActivity(), listSeven);
                rvSeven.setAdapter(adapterSeven);
                adapterEight = new ChannelAdapter(getActivity(), listEight);
                rvEight.setAdapter(adapterEight);

                // The dialog appears once per Home run after any non-empty response, even if
                // parsing failed. With null fields, setText shows empty text and the button is
                // hidden.
                if (getActivity() != null) {
                    ViewDialog dialog = new ViewDialog();
                    dialog.showDialog();
                }

            }
        }
    }

    /**
     * Builds the message dialog from strtitle and url, so it is only meaningful after the third
     * parse block has set them.
     */
    private class ViewDialog {

        private void showDialog() {

            // getContext() is non-null here because the caller checked getActivity() just before
            // creating this dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // Inflated with a null parent because the view is handed to the builder rather than
            // placed in an existing hierarchy.
            View v1 = LayoutInflater.from(getContext()).inflate(R.layout.kawek, null);

            // txtMsg is a field, yet it is assigned and used only inside this method.
            txtMsg = v1.findViewById(R.id.text_msg);
            txtMsg.setText(strtitle);
            Button btnok = v1.findViewById(R.id.ok);

            // "*" marks a message without a link to open
            if (url == null || url.equals("*")) {
                // When url is missing or exactly "*" there is no link to open, so the button is hidden.
                btnok.setVisibility(View.GONE);
            } else {
                btnok.setVisibility(View.VISIBLE);
            }

            // The listener is always set, but the button can be tapped only when visible, which
            // means url is neither null nor "*". The link opens in whatever app handles
            // ACTION_VIEW for that Uri.
            btnok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            });

            builder.setView(v1);
            // show() creates and displays the dialog. No reference is kept, so the user must
            // dismiss it.
            builder.show();
        }
    }

}
