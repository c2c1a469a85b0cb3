package br.com.selsaren.gui.camera;

import android.content.Context;

import br.com.selsaren.database.DBFoto;
import br.com.selsaren.database.DBTab;
import br.com.selsaren.online.ConfiguracaoOnline;

import java.io.File;
import java.util.HashSet;

/**
 * Arquivos de fotos das fichas. As fotos ficam na pasta interna do app: filesDir/fotos.
 */
public class TelaFotoUtil {

    private static final String DIR_FOTOS = "fotos";

    /**
     * Apaga da pasta de fotos os arquivos que nenhuma linha de DB_FOTO liga a um registro
     * (comparados pelo nome do arquivo). As ligações vêm só de DB_FOTO; a_tabelas não é usado.
     */
    public static void excluirFileFotosSemLink(ConfiguracaoOnline a_config, DBTab[] a_tabelas) {
        Context ctx = a_config.getContexto();
        File[] arquivos = new File(ctx.getFilesDir(), DIR_FOTOS).listFiles();
        if (arquivos == null)
            return;

        HashSet<String> ligados = new HashSet<>();
        for (String arquivo : new DBFoto(a_config.getDBSqlDDL()).getArquivos())
            if (arquivo != null)
                ligados.add(new File(arquivo).getName());

        for (File arquivo : arquivos)
            if (arquivo.isFile() && !ligados.contains(arquivo.getName()))
                arquivo.delete();
    }
}
