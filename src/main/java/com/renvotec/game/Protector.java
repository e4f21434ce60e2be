/*
 * Runs a missile-defence game on libGDX. create loads sprites, fonts, sounds and the Objects
 * state, render runs a burst of logic updates and then one draw, and an anonymous InputProcessor
 * turns touches and the back key into the TAP, TOUCH_X/TOUCH_Y and BACK_PRESSED flags. The integer
 * GAME_STEP chooses both the touch handling in Update_Touch and the screen drawn in render, moving
 * from title (0) to menu (1) or about (2), then play (10), level summary (11), game over (12) and
 * back to title. During play, LevelLogic or LevelLogic_Boss decides when a wave ends,
 * CalculatePoints scores it, and UpdateLevelSummary either starts the next level or ends the game.
 * Tournament mode saves progress and grants bonus cities; marathon does neither.
 */
package com.renvotec.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

//main class
public class Protector extends ApplicationAdapter {

    /**
     * Virtual world size. FitViewport scales this 1920x1080 area to the screen, and every
     * position, hit band and draw call in this class uses it.
     */
    float VIRTUAL_SIZE_X = 1920;
    float VIRTUAL_SIZE_Y=1080;

    SpriteBatch batch;
    OrthographicCamera camera;
    /**
     * Reused by touchDown for unprojection, so no Vector3 is allocated per touch.
     */
    Vector3 tempTouchCoor = new Vector3();
    Random rand = new Random();
    /**
     * Shared by Draw_Text to measure string width before centring.
     */
    GlyphLayout font_layout = new GlyphLayout();

    //graphics gfx
    ArrayList<Sprite> TEXTURES_GFX = new ArrayList<>();

    /**
     * Holds the guns, cities, rockets, bullets, particles, level, points, hi-score and sounds that
     * this class reads and changes each tick.
     */
    Objects GAME = new Objects();

    ShapeRenderer shapeRenderer;

    /**
     * Last touch position in virtual coordinates, with y growing upward, written by touchDown.
     */
    int TOUCH_X=0;
    int TOUCH_Y=0;

    /**
     * Set by touchDown and cleared by touchUp or by whichever handler acts on the tap, so later
     * checks in the same pass skip it.
     */
    boolean TAP = false;
    /**
     * Set only when CalculatePoints revived a city. DrawLevelSummary shows the bonus label only in
     * that case.
     */
    boolean BONUS_CITY = false;
    /**
     * Set by Update after at least one logic tick. render draws only while it is true and then
     * clears it.
     */
    boolean redraw = false;

    boolean VIBRATE = true;
    boolean SOUND = true;
    boolean TOURNAMENT = true;
    /**
     * Set by keyUp on the BACK key and cleared by Update_Touch or UpdateBack, depending on the
     * current screen.
     */
    boolean BACK_PRESSED = false;

    // 0 - title screen 1 - menu 2 - about
    // 10 - game screen 11 - level summary
    // 12 - level end
    int GAME_STEP = 0;

    /**
     * Called once from create, after LoadContent and Load_Font. It builds guns, level, cities,
     * rockets, points and the hi-score object, hides the UFO and boss, loads the stored hi-score,
     * and passes the current SOUND and VIBRATE flags to GAME.
     */
    protected void Initialize(){
        GAME.SetGuns();
        GAME.SetLevel();
        GAME.StartupCities();
        GAME.ResetCities();
        GAME.SetRockets((int) VIRTUAL_SIZE_X);
        GAME.SetPoints();
        GAME.SetHiScoreObject();
        GAME.UFO.alive = false;
        GAME.BOSS.alive = false;
        GAME.LoadHiScore();
        GAME.Set_Sound(SOUND);
        GAME.Set_Vibrate(VIBRATE);
    }

    // Gameloop
    int TICKS_PER_SECOND = 25;
    /**
     * With SKIP_TICKS at 0, next_game_tick never moves forward. Once System.nanoTime() passes it,
     * each call to Update runs Update_Logic MAX_FRAMESKIP (5) times.
     */
    int SKIP_TICKS = 0;
    int MAX_FRAMESKIP = 5;
    /**
     * Nanosecond timestamp taken when the object is built. Update compares System.nanoTime()
     * against it.
     */
    double next_game_tick = System.nanoTime();
    int loops;
    /**
     * Frame time, capped at 1/30 s by Update and passed scaled to GAME.Update.
     */
    private float deltaTime;
    InputProcessor inputProcessor;

    private Ads_Controller adsController;

    public Protector(Ads_Controller adsController){
        this.adsController = adsController;
    }

    /**
     * Stores true under "ads" in the Ads preferences. flush writes it out so the value survives a
     * restart.
     */
    public  void SaveADS(){

            Preferences HighScore = Gdx.app.getPreferences("Ads");
            HighScore.putBoolean("ads",true);
            HighScore.flush();
    }

    /**
     * Reads the stored flag and passes it to the ads controller; a missing key reads as false.
     * create calls this only when the controller does not already report the flag.
     */
    public void LoadADS(){

        Preferences HighScore = Gdx.app.getPreferences("Ads");
        if(HighScore.getBoolean("ads") == false) {

            adsController.setAdsInfo(false);
        }else{
            adsController.setAdsInfo(true);
        }

        // A hard-coded calendar check after the stored value can also force the flag to true on a
        // few fixed days.
        Calendar cal = Calendar.getInstance();
        int MONTH= cal.get(Calendar.MONTH);
        int YEAR = cal.get(Calendar.YEAR);
        int DAY = cal.get(Calendar.DAY_OF_MONTH);

        if(YEAR == 2016)
            if (MONTH == 10)
                if(DAY == 4 || DAY == 5 || DAY == 6)
                    adsController.setAdsInfo(true);
    }

    BitmapFont font_1, font_2;

    /**
     * Builds both fonts from one TrueType file, at 45 px for body text and 100 px for headings and
     * scores.
     */
    void Load_Font(){

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/font.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 45;
        font_1 = generator.generateFont(parameter);
        parameter.size = 100;
        font_2= generator.generateFont(parameter);
        // The generator is only needed while fonts are built. The two BitmapFonts are disposed
        // separately in dispose.
        generator.dispose();
    }

    /**
     * Wraps a texture in a sprite with its origin centred and appends it. A sprite's index in
     * TEXTURES_GFX is therefore its load position.
     */
    void Load_Bitmap(String DIR){

        Texture Text = new Texture(DIR);
        Sprite Spr = new Sprite(Text);
        Spr.setOriginCenter();
        TEXTURES_GFX.add(Spr);
    }

