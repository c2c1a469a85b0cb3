/*
 * Contract a module implements to drive its login screen: boolean flags choose which fields are
 * asked for, next to default codes and keyboard types, and each consiste method checks one value
 * by throwing an Exception whose message reaches the user. Most checks come in two overloads, one
 * reading the screen's EditText fields and one taking plain strings. Search-parameter builders
 * feed the bomba, combustivel and ponto lookups, and the last three methods handle a saved login
 * and a forced password change. Being Parcelable, an implementation can travel inside an Intent or
 * Bundle between screens.
 */
package br.com.selsaren.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.EditText;

import br.com.selsaren.model.DadosLogin;
import br.com.selsaren.table.ParametrosPesquisa;

/**
 * Regras de login do modulo: quais campos a tela pede, as consistencias de cada um e a troca
 * obrigatoria de senha. Cada consiste* lanca Exception com a mensagem para o usuario.
 */
public interface LoginConfiguracao extends Parcelable {

    boolean carregaEmpresaFromUsuario();
    String getEmpresaFromUsuario(String usuaCodi);
    boolean loginInformaEmpresa();
    int loginEmpresaPadrao();
    boolean loginInformaBomba();
    boolean loginInformaCombustivel();
    boolean loginInformaPonto();
    int loginPontoPadrao();
    boolean loginInformaTurno();
    boolean loginInformaAreaAtuacao();
    /** HABILITA_LOGIN: a tela de login e exibida */
    boolean informaLoginDeAcesso();
    boolean loginHabilitaPesquisaUsuario();
    int getTipoTecladoLogin();
    int getTipoTecladoSenha();
    boolean habilitaSalvarDadosLogin();

    /**
     * The no-argument getUsuarioCodigo() and getUsuarioDescricao() only reflect the user accepted
     * by the last call here, so this must run first; the one-argument getUsuarioCodigo takes the
     * login as a parameter instead.
     */
    void consisteUsuario(Context context, EditText campoLogin, EditText campoSenha) throws Exception;
    String getUsuarioCodigo(String usuario);
    /** Codigo e descricao do usuario aceito pelo ultimo consisteUsuario */
    String getUsuarioCodigo();
    String getUsuarioDescricao();

    void consisteEmpresa(Context context, EditText campoEmpresa) throws Exception;
    void consisteEmpresa(Context context, String usuaCodi, String empresa) throws Exception;
    void consistePonto(Context context, EditText campoPonto) throws Exception;
    void consistePonto(Context context, String usuarioCodigo, String ponto) throws Exception;
    void consisteEmpresaPonto(Context context, EditText empresa, EditText ponto) throws Exception;
    void consisteCombustivel(Context context, EditText campoCombustivel, EditText campoLinha) throws Exception;
    void consisteCombustivel(Context context, String linhaCombustivel, String visaoCombustivel) throws Exception;
    void consisteBomba(Context context, EditText campoBomba, EditText campoCombustivel, EditText campoLinha) throws Exception;
    void consisteBomba(Context context, String linhaBomba, String visaoBomba, String visaoPonto) throws Exception;
    void consisteTurno(Context context, EditText campoTurno) throws Exception;
    void consisteTurno(Context context, String turno) throws Exception;
    void consisteAreaAtuacao(Context context, EditText campoAreaAtuacao) throws Exception;
    void consisteAreaAtuacao(Context context, String areaAtuacao) throws Exception;

    /**
     * The bomba builders also take the combustivel code, so their lookup depends on both values;
     * the Descricao variants add the typed description to the codes.
     */
    ParametrosPesquisa getParametrosPesquisaLinhaForBomba(String codBomba, String codCombustivel);
    ParametrosPesquisa getParametrosPesquisaLinhaForCombustivel(String codBomba);
    ParametrosPesquisa getParametrosPesquisaLinhaForPonto(String codPonto);
    ParametrosPesquisa getParametrosDescricaoLinhaForPonto(String codigo, String descricaoPonto);
    ParametrosPesquisa getParametrosDescricaoLinhaForCombustivel(String codCombustivel, String descCombustivel);
    ParametrosPesquisa getParametrosDescricaoLinhaForBomba(String codBomba, String codCombustivel, String descBomba);

    /** Confere o login salvo, sem digitacao */
    boolean consisteDadosLogin(Context context, DadosLogin dadosLogin);
    boolean deveForcarTrocaSenha(Context context, DadosLogin dadosLogin);
    /** Extras da tela TelaForcaAlteracaoSenha */
    Bundle getExtrasForcaTrocaSenha(Context context, DadosLogin dadosLogin);
}
