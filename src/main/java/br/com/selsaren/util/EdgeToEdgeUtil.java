package br.com.selsaren.util;

import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Tela de ponta a ponta: a janela desenha sob as barras do sistema e o conteudo recebe o
 * espaco delas como margem interna.
 */
public class EdgeToEdgeUtil {

	public static void setDecorFitsSystemWindows(Window window) {
		WindowCompat.setDecorFitsSystemWindows(window, false);
	}

	/**
	 * Aplica em content o espaco das barras do sistema informado a root.
	 */
	public static void applyEdgeToEdge(View root, View content) {
		ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
			Insets barras = insets.getInsets(WindowInsetsCompat.Type.systemBars());
			content.setPadding(barras.left, barras.top, barras.right, barras.bottom);
			return insets;
		});
	}
}
