/*
 * Binds a list of III_Conteudo entries to RecyclerView rows, each showing a name and two icons.
 * One icon opens the entry's HTML content in a dialog, and the other shares it as plain text.
 * filterData swaps the displayed list. Queries shorter than 3 characters restore the list given to
 * the constructor, and longer ones run a prefix search in the database. An empty result becomes a
 * single "Word not found" row whose icons are hidden. Every change calls notifyDataSetChanged, so
 * all rows are rebound.
 */
package com.solvavan.sonhosbiblicosingles.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvavan.sonhosbiblicosingles.III_Conteudo;
import com.solvavan.sonhosbiblicosingles.R;
import com.solvavan.sonhosbiblicosingles.database.SqliteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ConteudoAdapter extends RecyclerView.Adapter<ConteudoView>{

    private Context context;
    private List<III_Conteudo> listProducts;
    private List<III_Conteudo> listOrignal;
    private SqliteDatabase mDatabase;


    /**
     * Both list fields hold the caller's list itself, not copies of it.
     */
    public ConteudoAdapter(Context context, List<III_Conteudo> listProducts) {
        this.context = context;
        this.listProducts  = listProducts;
        this.listOrignal = listProducts;
        mDatabase = new SqliteDatabase(context);
    }

    @Override
    public ConteudoView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ii_listagem_conteudo, parent, false);
        return new ConteudoView(view);
    }

    @Override
    public void onBindViewHolder(ConteudoView holder, int position) {
        final III_Conteudo singleProduct = listProducts.get(position);
        holder.listNome.setText(singleProduct.getNome());


        // The placeholder row built by filterData has this exact name. Both branches set
        // visibility because holders are recycled, so icons hidden for the placeholder must be
        // shown again for a real entry.
        if(!singleProduct.getNome().equals("Word not found")){
            holder.btCompartilhar.setVisibility(View.VISIBLE);
            holder.btViewConteudo.setVisibility(View.VISIBLE);
            holder.btViewConteudo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showConteudoDialog(singleProduct);
                }
            });

            holder.btCompartilhar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareConteudo(singleProduct);
                }
            });
        }else {
            holder.btCompartilhar.setVisibility(View.GONE);
            holder.btViewConteudo.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {

        return listProducts.size();
    }



    private void shareConteudo(III_Conteudo conteudo){
        // The TextView only converts the HTML content to plain text, dropping the tags before
        // sharing.
        TextView textView = new TextView(context);
        textView.setText(Html.fromHtml(conteudo.getConteudo()));
        String msg = textView.getText().toString();

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
        sendIntent.setType("text/plain");
        // A chooser titled "Compartilhar" lets the user pick the app that receives the text.
        context.startActivity(Intent.createChooser(sendIntent, "Compartilhar"));
    }

    private void showConteudoDialog(III_Conteudo conteudo){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent because the dialog supplies the container.
        View subView = inflater.inflate(R.layout.iii_mostrar_conteudo, null);
        final TextView nameField = subView.findViewById(R.id.nome);
        final TextView conteudoField = subView.findViewById(R.id.conteudo);

        if(conteudo != null){
            // Only the content is shown; the name field is hidden whenever an entry is given.
            nameField.setVisibility(View.GONE);
            conteudoField.setText(Html.fromHtml(String.valueOf(conteudo.getConteudo())));

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(subView);
        builder.create();
        // The empty handler still closes the dialog, since dialog buttons dismiss by default.
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        builder.show();
    }




    public void filterData(String query){
        query = query.toLowerCase();
        // The isEmpty test is covered by the length test: "ab" restores the full list, while "abc"
        // searches for names starting with "abc".
        if (query.isEmpty() || query.length() < 3) {
            listProducts = listOrignal;
        } else {
            // Each search opens its own database helper and closes it afterward, independent of
            // mDatabase.
            SqliteDatabase dao = new SqliteDatabase(context);
            dao.openDB();
            listProducts =  dao.searchConteudos(query);
            dao.close();
            // searchConteudos returns null rather than an empty list when nothing matches.
            if (listProducts == null){
                listProducts = new ArrayList<III_Conteudo>();
                III_Conteudo conteudo = new III_Conteudo(0, "Word not found", "");
                listProducts.add(conteudo);
            }

        }
        notifyDataSetChanged();
    }
}
