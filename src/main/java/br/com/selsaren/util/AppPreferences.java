/*
 * Wraps one private SharedPreferences file holding the forced-sync flag and the saved login, which
 * is stored as Gson JSON.
 */
package br.com.selsaren.util;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.selsaren.model.DadosLogin;

import com.google.gson.Gson;

/**
 * Preferencias do aplicativo (arquivo "SISMA_PREFERENCIAS").
 */
public class AppPreferences {

	private static final String ARQUIVO = "SISMA_PREFERENCIAS";
	private static final String FORCAR_EXECUCAO_SINCRONISMO = "FORCAR_EXECUCAO_SINCRONISMO";
	private static final String DADOS_LOGIN = "DADOS_LOGIN";

	private final SharedPreferences preferences;

	public AppPreferences(Context context) {
		preferences = context.getSharedPreferences(ARQUIVO, Context.MODE_PRIVATE);
	}

	public void setForcarExecucaoSincronismo(boolean forcar) {
		// apply updates memory at once and writes to disk in the background.
		preferences.edit().putBoolean(FORCAR_EXECUCAO_SINCRONISMO, forcar).apply();
	}

	public boolean isForcarExecucaoSincronismo() {
		// False until it is set.
		return preferences.getBoolean(FORCAR_EXECUCAO_SINCRONISMO, false);
	}

	/**
	 * Guarda os dados do login em JSON; null apaga o login salvo.
	 */
	public void setDadosLogin(DadosLogin dadosLogin) {
		// Removing the key makes getDadosLogin return null.
		if (dadosLogin == null)
			preferences.edit().remove(DADOS_LOGIN).apply();
		else
			preferences.edit().putString(DADOS_LOGIN, new Gson().toJson(dadosLogin)).apply();
	}

	/**
	 * Login salvo, ou null quando nao ha.
	 */
	public DadosLogin getDadosLogin() {
		String json = preferences.getString(DADOS_LOGIN, null);
		// Rebuilds the object from the JSON saved by setDadosLogin.
		return (json == null) ? null : new Gson().fromJson(json, DadosLogin.class);
	}
}
