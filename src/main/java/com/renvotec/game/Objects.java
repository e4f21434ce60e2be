/*
 * Holds the whole battlefield of a missile-defence game: three launchers, six cities, level and
 * wave settings, score, hi-scores, a UFO, a boss, and lists of player shots, enemy rockets, smoke
 * and debris particles. Setup methods fill these fields with start values, and ResetLevel steps
 * through a fixed wave table. Each frame Update moves shots, then rockets, then the three particle
 * lists by a delta step. Exploding shots and rockets test their growing blast circle against
 * rockets, the UFO and the boss, and award points; a rocket that reaches its aim point knocks out
 * the targeted city or launcher. Draw renders the same lists from a caller-supplied sprite list
 * picked by fixed index. Selected fields are saved in the libGDX preferences store "Protector",
 * and CITY must already hold six entries before SaveState, LoadState or Add_Rocket run.
 */
package com.renvotec.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Every field is package-private or public, so screen code reads and writes the state directly.
 * The nested record types are inner classes, so each instance belongs to an Objects instance.
 */
public class Objects	{

	//zmienne globalne
	//----------------------------------------------------------------------------------------------------

	boolean BONUS_CITY = false;

	/**
	 * Gates every vibrate call in CheckTarget; changed through Set_Vibrate.
	 */
	boolean VIBRATE = false;

	/**
	 * Gates every sound play in this class. LoadSounds must have run before this is turned on,
	 * because the Sound fields start out null.
	 */
	boolean SOUND = false;

	//tablica wystrzelonych rakiet
	List<bullets> ROCKETS = new ArrayList<bullets>();

	//tablica slladow dymnych
	List<bullets> SMOKE = new ArrayList<bullets>();

	//tablica slladow dymnych z ognia
	List<bullets> SMOKE_BURN = new ArrayList<bullets>();

	//tablica wystrzelonych kul
	List<bullets> BULLETS = new ArrayList<bullets>();

	//drobinki
	List<bullets> EXP_PARTICLE = new ArrayList<bullets>();

	//wyrzutnia 1
	guns GUN_1 = new guns();

	//wyrzutnia 2
	guns GUN_2 = new guns();

	//wyrzutnia 3
	guns GUN_3 = new guns();

	//punkty
	points POINTS = new points();

	//pozycja i stan miast
	List<cities> CITY = new ArrayList<cities>();

	//poziom
	levels LEVEL = new levels();

	//best score's
	hiscore HISCORE = new hiscore();

	//atak Ufo
	ufos UFO = new ufos();

	//atak boss level
	ufos BOSS = new ufos();

	//zestaw dzwieków
	sounds SOUNDS = new sounds();

	//na potrzeby generatora losowego
	Random rand = new Random();

	//wczytanie efektów dêwiêkowych
	void LoadSounds()   {

		// Each file is read as an internal asset from the sfx folder; until this runs all five
		// Sound fields are null.
		SOUNDS.EXPLOSION1 = Gdx.audio.newSound(Gdx.files.internal("sfx/explosion1.wav"));
		SOUNDS.EXPLOSION2 = Gdx.audio.newSound(Gdx.files.internal("sfx/explosion2.wav"));
		SOUNDS.SHOOT = Gdx.audio.newSound(Gdx.files.internal("sfx/shoot.wav"));
		SOUNDS.BONUS = Gdx.audio.newSound(Gdx.files.internal("sfx/bonus.wav"));
		SOUNDS.ALARM = Gdx.audio.newSound(Gdx.files.internal("sfx/alarm.wav"));
	}

	//---------------------------------------------------------------------------------------------------------
	//inicjalizacja obiektow
	//---------------------------------------------------------------------------------------------------------

	//zapisz stan najlepszego wyniku
	public void SaveHiScore()	{

		// The hi-scores share one preferences store with the running game state. flush writes the
		// puts to storage; without it they are not persisted.
		Preferences prefs = Gdx.app.getPreferences("Protector");
		prefs.putInteger("tournament",HISCORE.tournament);
		prefs.putInteger("marathon",HISCORE.marathon);
		prefs.flush();
	}

	//wczytaj stan najlepszego wyniku
	public void LoadHiScore()	{

		Preferences prefs = Gdx.app.getPreferences("Protector");
		// libGDX getInteger returns 0 for a key that was never written, so on a first run both
		// hi-scores load as 0.
		HISCORE.tournament = prefs.getInteger("tournament");
		HISCORE.marathon = prefs.getInteger("marathon");
	}

	//zapisz stan podczas rozgrywki
	public void SaveState()	{

		// Only level progress, score, the bonus counter and the alive flag of each of the six
		// cities are kept; launchers, rockets and particles are not saved. CITY.get(5) needs six
		// cities in the list.
		Preferences prefs = Gdx.app.getPreferences("Protector");
		prefs.putInteger("state",LEVEL.state);
		prefs.putInteger("level",LEVEL.level);
		prefs.putInteger("bosslevel",LEVEL.boss_level);
		prefs.putInteger("maxrockets",LEVEL.max_rockets);
		prefs.putInteger("multiplier",LEVEL.multiplier);
		prefs.putFloat("speed",LEVEL.speed);
		prefs.putInteger("wave",LEVEL.wave);
		prefs.putInteger("pointstotal",POINTS.punkty_total);
		prefs.putInteger("bonuscity",POINTS.bonus_city);
		prefs.putBoolean("city0",CITY.get(0).alive);
		prefs.putBoolean("city1",CITY.get(1).alive);
		prefs.putBoolean("city2",CITY.get(2).alive);
		prefs.putBoolean("city3",CITY.get(3).alive);
		prefs.putBoolean("city4",CITY.get(4).alive);
		prefs.putBoolean("city5",CITY.get(5).alive);
		prefs.flush();
	}

	//wczytaj stan podczas rozgrywki
	public void LoadState()	{

		Preferences prefs = Gdx.app.getPreferences("Protector");
		// Missing keys read as 0 or false. On a first run every city therefore loads as dead, and
		// the block below rebuilds a fresh game.
		LEVEL.state = prefs.getInteger("state");
		LEVEL.level = prefs.getInteger("level");
		LEVEL.boss_level = prefs.getInteger("bosslevel");
		LEVEL.max_rockets = prefs.getInteger("maxrockets");
		LEVEL.multiplier = prefs.getInteger("multiplier");
		LEVEL.speed = prefs.getFloat("speed");
		LEVEL.wave = prefs.getInteger("wave");
		POINTS.punkty_total = prefs.getInteger("pointstotal");
		POINTS.bonus_city = prefs.getInteger("bonuscity");
		CITY.get(0).alive = prefs.getBoolean("city0");
		CITY.get(1).alive = prefs.getBoolean("city1");
		CITY.get(2).alive = prefs.getBoolean("city2");
		CITY.get(3).alive = prefs.getBoolean("city3");
		CITY.get(4).alive = prefs.getBoolean("city4");
		CITY.get(5).alive = prefs.getBoolean("city5");

		//jesli wszystkie miasta zginely,
		//to musimy ustawic od nowa stan startowy
		if (!CITY.get(0).alive && !CITY.get(1).alive && !CITY.get(2).alive && !CITY.get(3).alive && !CITY.get(4).alive && !CITY.get(5).alive)	{

			// Rebuild order: launchers and level first. The city list is emptied before
			// StartupCities so it holds exactly six entries again, ResetCities marks them alive,
			// points return to zero, and the stored hi-scores are reloaded.
			SetGuns();
			SetLevel();
			CITY.clear();
			StartupCities();
			ResetCities();
			SetPoints();
			//best score
			LoadHiScore();
		}
	}

