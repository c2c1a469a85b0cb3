package br.com.selsaren.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Global {

	/**
	 * Completa a_valor com a_caracter a esquerda ate a_tamanho posicoes (todos os chamadores passam
	 * a_lado 0). Um valor ja maior que o tamanho volta sem corte.
	 */
	public static String formatString(String a_valor, String a_caracter, int a_tamanho, int a_lado) {
		StringBuilder l_valor = new StringBuilder(a_valor == null ? "" : a_valor);
		while (l_valor.length() < a_tamanho)
			l_valor.insert(0, a_caracter);
		return l_valor.toString();
	}

	/**
	 * True quando existe uma rede ativa e conectada.
	 */
	@SuppressWarnings("deprecation")
	public static boolean isOnline(Context a_ctx) {
		ConnectivityManager cm = (ConnectivityManager) a_ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = (cm == null) ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
