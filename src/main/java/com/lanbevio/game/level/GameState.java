/*
 * Runs one platformer level in two phases, loading and then play, which switch on the loaded flag
 * in update, draw and dispose. The constructor queues the world's assets and the level's TMX map
 * on the shared Assets manager and picks a loading tip. Each loading update pumps that manager;
 * once it finishes, the Box2D world is built from the map's layers, along with the five-fixture
 * player body and the input chain. In play, each update steps physics, then acts on the contacts
 * ContactTracker gathered, handling coins, stomped enemies, springs and spikes, plus falling and
 * crossing the map end. Draw follows the player and renders backgrounds, map, entities and HUD,
 * with map pixels divided by 100 to get physics metres.
 */
package com.lanbevio.game.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

public final class GameState extends BaseScreen
{
    public static boolean showTips;
    /**
     * Chooses which world's asset set is queued, loaded and unloaded, and for values 1 and 2 which
     * background pair is built.
     */
    public static int worldIndex;
    /**
     * The level file is lastLevel plus one, so lastLevel 0 loads levels/level1.tmx; the value is
     * also written to the saved settings as lastPlayed.
     */
    public static int lastLevel;
    /**
     * Reset to 0 when a level finishes loading.
     */
    public static int frameCount;
    private World physicsWorld;
    /**
     * The same Body the Player wraps, so player.getBody() and this field refer to one physics
     * body.
     */
    Body playerBody;
    private Box2DDebugRenderer debugRenderer;
    /**
     * Registered as the world's contact listener; update reads its coin and enemy queues after
     * each step and clears them so each hit is handled once.
     */
    com.lanbevio.game.core.ContactTracker contacts;
    private com.lanbevio.game.core.GameCamera worldCamera;
    com.lanbevio.game.entity.Player player;
    private TiledMap tiledMap;
    private int mapWidth;
    private int mapHeight;
    private int tileSize;
    private com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer tiledMapRenderer;
    /**
     * Horizontal velocity in metres per second given to the player on jumps and while airborne; a
     * negative value flips the sprite, and after 41 frames of that it is forced back to 2.
     */
    public int moveSpeed = 2;
    private Array<com.lanbevio.game.entity.Coin> coins;
    private Array<com.lanbevio.game.entity.Trap> springs;
    private Array<com.lanbevio.game.entity.Chest> spikes;
    private Array<com.lanbevio.game.entity.SpinningActor> spinners;
    private Array<com.lanbevio.game.entity.Enemy> enemies;
    private com.lanbevio.game.core.TiledBackground[] backgrounds;
    private com.lanbevio.game.entity.Hud hud;
    /**
     * Latch so the end-of-map overlay and teleport happen only once.
     */
    boolean passedEnd;
    private boolean debug;
    /**
     * Until true, update only pumps the asset manager and draw only shows the loading screen;
     * dispose also checks it to know what exists.
     */
    boolean loaded;
    /**
     * Frames left for the "+1" coin popup; draw shows the popup while this is non-zero.
     */
    int popupFrames;
    /**
     * Alpha of the coin popup, also reused for the loading text and tip colour while loading.
     */
    float popupAlpha;
    boolean introDone;
    /**
     * Latch for a death by falling or spikes, so the death call, sound and velocity reset run
     * once.
     */
    boolean fell;
    /**
     * Latch so the overlay after a deep fall is requested once.
     */
    boolean fellDeep;
    /**
     * Blocks a second spring launch while the same spring contact lasts; it is cleared as soon as
     * the contact ends.
     */
    boolean springTriggered;
    /**
     * True while one air jump is available: set by a ground jump or a spring launch, and cleared
     * when the air jump is used.
     */
    public boolean springing;
    boolean pauseRequested;
    boolean levelDone;
    boolean touchHeld;
    boolean keyHeld;
    int jumpLimit;
    /**
     * Counts down the frames spent with a negative moveSpeed; it goes back to 40 whenever the
     * speed is non-negative.
     */
    int speedResetTimer;
    Vector3 tmpVector;
    boolean inAir;
    public com.lanbevio.game.core.HoverButton pauseButton;
    boolean faceArmed;
    /**
     * Counts down once per frame from 50; when it reaches 1 with faceArmed set, the fourth player
     * fixture is tagged "face" again.
     */
    int faceTimer;
    boolean touchActive;
    boolean wasTouching;
    boolean pendingLanding;
    /**
     * Starts at -1 and is decremented on each loading frame, so with this start value the loading
     * check never waits on it.
     */
    int loadDelay;
    boolean enemyKilled;
    int levelNumber;
    int textY;
    int textX;
    /**
     * Set when coins are consumed after a step; the next update moves the popup to the player and
     * restarts its 100-frame run.
     */
    boolean coinCollected;
    InputMultiplexer multiplexer;
    private Texture loadingImage;
    BitmapFont loadingFont;
    BitmapFont scoreFont;
    BitmapFont tipFont;
    int tipIndex;
    com.lanbevio.game.assets.Settings settings;
    String tipText;
    
