package br.com.selsaren.MR.gui.menus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import br.com.selsaren.MR.R;
import br.com.selsaren.MR.cadastro.PersonalizacaoTelaCamposMR;
import br.com.selsaren.MR.online.ConfiguracaoMenuSincronismoIMR;
import br.com.selsaren.gui.consulta.FiltroConsulta;

/**
 * Dialog for choosing a query base. It shows itself from the constructor, so creating it is enough
 * to open it.
 */
public class MenuConsulta extends Dialog {

    /**
     * Spinner id that selects the local database in consulta().
     */
    private final static int LOCAL = 0;

    private Activity activity;

    /**
     * Stays 0 (LOCAL) when the spinner is hidden, because it then has no adapter and never reports
     * a selection.
     */
    private int baseSelecionada;

    public MenuConsulta(final Activity activity) {

        super(activity, R.style.AppTheme_Dialog);

        setContentView(R.layout.dialog_menu_consulta);

        setCanceledOnTouchOutside(false);

        this.activity = activity;

        Spinner selecao = findViewById(R.id.dialog_consulta_selecao);
        ArrayAdapter<String> adapter = null;

        // The base choice is only offered when Bluetooth is in use. Otherwise the spinner is
        // hidden and only the local base applies.
        if (new ConfiguracaoMenuSincronismoIMR().utilizaBlueTooth()) {

            adapter = new ArrayAdapter<>(activity, R.layout.spinner_item, activity.getResources()
                    .getStringArray(R.array.id_base_consulta));

        } else {

            selecao.setVisibility(View.GONE);
        }

        selecao.setAdapter(adapter);
        selecao.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Stores the row id, which for an ArrayAdapter equals the position, so 0 means
                // LOCAL.
                baseSelecionada = (int) id;

            } // fim do método onItemSelected

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            } // fim do método onNothingSelected

        });

        findViewById(R.id.dialog_consulta_ficha_1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            } // fim do método onClick

        });

        findViewById(R.id.dialog_consulta_ficha_2).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            } // fim do método onClick

        });

        // Must come last so the listeners are attached before the dialog is visible.
        show();

    } // fim do construtor

    private void consulta(int requisitorID) {

        Intent intent = null;

        if (baseSelecionada == LOCAL) {

            // The cast picks the Parcelable overload of putExtra, so the extra is present but
            // null.
            intent = new Intent(getContext(), FiltroConsulta.class)
                    .putExtra("CONSULTA_DB", (Parcelable) null)
                    .putExtra("PERSONALIZACAO", new PersonalizacaoTelaCamposMR());

            // The result comes back to the owning activity under request code 900, not to this
            // dialog.
            activity.startActivityForResult(intent, 900);

        }

        // Dismissed whatever the base, so a non-local choice just closes the dialog.
        dismiss();

    } // fim do método consulta

} // fim da classe
