/*
 * Shows messages with the platform Toast, in long or short form; the variant with an icon replaces
 * the toast's own view with a TextView that it builds itself, with the icon to the left of the
 * text.
 */
package br.com.selsaren.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Mensagens rapidas (Toast) das telas.
 */
public class ToastUtil {

	public static void showErro(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
	}

	public static void showInfo(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Mensagem com o icone a_drawable a esquerda do texto.
	 */
	@SuppressWarnings("deprecation")
	public static void showInfo(Context ctx, String msg, int a_drawable) {
		Toast toast = Toast.makeText(ctx, msg, Toast.LENGTH_LONG);
		TextView tv = new TextView(ctx);
		tv.setText(msg);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setCompoundDrawablesWithIntrinsicBounds(a_drawable, 0, 0, 0);
		tv.setCompoundDrawablePadding(8);
		tv.setBackgroundColor(0xEE424242);
		tv.setTextColor(0xFFFFFFFF);
		tv.setPadding(16, 16, 16, 16);
		// After setView the toast shows only this TextView, so its text, dark background, white
		// text and padding are what appear; the padding values are raw pixels, not dp.
		toast.setView(tv);
		toast.show();
	}

	public static void showShortInfo(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}
}
