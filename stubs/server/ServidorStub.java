// Stand-in for the company's server: answers the MR app's sync, send and validation calls from the JSON files in dados/.
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * Protocolo (o mesmo de br.com.selsaren.online.WebService):
 *   POST /<SERVICO>/<metodo>, corpo = array JSON dos parametros; resposta 200 = o texto do corpo,
 *   outro codigo = a mensagem de erro.
 *   Sincronismo (qualquer metodo fora envio_dados e validacao_dados):
 *     [sistema, modulo, login, coletor, imei, versao, passo]            -> linhas da tabela do passo
 *     [sistema, modulo, "5", coletor, imei, versao, [codiDiv2, numeDocu]] -> materiais desse inventario
 *     passos: 1 CONFIGURACAO, 2 USUARIO, 3 EMPRESA, 4 TBL_INVENTARIO, 1000/1001 CONFIGURACAO_IMEI
 *     (a linha do IMEI pedido, ou a padrao com o IMEI e o coletor do pedido); "#" quando nao ha linhas.
 *   envio_dados:     [{"tabela", "idRegistro", "campos": [...]}, ...] -> guarda cada registro pela chave
 *                    (tabela, campos[7] = a CHAVE) e responde [[tabela, idRegistro], ...] dos aceitos
 *                    (os que tem CHAVE).
 *   validacao_dados: o mesmo corpo -> [[tabela, idRegistro], ...] dos registros cuja chave ele guarda.
 * Uso, na raiz do projeto, com o jar do Gson (o mesmo do app; mvn initialize o copia para target/):
 *   java -cp target/gson-2.10.1.jar stubs/server/ServidorStub.java [porta=8080] [pasta=stubs/server]
 * Escuta so em 127.0.0.1. Os registros recebidos ficam em <pasta>/recebidos/registros.jsonl e sao
 * relidos ao iniciar.
 */
public class ServidorStub {

    static Path pasta;
    /** O arquivo dos registros recebidos e as chaves (tabela/CHAVE) que ele guarda */
    static Path arqRecebidos;
    static final Set<String> recebidos = new HashSet<>();
    /** Objetos viram mapas, arrays listas, numeros Long ou Double; nulos e caracteres saem como vieram */
    static final Gson json = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls().disableHtmlEscaping().create();

    public static void main(String[] args) throws Exception {
        int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        pasta = Path.of(args.length > 1 ? args[1] : "stubs/server");
        arqRecebidos = pasta.resolve("recebidos/registros.jsonl");
        if (Files.exists(arqRecebidos))
            for (String linha : Files.readAllLines(arqRecebidos))
                if (!linha.isBlank()) guardar((Map<?, ?>) json.fromJson(linha, Object.class));

        HttpServer srv = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
        srv.createContext("/", ServidorStub::atender);
        srv.start();
        System.out.println("ServidorStub em http://127.0.0.1:" + porta + "/ (dados: " + pasta.toAbsolutePath() + ")");
    }

