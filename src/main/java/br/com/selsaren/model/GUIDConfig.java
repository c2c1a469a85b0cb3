package br.com.selsaren.model;

/**
 * Identificador enviado ao servidor no sincronismo da configuracao do IMEI (assinatura 1000).
 */
public class GUIDConfig {

    private final String guid;

    public GUIDConfig(String guid) {
        this.guid = guid;
    }

    public String getGuid() {
        return guid;
    }
}
