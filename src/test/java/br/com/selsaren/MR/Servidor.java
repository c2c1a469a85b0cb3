package br.com.selsaren.MR;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;

import br.com.selsaren.MR.database.DBSqlDDL_MR;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DadosConfiguracao;
import br.com.selsaren.gui.dialogs.DialogAlerta;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

/**
 * Test helper: the server stand-in (stubs/server) run as a child process on a free port, with a
 * temporary copy of its data, so that what it receives stays out of the repository.
 */
final class Servidor {

    static Process processo;
    static int porta;
    static Path pasta;

    static void inicia() throws Exception {
        pasta = Files.createTempDirectory("servidor");
        Files.createDirectories(pasta.resolve("dados"));
        for (File f : new File("stubs/server/dados").listFiles())
            Files.copy(f.toPath(), pasta.resolve("dados").resolve(f.getName()));
        porta = portaLivre();
        processo = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/gson-2.10.1.jar",
                "stubs/server/ServidorStub.java", String.valueOf(porta), pasta.toString()).redirectErrorStream(true)
                .redirectOutput(pasta.resolve("servidor.log").toFile()).start();
        for (int i = 0; i < 300 && processo.isAlive(); i++)
            try (Socket s = new Socket("127.0.0.1", porta)) {
                return;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        fail("servidor nao respondeu: " + Files.readString(pasta.resolve("servidor.log")));
    }

    /** Stops the server and removes its data copy. */
    static void para() throws Exception {
        processo.destroy();
        processo.waitFor(10, TimeUnit.SECONDS);
        try (Stream<Path> arqs = Files.walk(pasta)) {
            arqs.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    /** A port where nothing listens. */
    static int portaLivre() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    static void configura() throws Exception {
        configura(porta);
    }

    /** Saves the settings as Configuração does: collector 7 and the server at 127.0.0.1:porta. */
    static void configura(int porta) throws Exception {
        DadosConfiguracao c = new DadosConfiguracao();
        c.setColetor("7");
        c.setHost("127.0.0.1");
        c.setPorta(String.valueOf(porta));
        c.setServico("MR");
        new DBConfiguracao(new DBSqlDDL_MR()).save(c);
    }

    /** Runs the main looper (the call is on a background thread) until a finishes or alerts. */
    static void espera(Activity a) throws Exception {
        for (int i = 0; i < 500; i++) {
            Dialog d = ShadowDialog.getLatestDialog();
            if (a.isFinishing() || (d instanceof DialogAlerta && d.isShowing())) return;
            Thread.sleep(30);
            Dados.idle();
        }
        fail("sem resposta do servidor");
    }

    /** Runs acao while the server serves troca(original) as its inventarios.json, then puts the original back. */
    static void comInventarios(UnaryOperator<String> troca, Callable<?> acao) throws Exception {
        Path arq = pasta.resolve("dados/inventarios.json");
        String original = Files.readString(arq);
        Files.writeString(arq, troca.apply(original));
        try {
            acao.call();
        } finally {
            Files.writeString(arq, original);
        }
    }

    /** The records the server stored. */
    static List<String> recebidos() throws Exception {
        Path arq = pasta.resolve("recebidos/registros.jsonl");
        return Files.exists(arq) ? Files.readAllLines(arq) : List.of();
    }
}
