package br.com.selsaren.MR.model;

import android.content.Context;

import br.com.selsaren.MR.R;

/**
 * Materiais de um inventario agrupados por localizacao: total e quantos ja foram contados.
 */
public class GrupoLocalizacaoMaterial {

	private String localizacao;
	private int qtdItem;
	private int qtdItemRealizado;

	/**
	 * Finalizado quando todos os itens foram contados.
	 */
	public boolean isGrupoFinalizado() {
		return qtdItemRealizado == qtdItem;
	}

	/**
	 * Texto "n de m" dos itens contados.
	 */
	public String infoQtdItensRealizados(Context ctx) {
		return ctx.getString(R.string.INFO_QTD_ITENS_REALIZADOS, qtdItemRealizado, qtdItem);
	}

	public String getLocalizacao() { return localizacao; }
	public void setLocalizacao(String localizacao) { this.localizacao = localizacao; }
	public int getQtdItem() { return qtdItem; }
	public void setQtdItem(int qtdItem) { this.qtdItem = qtdItem; }
	public int getQtdItemRealizado() { return qtdItemRealizado; }
	public void setQtdItemRealizado(int qtdItemRealizado) { this.qtdItemRealizado = qtdItemRealizado; }
}
