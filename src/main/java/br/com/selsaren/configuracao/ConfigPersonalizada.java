package br.com.selsaren.configuracao;

import android.content.Context;
import android.os.Parcelable;
import android.view.MenuItem;

/**
 * Personalizacao do modulo para as telas do nucleo: identificacao, versao, icone e os valores
 * padrao da configuracao do servidor.
 */
public interface ConfigPersonalizada extends Parcelable {

    int getModulo();
    int getSistema();
    String getDescModulo(Context context);
    String getNomeSistema();
    String getSiglaModulo();
    /** Layout proprio do menu principal, ou null */
    Integer getIDMenuPrincipalCustom();
    int getIDImgModulo();
    String getLabelVersaoModulo(Context context);
    String getVersaoModulo();
    boolean utilizaBlueTooth();
    boolean utilizaImpressora();
    void consisteFaixaOS(Context context, String tipo, String de, String ate, String mensagem) throws Exception;
    void onOptionsItemSelectedCustom(Context context, MenuItem item);
    void consisteMotivoParada(String motivoParada) throws Exception;

    // Valores padrao da tela de configuracao
    String getServerConfigHost(Context context);
    String getServerConfigPorta(Context context);
    String getServerConfigServico(Context context);
    String getServerConfigUtilizaCertificado(Context context);
    String getServerConfigHostAux(Context context);
    String getServerConfigPortaAux(Context context);
    String getServerConfigServicoAux(Context context);
    String getServerConfigUtilizaCertificadoAux(Context context);

    /** Onde baixar a versao nova do aplicativo */
    String getDirDownloadApp();
    boolean isRequestBluetoothPermission(Context context);
    boolean isConfigInicialQRCode(Context context);
}
