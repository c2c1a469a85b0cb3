/*
 * Turns a chosen synchronization option into an ordered list of table signatures in the inherited
 * arrayDadosSincronizar, then maps each signature to a table object, a label and a service method
 * name through recuperaTabela, getDescricaoSincronismo and getMetodoSincronismo. For sending, it
 * gathers inventory and inventory-item records into transmission sheets by status, and it routes
 * status updates to the matching database class by a numeric table code. The constructor calls
 * setIDSincronismo, so the list exists before any other call, and system 1 and module 13 go to
 * every base configuration call.
 */
package br.com.selsaren.MR.online;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.MR.Global;
import br.com.selsaren.MR.R;
import br.com.selsaren.MR.SismaMR;
import br.com.selsaren.MR.Versao;
import br.com.selsaren.MR.database.DBInventario;
import br.com.selsaren.MR.database.DBMaterialInventario;
import br.com.selsaren.MR.database.DBSqlDDL_MR;
import br.com.selsaren.MR.table.ParametrosMR;
import br.com.selsaren.MR.table.TabConfiguracao;
import br.com.selsaren.MR.table.TabEmpresa;
import br.com.selsaren.MR.table.TabInventario;
import br.com.selsaren.MR.table.TabUsuario;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DBSqlDDL;
import br.com.selsaren.database.DBTab;
import br.com.selsaren.database.DadosConfiguracao;
import br.com.selsaren.model.GUIDConfig;
import br.com.selsaren.online.ConfiguracaoOnline;
import br.com.selsaren.online.ConfiguracaoOnlineUtil;
import br.com.selsaren.online.EstruturaFichaTransmissao;
import br.com.selsaren.online.FichaTransmissao;
import br.com.selsaren.table.TabConfigIMEI;
import br.com.selsaren.table.Tabela;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Vector;

public class ConfiguracaoOnlineMR extends ConfiguracaoOnlineUtil implements ConfiguracaoOnline {

    // Construtor 
    //---------------------------------------------------------------------------------------------
    public ConfiguracaoOnlineMR(Context context, long pos) {
        super();
        // Loads the option names and builds the list for the option at index pos, which must lie
        // within R.array.id_opcoes_sincronismo.
        setIDSincronismo(context, pos);
    }

    public ConfiguracaoOnlineMR() {
        // Reads resources through the shared SismaMR.contexto, so that context must be set before
        // this constructor runs; option 0 is chosen.
        this(SismaMR.contexto, 0);
    }

    @Override
    public String getVersaoModulo() {
        return Versao.getVersao();
    }

    @Override
    public String getLabelVersaoModulo(Context context) {
        return Versao.getLabelVersao(context);
    }

    @Override
    public int getQuantidadeSinc() {
        // Counts the signatures queued by the last configuraArraySincronismo call, which replaces
        // the list each time.
        return arrayDadosSincronizar.size();
    }

    @Override
    public void configuraSincronismoConfiguracaoIMEI(GUIDConfig guid) {
        // The GUID is kept in the inherited field, and the list is then reduced to the single IMEI
        // signature 1000.
        this.guidConfig = guid;
        configuraArraySincronismo("IMEI");
    }

