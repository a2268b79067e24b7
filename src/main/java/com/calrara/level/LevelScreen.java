package com.calrara.level;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.calrara.cannon.CannonActor;
import com.calrara.gameplay.Gameplay;
import com.calrara.shot.ExitPhase;
import com.calrara.shot.GrillPhase;
import com.calrara.shot.LosePhase;
import com.calrara.environment.CaveEnvironment;
import com.calrara.environment.EagleEnvironment;
import com.calrara.environment.EnvironmentBase;
import com.calrara.environment.GreenEnvironment;
import com.calrara.entity.Cow;
import com.calrara.entity.ExitEntity;
import com.calrara.entity.GhostEntity;
import com.calrara.terrain2.ActorManager;
import com.engine.core.Game;

/**
 * Holds the level's camera, input handlers, contact listener and environments, and wires the cow,
 * ghost and exit entities plus the shot phases into the Gameplay it is built with.
 */
public final class LevelScreen {
    public static final Vector2 GRAVITY;
    public World world;
    public Body ground;
    public Rectangle bounds;
    public Vector2 spawnPoint;
    public Gameplay gameplay;
    public CameraController camera;
    public Cow cow;
    public GhostEntity ghost;
    public ExitEntity exit;
    public TouchGestureHandler gestureHandler;
    public AimInputHandler aimInput;
    public ContactHandler contactHandler;

    public ActorManager actorManager;
    public EnvironmentBase greenEnvironment;
    public EnvironmentBase caveEnvironment;
    public EnvironmentBase eagleEnvironment;
    public EnvironmentBase environment;
    public ShotInfo shot;

    static {
        GRAVITY = new Vector2(0.0F, -10.0F);
    }

    public LevelScreen(Gameplay gameplay, Game game) {
        super();
        this.bounds = new Rectangle();
        this.spawnPoint = new Vector2();
        this.gameplay = gameplay;
        this.camera = new CameraController(this);
        this.cow = new Cow(game);
        this.ghost = new GhostEntity(game);
        this.exit = new ExitEntity(game);
        // The Gameplay fields are assigned here, so anything reading gameplay.camera, cow, ghost
        // or exit must run after this constructor.
        gameplay.camera = camera;
        gameplay.cow = cow;
        gameplay.ghost = ghost;
        gameplay.exit = exit;
        gameplay.exitPhase = new ExitPhase(gameplay.audio, gameplay);
        gameplay.grillPhase = new GrillPhase(gameplay);
        gameplay.losePhase = new LosePhase(gameplay);
        this.gestureHandler = new TouchGestureHandler(this.camera);
        this.aimInput = new AimInputHandler(this.camera, gameplay);
        this.contactHandler = new ContactHandler(gameplay);
        this.actorManager = new ActorManager(this.camera, game);
        this.greenEnvironment = new GreenEnvironment(game, this.camera);
        this.caveEnvironment = new CaveEnvironment(game, this.camera);
        this.eagleEnvironment = new EagleEnvironment(game, this.camera);
    }

    private void applyHelpDirection() {
        // Only the first chapter sets a help direction per level; a null shot or any other
        // chapter leaves it as it was.
        if (this.shot != null && this.shot.chapter.index == 0) {
            int slot = this.shot.index;
            // Slots 0 to 3 each have a fixed help direction; any other slot id is ignored.
            if (slot == 0) {
                this.cow.setHelpDirection(1.2f, 0.2f);
            }
            else if (slot == 1) {
                this.cow.setHelpDirection(0.8f, 0.8f);
            }
            else if (slot == 2) {
                this.cow.setHelpDirection(0.8f, 1.2f);
            }
            else if (slot == 3) {
                this.cow.setHelpDirection(1.9f, 0.7f);
            }
        }
    }

    /**
     * Resets the cow and cannon for a fresh attempt: the cannon points at 45 degrees, emitters and
     * trail stop, and the ghost is deactivated.
     */
    public final void reset() {
        Cow cow = this.cow;
        cow.landings = 0;
        cow.body.setAwake(true);
        CannonActor cannon = cow.cannon;
        cannon.reset();
        cannon.aimAngle = 45f;
        // The sprite rotation must be set after aimAngle so the drawn cannon matches the stored
        // angle.
        cannon.cannonSprite.setRotation(cannon.aimAngle);
        cannon.showHelp = false;
        cow.dustEmitter.reset();
        cow.starEmitter.reset();
        cow.stopTrail();
        cow.resetState();
        this.ghost.setActive(false);
        // The help direction is set after stopTrail and resetState so the reset does not undo it.
        this.applyHelpDirection();
        // Focusing recomputes zoom limits from bounds before the camera moves.
        this.camera.focusOn(this.spawnPoint);
    }

    /**
     * Stores the inverted-controls flag on the cow and reapplies the help direction for the
     * current shot.
     */
    public final void setControlsInverted(boolean invertControls) {
        this.cow.controlsInverted = invertControls;
        this.applyHelpDirection();
    }
}
