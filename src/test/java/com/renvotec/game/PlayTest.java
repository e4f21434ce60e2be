/*
 * Plays the game through HeadlessGame's taps and steps, or by calling world.Update directly, and
 * checks the rules of play end to end. These rules are a fresh marathon start, which gun answers a
 * tap, scoring by blasts, the level-end bonus and next level, the boss at level 5, the BACK
 * dialog, the wrap of the wave table and the tournament bonus city. Each test begins from the new
 * game that startUp builds on its own temporary store, so tests share no state.
 */
package com.renvotec.game;

import com.badlogic.gdx.Gdx;
import org.junit.Test;

import static org.junit.Assert.*;
import static org.mockito.Mockito.verify;

public class PlayTest extends HeadlessGame {

    @Test
    public void marathonStartsFreshAndSavesNoState() {
        // Leftover score and a nearly empty gun are planted so the asserts below show that
        // choosing MARATHON resets both.
        world.POINTS.punkty_total = 500;
        world.GUN_1.ammo = 3;
        marathon();

        // GAME_STEP 10 is play; these tests reach 11 when a level is won, 12 after the last city
        // falls and 0 on the title.
        assertEquals(10, game.GAME_STEP);
        assertFalse(game.TOURNAMENT);
        assertEquals(0, world.POINTS.punkty_total);
        assertEquals(1, world.LEVEL.wave);
        assertEquals(10, world.GUN_1.ammo);

        clearSky();
        tap(960, 540);
        assertEquals(2, world.LEVEL.level);
        // Marathon moves on to level 2 without writing the state key that tournament levels save.
        assertFalse(Gdx.app.getPreferences("Protector").contains("state"));
    }

    @Test
    public void tapInTheSkyFiresFromTheGunOfItsBand() {
        marathon();
        step();

        tap(300, 600);
        assertEquals(1, world.BULLETS.size());
        // A bullet starts 29 units right of its gun's x.
        assertEquals(world.GUN_1.x + 29, world.BULLETS.get(0).x, 0);
        assertEquals(9, world.GUN_1.ammo);

        // Still reloading.
        tap(300, 600);
        assertEquals(1, world.BULLETS.size());

        // Waiting Reload_Rate steps, read from the game, lets the guns fire again whatever the
        // reload length is set to.
        for (int i = 0; i < game.Reload_Rate; i++) step();
        tap(1000, 150);
        // The tap low at y 150 adds no bullet and takes no round from GUN_2.
        assertEquals(1, world.BULLETS.size());
        assertEquals(10, world.GUN_2.ammo);

        // An empty GUN_1 hands its band to GUN_2; with GUN_3 destroyed, GUN_2 covers it all.
        world.GUN_1.ammo = 0;
        // With GUN_1 at 0 the same left-side tap spends GUN_2's round, 10 to 9.
        tap(300, 600);
        assertEquals(9, world.GUN_2.ammo);
        for (int i = 0; i < game.Reload_Rate; i++) step();
        world.GUN_3.alive = false;
        tap(1700, 600);
        assertEquals(8, world.GUN_2.ammo);
        assertEquals(10, world.GUN_3.ammo);
        // Three bullets for the three rounds spent, one from GUN_1 and two from GUN_2, while dead
        // GUN_3 keeps its 10.
        assertEquals(3, world.BULLETS.size());
    }