    /**
     * Sets flag defaults, loads the loading picture, records lastLevel in the saved settings and
     * picks a tip. It then queues the world assets and the level map. Nothing but the loading
     * texture is loaded here; the heavy work waits for the loading branch of update.
     */
    public GameState(final com.lanbevio.game.core.ScreenManager gsm) {
        super(gsm);
        this.debug = false;
        this.passedEnd = false;
        this.fell = false;
        this.fellDeep = false;
        this.popupFrames = 0;
        this.popupAlpha = 1.0f;
        this.introDone = false;
        this.springTriggered = false;
        this.pauseRequested = false;
        this.levelDone = false;
        this.touchHeld = false;
        this.keyHeld = false;
        this.jumpLimit = 5;
        this.speedResetTimer = 40;
        this.faceTimer = 50;
        this.inAir = false;
        this.pendingLanding = false;
        this.loadDelay = -1;
        this.levelNumber = GameState.lastLevel + 1;
        this.settings = com.lanbevio.game.assets.Settings.INSTANCE;
        this.tipText = "tip: you can skip a level by watching a video";
        this.loadingImage = new Texture(Gdx.files.internal("images/loading.jpg"));
        this.loadingImage.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        this.settings.load();
        this.settings.lastPlayed = GameState.lastLevel;
        this.settings.save();
        this.loadingFont = com.lanbevio.game.assets.Assets.INSTANCE.fonts.mediumFont;
        this.tipFont = com.lanbevio.game.assets.Assets.INSTANCE.fonts.smallFont;
        // MathUtils.random(int, int) includes both ends, so each of the seven cases can be chosen;
        // cases 1, 3 and 4 share the double-jump text, which is therefore shown with probability
        // 3/7.
        this.tipIndex = MathUtils.random(1, 7);
        switch (this.tipIndex) {
            case 1: {
                this.tipText = "                             Tip: Tap twice for double jump.";
                break;
            }
            case 2: {
                this.tipText = "                             Tip: Tap once for single jump.";
                break;
            }
            case 3: {
                this.tipText = "                             Tip: Tap twice for double jump.";
                break;
            }
            case 4: {
                this.tipText = "                             Tip: Tap twice for double jump.";
                break;
            }
            case 5: {
                this.tipText = "                Tip: Knock down enemies by jumping on it.";
                break;
            }
            case 6: {
                this.tipText = "                       Tip: Complete level 12 to unlock world 2.";
                break;
            }
            case 7: {
                this.tipText = "                 Tip: Give us a 5 star rating if you like our game.";
                break;
            }
        }
        // Only queued here; the asset manager's update calls in the loading branch do the actual
        // loading.
        com.lanbevio.game.assets.Assets.INSTANCE.queueLevel(GameState.worldIndex);
        com.lanbevio.game.assets.Assets.INSTANCE.queueTiledMap("levels/level" + this.levelNumber + ".tmx");
    }
    
    /**
     * Creates one static body per non-empty cell of the ground layer, each a closed square chain
     * one tile wide. The tile width is used for both axes, so cells are treated as squares. For
     * 64-pixel tiles, cell (3, 1) is centred at (3.5*64/100, 1.5*64/100) = (2.24, 0.96) m with a
     * half-size of 0.32 m.
     */
    private void createGround(final TiledMapTileLayer ground) {
        // Map pixels are converted to physics units by dividing by 100.
        final float ts = ground.getTileWidth();
        // Box2D copies the body and fixture definitions on each create call, so one def and one
        // shape serve every cell.
        final BodyDef groundDef = new BodyDef();
        groundDef.type = BodyType.StaticBody;
        final ChainShape groundBox = new ChainShape();
        groundBox.createLoop(new Vector2[] { new Vector2(-ts / 2.0f / 100.0f, -ts / 2.0f / 100.0f), new Vector2(-ts / 2.0f / 100.0f, ts / 2.0f / 100.0f), new Vector2(ts / 2.0f / 100.0f, ts / 2.0f / 100.0f), new Vector2(ts / 2.0f / 100.0f, -ts / 2.0f / 100.0f) });
        final FixtureDef groundFixture = new FixtureDef();
        // Zero friction lets the player slide across adjoining tiles without being slowed by the
        // ground.
        groundFixture.friction = 0.0f;
        groundFixture.shape = groundBox;
        // Category 4 with the default mask, so tiles collide with every category; the player's
        // foot and face sensors include bit 4 in their masks.
        groundFixture.filter.categoryBits = 4;
        // libGDX stores row 0 of a tile layer at the bottom, matching Box2D's upward y axis, so no
        // flip is needed.
        for (int r = 0; r < ground.getHeight(); ++r) {
            for (int c = 0; c < ground.getWidth(); ++c) {
                final TiledMapTileLayer.Cell cell = ground.getCell(c, r);
                if (cell != null && cell.getTile() != null) {
                    groundDef.position.set((c + 0.5f) * ts / 100.0f, (r + 0.5f) * ts / 100.0f);
                    final Body groundBody = this.physicsWorld.createBody(groundDef);
                    groundBody.createFixture(groundFixture).setUserData("block");
                }
            }
        }
        // Fixtures keep their own copy of the shape, so the shape can be freed once all cells are
        // built.
        groundBox.dispose();
    }
    
    // Jumps from the ground, or performs one extra jump while in the air.
    void jump() {
        // Resetting to 2 means a jump always continues rightward at base speed, even if moveSpeed
        // had gone negative.
        this.moveSpeed = 2;
        if (this.contacts.isOnGround() && !this.player.isDead()) {
            this.player.jump();
            // Clearing vertical speed first makes every jump the same height whether the player
            // was rising or falling; with the body mass set to 1, the impulse of 6 gives 6 m/s
            // upward.
            this.player.getBody().setLinearVelocity(this.player.getBody().getLinearVelocity().x, 0.0f);
            this.player.getBody().applyLinearImpulse(0f, 6.0f, this.player.getBody().getWorldCenter().x, this.player.getBody().getWorldCenter().y, true);
            com.lanbevio.game.assets.AudioController.playSound(com.lanbevio.game.assets.Assets.INSTANCE.jumpSound);
            this.player.getBody().setLinearVelocity(this.moveSpeed, this.player.getBody().getLinearVelocity().y);
            this.springing = true;
        }
        // Air jump: it needs the player off the ground with springing armed, and clearing
        // springing below limits it to one per arming.
        if (!this.contacts.isOnGround() && this.springing && !this.player.isDead()) {
            this.player.doubleJump();
            this.player.getBody().setLinearVelocity(this.player.getBody().getLinearVelocity().x, 0.0f);
            this.player.getBody().applyLinearImpulse(0f, 6.0f, this.player.getBody().getWorldCenter().x, this.player.getBody().getWorldCenter().y, true);
            this.springing = false;
            com.lanbevio.game.assets.AudioController.playSound(com.lanbevio.game.assets.Assets.INSTANCE.djumpSound);
            this.player.getBody().setLinearVelocity(this.moveSpeed, this.player.getBody().getLinearVelocity().y);
            // Cleared again by update as soon as ground contact returns.
            this.pendingLanding = true;
        }
    }
    
