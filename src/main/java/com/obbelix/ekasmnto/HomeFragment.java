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
 * Home screen fragment. It builds eight horizontal rows and a category row, then fills all of them
 * from one JSON response whose data sits under "STREAME".
 */
public class HomeFragment extends Fragment {

    private static final String TAG = "detailactiv";
    RecyclerView plastik, bajai, udin, kadrbn, zerjalo, sanjo, korik, resab;
    TextView tonder, gitagu, devlrnf, sanifan, adutbd, polrnf, yotayo, rampok, werasj;
    /**
     * Both are written by Home while parsing "msgs_home" and read later by ViewDialog.
     */
    String strtitle, url;
    Button kanaijo, aspol, caciong, sajed, teosao, kasek, nifpa, feiaf;
    /**
     * Static, and overwritten with the package name on each onCreateView. It is sent as the
     * "tadondo" query value of the home request.
     */
    public static String salai;
    LargeChannelAdapter lasuiz;
    ChannelAdapter jundai, yomji, iknals, retasl, lembu, saskoc, kilce;
    ArrayList<Channel> kulih, hoaks, bukns, skapator, hutan, gadase, mncis, toluok;
    ArrayList<Category> korser;
    ArrayList<Slide> cronka;
    CategoryAdapter nocer;
    RecyclerView sarolk;
    private FragmentManager fragmentManager;
    RelativeLayout tremnai, tenda;
    ProgressBar mProgressBar;
    ScrollView mScrollView;
    LinearLayout blowez;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.maskat, container, false);

        // Kept so onPostExecute can place the slider fragment into R.id.ContainerSlider.
        fragmentManager = getActivity().getSupportFragmentManager();
        salai = getContext().getPackageName();
        tremnai = view.findViewById(R.id.tremnai);
        tenda = view.findViewById(R.id.bannerss);

        mScrollView = view.findViewById(com.lunmay.libs.newer.R.id.scrollView);
        mProgressBar = view.findViewById(com.onesignal.R.id.progressBar);
        blowez = view.findViewById(com.sdsmdg.tastytoast.R.id.root_layout);

        gitagu = view.findViewById(R.id.txt_one);
        devlrnf = view.findViewById(R.id.txt_two);
        sanifan = view.findViewById(R.id.txt_three);
        adutbd = view.findViewById(R.id.txt_four);
        polrnf = view.findViewById(R.id.txt_five);
        yotayo = view.findViewById(R.id.txt_six);
        rampok = view.findViewById(R.id.txt_seven);
        werasj = view.findViewById(R.id.txt_eight);
        kanaijo = view.findViewById(R.id.btn_one);
        aspol = view.findViewById(R.id.btn_two);
        caciong = view.findViewById(R.id.btn_three);
        sajed = view.findViewById(R.id.btn_four);
        teosao = view.findViewById(R.id.btn_five);
        kasek = view.findViewById(R.id.btn_six);
        nifpa = view.findViewById(R.id.btn_seven);
        feiaf = view.findViewById(R.id.btn_eight);
        plastik = view.findViewById(R.id.rv_one);
        bajai = view.findViewById(R.id.rv_two);
        udin = view.findViewById(R.id.rv_three);
        kadrbn = view.findViewById(R.id.rv_four);
        zerjalo = view.findViewById(R.id.rv_five);
        sanjo = view.findViewById(R.id.rv_six);
        korik = view.findViewById(R.id.rv_seven);
        resab = view.findViewById(R.id.rv_eight);

        kulih = new ArrayList<>();
        hoaks = new ArrayList<>();
        bukns= new ArrayList<>();
        skapator = new ArrayList<>();
        hutan = new ArrayList<>();
        gadase= new ArrayList<>();
        mncis= new ArrayList<>();
        toluok= new ArrayList<>();
        cronka = new ArrayList<>();

        plastik.setHasFixedSize(false);
        // Nested scrolling is off on every row, so vertical drags go to the outer ScrollView and
        // each row only scrolls horizontally.
        plastik.setNestedScrollingEnabled(false);
        plastik.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // One decoration instance is shared by all eight rows, so changing item_offset changes the
        // spacing of every row at once.
        ItemOffsetDecoration sliderItemDecoration = new ItemOffsetDecoration(getActivity(), R.dimen.item_offset);
        plastik.addItemDecoration(sliderItemDecoration);

        bajai.setHasFixedSize(false);
        bajai.setNestedScrollingEnabled(false);
        bajai.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        bajai.addItemDecoration(sliderItemDecoration);

        udin.setHasFixedSize(false);
        udin.setNestedScrollingEnabled(false);
        udin.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        udin.addItemDecoration(sliderItemDecoration);

        kadrbn.setHasFixedSize(false);
        kadrbn.setNestedScrollingEnabled(false);
        kadrbn.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        kadrbn.addItemDecoration(sliderItemDecoration);

        zerjalo.setHasFixedSize(false);
        zerjalo.setNestedScrollingEnabled(false);
        zerjalo.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        zerjalo.addItemDecoration(sliderItemDecoration);

        sanjo.setHasFixedSize(false);
        sanjo.setNestedScrollingEnabled(false);
        sanjo.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        sanjo.addItemDecoration(sliderItemDecoration);

        korik.setHasFixedSize(false);
        korik.setNestedScrollingEnabled(false);
        korik.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        korik.addItemDecoration(sliderItemDecoration);

        resab.setHasFixedSize(false);
        resab.setNestedScrollingEnabled(false);
        resab.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        resab.addItemDecoration(sliderItemDecoration);

        korser = new ArrayList<>();
        sarolk = view.findViewById(R.id.cat_home);
        sarolk.setHasFixedSize(false);
        sarolk.setNestedScrollingEnabled(false);
        sarolk.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        // Button i passes "which" = "0" to "7", in the same order as txt_one..txt_eight and
        // rv_one..rv_eight. The value is a String, so the receiving activity has to read it as
        // one.
        kanaijo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent listview = new Intent(getActivity(), ChannelListActivity.class);
                listview.putExtra("which", "0");
                startActivity(listview);
            }
        });
        aspol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent listview = new Intent(getActivity(), ChannelListActivity.class);
                listview.putExtra("which", "1");
                startActivity(listview);
            }
        });
        caciong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent listview = new Intent(getActivity(), ChannelListActivity.class);
                listview.putExtra("which", "2");
                startActivity(listview);
            }
        });
        sajed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent listview = new Intent(getActivity(), ChannelListActivity.class);
                listview.putExtra("which", "3");
                startActivity(listview);
            }
        });
        teosao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent listview = new Intent(getActivity(), ChannelListActivity.class);
                listview.putExtra("which", "4");
                startActivity(listview);
            }
        });
        kasek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent listview = new Intent(getActivity(), ChannelListActivity.class);
                listview.putExtra("which", "5");
                startActivity(listview);
            }
        });
        nifpa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent listview = new Intent(getActivity(), ChannelListActivity.class);
                listview.putExtra("which", "6");
                startActivity(listview);
            }
        });
        feiaf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent listview = new Intent(getActivity(), ChannelListActivity.class);
                listview.putExtra("which", "7");
                startActivity(listview);
            }
        });

        // The request is made only when a network is available. Otherwise the tremnai block is
        // hidden, an error toast is shown, and nothing retries later.
        if (JsonUtils.isNetworkAvailable(getActivity())) {
            // Fixed "home=00" plus the package name stored in salai. The path segment comes from
            // R.string.direct.
            new Home().execute("https://media-server.example/pintak/" + getString(R.string.direct) + "?home=00&tadondo=" + salai);
        } else {
            tremnai.setVisibility(View.GONE);
            TastyToast.makeText(getActivity(), getString(R.string.conne_msg1), TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }

        return view;
    }

    /**
     * Inner AsyncTask, so it holds a reference to the fragment. The annotation only silences the
     * lint warning about that.
     */
    @SuppressLint("StaticFieldLeak")
    private class Home extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The scroll view stays hidden until onPostExecute runs, whether the result is empty
            // or not.
            mProgressBar.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Only params[0] is used. A null or empty return is handled in onPostExecute.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (!isAdded()) {
                return;
            }
            mProgressBar.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
            // A null or empty body shows a toast and nothing else. No adapters are attached, so
            // every row stays blank.
            if (result == null || result.length() == 0) {
                TastyToast.makeText(getActivity(), getString(R.string.nodata), TastyToast.LENGTH_LONG, TastyToast.ERROR);

            } else {

                // The response is parsed in three separate try blocks. A JSONException stops only
                // the rest of its own block. The adapter code after each block still runs with
                // whatever items were added before the failure.
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonObjectData = jsonObject.getJSONObject("STREAME");

                    JSONArray jsonArrayCategory = jsonObjectData.getJSONArray("cate");
                    for (int i = 0; i < jsonArrayCategory.length(); i++) {
                        JSONObject objCategory = jsonArrayCategory.getJSONObject(i);
                        Category itemCategory = new Category();
                        itemCategory.setCategoryId(objCategory.getInt("cid"));
                        itemCategory.setCategoryName(objCategory.getString("category_name"));
                        korser.add(itemCategory);
                    }

                    // "TXTUP" must hold at least eight entries, with entry i giving the title
                    // above row i. Fewer entries throw a JSONException, which also skips the
                    // "SLIDEME" parsing below, because it shares this try block.
                    JSONArray jsonArraykesatu = jsonObjectData.getJSONArray("TXTUP");
                    JSONObject objk1 = jsonArraykesatu.getJSONObject(0);
                    gitagu.setText(objk1.getString("nama_text"));
                    JSONObject objk2 = jsonArraykesatu.getJSONObject(1);
                    devlrnf.setText(objk2.getString("nama_text"));
                    JSONObject objk3 = jsonArraykesatu.getJSONObject(2);
                    sanifan.setText(objk3.getString("nama_text"));
                    JSONObject objk4 = jsonArraykesatu.getJSONObject(3);
                    adutbd.setText(objk4.getString("nama_text"));
                    JSONObject objk5 = jsonArraykesatu.getJSONObject(4);
                    polrnf.setText(objk5.getString("nama_text"));
                    JSONObject objk6 = jsonArraykesatu.getJSONObject(5);
                    yotayo.setText(objk6.getString("nama_text"));
                    JSONObject objk7 = jsonArraykesatu.getJSONObject(6);
                    rampok.setText(objk7.getString("nama_text"));
                    JSONObject objk8 = jsonArraykesatu.getJSONObject(7);
                    werasj.setText(objk8.getString("nama_text"));

                    // Each slide needs home_title, home_banner and home_url. One missing field
                    // ends the loop, but earlier slides are kept.
                    JSONArray jSlider = jsonObjectData.getJSONArray("SLIDEME");
                    for (int i = 0; i < jSlider.length(); i++) {
                        JSONObject obC = jSlider.getJSONObject(i);
                        Slide jsip = new Slide();
                        jsip.setName(obC.getString("home_title"));
                        jsip.setImage(obC.getString("home_banner"));
                        jsip.setLink(obC.getString("home_url"));
                        cronka.add(jsip);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Set even when no categories were parsed, which gives an empty row.
                nocer = new CategoryAdapter(getActivity(), korser);
                sarolk.setAdapter(nocer);

                // The slider fragment is added only when at least one slide was parsed. Using
                // replace keeps a single slider in the container.
                if (!cronka.isEmpty()) {
                    SliderFragment adapter = SliderFragment.newInstance(cronka);
                    fragmentManager.beginTransaction().replace(R.id.ContainerSlider, adapter).commitAllowingStateLoss();
                }

                try {

                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonObjectData = jsonObject.getJSONObject("STREAME");

                    // Rows one to four expect the same fields in every item. Note that "Counter"
                    // starts with a capital letter.
                    JSONArray jsonArraykesatu = jsonObjectData.getJSONArray("kesatu");
                    for (int i = 0; i < jsonArraykesatu.length(); i++) {
                        JSONObject objk1 = jsonArraykesatu.getJSONObject(i);
                        Channel itemk1 = new Channel();
                        // getInt requires a numeric id. Any other value throws and ends parsing
                        // for the rest of this block.
                        itemk1.setId(objk1.getInt("id"));
                        itemk1.setChannelName(objk1.getString("channel_title"));
                        itemk1.setChannelRating(objk1.getString("channel_rating"));
                        itemk1.setChannelCounter(objk1.getString("Counter"));
                        itemk1.setImage(objk1.getString("channel_thumbnail"));
                        kulih.add(itemk1);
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
                        hoaks.add(itemk2);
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
                        bukns.add(itemk3);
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
                        skapator.add(itemk4);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Row one uses LargeChannelAdapter, and every other row uses ChannelAdapter.
                lasuiz = new LargeChannelAdapter(getActivity(), kulih);
                plastik.setAdapter(lasuiz);
                lembu = new ChannelAdapter(getActivity(), hoaks);
                bajai.setAdapter(lembu);
                saskoc = new ChannelAdapter(getActivity(), bukns);
                udin.setAdapter(saskoc);
                kilce = new ChannelAdapter(getActivity(), skapator);
                kadrbn.setAdapter(kilce);

                try {

                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonObjectData = jsonObject.getJSONObject("STREAME");
                    // Only the first "msgs_home" entry is used. It is read before rows five to
                    // eight, so if it is missing, strtitle and url keep their previous values and
                    // those four rows are skipped.
                    JSONArray arryM = jsonObjectData.getJSONArray("msgs_home");
                    JSONObject objM = arryM.getJSONObject(0);
                    strtitle = objM.getString("msg");
                    url = objM.getString("url");

                    JSONArray jsonArraykelima = jsonObjectData.getJSONArray("kelima");
                    for (int i = 0; i < jsonArraykelima.length(); i++) {
                        JSONObject objk5 = jsonArraykelima.getJSONObject(i);
                        Channel itemk5 = new Channel();
                        itemk5.setId(objk5.getInt("id"));
                        itemk5.setChannelName(objk5.getString("channel_title"));
                        itemk5.setChannelRating(objk5.getString("channel_rating"));
                        itemk5.setChannelCounter(objk5.getString("Counter"));
                        itemk5.setImage(objk5.getString("channel_thumbnail"));
                        hutan.add(itemk5);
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
                        gadase.add(itemk6);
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
                        mncis.add(itemk7);
                    }

                    // The key read here is "kelapan", not "kedelapan" as the variable name
                    // suggests. The server must send that exact spelling, or rows five to eight
                    // stay empty.
                    JSONArray jsonArraykedelapan = jsonObjectData.getJSONArray("kelapan");
                    for (int i = 0; i < jsonArraykedelapan.length(); i++) {
                        JSONObject objk8 = jsonArraykedelapan.getJSONObject(i);
                        Channel itemk8 = new Channel();
                        itemk8.setId(objk8.getInt("id"));
                        itemk8.setChannelName(objk8.getString("channel_title"));
                        itemk8.setChannelRating(objk8.getString("channel_rating"));
                        itemk8.setChannelCounter(objk8.getString("Counter"));
                        itemk8.setImage(objk8.getString("channel_thumbnail"));
                        toluok.add(itemk8);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // These four adapters are attached even when the block above stopped early, so the
                // rows show only the items that were parsed.
                jundai = new ChannelAdapter(getActivity(), hutan);
                zerjalo.setAdapter(jundai);
                yomji = new ChannelAdapter(getActivity(), gadase);
                sanjo.setAdapter(yomji);
                iknals = new ChannelAdapter(getActivity(), mncis);
                korik.setAdapter(iknals);
                retasl = new ChannelAdapter(getActivity(), toluok);
                resab.setAdapter(retasl);

                // The dialog is shown after every non-empty response while the fragment is
                // attached, even if parsing failed. In that case it shows whatever strtitle holds.
                if (getActivity() != null) {
                    ViewDialog dialog = new ViewDialog();
                    dialog.showDialog();
                }

            }
        }
    }

    /**
     * Shows the "msgs_home" message, with an optional button that opens its url.
     */
    private class ViewDialog {

        private void showDialog() {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // Inflated without a parent. The builder supplies the dialog's layout container.
            View v1 = LayoutInflater.from(getContext()).inflate(R.layout.kawek, null);

            // Reassigned on every showDialog call, so the field always points to the latest
            // dialog's text view.
            tonder = v1.findViewById(R.id.text_msg);
            tonder.setText(strtitle);
            Button btnok = v1.findViewById(R.id.ok);

            // "*" marks a message without a link to open
            if (url == null || url.equals("*")) {
                // When url is missing or exactly "*" there is no link to open, so the button is hidden.
                btnok.setVisibility(View.GONE);
            } else {
                btnok.setVisibility(View.VISIBLE);
            }

            btnok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The url is passed to ACTION_VIEW as received. The dialog is not dismissed
                    // here and stays open behind the opened link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            });

            builder.setView(v1);
            builder.show();
        }
    }

}
