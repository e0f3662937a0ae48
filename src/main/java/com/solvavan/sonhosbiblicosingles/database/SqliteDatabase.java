/*
 * Wraps the SQLite file bdconteudos.db, which holds a conteudos table of id, name and HTML
 * content. The database is either created empty by onCreate or overwritten by copyDataBase with
 * the bundled asset of the same name. Callers invoke openDB before checkAuto or searchConteudos,
 * which read through the shared dbdic handle, and call close when done. listConteudos instead
 * obtains its own readable handle. Reads map each row to an III_Conteudo, ordered by name.
 */
package com.solvavan.sonhosbiblicosingles.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.solvavan.sonhosbiblicosingles.III_Conteudo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SqliteDatabase extends SQLiteOpenHelper{
    private static final String DATABASE_NAME = "bdconteudos.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_CONTEUDOS = "conteudos";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_NAME = "nome";
    private static final String COLUMN_CONTEUDOS = "conteudo";

    private static final String[] COL_DICIONARY = new String[] {
            COLUMN_ID, COLUMN_NAME, COLUMN_CONTEUDOS
    };

    /**
     * Null until openDB runs, so checkAuto and searchConteudos throw NullPointerException if
     * called before it.
     */
    public SQLiteDatabase dbdic = null;

    private static final String CREATE_PRODUCTS_TABLE = "CREATE TABLE " + TABLE_CONTEUDOS + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY," + COLUMN_NAME
            + " TEXT," + COLUMN_CONTEUDOS + " TEXT" +")";

    public SqliteDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e("onCreate","Creating the database...");

        // A failed CREATE is logged rather than thrown, leaving the database without the table.
        try {
            db.execSQL(CREATE_PRODUCTS_TABLE);
        } catch (SQLiteException e) {
            Log.e("onCreate",e.getMessage());
        }
    }

    public void openDB(){
        Log.e("openDB","Checking sqliteDBInstance...");
        // Repeated calls reuse the first handle instead of opening another.
        if(dbdic==null){
            Log.e("openDB","Creating sqliteDBInstance...");
            dbdic = getWritableDatabase();
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every row and leaves an empty table recreated by onCreate.
        String query = "DROP TABLE IF EXISTS " + TABLE_CONTEUDOS;
        db.execSQL(query);
        this.onCreate(db);
    }

    //Listagem de conteudo
    public List<III_Conteudo> listConteudos() {
        // select * relies on the table's column order _id, nome, conteudo, which are read by index
        // 0 to 2.
        String sql = "select * from conteudos ORDER BY nome ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        List<III_Conteudo> storeProducts = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                // The id is read as text and parsed, so a stored 42 comes back as "42" and then
                // 42.
                int id = Integer.parseInt(cursor.getString(0));
                String nome = cursor.getString(1);
                String conteudo = cursor.getString(2);
                storeProducts.add(new III_Conteudo(id, nome, conteudo));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return storeProducts;
    }


    //Conteúdos por nome
    public List<III_Conteudo> searchConteudos(String searchQuery) {
        String sql = "select * from conteudos where nome like ? ORDER BY nome ASC ";
        List<III_Conteudo> storeProducts = null;
        // The trailing % makes this a prefix match bound as an argument: "abc" matches "abcd" but
        // not "xabc".
        Cursor cursor = dbdic.rawQuery(sql, new String[] { searchQuery + "%" });
        // The list is created only when a row exists, so no match returns null.
        if (cursor.moveToFirst()) {
            storeProducts = new ArrayList<>();
            do {
                int id = Integer.parseInt(cursor.getString(0));
                String nome = cursor.getString(1);
                Log.e("Conteudo", cursor.getString(2));
                String conteudo = cursor.getString(2);
                storeProducts.add(new III_Conteudo(id, nome, conteudo));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return storeProducts;
    }


    public void viewConteudo(III_Conteudo product) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, product.getNome());
        values.put(COLUMN_CONTEUDOS, product.getConteudo());
        this.getWritableDatabase();

    }


    public boolean checkAuto(){
        Cursor cursor = dbdic.query(
                /*tabela*/ TABLE_CONTEUDOS,
                /*colunas*/ COL_DICIONARY,
                /*where*/ null,
                /*valor_where*/ null,
                /*group by*/ null,
                /*having*/ null,
                /*order by*/ null);
        // Returns true only for an empty table, which signals that the asset copy is needed.
        if ( cursor.getCount() > 0){
            cursor.moveToNext();
            cursor.close();
            return false;
        }
        else{
            cursor.close();
            return true;
        }
    }


    /**
     * Deletes the database file and its journal, then streams the asset over in 8192-byte chunks.
     * An IOException is printed, the streams are closed and the partial copy is deleted.
     */
    public void copyDataBase(Context myContext) {
        String arq = myContext.getDatabasePath(DATABASE_NAME).getPath();
        File file = new File(arq);
        // Removing the journal as well keeps SQLite from applying a leftover rollback journal to
        // the freshly copied file.
        if(file.exists()) {
            file.delete();
            Log.e("Deletar ", arq);
        }
        File journal = new File(arq+"-journal");
        if(journal.exists()) {
            journal.delete();
            Log.e("Deletar ", arq+"-journal");
        }
        OutputStream myOutput = null;
        InputStream myInput = null;
        try {
            String outFileName = myContext.getDatabasePath(DATABASE_NAME).getPath();
            myOutput = new FileOutputStream(outFileName);
            Log.e("BANCO", outFileName);
            myInput = myContext.getAssets()
                    .open("bdconteudos.db");

            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at end of stream, which ends the loop; a 20000-byte asset is written
            // in chunks of 8192, 8192 and 3616 bytes.
            while ((length = myInput.read(buffer)) > 0) {
                Log.e("BD", "" + length);
                myOutput.write(buffer, 0, length);
            }

            myInput.close();
            myOutput.flush();
            myOutput.close();

        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (myInput != null) myInput.close();
            } catch (IOException ignored) {
            }
            try {
                if (myOutput != null) myOutput.close();
            } catch (IOException ignored) {
            }
            file.delete();
        }
    }


}
