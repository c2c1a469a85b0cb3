package br.com.selsaren.online;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Parcel;

import br.com.selsaren.database.DBTab;
import br.com.selsaren.database.DadosConfiguracao;
import br.com.selsaren.model.GUIDConfig;
import br.com.selsaren.util.AppPreferences;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Parte comum das configuracoes online dos modulos: a lista de passos do sincronismo, os vetores
 * de parametros enviados ao servidor e a atualizacao dos status de envio.
 */
public abstract class ConfiguracaoOnlineUtil {

    /** Assinaturas dos passos do sincronismo, na ordem de execucao */
    protected ArrayList<Integer> arrayDadosSincronizar = new ArrayList<>();
    /** Nomes das opcoes de sincronismo (recurso do modulo) */
    protected String[] opcoes;
    protected GUIDConfig guidConfig;
    private boolean sincronismoCompleto;

    public void setSincronismoCompleto(boolean completo) {
        sincronismoCompleto = completo;
    }

    public boolean isSincronismoCompleto() {
        return sincronismoCompleto;
    }

    public int getSincronismo(int id) {
        return arrayDadosSincronizar.get(id);
    }

    /**
     * Parametros do sincronismo: [sistema, modulo, login, coletor, IMEI, versao].
     */
    public Vector<Object> configuraSincronismo(int sistema, int modulo, String login, String coletor, String imei, String versao) {
        Vector<Object> v = new Vector<>();
        v.add(sistema);
        v.add(modulo);
        v.add(login);
        v.add(coletor);
        v.add(imei);
        v.add(versao);
        return v;
    }

    /**
     * Os mesmos parametros com a lista de filtros no fim (ex.: centro e documento do inventario).
     */
    public Vector<Object> configuraSincronismo(int sistema, int modulo, String login, String coletor, String imei, String versao, ArrayList<String> listaFiliais) {
        Vector<Object> v = configuraSincronismo(sistema, modulo, login, coletor, imei, versao);
        v.add(listaFiliais);
        return v;
    }

    /**
     * Parametros do sincronismo da configuracao do IMEI: o GUID (quando houver) no lugar do login.
     */
    public Vector<Object> configuraSincronismoIMEI(Activity activity, DadosConfiguracao dc, int sistema, int modulo) {
        return configuraSincronismo(sistema, modulo, guidConfig == null ? "" : guidConfig.getGuid(),
                dc.getColetor(), dc.getIMEI(), "");
    }

    /**
     * Os registros de dbTab no status pedido, ou null quando nao ha nenhum.
     */
    public FichaTransmissao recuperaFichaTransmissao(int status, DBTab dbTab, String descricao) {
        EstruturaFichaTransmissao estrutura = dbTab.recuperaEstruturaFichaTransmissao(status);
        return estrutura == null ? null : new FichaTransmissao(descricao, estrutura);
    }

    /**
     * Grava cv (o status de envio ou de validacao) na linha idRegistro de dbTab; whereArgs null
     * usa o proprio idRegistro. Sem tabela nao ha o que atualizar.
     */
    public void atualizarStatusEnvio(Context context, int faixa, DBTab dbTab, ContentValues cv, String where, String idRegistro, String[] whereArgs, int status) {
        if (dbTab != null)
            dbTab.atualizar(cv, where, whereArgs != null ? whereArgs : new String[]{idRegistro});
    }

    /**
     * Apos um sincronismo completo o sincronismo forcado (atualizacao do banco) deixa de ser exigido.
     */
    public void atualizaInformacaoSincronismo(Context context) {
        new AppPreferences(context).setForcarExecucaoSincronismo(false);
    }

    protected void writeParcel(Parcel parcel, int flags) {
        parcel.writeList(arrayDadosSincronizar);
        parcel.writeStringArray(opcoes);
        parcel.writeString(guidConfig == null ? null : guidConfig.getGuid());
        parcel.writeInt(sincronismoCompleto ? 1 : 0);
    }

    protected void readParcel(Parcel parcel) {
        parcel.readList(arrayDadosSincronizar, Integer.class.getClassLoader());
        opcoes = parcel.createStringArray();
        String guid = parcel.readString();
        guidConfig = guid == null ? null : new GUIDConfig(guid);
        sincronismoCompleto = parcel.readInt() == 1;
    }
}
