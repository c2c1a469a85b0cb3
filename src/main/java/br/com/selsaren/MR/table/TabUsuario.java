/*
 * Keeps the login users table, its schema and index, refreshes it from server JSON and checks
 * logins. consistencia looks the trimmed code up, compares the stored password with the typed one
 * and, on success, keeps code and name in this instance for getUsuarioCodigo and
 * getUsuarioDescricao. The lookups below each read one column through the inherited getDescricao,
 * keyed by CODIUSUA.
 */
package br.com.selsaren.MR.table;

import android.content.Context;
import android.database.Cursor;

import br.com.selsaren.MR.R;
import br.com.selsaren.MR.database.DBSqlDDL_MR;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.Tabela;

import java.util.HashMap;
import java.util.List;

/**
 * Usuarios do login, carregados do servidor (codigo, nome, senha e data da ultima troca de senha).
 */
public class TabUsuario extends Tabela {

    public static final String TBL_USUARIO = "USUARIO";
    public static final String FLD_CODIUSUA = "CODIUSUA";
    public static final String FLD_DESCRICAO = "DESCRICAO";
    public static final String FLD_SENHA = "SENHA";
    public static final String FLD_DATA_ULTIMA_TROCA = "DATA_ULTIMA_TROCA";

    /**
     * Every column is text and there is no key, so a repeated code is allowed; consistencia only
     * reads the first row found.
     */
    public static final String SCRIPT_USUARIO = "CREATE TABLE " + TBL_USUARIO + " ( " +
            FLD_CODIUSUA + " VARCHAR2(10), " +
            FLD_DESCRICAO + " VARCHAR2(40), " +
            FLD_SENHA + " VARCHAR2(40), " +
            FLD_DATA_ULTIMA_TROCA + " VARCHAR2(10) )";

    /**
     * IF NOT EXISTS lets the index script run again without failing.
     */
    public static final String SCRIPT_USUARIO_INDEX = "CREATE INDEX IF NOT EXISTS IDX_" + TBL_USUARIO + " ON " + TBL_USUARIO + " (" + FLD_CODIUSUA + " ASC)";

    /**
     * Preenchidos pela consistencia que passou.
     */
    private String usuarioCodigo = "";
    private String usuarioDescricao = "";

    public TabUsuario() {
        super((new DBSqlDDL_MR()), TBL_USUARIO, new String[]{FLD_CODIUSUA, FLD_DESCRICAO, FLD_SENHA, FLD_DATA_ULTIMA_TROCA});
    }

    @Override
    public void atualizaTabela(Context c, String strJSON) throws Exception {
        super.atualizaTabelaCodigoDescricaoJson(c, strJSON);
    }

    /**
     * valores: usuario e senha.
     */
    @Override
    public boolean consistencia(Context c, String[] valores) throws Exception {
        // valores needs at least two entries, user then password; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        return consistencia(c, valores[0], valores[1]);
    }

    /**
     * Confere o login: usuario em branco, usuario nao cadastrado e senha errada tem cada um a sua
     * mensagem.
     */
    public boolean consistencia(Context c, String usuario, String senha) throws Exception {
        if (usuario == null || usuario.trim().isEmpty())
            throw new Exception(c.getString(R.string.USUARIO) + " " + c.getString(R.string.G_C019));

        // Only the user is trimmed, so " ab " finds "ab", while the password is compared as typed.
        Cursor cur = sql.query(tabela, new String[]{FLD_CODIUSUA, FLD_DESCRICAO, FLD_SENHA},
                FLD_CODIUSUA + " = ?", new String[]{usuario.trim()}, null, null, null);
        try {
            if (!cur.moveToFirst())
                throw new Exception(c.getString(R.string.ERRO_USUARIO));
            // Exact, case-sensitive match; a null password counts as the empty string.
            if (!cur.getString(2).equals(senha == null ? "" : senha))
                throw new Exception(c.getString(R.string.LOGIN_SENHA_INVALIDA));
            // Set only after both checks pass, so a failed attempt leaves the previous user's
            // values in place.
            usuarioCodigo = cur.getString(0);
            usuarioDescricao = cur.getString(1);
        } finally {
            // Closes the cursor also when a check throws.
            cur.close();
        }
        return true;
    }

    public String getUsuarioCodigo() {
        return usuarioCodigo;
    }

    public String getUsuarioDescricao() {
        return usuarioDescricao;
    }

    /**
     * Codigo do usuario informado no login, ou null quando nao esta cadastrado.
     */
    public String getCodigoUsuario(String usuario) {
        // Unlike consistencia this does not trim, so the code must match the stored one exactly.
        return getDescricao(tabela, new String[]{FLD_CODIUSUA}, FLD_CODIUSUA, new String[]{usuario});
    }

    /**
     * Nome do usuario, ou null.
     */
    public String getDescricao(String codigo) {
        return getDescricao(tabela, new String[]{FLD_CODIUSUA}, FLD_DESCRICAO, new String[]{codigo});
    }

    /**
     * Data ("dd/MM/yyyy") da ultima troca de senha, ou null.
     */
    public String getDataUltimaTroca(String codigo) {
        return getDescricao(tabela, new String[]{FLD_CODIUSUA}, FLD_DATA_ULTIMA_TROCA, new String[]{codigo});
    }

    @Override
    public List<HashMap<String, String>> pesquisa(int tipoPesquisa, int tipoCampo, int tipoOrdem, ParametrosPesquisa parametros) {
        return super.pesquisaCodigoDescricao(FLD_CODIUSUA, FLD_DESCRICAO, tipoPesquisa, tipoCampo, tipoOrdem, parametros);
    }

    @Override
    public String getDescricao(ParametrosPesquisa parametros) {
        // Without a CAMPO value the answer is "", not null; with one it is whatever
        // getDescricao(String) returns.
        String info = parametros.getInfo(R.integer.CAMPO);
        if (info != null)
            return getDescricao(info);
        return "";
    }
}
