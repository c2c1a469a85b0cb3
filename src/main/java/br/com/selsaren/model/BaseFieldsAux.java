package br.com.selsaren.model;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import br.com.selsaren.R;
import br.com.selsaren.cadastro.PersonalizacaoTelaCampos;

import java.util.ArrayList;

/**
 * Base das telas de lista do módulo: título da action bar, diálogos de erro/alerta e campos
 * auxiliares (rótulo + EditText numa TableRow).
 */
public abstract class BaseFieldsAux extends AppCompatActivity {

    /** Campos criados por criarFieldAux, na ordem de criação. */
    protected ArrayList<EditText> etFields = new ArrayList<>();

    protected PersonalizacaoTelaCampos personalizacao;

    protected abstract void tratamentoBtGravar();

    protected abstract void tratamentoBtGravarFicha();

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Título e subtítulo da action bar do tema (nada quando o tema não tem action bar).
     */
    protected void setActionBar(String titulo, String subtitulo) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(titulo);
            ab.setSubtitle(subtitulo);
        }
    }

    /**
     * Diálogo de erro (G_E000) cujo OK fecha a tela.
     */
    protected void erroFecharActivity(String msg) {
        dialogo(R.string.G_E000, msg, true);
    }

    /**
     * Diálogo de erro (G_E000); a tela continua aberta.
     */
    protected void erro(String msg) {
        dialogo(R.string.G_E000, msg, false);
    }

    /**
     * Diálogo de alerta (G_A000); a tela continua aberta.
     */
    protected void exibirAlerta(String msg) {
        dialogo(R.string.G_A000, msg, false);
    }

    private void dialogo(int titulo, String msg, boolean fecharActivity) {
        new AlertDialog.Builder(this)
                .setTitle(titulo)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    if (fecharActivity)
                        finish();
                })
                .show();
    }

    /**
     * Cria na linha o rótulo e o campo de texto (id = a_id) e guarda o campo em etFields.
     */
    protected FieldAux criarFieldAux(TableRow a_linha, int a_id, boolean a_obrigatorio, boolean a_numerico,
                                     boolean a_somenteLeitura, String a_label) {
        a_linha.removeAllViews();

        TextView label = new TextView(this);
        label.setText(a_obrigatorio ? a_label + " *" : a_label);
        a_linha.addView(label, new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));

        EditText campo = new EditText(this);
        campo.setId(a_id);
        campo.setSingleLine(true);
        if (a_numerico)
            campo.setInputType(InputType.TYPE_CLASS_NUMBER);
        campo.setEnabled(!a_somenteLeitura);
        a_linha.addView(campo, new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));

        etFields.add(campo);
        return new FieldAux(campo);
    }
}
