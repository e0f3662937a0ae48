/*
 * Registers a recent-search suggestions provider under the authority SearchableProvider, which
 * records only each query's text (DATABASE_MODE_QUERIES).
 */
package com.solvavan.sonhosbiblicosingles;

import android.content.SearchRecentSuggestionsProvider;

public class III_SearchableProvider extends SearchRecentSuggestionsProvider {
    public final static String AUTHORITY = "SearchableProvider";
    public final static int MODE = DATABASE_MODE_QUERIES;

    public III_SearchableProvider(){
        super();

        setupSuggestions(AUTHORITY, MODE);
    }
}
