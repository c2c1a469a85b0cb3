package br.com.selsaren.online;

import android.app.Activity;
import android.os.Parcelable;

/**
 * O que o modulo informa para as opcoes Sincronizar e Configuracao da tela inicial.
 */
public interface ConfiguracaoMenuSincronismo extends Parcelable {

    /** Configuracao passada a tela de sincronismo (extra "CONFIGURACAO_ONLINE") */
    ConfiguracaoOnline getConfiguracaoOnLine();

    /** Abre a tela de configuracao do aparelho */
    void exibeDialogConfiguracao(Activity activity);

    boolean utilizaBlueTooth();
}