	/**
	 * Places all three launchers at y=80 on a 1920-wide field, gives each 10 shots, and marks them
	 * alive and idle.
	 */
	void SetGuns()	{

		//----------------------------------------------------
		//wyrzutnie
		//----------------------------------------------------

		//pozycje
		GUN_1.x = 50;
		GUN_1.y = 80;
		// 1280-350 is 930 and 1920-120 is 1800. Each launcher's x therefore lies inside its own
		// firing zone below: 50 in 0-640, 930 in 640-1280, 1800 in 1280-1920.
		GUN_2.x = 1280 - 350;
		GUN_2.y = 80;
		GUN_3.x = 1920 - 120;
		GUN_3.y = 80;
		//ilosc amunicji
		GUN_1.ammo = 10;
		GUN_2.ammo = 10;
		GUN_3.ammo = 10;
		GUN_1.shoot_counter = 0;
		GUN_2.shoot_counter = 0;
		GUN_3.shoot_counter = 0;
		//stan
		GUN_1.alive = true;
		GUN_2.alive = true;
		GUN_3.alive = true;
		GUN_1.shoot = false;
		GUN_2.shoot = false;
		GUN_3.shoot = false;
		//obszar strzelania
		GUN_1.bound_min_x = 0;
		GUN_1.bound_max_x = 640;
		GUN_2.bound_min_x = 640;
		GUN_2.bound_max_x = 640*2;
		GUN_3.bound_min_x = 640*2;
		GUN_3.bound_max_x = 640*3;
	}

	/**
	 * Start values for a new game: wave 0, level 1, speed 1.0, at most 2 rockets per volley, and a
	 * first volley timer drawn from 0 to 299.
	 */
	void SetLevel() {

		LEVEL.show_level_multiplier = 480;
		//mnoznik
		LEVEL.multiplier = 1;
		//ilosc aktualnie wystrzelonych rakiet
		LEVEL.actual_no_rockets = 0;
		//maksymalna liczba rakiet
		LEVEL.max_rockets = 2;
		//timer okresla, kiedy strzelaja kolejne rakiety
		LEVEL.timer = rand.nextInt(300);
		//drugi atak ?
		LEVEL.second_wave = false;
		//predkosc
		LEVEL.speed = 1.0f;
		//poziom
		LEVEL.level = 1;
		//poziom boss postep
		LEVEL.boss_level = 0;
		//koniec poziomu i przejscie do kolejnego ?
		LEVEL.end = false;
		//kolejna fala ataku rakiet
		LEVEL.wave = 0;
	}

