/*
 * Builds a styled copy of a text in which every occurrence of each given word is painted with one
 * foreground color; matches are found left to right and do not overlap.
 */
package br.com.selsaren.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class StringUtil {

	/**
	 * Pinta com a cor dada cada ocorrencia das palavras no texto.
	 */
	public static CharSequence setCorString(String texto, int cor, String[] palavras) {
		SpannableString span = new SpannableString(texto);
		for (String palavra : palavras) {
			// An empty word is skipped because indexOf would find it again at the same index and
			// the loop would never end.
			if (palavra == null || palavra.isEmpty())
				continue;
			int ini = texto.indexOf(palavra);
			while (ini >= 0) {
				span.setSpan(new ForegroundColorSpan(cor), ini, ini + palavra.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				ini = texto.indexOf(palavra, ini + palavra.length());
			}
		}
		return span;
	}
}