    /**
     * Load order fixes the indices the draw methods use: 1 is gfx/stars.jpg, 3 gfx/city.png, 6
     * gfx/ammo.png, 11 gfx/fade.png, 12 gfx/ufo.png, 17 gfx/boss_r.png. Inserting or reordering a
     * line shifts every later index.
     */
    void LoadContent() {

        Load_Bitmap("gfx/title_nuke.png");
        Load_Bitmap("gfx/stars.jpg");
        Load_Bitmap("gfx/ground.png");
        Load_Bitmap("gfx/city.png");
        Load_Bitmap("gfx/city_dead.png");
        Load_Bitmap("gfx/gun.png");
        Load_Bitmap("gfx/ammo.png");
        Load_Bitmap("gfx/bullet.png");
        Load_Bitmap("gfx/rocket.png");
        Load_Bitmap("gfx/move.png");
        Load_Bitmap("gfx/cross.png");
        Load_Bitmap("gfx/fade.png");
        Load_Bitmap("gfx/ufo.png");
        Load_Bitmap("gfx/plane.png");
        Load_Bitmap("gfx/ufo_r.png");
        Load_Bitmap("gfx/plane_r.png");
        Load_Bitmap("gfx/rocket_boom.png");
        Load_Bitmap("gfx/boss_r.png");
        Load_Bitmap("gfx/boss_l.png");
        GAME.LoadSounds();
    }

    @Override
    public void create() {

        batch = new SpriteBatch();
        // The processor is built here so it exists before the next line registers it.
        InputOverride();
        Gdx.input.setInputProcessor(inputProcessor);
        // Catching BACK lets keyUp see the key instead of the system closing the app.
        Gdx.input.setCatchBackKey(true);
        camera = new OrthographicCamera();
        viewport = new FitViewport(VIRTUAL_SIZE_X, VIRTUAL_SIZE_Y, camera);
        viewport.apply();
        // Centres the camera on the virtual area, at (960, 540).
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0f);

        // Sprites and sounds load first, then fonts, then Initialize builds state. The fonts must
        // exist before the colour calls below.
        LoadContent();
        Load_Font();
        Initialize();

        font_1.setColor(Color.LIGHT_GRAY);
        font_2.setColor(Color.LIGHT_GRAY);

        deltaTime = Gdx.graphics.getDeltaTime();

        // If the controller already reports the flag it is persisted; otherwise the stored flag is
        // read back into the controller.
        if(adsController.getAdsInfo())
            SaveADS();
        else
            LoadADS();

        adsController.showBannerAd();


