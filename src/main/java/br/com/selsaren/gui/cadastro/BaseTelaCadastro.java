package br.com.selsaren.gui.cadastro;

import androidx.appcompat.app.AppCompatActivity;

import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.cadastro.Gravacao;

/**
 * Base das telas do cadastro genérico (não aberto por este módulo).
 */
public abstract class BaseTelaCadastro extends AppCompatActivity {

    public abstract int getIDFicha();

    public abstract Gravacao getGravacao();

    public abstract FieldsFicha getFieldsFicha();
}
