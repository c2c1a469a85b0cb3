package br.com.selsaren.gui.consulta;

import android.app.Activity;

/**
 * Tela de filtro da consulta genérica (MenuConsulta; não aberta por este módulo).
 */
public class FiltroConsulta extends Activity {
}
