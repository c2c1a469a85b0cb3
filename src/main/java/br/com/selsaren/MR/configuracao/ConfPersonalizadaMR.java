/*
 * Supplies the module settings that the shared ConfigPersonalizada contract asks for: fixed
 * identifiers, resource-backed labels and server endpoints, and capability checks handed to other
 * module classes. The server host, port, service and certificate values, and the
 * Bluetooth-permission and QR-code flags, all come from string resources chosen by the build
 * flavor, so they vary per build and not at runtime. The object holds no state, so its Parcelable
 * methods write and read nothing and every instance behaves the same.
 */
package br.com.selsaren.MR.configuracao;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MenuItem;

import br.com.selsaren.MR.R;
import br.com.selsaren.MR.Versao;
import br.com.selsaren.MR.cadastro.ImpressaoMR;
import br.com.selsaren.MR.online.ConfiguracaoMenuSincronismoIMR;
import br.com.selsaren.MR.table.ParametrosMR;
import br.com.selsaren.configuracao.ConfigPersonalizada;

import java.io.IOException;

public class ConfPersonalizadaMR implements ConfigPersonalizada {

    public ConfPersonalizadaMR() {

    }

    /**
     * Only CREATOR calls this, and since readFromParcel consumes nothing, the result matches an
     * instance made by the public constructor.
     */
    private ConfPersonalizadaMR(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int getModulo() {
        return 13;
    }

    @Override
    public int getSistema() {
        return 1;
    }

    @Override
    public String getDescModulo(Context context) {
        return context.getString(R.string.app_titulo);
    }

    @Override
    public String getNomeSistema() {
        return "SISMA";
    }

    @Override
    public String getSiglaModulo() {
        return "IV";
    }

    @Override
    public Integer getIDMenuPrincipalCustom() {
        return null;
    }

    @Override
    public int getIDImgModulo() {
        return R.drawable.modulo_icon;
    }

    @Override
    public String getLabelVersaoModulo(Context context) {
        return Versao.getLabelVersao(context);
    }

    @Override
    public String getVersaoModulo() {
        return Versao.getVersao();
    }

    @Override
    public boolean utilizaBlueTooth() {
        // A new ConfiguracaoMenuSincronismoIMR is built on each call, so nothing is cached here
        // between calls.
        return new ConfiguracaoMenuSincronismoIMR().utilizaBlueTooth();
    }

    @Override
    public boolean utilizaImpressora() {
        return new ImpressaoMR().moduloUtilizaImpressora();
    }

    @Override
    public void consisteFaixaOS(Context context, String tipo, String de, String ate,
                                String mensagem) throws Exception {

    }

    @Override
    public void onOptionsItemSelectedCustom(Context context, MenuItem item) {

    }

    @Override
    public void consisteMotivoParada(String motivoParada) throws Exception {

    }

    @Override
    public String getServerConfigHost(Context context) {
        return context.getString(R.string.FLAVOR_CONFIG_SERVER_HOST);
    }

    @Override
    public String getServerConfigHostAux(Context context) {
        return context.getString(R.string.FLAVOR_CONFIG_SERVER_HOST_AUX);
    }

    @Override
    public String getServerConfigPortaAux(Context context) {
        return context.getString(R.string.FLAVOR_CONFIG_SERVER_PORTA_AUX);
    }

    @Override
    public String getServerConfigServicoAux(Context context) {
        return context.getString(R.string.FLAVOR_CONFIG_SERVER_SERVICO_AUX);
    }

    @Override
    public String getServerConfigUtilizaCertificadoAux(Context context) {
        return context.getString(R.string.FLAVOR_CONFIG_SERVER_UTILIZA_CERTIFICADO_AUX);
    }

    @Override
    public String getServerConfigPorta(Context context) {
        return context.getString(R.string.FLAVOR_CONFIG_SERVER_PORTA);
    }

    @Override
    public String getServerConfigServico(Context context) {
        return context.getString(R.string.FLAVOR_CONFIG_SERVER_SERVICO);
    }

    @Override
    public String getServerConfigUtilizaCertificado(Context context) {
        return context.getString(R.string.FLAVOR_CONFIG_SERVER_UTILIZA_CERTIFICADO);
    }

    /**
     * Reads the folder name from the DIR_DOWNLOAD_APP_FROM_FILE_INI parameter and appends "_v2"
     * for builds flagged by Versao.isAppCompiladoFlavorForNovoCertificado, so a value of APPS
     * becomes APPS_v2. If reading the parameter throws IOException, the system name "SISMA" is
     * used as the folder instead.
     */
    @Override
    public String getDirDownloadApp() {
        try {
            String dirDownloadApp = ParametrosMR.getInstance().getConfig(
                    "DIR_DOWNLOAD_APP_FROM_FILE_INI");
            return (Versao.isAppCompiladoFlavorForNovoCertificado()) ?
                    dirDownloadApp + "_v2" : dirDownloadApp;
        } catch (IOException e) {
            return this.getNomeSistema();
        }
    }

    @Override
    public boolean isRequestBluetoothPermission(Context context) {
        // Compares against TRUE ignoring case, so "true" and "True" also turn the request on, and
        // any other text gives false.
        return context.getString(R.string.FLAVOR_REQUEST_BLUETOOTH_PERMISSION).
                equalsIgnoreCase("TRUE");
    }

    @Override
    public boolean isConfigInicialQRCode(Context context) {
        // Unlike the Bluetooth flag, this needs exactly the string 1, so values such as "true" or
        // "01" give false.
        return context.getString(R.string.FLAVOR_CONFIG_QR_CODE).
                equalsIgnoreCase("1");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writing nothing stays consistent only because readFromParcel reads nothing, so any state
     * added later must be written and read in the same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ConfPersonalizadaMR createFromParcel(Parcel in) {
            return new ConfPersonalizadaMR(in);
        }

        public ConfPersonalizadaMR[] newArray(int size) {
            return new ConfPersonalizadaMR[size];
        }
    };

    private void readFromParcel(Parcel in) {

    }


}
