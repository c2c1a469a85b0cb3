package br.com.selsaren.online;

import android.content.Context;
import android.os.Parcelable;

import br.com.selsaren.database.DBSqlDDL;
import br.com.selsaren.model.GUIDConfig;
import br.com.selsaren.table.Tabela;

import java.util.ArrayList;
import java.util.Vector;

/**
 * O que cada modulo informa para o sincronismo (Sincronismo) e a transmissao (Transmissao).
 * Os passos do sincronismo sao assinaturas numericas: getSincronismo(i) da a do passo i.
 */
public interface ConfiguracaoOnline extends Parcelable {

    String getVersaoModulo();
    String getLabelVersaoModulo(Context context);
    int getModulo();
    int getSistema();
    Context getContexto();
    DBSqlDDL getDBSqlDDL();

    // ----------------------------- SINCRONISMO -----------------------------
    /** Recurso (array de strings) com os nomes das opcoes exibidas na tela */
    int getIDOpcoesSincronismo();
    /** Escolhe a opcao pos e monta a lista de passos */
    void setIDSincronismo(Context context, long pos);
    void configuraArraySincronismo(String str);
    void configuraSincronismoConfiguracaoIMEI(GUIDConfig guid);
    int getQuantidadeSinc();
    int getSincronismo(int id);
    String getDescricaoSincronismo(Context context, int signature);
    String getMetodoSincronismo(int signature);
    /** 0: servidor principal; outro valor: servidor auxiliar */
    byte getServicoSincronismo(int signature);
    Vector<?> configuraSincronismo(String login);
    Vector<?> configuraSincronismo(String login, ArrayList<String> listaFiliais);
    Vector<?> configuraSincronismoIMEI(Context context);
    Tabela recuperaTabela(int signature);
    /** Se a resposta do passo deve ser gravada na tabela */
    boolean atualizaTabela(int signature);
    void atualizaInfoSincronismo(Context context);
    String recuperaIdentificadorTela(int id);
    boolean naoExecutarSincronismoComFichasPendentesParaEnvio();
    boolean executarSincTelaProgressoAutomaticamente();

    // ----------------------------- TRANSMISSAO -----------------------------
    ArrayList<FichaTransmissao> configuraFichasTransmissao(Context context, int status);
    ArrayList<FichaTransmissao> configuraEnvio(Context context);
    ArrayList<FichaTransmissao> configuraPendenciaEnvio(Context context);
    ArrayList<FichaTransmissao> configuraValidacao(Context context, int faixa);
    void atualizaStatusEnvio(Context context, String tabela, String idRegistro, int status);
    void atualizaStatusValiacao(Context context, String tabela, String idRegistro, int status);
    String getDescricaoEnvio(Context context, int faixa);
    void acaoAposTransmissaoDados(int signature);
    EstruturaFichaTransmissao configuraDadosValidacaoBT(EstruturaFichaTransmissao estruturaFT);
    String getArquivoEnvio(int signature);
    int getFotoResizeFactor();
    int getFotoQualityFactor();
}
