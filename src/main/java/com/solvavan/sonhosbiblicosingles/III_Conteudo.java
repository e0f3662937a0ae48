/*
 * Holds one dictionary entry's id, name and content exactly as they are passed to the constructor;
 * callers read back the name and the content.
 */
package com.solvavan.sonhosbiblicosingles;

/**
 * One dictionary entry: a row of the conteudos table.
 */
public class III_Conteudo {
    private int id;
    private String nome;
    private String conteudo;

    public III_Conteudo(int id, String nome, String conteudo) {
        this.id = id;
        this.nome = nome;
        this.conteudo = conteudo;
    }

    public String getNome() {
        return nome;
    }

    public String getConteudo() {
        return conteudo;
    }
}