	/**
	 * Moves to the next wave. wave is incremented first, then the matching block below overwrites
	 * max_rockets, multiplier and speed. boss_level counts waves since the last SetBoss, which
	 * sets it back to 0. Example: a call made at wave 3 produces wave 4 with 3 rockets, multiplier
	 * 2 and speed 1.12.
	 */
	void ResetLevel()	{

		LEVEL.show_level_multiplier = 480;

		LEVEL.end = false;
		//timer okresla, kiedy strzelaja kolejne rakiety
		LEVEL.timer = rand.nextInt(30*60) + 20*30;
		//ilosc wystrzelonych rakiet
		LEVEL.actual_no_rockets = 0;
		//ograniczenie ilosci rakiet od razu do 6
		LEVEL.max_rockets = 6;
		//mnoznik
		LEVEL.multiplier = 1;
		//boss level postep
		LEVEL.boss_level++;
		//zwieksz kolejna fale rakiet
		LEVEL.wave++;

		//uformuj standard dla poszczególnych fal
		if (LEVEL.wave == 0)	{
			LEVEL.max_rockets = 2;
			LEVEL.multiplier = 1;
			LEVEL.speed = 1.0f;
		}
		// For waves 1 to 50 each block sets the volley cap, the score multiplier and the rocket
		// speed. Speed never falls and rises from 1.03 to 2.4, the multiplier climbs from 1 to 6,
		// and the rocket cap moves between 3 and 5.
		if (LEVEL.wave == 1)	{
			LEVEL.max_rockets = 3;
			LEVEL.multiplier = 1;
			LEVEL.speed = 1.03f;
		}
		if (LEVEL.wave == 2)	{
			LEVEL.max_rockets = 3;
			LEVEL.multiplier = 1;
			LEVEL.speed = 1.06f;
		}
		if (LEVEL.wave == 3)	{
			LEVEL.max_rockets = 3;
			LEVEL.multiplier = 1;
			LEVEL.speed = 1.09f;
		}
		if (LEVEL.wave == 4)	{
			LEVEL.max_rockets = 3;
			LEVEL.multiplier = 2;
			LEVEL.speed = 1.12f;
		}
		if (LEVEL.wave == 5)	{
			LEVEL.max_rockets = 4;
			LEVEL.multiplier = 2;
			LEVEL.speed = 1.15f;
		}
		if (LEVEL.wave == 6)	{
			LEVEL.max_rockets = 4;
			LEVEL.multiplier = 2;
			LEVEL.speed = 1.18f;
		}
		if (LEVEL.wave == 7)	{
			LEVEL.max_rockets = 4;
			LEVEL.multiplier = 2;
			LEVEL.speed = 1.22f;
		}
		if (LEVEL.wave == 8)	{
			LEVEL.max_rockets = 4;
			LEVEL.multiplier = 2;
			LEVEL.speed = 1.27f;
		}
		if (LEVEL.wave == 9)	{
			LEVEL.max_rockets = 4;
			LEVEL.multiplier = 2;
			LEVEL.speed = 1.27f;
		}
		if (LEVEL.wave == 10)	{
			LEVEL.max_rockets = 5;
			LEVEL.multiplier = 2;
			LEVEL.speed = 1.3f;
		}
		if (LEVEL.wave == 11)	{
			LEVEL.max_rockets = 5;
			LEVEL.multiplier = 2;
			LEVEL.speed = 1.31f;
		}
		if (LEVEL.wave == 12)	{
			LEVEL.max_rockets = 5;
			LEVEL.multiplier = 2;
			LEVEL.speed = 1.32f;
		}
		if (LEVEL.wave == 13)	{
			LEVEL.max_rockets = 5;
			LEVEL.multiplier = 3;
			LEVEL.speed = 1.33f;
		}
		if (LEVEL.wave == 14)	{
			LEVEL.max_rockets = 5;
			LEVEL.multiplier = 3;
			LEVEL.speed = 1.34f;
		}
		if (LEVEL.wave == 15)	{
			LEVEL.max_rockets = 4;
			LEVEL.multiplier = 3;
			LEVEL.speed = 1.35f;
		}
		if (LEVEL.wave == 16)	{
			LEVEL.max_rockets = 4;
			LEVEL.multiplier = 3;
			LEVEL.speed = 1.36f;
		}
		if (LEVEL.wave == 17)	{
			LEVEL.max_rockets = 5;
			LEVEL.multiplier = 3;
			LEVEL.speed = 1.37f;
		}
		if (LEVEL.wave == 18)	{
			LEVEL.max_rockets = 5;
			LEVEL.multiplier = 3;
			LEVEL.speed = 1.38f;
		}
		if (LEVEL.wave == 19)	{
			LEVEL.max_rockets = 5;
			LEVEL.multiplier = 3;
			LEVEL.speed = 1.39f;
		}
		if (LEVEL.wave == 20)	{
			LEVEL.max_rockets = 4;
			LEVEL.multiplier = 3;
			LEVEL.speed = 1.4f;
		}
		if (LEVEL.wave == 21)	{
			LEVEL.max_rockets = 3;
			LEVEL.multiplier = 3;
			LEVEL.speed = 1.41f;
		}
		if (LEVEL.wave == 22)	{
			LEVEL.max_rockets = 4;
			LEVEL.multiplier = 3;
			LEVEL.speed = 1.42f;
		}
		if (LEVEL.wave == 23)	{
			LEVEL.max_rockets = 4;
			LEVEL.multiplier = 3;
			LEVEL.speed = 1.43f;
		}
		if (LEVEL.wave == 24)	{
			LEVEL.max_rockets = 3;
			LEVEL.multiplier = 3;
			LEVEL.speed = 1.45f;
		}
		if (LEVEL.wave == 25)	{
			LEVEL.max_rockets = 3;
			LEVEL.multiplier = 4;
			LEVEL.speed = 1.46f;
		}
		if (LEVEL.wave == 26)	{
			LEVEL.max_rockets = 3;
			LEVEL.multiplier = 4;
			LEVEL.speed = 1.47f;
		}
		if (LEVEL.wave == 27)	{
			LEVEL.max_rockets = 3;
			LEVEL.multiplier = 4;
			LEVEL.speed = 1.48f;
		}
		if (LEVEL.wave == 28)	{
			LEVEL.max_rockets = 4;
			LEVEL.multiplier = 4;
			LEVEL.speed = 1.49f;
		}
		if (LEVEL.wave == 29)	{
			LEVEL.max_rockets = 3;
			LEVEL.multiplier = 4;
			LEVEL.speed = 1.5f;
		}
		if (LEVEL.wave == 30)	{
			LEVEL.max_rockets = 3;
			LEVEL.multiplier = 4;
			LEVEL.speed = 1.52f;
		}
		if (LEVEL.wave == 31)	{
			LEVEL.max_rockets = 4;
			LEVEL.multiplier = 4;
			LEVEL.speed = 1.54f;
		}
		if (LEVEL.wave == 32)	{
			LEVEL.max_rockets = 4;
			LEVEL.multiplier = 4;
			LEVEL.speed = 1.56f;
		}
		if (LEVEL.wave == 33)	{
			LEVEL.max_rockets = 5;
			LEVEL.multiplier = 4;
			LEVEL.speed = 1.58f;
		}
		if (LEVEL.wave == 34)	{
			LEVEL.max_rockets = 5;
			LEVEL.multiplier = 4;
			LEVEL.speed = 1.6f;
		}
		if (LEVEL.wave == 35)	{
			LEVEL.max_rockets = 5;
			LEVEL.multiplier = 4;
			LEVEL.speed = 1.62f;
		}
		if (LEVEL.wave == 36)	{
			LEVEL.max_rockets = 5;
			LEVEL.multiplier = 4;
			LEVEL.speed = 1.64f;
		}
		if (LEVEL.wave == 37)	{
			LEVEL.max_rockets = 3;
			LEVEL.multiplier = 4;
			LEVEL.speed = 1.66f;
		}
		if (LEVEL.wave == 38)	{
			LEVEL.max_rockets = 5;
			LEVEL.multiplier = 5;
			LEVEL.speed = 1.68f;
		}
		if (LEVEL.wave == 39)	{
			LEVEL.max_rockets = 4;
			LEVEL.multiplier = 5;
			LEVEL.speed = 1.72f;
		}
		if (LEVEL.wave == 40)	{
			LEVEL.max_rockets = 4;
			LEVEL.multiplier = 5;
			LEVEL.speed = 1.76f;
		}
		if (LEVEL.wave == 41)	{
			LEVEL.max_rockets = 5;
			LEVEL.multiplier = 5;
			LEVEL.speed = 1.8f;
		}
		if (LEVEL.wave == 42)	{
			LEVEL.max_rockets = 4;
			LEVEL.multiplier = 5;
			LEVEL.speed = 1.84f;
		}
		if (LEVEL.wave == 43)	{
			LEVEL.max_rockets = 4;
			LEVEL.multiplier = 5;
			LEVEL.speed = 1.88f;
		}
		if (LEVEL.wave == 44)	{
			LEVEL.max_rockets = 4;
			LEVEL.multiplier = 5;
			LEVEL.speed = 1.92f;
		}
		if (LEVEL.wave == 45)	{
			LEVEL.max_rockets = 5;
			LEVEL.multiplier = 6;
			LEVEL.speed = 1.96f;
		}
		if (LEVEL.wave == 46)	{
			LEVEL.max_rockets = 5;
			LEVEL.multiplier = 6;
			LEVEL.speed = 2.0f;
		}
		if (LEVEL.wave == 47)	{
			LEVEL.max_rockets = 3;
			LEVEL.multiplier = 6;
			LEVEL.speed = 2.1f;
		}
		if (LEVEL.wave == 48)	{
			LEVEL.max_rockets = 3;
			LEVEL.multiplier = 6;
			LEVEL.speed = 2.2f;
		}
		if (LEVEL.wave == 49)	{
			LEVEL.max_rockets = 4;
			LEVEL.multiplier = 6;
			LEVEL.speed = 2.3f;
		}
		if (LEVEL.wave == 50)	{
			LEVEL.max_rockets = 4;
			LEVEL.multiplier = 6;
			LEVEL.speed = 2.4f;
		}
		if (LEVEL.wave == 51)	{
			// Wave 51 restores the start settings of 2 rockets, multiplier 1 and speed 1.0. The
			// next check then wraps wave to 0, so the following call replays the table from wave 1
			// onward.
			LEVEL.max_rockets = 2;
			LEVEL.multiplier = 1;
			LEVEL.speed = 1.0f;
		}
		//jeœli juz wszystko by³o, to powtarzaj
		if (LEVEL.wave == 51)	{
			LEVEL.wave = 0;
		}
		//czas timera
		LEVEL.timer = rand.nextInt(30*60) + 20*30;
		//bez drugiego ataku
		LEVEL.second_wave = false;

		//UFO od trzeciego poziomu
		if (LEVEL.level > 2)	{
			// ResetLevel never changes level itself, so whether the UFO is armed depends on the
			// caller raising level above 2. The volley timer above is drawn as 600 plus 0-1799,
			// giving 600 to 2399.
			SetUfo();
		}
	}

	/**
	 * Zeroes both hi-scores in memory only; nothing reaches storage until SaveHiScore.
	 */
	void SetHiScoreObject()	{

		HISCORE.tournament = 0;
		HISCORE.marathon = 0;
	}

	/**
	 * Appends six cities at y=80 spaced 240 apart: 200, 440 and 680 on the left, then 1104, 1344
	 * and 1584 on the right. It appends without clearing, so a second call leaves twelve entries;
	 * LoadState clears CITY before calling it.
	 */
	void StartupCities()	{

		//----------------------------------------------------
		//ustal pozycje miast
		//----------------------------------------------------
		for (int i = 0; i < 3; i++)	{
			cities city = new cities();
			//lewa strona ekranu
			city.alive = true;
			city.x = 200 + i*240;
			city.y = 80;
			CITY.add(city);
		}
		for (int i = 0; i < 3; i++)	{
			cities city = new cities();
			//prawa strona ekranu
			city.alive = true;
			// Add_Rocket targets and the save keys city0 to city5 both depend on list order, with
			// 0-2 on the left and 3-5 on the right.
			city.x = 1104 + i*240;
			city.y = 80;
			CITY.add(city);
		}
	}