    /**
     * Builds a dynamic 0.52 m square body for each object in the "spring" layer. Objects that are
     * not rectangles keep x = y = 0 and land at the world origin. Mask 14 is bits 2, 4 and 8, so
     * springs collide with the player and with category-4 bodies such as ground tiles. Because
     * springs share category 4 with the ground, the player's foot sensor (mask 132) detects them
     * too.
     */
    private void createSprings() {
        this.springs = new Array<com.lanbevio.game.entity.Trap>();
        final MapLayer layer = this.tiledMap.getLayers().get("spring");
        if (layer != null) {
            final BodyDef springDef = new BodyDef();
            springDef.type = BodyType.DynamicBody;
            final PolygonShape springShape = new PolygonShape();
            // setAsBox takes half extents, so 0.26 gives a 0.52 m (52-pixel) box.
            springShape.setAsBox(0.26f, 0.26f);
            final FixtureDef springFixture = new FixtureDef();
            springFixture.shape = springShape;
            springFixture.isSensor = false;
            springFixture.filter.categoryBits = 4;
            springFixture.filter.maskBits = 14;
            for (final MapObject o : layer.getObjects()) {
                float x = 0.0f;
                float y = 0.0f;
                if (o instanceof com.badlogic.gdx.maps.objects.RectangleMapObject) {
                    final com.badlogic.gdx.maps.objects.RectangleMapObject ro = (com.badlogic.gdx.maps.objects.RectangleMapObject)o;
                    x = ro.getRectangle().x / 100.0f;
                    y = ro.getRectangle().y / 100.0f;
                }
                springDef.position.set(x, y);
                final Body spring = this.physicsWorld.createBody(springDef);
                final MassData mass = spring.getMassData();
                // A mass of 1000 against the player's mass of 1 means landing on a spring barely
                // moves it.
                mass.mass = 1000.0f;
                spring.setMassData(mass);
                spring.createFixture(springFixture).setUserData("spring");
                final com.lanbevio.game.entity.Trap sprite = new com.lanbevio.game.entity.Trap(spring);
                spring.setUserData(sprite);
                this.springs.add(sprite);
            }
            springShape.dispose();
        }
    }
    
    /**
     * Places a static sensor circle of radius 0.16 m for each object in the "coins" layer.
     * game.reset() runs before the list is rebuilt, and the loading code then passes coins.size to
     * setCoinTotal. Category 32 with mask 2 limits overlaps to player fixtures, and of those only
     * the main body fixture has bit 32 in its mask, since the foot, back, face and wall masks
     * leave it out. As sensors, coins report contacts without pushing the player.
     */
    private void createCoins() {
        this.game.reset();
        this.coins = new Array<com.lanbevio.game.entity.Coin>();
        final MapLayer layer = this.tiledMap.getLayers().get("coins");
        if (layer != null) {
            final BodyDef coinDef = new BodyDef();
            coinDef.type = BodyType.StaticBody;
            final CircleShape coinShape = new CircleShape();
            coinShape.setRadius(0.16f);
            final FixtureDef coinFixture = new FixtureDef();
            coinFixture.shape = coinShape;
            coinFixture.isSensor = true;
            coinFixture.filter.categoryBits = 32;
            coinFixture.filter.maskBits = 2;
            for (final MapObject o : layer.getObjects()) {
                float x = 0.0f;
                float y = 0.0f;
                if (o instanceof com.badlogic.gdx.maps.objects.RectangleMapObject) {
                    final com.badlogic.gdx.maps.objects.RectangleMapObject ro = (com.badlogic.gdx.maps.objects.RectangleMapObject)o;
                    x = ro.getRectangle().x / 100.0f;
                    y = ro.getRectangle().y / 100.0f;
                }
                coinDef.position.set(x, y);
                final Body coin = this.physicsWorld.createBody(coinDef);
                coin.createFixture(coinFixture).setUserData("crystal");
                final com.lanbevio.game.entity.Coin sprite = new com.lanbevio.game.entity.Coin(coin);
                coin.setUserData(sprite);
                this.coins.add(sprite);
            }
            coinShape.dispose();
        }
    }
    
    /**
     * Builds dynamic 0.52 m enemy boxes with mass 10 from the "enemy" layer, giving each Enemy the
     * current player. The player must therefore exist before this runs. Mask 30 includes bits 2, 4
     * and 8, so enemies collide with the player, with ground tiles and springs, and with the
     * barriers below.
     */
    private void createEnemies() {
        this.enemies = new Array<com.lanbevio.game.entity.Enemy>();
        final MapLayer layer = this.tiledMap.getLayers().get("enemy");
        if (layer != null) {
            final BodyDef enemyDef = new BodyDef();
            enemyDef.type = BodyType.DynamicBody;
            final PolygonShape enemyShape = new PolygonShape();
            final FixtureDef enemyFixture = new FixtureDef();
            enemyShape.setAsBox(0.26f, 0.26f);
            enemyFixture.shape = enemyShape;
            final FixtureDef grcg = new FixtureDef();
            grcg.isSensor = false;
            grcg.filter.categoryBits = 128;
            grcg.filter.maskBits = 30;
            enemyFixture.isSensor = false;
            enemyFixture.filter.categoryBits = 128;
            enemyFixture.filter.maskBits = 30;
            for (final MapObject o : layer.getObjects()) {
                float x = 0.0f;
                float y = 0.0f;
                if (o instanceof com.badlogic.gdx.maps.objects.RectangleMapObject) {
                    final com.badlogic.gdx.maps.objects.RectangleMapObject ro = (com.badlogic.gdx.maps.objects.RectangleMapObject)o;
                    x = ro.getRectangle().x / 100.0f;
                    y = ro.getRectangle().y / 100.0f;
                }
                enemyDef.position.set(x, y);
                final Body enemy = this.physicsWorld.createBody(enemyDef);
                final MassData mass = enemy.getMassData();
                mass.mass = 10.0f;
                enemy.setMassData(mass);
                enemy.createFixture(enemyFixture).setUserData("enemy");
                final com.lanbevio.game.entity.Enemy sprite = new com.lanbevio.game.entity.Enemy(enemy, this.player);
                enemy.setUserData(sprite);
                this.enemies.add(sprite);
            }
            enemyShape.dispose();
            // Barriers are only built when an enemy layer exists. Each is a static 0.2 m box with
            // category 8 and mask 128, so only enemies collide with it; the player and springs
            // pass through because both sides' filters must agree.
            final MapLayer block = this.tiledMap.getLayers().get("enemyblock");
            if (block != null) {
                final BodyDef blockDef = new BodyDef();
                blockDef.type = BodyType.StaticBody;
                final PolygonShape barrierShape = new PolygonShape();
                barrierShape.setAsBox(0.1f, 0.1f);
                final FixtureDef barrierFixture = new FixtureDef();
                barrierFixture.shape = barrierShape;
                barrierFixture.isSensor = false;
                barrierFixture.filter.categoryBits = 8;
                barrierFixture.filter.maskBits = 128;
                for (final MapObject o2 : block.getObjects()) {
                    float x2 = 0.0f;
                    float y2 = 0.0f;
                    if (o2 instanceof com.badlogic.gdx.maps.objects.RectangleMapObject) {
                        final com.badlogic.gdx.maps.objects.RectangleMapObject ro2 = (com.badlogic.gdx.maps.objects.RectangleMapObject)o2;
                        x2 = ro2.getRectangle().x / 100.0f;
                        y2 = ro2.getRectangle().y / 100.0f;
                    }
                    blockDef.position.set(x2, y2);
                    final Body barrier = this.physicsWorld.createBody(blockDef);
                    barrier.createFixture(barrierFixture).setUserData("enemyblock");
                }
                barrierShape.dispose();
            }
        }
    }
    
