/*
 * Stores inventory documents in TBL_INVENTARIO. atualizaTabela deletes all rows and then inserts
 * the ones parsed from a JSON array, both inside one transaction. Two readers rebuild Inventario
 * objects from cursor rows: either every row ordered by COD_DIV2 descending, or only the rows
 * matching one COD_DIV2. Search and description return null, and validation always rejects.
 */
package br.com.selsaren.MR.table;

import android.content.Context;
import android.database.Cursor;

import br.com.selsaren.MR.R;
import br.com.selsaren.MR.database.DBSqlDDL_MR;
import br.com.selsaren.MR.model.Inventario;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.Tabela;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TabInventario extends Tabela {

    public static String TBL_INVENTARIO = "TBL_INVENTARIO";

    /**
     * These constants serve as the create-script column names, the constructor column list and the
     * names used to read cursor columns, so all three stay in step.
     */
    public static String FLD_COD_DIV2 = "COD_DIV2";
    public static String FLD_NUME_DOC =  "NUME_DOC";
    public static String FLD_DATAHORA_INIC =  "DATAHORA_INIC";
    public static String FLD_DATAHORA_PREV = "DATAHORA_PREV";
    public static String FLD_DOC_EXT =  "DOC_EXT";
    public static String FLD_REFE_INVE =  "REFE_INVE";
    public static String FLD_NUME_INVE =  "NUME_INVE";
    public static String FLD_CODI_ALMO =  "CODI_ALMO";
    public static String FLD_DESC_ALMO =  "DESC_ALMO";
    public static String FLD_CENTRO =  "CENTRO";
    public static String FLD_DEPOSITO = "DEPOSITO";

    /**
     * Every column is text, dates included, so values are stored exactly as the JSON strings
     * arrive.
     */
    public static String SCRIPT_INVENTARIO = "CREATE TABLE " + TBL_INVENTARIO + " ( " +
        FLD_COD_DIV2 + " VARCHAR2(15), " +
        FLD_NUME_DOC + " VARCHAR2(15), " +
        FLD_DATAHORA_INIC + " VARCHAR2(15), " +
        FLD_DATAHORA_PREV + " VARCHAR2(15), " +
        FLD_DOC_EXT + " VARCHAR2(15), " +
        FLD_REFE_INVE + " VARCHAR2(15), " +
        FLD_NUME_INVE + " VARCHAR2(15), " +
        FLD_CODI_ALMO + " VARCHAR2(15), " +
        FLD_DESC_ALMO + " VARCHAR2(15), " +
        FLD_CENTRO + " VARCHAR2(15), " +
        FLD_DEPOSITO + " VARCHAR2(15) " +
        " )";

    /**
     * COD_DIV2 is the leading column of the index, so the filter in getListaInveByID can use it.
     */
    public static String SCRIPT_INVENTARIO_INDEX  = "CREATE INDEX IF NOT EXISTS IDX_" + TBL_INVENTARIO + " ON " + TBL_INVENTARIO + " (" + FLD_COD_DIV2 + " ASC, " + FLD_NUME_DOC + " ASC " + " )";

    public TabInventario() {
        // The values in atualizaTabela are added in this same column order.
        super(new DBSqlDDL_MR(), TBL_INVENTARIO, new String[]{FLD_COD_DIV2, FLD_NUME_DOC, FLD_DATAHORA_INIC, FLD_DATAHORA_PREV, FLD_DOC_EXT, FLD_REFE_INVE, FLD_NUME_INVE, FLD_CODI_ALMO, FLD_DESC_ALMO, FLD_CENTRO, FLD_DEPOSITO});
    }

    @Override
    public void atualizaTabela(Context c, String strJSON) throws Exception {

        try {
            conexao.startTransaction();

            String msg;

            // The delete runs before the empty-input check, so null, empty or '#' input leaves the
            // table empty once committed. For example, "#" clears every inventory row.
            sql.delete(tabela, null, null);

            if ((strJSON == null) || (strJSON.isEmpty()) || (strJSON.charAt(0) == '#')) {

                conexao.commitTransaction();

                return;
            }

            ArrayList<Inventario> listInve;

            Gson gson = (new GsonBuilder()).setPrettyPrinting().create();

            Type listType = (new TypeToken<ArrayList<Inventario>>() {
            }).getType();
            listInve = gson.fromJson(strJSON, listType);

            // A null or empty parsed list inserts nothing, and the delete still commits.
            if (listInve != null && listInve.size() > 0)
                for (Inventario inventario : listInve) {
                    // The add order below must match the constructor's column list, one value per
                    // column, eleven in all.
                    ArrayList<String> values = new ArrayList<>();

                    values.add(inventario.getCodiDiv2());
                    values.add(inventario.getNumeDocu());
                    values.add(inventario.getDataHoraInic());
                    values.add(inventario.getDataHoraPrev());
                    values.add(inventario.getNumeDocuExt());
                    values.add(inventario.getReferenciaInv());
                    values.add(inventario.getNumeroInv());
                    values.add(inventario.getCodiAlmox());
                    values.add(inventario.getDescAlmox());
                    values.add(inventario.getCentro());
                    values.add(inventario.getDeposito());

                    // An insert that returns -1 throws, which ends the loop and skips the commit,
                    // so the earlier delete is not committed either.
                    if (sql.insert(tabela, getContent(values)) == -1) {
                        msg = c.getString(R.string.G_E015);
                        throw new Exception(msg + " [" + tabela + "]");
                    }
                }

            conexao.commitTransaction();

        } catch (Exception e) {
            // Inner messages, including the G_E015 insert failure, end up nested inside the G_E027
            // message along with the table name.
            throw new Exception(c.getString(R.string.G_E027) + "( " + tabela + " )" +
                    (e.getMessage() != null ? " - " + e.getMessage() : "Desconhecido"));
        } finally {
            // Runs on every path, including the early return after the delete.
            conexao.endTransaction();
        }
    }

    @Override
    public List<HashMap<String, String>> pesquisa(int iOrderType, int iRecordType, int tipoReferencia, ParametrosPesquisa parametros) {
        return null;
    }

    public ArrayList<Inventario> getAllListInventario() {

        // Null selection and arguments mean no WHERE clause, so every row is read.
        return recuperaListInventario(null, null);
    }

    @Override
    public boolean consistencia(Context c, String[] valores) {
        // Always rejects, whatever the values.
        return false;
    }

    private ArrayList<Inventario> recuperaListInventario(String stSelect, String[] stWhere) {

        ArrayList<Inventario> lInventario = new ArrayList<>();

        Cursor cTmp = null;

        try {
            // COD_DIV2 is text, so the descending order is by string comparison, not by number.
            cTmp = sql.query(tabela, null, stSelect, stWhere, null, null, FLD_COD_DIV2 + " DESC");

            // A null cursor or an empty result gives an empty list, not null.
            if ((cTmp == null) || (!cTmp.moveToFirst())) {
                return lInventario;
            }

            do {
                lInventario.add(new Inventario(
                        cTmp.getString(cTmp.getColumnIndexOrThrow(FLD_COD_DIV2)),
                        cTmp.getString(cTmp.getColumnIndexOrThrow(FLD_NUME_DOC)),
                        cTmp.getString(cTmp.getColumnIndexOrThrow(FLD_DATAHORA_INIC)),
                        cTmp.getString(cTmp.getColumnIndexOrThrow(FLD_DATAHORA_PREV)),
                        cTmp.getString(cTmp.getColumnIndexOrThrow(FLD_DOC_EXT)),
                        cTmp.getString(cTmp.getColumnIndexOrThrow(FLD_REFE_INVE)),
                        cTmp.getString(cTmp.getColumnIndexOrThrow(FLD_NUME_INVE)),
                        cTmp.getString(cTmp.getColumnIndexOrThrow(FLD_CODI_ALMO)),
                        cTmp.getString(cTmp.getColumnIndexOrThrow(FLD_DESC_ALMO)),
                        cTmp.getString(cTmp.getColumnIndexOrThrow(FLD_CENTRO)),
                        cTmp.getString(cTmp.getColumnIndexOrThrow(FLD_DEPOSITO))
                ));
            } while (cTmp.moveToNext());
        } catch (Exception e) {
            // Any failure while reading returns null instead of a partial list, so callers must
            // tell an empty list (no rows) apart from null (an error).
            return null;
        } finally {
            // The cursor is closed on every path, including the early return and the exception
            // path.
            if (cTmp != null)
                cTmp.close();
        }

        return lInventario;
    }

    /**
     * Unlike recuperaListInventario, this catches nothing, so query or column errors reach the
     * caller. The rows come back in no set order.
     */
    public ArrayList<Inventario> getListaInveByID(String codInve) {

        String where = FLD_COD_DIV2 + " = ?";
        String[] values = {codInve};

        ArrayList<Inventario> lInventario = new ArrayList<>();

        Cursor cTmp = null;

        try {
            // codInve is bound as a parameter, and no match gives an empty list.
            cTmp = sql.query(tabela, null, where, values, null, null, null);

            if ((cTmp == null) || (!cTmp.moveToFirst())) {
                return lInventario;
            }

            do {
                lInventario.add(new Inventario(
                        cTmp.getString(cTmp.getColumnIndexOrThrow(FLD_COD_DIV2)),
                        cTmp.getString(cTmp.getColumnIndexOrThrow(FLD_NUME_DOC)),
                        cTmp.getString(cTmp.getColumnIndexOrThrow(FLD_DATAHORA_INIC)),
                        cTmp.getString(cTmp.getColumnIndexOrThrow(FLD_DATAHORA_PREV)),
                        cTmp.getString(cTmp.getColumnIndexOrThrow(FLD_DOC_EXT)),
                        cTmp.getString(cTmp.getColumnIndexOrThrow(FLD_REFE_INVE)),
                        cTmp.getString(cTmp.getColumnIndexOrThrow(FLD_NUME_INVE)),
                        cTmp.getString(cTmp.getColumnIndexOrThrow(FLD_CODI_ALMO)),
                        cTmp.getString(cTmp.getColumnIndexOrThrow(FLD_DESC_ALMO)),
                        cTmp.getString(cTmp.getColumnIndexOrThrow(FLD_CENTRO)),
                        cTmp.getString(cTmp.getColumnIndexOrThrow(FLD_DEPOSITO))
                ));
            } while (cTmp.moveToNext());
        } finally {
            if (cTmp != null)
                cTmp.close();
        }

        return lInventario;
    }

    @Override
    public String getDescricao(ParametrosPesquisa parametros) {
        return null;
    }
}