	/**
	 * Revives the first six cities. The list must already hold at least six.
	 */
	void ResetCities()	{

		for (int i = 0; i < 6; i++)
			CITY.get(i).alive = true;
	}

	/**
	 * Starts the UFO at x=-100 with a height of 1080 minus 100-549, so y runs from 531 to 980. It
	 * gets speed 0.7 and a rocket timer of 180 to 1079. co is drawn from 0-3, and for 2 or 3 the
	 * speed is negated, so half the draws give a negative speed.
	 */
	void SetUfo()	{

		//----------------------------------------------------
		//ufo
		//----------------------------------------------------
		UFO.alive = true;
		UFO.fade = false;
		UFO.alpha = 1.0f;
		UFO.x = -100;
		UFO.y = 1080 - (rand.nextInt(450) + 100);
		UFO.speed = 0.7f;
		UFO.rox_timer = rand.nextInt(15*60) + 3*60;
		UFO.co = rand.nextInt(4);
		if ((UFO.co == 2) || (UFO.co == 3))
			UFO.speed*=-1.0f;
	}

	/**
	 * Arms the boss with 90 health at x=-384 and y between 407 and 856 (1080 minus 224-673). The
	 * later wave checks override the earlier ones. Wave 0-6 gives speed 0.5 with a timer of
	 * 180-779, and above 6 gives 0.8. Above 11 gives 1.1 with 180-679, above 16 gives 1.5 with
	 * 180-579, and above 19 gives 1.8 with 180-479.
	 */
	void SetBoss()	{

		//----------------------------------------------------
		//ufo
		//----------------------------------------------------
		BOSS.alive = true;
		BOSS.fade = false;
		BOSS.boss_destroyed = false;
		BOSS.boss_level = true;
		BOSS.alpha = 1.0f;
		BOSS.health = 90;
		BOSS.boss_points = 0;
		BOSS.x = -384;
		BOSS.y = 1080 - (rand.nextInt(450) + 224);
		BOSS.speed = 0.5f;
		BOSS.rox_timer = rand.nextInt(10*60) + 3*60;
		if (LEVEL.wave > 6)	{
			BOSS.speed = 0.8f;
			BOSS.rox_timer = rand.nextInt(10*60) + 3*60;
		}
		if (LEVEL.wave > 11)	{
			BOSS.speed = 1.1f;
			BOSS.rox_timer = rand.nextInt(500) + 3*60;
		}
		if (LEVEL.wave > 16)	{
			BOSS.speed = 1.5f;
			BOSS.rox_timer = rand.nextInt(400) + 3*60;
		}
		if (LEVEL.wave > 19)	{
			BOSS.speed = 1.8f;
			BOSS.rox_timer = rand.nextInt(300) + 3*60;
		}

		// A 50% draw negates the speed. ROCKETS is emptied so no ordinary rockets stay in flight
		// when the boss appears. boss_level returns to 0 so ResetLevel counts again from zero.
		BOSS.co = rand.nextInt(2);
		if (BOSS.co == 1)
			BOSS.speed*=-1.0f;

		ROCKETS.clear();
		LEVEL.boss_level = 0;
	}

	/**
	 * Clears both running counters; the hi-scores are not touched.
	 */
	void SetPoints()	{

		//------------------------------------------------------
		//punkty
		//------------------------------------------------------
		POINTS.punkty_total = 0;
		POINTS.punkty_bullets = 0;
		POINTS.punkty_city = 0;
		POINTS.bonus_city = 0;
	}

	/**
	 * Launches a volley of 1 to max_rockets/2 rockets using integer halving: a cap of 5 gives 1-2
	 * and a cap of 6 gives 1-3. Each starts at a random x in [0,max) and y of 1080-1439, at or
	 * above the top edge, and may split later. max_rockets must be at least 2, or nextInt(0)
	 * throws.
	 */
	void SetRockets(int max)	{

		//------------------------------------------------------
		//ustal pozycje startowe i liczbe rakiet
		//------------------------------------------------------
		int rand_number_of_rockets = rand.nextInt(LEVEL.max_rockets/2) + 1;

		for (int i = 0; i < rand_number_of_rockets; i++)
			Add_Rocket(rand.nextInt(max),rand.nextInt(360) + 1080,true);

		// Overwrites the count with this volley's size instead of adding to an earlier count.
		LEVEL.actual_no_rockets = rand_number_of_rockets;
	}

	/**
	 * True when the Euclidean distance is strictly below the limit. Callers pass a blast radius
	 * for hit tests and 8 for the reached-the-aim-point test.
	 */
	boolean Distance( float x1, float y1, float x2, float y2,float distance )	{

		float x = x1 - x2;
		float y = y1 - y2;
		return Math.sqrt(x * x + y * y) < distance;
	}

	//dodaj wystrzelon¹ rakietê do tablicy
	public void Add_Bullet(float x, float y, float x1, float y1, float speed) {

		// Creates a player shot heading from (x,y) to the aim point (x1,y1). dx and dy become a
		// unit vector, so speed alone sets the pixels moved per delta unit. Example: from (50,80)
		// to (350,480), d is 500 and the direction is (0.6,0.8). The blast later grows from size 8
		// with a first step of 0.08.
		bullets bul = new bullets();
		bul.x = x;
		bul.y = y;
		bul.x1 = x1;
		bul.y1 = y1;
		bul.speed = speed;
		bul.explosion = false;
		bul.boss_hit = false ;
		bul.size = 8;
		bul.size_inc = 0.08f;
		bul.size_increase = true;
		bul.alpha = 1.0f;
		bul.dx = bul.x1 - bul.x;
		bul.dy = bul.y1 - bul.y;
		bul.d = (float) Math.sqrt(bul.dx * bul.dx + bul.dy * bul.dy);
		bul.dx /= bul.d;
		bul.dy /= bul.d;
		BULLETS.add(bul);
	}

