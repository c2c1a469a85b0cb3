package br.com.selsaren.MR;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app as its users would, under Robolectric (the app's host): launches SismaMR,
 * prints what the launcher shows and writes its picture to target/tela-inicial.png.
 * Not part of the test suite; run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Iniciar {

    @Test
    public void iniciar() throws Exception {
        Activity tela = Robolectric.buildActivity(SismaMR.class).setup().get();
        System.out.println("=== " + tela.getTitle() + "\n" + Tela.textos(tela.getWindow().getDecorView()));
        Tela.png(tela, new File("target/tela-inicial.png"));
        System.out.println("=== imagem: target/tela-inicial.png");
    }
}
