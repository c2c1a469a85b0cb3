package br.com.selsaren.cadastro;

import android.os.Parcelable;

/**
 * Configuração do módulo para as telas do cadastro genérico.
 */
public interface ConfiguracaoTelaCadastro extends Parcelable {

    String getClassNameForGravacao(int a_tipo_ficha) throws Exception;
}
