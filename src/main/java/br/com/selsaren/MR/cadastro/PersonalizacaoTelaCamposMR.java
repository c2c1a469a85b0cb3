/*
 * Supplies the MR module's customization hooks for the generic registration screens. Most hooks
 * return fixed defaults, and a few route what happens after saving, printing, data transmission
 * and password changes. After a record is saved, acaoAposGravarRegistro(tela) checks whether the
 * form has a print layout: if so it starts PrinterActivity with request code 6, otherwise it calls
 * acaoTransmitirDados, which calls the two-argument overload. That overload either starts
 * Transmissao with request code 4, or shows an alert whose button closes or refreshes the
 * activity. Settings come from the ParametrosMR singleton, and the class is Parcelable but keeps
 * no state.
 */
package br.com.selsaren.MR.cadastro;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import br.com.selsaren.MR.Global;
import br.com.selsaren.MR.R;
import br.com.selsaren.MR.database.DBSqlDDL_MR;
import br.com.selsaren.MR.gui.ListaInventarioAberto;
import br.com.selsaren.MR.gui.menus.MenuPrincipalMR;
import br.com.selsaren.MR.online.ConfiguracaoOnlineMR;
import br.com.selsaren.MR.table.ParametrosMR;
import br.com.selsaren.MR.table.TabUsuario;
import br.com.selsaren.bluetooth.printerZJ5802.PrinterActivity;
import br.com.selsaren.cadastro.Field;
import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.cadastro.Impressao;
import br.com.selsaren.cadastro.ListaItemAdapterUtil;
import br.com.selsaren.cadastro.PersonalizacaoTelaCampos;
import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBSqlDML;
import br.com.selsaren.gui.CustomRadioGroup;
import br.com.selsaren.gui.CustomSpinner;
import br.com.selsaren.gui.cadastro.BaseTelaCadastro;
import br.com.selsaren.gui.cadastro.TelaCadastro;
import br.com.selsaren.gui.cadastro.TelaCadastroFragmentLista;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.online.ConfiguracaoOnline;
import br.com.selsaren.online.Transmissao;
import br.com.selsaren.table.Parametros;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.TabConfigTela;
import br.com.selsaren.table.Tabela;
import br.com.selsaren.util.DataHora;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Has no fields, so every instance, including one rebuilt from a Parcel, behaves the same.
 */
public class PersonalizacaoTelaCamposMR implements PersonalizacaoTelaCampos {

	public PersonalizacaoTelaCamposMR() {
	}

	@Override
	public void acaoAntesExecutarConsistencia(BaseTelaCadastro tela) {

	}

	@Override
	public boolean acaoAntesGravarItem(BaseTelaCadastro tela, int opcaoMenu) {
		return false;
	}

	@Override
	public boolean acaoAntesGravarRegistro(BaseTelaCadastro tela) {
		return true;
	}

	@Override
	public boolean acaoAoSairDaFicha(BaseTelaCadastro tela) {
		return false;
	}

	@Override
	public Hashtable<String, String> acaoAposConfigurarRegistroItem(BaseTelaCadastro tela,
			Hashtable<String, String> registroTelaPrincipal, Hashtable<String, String> registroOriginal) {
		return registroOriginal;
	}

	@Override
	public void acaoAposGravarItem(BaseTelaCadastro tela) {

	}

	@Override
	public void acaoAposGravarRegistro(BaseTelaCadastro tela) {

		// Built from the form id and the id of the last record inserted by the screen's save, so
		// it only refers to the new record when called after the insert.
		Impressao impressao = new ImpressaoMR(tela.getIDFicha(), tela.getGravacao().getLastIDRecordInserted());

		if(impressao.fichaPossuiImpressao()){
			// The Impressao travels as the "IMPRESSAO" extra, and request code 6 lets the screen's
			// result handling tell the printer result apart from transmission, which uses 4.
			Intent it = new Intent(tela, PrinterActivity.class);
			it.putExtra("IMPRESSAO", impressao);
			tela.startActivityForResult(it, 6);
		}else
			acaoTransmitirDados(tela);

	}

	@Override
	public void acaoTransmitirDados(BaseTelaCadastro tela) {
		// fecharTelaCadastroAposEnvioDados in this class returns true, so on the alert path the
		// registration screen is finished when its button is clicked.
		acaoAposGravarRegistro(tela, fecharTelaCadastroAposEnvioDados(tela));
	}

