/*
 * Robolectric tests that launch the app's start activity against MediaServer and read the screen
 * through StartApp's helpers. Each test starts the server with a catalogue file, either the shared
 * one or a copy made by catalogue() with one text swapped, and later start calls replace what
 * earlier ones served. The tests cover the rows, categories and slides, the message dialog and its
 * button, clicks that start activities, the lack of a network, an empty response, a bad status,
 * and a home request that ends after the activity has stopped or been destroyed.
 */
package com.moviecinemax.termaintec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obbelix.brenu.LargeChannelAdapter;
import com.obbelix.coretan.JsonUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import media.MediaServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Relative path, resolved against the working directory of the test run.
     */
    static final String CATALOGUE = "stubs/catalogue.txt";

    /**
     * The catalogue with one text replaced, in a temporary file.
     */
    static String catalogue(String text, String replacement) throws Exception {
        // Each call makes a new file, deleted when the JVM exits. String.replace swaps every
        // occurrence of the text, not only the first.
        File file = File.createTempFile("catalogue", ".txt");
        file.deleteOnExit();
        Files.writeString(file.toPath(), Files.readString(Paths.get(CATALOGUE)).replace(text, replacement));
        return file.getPath();
    }

    @Test
    public void homeScreenShowsTheCatalogue() throws Exception {
        Activity home = StartApp.launch(CATALOGUE);
        // Each entry is a row title, then the texts of each bound item joined by spaces, as
        // StartApp.row builds them.
        String[] rows = {
                "Live Now: [Cinema One 4.1 1037, Cinema Two 4.2 1074]",
                "Top Movies: [Action Max 4.3 1111]",
                "Sports: [Sport Arena 4.5 1185]",
                "Kids: [Cartoon Box 4.7 1259, Kids Fun 4.8 1296]",
                "News: [World News 4.9 1333]",
                "Series: [Series Hub 4.1 1407]",
                "Music: [Hits Radio 4.3 1481]",
                "Documentary: [Nature HD 4.5 1555]"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], StartApp.row(home, i));
        }
        // The first row is the only one whose adapter type is checked.
        assertTrue(((RecyclerView) home.findViewById(R.id.rv_one)).getAdapter() instanceof LargeChannelAdapter);
        assertEquals("[Action, Drama, Comedy]", StartApp.items(home.findViewById(R.id.cat_home)).toString());
        assertEquals("[Final Tonight, New Series]", StartApp.items(StartApp.slider(home)).toString());
        assertEquals(View.GONE, home.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.scrollView).getVisibility());
        assertEquals("Welcome to Movie Cinemax", StartApp.texts(ShadowDialog.getLatestDialog().findViewById(R.id.text_msg)));
    }

    @Test
    public void dialogButtonOpensTheUrlAndIsHiddenForStarOrNone() throws Exception {
        Activity home = StartApp.launch(CATALOGUE);
        // The dialog's ok button must start a view intent for the url of the catalogue's message.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/news", open.getDataString());

        // With the url set to "*" the button is hidden.
        StartApp.launch(catalogue("https://example.org/news", "*"));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ok).getVisibility());
        // The message line then begins with "#", which MediaServer matches to no record, so
        // msgs_home stays empty.
        StartApp.launch(catalogue("\nmsg|", "\n#"));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ok).getVisibility());
    }

    @Test
    public void homeRequestEndingAfterTheScreenStopsOrCloses() throws Exception {
        MediaServer.start(CATALOGUE);
        // The paused executor holds the AsyncTask work until runAll, so the home request runs only
        // after the activity has been paused and stopped.
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        ActivityController<MainActivity> stopped = Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        tasks.runAll();
        StartApp.idle();
        // The slides appear once the stopped activity is restarted, so a result that arrives while
        // the activity is stopped still reaches the screen.
        assertEquals("[Final Tonight, New Series]", StartApp.items(StartApp.slider(stopped.restart().resume().get())).toString());

        MediaServer.start(catalogue("app|com.moviecinemax.termaintec|", "app|other.app|"));
        // Here the activity is destroyed before the request runs, and the renamed app gets an
        // empty body. This part has no assertion; it passes only if nothing throws.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        tasks.runAll();
        StartApp.idle();
    }

    @Test
    public void tapOnSlideOpensItsLink() throws Exception {
        Activity home = StartApp.launch(CATALOGUE);
        RecyclerView slider = StartApp.slider(home);
        // findViewHolderForAdapterPosition returns null for items that are not laid out, so the
        // list is scrolled and idled first.
        slider.scrollToPosition(1);
        StartApp.idle();
        slider.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/series", open.getDataString());
    }

    @Test
    public void rowButtonOpensTheListOfItsRow() throws Exception {
        Activity home = StartApp.launch(CATALOGUE);
        home.findViewById(R.id.btn_four).performClick();
        Intent listview = shadowOf(home).getNextStartedActivity();
        assertEquals(ChannelListActivity.class.getName(), listview.getComponent().getClassName());
        // btn_four sends "3", and the list it opens holds rows[3], the Kids items, so "which"
        // counts rows from zero.
        assertEquals("3", listview.getStringExtra("which"));

        RecyclerView list = Robolectric.buildActivity(ChannelListActivity.class, listview).setup().get().findViewById(R.id.rv_list);
        // The list loads asynchronously. Up to 500 idle calls, each sleeping 20 ms, allow about
        // ten seconds for an adapter to be set.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            StartApp.idle();
        }
        assertEquals("[Cartoon Box 4.7 1259, Kids Fun 4.8 1296]", StartApp.items(list).toString());
    }

    @Test
    public void withoutNetworkHomeIsHiddenAndNothingIsRequested() throws Exception {
        // With no active network info the app sees no connection: the tremnai view is hidden, the
        // conne_msg1 toast is shown, and no dialog appears.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Activity home = StartApp.launch(CATALOGUE);
        assertEquals(View.GONE, home.findViewById(R.id.tremnai).getVisibility());
        assertEquals(home.getString(R.string.conne_msg1), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void emptyResponseShowsNoDataAndEmptyRows() throws Exception {
        // Renaming the app removes it from the server's paths, so its /pintak/ request gets an
        // empty 200 body.
        Activity home = StartApp.launch(catalogue("app|com.moviecinemax.termaintec|", "app|other.app|"));
        assertEquals(home.getString(R.string.nodata), ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < StartApp.ROWS.length; i++) {
            assertEquals("[]", StartApp.items(home.findViewById(StartApp.ROWS[i])).toString());
        }
        assertEquals(View.GONE, home.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.scrollView).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        home.findViewById(R.id.btn_one).performClick();
        Robolectric.buildActivity(ChannelListActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // The list activity for the first row gets the same empty body, so the test waits until a
        // second nodata toast has been shown.
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() < 2; i++) {
            StartApp.idle();
        }
        assertEquals(home.getString(R.string.nodata), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void getJSONStringGivesNullOnAnErrorStatus() throws Exception {
        MediaServer.start(CATALOGUE);
        // The app is in the catalogue, so the server answers 404 for any path other than the one
        // listed for it. The test expects null for that status.
        assertNull(JsonUtils.getJSONString("https://media-server.example/pintak/other?tadondo=com.moviecinemax.termaintec"));
    }
}
