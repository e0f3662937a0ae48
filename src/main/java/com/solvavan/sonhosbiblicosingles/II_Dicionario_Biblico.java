/*
 * Loads every entry from SqliteDatabase once, in onCreate, into a ConteudoAdapter that the
 * RecyclerView shows and that both search paths filter. Typed text reaches adapter.filterData
 * through the query-text listener. A submitted query comes back as an ACTION_SEARCH intent in
 * onNewIntent, where it is saved as a recent suggestion under III_SearchableProvider's authority
 * and then filters the same adapter. Both paths use the adapter field, so onCreate must have run
 * before either of them.
 */
package com.solvavan.sonhosbiblicosingles;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;

import com.solvavan.sonhosbiblicosingles.adapter.ConteudoAdapter;
import com.solvavan.sonhosbiblicosingles.database.SqliteDatabase;

/**
 * Lists every dictionary entry. The action bar's search box filters the list as it is typed; a
 * submitted search is saved for the recent-search suggestions.
 */
public class II_Dicionario_Biblico extends AppCompatActivity {

    private ConteudoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ii_dicionario_biblico);

        RecyclerView listConteudos = findViewById(R.id.listConteudos);
        listConteudos.setLayoutManager(new LinearLayoutManager(this));
        SqliteDatabase database = new SqliteDatabase(this);
        // The entries are read before close, so the database stays open only for this one query
        // and the adapter works from the loaded list.
        adapter = new ConteudoAdapter(this, database.listConteudos());
        database.close();
        listConteudos.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ii_dicionario_biblico, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        // Links the box to this activity's searchable configuration. Because onQueryTextSubmit
        // returns false, this link is what turns a submitted query into an ACTION_SEARCH intent.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Not handled here: the SearchView sends it as ACTION_SEARCH to onNewIntent.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every keystroke, including an empty string when the box is cleared.
                // Returning true marks the change as handled.
                adapter.filterData(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents with any other action are ignored here.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            // The null second line means the saved suggestion shows only the query text.
            new SearchRecentSuggestions(this, III_SearchableProvider.AUTHORITY, III_SearchableProvider.MODE)
                    .saveRecentQuery(query, null);
            adapter.filterData(query);
        }
    }
}
