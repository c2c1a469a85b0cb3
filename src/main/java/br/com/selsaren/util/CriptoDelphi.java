package br.com.selsaren.util;

/**
 * Substituto (stand-in) da decriptacao do texto hexadecimal que os modulos guardam no codigo: nao
 * decifra nada, sempre lanca a excecao.
 */
public class CriptoDelphi {

	/**
	 * A credencial que o modulo passa aqui foi ocultada de proposito e nao deve ser decifrada:
	 * este projeto nao traz o algoritmo nem o texto aberto. O metodo sempre lanca a excecao, que
	 * os chamadores tratam como "sem credencial" (seguem pela tabela de usuarios).
	 */
	public static String descriptografar(String a_texto) throws Exception {
		throw new Exception("Credencial oculta: nao e decifrada.");
	}
}