	/**
	 * Spawns an enemy rocket at (x,y) aimed at one of nine ground targets drawn uniformly 0-8 in
	 * left-to-right order. 0 is launcher 1, 1-3 are cities 0-2, 4 is launcher 2, 5-7 are cities
	 * 3-5, and 8 is launcher 3. The stored index tells CheckTarget what to destroy on impact.
	 */
	public void Add_Rocket(float x, float y,boolean split) {

		bullets roc = new bullets();

		//rozdzielaj nowe rakiety
		int split_or_not = rand.nextInt(2);
		// Half the rockets get a split countdown of 0-899 steps. Passing split=false then cancels
		// this, which keeps fragments from splitting again.
		if (split_or_not == 0)	{
			roc.split = true;
			roc.split_time = rand.nextInt(30*30);
		}
		if (split_or_not == 1)
			roc.split = false;
		//nie dziel nowych rakiet
		if (!split)
			roc.split = false;

		roc.x = x;
		roc.y = y;
		roc.hit = false;
		// Speed is copied from the level at spawn time, so a later ResetLevel does not change
		// rockets already in flight.
		roc.speed = LEVEL.speed;
		roc.explosion = false;
		roc.size = 8;
		roc.size_inc = 0.008f;
		roc.size_increase = true;
		roc.alpha = 1.0f;

		int target = rand.nextInt(9);
		//przypisz, w które miasto uderzy misyl
		//wyrzutnia 1
		roc.x1 = GUN_1.x + 30;
		roc.y1 = GUN_1.y - 8;
		if (target == 0)	{
			roc.target = 0;
			roc.x1 = GUN_1.x + 30;
			roc.y1 = GUN_1.y + 8;
		}
		//miasta
		if (target == 1)	{
			roc.target = 1;
			// City aim points sit 57 pixels right of the city x; for example city 0 at x=200 is
			// aimed at x=257.
			roc.x1 = CITY.get(0).x + 57;
			roc.y1 = CITY.get(0).y;
		}
		if (target == 2)	{
			roc.target = 2;
			roc.x1 = CITY.get(1).x + 57;
			roc.y1 = CITY.get(1).y;
		}
		if (target == 3)	{
			roc.target = 3;
			roc.x1 = CITY.get(2).x + 57;
			roc.y1 = CITY.get(2).y;
		}
		//wyrzutnia 2
		if (target == 4)	{
			roc.target = 4;
			roc.x1 = GUN_2.x + 30;
			roc.y1 = GUN_2.y + 8;
		}
		//miasta
		if (target == 5)	{
			roc.target = 5;
			roc.x1 = CITY.get(3).x + 57;
			roc.y1 = CITY.get(3).y;
		}
		if (target == 6)	{
			roc.target = 6;
			roc.x1 = CITY.get(4).x + 57;
			roc.y1 = CITY.get(4).y;
		}
		if (target == 7)	{
			roc.target = 7;
			roc.x1 = CITY.get(5).x + 57;
			roc.y1 = CITY.get(5).y;
		}
		//wyrzutnia 3
		if (target == 8)	{
			roc.target = 8;
			roc.x1 = GUN_3.x + 30;
			roc.y1 = GUN_3.y + 8;
		}

		// Same unit-vector normalisation as Add_Bullet; d keeps the full start-to-target distance.
		roc.dx = roc.x1 - roc.x;
		roc.dy = roc.y1 - roc.y;
		roc.d = (float) Math.sqrt(roc.dx * roc.dx + roc.dy * roc.dy);
		roc.dx /= roc.d;
		roc.dy /= roc.d;

		ROCKETS.add(roc);
	}

	//dodaj œlad dymny
	private void Add_Smoke_Trail(float x, float y)	{

		//tworzenie œladu dymnego dla misyli i kuli
		bullets ar = new bullets();
		// Jitter of nextInt(4)-2 gives -2 to +1 pixels. At a fade of 0.003 per delta unit, a puff
		// lasts about 333 units before UpdateSmoke drops it.
		ar.x = x + rand.nextInt(4) - 2;
		ar.y = y + rand.nextInt(4) - 2;
		ar.alpha = 1.0f;
		ar.alpha_inc = 0.003f;
		SMOKE.add(ar);
	}

	/**
	 * Emits a puff on roughly one call in three. Type 0 spreads it over x-57 to x+57 and type 1
	 * over x-29 to x+28; any other type leaves x at its default 0. The puff drifts sideways by
	 * -0.1 to 0.1 and upward by 0 to 0.5 per delta unit, and is removed after about 119 units.
	 */
	public void Add_Fire_Particle(float x, float y, int type)	{

		//tworzenie œladu dymu po uderzeniu w miasto/wyrzutniê
		if (rand.nextInt(3) == 0) {
			bullets ar = new bullets();
			if (type == 0)
				ar.x = x - 57 + rand.nextInt(115);
			if (type == 1)
				ar.x = x - 29 + rand.nextInt(58);
			ar.y = y;
			ar.alpha = 1.0f;
			ar.alpha_inc = 0.008f;
			ar.dx = (float) ((rand.nextDouble() - 0.5) / 5.0);
			ar.dy = (float) (rand.nextDouble() / 2.0);
			ar.speed = (float) (rand.nextDouble() / 5.0);
			SMOKE_BURN.add(ar);
		}
	}

	/**
	 * Debris starts at (x,y) and moves along a random unit direction, one pixel per delta unit in
	 * UpdateExpParticle. It is dropped once alpha falls below 0.05, after about 119 units.
	 */
	public void AddExpParticle(float x, float y)	{

		//tworzenie drobinek
		bullets ar = new bullets();
		ar.x = x;
		ar.y = y;
		ar.x1 = x;
		ar.y1 = y;
		ar.alpha = 1.0f;
		ar.size = 0;
		ar.alpha_inc = 0.008f;
		ar.speed = (float) (rand.nextInt(5) * 1.4);
		// A random -100..99 component on each axis, normalised below.
		ar.dx = rand.nextInt(200) - 100;
		ar.dy = rand.nextInt(200) - 100;
		ar.d = (float) Math.sqrt(ar.dx * ar.dx + ar.dy * ar.dy);
		ar.dx /= ar.d;
		ar.dy /= ar.d;

		EXP_PARTICLE.add(ar);
	}

	//-----------------------------------------------------------------------------------------------------
	//efekt kolizji misyl z kul¹ lub U.F.O. z kul¹
	//-----------------------------------------------------------------------------------------------------
	private void CollisionRocketBulletExplosion(int i)	{

		// Called on every step while shot i is exploding, through both the growing and the fading
		// phase. Any rocket whose centre lies inside radius size/2 is set exploding. The explosion
		// flag is checked first, so each rocket scores 15×multiplier only once, and the score and
		// bonus_city always rise by the same amount.
		for (int e = ROCKETS.size() - 1; e >= 0; e--) {
			//trafienie w misylê
			if (Distance(ROCKETS.get(e).x, ROCKETS.get(e).y, BULLETS.get(i).x, BULLETS.get(i).y, BULLETS.get(i).size/2.0f))	{
				//jeœli nie trafiona jeszcze rakieta eksploduj je
				if (ROCKETS.get(e).explosion == false)	{
					//dodaj punkty za trafienie misyli
					POINTS.punkty_total += 15*LEVEL.multiplier;
					POINTS.bonus_city += 15*LEVEL.multiplier;
					ROCKETS.get(e).explosion = true;
					if (SOUND)
						SOUNDS.EXPLOSION1.play(1.0f);
				}
			}
		}
		// The UFO and boss are tested once per blast and step, with or without rockets in the sky.
		// UFO.fade and boss_hit stop a second award.
			//trafienie w UFO
			if (UFO.alive)	{
				if (!UFO.fade)	{
					// The UFO is tested as a circle of radius 38 centred 38 pixels in from its
					// corner, so the limit is the blast radius plus 38. A hit scores
					// 25×multiplier.
					if (Distance(UFO.x + 38, UFO.y + 38, BULLETS.get(i).x, BULLETS.get(i).y, BULLETS.get(i).size/2.0f + 38))	{
						UFO.fade = true;
						if (SOUND)
							SOUNDS.EXPLOSION1.play(1.0f);
						//dodaj punkty za trafienie UFO
						POINTS.punkty_total += 25*LEVEL.multiplier;
						POINTS.bonus_city += 25*LEVEL.multiplier;
					}
				}
			}
			//sprawdzenie boss level (device)
			if (BOSS.alive)	{
				if (!BOSS.fade)	{
					if (!BULLETS.get(i).boss_hit)	{
						// The boss is tested as a circle of radius 112 around (x+192, y+112),
						// added to the blast radius.
						if (Distance(BOSS.x + 192, BOSS.y + 112, BULLETS.get(i).x, BULLETS.get(i).y, BULLETS.get(i).size/2.0f + 112))	{
							//jedna kula trafia bossa tylko raz
							BULLETS.get(i).boss_hit = true;
							// Four random points with x offset 96-287 and y offset 56-167 each get
							// 15 debris particles, 60 in all per hit.
							for (int o = 0; o < 4; o++)	{
								int rand_x = rand.nextInt(192) + 96;
								int rand_y = rand.nextInt(112) + 56;
								for (int u = 0; u < 15; u++)
									//generuj fragmenty wybuchu
									AddExpParticle(BOSS.x + rand_x, BOSS.y + rand_y);
							}
							// Health starts at 90 and the boss fades only below zero. Nine hits
							// leave 0, and the tenth gives -10 and kills it. The kill adds
							// 500×multiplier on top of the 100×multiplier that every hit earns; at
							// multiplier 2 the final hit is worth 1200.
							BOSS.health -= 10;
							if (BOSS.health < 0)	{
								BOSS.fade = true;
								//dodaj punkty
								POINTS.punkty_total += 500*LEVEL.multiplier;
								POINTS.bonus_city += 500*LEVEL.multiplier;
								BOSS.boss_points = 500*LEVEL.multiplier;
							}
							if (SOUND)
								SOUNDS.EXPLOSION1.play(1.0f);
							//dodaj punkty za trafienie Device
							POINTS.punkty_total += 100*LEVEL.multiplier;
							POINTS.bonus_city += 100*LEVEL.multiplier;
						}
					}
				}
			}
	}

