package br.com.selsaren.online;

/**
 * Uma tabela a transmitir: a descricao exibida na tela e os seus registros.
 */
public class FichaTransmissao {

    private final String descricao;
    private final EstruturaFichaTransmissao estrutura;

    public FichaTransmissao(String descricao, EstruturaFichaTransmissao estrutura) {
        this.descricao = descricao;
        this.estrutura = estrutura;
    }

    public String getDescricao() {
        return descricao;
    }

    public EstruturaFichaTransmissao getEstrutura() {
        return estrutura;
    }
}