    @Override
    public void configuraArraySincronismo(String str) {
        // Clearing the full-sync flag first means only the full option turns it back on;
        // atualizaInfoSincronismo checks it later.
        setSincronismoCompleto(false);
        arrayDadosSincronizar = new ArrayList<Integer>();
        int resource = -1;

        // "IMEI" matches in any case and skips the reflection lookup.
        if(str.equalsIgnoreCase("IMEI"))
            arrayDadosSincronizar.add(1000);
        else {
            // Resolve o id do recurso de texto pelo nome da opcao
            try {
                // Looks up the R.string field with the option's name, so "sync_usuario" yields the
                // id of R.string.sync_usuario; an unknown name throws, is printed, and leaves
                // resource at -1.
                Field fld = R.string.class.getDeclaredField(str);
                resource    = fld.getInt(fld);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Every non-IMEI option starts with 1001 and CONFIGURACAO; an option that is neither
            // full nor user sync gets only these two entries.
            arrayDadosSincronizar.add(1001);
            arrayDadosSincronizar.add(Global.CONFIGURACAO);
            // A full sync queues five entries in order: 1001, CONFIGURACAO, EMPRESA, USUARIO,
            // INVENTARIO.
            if(resource == R.string.sync_completo) {
                setSincronismoCompleto(true);
                arrayDadosSincronizar.add(Global.EMPRESA);
                arrayDadosSincronizar.add(Global.USUARIO);
                arrayDadosSincronizar.add(Global.INVENTARIO);
            } else if(resource == R.string.sync_usuario) {
                arrayDadosSincronizar.add(Global.USUARIO);
            }
        }
    }

    @Override
    public int getSincronismo(int id) {
        return super.getSincronismo(id);
    }

    /**
     * Reads the collector number and IMEI from the local configuration database and passes them,
     * with system 1, module 13 and the module version, to the base routine.
     */
    @Override
    public Vector<?> configuraSincronismo(String login) {
        	/* CONTEXTO */
        DBConfiguracao dbConfiguracao = new DBConfiguracao(new DBSqlDDL_MR());
        
        	/* DADOS */
        return super.configuraSincronismo(
                1,
                13,
                login,
                dbConfiguracao.getNumeroColetor(),
                dbConfiguracao.getIMEI(),
                Versao.getVersao()
        );
    }

    @Override
    public Vector<?> configuraSincronismo(String login, ArrayList<String> listaFiliais) {
    	// Same as the single-argument form, but the branch list is also passed on.
    	DBConfiguracao dbConfiguracao = new DBConfiguracao(new DBSqlDDL_MR());
    
        return super.configuraSincronismo(
                1,
                13,
                login,
                dbConfiguracao.getNumeroColetor(),
                dbConfiguracao.getIMEI(),
                Versao.getVersao(),
                listaFiliais
        );
    }

    @Override
    public Vector<?> configuraSincronismoIMEI(Context context) {
    	/* CONTEXTO */
    	DBConfiguracao dbConfiguracao	= new DBConfiguracao(new DBSqlDDL_MR());
    	// The whole stored configuration goes to the base IMEI routine; the context is cast to
    	// Activity, so any other Context throws ClassCastException.
    	DadosConfiguracao dc			= dbConfiguracao.getConfiguracao();
    	/* DADOS */
        return super.configuraSincronismoIMEI((Activity) context, dc, 1, 13);
    }

    @Override
    public Tabela recuperaTabela(int signature) {
        Tabela tabela = null;
        // Signatures 1000 and 1001 both use TabConfigIMEI, and 1001 also turns on the flag for
        // updating DBConfiguracao; an unknown signature returns null.
        switch (signature) {
            case Global.CONFIGURACAO:
                tabela = new TabConfiguracao();
                break;
            case Global.USUARIO:
                tabela = new TabUsuario();
                break;
            case 1000:
                tabela = new TabConfigIMEI(new DBSqlDDL_MR());
                break;
            case Global.INVENTARIO:
            	tabela = new TabInventario();
                break;
            case 1001:
                tabela = new TabConfigIMEI(new DBSqlDDL_MR());
                ((TabConfigIMEI) tabela).setSincronismoForUpdateDBConfiguracao(true);
                break;
            case Global.EMPRESA:
            	tabela = new TabEmpresa();
            	break;
            default:
                tabela = null;
        }
        return tabela;
    }

    @Override
    public String recuperaIdentificadorTela(int id) {
        // Returns null for every id.
        return null;
    }

    // #################################### VALIDACAO ####################################
    @Override
    public boolean naoExecutarSincronismoComFichasPendentesParaEnvio() {
        // With false, synchronization may run even while sheets are still pending.
        return false;
    }

    // #################################### ENVIO ########################################
    @Override
    public ArrayList<FichaTransmissao> configuraFichasTransmissao(Context context, int status) {
        ArrayList<FichaTransmissao> 	listaFichas;
        
        listaFichas 		= new ArrayList<FichaTransmissao>();
        // The base class builds each sheet from the given status and a localized label; a null
        // result means that table has nothing to add.
        FichaTransmissao 	fichaInventario 	= super.recuperaFichaTransmissao(status, new DBInventario(), 			context.getString(R.string.INVENTARIO));
        FichaTransmissao 	fichaMaterialInv 	= super.recuperaFichaTransmissao(status, new DBMaterialInventario(), 	context.getString(R.string.ITEM_INVENTARIO));
        
        if(fichaInventario != null)
        	listaFichas.add(fichaInventario);
        if(fichaMaterialInv != null)
        	listaFichas.add(fichaMaterialInv);

        // Callers get null rather than an empty list when neither table yields a sheet.
        if(listaFichas.isEmpty())
            listaFichas = null;
        return listaFichas;
    }

    @Override
    public ArrayList<FichaTransmissao> configuraEnvio(Context context) {
        // Sending always asks for status 0.
        return configuraFichasTransmissao(context, 0);
    }

    @Override
    public ArrayList<FichaTransmissao> configuraPendenciaEnvio(Context context) {
        // Pending sends always ask for status 4.
        return configuraFichasTransmissao(context, 4);
    }

    @Override
    public ArrayList<FichaTransmissao> configuraValidacao(Context context, int faixa) {
        // The faixa argument is used directly as the status.
        return configuraFichasTransmissao(context, faixa);
    }

    @Override
    public void atualizaStatusEnvio(Context context, String tabela, String idRegistro, int status) {
        // Send updates use range 0 and the FLD_ENVIO column.
        atualizaStatus(context, 0, tabela, idRegistro, DBTab.FLD_ENVIO, status);
    }

    @Override
    public void atualizaStatusValiacao(Context context, String tabela, String idRegistro, int status) {
        // Validation updates use range 1 and the FLD_VALIDA column.
        atualizaStatus(context, 1, tabela, idRegistro, DBTab.FLD_VALIDA, status);
    }

    private void atualizaStatus(Context context, int faixa, String tabela, String idRegistro, String campo, int status) {
        DBTab dbTab 	= null;
        ContentValues cv= null;
        String where 	= null;

        // The table code arrives as text; a non-numeric string throws NumberFormatException, and
        // an unknown code leaves dbTab, cv and where null, which still go to the base method.
        switch (Integer.parseInt(tabela)) {
            case Global.FICHA_INVENTARIO:
                dbTab 	= new DBInventario();
                cv 		= new ContentValues();
                cv.put(campo, status);
                where 	= "ID = ?";
                break;
            case Global.FICHA_INVENTARIO_ITEM:
                dbTab 	= new DBMaterialInventario();
                cv 		= new ContentValues();
                cv.put(campo, status);
                where 	= "ID = ?";
                break;
            default:
                break;
        }
        super.atualizarStatusEnvio(context, faixa, dbTab, cv, where, idRegistro, null, status);
    }

    // #################################### IDENTIFICACAO ################################
    @Override
    public String getDescricaoSincronismo(Context context, int signature) {
        // Signatures that match no case return an empty string, and 1000 and 1001 share the IMEI
        // label.
        String retorno = "";
        switch (signature) {
            case Global.CONFIGURACAO:
                retorno = context.getString(R.string.CONFIGURACAO);
                break;
            case Global.USUARIO:
                retorno = context.getString(R.string.USUARIO);
                break;
            case 1000:
            case 1001:
                retorno = context.getString(R.string.CONF_IMEI);
                break;
            case Global.INVENTARIO:
            	retorno = context.getString(R.string.INVENTARIO);
            	break;
            case Global.EMPRESA:
            	retorno = context.getString(R.string.EMPRESA);
            	break;
        }
        return retorno;
    }

    @Override
    public String getDescricaoEnvio(Context context, int faixa) {
        String retorno;
        // Uses the same FICHA_ codes that atualizaStatus parses from its table argument.
        switch (faixa) {
            case Global.FICHA_INVENTARIO:
                retorno = context.getString(R.string.INVENTARIO);
                break;
            case Global.FICHA_INVENTARIO_ITEM:
                retorno = context.getString(R.string.ITEM_INVENTARIO);
                break;
            default:
                retorno = "";
                break;
        }
        return retorno;
    }

    @Override
    public void setIDSincronismo(Context context, long pos) {
        // The names are stored in the inherited opcoes field; pos is narrowed to int, so a value
        // outside the array throws.
        opcoes = context.getResources().getStringArray(R.array.id_opcoes_sincronismo);
        configuraArraySincronismo(opcoes[(int) pos]);
    }

    @Override
    public void atualizaInfoSincronismo(Context context) {
        // Only a full sync updates the sync information and the stored sync date; an exception
        // from the date update is ignored.
        if (isSincronismoCompleto()) {
            super.atualizaInformacaoSincronismo(context);

            try {
                new DBConfiguracao(new DBSqlDDL_MR()).atualizarDataSincronismo(context);
            } catch (Exception ex) {
                // NOTHING
            }
        }
    }

    @Override
    public Context getContexto() {
        return SismaMR.contexto;
    }

    @Override
    public DBSqlDDL getDBSqlDDL() {
        return new DBSqlDDL_MR();
    }

    @Override
    public boolean executarSincTelaProgressoAutomaticamente() {
        // Reads the TELA_SINC_AUTOMATICA flag from the module parameters.
        return ParametrosMR.getInstance().getBooleanConfig("TELA_SINC_AUTOMATICA");
    }

    
    @Override
	public int getModulo() {
		// Matches the module 13 passed to the base configuration calls.
		return 13;
	}

	@Override
	public int getSistema() {
		// Matches the system 1 passed to the base configuration calls.
		return 1;
	}

    // #################################### PARCELABLE ###################################

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        // Rebuilds an instance through the private Parcel constructor, which reads the inherited
        // state.
        public ConfiguracaoOnlineMR createFromParcel(Parcel parcel) {
            return new ConfiguracaoOnlineMR(parcel);
        }

        public ConfiguracaoOnlineMR[] newArray(int size) {
            return new ConfiguracaoOnlineMR[size];
        }
    };