    @Test
    public void blastsScoreRocketsAndTheUfoAndRocketsDestroyTheirTarget() {
        // Rocket and bullet are placed by hand and time is run with world.Update(1f), skipping the
        // input path.
        world.ROCKETS.clear();
        world.LEVEL.multiplier = 2;
        world.Add_Rocket(1000, 600, false);
        Objects.bullets rocket = world.ROCKETS.get(0);
        // Speed 0 holds the rocket at the point the bullet is sent to.
        rocket.speed = 0;
        world.Add_Bullet(1000, 100, 1000, 600, 6);
        // The loop stops at 300 updates, so a missed blast fails the assert instead of hanging.
        for (int i = 0; i < 300 && !rocket.explosion; i++) world.Update(1f);
        assertTrue(rocket.explosion);
        // At multiplier 2 the rocket is worth 30 points.
        assertEquals(30, world.POINTS.punkty_total);

        // The UFO falls to a blast with no rocket in the sky.
        world.ROCKETS.clear();
        world.BULLETS.clear();
        world.UFO.alive = true;
        // The UFO's x and y sit 38 below and left of (500, 600), the point the bullet is sent to.
        world.UFO.x = 500 - 38;
        world.UFO.y = 600 - 38;
        world.Add_Bullet(500, 100, 500, 600, 6);
        for (int i = 0; i < 300 && !world.UFO.fade; i++) world.Update(1f);
        assertTrue(world.UFO.fade);
        // The UFO adds 50 on top of the 30 already scored.
        assertEquals(30 + 50, world.POINTS.punkty_total);

        world.ROCKETS.clear();
        world.Add_Rocket(0, 0, false);
        rocket = world.ROCKETS.get(world.ROCKETS.size() - 1);
        // Target 1 pairs with CITY.get(0); the rocket is put at that city's x + 57 and y, so it
        // has already arrived.
        rocket.target = 1;
        rocket.x = rocket.x1 = world.CITY.get(0).x + 57;
        rocket.y = rocket.y1 = world.CITY.get(0).y;
        rocket.speed = 0;
        world.Update(1f);
        assertTrue(rocket.explosion);
        // The city still stands on the blast's first frame and is gone by the time size_increase
        // turns false, leaving 5.
        assertTrue(world.CITY.get(0).alive);
        for (int i = 0; i < 300 && rocket.size_increase; i++) world.Update(1f);
        assertFalse(world.CITY.get(0).alive);
        assertEquals(5, liveCities());
    }

    @Test
    public void clearSkyEndsTheLevelWithItsBonusAndATapStartsTheNext() {
        marathon();
        // Two dead cities, 4 rounds in GUN_1 and a dead GUN_3 set the bonus: 4 cities give 400,
        // and the 4 + 10 rounds of GUN_1 and GUN_2 give 140 at 10 each, 540 in all.
        world.CITY.get(0).alive = false;
        world.CITY.get(1).alive = false;
        world.GUN_1.ammo = 4;
        world.GUN_3.alive = false;

        clearSky();
        assertEquals(11, game.GAME_STEP);
        assertEquals(400, world.POINTS.punkty_city);
        assertEquals(140, world.POINTS.punkty_bullets);
        assertEquals(540, world.POINTS.punkty_total);
        assertFalse(world.LEVEL.end);
        // The level-end screen shows the banner.
        verify(ads).showBannerAd();

        // Wave 4 is set so the next level reads wave 5's row, with 4 max rockets, multiplier 2 and
        // rocket speed 1.15.
        world.LEVEL.wave = 4;
        tap(960, 540);
        assertEquals(10, game.GAME_STEP);
        assertEquals(2, world.LEVEL.level);
        assertEquals(5, world.LEVEL.wave);
        assertEquals(4, world.LEVEL.max_rockets);
        assertEquals(2, world.LEVEL.multiplier);
        // The new level rebuilds the destroyed gun.
        assertTrue(world.GUN_3.alive);
        assertEquals(world.LEVEL.actual_no_rockets, world.ROCKETS.size());
        // The level opens with actual_no_rockets rockets, 1 or 2 at this wave, each at the row's
        // speed.
        assertTrue(world.ROCKETS.size() >= 1 && world.ROCKETS.size() <= 2);
        for (Objects.bullets rocket : world.ROCKETS) assertEquals(1.15f, rocket.speed, 0);

        loseCities();
        clearSky();
        // With no city left the level ends the game, and the next tap opens step 12.
        assertTrue(world.LEVEL.end);
        tap(960, 540);
        assertEquals(12, game.GAME_STEP);
    }

