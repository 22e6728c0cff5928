package com.moviecinemax.termaintec;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import media.MediaServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command's harness, not a test: starts the media stand-in with a catalogue
 * (-Dcatalogue, else stubs/catalogue.txt), launches the launcher activity under Robolectric through
 * the manifest's launcher intent, waits for the home screen and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    static final int[] TITLES = {R.id.txt_one, R.id.txt_two, R.id.txt_three, R.id.txt_four,
            R.id.txt_five, R.id.txt_six, R.id.txt_seven, R.id.txt_eight};
    static final int[] ROWS = {R.id.rv_one, R.id.rv_two, R.id.rv_three, R.id.rv_four,
            R.id.rv_five, R.id.rv_six, R.id.rv_seven, R.id.rv_eight};

    @Test
    public void start() throws Exception {
        Activity home = launch(System.getProperty("catalogue", "stubs/catalogue.txt"));
        for (int i = 0; i < ROWS.length; i++) {
            System.out.println("Row " + (i + 1) + " " + row(home, i));
        }
        System.out.println("Categories: " + items(home.findViewById(R.id.cat_home)));
        System.out.println("Slides: " + items(slider(home)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            System.out.println("Dialog: " + texts(dialog.findViewById(R.id.text_msg)) + " "
                    + (dialog.findViewById(R.id.ok).isShown() ? "[button " + texts(dialog.findViewById(R.id.ok)) + "]" : "[no button]"));
        }
        String toast = ShadowToast.getTextOfLatestToast();
        System.out.println("Toast: " + (toast == null ? "(none)" : toast));
    }

    /**
     * Serves the catalogue, starts the launcher activity and waits, at most ten seconds, until the
     * progress bar is no longer shown.
     */
    static Activity launch(String catalogue) throws Exception {
        MediaServer.start(catalogue);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        View progress = activity.findViewById(R.id.progressBar);
        for (int i = 0; i < 500 && progress.isShown(); i++) {
            idle();
        }
        idle();
        return activity;
    }

    static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Row i's title and its items.
     */
    static String row(Activity home, int i) {
        return texts(home.findViewById(TITLES[i])) + ": " + items(home.findViewById(ROWS[i]));
    }

    static RecyclerView slider(Activity home) {
        ViewGroup container = home.findViewById(R.id.ContainerSlider);
        return container.getChildCount() == 0 ? null : (RecyclerView) container.getChildAt(0);
    }

    /**
     * The texts of each item of the list, as its adapter binds them.
     */
    @SuppressWarnings("unchecked")
    static List<String> items(RecyclerView list) {
        List<String> items = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            items.add(texts(holder.itemView));
        }
        return items;
    }

    /**
     * The texts of the view's text views, one space apart.
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        String texts = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += " " + texts(((ViewGroup) view).getChildAt(i));
        }
        return texts.trim();
    }
}
