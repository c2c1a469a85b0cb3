package br.com.selsaren.MR.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;
import android.widget.EditText;

import br.com.selsaren.MR.R;
import br.com.selsaren.MR.cadastro.PersonalizacaoTelaCamposMR;
import br.com.selsaren.MR.configuracao.ConfPersonalizadaMR;
import br.com.selsaren.MR.table.ParametrosMR;
import br.com.selsaren.MR.table.TabEmpresa;
import br.com.selsaren.MR.table.TabUsuario;
import br.com.selsaren.login.LoginConfiguracao;
import br.com.selsaren.model.Credencial;
import br.com.selsaren.model.DadosLogin;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.util.CriptoDelphi;

import com.google.gson.Gson;

/**
 * Login rules for this module. Company, pump, fuel, point, turn and area prompts are all off, so
 * only user and password are checked.
 */
public class LoginConfiguracaoMR implements LoginConfiguracao {
    /**
     * Filled only by a successful consisteUsuario. Otherwise they stay empty strings.
     */
    private String usuaCodi = "";
    private String usuaDesc = "";

    @Override
    public boolean carregaEmpresaFromUsuario() {
        return false;
    }

    @Override
    public String getEmpresaFromUsuario(String usuaCodi) {
        return "";
    }

    @Override
    public boolean loginInformaEmpresa() {
        return false;
    }

    @Override
    public int loginEmpresaPadrao() {
        return 0;
    }

    @Override
    public boolean loginInformaBomba() {
        return false;
    }

    @Override
    public boolean loginInformaCombustivel() {
        return false;
    }

    @Override
    public boolean loginInformaPonto() {
        return false;
    }

    @Override
    public int loginPontoPadrao() {
        return 0;
    }

    @Override
    public boolean loginInformaTurno() {
        return false;
    }

    @Override
    public boolean loginInformaAreaAtuacao() {
        return false;
    }

    @Override
    public boolean informaLoginDeAcesso() {
        return ParametrosMR.getInstance().getBooleanConfig("HABILITA_LOGIN");
    }

    @Override
    public boolean loginHabilitaPesquisaUsuario() {
        return ParametrosMR.getInstance().getBooleanConfig("HABILITA_PESQUISA_LOGIN");
    }

    @Override
    public int getTipoTecladoLogin() {
        return InputType.TYPE_CLASS_NUMBER;
    }

    @Override
    public int getTipoTecladoSenha() {

        int tipo = ParametrosMR.getInstance().getIntegerConfig("TIPO_TECLADO_LOGIN_SENHA");

        // Setting 1 gives a numeric password keypad, any other value a text one.
        return tipo == 1 ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }

    @Override
    public boolean habilitaSalvarDadosLogin() {
        return ParametrosMR.getInstance().getBooleanConfig("SALVAR_DADOS_LOGIN");
    }

    @Override
    public void consisteUsuario(Context context, EditText campoLogin, EditText campoSenha) throws Exception {
        TabUsuario u = new TabUsuario();
        try {
            u.consistencia(context, campoLogin.getText().toString(), campoSenha.getText().toString());
            this.usuaCodi = u.getUsuarioCodigo();
            this.usuaDesc = u.getUsuarioDescricao();
        } catch (Exception e) {
            // Rethrown with only the message, so the caller sees the text but not the original
            // exception type.
            throw new Exception(e.getMessage());
        }
    }

    @Override
    public String getUsuarioCodigo(String usuario) {
        try {
            TabUsuario u = new TabUsuario();
            return u.getCodigoUsuario(usuario);
        } catch (Exception e) {
        }
        // Null means the lookup failed. It is not an empty code.
        return null;
    }

    @Override
    public String getUsuarioCodigo() {
        return usuaCodi;
    }

    @Override
    public String getUsuarioDescricao() {
        return usuaDesc;
    }

    @Override
    public void consisteEmpresa(Context context, EditText campoEmpresa) throws Exception {
        consisteEmpresa(context, null, campoEmpresa.getText().toString());
    }

    @Override
    public void consisteEmpresa(Context context, String usuaCodi, String empresa) throws Exception {
        // A blank or null company fails before any table lookup.
        if (empresa == null || empresa.trim().isEmpty())
            throw new Exception(context.getResources().getString(R.string.LOGIN_FLD_EMPRESA) + " " + context.getResources().getString(R.string.LOGIN_CONSISTE_OBRIGA));

        TabEmpresa e = new TabEmpresa();
        e.consistencia(context, new String[]{empresa});
    }

    @Override
    public void consistePonto(Context context, EditText campoPonto) throws Exception {
        consistePonto(context, null, campoPonto.getText().toString());
    }

    @Override
    public void consisteCombustivel(Context context, EditText campoCombustivel, EditText campoLinha) throws Exception {

    }

    @Override
    public void consisteBomba(Context context, EditText campoBomba, EditText campoCombustivel, EditText campoLinha) throws Exception {

    }

