package com.renvotec.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.graphics.GL20;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.mockito.Mockito;

import java.nio.file.Paths;

// Starts the game on libGDX's headless backend, with its saved state in a folder of its own,
// and drives it as touchDown and keyUp do (virtual 1920x1080, y up).
public abstract class HeadlessGame {

    @Rule
    public TemporaryFolder store = new TemporaryFolder();

    Ads_Controller ads;
    Protector game;
    Objects world;

    @Before
    public void startUp() {
        start();
    }

    // A new start of the program on the same store: a new application reads the store anew.
    void start() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative interval means render is never called, so the game moves only when a test
        // calls step().
        config.renderInterval = -1;
        // Headless preferences live below the home folder, so the store is named from there.
        config.preferencesDirectory = Paths.get(HeadlessFiles.externalPath).relativize(store.getRoot().toPath()).toString();
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        // The headless backend gives no GL, so texture and font loading run against this mock.
        Gdx.gl = Gdx.gl20 = Mockito.mock(GL20.class);

        ads = Mockito.mock(Ads_Controller.class);
        game = new Protector(ads);
        world = game.GAME;
        // Textures and font are not loaded here. Tests that need them call LoadContent and
        // Load_Font themselves.
        game.InputOverride();
        world.LoadSounds();
        game.Initialize();
    }

    void step() {
        game.Update_Logic();
    }

    void tap(int x, int y) {
        // A tap is the flag plus virtual coordinates, as touchDown leaves them. The next
        // Update_Logic reads it.
        game.TAP = true;
        game.TOUCH_X = x;
        game.TOUCH_Y = y;
        step();
    }

    void back() {
        game.inputProcessor.keyUp(Keys.BACK);
        step();
    }

    void marathon() {
        // The first tap leaves the title. y 680 is the MARATHON band.
        tap(960, 540);
        tap(960, 680);
    }

    void tournament() {
        // y 905 lies in the TOURNAMENT band (855..955).
        tap(960, 540);
        tap(960, 905);
    }

    // Clears the sky after the second wave, so the next step ends the level.
    void clearSky() {
        world.ROCKETS.clear();
        world.BULLETS.clear();
        world.LEVEL.second_wave = true;
        world.LEVEL.timer = 0;
        step();
    }

    void loseCities() {
        // Cities are indices 0 to 5, so none is left alive.
        for (int i = 0; i < 6; i++) world.CITY.get(i).alive = false;
    }

    int liveCities() {
        int n = 0;
        for (int i = 0; i < 6; i++) if (world.CITY.get(i).alive) n++;
        return n;
    }
}
