/*
 * Main activity of the module. Before the parent onCreate runs, it fills fields inherited from
 * ActivityPrincipal with the MR versions of the DDL, configuration, screen customisation, sync
 * menu, login, online settings and parameters objects. It also purges old data: first photo files
 * that have no link, then inventory records older than a given number of days.
 */
package br.com.selsaren.MR;

import android.os.Bundle;

import br.com.selsaren.ActivityPrincipal;
import br.com.selsaren.MR.cadastro.PersonalizacaoTelaCamposMR;
import br.com.selsaren.MR.configuracao.ConfPersonalizadaMR;
import br.com.selsaren.MR.database.DBInventario;
import br.com.selsaren.MR.database.DBSqlDDL_MR;
import br.com.selsaren.MR.login.LoginConfiguracaoMR;
import br.com.selsaren.MR.online.ConfiguracaoMenuSincronismoIMR;
import br.com.selsaren.MR.online.ConfiguracaoOnlineMR;
import br.com.selsaren.MR.table.ParametrosMR;
import br.com.selsaren.database.DBTab;
import br.com.selsaren.gui.camera.TelaFotoUtil;

public class SismaMR extends ActivityPrincipal 
{
	public SismaMR()
	{
		// Sets the inherited contexto when the object is built, so it is already set when onCreate
		// runs.
		contexto = this;		
	}
	
	@Override
  public void onCreate(Bundle savedInstanceState) 
  {		
    dbSqlDDL = new DBSqlDDL_MR();    
    configPersonalizada = new ConfPersonalizadaMR();
    personalizacaoTelaCampos = new PersonalizacaoTelaCamposMR();
    configuracaoMenuSincronismo = new ConfiguracaoMenuSincronismoIMR();
    loginConfiguracao = new LoginConfiguracaoMR();
    configOnline = new ConfiguracaoOnlineMR();
    parametros = ParametrosMR.getInstance();
    // Called last, so the parent code runs with all the MR objects above already assigned.
    super.onCreate(savedInstanceState);    
  }
  
  /**
   * Photo files are cleaned first with an empty DBTab array; then eliminarRegistros runs over
   * DBInventario alone, and any error text it collects is raised as a single Exception.
   */
  public void eliminarRegistrosAntigos(int a_dias) throws Exception
  {
  	TelaFotoUtil.excluirFileFotosSemLink(new ConfiguracaoOnlineMR(), new DBTab[0]);
  	
    StringBuffer l_erro = eliminarRegistros(a_dias, new DBTab[]{new DBInventario()});
    if (l_erro.length() > 0) throw new Exception(l_erro.toString());
  }
}