    @Override
    public ParametrosPesquisa getParametrosPesquisaLinhaForBomba(String codBomba, String codCombustivel) {
        return null;
    }

    @Override
    public ParametrosPesquisa getParametrosPesquisaLinhaForCombustivel(String codBomba) {
        return null;
    }

    @Override
    public ParametrosPesquisa getParametrosPesquisaLinhaForPonto(String codPonto) {
        return null;
    }

    @Override
    public void consisteTurno(Context context, EditText campoTurno) throws Exception {
        consisteTurno(context, campoTurno.getText().toString());
    }

    @Override
    public void consisteAreaAtuacao(Context context, EditText campoAreaAtuacao) throws Exception {
        consisteAreaAtuacao(context, campoAreaAtuacao.getText().toString());
    }

    /**
     * Validates saved login data without user input. Null, a blank user or a blank code all give
     * false.
     */
    @Override
    public boolean consisteDadosLogin(Context context, DadosLogin dadosLogin) {
        if (dadosLogin == null) {
            return false;
        }

        boolean dadosValidos = true;
        boolean usuarioOk = false;
        boolean logadoSelsaren = false;
        String codUsuario = null;
        if (dadosLogin.getUsuario() != null && !dadosLogin.getUsuario().trim().isEmpty()
                && dadosLogin.getCodigo() != null && !dadosLogin.getCodigo().trim().isEmpty()) {

            String assDesc = null;
            try {
                // If decrypting or parsing fails, assDesc stays null. equalsIgnoreCase(null) is
                // then false, so the check falls through to the user table.
                String credencial = CriptoDelphi.descriptografar("6284F102399EC07FA82950341D6F9886F6057B85F46FFB1775A24AF0272FFE2F56DABBAD9F8D979D9989F0170975D1B0E4085993B9689BF57BD3B047235FA2E71FC6669A8BFC59FB528AE854EB55C3C3A130D276A3578ABDB12FC667C7B89258EB1E3F80D60270A2FA183A9E38F156F11DB192FF73D50A5AE411363F210D0229D674A742FC363BEA1DB0968DE0025CFE7BA453DC4059CB6599A852F36EE6100772EA68C4B492C010B133F510CE29021A37DA0328DC15C40020D573A95624057499CE718A4E8082F85FBF1128C50D3993BDBCBDDA345739D778B35C9F322E29066C9850E31BC97FD355F913CDC0ADF90B2BCB76D07DA7AB9E8CDD7ED80834D1B096FD25CD0662EB64C64A266D85C0699A41EE190A7795979C8AFD54EE0036CA70E751C7D5CF75A5339552F262E77AAA53297DCC");
                assDesc = new Gson().fromJson(credencial, Credencial.class).getAssUser();
            } catch (Exception e) {
                //Nao faz nada
            }

            // A match with the user in the decrypted credential skips the table lookup; the stored
            // code must then equal the fixed code from resources, ignoring case.
            if (dadosLogin.getUsuario().equalsIgnoreCase(assDesc)) {
                codUsuario = context.getString(R.string.LOGIN_SELSAREN_USER_CODI);
                logadoSelsaren = true;
                usuarioOk = dadosLogin.getCodigo().equalsIgnoreCase(codUsuario);
            }

            if (!logadoSelsaren) {
                try {
                    codUsuario = new TabUsuario().getCodigoUsuario(dadosLogin.getUsuario());
                } catch (Exception e) {
                    //Nao faz nada
                }

                // The stored code must equal the code found for the user name, ignoring case. A
                // failed lookup leaves codUsuario null and fails here.
                if (codUsuario != null && !codUsuario.trim().isEmpty() && dadosLogin.getCodigo().equalsIgnoreCase(codUsuario)) {
                    usuarioOk = true;
                }
            }

            if (!usuarioOk) {
                dadosValidos = false;
            }
        } else {
            dadosValidos = false;
        }

        // Each later check runs only while everything before it passed, and only if its prompt is
        // enabled. With this class's answers all four are skipped.
        if (dadosValidos && loginInformaEmpresa()) {
            try {
                consisteEmpresa(context, codUsuario, dadosLogin.getEmpresa());
            } catch (Exception e) {
                dadosValidos = false;
            }
        }

        if (dadosValidos && loginInformaPonto()) {
            try {
                consistePonto(context, codUsuario, dadosLogin.getPonto());
            } catch (Exception e) {
                dadosValidos = false;
            }
        }

        if (dadosValidos && loginInformaTurno()) {
            try {
                consisteTurno(context, dadosLogin.getTurno());
            } catch (Exception e) {
                dadosValidos = false;
            }
        }

        if (dadosValidos && loginInformaAreaAtuacao()) {
            try {
                consisteAreaAtuacao(context, dadosLogin.getAreaAtuacao());
            } catch (Exception e) {
                dadosValidos = false;
            }
        }

        return dadosValidos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, so an instance rebuilt from a Parcel has empty usuaCodi and usuaDesc,
     * whatever the original held.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    private void readFromParcel(Parcel in) {
    }

    private LoginConfiguracaoMR(Parcel in) {
        readFromParcel(in);
    }

    public LoginConfiguracaoMR() {
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public LoginConfiguracaoMR createFromParcel(Parcel in) {
            return new LoginConfiguracaoMR(in);
        }

        public LoginConfiguracaoMR[] newArray(int size) {
            return new LoginConfiguracaoMR[size];
        }
    };

    @Override
    public void consisteCombustivel(Context context, String linhaCombustivel, String visaoCombustivel) throws Exception {

    }

    @Override
    public void consisteBomba(Context context, String linhaBomba, String visaoBomba, String visaoPonto) throws Exception {

    }

    @Override
    public void consistePonto(Context context, String usuarioCodigo, String ponto) throws Exception {

    }

    @Override
    public void consisteEmpresaPonto(Context context, EditText empresa, EditText ponto) throws Exception {

    }

    @Override
    public ParametrosPesquisa getParametrosDescricaoLinhaForPonto(String codigo, String descricaoPonto) {

        return null;
    }

    @Override
    public ParametrosPesquisa getParametrosDescricaoLinhaForCombustivel(String codCombustivel, String descCombustivel) {

        return null;
    }

    @Override
    public ParametrosPesquisa getParametrosDescricaoLinhaForBomba(String codBomba, String codCombustivel, String descBomba) {

        return null;
    }

    @Override
    public void consisteTurno(Context context, String turno) throws Exception {
    }

    @Override
    public void consisteAreaAtuacao(Context context, String areaAtuacao) throws Exception {
    }

    /**
     * True only when login and forced change are both enabled, the user is not the credential
     * user, and the stored code is not blank.
     */
    @Override
    public boolean deveForcarTrocaSenha(Context context, DadosLogin dadosLogin) {
        if (!ParametrosMR.getInstance().getHabilitaLogin()) return false;
        if (!ParametrosMR.getInstance().getForcaTrocaSenha()) return false;
        String assDesc = null;
        boolean deveForcarTroca = false;
        try {
            String credencial = CriptoDelphi.descriptografar("6284F102399EC07FA82950341D6F9886F6057B85F46FFB1775A24AF0272FFE2F56DABBAD9F8D979D9989F0170975D1B0E4085993B9689BF57BD3B047235FA2E71FC6669A8BFC59FB528AE854EB55C3C3A130D276A3578ABDB12FC667C7B89258EB1E3F80D60270A2FA183A9E38F156F11DB192FF73D50A5AE411363F210D0229D674A742FC363BEA1DB0968DE0025CFE7BA453DC4059CB6599A852F36EE6100772EA68C4B492C010B133F510CE29021A37DA0328DC15C40020D573A95624057499CE718A4E8082F85FBF1128C50D3993BDBCBDDA345739D778B35C9F322E29066C9850E31BC97FD355F913CDC0ADF90B2BCB76D07DA7AB9E8CDD7ED80834D1B096FD25CD0662EB64C64A266D85C0699A41EE190A7795979C8AFD54EE0036CA70E751C7D5CF75A5339552F262E77AAA53297DCC");
            assDesc = new Gson().fromJson(credencial, Credencial.class).getAssUser();
        } catch (Exception e) {
            ;
        }
        // The credential user is never forced to change the password. If decryption fails, assDesc
        // is null and this never matches.
        if (dadosLogin.getUsuario() != null && dadosLogin.getUsuario().equalsIgnoreCase(assDesc))
            return false;
        String usuaCodi = dadosLogin.getCodigo();
        if (usuaCodi != null && !usuaCodi.trim().isEmpty()) {
            ParametrosMR params = ParametrosMR.getInstance();
            int tempoTrocaSenha = params.getDiasDesdeUltimaTrocaSenha(usuaCodi);
            int tempoMaximoSemTrocarSenha = params.getTempoDiasTrocaSenha();
            // A negative day count or a limit of 0 or less means no forcing. Example: with a limit
            // of 90, 90 days forces a change and 89 does not.
            if (tempoTrocaSenha >= 0 && tempoMaximoSemTrocarSenha > 0 && tempoTrocaSenha >= tempoMaximoSemTrocarSenha)
                deveForcarTroca = true;
        }
        return deveForcarTroca;
    }

    @Override
    public Bundle getExtrasForcaTrocaSenha(Context context, DadosLogin dadosLogin) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_CONFIG_PERSONALIZADA", new ConfPersonalizadaMR());
        bundle.putParcelable("EXTRA_PERSONALIZACAO_CAMPOS", new PersonalizacaoTelaCamposMR());
        // The user code is taken from the login data, not from the fields filled by
        // consisteUsuario.
        bundle.putString("EXTRA_CODIGO_USUARIO", dadosLogin.getCodigo());
        return bundle;
    }
}
