/*
 * Writes inventory material items to the local database. Each operation shows a wait dialog and
 * dismisses it in a finally block. Items can be inserted one at a time or as a list under one form
 * header. An existing row can also have its measured quantity and description updated by id. After
 * each successful operation the stored last-write timestamp is updated.
 */
package br.com.selsaren.MR.cadastro;

import android.content.ContentValues;
import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.MR.R;
import br.com.selsaren.MR.database.DBMaterialInventario;
import br.com.selsaren.MR.database.DBSqlDDL_MR;
import br.com.selsaren.MR.model.FichaInventario;
import br.com.selsaren.MR.model.MaterialInventario;
import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.cadastro.Gravacao;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DBTab;
import br.com.selsaren.gui.dialogs.DialogWait;

import java.util.ArrayList;

public class GravacaoMaterialInventario implements Gravacao
{
  private Context ctx;
  /**
   * Result of the last insert or update; -1 is read as failure and raises G_E017.
   */
  private long numeDocuItem = -1;

  public GravacaoMaterialInventario(Context a_ctx)
  {
    this.ctx              = a_ctx;
  }

  /**
   * Inserts a single row built by getContentValues from the form header and the one item.
   */
  public void gravarDados(FichaInventario a_fichaInventario, MaterialInventario a_itensDoMaterial) throws Exception
  {
    DialogWait dw = new DialogWait(this.ctx, R.string.G_INFO_PROCESSANDO, R.string.G_INFO_GRAVANDO_DADOS);
    dw.show();

    try {
      DBMaterialInventario dbMaterialInventario = new DBMaterialInventario();

      this.numeDocuItem = dbMaterialInventario.inserir(dbMaterialInventario.getContentValues(this.ctx, a_fichaInventario, a_itensDoMaterial));

      if (this.numeDocuItem==-1) throw new Exception(this.ctx.getString(R.string.G_E017));

      new DBConfiguracao(new DBSqlDDL_MR()).atualizarDataHoraGravacao(this.ctx);
    }
    finally {
      dw.dismiss();
    }
  }

  /**
   * Inserts items in list order and stops at the first -1 with an exception; rows inserted earlier
   * in the loop are not undone by this method. With an empty list nothing is inserted, but the
   * timestamp is still updated.
   */
  public void gravaListaMateriais(FichaInventario a_fichaInventario, ArrayList<MaterialInventario> a_listaMateriais) throws Exception{
    DialogWait dw = new DialogWait(this.ctx, R.string.G_INFO_PROCESSANDO, R.string.G_INFO_GRAVANDO_DADOS);
    dw.show();

    try {
      DBMaterialInventario dbMaterialInventario = new DBMaterialInventario();

      for(MaterialInventario materialInventario:a_listaMateriais){
        this.numeDocuItem = dbMaterialInventario.inserir(dbMaterialInventario.getContentValues(this.ctx, a_fichaInventario, materialInventario));
        if (this.numeDocuItem==-1) throw new Exception(this.ctx.getString(R.string.G_E017));
      }

      // Runs once after the whole list, not once per item.
      new DBConfiguracao(new DBSqlDDL_MR()).atualizarDataHoraGravacao(this.ctx);
    }
    finally {
      dw.dismiss();
    }
  }

  /**
   * Changes only QTD_AFERIDA and DESC_MATE of the row whose ID matches, and sets FLD_ENVIO and
   * FLD_VALIDA back to 0 at the same time.
   */
  public void atualizarDadosQtdDesc(MaterialInventario a_itemMateria) throws Exception{
    DialogWait dw = new DialogWait(this.ctx, R.string.G_INFO_PROCESSANDO, R.string.G_INFO_GRAVANDO_DADOS);
    dw.show();

    try {
      DBMaterialInventario dbMaterialInventario = new DBMaterialInventario();
      ContentValues valores = new ContentValues();
      valores.put("QTD_AFERIDA", a_itemMateria.getQtdAferida());
      valores.put("DESC_MATE", a_itemMateria.getDescmate());
      valores.put(DBTab.FLD_ENVIO, 0);
      valores.put(DBTab.FLD_VALIDA, 0);

      // The id is bound to the "ID = ?" placeholder, not joined into the SQL text.
      String[] whereArgs = new String[]{a_itemMateria.getId()};

      // Only a result of -1 from atualizar is treated as failure below.
      this.numeDocuItem = dbMaterialInventario.atualizar(valores, "ID = ?", whereArgs);

      if (this.numeDocuItem==-1) throw new Exception(this.ctx.getString(R.string.G_E017));

      new DBConfiguracao(new DBSqlDDL_MR()).atualizarDataHoraGravacao(this.ctx);
    }
    finally {
      dw.dismiss();
    }
  }

  /**
   * Gravacao overload; does nothing in this class.
   */
  public void gravarDados(FieldsFicha a_ficha, Location a_gps) throws Exception
  {
  }

  /**
   * Always returns 0, whatever numeDocuItem holds.
   */
  public long getLastIDRecordInserted()
  {
    return 0;
  }
  
  
  public int describeContents() {
    return 0;
  }

	public void writeToParcel(Parcel dest, int flags) {
  }
	
	/**
	 * No state goes through the parcel, so an instance built here has a null ctx.
	 */
	public static final Parcelable.Creator CREATOR =
		  new Parcelable.Creator() {
		      public GravacaoMaterialInventario createFromParcel(Parcel in) {
		        return new GravacaoMaterialInventario(in);
		      }
		      public GravacaoMaterialInventario[] newArray(int size) {
		      return new GravacaoMaterialInventario[size];
		      }
		};
	
	private GravacaoMaterialInventario(Parcel p)
	{
		readFromParcel(p);
	}
	
	private void readFromParcel(Parcel p)
	{
	}
}
