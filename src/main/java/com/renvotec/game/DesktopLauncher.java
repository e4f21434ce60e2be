/*
 * Opens the game in a 960x540 window titled Protector, handing it a DesktopAdsController, and
 * after the game's own create puts a key listener ahead of the game's inputProcessor, so releasing
 * Escape reaches the game as a BACK release.
 */
package com.renvotec.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

// Starts the game in a desktop window; Escape stands in for the phone's BACK key.
public class DesktopLauncher {

    public static void main(String[] args) {

        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Protector");
        config.setWindowedMode(960, 540);

        new Lwjgl3Application(new Protector(new DesktopAdsController()) {
            @Override
            public void create() {
                // super.create runs first, so the multiplexer wraps whatever inputProcessor it
                // leaves in place.
                super.create();
                Gdx.input.setInputProcessor(new InputMultiplexer(new InputAdapter() {
                    @Override
                    public boolean keyUp(int keycode) {
                        if (keycode == Keys.ESCAPE) inputProcessor.keyUp(Keys.BACK);
                        // Returning false lets the multiplexer pass the same Escape event on to
                        // inputProcessor as well.
                        return false;
                    }
                }, inputProcessor));
            }
        }, config);
    }
}
