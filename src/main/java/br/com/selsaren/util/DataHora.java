package br.com.selsaren.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Datas e horas do sistema: data sempre "dd/MM/yyyy" e hora "HH:mm" (ou "HH:mm:ss").
 */
public class DataHora {

	public static final String FORMATO_DATA = "dd/MM/yyyy";
	public static final String FORMATO_HORA = "HH:mm";
	public static final String FORMATO_HORA_SEGUNDOS = "HH:mm:ss";

	public static String getDataAtual() {
		return new SimpleDateFormat(FORMATO_DATA, Locale.US).format(new Date());
	}

	/**
	 * Hora atual, com os segundos quando a_segundos for true.
	 */
	public static String getHoraAtual(boolean a_segundos) {
		return new SimpleDateFormat(a_segundos ? FORMATO_HORA_SEGUNDOS : FORMATO_HORA, Locale.US).format(new Date());
	}

	/**
	 * Converte uma data "dd/MM/yyyy" para o formato pedido. Uma data que nao pode ser lida volta
	 * como veio.
	 */
	public static String formataData(String a_data, String a_formato) {
		try {
			return new SimpleDateFormat(a_formato, Locale.US).format(parse(a_data, false));
		} catch (ParseException e) {
			return a_data;
		}
	}

	/**
	 * Dias de a_data_b ate a_data_a (a - b). As duas podem trazer a hora depois da data
	 * ("dd/MM/yyyy HH:mm[:ss]"); so a data conta.
	 */
	public static int diferencaEntreDatas(String a_data_a, String a_data_b) {
		try {
			long dif = parse(a_data_a, false).getTime() - parse(a_data_b, false).getTime();
			return (int) TimeUnit.MILLISECONDS.toDays(dif);
		} catch (ParseException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	/**
	 * Compara data e hora 1 com data e hora 2: 1 quando a primeira e posterior, 0 quando iguais,
	 * -1 quando anterior.
	 */
	public static int comparaDataHora(String a_data1, String a_hora1, String a_data2, String a_hora2) {
		try {
			Date d1 = parse(a_data1 + " " + a_hora1, true);
			Date d2 = parse(a_data2 + " " + a_hora2, true);
			return Integer.signum(d1.compareTo(d2));
		} catch (ParseException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	/**
	 * Le "dd/MM/yyyy", seguida ou nao da hora. Em UTC, para a diferenca em dias nao sofrer com o
	 * horario de verao.
	 */
	private static Date parse(String a_valor, boolean a_comHora) throws ParseException {
		if (a_valor == null)
			throw new ParseException("null", 0);
		String valor = a_valor.trim();
		String formato = FORMATO_DATA;
		if (!a_comHora)
			valor = valor.length() > 10 ? valor.substring(0, 10) : valor;
		else
			formato += " " + (valor.length() > 16 ? FORMATO_HORA_SEGUNDOS : FORMATO_HORA);
		SimpleDateFormat sdf = new SimpleDateFormat(formato, Locale.US);
		sdf.setLenient(false);
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		return sdf.parse(valor);
	}
}