    static void atender(HttpExchange ex) throws IOException {
        int codigo = 200;
        String resposta;
        try {
            String caminho = ex.getRequestURI().getPath();
            String metodo = caminho.substring(caminho.lastIndexOf('/') + 1);
            String corpo = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!ex.getRequestMethod().equals("POST"))
                throw new IllegalArgumentException("use POST");
            List<?> p = (List<?>) json.fromJson(corpo, Object.class);
            if (metodo.equals("envio_dados"))
                resposta = json.toJson(envio(p));
            else if (metodo.equals("validacao_dados"))
                resposta = json.toJson(validacao(p));
            else
                resposta = sincronismo(p);
        } catch (Exception e) {
            codigo = 400;
            resposta = "Requisicao invalida: " + e;
        }
        System.out.println(ex.getRequestURI() + " -> " + codigo + " " + resposta.length() + " bytes");
        byte[] b = resposta.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(codigo, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    /** As linhas da tabela do passo, ou os materiais do inventario pedido */
    static String sincronismo(List<?> p) throws IOException {
        Object ultimo = p.get(p.size() - 1);
        List<Object> linhas = new ArrayList<>();
        if (ultimo instanceof List<?> filtro) {
            // Os materiais levam o centro e o documento do inventario.
            if (num(p.get(2)) != 5) throw new IllegalArgumentException("passo " + p.get(2));
            for (Object o : dados("inventarios")) {
                Map<?, ?> inv = (Map<?, ?>) o;
                if (inv.get("COD_DIV2").equals(filtro.get(0)) && inv.get("NUME_DOC").equals(filtro.get(1)))
                    for (Object m : (List<?>) inv.get("materiais")) {
                        Map<Object, Object> mat = new LinkedHashMap<>((Map<?, ?>) m);
                        mat.put("CODI_DIV2", inv.get("COD_DIV2"));
                        mat.put("NUME_DOCU", inv.get("NUME_DOC"));
                        linhas.add(mat);
                    }
            }
        } else {
            int passo = num(ultimo);
            switch (passo) {
                case 1 -> linhas.addAll(dados("configuracao"));
                case 2 -> linhas.addAll(dados("usuarios"));
                case 3 -> linhas.addAll(dados("empresas"));
                case 4 -> {
                    for (Object o : dados("inventarios")) {
                        Map<Object, Object> inv = new LinkedHashMap<>((Map<?, ?>) o);
                        inv.remove("materiais");
                        linhas.add(inv);
                    }
                }
                case 1000, 1001 -> {
                    // As linhas do IMEI do aparelho; sem nenhuma, a padrao (IMEI "") com o IMEI e o
                    // coletor do pedido.
                    for (Object o : dados("config_imei")) {
                        Map<Object, Object> c = new LinkedHashMap<>((Map<?, ?>) o);
                        if (c.get("IMEI").equals(p.get(4))) linhas.add(0, c);
                        else if (c.get("IMEI").equals("")) {
                            c.put("IMEI", p.get(4));
                            c.put("COLETOR", p.get(3));
                            linhas.add(c);
                        }
                    }
                    if (linhas.size() > 1) linhas = linhas.subList(0, 1);
                }
                default -> throw new IllegalArgumentException("passo " + passo);
            }
        }
        return linhas.isEmpty() ? "#" : json.toJson(linhas);
    }

    /** Guarda os registros com CHAVE e devolve [tabela, id] de cada um */
    static List<Object> envio(List<?> registros) throws IOException {
        List<Object> aceitos = new ArrayList<>();
        for (Object o : registros) {
            Map<?, ?> r = (Map<?, ?>) o;
            if (chave(r) == null) continue;
            guardar(r);
            Files.createDirectories(arqRecebidos.getParent());
            Files.writeString(arqRecebidos, json.toJson(r) + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            aceitos.add(List.of(r.get("tabela"), r.get("idRegistro")));
        }
        return aceitos;
    }

    static List<Object> validacao(List<?> registros) {
        List<Object> guardados = new ArrayList<>();
        for (Object o : registros) {
            Map<?, ?> r = (Map<?, ?>) o;
            String chave = chave(r);
            if (chave != null && recebidos.contains(chave))
                guardados.add(List.of(r.get("tabela"), r.get("idRegistro")));
        }
        return guardados;
    }

    /** tabela/CHAVE, ou null quando o registro nao traz a CHAVE (campos[7]) */
    static String chave(Map<?, ?> r) {
        List<?> campos = (List<?>) r.get("campos");
        if (campos == null || campos.size() < 8) return null;
        String chave = String.valueOf(campos.get(7));
        return (chave.isBlank() || chave.equals("0")) ? null : r.get("tabela") + "/" + chave;
    }

    static void guardar(Map<?, ?> r) {
        recebidos.add(chave(r));
    }

    /** As linhas de dados/nome.json, sem a primeira linha (o comentario "//") */
    static List<?> dados(String nome) throws IOException {
        String texto = Files.readString(pasta.resolve("dados/" + nome + ".json"));
        return (List<?>) json.fromJson(texto.substring(texto.indexOf('\n') + 1), Object.class);
    }

    static int num(Object o) {
        return (int) Double.parseDouble(o.toString());
    }
}
