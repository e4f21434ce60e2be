/*
 * Checks what the game keeps in its "Protector" preferences from one start to the next, where
 * start() on the same temporary folder builds a new application that reads only what was written
 * there. A tournament saves state 1 and the level number when a new level starts, and resumes from
 * them. A finished tournament saves state 0, so the next one starts fresh. The end screen stores a
 * new best for the mode played, and SaveADS makes the next LoadADS hand true to the ads
 * controller.
 */
package com.renvotec.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import org.junit.Test;

import static org.junit.Assert.*;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

public class SaveTest extends HeadlessGame {

    @Test
    public void tournamentSavesEachNewLevelAndResumesIt() {
        tournament();
        assertTrue(game.TOURNAMENT);
        assertEquals(1, world.LEVEL.level);
        assertEquals(0, world.POINTS.punkty_total);
        assertEquals(6, liveCities());

        // A lost city shows that the resumed game restores the cities as they were, not as new.
        world.CITY.get(2).alive = false;
        clearSky();
        int points = world.POINTS.punkty_total;
        tap(960, 540);
        Preferences prefs = Gdx.app.getPreferences("Protector");
        assertEquals(1, prefs.getInteger("state"));
        assertEquals(2, prefs.getInteger("level"));

        // Only the stored points, level and cities can bring the game back here.
        start();
        tournament();
        assertEquals(2, world.LEVEL.level);
        assertEquals(points, world.POINTS.punkty_total);
        assertFalse(world.CITY.get(2).alive);
        assertEquals(5, liveCities());
    }

    @Test
    public void endedTournamentStartsFresh() {
        tournament();
        world.LEVEL.level = 4;
        loseCities();
        clearSky();
        tap(960, 540);
        assertEquals(0, Gdx.app.getPreferences("Protector").getInteger("state"));

        start();
        tournament();
        assertEquals(1, world.LEVEL.level);
        assertEquals(0, world.POINTS.punkty_total);
        assertEquals(6, liveCities());
    }

    @Test
    public void endScreenStoresANewBestForTheModePlayed() {
        marathon();
        // 700 plus the points the level end adds gives the stored best of 1000.
        world.POINTS.punkty_total = 700;
        loseCities();
        clearSky();
        tap(960, 540);
        assertEquals(12, game.GAME_STEP);
        assertTrue(game.New_Hiscore);

        tap(960, 540);
        assertEquals(0, game.GAME_STEP);
        assertEquals(1000, world.HISCORE.marathon);

        start();
        assertEquals(1000, world.HISCORE.marathon);
        assertEquals(0, world.HISCORE.tournament);
    }

    @Test
    public void adsFlagIsStoredAndHandedOnAtTheNextStart() {
        game.LoadADS();
        verify(ads).setAdsInfo(false);
        verify(ads, never()).setAdsInfo(true);

        game.SaveADS();
        // start() makes a new ads mock, so these verifies see only calls made after the restart.
        start();
        game.LoadADS();
        verify(ads).setAdsInfo(true);
        verify(ads, never()).setAdsInfo(false);
    }
}