    private ConfiguracaoOnlineMR(Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writing and reading both go through the inherited routines, so the two stay paired.
        writeParcel(parcel, flags);
    }

    private void readFromParcel(Parcel parcel) {
        readParcel(parcel);
    }

    @Override
    public void acaoAposTransmissaoDados(int signature) {
    	// NOTHING
    }

    @Override
    public EstruturaFichaTransmissao configuraDadosValidacaoBT(EstruturaFichaTransmissao estruturaFT) {
    	return null;
    }
    
    @Override
	public byte getServicoSincronismo(int signature) {
		return 0;
	}



    @Override
    public int getIDOpcoesSincronismo() {
        // Gives the list of displayed options, while setIDSincronismo indexes
        // R.array.id_opcoes_sincronismo for the option names.
        return R.array.lista_opcoes_sincronismo;
    }


    @Override
	public boolean atualizaTabela(int signature) {
		// Returns true for every signature.
		return true;
	}

    @Override
	public int getFotoResizeFactor() {
		return 0;
	}

    @Override
	public int getFotoQualityFactor() {
		// Full quality, with a resize factor of 0 just above.
		return 100;
	}

    @Override
    public String getArquivoEnvio(int signature) {
        return null;
    }

    @Override
    public String getMetodoSincronismo(int signature) {
        String metodo;

        // Configuration and the IMEI signatures 1000 and 1001 use "sincronismo_dados"; every other
        // signature uses the method name from ParametrosMR.
        switch (signature) {
            case Global.CONFIGURACAO:
                metodo = "sincronismo_dados";
            break;
            case 1000:
                metodo = "sincronismo_dados";
                break;
            case 1001:
                metodo = "sincronismo_dados";
                break;
            default:
                metodo = ParametrosMR.getInstance().getMetodoSincronismo();
                break;
        }
        return metodo;
    }
}
