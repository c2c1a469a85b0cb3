// Stand-in for the camera barcode scanner (a device; none here): the code is typed in an EditText
// and OK returns it the way the camera screen does.
package br.com.selsaren.scanner.barcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import br.com.selsaren.R;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Leitura de código de barras: devolve um Barcode (displayValue) no extra "BARCODE" com
 * CommonStatusCodes.SUCCESS.
 */
public class ActBarcodeCapture extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EditText etCodigo = new EditText(this);
        etCodigo.setHint(R.string.BARCODE_DIGITE_CODIGO);
        etCodigo.setSingleLine(true);

        Button btOk = new Button(this);
        btOk.setText(android.R.string.ok);
        btOk.setOnClickListener(v -> {
            Barcode barcode = new Barcode();
            barcode.rawValue = barcode.displayValue = etCodigo.getText().toString();
            // SUCCESS vale 0 (o mesmo que RESULT_CANCELED): o chamador distingue pelo Intent não nulo.
            setResult(CommonStatusCodes.SUCCESS, new Intent().putExtra("BARCODE", barcode));
            finish();
        });

        LinearLayout tela = new LinearLayout(this);
        tela.setOrientation(LinearLayout.VERTICAL);
        tela.addView(etCodigo);
        tela.addView(btOk);
        setContentView(tela);
    }
}
