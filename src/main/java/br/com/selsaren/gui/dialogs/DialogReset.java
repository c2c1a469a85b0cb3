package br.com.selsaren.gui.dialogs;

import android.content.Context;
import android.view.View;

import br.com.selsaren.R;
import br.com.selsaren.database.DBTab;
import br.com.selsaren.util.ToastUtil;

import java.util.ArrayList;

/**
 * Excluir dados: depois da confirmacao apaga os dados de cada tabela (limparDataBase) e as
 * preferencias nomeadas (ex.: "bt", as da impressora); aposExcluir, quando dado, roda no fim.
 */
public class DialogReset {

	public DialogReset(Context ctx, ArrayList<DBTab> tabs, View.OnClickListener aposExcluir, String[] preferencias) {
		new DialogAlerta(ctx, ctx.getString(R.string.G_A000), ctx.getString(R.string.RESET_CONFIRMA), v -> {
			try {
				for (DBTab tab : tabs)
					tab.limparDataBase(ctx);
				if (preferencias != null)
					for (String nome : preferencias)
						ctx.getSharedPreferences(nome, Context.MODE_PRIVATE).edit().clear().apply();
			} catch (Exception e) {
				new DialogAlerta(ctx, ctx.getString(R.string.G_E000), e.getMessage(), null);
				return;
			}
			ToastUtil.showInfo(ctx, ctx.getString(R.string.RESET_SUCESSO));
			if (aposExcluir != null)
				aposExcluir.onClick(v);
		}, null);
	}
}