    @Test
    public void bossComesAtLevelFiveAndTenHitsDestroyIt() {
        marathon();
        // Four won levels, each a clearSky and a tap, lead to level 5, and the boss must stay
        // absent until then.
        for (int level = 1; level < 5; level++) {
            assertFalse(world.BOSS.alive);
            clearSky();
            tap(960, 540);
        }
        assertEquals(5, world.LEVEL.level);
        assertTrue(world.BOSS.alive);
        assertTrue(world.BOSS.boss_level);
        assertTrue(world.ROCKETS.isEmpty());
        // The boss level opens with no rockets at all.
        assertEquals(0, world.LEVEL.actual_no_rockets);

        // Hits count with the sky still empty, as the stage begins.
        world.BOSS.x = 800;
        world.BOSS.y = 600;
        int total = world.POINTS.punkty_total;
        for (int hit = 0; hit < 10; hit++) {
            assertFalse(world.BOSS.fade);
            world.Add_Bullet(992, 100, 992, 712, 6);
            // Each shot runs until its bullet is gone, so the ten hits land one after another.
            for (int i = 0; i < 1000 && !world.BULLETS.isEmpty(); i++) world.Update(1f);
        }
        assertTrue(world.BOSS.fade);
        // Each hit gives 100 and the kill 500, both at multiplier 2, so 2000 + 1000 is added.
        assertEquals(total + 10 * 100 * 2 + 500 * 2, world.POINTS.punkty_total);

        world.ROCKETS.clear();
        // Steps run, at most 1000, until the level-end screen comes up.
        for (int i = 0; i < 1000 && game.GAME_STEP == 10; i++) step();
        assertEquals(11, game.GAME_STEP);
        assertTrue(world.BOSS.boss_destroyed);
        tap(960, 540);
        // After the boss the tap keeps level and wave at 5 and starts an ordinary level with
        // rockets.
        assertEquals(5, world.LEVEL.level);
        assertEquals(5, world.LEVEL.wave);
        assertFalse(world.BOSS.alive);
        assertFalse(world.BOSS.boss_level);
        assertEquals(world.LEVEL.actual_no_rockets, world.ROCKETS.size());
        assertFalse(world.ROCKETS.isEmpty());
    }

    @Test
    public void backDuringPlayPausesUnderTheDialog() {
        marathon();
        // BACK raises the dialog and freezes play, so a step leaves the level timer unchanged.
        back();
        assertTrue(game.BACK_PRESSED);
        int timer = world.LEVEL.timer;
        step();
        assertEquals(timer, world.LEVEL.timer);

        // NO resumes play in the same step; the tap fires nothing.
        tap(960, 310);
        // The NO tap closes the dialog and the same step runs play, dropping the timer by 1, yet
        // it fires no bullet.
        assertFalse(game.BACK_PRESSED);
        assertTrue(world.BULLETS.isEmpty());
        assertEquals(timer - 1, world.LEVEL.timer);

        back();
        // YES at (960, 550) leaves for the title and clears the rockets.
        tap(960, 550);
        assertEquals(0, game.GAME_STEP);
        assertFalse(game.BACK_PRESSED);
        assertTrue(world.ROCKETS.isEmpty());
    }

    @Test
    public void waveTableWrapsBackAfterWave51() {
        world.LEVEL.wave = 49;
        // Each ResetLevel moves wave on and loads that row: from 49 the first call gives speed 2.4
        // and multiplier 6, the next wraps to wave 0 with the first row's values, and a third
        // gives wave 1.
        world.ResetLevel();
        assertEquals(2.4f, world.LEVEL.speed, 0);
        assertEquals(6, world.LEVEL.multiplier);

        world.ResetLevel();
        assertEquals(0, world.LEVEL.wave);
        assertEquals(1.0f, world.LEVEL.speed, 0);
        assertEquals(2, world.LEVEL.max_rockets);
        assertEquals(1, world.LEVEL.multiplier);

        world.ResetLevel();
        assertEquals(1, world.LEVEL.wave);
        assertEquals(1.03f, world.LEVEL.speed, 0);
    }

    @Test
    public void bonusCityIsRebuiltInTournamentOnly() {
        tournament();
        loseCities();
        // 9900 puts the bonus counter just short of 10000, so the level-end points carry it over.
        world.POINTS.bonus_city = 9900;
        clearSky();
        // Only CITY.get(0) comes back and BONUS_CITY flags the rebuild, so the game goes on.
        assertEquals(1, liveCities());
        assertTrue(world.CITY.get(0).alive);
        assertTrue(game.BONUS_CITY);
        assertFalse(world.LEVEL.end);
        tap(960, 540);
        // 9900 + 300 − 10000 leaves 200 once the rebuilt city's 10000 is taken off.
        assertEquals(9900 + 300 - 10000, world.POINTS.bonus_city);

        // GAME_STEP is put back to the title by hand so marathon() begins from there.
        game.GAME_STEP = 0;
        marathon();
        loseCities();
        world.POINTS.bonus_city = 9900;
        clearSky();
        assertEquals(0, liveCities());
        // In marathon the counter ends at 0 instead of growing, no city is rebuilt and the game
        // ends.
        assertEquals(0, world.POINTS.bonus_city);
        assertTrue(world.LEVEL.end);
    }
}