	/**
	 * Takes any Activity, not only registration screens, so list screens can reuse it.
	 * fecharActivity only matters when the alert is shown.
	 */
	public void acaoAposGravarRegistro(Activity activity, boolean fecharActivity) {

		// titulo and msg stay null only on the online transmission branch, where
		// verificarDialogAlerta is false and they are never read.
		String titulo = null, msg = null;
		boolean verificarDialogAlerta = true;

		// The flag is read from the parameters on each call, so a change in configuration applies
		// to the next save.
		boolean transmitirDados = ParametrosMR.getInstance().getBooleanConfig("TRANSMITIR_DADOS");

		if (transmitirDados) {

			// Qualified in full because the imported Global is the MR class, not the util class
			// that provides isOnline.
			if (br.com.selsaren.util.Global.isOnline(activity)) {

				verificarDialogAlerta = false;
				Intent it = new Intent(activity, Transmissao.class);
				// A new ConfiguracaoOnlineMR is sent with each transmission request.
				it.putExtra("CONFIGURACAO_ONLINE", getConfiguraOnline());
				activity.startActivityForResult(it, 4);

			} else {
				// When transmission is enabled but the device is offline, no transfer starts and
				// the user gets the no-signal alert instead.
				titulo = activity.getString(R.string.TRANSMISSAO_TITLE_ENVIO);
				msg = activity.getString(R.string.TRANSMISSAO_MSG_SEM_SINAL);
			}

		} else {

			// When transmission is disabled, the alert only confirms that the save happened.
			titulo = activity.getString(R.string.G_INFO);
			msg = activity.getString(R.string.G_INFO_GRAVACAO);
		}

		// The listener reads activity and fecharActivity, which Java requires to be effectively
		// final.
		if (verificarDialogAlerta)
			new DialogAlerta(activity, titulo, msg, new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (fecharActivity)
						activity.finish();
					else {
						// Without closing, an open-inventory list refreshes its rows and a
						// registration screen runs its cancel handling; any other activity gets no
						// action.
						if (activity instanceof ListaInventarioAberto)
							((ListaInventarioAberto) activity).atualizarLista();
						else if (activity instanceof BaseTelaCadastro)
							((TelaCadastro)activity).tratamentoBtCancelar();
					}

				}
			});
	}

	/**
	 * Null or empty lists are skipped. Each field whose object id equals Global.CL_EMPRESA
	 * receives usuario, but only when usuario is non-null.
	 */
	private void configuraValorPadrao(BaseTelaCadastro tela, ArrayList<Field> fields, String usuario, String tipoInventario) {

		if (fields != null && fields.size() > 0) {

			for (int i = 0; i < fields.size(); i++) {

				Field field = fields.get(i);

				if (usuario != null)
					if (field.getIdObjeto() == Global.CL_EMPRESA)
						field.setValorCampo(usuario);
			}
		}
	}

	@Override
	public void configurarValorObjetosTelaItem(BaseTelaCadastro tela) {

	}

	@Override
	public void configurarValorPadraoFields(BaseTelaCadastro tela) {

		// Applies the defaults to the field lists of screens 1 to 5 of the form, one call per
		// screen.
		FieldsFicha fieldsFicha = tela.getFieldsFicha();
		configuraValorPadrao(tela, fieldsFicha.getFieldsTela(1), null, null);
		configuraValorPadrao(tela, fieldsFicha.getFieldsTela(2), null, null);
		configuraValorPadrao(tela, fieldsFicha.getFieldsTela(3), null, null);
		configuraValorPadrao(tela, fieldsFicha.getFieldsTela(4), null, null);
		configuraValorPadrao(tela, fieldsFicha.getFieldsTela(5), null, null);
	}

	@Override
	public void configurarValorPadraoFieldsItem(BaseTelaCadastro tela) {

	}

	@Override
	public void configurarValorPadraoField(Field field) {
		// Wraps the single field in a one-element list to reuse configuraValorPadrao. Passing a
		// null tela is possible because that method never reads it.
		ArrayList<Field> list = new ArrayList<Field>();
		list.add(field);
		configuraValorPadrao(null, list, null, null);
	}

	@Override
	public int configuratTipoTelaCadastroListaItem(BaseTelaCadastro tela) {
		return 0;
	}

	@Override
	public boolean consitirFieldsTelaAuxiliarNoBotaoItem(BaseTelaCadastro tela) {
		return false;
	}

	@Override
	public void customizacaoFieldsFicha(BaseTelaCadastro tela) {

	}

	@Override
	public boolean executaAlteracaoStatusLinhaTabela(BaseTelaCadastro tela, Field field) {

		return true;
	}

	@Override
	public ConfiguracaoOnline getConfiguraOnline() {

		return new ConfiguracaoOnlineMR();
	}

	@Override
	public boolean executaSetVisibilidadeLinhasTabelaByField(BaseTelaCadastro tela, Field field) {

		return false;
	}

	@Override
	public boolean executaSetVisibilidadeLinhasTabelaByTela(BaseTelaCadastro tela) {
		return false;
	}

	@Override
	public boolean fecharTelaCadastroAposEnvioDados(BaseTelaCadastro tela) {
		return true;
	}

	@Override
	public void alteraConfiguracaoFieldsFicha(BaseTelaCadastro tela) {

	}

	@Override
	public void alteraConfiguracaoFieldsFichaItem(BaseTelaCadastro tela) {

	}

	@Override
	public boolean fieldPossuiBotaoEspecial(Field field) {
		return false;
	}

	@Override
	public int getIdImageForBotaoEspecial(Field field) {
		return -1000;
	}

	@Override
	public void eventoBotaoEspecial(Activity activity, View v, Field field) {

	}

	@Override
	public boolean isEditavel(Field field) {

		return true;
	}

	@Override
	public EditText tratamentoEspecialFieldEditText(BaseTelaCadastro tela, EditText campo, Field field) {

		return campo;
	}

	@Override
	public void atualizaValorFields(BaseTelaCadastro tela, int idObjeto, String valor) {

	}

	@Override
	public void atualizaValorField(BaseTelaCadastro tela, int idObjeto) {

	}

	@Override
	public void tratamentoEspecialBotaoItem(BaseTelaCadastro tela) throws Exception {

	}

	@Override
	public void tratamentoEspecialBotaoAuxiliar(BaseTelaCadastro tela, int tipoTelaAuxiliar) throws Exception {
		((TelaCadastro) tela).abrirTelaAuxiliar(tipoTelaAuxiliar);
	}

	@Override
	public boolean utilizaCamera(BaseTelaCadastro tela) {
		return false;
	}

	@Override
	public boolean onActivityResultForBarCodeCustomizado(Activity activity, Field field, String barCode) {

		return false;
	}

	@Override
	public boolean isSetOnTouchListenerForDateTime() {
		return true;
	}

	@Override
	public String getFieldDescricaoAuxiliar(BaseTelaCadastro activity, Field field, String value) {

		return "";
	}

	@Override
	public void onActivityResultForTelaCustomizada(BaseTelaCadastro activity, int requestCode, int resultCode,
			Intent data) {
	}

	@Override
	public BaseAdapter getListaItemAdapter(Context context, ListaItemAdapterUtil listaItemAdapterUtil, int idFichaPai,
			ArrayList<Hashtable<String, String>> listaChaves) {
		return null;
	}

	@Override
	public Parametros getParametros() {
		return ParametrosMR.getInstance();
	}

	@Override
	public String getTituloActionBar(BaseTelaCadastro tela, int idFicha) {

		// The title comes from the screen configuration table, opened with a new MR DDL instance
		// on each call.
		TabConfigTela tabConfigTela = new TabConfigTela(getDBSqlDDL());

		return tabConfigTela.getTitulo(idFicha);
	}

	@Override
	public boolean permiteGravarFichaSemItem(BaseTelaCadastro tela) {

		return false;
	}

	@Override
	public void setDescricaoCustomizada(Field field, Tabela tabela, TextView view, TextView[] views, ParametrosPesquisa parametros) {
	}

	@Override
	public boolean habilitarTelaCadastroListaItem(BaseTelaCadastro activity, TelaCadastroFragmentLista fragmentLista) {
		return true;
	}

	@Override
	public CustomRadioGroup getChoiceGroup(BaseTelaCadastro tela, int idObjeto) {

		return null;
	}

	@Override
	public CustomSpinner getSpinnerGroup(BaseTelaCadastro tela, int idObjeto, TextView textView) {

		return null;
	}

	@Override
	public Tabela getTabelaProviderPesquisa(Context context, int idTabela) {

		return null;
	}

	@Override
	public Tabela getTabelaPesquisa(int idTabela) {
		return Global.getTabelaPesquisa(idTabela);
	}

	@Override
	public int fieldPossuiDescricaoComplementar(Field field) {

		return 0;
	}

	@Override
	public int executaGravacaoRetornoTelaListaItens() {
		// Returns the integer stored under RETORNO_LISTA_ITENS_GRAVACAO, with no local fallback.
		return  ParametrosMR.getInstance().getIntegerConfig("RETORNO_LISTA_ITENS_GRAVACAO");
	}

	@Override
	public int getOrdenacaoPadraoPesquisa() {
		// A missing or non-numeric setting falls back to 0. For example, "2" gives 2, while "abc"
		// throws NumberFormatException and gives 0.
		try{
			return Integer.parseInt(ParametrosMR.getInstance().getConfig("TIPO_ORDENACAO"));
		}catch(Exception e){
			return 0;
		}
	}

	@Override
	public int getExibicaoPadraoPesquisa() {
		// Same fallback as the sort order: any parsing failure yields 0.
		try{
			return Integer.parseInt(ParametrosMR.getInstance().getConfig("TIPO_PESQUISA"));
		}catch(Exception e){
			return 0;
		}
	}

	@Override
	public int getIDArrayFormaPesquisaCustom(Field field) {
		return 0;
	}

	@Override
	public boolean utilizaTextChangedListener(Field field) {
		return false;
	}

	@Override
	public boolean isFocusable(BaseTelaCadastro tela, Field field) {
		return true;
	}

	@Override
	public boolean onActivityResultForNFCCustomizado(Activity activity, Field field, String idNFC) {
		return false;
	}

	@Override
	public Class<?> getClassMenuPrincipal() {
		return MenuPrincipalMR.class;
	}

	@Override
	public DBSqlDDL_MR getDBSqlDDL() {
		// Creates a new DDL object on each call, and the database and title code both get theirs
		// here.
		return new DBSqlDDL_MR();
	}

	@Override
	public int getIdObjetoUsuarioAlteracaoSenha() {
		return 1000000;
	}

	@Override
	public int getTipoFichaAlteracaoSenha() {
		return 7000;
	}

	@Override
	public String getLabelUsuarioAlteracaoSenha(Context context) {
		return context.getString(R.string.USUARIO) ;
	}

	@Override
	public void atualizaSenhaUsuario(Context context, String codigoUsuario, String novaSenha) throws Exception {

		// Uses the shared connection for the MR schema, and the update below runs inside one
		// transaction on it.
		DBConnection connection = DBConnection.getInstance(getDBSqlDDL());
		DBSqlDML sqlDML = new DBSqlDML(connection);

		try {

			connection.startTransaction();

			// Stores the new password together with the current date as the last-change date.
			ContentValues values = new ContentValues();
			values.put(TabUsuario.FLD_SENHA,novaSenha);
			values.put(TabUsuario.FLD_DATA_ULTIMA_TROCA, DataHora.getDataAtual());

			// The user code is bound as a parameter rather than joined into the SQL text.
			int qtdAtualizados = sqlDML.update(TabUsuario.TBL_USUARIO, values, TabUsuario.FLD_CODIUSUA + " = ?", new String[]{codigoUsuario});

			// Zero updated rows means no user has this code. The exception is thrown inside the
			// try, so the catch below wraps it too.
			if (qtdAtualizados==0)
				throw new Exception(context.getString(R.string.G_E015));

			// Commit is reached only when at least one row was updated.
			connection.commitTransaction();

		} catch (Exception ex) {
			// Every failure, including the zero-row case, is rethrown with the G_E027 text as a
			// prefix followed by the original message.
			throw  new Exception(context.getString(R.string.G_E027)+ ": " + ex.getMessage());
		} finally {
			// Runs on success and on failure, ending the transaction started above.
			connection.endTransaction();
		}
	}

	@Override
	public void consistenciaUsuarioAlteracaoSenha(Context context, String codi) throws Exception {
		// Null, empty or blank codes are rejected before any lookup. For example, "  " trims to ""
		// and fails here.
		if(codi==null || codi.trim().isEmpty())
			throw new Exception(context.getString(R.string.USUARIO) +" "+ context.getString(R.string.G_C019));

		TabUsuario tabUsuario = new TabUsuario();
		// The user counts as existing only when the lookup returns a non-blank description.
		String descricao = tabUsuario.getDescricao(codi);
		if(descricao==null || descricao.trim().isEmpty()){
			throw new Exception(context.getString(R.string.ERRO_USUARIO));
		}


	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so 0 is the required answer.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	// CONSTRUTOR VIA PARCEL
	private PersonalizacaoTelaCamposMR(Parcel in) {

		// Inicializa com os valores da Parcel
		readFromParcel(in);
	}

	/**
	 * Reads nothing, matching writeToParcel, so the parcel position is left unchanged.
	 */
	private void readFromParcel(Parcel in) {
	}

	/**
	 * Android finds this field by the name CREATOR when rebuilding the object from a Parcel, for
	 * example from Intent extras.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public PersonalizacaoTelaCamposMR createFromParcel(Parcel source) {
			return new PersonalizacaoTelaCamposMR(source);
		}

		@Override
		public PersonalizacaoTelaCamposMR[] newArray(int size) {
			// Returns an array of the given size with every slot null, as the Creator contract
			// expects.
			return new PersonalizacaoTelaCamposMR[size];
		}
	};

}
