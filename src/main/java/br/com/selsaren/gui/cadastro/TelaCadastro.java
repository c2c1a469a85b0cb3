package br.com.selsaren.gui.cadastro;

/**
 * Tela do cadastro genérico (não aberta por este módulo).
 */
public abstract class TelaCadastro extends BaseTelaCadastro {

    public abstract void tratamentoBtCancelar();

    public abstract void abrirTelaAuxiliar(int tipoTelaAuxiliar) throws Exception;
}
