/*
 * Runs the app's screens under Robolectric against the bundled dictionary, expecting the eight
 * entries in ALL. Activities are built with Robolectric.buildActivity and read back through rows()
 * and button(), which look at the RecyclerView's child views. The splash test and the suggestion
 * test wait on the real clock in polling loops, because the work they check does not finish within
 * one call. Row 0 is Angel throughout, which is why the view and share tests compare against
 * angel().
 */
package com.solvavan.sonhosbiblicosingles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.solvavan.sonhosbiblicosingles.database.SqliteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DicionarioTest {
    /**
     * The names in the order the list shows them. Each test that compares against ALL also expects
     * this order.
     */
    private static final List<String> ALL =
            Arrays.asList("Angel", "Bread", "Dove", "Ladder", "Lamp", "Lion", "Rainbow", "Water");

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartCopiesTheAssetAndLaterStartsKeepTheDatabase() {
        SqliteDatabase dao = new SqliteDatabase(app);
        assertEquals(ALL.size(), dao.listConteudos().size());
        // Deleting one row and then rerunning the application's onCreate shows whether startup
        // copies the asset again. A recopy would bring the count back to eight, so seven proves
        // the existing database was kept.
        dao.getWritableDatabase().delete("conteudos", "nome = ?", new String[] {"Lion"});
        dao.close();

        ((III_DicionaryApplication) app).onCreate();

        assertEquals(ALL.size() - 1, new SqliteDatabase(app).listConteudos().size());
    }

    @Test
    public void splashWaitsForTheFailedAdThenOpensTheList() throws Exception {
        long start = System.currentTimeMillis();
        I_SplashScreen splash = Robolectric.buildActivity(I_SplashScreen.class).setup().get();
        ShadowLegacyTypeface font = Shadow.extract(((TextView) splash.findViewById(R.id.tvTitulo)).getTypeface());
        assertEquals("champagne.ttf", font.getFontDescription().getFamilyName());
        // The default 2 is what getInt returns when idMsg was never written, so reading 1 shows
        // that the splash stored it.
        assertEquals(1, app.getSharedPreferences(I_SplashScreen.PREFS_NAME, 0).getInt("idMsg", 2));

        Intent next = nextStarted(splash);
        // Even though the stub ad fails at once, the first start is expected to wait at least
        // 10000 ms before opening the list and finishing.
        assertTrue(System.currentTimeMillis() - start >= 10000);
        assertEquals(II_Dicionario_Biblico.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        start = System.currentTimeMillis();
        // A second start in the same test is expected to open the list after 6000 to 9999 ms,
        // sooner than the first.
        nextStarted(Robolectric.buildActivity(I_SplashScreen.class).setup().get());
        long waited = System.currentTimeMillis() - start;
        assertTrue(waited >= 6000 && waited < 10000);
    }

    @Test
    public void listShowsEveryEntryByName() {
        assertEquals(ALL, rows(Robolectric.buildActivity(II_Dicionario_Biblico.class).setup().get()));
    }

    @Test
    public void typingFiltersByPrefixFromThreeCharacters() {
        II_Dicionario_Biblico list = Robolectric.buildActivity(II_Dicionario_Biblico.class).setup().get();
        // Lad, three characters, filters by prefix and leaves only Ladder. La, two characters,
        // still shows all eight, although Ladder, Lamp and Lion all start with it.
        type(list, "Lad");
        assertEquals(Arrays.asList("Ladder"), rows(list));
        type(list, "La");
        assertEquals(ALL, rows(list));

        // A query that matches nothing yields one placeholder row with its view and share buttons
        // hidden. Clearing the box must make them visible again on row 0, because that row's view
        // may be reused.
        type(list, "xyz");
        assertEquals(Arrays.asList("Word not found"), rows(list));
        assertEquals(View.GONE, button(list, 0, R.id.btViewConteudo).getVisibility());
        assertEquals(View.GONE, button(list, 0, R.id.btCompartilhar).getVisibility());

        type(list, "");
        assertEquals(ALL, rows(list));
        assertEquals(View.VISIBLE, button(list, 0, R.id.btViewConteudo).getVisibility());
        assertEquals(View.VISIBLE, button(list, 0, R.id.btCompartilhar).getVisibility());
    }

    @Test
    public void viewButtonShowsTheRenderedContent() {
        II_Dicionario_Biblico list = Robolectric.buildActivity(II_Dicionario_Biblico.class).setup().get();
        button(list, 0, R.id.btViewConteudo).performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog hides the name view and shows only the content, rendered from HTML, with OK
        // as the negative button.
        assertEquals(View.GONE, dialog.findViewById(R.id.nome).getVisibility());
        assertEquals(Html.fromHtml(angel()).toString(),
                ((TextView) dialog.findViewById(R.id.conteudo)).getText().toString());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void shareButtonSendsTheContentAsPlainText() {
        II_Dicionario_Biblico list = Robolectric.buildActivity(II_Dicionario_Biblico.class).setup().get();
        button(list, 0, R.id.btCompartilhar).performClick();

        // Sharing wraps a plain-text ACTION_SEND intent in a chooser titled Compartilhar. Its text
        // is the content rendered from HTML to plain text, not the raw markup.
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Compartilhar", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(Html.fromHtml(angel()).toString(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void submittedSearchFiltersAndComesBackAsASuggestion() throws Exception {
        ActivityController<II_Dicionario_Biblico> controller =
                Robolectric.buildActivity(II_Dicionario_Biblico.class).setup();
        // newIntent delivers the search to onNewIntent as if the SearchView had submitted it.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Lad"));
        assertEquals(Arrays.asList("Ladder"), rows(controller.get()));

        Uri suggestions = Uri.parse("content://" + III_SearchableProvider.AUTHORITY + "/"
                + SearchManager.SUGGEST_URI_PATH_QUERY);
        List<String> offered = new ArrayList<>();
        // Polls up to 50 times at 100 ms, about five seconds, because the saved query may not be
        // readable right after saveRecentQuery returns.
        for (int i = 0; i < 50 && offered.isEmpty(); i++) {
            Thread.sleep(100);
            // La is passed as the selection argument, the text the suggestions are matched
            // against; Lad should be the only query offered.
            Cursor c = app.getContentResolver().query(suggestions, null, " ?", new String[] {"La"}, null);
            while (c.moveToNext()) {
                offered.add(c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
            }
            c.close();
        }
        assertEquals(Arrays.asList("Lad"), offered);
    }

    private String angel() {
        return new SqliteDatabase(app).listConteudos().get(0).getConteudo();
    }

    /** Waits on the real clock for the activity's next start, running the main looper meanwhile. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 150 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    /** The names that the list screen shows, a row each. */
    static List<String> rows(Activity list) {
        // Idling first lets work posted to the main thread, such as list updates, run before the
        // rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView listConteudos = list.findViewById(R.id.listConteudos);
        List<String> names = new ArrayList<>();
        // Only child views the RecyclerView has laid out are counted, so a row off screen would be
        // missing; the tall h1000dp screen avoids that.
        for (int i = 0; i < listConteudos.getChildCount(); i++) {
            names.add(((TextView) listConteudos.getChildAt(i).findViewById(R.id.listNome)).getText().toString());
        }
        return names;
    }

    private static View button(Activity list, int row, int id) {
        RecyclerView listConteudos = list.findViewById(R.id.listConteudos);
        // row indexes the laid-out child views, not adapter positions.
        return listConteudos.getChildAt(row).findViewById(id);
    }

    /**
     * Sets the SearchView's inner text field, which fires onQueryTextChange just as typing would.
     */
    private static void type(Activity list, String text) {
        ((TextView) list.findViewById(android.support.v7.appcompat.R.id.search_src_text)).setText(text);
    }
}