        shapeRenderer = new ShapeRenderer();

    }

    /**
     * Turns a distance from the top edge into a y-up coordinate. For example, _Y(125) = 1080 - 125
     * = 955.
     */
    float _Y(float VAL){
        return VIRTUAL_SIZE_Y-VAL;
    }

    /**
     * Empties the rockets, bullets, smoke, burning smoke and explosion particle lists, so nothing
     * from the last level carries over.
     */
    void Clear_Lists(){

        GAME.ROCKETS.clear();
        GAME.BULLETS.clear();
        GAME.SMOKE.clear();
        GAME.SMOKE_BURN.clear();
        GAME.EXP_PARTICLE.clear();
    }

    /**
     * Handles taps while the exit dialog is shown. The YES band is y 500..600, just under the YES
     * label at _Y(480); it returns to the title, hides UFO and boss and clears the lists. The NO
     * band is y 260..360 and only closes the dialog. Any tap is consumed.
     */
    void UpdateBack(){

        if(TAP)
        {
            if(TOUCH_Y > _Y(580) && TOUCH_Y < _Y(480)) {
                GAME_STEP = 0;
                BACK_PRESSED = false;
                GAME.UFO.alive = false;
                GAME.BOSS.alive = false;
                Clear_Lists();
            }
            if(TOUCH_Y > _Y(820) && TOUCH_Y < _Y(720)) {
                BACK_PRESSED = false;
            }

            TAP=false;
        }
    }

    boolean New_Hiscore = false;

    /**
     * Runs on any tap in step 12: it returns to the title and, when UpdateLevelSummary flagged a
     * new best, writes the total into the slot for the current mode.
     */
    void UpdateLevelEnd()
    {
        GAME_STEP = 0;

            if(New_Hiscore) {
                if(TOURNAMENT)
                    GAME.HISCORE.tournament = GAME.POINTS.punkty_total;
                if (!TOURNAMENT)
                    GAME.HISCORE.marathon = GAME.POINTS.punkty_total;
                    // Despite the indentation, only the marathon assignment sits under
                    // !TOURNAMENT. SaveHiScore and the flag reset run for both modes inside the
                    // New_Hiscore block.
                    GAME.SaveHiScore();
                    New_Hiscore = false;
            }

        TAP=false;
    }

    /**
     * Ticks a gun waits after firing. UpdateGunsReloadTime lowers the counter once per tick and
     * firing needs it below 0, so after a shot at 10 the gun can fire again after 11 ticks.
     */
    int Reload_Rate = 10;

    /**
     * Fires at the tap point from each gun whose horizontal range contains TOUCH_X and which is
     * alive, has ammo and is reloaded. Before that, it widens the ranges of the remaining guns
     * when any gun is empty or destroyed. Range values written here stay in the gun objects; this
     * method never restores them.
     */
    void UpdateInputGame(){


        // Taps at y 150 or lower fire nothing here; Update_Touch clears TAP afterwards.
        if(TOUCH_Y > 150 && TAP)
        {
            TAP = false;

            // With gun 1 out, gun 2 takes x 0..1280 and gun 3 takes 1280..1920. The next two
            // blocks split 0..960/960..1920 and 0..640/640..1920 in the same way.
            if(GAME.GUN_1.ammo == 0 || GAME.GUN_1.alive == false)
            {
                GAME.GUN_2.bound_min_x = 0;
                GAME.GUN_2.bound_max_x = 1280;

                GAME.GUN_3.bound_min_x = 1280;
                GAME.GUN_3.bound_max_x = VIRTUAL_SIZE_X;
            }

            if(GAME.GUN_2.ammo == 0 || GAME.GUN_2.alive == false)
            {
                GAME.GUN_1.bound_min_x = 0;
                GAME.GUN_1.bound_max_x = 960;

                GAME.GUN_3.bound_min_x = 960;
                GAME.GUN_3.bound_max_x = VIRTUAL_SIZE_X;
            }

            if(GAME.GUN_3.ammo == 0 || GAME.GUN_3.alive == false)
            {
                GAME.GUN_1.bound_min_x = 0;
                GAME.GUN_1.bound_max_x = 640;

                GAME.GUN_2.bound_min_x = 640;
                GAME.GUN_2.bound_max_x = VIRTUAL_SIZE_X;
            }

            // The pair checks come after the single checks and override them, so with two guns out
            // the remaining gun covers the whole width 0..1920.
            if((GAME.GUN_1.ammo == 0 || GAME.GUN_1.alive == false) && (GAME.GUN_2.ammo == 0 || GAME.GUN_2.alive == false))
            {
                GAME.GUN_3.bound_min_x = 0;
                GAME.GUN_3.bound_max_x = VIRTUAL_SIZE_X;

            }

            if((GAME.GUN_2.ammo == 0 || GAME.GUN_2.alive == false) && (GAME.GUN_3.ammo == 0 || GAME.GUN_3.alive == false))
            {
                GAME.GUN_1.bound_min_x = 0;
                GAME.GUN_1.bound_max_x = VIRTUAL_SIZE_X;

            }

            if((GAME.GUN_1.ammo == 0 || GAME.GUN_1.alive == false) && (GAME.GUN_3.ammo == 0 || GAME.GUN_3.alive == false))
            {
                GAME.GUN_2.bound_min_x = 0;
                GAME.GUN_2.bound_max_x = VIRTUAL_SIZE_X;
            }

            // The comparisons are strict, so a tap exactly on a range edge, or at x 0, is outside
            // that gun's range.
            if(TOUCH_X > GAME.GUN_1.bound_min_x && TOUCH_X < GAME.GUN_1.bound_max_x && GAME.GUN_1.ammo > 0 && GAME.GUN_1.shoot_counter<0 && GAME.GUN_1.alive)
            {
                // The bullet starts at offset (29, 17) from the gun position. The middle gun
                // passes 9 as the last argument, where the outer guns pass 6.
                GAME.Add_Bullet(GAME.GUN_1.x+29,GAME.GUN_1.y+17,TOUCH_X,TOUCH_Y,6);
                if(SOUND)
                GAME.SOUNDS.SHOOT.play(1.0f);

                GAME.GUN_1.shoot_counter = Reload_Rate;
                GAME.GUN_1.ammo--;
            }

            if(TOUCH_X > GAME.GUN_2.bound_min_x && TOUCH_X < GAME.GUN_2.bound_max_x && GAME.GUN_2.ammo > 0 && GAME.GUN_2.shoot_counter<0 && GAME.GUN_2.alive)
            {
                GAME.Add_Bullet(GAME.GUN_2.x+29,GAME.GUN_2.y+17,TOUCH_X,TOUCH_Y,9);
                if(SOUND)
                GAME.SOUNDS.SHOOT.play(1.0f);
                GAME.GUN_2.shoot_counter = Reload_Rate;
                GAME.GUN_2.ammo--;
            }

            if(TOUCH_X > GAME.GUN_3.bound_min_x && TOUCH_X < GAME.GUN_3.bound_max_x && GAME.GUN_3.ammo > 0 && GAME.GUN_3.shoot_counter<0 && GAME.GUN_3.alive)
            {
                GAME.Add_Bullet(GAME.GUN_3.x+29,GAME.GUN_3.y+17,TOUCH_X,TOUCH_Y,6);
                if(SOUND)
                GAME.SOUNDS.SHOOT.play(1.0f);
                GAME.GUN_3.shoot_counter = Reload_Rate;
                GAME.GUN_3.ammo--;
            }
        }
    }

    /**
     * Runs once per logic tick. It handles the back key first, then a pending tap, for the current
     * GAME_STEP. Each branch clears TAP or BACK_PRESSED once it acts, so one event cannot trigger
     * a later branch in the same pass.
     */
    void Update_Touch(){

        //back button pressed section
       if(GAME_STEP == 10 && BACK_PRESSED)
           UpdateBack();

       if(GAME_STEP == 1 && BACK_PRESSED)
        {
            // Clearing BACK_PRESSED here stops the step 0 check below from exiting the app on the
            // same key press.
            GAME_STEP = 0;
            BACK_PRESSED = false;

            adsController.showBannerAd();
        }

        if(GAME_STEP == 2 && BACK_PRESSED)
        {
            GAME_STEP = 1;
            BACK_PRESSED = false;
        }

        if(( GAME_STEP == 11 || GAME_STEP == 12) && BACK_PRESSED)
            BACK_PRESSED = false;

        // Back on the title screen ends the application.
        if(GAME_STEP == 0 && BACK_PRESSED)
            Gdx.app.exit();

        if (TAP){

            // Any tap on the title opens the menu. TAP is cleared so the menu buttons below ignore
            // this tap.
            if(GAME_STEP == 0){
                TAP = false;
                GAME_STEP = 1;

                adsController.hideBannerAd();
            }

            if (GAME_STEP == 2 && TAP) {
                TAP = false;
               GAME_STEP = 1;
            }

            // ABOUT button band, y 400..500.
            if (TOUCH_Y > _Y(680) && TOUCH_Y < _Y(580) && TAP && GAME_STEP == 1) {
                TAP = false;
               GAME_STEP = 2;
            }

            // TOURNAMENT button band, y 855..955. It resets the board and then restores saved
            // progress.
            if( TOUCH_Y > _Y(225) && TOUCH_Y < _Y(125) && TAP && GAME_STEP == 1)
            {
                TOURNAMENT = true;
                TAP = false;

                Clear_Lists();
                GAME.SetLevel();
                GAME.ResetCities();
                GAME.SetGuns();
                GAME.SetRockets((int) VIRTUAL_SIZE_X);

                // LoadState runs after the resets so saved values replace the fresh ones.
                // ResetLevel follows.
                GAME.LoadState();

                GAME.ResetLevel();

                // state 0 means no level in progress was saved, so points start from zero and the
                // alarm plays. Otherwise points stay as LoadState left them.
                if(GAME.LEVEL.state == 0) {
                    GAME.SetPoints();
                    if(SOUND)
                    GAME.SOUNDS.ALARM.play(1.0f);
                }

                GAME_STEP = 10;
            }


            // MARATHON button band, y 630..730. It always starts fresh and never loads saved
            // state.
            if(TOUCH_Y > _Y(450) && TOUCH_Y < _Y(350) && TAP && GAME_STEP == 1)
            {
                TOURNAMENT= false;
                TAP = false;

                Clear_Lists();
                GAME.SetLevel();
                GAME.ResetCities();
                GAME.SetPoints();
                GAME.SetGuns();
                GAME.SetRockets((int) VIRTUAL_SIZE_X);
                GAME.ResetLevel();
                GAME.UFO.alive = false;
                if(SOUND)
                GAME.SOUNDS.ALARM.play(1.0f);

                GAME_STEP = 10;
            }

            //vibrate
            if(TOUCH_Y > _Y(900)  && TOUCH_Y < _Y(800)  && TOUCH_X > 0 && TOUCH_X < VIRTUAL_SIZE_X/2 && TAP && GAME_STEP == 1) {

                // Taps in the y band 180..280 on the left half toggle vibration; the same band on
                // the right half toggles sound below.
                if (VIBRATE) VIBRATE = false; else VIBRATE = true;
                GAME.Set_Vibrate(VIBRATE);
                TAP = false;
            }

            //sound
            if(TOUCH_Y > _Y(900) && TOUCH_Y < _Y(800)  && TOUCH_X > VIRTUAL_SIZE_X/2 && TOUCH_X < VIRTUAL_SIZE_X && TAP && GAME_STEP == 1){
                if (SOUND) SOUND = false; else SOUND = true;
                GAME.Set_Sound(SOUND);
                TAP = false;
            }


            // Taps do not fire guns while the exit dialog is up; UpdateBack handles them instead.
            if(GAME_STEP == 10 && TAP && !BACK_PRESSED)
            {
                UpdateInputGame();
                TAP = false;
            }

            // Step 12 is checked before step 11. A summary tap that moves the game to 12 is
            // therefore not also handled as a game-over tap in the same pass.
            if(GAME_STEP == 12) {
                UpdateLevelEnd();
            }

            if(GAME_STEP == 11) {
                UpdateLevelSummary();
            }
        }
    }

    /**
     * Scores the finished level: 100 per living city and 10 per round left in each living gun; a
     * destroyed gun's ammo is ignored. For example, 4 cities and ammo 3, 0, 5 with all guns alive
     * give 400 + 80 = 480, added to punkty_total and bonus_city.
     */
    void CalculatePoints(){

        BONUS_CITY = false;
        GAME.POINTS.punkty_city = 0;
        GAME.POINTS.punkty_bullets = 0;
        GAME.POINTS.bullets = 0;
        GAME.POINTS.cities = 0;

        for(int i=0;i<6;i++)
        {

            if(GAME.CITY.get(i).alive == true)
            {
                GAME.POINTS.punkty_city += 100;
                GAME.POINTS.cities++;
            }
        }

        if(GAME.GUN_1.alive) {
            GAME.POINTS.punkty_bullets += GAME.GUN_1.ammo * 10;
            GAME.POINTS.bullets += GAME.GUN_1.ammo;
        }
        if(GAME.GUN_2.alive) {
            GAME.POINTS.punkty_bullets += GAME.GUN_2.ammo * 10;
            GAME.POINTS.bullets += GAME.GUN_2.ammo;
        }
        if(GAME.GUN_3.alive) {
            GAME.POINTS.punkty_bullets += GAME.GUN_3.ammo * 10;
            GAME.POINTS.bullets += GAME.GUN_3.ammo;
        }

        GAME.POINTS.punkty_total += GAME.POINTS.punkty_bullets;
        GAME.POINTS.punkty_total += GAME.POINTS.punkty_city;
        GAME.POINTS.bonus_city += GAME.POINTS.punkty_bullets+GAME.POINTS.punkty_city;

        // Marathon never builds up the bonus counter, so it never reaches 10000 there.
        if (!TOURNAMENT) GAME.POINTS.bonus_city = 0;

        // Once the counter passes 9999, the `done` flag revives only the lowest-index dead city.
        // If none is dead, nothing happens and BONUS_CITY stays false. The counter itself is
        // reduced later, in UpdateLevelSummary.
        if(GAME.POINTS.bonus_city > 9999)
        {
            boolean done = true;

            for(int co=0;co<6;co++){
                if(GAME.CITY.get(co).alive == false && done) {
                    GAME.CITY.get(co).alive = true;
                    BONUS_CITY = true;
                    if(SOUND)
                    GAME.SOUNDS.BONUS.play(1.0f);
                    done = false;
                }
            }
        }
    }

    /**
     * Per-tick logic for a boss level: boss fading, movement and firing, level-end detection, and
     * fire effects on destroyed cities and guns.
     */
    void LevelLogic_Boss(){

        // A hit boss fades by 0.008 alpha per tick. From alpha 1 it falls below 0.05 after 119
        // ticks, and is then marked destroyed.
        if(GAME.BOSS.fade){
            GAME.BOSS.alpha -= 0.008f;
            if(GAME.BOSS.alpha < 0.05f){
                GAME.BOSS.alive = false;
                GAME.BOSS.boss_destroyed = true;
            }
        }

        // When every gun is empty or destroyed and no rockets or bullets remain, the boss is
        // dropped so the level can end.
        if( ((GAME.GUN_1.alive == false) || (GAME.GUN_1.ammo == 0)) &&  ((GAME.GUN_2.alive == false) || (GAME.GUN_2.ammo == 0)) && ((GAME.GUN_3.alive == false) || (GAME.GUN_3.ammo == 0))
                && GAME.ROCKETS.size() == 0 && GAME.BULLETS.size() == 0)
            GAME.BOSS.alive = false;

        // The level ends only after rockets and explosion particles are gone and the boss is no
        // longer alive. Game over requires all six cities to be dead.
        if(GAME.Get_Rockets_Array_Size()== 0 && GAME.EXP_PARTICLE.size() == 0 && !GAME.BOSS.alive)
        {
            CalculatePoints();

            GAME.LEVEL.end = false;

            if(GAME.CITY.get(0).alive == false && GAME.CITY.get(1).alive == false && GAME.CITY.get(2).alive == false &&
                    GAME.CITY.get(3).alive == false && GAME.CITY.get(4).alive == false && GAME.CITY.get(5).alive == false && GAME.POINTS.bonus_city < 10000)
            {
                GAME.LEVEL.end = true;
            }


            GAME.BOSS.alive = false;
            GAME.BOSS.boss_level = false;

            // Lowering level and wave here cancels the level++ in UpdateLevelSummary, so a boss
            // stage does not advance the level count.
            GAME.LEVEL.level--;
            GAME.LEVEL.wave--;
            GAME_STEP = 11;

            adsController.showBannerAd();

        }

        // Counts down the frames that Draw_Game shows the wave and multiplier banner.
        if(GAME.LEVEL.show_level_multiplier > 0)
            GAME.LEVEL.show_level_multiplier--;

        // Adds a fire particle on every destroyed city and gun each tick, so they keep burning
        // while the level runs.
        for(int i=0;i<6;i++){
            if(GAME.CITY.get(i).alive == false)
            {
                GAME.Add_Fire_Particle(GAME.CITY.get(i).x+57,GAME.CITY.get(i).y, 0);
            }
        }

        if(GAME.GUN_1.alive == false)
        {
            GAME.Add_Fire_Particle(GAME.GUN_1.x+29,GAME.GUN_1.y+15, 1);
        }

        if(GAME.GUN_2.alive == false)
        {
            GAME.Add_Fire_Particle(GAME.GUN_2.x+29,GAME.GUN_2.y+15, 1);
        }

        if(GAME.GUN_3.alive == false)
        {
            GAME.Add_Fire_Particle(GAME.GUN_3.x+29,GAME.GUN_3.y+15, 1);
        }

        if(GAME.BOSS.alive && !GAME.BOSS.fade) {

            // The boss moves by speed per tick. Leaving either edge wraps it to the other side at
            // a new random height; rand.nextInt(450) + 224 gives y from 407 to 856.
            GAME.BOSS.x += GAME.BOSS.speed;

            if (GAME.BOSS.x < -384) {
                GAME.BOSS.x = VIRTUAL_SIZE_X;
                GAME.BOSS.y = (VIRTUAL_SIZE_Y - (rand.nextInt(450) + 224));
            }

            if (GAME.BOSS.x > VIRTUAL_SIZE_X) {
                GAME.BOSS.x = -384;
                GAME.BOSS.y = (VIRTUAL_SIZE_Y - (rand.nextInt(450) + 224));
            }

            //shoot
            if(GAME.BOSS.x > 0 && GAME.BOSS.x < VIRTUAL_SIZE_X - 384) GAME.BOSS.rox_timer--;

            // rox_timer counts down only while the boss x lies in (0, 1536). A rocket is fired
            // when the timer is below 0, every gun has ammo and at least one gun is alive. The
            // timer then resets to 180..1079 ticks.
            if(GAME.GUN_1.ammo > 0 && GAME.GUN_2.ammo > 0 && GAME.GUN_3.ammo > 0 && ( GAME.GUN_1.alive || GAME.GUN_2.alive || GAME.GUN_3.alive ) && GAME.BOSS.rox_timer < 0)
            {
                GAME.Add_Rocket(GAME.BOSS.x+192,GAME.BOSS.y+112,false);
                GAME.BOSS.rox_timer = rand.nextInt(900)+180;
            }
        }
    }

    /**
     * Per-tick logic for a normal level. It launches the delayed second wave, detects the level
     * end, adds fire effects, and moves the UFO and lets it fire.
     */
    void LevelLogic(){

        GAME.LEVEL.timer--;

        // When the timer first drops below 0, the rest of the level's rockets spawn above the
        // screen, at x 0..1919 and y 1080..1479. For example, actual_no_rockets 6 and max_rockets
        // 10 add 4 rockets.
        if(GAME.LEVEL.timer <0 && !GAME.LEVEL.second_wave) {
            GAME.LEVEL.second_wave = true;
            for(int i=GAME.LEVEL.actual_no_rockets;i<GAME.LEVEL.max_rockets;i++) {
                GAME.Add_Rocket(rand.nextInt((int) VIRTUAL_SIZE_X), rand.nextInt(400)+VIRTUAL_SIZE_Y,true);
            }
        }

        // The level ends only once the second wave was launched and every rocket and bullet is
        // gone.
        if(GAME.Get_Rockets_Array_Size()== 0 && GAME.BULLETS.size() == 0 && GAME.LEVEL.second_wave && GAME.LEVEL.timer <0)
        {
            CalculatePoints();

            GAME.LEVEL.end = false;

            if(GAME.CITY.get(0).alive == false && GAME.CITY.get(1).alive == false && GAME.CITY.get(2).alive == false &&
                    GAME.CITY.get(3).alive == false && GAME.CITY.get(4).alive == false && GAME.CITY.get(5).alive == false && GAME.POINTS.bonus_city < 10000)
                GAME.LEVEL.end = true;

            GAME.UFO.alive = false;
            GAME_STEP = 11;

            adsController.showBannerAd();

        }

        if(GAME.LEVEL.show_level_multiplier > 0)
            GAME.LEVEL.show_level_multiplier--;

        for(int i=0;i<6;i++){
            if(GAME.CITY.get(i).alive == false)
            {
                GAME.Add_Fire_Particle(GAME.CITY.get(i).x+57,GAME.CITY.get(i).y, 0);
            }
        }

        if(GAME.GUN_1.alive == false)
        {
            GAME.Add_Fire_Particle(GAME.GUN_1.x+29,GAME.GUN_1.y+15, 1);
        }

        if(GAME.GUN_2.alive == false)
        {
            GAME.Add_Fire_Particle(GAME.GUN_2.x+29,GAME.GUN_2.y+15, 1);
        }

        if(GAME.GUN_3.alive == false)
        {
            GAME.Add_Fire_Particle(GAME.GUN_3.x+29,GAME.GUN_3.y+15, 1);
        }


        // ----------------- UFO ---------------

        if(GAME.UFO.fade){

            // A hit UFO fades by 0.008 alpha per tick and disappears below 0.05. Unlike the boss,
            // no destroyed flag is set.
            GAME.UFO.alpha -= 0.008f;

            if(GAME.UFO.alpha < 0.05f){


                GAME.UFO.alive = false;
            }

        }

        if(GAME.UFO.alive && !GAME.UFO.fade) {

            // Edge wrapping works as for the boss, with a margin of 80, and y from 531 to 980. The
            // UFO fires under the same ammo and timer rules and also counts down only while x is
            // in (0, 1536).
            GAME.UFO.x += GAME.UFO.speed;

            if (GAME.UFO.x < -80) {
                GAME.UFO.x = VIRTUAL_SIZE_X;
                GAME.UFO.y = (VIRTUAL_SIZE_Y - (rand.nextInt(450) + 100));
            }

            if (GAME.UFO.x > VIRTUAL_SIZE_X) {
                GAME.UFO.x = -80;
                GAME.UFO.y = (VIRTUAL_SIZE_Y - (rand.nextInt(450) + 100));
            }

            //shoot
            if(GAME.UFO.x > 0 && GAME.UFO.x < VIRTUAL_SIZE_X - 384) GAME.UFO.rox_timer--;

            if(GAME.GUN_1.ammo > 0 && GAME.GUN_2.ammo > 0  && GAME.GUN_3.ammo > 0 && ( GAME.GUN_1.alive || GAME.GUN_2.alive || GAME.GUN_3.alive ) && GAME.UFO.rox_timer < 0)
              {
                  GAME.Add_Rocket(GAME.UFO.x+35,GAME.UFO.y+35,false);
                  GAME.UFO.rox_timer = rand.nextInt(900)+180;
              }

        }
    }

    /**
     * Runs every play tick. Counters keep falling below 0 while a gun is idle, which keeps it
     * ready to fire.
     */
    void UpdateGunsReloadTime(){
        GAME.GUN_1.shoot_counter--;
        GAME.GUN_2.shoot_counter--;
        GAME.GUN_3.shoot_counter--;
    }

    /**
     * Handles a tap on the summary screen. Game over leads to the hi-score screen (step 12);
     * otherwise the next level starts (step 10). The first branch clears TAP, so the second cannot
     * also run on the same tap.
     */
    void UpdateLevelSummary(){

        if( TAP && GAME.LEVEL.end)
        {
            BACK_PRESSED = false;
            Clear_Lists();

            GAME.SetGuns();
            GAME.SetLevel();
            GAME.ResetCities();
            GAME_STEP = 12;
            TAP = false;

            if(TOURNAMENT){
                // Saving state 0 makes the next tournament start a fresh game.
                GAME.LEVEL.state = 0;
                GAME.SaveState();
            }

            New_Hiscore = false;

            // Compares against the stored best for the current mode. UpdateLevelEnd writes the new
            // best on the next tap.
            if(TOURNAMENT && GAME.POINTS.punkty_total > GAME.HISCORE.tournament) New_Hiscore = true;
            if(!TOURNAMENT && GAME.POINTS.punkty_total > GAME.HISCORE.marathon) New_Hiscore = true;
        }

        if(TAP && !GAME.LEVEL.end)
        {
            BACK_PRESSED = false;
            Clear_Lists();
            GAME.SetGuns();
            GAME.ResetLevel();
            GAME_STEP = 10;

            adsController.hideBannerAd();

            TAP = false;
            // The boss is armed only after LEVEL.boss_level passes 4.
            GAME.LEVEL.level++;
            GAME.BOSS.boss_level = false;
            GAME.BOSS.boss_destroyed = false;

            // The boss comes when LEVEL.boss_level passes 4: at level 5, then every fourth wave,
            // since SetBoss resets it and the boss stage lowers the wave. Normal rockets are set up
            // only when no boss is alive.
            if(GAME.LEVEL.boss_level > 4)
                GAME.SetBoss();

            if(TOURNAMENT){
                GAME.LEVEL.state = 1;
                GAME.SaveState();
            }


            // Normal rockets are set up only when no boss was started above.
            if(!GAME.BOSS.alive)
                GAME.SetRockets((int) VIRTUAL_SIZE_X);

            // Spends one bonus city's worth of points. SaveState is called again after the
            // subtraction in tournament mode.
            if(GAME.POINTS.bonus_city > 9999)
            {
                GAME.POINTS.bonus_city -= 10000;
                if(TOURNAMENT){
                    GAME.LEVEL.state = 1;
                    GAME.SaveState();
                }
            }
        }
    }

    /**
     * One logic tick: touch handling always runs. Game updates, reload countdown and level logic
     * run only during play with no exit dialog open.
     */
    void Update_Logic(){

        Update_Touch();

        if (GAME_STEP == 10 && !BACK_PRESSED) {
            // deltaTime is capped at 1/30 s, so the factor is at most 1; at 60 fps it is about
            // 0.0167 × 30 = 0.5.
            GAME.Update(deltaTime*30);
            UpdateGunsReloadTime();

           if(!GAME.BOSS.boss_level) LevelLogic();

           if(GAME.BOSS.boss_level) LevelLogic_Boss();
       }

    }

    /**
     * Runs up to MAX_FRAMESKIP logic ticks while System.nanoTime() is past next_game_tick, then
     * sets redraw so render draws once.
     */
    void Update(){

        loops = 0;

        deltaTime = Math.min(Gdx.graphics.getDeltaTime(),1/30f);


        while (System.nanoTime() > next_game_tick
                && loops < MAX_FRAMESKIP) {
            next_game_tick += SKIP_TICKS;
            loops++;
            Update_Logic();
            redraw = true;
        }
    }

    /**
     * Centres the string on x. For example, a 300 px wide string at x 960 is drawn from x 810.
     */
    public void Draw_Text(BitmapFont font,String str,float x, float y){

        font_layout.setText(font, str);
        float width = font_layout.width;

        font.draw(batch, str, x- width / 2, y);
    }

    void Draw_Main(){

        TEXTURES_GFX.get(0).setPosition(0,0);
        TEXTURES_GFX.get(0).draw(batch);

        // The gold colour stays on font_1 until Draw_Menu resets it to light grey.
        if(adsController.getAdsInfo()) font_1.setColor(Color.GOLD);
    }

    /**
     * Draws the menu (step 1) or the about text (step 2) over the star background. The menu label
     * heights match the tap bands in Update_Touch.
     */
    void Draw_Menu(){

    TEXTURES_GFX.get(1).setPosition(0,0);
    TEXTURES_GFX.get(1).draw(batch);

    font_1.setColor(Color.LIGHT_GRAY);
    font_2.setColor(Color.LIGHT_GRAY);

        if(GAME_STEP == 1) {
        Draw_Text(font_2, "TOURNAMENT", VIRTUAL_SIZE_X / 2, _Y(125));
        Draw_Text(font_2, "MARATHON", VIRTUAL_SIZE_X / 2, _Y(350));
        Draw_Text(font_2, "ABOUT", VIRTUAL_SIZE_X / 2, _Y(580));
        Draw_Text(font_1, "ACME_GAMES COPYRIGHT", VIRTUAL_SIZE_X / 2, _Y(1000));
        if(VIBRATE) Draw_Text(font_2,"VIBRATE ON",VIRTUAL_SIZE_X/4, _Y(800));
        if(!VIBRATE)Draw_Text(font_2,"VIBRATE OFF",VIRTUAL_SIZE_X/4, _Y(800));
        if(SOUND)Draw_Text(font_2,"SOUND ON",(VIRTUAL_SIZE_X/4)+VIRTUAL_SIZE_X/2,_Y(800));
        if(!SOUND)Draw_Text(font_2,"SOUND OFF",(VIRTUAL_SIZE_X/4)+VIRTUAL_SIZE_X/2,_Y(800));


    }
        if(GAME_STEP == 2 ) {
            Draw_Text(font_1, "protect your cities", VIRTUAL_SIZE_X / 2, _Y(22));
            Draw_Text(font_1, "destroy enemy missiles and vehicles", VIRTUAL_SIZE_X / 2, _Y(90));
            Draw_Text(font_1, "                                ", VIRTUAL_SIZE_X / 2, _Y(158));
            Draw_Text(font_1, "game ends when all cities are destroyed", VIRTUAL_SIZE_X / 2, _Y(225));
            Draw_Text(font_1, "", VIRTUAL_SIZE_X / 2, _Y(292));
            Draw_Text(font_1, "two game modes to play", VIRTUAL_SIZE_X / 2, _Y(450));
            Draw_Text(font_1, "tournament - extra city every 10000 points and game save", VIRTUAL_SIZE_X / 2, _Y(517));
            Draw_Text(font_1, "marathon - no extra city, no game save - all cities destroyed = game over", VIRTUAL_SIZE_X / 2, _Y(585));
            Draw_Text(font_1, "game inspired by missile command by atari", VIRTUAL_SIZE_X / 2, _Y(697));
            Draw_Text(font_1, "protector: dev by - john doe; fonts: jane roe", VIRTUAL_SIZE_X / 2, _Y(855));
            Draw_Text(font_1, "acme_games - all rights reserved", VIRTUAL_SIZE_X / 2, _Y(945));


        }

}

    /**
     * Draws back to front: sky, ground, cities (alive or ruined sprite), guns, ammo icons, UFO and
     * boss, then the entities in GAME, the score, the hi-score and the wave banner.
     */
    void Draw_Game(){

        TEXTURES_GFX.get(1).setPosition(0,0);
        TEXTURES_GFX.get(1).draw(batch);

        TEXTURES_GFX.get(2).setPosition(0,0);
        TEXTURES_GFX.get(2).draw(batch);

        for(int i=0;i<6;i++) {
            if (GAME.CITY.get(i).alive) {
                TEXTURES_GFX.get(3).setPosition(GAME.CITY.get(i).x,GAME.CITY.get(i).y);
                TEXTURES_GFX.get(3).draw(batch);
            } else
            {
                TEXTURES_GFX.get(4).setPosition(GAME.CITY.get(i).x,GAME.CITY.get(i).y);
                TEXTURES_GFX.get(4).draw(batch);
            }
        }

        TEXTURES_GFX.get(5).setPosition(GAME.GUN_1.x,GAME.GUN_1.y);
        TEXTURES_GFX.get(5).draw(batch);
        TEXTURES_GFX.get(5).setPosition(GAME.GUN_2.x,GAME.GUN_2.y);
        TEXTURES_GFX.get(5).draw(batch);
        TEXTURES_GFX.get(5).setPosition(GAME.GUN_3.x,GAME.GUN_3.y);
        TEXTURES_GFX.get(5).draw(batch);

        // One ammo icon per round, 32 px apart at y 40. The rows for the three guns start at x 5,
        // 800 and 1540.
        for(int i=0;i<GAME.GUN_1.ammo;i++){
            TEXTURES_GFX.get(6).setPosition(5+(i*32),40);
            TEXTURES_GFX.get(6).draw(batch);
        }

        for(int i=0;i<GAME.GUN_2.ammo;i++){
            TEXTURES_GFX.get(6).setPosition(800+(i*32),40);
            TEXTURES_GFX.get(6).draw(batch);
        }

        for(int i=0;i<GAME.GUN_3.ammo;i++){
            TEXTURES_GFX.get(6).setPosition(1540+(i*32),40);
            TEXTURES_GFX.get(6).draw(batch);
        }

        if(GAME.UFO.alive) {
            // UFO.co is added to index 12 (gfx/ufo.png in load order) to pick the sprite. The fade
            // alpha is applied before drawing.
            TEXTURES_GFX.get(12+GAME.UFO.co).setAlpha(GAME.UFO.alpha);
            TEXTURES_GFX.get(12+GAME.UFO.co).setPosition(GAME.UFO.x,GAME.UFO.y);
            TEXTURES_GFX.get(12+GAME.UFO.co).draw(batch);
        }

        if(GAME.BOSS.alive) {
            // BOSS.co is added to index 17 (gfx/boss_r.png) in the same way.
            TEXTURES_GFX.get(17+GAME.BOSS.co).setAlpha(GAME.BOSS.alpha);
            TEXTURES_GFX.get(17+GAME.BOSS.co).setPosition(GAME.BOSS.x,GAME.BOSS.y);
            TEXTURES_GFX.get(17+GAME.BOSS.co).draw(batch);
        }

        GAME.Draw(TEXTURES_GFX,batch);

        font_2.setColor(Color.WHITE);
        // The score is anchored at the top-left corner; the hi-score for the current mode is
        // centred at the top edge.
        font_2.draw(batch,""+GAME.POINTS.punkty_total,0,VIRTUAL_SIZE_Y);

        if(TOURNAMENT) { font_2.setColor(Color.GREEN); Draw_Text(font_2,""+GAME.HISCORE.tournament,VIRTUAL_SIZE_X/2,VIRTUAL_SIZE_Y);  }
        if(!TOURNAMENT) { font_2.setColor(Color.GREEN); Draw_Text(font_2,""+GAME.HISCORE.marathon,VIRTUAL_SIZE_X/2,VIRTUAL_SIZE_Y);  }

        if(GAME.LEVEL.show_level_multiplier > 0) {
            font_2.setColor(Color.RED); Draw_Text(font_2, "WAVE:" + GAME.LEVEL.level, VIRTUAL_SIZE_X / 2, _Y(630));
            Draw_Text(font_2,"SCORE MULTIPLIER:"+GAME.LEVEL.multiplier,VIRTUAL_SIZE_X/2, _Y(720));
        }

    }

    /**
     * Shows the bonus breakdown from CalculatePoints. It draws one ammo icon per leftover round
     * and one city per surviving city, then GAME OVER or the continue prompt.
     */
    void DrawLevelSummary(){

        TEXTURES_GFX.get(1).setPosition(0,0);
        TEXTURES_GFX.get(1).draw(batch);

        font_2.setColor(Color.LIGHT_GRAY);
        Draw_Text(font_2, "BONUS POINTS", VIRTUAL_SIZE_X / 2, _Y(162));
        Draw_Text(font_2, "" + GAME.POINTS.punkty_bullets, VIRTUAL_SIZE_X / 4, _Y(305));
        Draw_Text(font_2, "" + GAME.POINTS.punkty_city, VIRTUAL_SIZE_X / 4, _Y(435));

        for(int i=0;i<GAME.POINTS.bullets;i++){
            TEXTURES_GFX.get(6).setPosition(VIRTUAL_SIZE_X/2 - 100 + (i*32), _Y(405));
            TEXTURES_GFX.get(6).draw(batch);
        }

        for(int i=0;i<GAME.POINTS.cities;i++){
            TEXTURES_GFX.get(3).setPosition(VIRTUAL_SIZE_X/2 - 100 + (i*115),_Y(545));
            TEXTURES_GFX.get(3).draw(batch);
        }

        if(GAME.POINTS.bonus_city > 9999 && BONUS_CITY) { font_2.setColor(Color.YELLOW);Draw_Text(font_2,"BONUS CITY",VIRTUAL_SIZE_X/2,_Y(710)); }

        if(GAME.LEVEL.end) { font_2.setColor(Color.RED); Draw_Text(font_2,"GAME OVER",VIRTUAL_SIZE_X/2, _Y(840));  }

        if(!GAME.LEVEL.end) { font_2.setColor(Color.WHITE);Draw_Text(font_2,"TAP FOR NEXT LEVEL",VIRTUAL_SIZE_X/2, _Y(840)); }
    }

    /**
     * Shows the current mode's stored best, the final score and, when set, the new-best label.
     * font_2 is left light grey.
     */
    void DrawLevelEnd(){

        TEXTURES_GFX.get(1).setPosition(0,0);
        TEXTURES_GFX.get(1).draw(batch);

        font_2.setColor(Color.LIGHT_GRAY);

        Draw_Text(font_2,"HI - SCORE",VIRTUAL_SIZE_X/2,_Y(165));

        if(TOURNAMENT) Draw_Text(font_2,""+GAME.HISCORE.tournament,VIRTUAL_SIZE_X/2,_Y(278));
        if(!TOURNAMENT) Draw_Text(font_2,""+GAME.HISCORE.marathon,VIRTUAL_SIZE_X/2,_Y(278));

        Draw_Text(font_2,"YOUR SCORE",VIRTUAL_SIZE_X/2,_Y(418));

        Draw_Text(font_2,""+GAME.POINTS.punkty_total,VIRTUAL_SIZE_X/2,_Y(615));

        if(New_Hiscore) { font_2.setColor(Color.YELLOW);Draw_Text(font_2,"NEW BEST SCORE",VIRTUAL_SIZE_X/2,_Y(790));}

        font_2.setColor(Color.LIGHT_GRAY);
    }

    void DrawBack(){

        // Sprite 11 is stretched to the full virtual size at 0.8 alpha to dim the game behind the
        // dialog. setSize and setAlpha stay on this shared sprite.
        TEXTURES_GFX.get(11).setPosition(0,0);
        TEXTURES_GFX.get(11).setSize(VIRTUAL_SIZE_X,VIRTUAL_SIZE_Y);
        TEXTURES_GFX.get(11).setAlpha(0.8f);
        TEXTURES_GFX.get(11).draw(batch);

        font_2.setColor(Color.WHITE);

        // Tournament warns that progress in the current level is lost. The YES and NO labels line
        // up with the bands in UpdateBack.
        if(TOURNAMENT) {
            Draw_Text(font_2,"Exit ? This level progress",VIRTUAL_SIZE_X/2, _Y(165));
            Draw_Text(font_2,"will be lost",VIRTUAL_SIZE_X/2,_Y(265));
        } else
        {
            Draw_Text(font_2,"Exit ?",VIRTUAL_SIZE_X/2,_Y(225));
        }

        Draw_Text(font_2,"YES",VIRTUAL_SIZE_X/2, _Y(480));
        Draw_Text(font_2,"NO",VIRTUAL_SIZE_X/2, _Y(720));
    }

    /**
     * Draws only when Update ran a logic tick, so the screen is cleared and redrawn at most once
     * per call.
     */
    @Override
    public void render() {
        Update();

        if(redraw){

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);

        batch.begin();


        if(GAME_STEP == 0) Draw_Main();
        if(GAME_STEP == 1 || GAME_STEP == 2) Draw_Menu();
        if(GAME_STEP == 10) Draw_Game();
        if(GAME_STEP == 11) DrawLevelSummary();
        if(GAME_STEP == 12) DrawLevelEnd();
        // The exit dialog is drawn after the game screen so it overlays it.
        if(BACK_PRESSED && GAME_STEP == 10) DrawBack();

        batch.end();

        redraw = false;
        }
    }

    /**
     * Frees every loaded texture through its sprite, the batch, both fonts, the shape renderer and
     * the five sounds.
     */
    @Override
    public void dispose() {

        for(int i = 0 ;i<TEXTURES_GFX.size();i++) TEXTURES_GFX.get(i).getTexture().dispose();

        batch.dispose();
        font_1.dispose();
        font_2.dispose();
        shapeRenderer.dispose();
        GAME.SOUNDS.EXPLOSION1.dispose();
        GAME.SOUNDS.EXPLOSION2.dispose();
        GAME.SOUNDS.SHOOT.dispose();
        GAME.SOUNDS.BONUS.dispose();
        GAME.SOUNDS.ALARM.dispose();
    }

    @Override
    public void resize (int width, int height) {
        // FitViewport recalculates the letterboxed screen area. The camera is then recentred on
        // the virtual area, at (960, 540).
        viewport.update(width, height);
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0f);
    }

    Viewport viewport;

    /**
     * Builds the processor registered in create. Only keyUp, touchDown and touchUp do anything;
     * every method returns false.
     */
    void InputOverride(){

        inputProcessor = new InputProcessor() {
            @Override
            public boolean keyDown(final int keycode) {
                return false;
            }

            @Override
            public boolean keyUp(final int keycode) {

               // Only the BACK key is handled. Update_Touch decides on the next tick what the
               // press does.
               if(keycode == Keys.BACK) BACK_PRESSED = true;

                return false;
            }

            @Override
            public boolean keyTyped(final char character) {
                return false;
            }

            @Override
            public boolean touchDown(final int screenX, final int screenY, final int pointer, final int button) {

                // Flags a tap that Update_Touch will read on the next logic tick.
                TAP = true;
                TOUCH_X = Gdx.input.getX();
                // Raw screen pixels are read and then unprojected through the viewport, so
                // TOUCH_X/TOUCH_Y end up in the 1920x1080 virtual space with y growing upward, the
                // same space as drawing.
                TOUCH_Y = Gdx.input.getY();
                tempTouchCoor.set(TOUCH_X, TOUCH_Y, 0);
                // unproject uses the viewport's screen area, black bars left out, as resize last
                // set it.
                viewport.unproject(tempTouchCoor);
                TOUCH_X = (int)tempTouchCoor.x;
                TOUCH_Y = (int)tempTouchCoor.y;

                return false;
            }

            @Override
            public boolean touchUp(final int screenX, final int screenY, final int pointer, final int button) {
                // Releasing clears TAP, so a press released before the next render call is never
                // seen by Update_Touch.
                TAP = false;
                return false;
            }

            @Override
            public boolean touchDragged(final int screenX, final int screenY, final int pointer) {


                return false;
            }

            @Override
            public boolean mouseMoved(final int screenX, final int screenY) {
                return false;
            }

            @Override
            public boolean scrolled(final float amountX, final float amountY) {
                return false;
            }


        };
    }

}