    /**
     * Places a static sensor circle of radius 0.1 m for each object in the "fire" layer, wrapped
     * in a Chest. Category 64 with mask 2 means only player fixtures whose masks include 64 report
     * it: the main body fixture and the face and wall sensors (mask 196 = 128 + 64 + 4).
     */
    private void createSpikes() {
        this.spikes = new Array<com.lanbevio.game.entity.Chest>();
        final MapLayer layer = this.tiledMap.getLayers().get("fire");
        if (layer != null) {
            final BodyDef spikeDef = new BodyDef();
            spikeDef.type = BodyType.StaticBody;
            final CircleShape spikeShape = new CircleShape();
            spikeShape.setRadius(0.1f);
            final FixtureDef spikeFixture = new FixtureDef();
            spikeFixture.shape = spikeShape;
            spikeFixture.isSensor = true;
            spikeFixture.filter.categoryBits = 64;
            spikeFixture.filter.maskBits = 2;
            for (final MapObject o : layer.getObjects()) {
                float x = 0.0f;
                float y = 0.0f;
                if (o instanceof com.badlogic.gdx.maps.objects.RectangleMapObject) {
                    final com.badlogic.gdx.maps.objects.RectangleMapObject ro = (com.badlogic.gdx.maps.objects.RectangleMapObject)o;
                    x = ro.getRectangle().x / 100.0f;
                    y = ro.getRectangle().y / 100.0f;
                }
                spikeDef.position.set(x, y);
                final Body spike = this.physicsWorld.createBody(spikeDef);
                spike.createFixture(spikeFixture).setUserData("spike");
                final com.lanbevio.game.entity.Chest sprite = new com.lanbevio.game.entity.Chest(spike);
                spike.setUserData(sprite);
                this.spikes.add(sprite);
            }
            spikeShape.dispose();
        }
    }
    
