/*
 * Checks startup and the menu screens of the headless game: resource loading and the fresh world,
 * the title tap that opens the menu, BACK and the About screen, and the settings toggles. One test
 * maps a real window press through a letterboxing FitViewport into the 1920x1080 space. Taps on
 * bands are given in virtual units with y up, so each menu item sits at a fixed height.
 */
package com.renvotec.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.FitViewport;
import org.junit.Test;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

public class StartAndMenuTest extends HeadlessGame {

    @Test
    public void startLoadsEveryResourceAndSetsUpAFreshWorld() {
        // LoadContent and Load_Font are called by hand, since start() loads only the sounds.
        game.LoadContent();
        game.Load_Font();

        // Nineteen textures load, the first 1920 wide and the last 384.
        assertEquals(19, game.TEXTURES_GFX.size());
        assertEquals(1920, game.TEXTURES_GFX.get(0).getWidth(), 0);
        assertEquals(384, game.TEXTURES_GFX.get(18).getWidth(), 0);
        assertNotNull(game.font_2.getData().getGlyph('T'));
        assertNotNull(world.SOUNDS.ALARM);

        assertEquals(6, liveCities());
        for (Objects.guns gun : new Objects.guns[]{world.GUN_1, world.GUN_2, world.GUN_3}) {
            assertTrue(gun.alive);
            assertEquals(10, gun.ammo);
        }
        assertEquals(0, world.HISCORE.tournament);
        assertEquals(0, world.HISCORE.marathon);
    }

    @Test
    public void tapOnTitleOpensMenuAndBackReturnsToTitle() {
        // The tap that leaves the title lands on the MARATHON band, but it is used up.
        tap(960, 680);
        assertEquals(1, game.GAME_STEP);
        // Leaving the title hides the banner, and going back shows it again.
        verify(ads).hideBannerAd();

        back();
        assertEquals(0, game.GAME_STEP);
        assertFalse(game.BACK_PRESSED);
        verify(ads).showBannerAd();
    }

    @Test
    public void pressInABarredWindowPicksTheItemDrawnUnderIt() {
        // A 960x720 window shows the 16:9 screen between bars of 90 pixels, above and below.
        Gdx.graphics = mock(Graphics.class);
        when(Gdx.graphics.getWidth()).thenReturn(960);
        when(Gdx.graphics.getHeight()).thenReturn(720);
        game.camera = new OrthographicCamera();
        // A 960x720 window scales the 1920x1080 view by 0.5 to 960x540, leaving (720 − 540) / 2 =
        // 90 pixels above and below.
        game.viewport = new FitViewport(1920, 1080, game.camera);
        game.resize(960, 720);
        // As render does before each frame.
        game.camera.update();
        tap(960, 540);

        // 80 pixels below the top bar is y 920, in the TOURNAMENT band (855..955).
        Gdx.input = mock(Input.class);
        // Gdx.input reports the same point as the touchDown arguments, so the result holds
        // whichever source the handler reads.
        when(Gdx.input.getX()).thenReturn(480);
        when(Gdx.input.getY()).thenReturn(90 + 80);
        // Screen y 170 is 80 below the bar, 160 virtual units from the top, and 1080 − 160 = 920
        // with y up; x 480 maps to 960.
        game.inputProcessor.touchDown(480, 170, 0, 0);
        assertEquals(920, game.TOUCH_Y);
        step();
        assertEquals(10, game.GAME_STEP);
        assertTrue(game.TOURNAMENT);
    }

    @Test
    public void settingsBandsToggleTheirFlags() {
        tap(960, 540);

        // The left half at y 230 toggles VIBRATE and the right half SOUND, each copied to the
        // world, and the menu stays open.
        tap(480, 230);
        assertFalse(game.VIBRATE);
        assertFalse(world.VIBRATE);
        assertTrue(game.SOUND);

        tap(1440, 230);
        assertFalse(game.SOUND);
        assertFalse(world.SOUND);

        tap(480, 230);
        assertTrue(game.VIBRATE);
        assertTrue(world.VIBRATE);
        assertEquals(1, game.GAME_STEP);
    }

    @Test
    public void aboutOpensFromMenuAndTapOrBackReturns() {
        tap(960, 540);
        // A tap at y 450 on the menu opens About, step 2, and any tap there, even in a corner,
        // returns to the menu, as BACK does.
        tap(960, 450);
        assertEquals(2, game.GAME_STEP);

        tap(100, 1000);
        assertEquals(1, game.GAME_STEP);

        tap(960, 450);
        back();
        assertEquals(1, game.GAME_STEP);
    }
}
