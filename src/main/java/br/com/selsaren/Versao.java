/*
 * Holds the shared version number placed in front of module version strings.
 */
package br.com.selsaren;

public class Versao {
    public static final String VERSAO_SELSAREN = "130";
}