	/**
	 * Moves each shot by direction × speed × delta until it comes within 8 pixels of its aim
	 * point, then turns it into a blast. The list is walked from the end so BULLETS.remove(i) does
	 * not skip an element.
	 */
	private void UpdateBullets(float delta)	{

		for (int i = BULLETS.size() - 1; i >= 0; i--) {
			//jesli nie eksplodowalo jeszcze, to leci dalej
			if (BULLETS.get(i).explosion == false)	{
				BULLETS.get(i).x += BULLETS.get(i).dx * BULLETS.get(i).speed * delta;
				BULLETS.get(i).y += BULLETS.get(i).dy * BULLETS.get(i).speed * delta;
				//œlad dymny
				if (rand.nextInt(5) == 0)
					Add_Smoke_Trail(BULLETS.get(i).x,BULLETS.get(i).y);
				//obroæ celownik kuli
				BULLETS.get(i).cross_angle += 1.0f*delta;
				if (BULLETS.get(i).cross_angle > 360.0f)
					BULLETS.get(i).cross_angle = 0.0f;
				BULLETS.get(i).rad = (float) Math.toRadians(BULLETS.get(i).cross_angle);
			}
			//sprawdz, czy kula dotarla do celownika
			if (Distance(BULLETS.get(i).x, BULLETS.get(i).y, BULLETS.get(i).x1, BULLETS.get(i).y1, 8))	{
				//je¿eli nie jest juz eksplozja
				if (BULLETS.get(i).explosion == false)	{
					if (SOUND)
						SOUNDS.EXPLOSION1.play(1.0f);
					BULLETS.get(i).explosion = true;
				}
			}
			// Once exploding, the shot tests for hits on every step, then grows, then shrinks and
			// fades.
			if (BULLETS.get(i).explosion)	{
				//efekt
				CollisionRocketBulletExplosion(i);
				//zwiêkszaj wybuch
				if (BULLETS.get(i).size_increase)	{
					//zwiêkszaj powoli kolo wybuchu i przyspieszaj to
					BULLETS.get(i).size += BULLETS.get(i).size_inc * delta;
					BULLETS.get(i).size_inc += 0.008f;
					// The growth step rises by 0.008 each frame, so from size 8 with a step of
					// 0.08 the blast passes 153 after roughly 180 frames at delta 1. Then the step
					// resets, and size and alpha both fall until alpha is under 0.005, about 124
					// more units, when the shot is removed.
					if (BULLETS.get(i).size > 153.0f)	{
						BULLETS.get(i).size_increase = false;
						BULLETS.get(i).size_inc = 0.008f;
					}
				}
				if (!BULLETS.get(i).size_increase)	{
					//zmniejsz wybuch i przyspieszaj to
					BULLETS.get(i).alpha -= 0.008f*delta;
					BULLETS.get(i).size -= BULLETS.get(i).size_inc * delta;
					BULLETS.get(i).size_inc += 0.008f;
				}
				//usun kule
				if (BULLETS.get(i).alpha < 0.005f)	{
					BULLETS.remove(i);
				}
			}
		}
	}

	//-----------------------------------------------------------------------------------------------------
	//efekt kolizji rakiet z rakietami lub rakiet z U.F.O.
	//-----------------------------------------------------------------------------------------------------
	private void CollisionRocketRocketExplosion(int i)	{

		// Lets an exploding rocket set off other rockets inside its blast, each once, for
		// 15×multiplier. Rocket i itself is in the scan but is already exploding, so it never
		// scores for itself. UFO.fade, set on the first UFO hit, stops later passes from scoring
		// it again; a UFO caught this way earns 15×multiplier.
		for (int e = ROCKETS.size() - 1; e >= 0; e--) {
			//trafienie w misylê
			if (Distance(ROCKETS.get(e).x, ROCKETS.get(e).y, ROCKETS.get(i).x, ROCKETS.get(i).y, ROCKETS.get(i).size/2.0f))	{
				//jeœli nie trafiona jeszcze rakieta eksploduj je
				if (ROCKETS.get(e).explosion == false)	{
					//dodaj punkty za trafienie misyli
					POINTS.punkty_total += 15*LEVEL.multiplier;
					POINTS.bonus_city += 15*LEVEL.multiplier;
					ROCKETS.get(e).explosion = true;
					if (SOUND)
						SOUNDS.EXPLOSION1.play(1.0f);
				}
			}
			//trafienie w UFO
			if (UFO.alive)	{
				if (!UFO.fade)	{
					if (Distance(UFO.x + 38, UFO.y + 38, ROCKETS.get(i).x, ROCKETS.get(i).y, ROCKETS.get(i).size/2.0f + 38))	{
						UFO.fade = true;
						if (SOUND)
							SOUNDS.EXPLOSION1.play(1.0f);
						//dodaj punkty za trafienie UFO
						POINTS.punkty_total += 15*LEVEL.multiplier;
						POINTS.bonus_city += 15*LEVEL.multiplier;
					}
				}
			}
		}
	}

	/**
	 * Maps the target index stored by Add_Rocket to a launcher or city and marks it dead. The 40
	 * ms vibration happens only if that target was still alive, so a repeat hit on a ruin is
	 * silent. Indices outside 0-8 change nothing.
	 */
	private void CheckTarget(int i)	{

		//-------------------------------------------------------------------
		//sprawz, które miasto zosta³o trafione = rakieta trafila w miasto
		//-------------------------------------------------------------------

		if (i == 0)	{
			if (GUN_1.alive)
				if (VIBRATE)
					Gdx.input.vibrate(40);
			GUN_1.alive = false;
		}
		if (i == 4)	{
			if (GUN_2.alive)
				if (VIBRATE)
					Gdx.input.vibrate(40);
			GUN_2.alive = false;
		}
		if (i==8)	{
			if (GUN_3.alive)
				if (VIBRATE)
					Gdx.input.vibrate(40);
			GUN_3.alive = false;
		}
		if (i==1)	{
			if (CITY.get(0).alive)
				if (VIBRATE)
					Gdx.input.vibrate(40);
			CITY.get(0).alive = false;
		}
		if (i==2)	{
			if (CITY.get(1).alive)
				if (VIBRATE)
					Gdx.input.vibrate(40);
			CITY.get(1).alive = false;
		}
		if (i==3)	{
			if (CITY.get(2).alive)
				if (VIBRATE)
					Gdx.input.vibrate(40);
			CITY.get(2).alive = false;
		}
		if (i==5)	{
			if (CITY.get(3).alive)
				if (VIBRATE)
					Gdx.input.vibrate(40);
			CITY.get(3).alive = false;
		}
		if (i==6)	{
			if (CITY.get(4).alive)
				if (VIBRATE)
					Gdx.input.vibrate(40);
			CITY.get(4).alive = false;
		}
		if (i==7)	{
			if (CITY.get(5).alive)
				if (VIBRATE)
					Gdx.input.vibrate(40);
			CITY.get(5).alive = false;
		}
	}

