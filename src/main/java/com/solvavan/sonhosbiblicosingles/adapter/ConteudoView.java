/*
 * Caches the name text and the view and share icons of one list row, so ConteudoAdapter can rebind
 * them without repeated lookups.
 */
package com.solvavan.sonhosbiblicosingles.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavan.sonhosbiblicosingles.R;

/**
 * Holds the row views of ii_listagem_conteudo.
 */
public class ConteudoView extends RecyclerView.ViewHolder {
    public TextView listNome;
    public ImageView btViewConteudo;
    public ImageView btCompartilhar;


    /**
     * Lookups run once per holder, and the public fields let the adapter set text, visibility and
     * listeners directly.
     */
    public ConteudoView(View itemView) {
        super(itemView);
        listNome = itemView.findViewById(R.id.listNome);
        btViewConteudo = itemView.findViewById(R.id.btViewConteudo);
        btCompartilhar = itemView.findViewById(R.id.btCompartilhar);
    }
}
