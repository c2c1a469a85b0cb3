/*
 * Holds fixed numeric codes for tables, sync jobs and form types, and turns a table code into a
 * new Tabela instance for consistency checks or searches. It also compares a form's date and time
 * with another pair, and builds the collector label by filling placeholders in a string resource
 * with values read through DBConfiguracao.
 */
package br.com.selsaren.MR;

import android.content.Context;

import br.com.selsaren.MR.database.DBSqlDDL_MR;
import br.com.selsaren.MR.table.TabEmpresa;
import br.com.selsaren.MR.table.TabUsuario;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.table.Tabela;
import br.com.selsaren.util.DataHora;

public class Global
{
  public static final int CONFIGURACAO     = 1;
  public static final int USUARIO          = 2;
  public static final int EMPRESA          = 3;
  public static final int INVENTARIO       = 4;
  public static final int IMPORTA_MATERIAL_INVENTARIO = 5;

  public static final int FICHA_INVENTARIO       = 0;
  public static final int FICHA_INVENTARIO_ITEM  = 1;
  public static final int CL_EMPRESA             = 5700;

  public static final int ID_FICHA_1 = 99;
  public static final int ID_FICHA_2 = 101;

  /**
   * Always gives the IMPORTA_MATERIAL_INVENTARIO code, 5.
   */
  public static int getIDSincronismoMaterialInventario()
  {
    return IMPORTA_MATERIAL_INVENTARIO;
  }

  /**
   * Only CL_EMPRESA (5700) is mapped, so any other code returns null and callers must check for
   * it.
   */
  public static Tabela getTabelaConsistencia(int a_tabela)
  {
    Tabela l_tab = null;
    switch(a_tabela)
    {
      case CL_EMPRESA:
        l_tab = new TabEmpresa();
        break;
    }
    return l_tab;
  }



  /**
   * True only when comparaDataHora returns exactly 1; any other result gives false.
   */
  public static boolean consisteDataHoraGravacaoFicha(String a_data_ficha, String a_hora_ficha, String a_data_compare, String a_hora_compare)
  {
    return (DataHora.comparaDataHora(a_data_ficha, a_hora_ficha, a_data_compare, a_hora_compare) == 1);
  }

  /**
   * Two codes are mapped here: 5700 gives a TabEmpresa and 1000000 gives a TabUsuario; any other
   * code returns null.
   */
  public static Tabela getTabelaPesquisa(int a_tabela)
  {
    Tabela l_tab = null;
    switch(a_tabela)
    {
      case CL_EMPRESA:
        l_tab = new TabEmpresa();
        break;
      case 1000000:
      	l_tab = new TabUsuario();
    }
    return l_tab;
  }

  public static String getLabelColetor(Context ctx) {
    DBConfiguracao dbConfiguracao = new DBConfiguracao(new DBSqlDDL_MR());
    return ctx.getString(R.string.G_COLETOR).replace("@COLETOR@", dbConfiguracao.getNumeroColetor()).replace("@IMEI@", dbConfiguracao.getIMEI());
  }
}