	/**
	 * Uses the same motion and blast cycle as UpdateBullets. The loop walks backward, so removals
	 * and the fragments that splitting appends at the end do not disturb indices still to be
	 * visited this pass.
	 */
	private void Update_Rockets(float delta)	{

		for (int i = ROCKETS.size() - 1; i >= 0; i--) {
			if (!ROCKETS.get(i).explosion)	{
				ROCKETS.get(i).x += ROCKETS.get(i).dx * ROCKETS.get(i).speed * delta;
				ROCKETS.get(i).y += ROCKETS.get(i).dy * ROCKETS.get(i).speed * delta;
				//dziel misyle
				if (ROCKETS.get(i).split)	{
					ROCKETS.get(i).split_time--;
					// The countdown drops by one per update whatever the delta. Once it goes below
					// 0, or the rocket descends under y=600, the rocket releases one or two
					// fragments at its current position and keeps flying itself. Each fragment
					// picks its own target.
					if ((ROCKETS.get(i).split_time < 0) || (ROCKETS.get(i).y < 600))	{
						int rand_split = rand.nextInt(2);
						for (int e = 0; e < rand_split+1; e++)	{
							Add_Rocket(ROCKETS.get(i).x,ROCKETS.get(i).y,false);
						}
						ROCKETS.get(i).split = false;
					}
				}
				//œlad dymny
				if (rand.nextInt(5) == 0)
					Add_Smoke_Trail(ROCKETS.get(i).x,ROCKETS.get(i).y);
				//obroæ celownik missyl
				ROCKETS.get(i).cross_angle += 1.0f*delta;
				if (ROCKETS.get(i).cross_angle > 360.0f)
					ROCKETS.get(i).cross_angle = 0.0f;
				ROCKETS.get(i).rad = (float) Math.toRadians(ROCKETS.get(i).cross_angle);
			}
			//sprawdz kolizje
			if (Distance(ROCKETS.get(i).x, ROCKETS.get(i).y, ROCKETS.get(i).x1, ROCKETS.get(i).y1, 8))	{
				//je¿eli nie jest juz eksplozja
				if (ROCKETS.get(i).explosion == false)	{
					if (SOUND)
						SOUNDS.EXPLOSION1.play(1.0f);
					ROCKETS.get(i).hit = true;
					ROCKETS.get(i).explosion = true;
				}
			}
			// Blast tests run only while alpha is above 0.1, so a fading rocket blast stops
			// chaining before it disappears.
			if (ROCKETS.get(i).explosion)	{
				//efekt
				if (ROCKETS.get(i).alpha > 0.1f)
					CollisionRocketRocketExplosion(i);
				//zwiêkszaj wybuch
				if (ROCKETS.get(i).size_increase)	{
					//zwiêkszaj powoli kolo wybuchu i przyspieszaj to
					ROCKETS.get(i).size += ROCKETS.get(i).size_inc * delta;
					ROCKETS.get(i).size_inc += 0.008f;
					if (ROCKETS.get(i).size > 153.0f)	{
						ROCKETS.get(i).size_increase = false;
						ROCKETS.get(i).size_inc = 0.008f;
						// Ground damage and the second explosion sound come once, when the blast
						// first passes full size at about 190 frames after contact, not at
						// contact.
						if (ROCKETS.get(i).hit)	{
							if (SOUND)
								SOUNDS.EXPLOSION2.play(1.0f);
							CheckTarget(ROCKETS.get(i).target);
						}
					}
				}
				if (!ROCKETS.get(i).size_increase)	{
					//zmniejsz wybuch i przyspieszaj to
					ROCKETS.get(i).alpha -= 0.008f*delta;
					ROCKETS.get(i).size -= ROCKETS.get(i).size_inc * delta;
					ROCKETS.get(i).size_inc += 0.008f;
				}
				//zniszcz rakietê
				if (ROCKETS.get(i).alpha < 0.005f)	{
					ROCKETS.remove(i);
				}
			}
		}
	}

	/**
	 * Fades each puff by alpha_inc×delta and drops it once alpha goes negative. The loop walks
	 * backward so each removal leaves the remaining indices valid.
	 */
	private void UpdateSmoke(float delta)	{

		for (int i = SMOKE.size() - 1; i >= 0; i--) {
			//wyblakaj i usun
			SMOKE.get(i).alpha -= SMOKE.get(i).alpha_inc*delta;
			if (SMOKE.get(i).alpha < 0)
				SMOKE.remove(i);
		}
	}

	/**
	 * Moves fire smoke by dx,dy per delta unit and removes it once alpha is below 0.05.
	 */
	void UpdateSmokeBurn(float delta)	{

		for (int i = SMOKE_BURN.size() - 1; i >= 0; i--) {
			SMOKE_BURN.get(i).x += SMOKE_BURN.get(i).dx*delta;
			SMOKE_BURN.get(i).y += SMOKE_BURN.get(i).dy*delta;
			//wyblakaj i usun
			SMOKE_BURN.get(i).alpha -= SMOKE_BURN.get(i).alpha_inc*delta;
			if (SMOKE_BURN.get(i).alpha < 0.05f)
				SMOKE_BURN.remove(i);
		}
	}

	/**
	 * Same cycle as UpdateSmokeBurn, applied to blast debris.
	 */
	void UpdateExpParticle(float delta)	{

		for (int i = EXP_PARTICLE.size() - 1; i >= 0; i--) {
			EXP_PARTICLE.get(i).x += EXP_PARTICLE.get(i).dx*delta;
			EXP_PARTICLE.get(i).y += EXP_PARTICLE.get(i).dy*delta;
			//wyblakaj i usun
			EXP_PARTICLE.get(i).alpha -= EXP_PARTICLE.get(i).alpha_inc*delta;
			if (EXP_PARTICLE.get(i).alpha < 0.05f)
				EXP_PARTICLE.remove(i);
		}
	}

