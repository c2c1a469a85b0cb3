package br.com.selsaren.gui.cadastro;

import androidx.fragment.app.Fragment;

/**
 * Lista de itens de uma tela de cadastro (não aberta por este módulo).
 */
public class TelaCadastroFragmentLista extends Fragment {
}