    @Override
    public final void update(final float dt) {
        // Play phase. Until loading has finished, only the loading branch below runs.
        if (this.loaded) {
            if (!this.game.hasOverlay()) {
                this.pauseButton.update();
            }
            com.lanbevio.game.core.InputState.isKeyJustPressed(0);
            com.lanbevio.game.core.InputState.isKeyJustPressed(1);
            // The back key and the pause button open the same overlay when none is open; releasing
            // the button makes one press open it only once.
            if (com.lanbevio.game.core.InputState.backPressed) {
                if (!this.game.hasOverlay()) {
                    this.game.replaceOverlay(4852677);
                }
                this.pauseButton.release();
            }
            if (com.lanbevio.game.core.InputState.isJustTouched() && !this.pauseButton.isPressed()) {
                this.game.hasOverlay();
            }
            if (this.pauseButton.isPressed()) {
                if (!this.game.hasOverlay()) {
                    this.game.replaceOverlay(4852677);
                }
                this.pauseButton.release();
            }
            // Landing clears pendingLanding and wakes the body, so Box2D cannot leave a grounded
            // player asleep when later velocity changes arrive.
            if (!this.contacts.isOnGround()) {
                this.inAir = true;
            }
            else {
                this.inAir = false;
                this.pendingLanding = false;
                this.playerBody.setAwake(true);
            }
            if (!Gdx.input.isTouched()) {
                this.touchActive = false;
                this.wasTouching = false;
                this.keyHeld = false;
                this.touchHeld = false;
            }
            // Places the popup at the player's pixel position, shifted left by half its speed.
            // Over its 100 frames it rises 5 pixels per frame, 500 pixels in all, while its alpha
            // falls by 0.001 per frame, from 1.0 to 0.9.
            if (this.coinCollected) {
                this.textX = (int)(this.player.getBody().getPosition().x * 100.0f - this.player.getSpeed() / 2.0f);
                this.textY = (int)(this.player.getBody().getPosition().y * 100.0f);
                this.popupFrames = 100;
                this.coinCollected = false;
                this.popupAlpha = 1.0f;
            }
            if (this.popupFrames > 0) {
                --this.popupFrames;
                this.textY += 5;
                this.popupAlpha -= 0.001f;
            }
            if (!this.game.hasOverlay()) {
                // The world advances a fixed 1/60 s per update whatever dt is, with 6 velocity and
                // 2 position iterations.
                this.physicsWorld.step(1/60f, 6, 2);
            }
            // While an overlay is up, nothing below runs, so contacts, entities and the player all
            // stay frozen.
            if (this.game.hasOverlay()) {
                return;
            }
            // Coin bodies are destroyed here, after step has returned, because Box2D does not
            // allow destroying bodies while the world is stepping. Removal from the coin list is
            // by identity.
            final Array<Body> crystals = this.contacts.getCrystals();
            for (int i = 0; i < crystals.size; ++i) {
                final Body crystalBody = crystals.get(i);
                this.coins.removeValue((com.lanbevio.game.entity.Coin) crystalBody.getUserData(), true);
                this.coinCollected = true;
                this.physicsWorld.destroyBody(crystals.get(i));
                this.game.addCoin();
                com.lanbevio.game.assets.AudioController.playSound(com.lanbevio.game.assets.Assets.INSTANCE.coinSound);
            }
            crystals.clear();
            // A reported enemy body only starts that enemy's death; its body is destroyed in the
            // next loop once isFinished reports true, which leaves time for the death to play out.
            final Array<Body> enemies = this.contacts.getEnemies();
            for (int e = 0; e < enemies.size; ++e) {
                final Body enemyBody = enemies.get(e);
                for (int f = 0; f < this.enemies.size; ++f) {
                    if (this.enemies.get(f).getBody().equals(enemyBody)) {
                        this.enemies.get(f).die();
                        this.enemyKilled = true;
                    }
                }
            }
            enemies.clear();
            for (int m = 0; m < this.enemies.size; ++m) {
                if (this.enemies.get(m).isFinished()) {
                    this.physicsWorld.destroyBody(this.enemies.get(m).getBody());
                    // The post-decrement keeps the index on the element that shifted into the
                    // removed slot, so no enemy is skipped.
                    this.enemies.removeIndex(m--);
                    this.enemyKilled = false;
                }
            }
            this.player.update(dt);
            // Starting at 40, the timer reaches -1 after 41 frames with a negative speed, at which
            // point moveSpeed is forced back to 2.
            if (this.moveSpeed < 0) {
                this.player.setFlipped(true);
                --this.speedResetTimer;
            }
            else {
                this.player.setFlipped(false);
                this.speedResetTimer = 40;
            }
            if (this.speedResetTimer < 0) {
                this.moveSpeed = 2;
            }
            // Compares the player's pixel x with the map width in pixels; for example, 200 tiles
            // of 64 pixels gives 12800 px, which is 128 m. The player is then moved 300 pixels (3
            // m) further right.
            if (this.player.getBody().getPosition().x * 100.0f > this.mapWidth * this.tileSize && !this.passedEnd) {
                this.passedEnd = true;
                this.game.replaceOverlay(957178);
                this.player.getBody().setTransform((this.player.getBody().getPosition().x * 100.0f + 300.0f) / 100.0f, this.player.getBody().getPosition().y, 0f);
            }
            // Below -1 m the player has dropped under the map: the first frame starts the death,
            // stops the body and plays the sound. Gravity keeps pulling afterwards, and falling
            // from rest at -1 m to -10 m under 20 m/s² takes about 0.95 s, roughly 57 steps,
            // before the overlay is requested.
            if (this.player.getBody().getPosition().y < -1.0f) {
                if (!this.fell) {
                    this.player.die(4);
                    this.player.getBody().setLinearVelocity(0.0f, 0.0f);
                    this.fell = true;
                    com.lanbevio.game.assets.AudioController.playSound(com.lanbevio.game.assets.Assets.INSTANCE.failedSound);
                }
                if (this.player.getBody().getPosition().y < -10.0f && !this.fellDeep) {
                    this.fellDeep = true;
                    this.game.replaceOverlay(94571679);
                }
            }
            // When slower than about 1 m/s, the player idles if fully at rest on the ground. If
            // airborne with no face contact and still above -1 m, its horizontal speed is restored
            // to moveSpeed, so it keeps moving while in the air.
            if (this.player.getBody().getLinearVelocity().x < 1.001f) {
                if (!this.contacts.isSpiked() && this.player.getBody().getLinearVelocity().x == 0.0f && this.contacts.isOnGround() && this.player.getBody().getLinearVelocity().y == 0.0f) {
                    this.player.idle();
                }
                if (!this.contacts.isOnGround() && !this.contacts.hasFaceContact() && this.player.getBody().getPosition().y > -1.0f) {
                    this.player.getBody().setLinearVelocity(this.moveSpeed, this.player.getBody().getLinearVelocity().y);
                }
            }
            // While spiked, die receives the tracker's spikeTimer every frame and the body is held
            // still; only once the death has finished are the fell latch and the overlay set, the
            // same overlay a deep fall requests.
            if (this.contacts.isSpiked() && !this.fell) {
                this.player.die(this.contacts.spikeTimer);
                this.player.getBody().setLinearVelocity(0.0f, 0.0f);
                if (this.player.isFinished()) {
                    this.fell = true;
                    this.game.replaceOverlay(94571679);
                }
            }
            // Running needs more than 0.7 m/s forward and exactly zero vertical speed, so any rise
            // or fall keeps the other animations.
            if (this.player.getBody().getLinearVelocity().x > 0.7 && this.player.getBody().getLinearVelocity().y == 0.0f && !this.contacts.isSpiked()) {
                this.player.run();
            }
            // Only entities near the visible area are updated.
            for (int c = 0; c < this.coins.size; ++c) {
                // Coins get a 100-unit margin on both sides of the view.
                if (this.coins.get(c).getX() > this.gameCamera.position.x - this.gameCamera.viewportWidth / 2.0f - 100.0f && this.coins.get(c).getX() < this.gameCamera.position.x + this.gameCamera.viewportWidth / 2.0f + 100.0f) {
                    this.coins.get(c).update(dt);
                }
            }
            for (int k = 0; k < this.spikes.size; ++k) {
                // Spikes get the 100-unit margin only on the left edge of the view.
                if (this.spikes.get(k).getX() > this.gameCamera.position.x - this.gameCamera.viewportWidth / 2.0f - 100.0f && this.spikes.get(k).getX() < this.gameCamera.position.x + this.gameCamera.viewportWidth / 2.0f) {
                    this.spikes.get(k).update(dt);
                }
            }
            for (int i3 = 0; i3 < this.spinners.size; ++i3) {
                // Spinners get no margin, and any that leave the view are disposed, have their
                // body destroyed and are taken out of the list.
                if (this.spinners.get(i3).getX() > this.gameCamera.position.x - this.gameCamera.viewportWidth / 2.0f && this.spinners.get(i3).getX() < this.gameCamera.position.x + this.gameCamera.viewportWidth / 2.0f) {
                    this.spinners.get(i3).update(dt);
                }
                else {
                    this.spinners.get(i3).dispose();
                    this.physicsWorld.destroyBody(this.spinners.get(i3).getBody());
                    this.spinners.removeIndex(i3);
                }
            }
            for (int l = 0; l < this.springs.size; ++l) {
                // Springs and enemies get a wider 300-unit margin so they keep moving a little
                // before they come into view.
                if (this.springs.get(l).getX() > this.gameCamera.position.x - this.gameCamera.viewportWidth / 2.0f - 300.0f && this.springs.get(l).getX() < this.gameCamera.position.x + this.gameCamera.viewportWidth / 2.0f + 300.0f && this.springs.get(l) != null) {
                    this.springs.get(l).update(dt);
                }
            }
            for (int n = 0; n < this.enemies.size; ++n) {
                if (this.enemies.get(n).getSkeletonX() > this.gameCamera.position.x - this.gameCamera.viewportWidth / 2.0f - 300.0f && this.enemies.get(n).getSkeletonX() < this.gameCamera.position.x + this.gameCamera.viewportWidth / 2.0f + 300.0f && this.enemies.get(n) != null) {
                    this.enemies.get(n).update(dt);
                }
            }
            if (this.faceTimer > 0) {
                --this.faceTimer;
            }
            if (this.faceTimer == 1 && this.faceArmed) {
                this.faceArmed = false;
                // Fixture index 3 is the face sensor, because fixtures were created in the order
                // player, foot, back, face, wall.
                this.player.getBody().getFixtureList().get(3).setUserData("face");
            }
            // Activates the spring whose body matches the tracker's spring contact, then clears
            // vertical speed and applies an impulse of 10. With mass 1 that gives 10 m/s, against
            // 6 m/s for a normal jump. springing is set so one air jump is available after the
            // launch.
            if (this.contacts.isOnSpring() && !this.springTriggered) {
                for (int a = 0; a < this.springs.size; ++a) {
                    if (this.springs.get(a).getBody().equals(this.contacts.getSpringBody())) {
                        this.springs.get(a).activate();
                    }
                }
                this.player.getBody().setLinearVelocity(this.player.getBody().getLinearVelocity().x, 0.0f);
                this.player.getBody().applyLinearImpulse(0f, 10.0f, this.player.getBody().getWorldCenter().x, this.player.getBody().getWorldCenter().y, true);
                this.player.springJump();
                this.springTriggered = true;
                this.springing = true;
            }
            if (!this.contacts.isOnSpring()) {
                this.springTriggered = false;
            }
        }
        else {
            // Each loading frame pumps the asset manager; update() returns true once every queued
            // asset is loaded, and only then is the level built.
            --this.loadDelay;
            if (com.lanbevio.game.assets.Assets.INSTANCE.getManager().update() && this.loadDelay < 0) {
                com.lanbevio.game.assets.Assets.INSTANCE.loadLevel(GameState.worldIndex);
                this.tiledMap = com.lanbevio.game.assets.Assets.INSTANCE.getTiledMap("levels/level" + this.levelNumber + ".tmx");
                this.multiplexer = new InputMultiplexer();
                this.loadingImage.dispose();
                this.loadingImage = null;
                this.loaded = true;
                this.multiplexer = new InputMultiplexer();
                // Gravity of -20 m/s², twice Earth's, and bodies are allowed to sleep; the world
                // must exist before any create method below runs.
                this.physicsWorld = new World(new Vector2(0.0f, -20.0f), true);
                this.contacts = new com.lanbevio.game.core.ContactTracker();
                this.physicsWorld.setContactListener(this.contacts);
                this.tmpVector = new Vector3();
                if (this.debug) {
                    this.debugRenderer = new Box2DDebugRenderer();
                }
                // Placed in screen-camera coordinates at (770, 450) with a 50 by 50 size, so it
                // stays fixed while the game camera moves.
                this.pauseButton = new com.lanbevio.game.core.HoverButton(com.lanbevio.game.assets.Assets.INSTANCE.gui.pauseButtonOff, com.lanbevio.game.assets.Assets.INSTANCE.gui.pauseButtonOn, 770.0f, 450.0f, 50.0f, 50.0f, this.camera);
                this.scoreFont = com.lanbevio.game.assets.Assets.INSTANCE.fonts.mediumFont;
                try {
                    if (this.tiledMap != null) {
                        this.tiledMap.dispose();
                        this.tiledMap = null;
                    }
                    final TmxMapLoader mapLoader = new TmxMapLoader();
                    // The map used from here on is loaded directly with TmxMapLoader, after any
                    // map already held is disposed; if loading throws, the screen manager is asked
                    // to switch screens.
                    this.tiledMap = mapLoader.load("levels/level" + this.levelNumber + ".tmx", new TmxMapLoader.Parameters());
                }
                catch (Exception e2) {
                    this.game.replaceScreen(83774392);
                }
                // TMX width and height are counted in tiles and tilewidth in pixels; the camera
                // bounds use the pixel width and twice the map's pixel height.
                this.mapWidth = (Integer)this.tiledMap.getProperties().get("width");
                this.mapHeight = (Integer)this.tiledMap.getProperties().get("height");
                this.tileSize = (Integer)this.tiledMap.getProperties().get("tilewidth");
                this.tiledMapRenderer = new com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer(this.tiledMap);
                this.createGround((TiledMapTileLayer)this.tiledMap.getLayers().get("ground"));
                this.gameCamera.setBounds(this.mapWidth * this.tileSize, this.mapHeight * 2 * this.tileSize);
                this.createCoins();
                // The coin total is set only after createCoins has filled the list.
                this.game.setCoinTotal(this.coins.size);
                final BodyDef bd = new BodyDef();
                bd.type = BodyType.DynamicBody;
                // Starts at (60, 120) pixels already moving right at moveSpeed; fixed rotation
                // stops the box from tipping over on edges.
                bd.position.set(0.6f, 1.2f);
                bd.fixedRotation = true;
                bd.linearVelocity.set(this.moveSpeed, 0.0f);
                this.playerBody = this.physicsWorld.createBody(bd);
                final PolygonShape bodyShape = new PolygonShape();
                // A 0.52 by 0.54 m box centred 0.1 m below the body origin, spanning y from -0.37
                // to 0.17; its mask is left at the default, so it hits every category.
                bodyShape.setAsBox(0.26f, 0.27f, new Vector2(0.0f, -0.1f), 0f);
                final FixtureDef playerFixture = new FixtureDef();
                playerFixture.shape = bodyShape;
                // The same FixtureDef is reused for every player fixture, so density 5 and zero
                // friction carry over to each sensor.
                playerFixture.density = 5.0f;
                playerFixture.friction = 0.0f;
                playerFixture.filter.categoryBits = 2;
                this.playerBody.createFixture(playerFixture).setUserData("player");
                bodyShape.dispose();
                final PolygonShape footShape = new PolygonShape();
                // The foot sensor spans y from -0.51 to -0.39, just under the body box, and its
                // mask 132 detects ground tiles, springs (4) and enemies (128).
                footShape.setAsBox(0.24f, 0.06f, new Vector2(0.0f, -0.45f), 0f);
                playerFixture.shape = footShape;
                playerFixture.isSensor = true;
                playerFixture.filter.categoryBits = 2;
                playerFixture.filter.maskBits = 132;
                this.playerBody.createFixture(playerFixture).setUserData("foot");
                footShape.dispose();
                final PolygonShape backShape = new PolygonShape();
                // A thin sensor on the left side, 0.1 m wide and 0.4 m tall, with the same mask as
                // the foot.
                backShape.setAsBox(0.05f, 0.2f, new Vector2(-0.26f, -0.05f), 0f);
                playerFixture.shape = backShape;
                playerFixture.isSensor = true;
                playerFixture.filter.categoryBits = 2;
                playerFixture.filter.maskBits = 132;
                this.playerBody.createFixture(playerFixture).setUserData("back");
                backShape.dispose();
                final PolygonShape faceShape = new PolygonShape();
                // A sensor on the right side whose mask 196 adds spikes (64) to ground and
                // enemies.
                faceShape.setAsBox(0.05f, 0.15f, new Vector2(0.26f, 0.01f), 0f);
                playerFixture.shape = faceShape;
                playerFixture.isSensor = true;
                playerFixture.filter.categoryBits = 2;
                playerFixture.filter.maskBits = 196;
                this.playerBody.createFixture(playerFixture).setUserData("face");
                faceShape.dispose();
                final PolygonShape wallShape = new PolygonShape();
                // A small sensor at the upper right, spanning y 0.20 to 0.34, with the same mask
                // as the face.
                wallShape.setAsBox(0.05f, 0.07f, new Vector2(0.26f, 0.27f), 0f);
                playerFixture.shape = wallShape;
                playerFixture.isSensor = true;
                playerFixture.filter.categoryBits = 2;
                playerFixture.filter.maskBits = 196;
                this.playerBody.createFixture(playerFixture).setUserData("wall");
                wallShape.dispose();
                this.player = new com.lanbevio.game.entity.Player(this.playerBody);
                this.playerBody.setUserData(this.player);
                // The mass is overridden only after all five fixtures exist, because creating a
                // fixture with positive density makes Box2D recompute the body's mass; the
                // impulses above assume this mass of 1.
                final MassData playerMass = this.playerBody.getMassData();
                playerMass.mass = 1.0f;
                this.playerBody.setMassData(playerMass);
                // Runs after the player exists, because createEnemies passes this.player to each
                // Enemy.
                this.createSpikes();
                this.createEnemies();
                this.createSprings();
                this.spinners = new Array<com.lanbevio.game.entity.SpinningActor>();
                // Only worlds 1 and 2 get a background array, two layers each.
                if (GameState.worldIndex == 1) {
                    this.backgrounds = new com.lanbevio.game.core.TiledBackground[2];
                    this.backgrounds[0] = new com.lanbevio.game.core.TiledBackground(com.lanbevio.game.assets.Assets.INSTANCE.background1, this.gameCamera, 0.6f, 650.0f);
                    this.backgrounds[1] = new com.lanbevio.game.core.TiledBackground(com.lanbevio.game.assets.Assets.INSTANCE.midground1, this.gameCamera, 0.8f, 480.0f);
                }
                if (GameState.worldIndex == 2) {
                    this.backgrounds = new com.lanbevio.game.core.TiledBackground[2];
                    this.backgrounds[0] = new com.lanbevio.game.core.TiledBackground(com.lanbevio.game.assets.Assets.INSTANCE.background2, this.gameCamera, 0.6f, 650.0f);
                    this.backgrounds[1] = new com.lanbevio.game.core.TiledBackground(com.lanbevio.game.assets.Assets.INSTANCE.midground2, this.gameCamera, 0.8f, 480.0f);
                }
                this.hud = new com.lanbevio.game.entity.Hud(this.game);
                com.lanbevio.game.assets.AudioController.INSTANCE.setMusic(com.lanbevio.game.assets.Assets.INSTANCE.music.music);
                if (this.debug) {
                    // The debug camera works in metres: 8 by 4.8 m matches an 800 by 480 pixel
                    // view.
                    this.worldCamera = new com.lanbevio.game.core.GameCamera();
                    this.worldCamera.setViewSize(8.0f, 4.8f);
                    this.worldCamera.setBounds(this.mapWidth * this.tileSize / 100.0f, this.mapHeight * this.tileSize / 100.0f);
                }
                // The level's handler is added first, so it sees each input event before the
                // shared core handler.
                this.multiplexer.addProcessor(new InputHandler(this));
                this.multiplexer.addProcessor(new com.lanbevio.game.core.InputHandler());
                Gdx.input.setInputProcessor(this.multiplexer);
                GameState.frameCount = 0;
            }
        }
    }
    
