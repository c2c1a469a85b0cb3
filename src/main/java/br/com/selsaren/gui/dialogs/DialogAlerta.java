package br.com.selsaren.gui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import br.com.selsaren.R;

/**
 * Alerta com titulo e mensagem, exibido ja na construcao. O botao OK fecha e chama o listener
 * dado; com o listener de cancelamento (mesmo null) aparece tambem o botao Cancelar.
 */
public class DialogAlerta extends AlertDialog {

	public DialogAlerta(Context ctx, String titulo, String mensagem, View.OnClickListener ok) {
		this(ctx, titulo, mensagem, ok, null, false, false);
	}

	public DialogAlerta(Context ctx, String titulo, String mensagem, View.OnClickListener ok, View.OnClickListener cancelar) {
		this(ctx, titulo, mensagem, ok, cancelar, true, false);
	}

	/**
	 * So o botao OK; a_cancelavel deixa fechar pelo voltar ou tocando fora.
	 */
	public DialogAlerta(Context ctx, String titulo, String mensagem, boolean a_cancelavel) {
		this(ctx, titulo, mensagem, null, null, false, a_cancelavel);
	}

	private DialogAlerta(Context ctx, String titulo, String mensagem, View.OnClickListener ok,
						 View.OnClickListener cancelar, boolean exibeCancelar, boolean cancelavel) {
		super(ctx);
		setTitle(titulo);
		setMessage(mensagem);
		setCancelable(cancelavel);
		setButton(BUTTON_POSITIVE, ctx.getString(R.string.BT_OK), acao(ok));
		if (exibeCancelar)
			setButton(BUTTON_NEGATIVE, ctx.getString(R.string.BT_CANCELAR), acao(cancelar));
		show();
	}

	private DialogInterface.OnClickListener acao(View.OnClickListener listener) {
		return (dialog, qual) -> {
			if (listener != null)
				listener.onClick(getButton(qual));
		};
	}
}
