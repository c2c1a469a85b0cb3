/*
 * Declares what a module plugs into the generic form screens: hooks around consistency, saving
 * items and records, leaving and transmitting, defaults and per-field behaviour, search tables and
 * list adapters, the menu class, the database and the password change. Many hooks take the current
 * BaseTelaCadastro, a Field or both. Extending Parcelable, an implementation must write itself to
 * a Parcel so it can be passed between screens.
 */
package br.com.selsaren.cadastro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import br.com.selsaren.database.DBSqlDDL;
import br.com.selsaren.gui.CustomRadioGroup;
import br.com.selsaren.gui.CustomSpinner;
import br.com.selsaren.gui.cadastro.BaseTelaCadastro;
import br.com.selsaren.gui.cadastro.TelaCadastroFragmentLista;
import br.com.selsaren.online.ConfiguracaoOnline;
import br.com.selsaren.table.Parametros;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.Tabela;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Personalização do módulo para as telas de cadastro, a troca de senha e o menu.
 */
public interface PersonalizacaoTelaCampos extends Parcelable {

    void acaoAntesExecutarConsistencia(BaseTelaCadastro tela);

    boolean acaoAntesGravarItem(BaseTelaCadastro tela, int opcaoMenu);

    boolean acaoAntesGravarRegistro(BaseTelaCadastro tela);

    boolean acaoAoSairDaFicha(BaseTelaCadastro tela);

    /**
     * Gets the main screen's record and the original record as string-to-string tables and hands
     * back a table of the same type.
     */
    Hashtable<String, String> acaoAposConfigurarRegistroItem(BaseTelaCadastro tela,
            Hashtable<String, String> registroTelaPrincipal, Hashtable<String, String> registroOriginal);

    void acaoAposGravarItem(BaseTelaCadastro tela);

    void acaoAposGravarRegistro(BaseTelaCadastro tela);

    void acaoTransmitirDados(BaseTelaCadastro tela);

    void configurarValorObjetosTelaItem(BaseTelaCadastro tela);

    void configurarValorPadraoFields(BaseTelaCadastro tela);

    void configurarValorPadraoFieldsItem(BaseTelaCadastro tela);

    /**
     * Field's only setter is setValorCampo, so a default set here on the given field goes through
     * it.
     */
    void configurarValorPadraoField(Field field);

    int configuratTipoTelaCadastroListaItem(BaseTelaCadastro tela);

    boolean consitirFieldsTelaAuxiliarNoBotaoItem(BaseTelaCadastro tela);

    void customizacaoFieldsFicha(BaseTelaCadastro tela);

    boolean executaAlteracaoStatusLinhaTabela(BaseTelaCadastro tela, Field field);

    ConfiguracaoOnline getConfiguraOnline();

    boolean executaSetVisibilidadeLinhasTabelaByField(BaseTelaCadastro tela, Field field);

    boolean executaSetVisibilidadeLinhasTabelaByTela(BaseTelaCadastro tela);

    boolean fecharTelaCadastroAposEnvioDados(BaseTelaCadastro tela);

    void alteraConfiguracaoFieldsFicha(BaseTelaCadastro tela);

    void alteraConfiguracaoFieldsFichaItem(BaseTelaCadastro tela);

    /**
     * The special-button hooks below, image id and click event, also take the Field, so one
     * implementation can answer all three from it.
     */
    boolean fieldPossuiBotaoEspecial(Field field);

    int getIdImageForBotaoEspecial(Field field);

    void eventoBotaoEspecial(Activity activity, View v, Field field);

    boolean isEditavel(Field field);

    EditText tratamentoEspecialFieldEditText(BaseTelaCadastro tela, EditText campo, Field field);

    /**
     * The field is given by its int id, the same value Field.getIdObjeto returns, not by a Field
     * instance.
     */
    void atualizaValorFields(BaseTelaCadastro tela, int idObjeto, String valor);

    void atualizaValorField(BaseTelaCadastro tela, int idObjeto);

    /**
     * Declared to throw Exception, so the screen that calls this or the auxiliary-button hook
     * below must handle a failure.
     */
    void tratamentoEspecialBotaoItem(BaseTelaCadastro tela) throws Exception;

    void tratamentoEspecialBotaoAuxiliar(BaseTelaCadastro tela, int tipoTelaAuxiliar) throws Exception;

    boolean utilizaCamera(BaseTelaCadastro tela);

    boolean onActivityResultForBarCodeCustomizado(Activity activity, Field field, String barCode);

    boolean isSetOnTouchListenerForDateTime();

    String getFieldDescricaoAuxiliar(BaseTelaCadastro tela, Field field, String value);

    void onActivityResultForTelaCustomizada(BaseTelaCadastro tela, int requestCode, int resultCode, Intent data);

    BaseAdapter getListaItemAdapter(Context context, ListaItemAdapterUtil listaItemAdapterUtil, int idFichaPai,
            ArrayList<Hashtable<String, String>> listaChaves);

    Parametros getParametros();

    String getTituloActionBar(BaseTelaCadastro tela, int idFicha);

    boolean permiteGravarFichaSemItem(BaseTelaCadastro tela);

    void setDescricaoCustomizada(Field field, Tabela tabela, TextView view, TextView[] views, ParametrosPesquisa parametros);

    boolean habilitarTelaCadastroListaItem(BaseTelaCadastro tela, TelaCadastroFragmentLista fragmentLista);

    CustomRadioGroup getChoiceGroup(BaseTelaCadastro tela, int idObjeto);

    CustomSpinner getSpinnerGroup(BaseTelaCadastro tela, int idObjeto, TextView textView);

    /**
     * Two table lookups by the same int id; only the provider variant also gets a Context.
     */
    Tabela getTabelaProviderPesquisa(Context context, int idTabela);

    Tabela getTabelaPesquisa(int idTabela);

    int fieldPossuiDescricaoComplementar(Field field);

    int executaGravacaoRetornoTelaListaItens();

    int getOrdenacaoPadraoPesquisa();

    int getExibicaoPadraoPesquisa();

    int getIDArrayFormaPesquisaCustom(Field field);

    boolean utilizaTextChangedListener(Field field);

    boolean isFocusable(BaseTelaCadastro tela, Field field);

    boolean onActivityResultForNFCCustomizado(Activity activity, Field field, String idNFC);

    /**
     * Returns the class, not an instance, of the main menu screen.
     */
    Class<?> getClassMenuPrincipal();

    /**
     * The DBSqlDDL returned holds the database name, version and schema helper that
     * DBConnection.getInstance uses to open the connection.
     */
    DBSqlDDL getDBSqlDDL();

    int getIdObjetoUsuarioAlteracaoSenha();

    int getTipoFichaAlteracaoSenha();

    String getLabelUsuarioAlteracaoSenha(Context context);

    /**
     * Declared to throw Exception, so a failed password update reaches the caller.
     */
    void atualizaSenhaUsuario(Context context, String codigoUsuario, String novaSenha) throws Exception;

    /**
     * Returns nothing, so a user code that fails the check can only be reported by throwing.
     */
    void consistenciaUsuarioAlteracaoSenha(Context context, String codi) throws Exception;
}