    @Override
    public final void draw() {
        if (this.loaded) {
            // The camera centre sits 200 pixels right of the player, so the player is drawn left
            // of centre with more of the level visible ahead.
            this.gameCamera.setPosition(Math.round(this.player.getPosition().x * 100.0f + 200.0f), this.player.getPosition().y * 100.0f);
            this.gameCamera.update();
            // Backgrounds use the fixed screen camera; the world layers below switch to the
            // following game camera.
            this.batch.setProjectionMatrix(this.camera.combined);
            for (int i = 0; i < this.backgrounds.length; ++i) {
                if (this.backgrounds[i] != null) {
                    this.backgrounds[i].render(this.batch);
                }
            }
            this.batch.setProjectionMatrix(this.gameCamera.combined);
            this.polygonBatch.setProjectionMatrix(this.gameCamera.combined);
            this.tiledMapRenderer.setView(this.gameCamera);
            this.tiledMapRenderer.render();
            // Drawing uses the same view test as update, and here coins, spikes and spinners share
            // the 100-unit margin.
            for (int a = 0; a < this.coins.size; ++a) {
                if (this.coins.get(a).getX() > this.gameCamera.position.x - this.gameCamera.viewportWidth / 2.0f - 100.0f && this.coins.get(a).getX() < this.gameCamera.position.x + this.gameCamera.viewportWidth / 2.0f + 100.0f) {
                    this.coins.get(a).draw(this.batch);
                }
            }
            for (int a = 0; a < this.spikes.size; ++a) {
                if (this.spikes.get(a).getX() > this.gameCamera.position.x - this.gameCamera.viewportWidth / 2.0f - 100.0f && this.spikes.get(a).getX() < this.gameCamera.position.x + this.gameCamera.viewportWidth / 2.0f + 100.0f) {
                    this.spikes.get(a).draw(this.batch);
                }
            }
            for (int a = 0; a < this.spinners.size; ++a) {
                if (this.spinners.get(a).getX() > this.gameCamera.position.x - this.gameCamera.viewportWidth / 2.0f - 100.0f && this.spinners.get(a).getX() < this.gameCamera.position.x + this.gameCamera.viewportWidth / 2.0f + 100.0f) {
                    this.spinners.get(a).draw(this.batch);
                }
            }
            for (int a = 0; a < this.springs.size; ++a) {
                if (this.springs.get(a).getX() > this.gameCamera.position.x - this.gameCamera.viewportWidth / 2.0f - 300.0f && this.springs.get(a).getX() < this.gameCamera.position.x + this.gameCamera.viewportWidth / 2.0f + 300.0f && this.springs.get(a) != null) {
                    this.springs.get(a).draw(this.batch);
                }
            }
            for (int a = 0; a < this.enemies.size; ++a) {
                if (this.enemies.get(a).getSkeletonX() > this.gameCamera.position.x - this.gameCamera.viewportWidth / 2.0f - 100.0f && this.enemies.get(a).getSkeletonX() < this.gameCamera.position.x + this.gameCamera.viewportWidth / 2.0f + 100.0f) {
                    this.enemies.get(a).render(this.polygonBatch);
                }
            }
            // The player is rendered after enemies so it appears on top of them.
            this.player.render(this.polygonBatch);
            this.batch.begin();
            if (this.popupFrames != 0) {
                // The "+1" is drawn in dark red in world coordinates with the fading popup alpha.
                this.scoreFont.setColor(0.19607843f, 0.0f, 0.0f, this.popupAlpha);
                this.scoreFont.draw(this.batch, "+1", this.textX, this.textY);
            }
            this.batch.end();
            // Switching back to the screen camera keeps the HUD and pause button fixed on screen.
            this.batch.setProjectionMatrix(this.camera.combined);
            this.hud.draw(this.batch);
            this.pauseButton.draw(this.batch);
            this.batch.begin();
            this.batch.end();
            if (this.debug) {
                // Offset 2 m to match the 200-pixel lead of the game camera, with y fixed at 2.4
                // m, half the 4.8 m view height.
                this.worldCamera.setPosition(this.player.getPosition().x + 2.0f, 2.4f);
                this.worldCamera.update();
                this.debugRenderer.render(this.physicsWorld, this.worldCamera.combined);
            }
        }
        else {
            this.batch.begin();
            this.batch.draw(this.loadingImage, 0, 0);
            this.loadingFont.setColor(1.0f, 0.0f, 0.0f, this.popupAlpha);
            // getProgress runs from 0 to 1, so 0.456 shows "Loading 46 %".
            this.loadingFont.draw(this.batch, "Loading " + Math.round(com.lanbevio.game.assets.Assets.INSTANCE.getManager().getProgress() * 100.0f) + " %", 220.0f, 350.0f);
            // The fonts are shared through Assets, so their colours are put back to opaque white
            // after drawing.
            this.loadingFont.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            this.tipFont.setColor(1.0f, 1.0f, 1.0f, this.popupAlpha);
            this.tipFont.draw(this.batch, this.tipText, 0.0f, 30.0f);
            this.tipFont.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            this.batch.end();
        }
    }
    
