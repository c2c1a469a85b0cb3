package br.com.selsaren.cadastro;

/**
 * Dados da lista de itens do cadastro genérico (tipo passado a getListaItemAdapter).
 */
public class ListaItemAdapterUtil {
}
