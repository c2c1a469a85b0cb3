package br.com.selsaren.gui.dialogs;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Aguarde: titulo e mensagem pelos ids de string, sem cancelamento. Quem cria chama show e
 * dismiss.
 */
@SuppressWarnings("deprecation")
public class DialogWait extends ProgressDialog {

	public DialogWait(Context ctx, int a_titulo, int a_mensagem) {
		super(ctx);
		setTitle(a_titulo);
		setMessage(ctx.getString(a_mensagem));
		setIndeterminate(true);
		setCancelable(false);
	}
}