    @Override
    public final void dispose() {
        // Level assets are unloaded in both phases, before the phase check.
        com.lanbevio.game.assets.Assets.INSTANCE.unloadLevel();
        // Left while still loading: only the loading picture exists yet.
        if (!this.loaded) {
            this.loadingImage.dispose();
            return;
        }
        if (this.physicsWorld != null) {
            // Disposing the world frees every body still in it, including coins, spikes, springs
            // and barriers.
            this.physicsWorld.dispose();
        }
        if (this.tiledMap != null) {
            this.tiledMap.dispose();
        }
        if (this.tiledMapRenderer != null) {
            this.tiledMapRenderer.dispose();
        }
        if (this.backgrounds[0] != null) {
            this.backgrounds[0].dispose();
        }
        if (this.backgrounds[1] != null) {
            this.backgrounds[1].dispose();
        }
        for (int i = 0; i < this.spikes.size; ++i) {
            this.spikes.get(i).dispose();
        }
        for (int i = 0; i < this.coins.size; ++i) {
            this.coins.get(i).dispose();
        }
        this.player.dispose();
        for (int i = 0; i < this.enemies.size; ++i) {
            this.enemies.get(i).dispose();
        }
        // A fresh core handler replaces the multiplexer, so the level handler that holds this
        // screen receives no further input.
        Gdx.input.setInputProcessor(new com.lanbevio.game.core.InputHandler());
        System.gc();
    }
}