	/**
	 * Draws with sprites picked by fixed index: 7 for a shot, 10 for the crosshair at its aim
	 * point, 8 for a rocket, 16 for a blast, and 9 for every smoke and debris puff. The list must
	 * therefore hold at least 17 sprites in that order. Each sprite is reused for many items, so
	 * alpha is set before each draw and reset to 1 after it. Later groups are drawn on top of
	 * earlier ones.
	 */
	public void Draw(ArrayList<Sprite> sprite, SpriteBatch batch)	{

		//-----------------------
		//rysuj kule
		//-----------------------
		for (int i = 0; i < BULLETS.size(); i++) {
			if (!BULLETS.get(i).explosion)	{
				sprite.get(7).setPosition(BULLETS.get(i).x,BULLETS.get(i).y);
				sprite.get(7).draw(batch);
				//celownik
				sprite.get(10).setOriginCenter();
				// The crosshair is centred on the aim point shifted by 5 pixels and rotated by
				// cross_angle degrees about its own centre.
				sprite.get(10).setPosition(BULLETS.get(i).x1+5.0f - sprite.get(10).getWidth()/2.0f,BULLETS.get(i).y1+5.0f - sprite.get(10).getHeight()/2.0f);
				sprite.get(10).setRotation(BULLETS.get(i).cross_angle);
				sprite.get(10).draw(batch);
			}
			else	{
				//proces eksplozji
				sprite.get(16).setOriginCenter();
				sprite.get(16).setAlpha(BULLETS.get(i).alpha);
				// The blast sprite is sized size+5 and offset by half the size, so it stays
				// centred on the explosion point as it grows and shrinks.
				sprite.get(16).setPosition(BULLETS.get(i).x + 4.0f - BULLETS.get(i).size/2.0f,BULLETS.get(i).y + 5.0f - BULLETS.get(i).size/2.0f);
				sprite.get(16).setSize(BULLETS.get(i).size+5.0f,BULLETS.get(i).size+5.0f);
				sprite.get(16).draw(batch);
				sprite.get(16).setAlpha(1.0f);
			}
		}

		//wrys¹j rakiety
		for (int i = 0; i < ROCKETS.size(); i++) {
			if (!ROCKETS.get(i).explosion) {
				sprite.get(8).setPosition(ROCKETS.get(i).x,ROCKETS.get(i).y);
				sprite.get(8).draw(batch);
			}
			else	{
				//proces eksplozji
				sprite.get(16).setOriginCenter();
				sprite.get(16).setAlpha(ROCKETS.get(i).alpha);
				sprite.get(16).setPosition(ROCKETS.get(i).x + 4.0f - ROCKETS.get(i).size/2.0f,ROCKETS.get(i).y + 4.0f - ROCKETS.get(i).size/2.0f);
				sprite.get(16).setSize(ROCKETS.get(i).size +5.0f, ROCKETS.get(i).size +5.0f);
				sprite.get(16).draw(batch);
				sprite.get(16).setAlpha(1.0f);
			}
		}

		//dym z kuli/misyl
		for (int i = 0; i < SMOKE.size(); i++) {
			sprite.get(9).setAlpha(SMOKE.get(i).alpha);
			sprite.get(9).setPosition(SMOKE.get(i).x, SMOKE.get(i).y);
			sprite.get(9).draw(batch);
			sprite.get(9).setAlpha(1.0f);
		}

		//dym z ognia
		for (int i = 0; i < SMOKE_BURN.size(); i++) {
			sprite.get(9).setAlpha(SMOKE_BURN.get(i).alpha);
			sprite.get(9).setPosition(SMOKE_BURN.get(i).x, SMOKE_BURN.get(i).y);
			sprite.get(9).draw(batch);
			sprite.get(9).setAlpha(1.0f);
		}

		//drobiny
		for (int i = 0; i < EXP_PARTICLE.size(); i++) {
			sprite.get(9).setAlpha(EXP_PARTICLE.get(i).alpha);
			sprite.get(9).setPosition(EXP_PARTICLE.get(i).x, EXP_PARTICLE.get(i).y);
			sprite.get(9).draw(batch);
			sprite.get(9).setAlpha(1.0f);
		}
	}

	/**
	 * The accessors below take an index into ROCKETS. It must be below this size, and indices
	 * shift whenever Update removes a finished rocket.
	 */
	public int Get_Rockets_Array_Size()	{

		return ROCKETS.size();
	}

	public float Get_Split_Time(int id)	{

		return ROCKETS.get(id).split_time;
	}

	public float Get_RX(int id)	{

		return ROCKETS.get(id).x;
	}

	public float Get_RY(int id)	{

		return ROCKETS.get(id).y;
	}

	public void Set_Vibrate(boolean flag)	{

		VIBRATE = flag;
	}

	public void Set_Sound(boolean flag)	{

		SOUND = flag;
	}

	/**
	 * Shots step before rockets. A rocket caught by a shot blast this frame is already exploding
	 * when Update_Rockets runs, so it does not move again.
	 */
	public void Update(float delta)	{

		//uruchom update'y
		UpdateBullets(delta);
		Update_Rockets(delta);
		UpdateSmoke(delta);
		UpdateSmokeBurn(delta);
		UpdateExpParticle(delta);
	}

	/**
	 * Filled by LoadSounds. EXPLOSION1 plays for shot and rocket blasts and EXPLOSION2 for ground
	 * impacts.
	 */
	class sounds	{

		Sound
				EXPLOSION1,
				EXPLOSION2,
				SHOOT,
				BONUS,
				ALARM;
	}

	/**
	 * Shared by UFO and BOSS. health, boss_points, boss_destroyed and boss_level are set only by
	 * SetBoss; fade marks a killed UFO or boss so it cannot score twice.
	 */
	public class ufos	{

		public float
				x,
				y;
		public boolean
				fade;
		public int
				rox_timer,
				boss_points,
				health,
				co;
		public boolean
				alive,
				boss_destroyed,
				boss_level;
		public float
				alpha,
				speed;
	}

	/**
	 * Best scores for two game modes, read and written by LoadHiScore and SaveHiScore.
	 */
	public class hiscore	{

		public int
				tournament,
				marathon;
	}

	/**
	 * level, boss_level, multiplier, max_rockets, speed, wave and state are the fields that
	 * SaveState persists. The others are reset by SetLevel or ResetLevel.
	 */
	public class levels	{

		public int
				level,
				boss_level,
				multiplier,
				max_rockets,
				actual_no_rockets,
				timer,
				wave,
				show_level_multiplier,
				state;
		public float
				speed;
		public boolean
				second_wave,
				end;
	}

	//punkty
	public class points	{

		/**
		 * punkty_total and bonus_city rise together on every hit, and SetPoints zeroes both.
		 */
		public int
				punkty_total,
				cities,
				bullets,
				punkty_bullets,
				punkty_city,
				bonus_city;
	}

	/**
	 * One record type for shots, rockets, smoke puffs and debris. Each use sets only the fields it
	 * needs, and the rest keep Java defaults of 0 or false.
	 */
	class bullets	{

		/**
		 * x,y is the current position and x1,y1 the aim point. dx,dy is the unit direction, and d
		 * is the start-to-target distance.
		 */
		public float
				x,
				y,
				x1,
				y1,
				dx,
				dy,
				d,
				size,
				size_inc,
				speed,
				cross_angle,
				rad,
				alpha_inc,
				alpha;
		public boolean
				explosion,
				boss_hit,
				size_increase,
				split,
				hit;
		public int
				target,
				split_time;
	}

	/**
	 * The x bounds are each launcher's 640-pixel firing zone as set by SetGuns. The y bounds are
	 * not set there and keep 0.
	 */
	public class guns	{

		public boolean
				alive,
				shoot;
		public int
				shoot_counter;
		public int
				x,y,
				ammo;
		public float
				bound_min_x,
				bound_max_x,
				bound_min_y,
				bound_max_y;
	}

	/**
	 * Add_Rocket aims 57 pixels right of x, and alive is the flag persisted per city.
	 */
	public class cities	{

		public boolean
				alive;
		public float
				x,
				y;
	}
}
