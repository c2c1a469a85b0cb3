package br.com.selsaren.bluetooth.printerZJ5802;

import android.app.Activity;
import android.os.Bundle;

import br.com.selsaren.cadastro.Impressao;

/**
 * Entrega a impressão recebida no extra "IMPRESSAO" ao seu imprimir e fecha.
 */
public class PrinterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Impressao impressao = getIntent().getParcelableExtra("IMPRESSAO");
        if (impressao != null)
            impressao.imprimir(this);
        finish();
    }
}
