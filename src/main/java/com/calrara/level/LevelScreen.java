package com.calrara.level;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.j;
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
    public j tmpVector;
    public Vector2 tmpVector2;
    public Gameplay game;
    public CameraController aimHandler;
    public Cow cowRenderer;
    public GhostEntity cowPhysics;
    public ExitEntity cowSounds;
    public TouchGestureHandler gestureHandler;
    public AimInputHandler aimInput;
    public ContactHandler contactHandler;

    public ActorManager cowSpawner;
    public EnvironmentBase cowFlight;
    public EnvironmentBase cowBounce;
    public EnvironmentBase cowSplat;
    public EnvironmentBase cowState;
    public ShotInfo shot;

    static {
        GRAVITY = new Vector2(0.0F, -10.0F);
    }

    public LevelScreen(Gameplay gameplay, Game game) {
        super();
        this.tmpVector = new j((byte) 0);
        this.tmpVector2 = new Vector2();
        this.game = gameplay;
        this.aimHandler = new CameraController(this);
        this.cowRenderer = new Cow(game);
        this.cowPhysics = new GhostEntity(game);
        this.cowSounds = new ExitEntity(game);
        CameraController camera = this.aimHandler;
        Cow cow = this.cowRenderer;
        GhostEntity ghost = this.cowPhysics;
        ExitEntity exit = this.cowSounds;
        // The Gameplay fields are assigned here, so anything reading gameplay.aimer, ball, trail
        // or launcher must run after this constructor.
        gameplay.aimer = camera;
        gameplay.ball = cow;
        gameplay.trail = ghost;
        gameplay.launcher = exit;
        gameplay.launchState = new ExitPhase(gameplay.audio, gameplay);
        gameplay.idleState = new GrillPhase(gameplay);
        gameplay.lostState = new LosePhase(gameplay);
        this.gestureHandler = new TouchGestureHandler(this.aimHandler);
        this.aimInput = new AimInputHandler(this.aimHandler, gameplay);
        this.contactHandler = new ContactHandler(gameplay);
        this.cowSpawner = new ActorManager(this.aimHandler, game);
        this.cowFlight = new GreenEnvironment(game, this.aimHandler);
        this.cowBounce = new CaveEnvironment(game, this.aimHandler);
        this.cowSplat = new EagleEnvironment(game, this.aimHandler);
    }

    private void applyShotScale() {
        // Only hole types with index 0 get a per-slot trail placement; a null shot or any other
        // type leaves the trail where it was.
        if (this.shot != null && this.shot.cowType.index == 0) {
            int slot = this.shot.slotId;
            // Slots 0 to 3 each have a fixed trail offset; any other slot id is ignored.
            if (slot == 0) {
                this.cowRenderer.moveTrail(1.2f, 0.2f);
            }
            else if (slot == 1) {
                this.cowRenderer.moveTrail(0.8f, 0.8f);
            }
            else if (slot == 2) {
                this.cowRenderer.moveTrail(0.8f, 1.2f);
            }
            else if (slot == 3) {
                this.cowRenderer.moveTrail(1.9f, 0.7f);
            }
        }
    }

    /**
     * Resets the cow and cannon for a fresh attempt: the cannon points at 45 degrees, emitters and
     * trail stop, and the ghost is deactivated.
     */
    public final void reset() {
        Cow cow = this.cowRenderer;
        cow.cowsSaved = 0;
        cow.body.a(true);
        CannonActor cannon = cow.trailEmitter;
        cannon.reset();
        cannon.assistAngle = 45f;
        // The sprite rotation must be set after assistAngle so the drawn cannon matches the stored
        // angle.
        cannon.cannonSprite.b(cannon.assistAngle);
        cannon.aimTouched = false;
        cow.dustEmitter.reset();
        cow.starEmitter.reset();
        cow.stopTrail();
        cow.resetState();
        this.cowPhysics.setActive(false);
        // Trail placement runs after stopTrail and resetState so the reset does not undo it.
        this.applyShotScale();
        // Focusing recomputes zoom limits from tmpVector before the camera moves.
        this.aimHandler.focusOn(this.tmpVector2);
    }

    /**
     * Stores the inverted-controls flag on the cow and reapplies the trail placement for the
     * current shot.
     */
    public final void setSoundEnabled(boolean invertControls) {
        this.cowRenderer.controlsInverted = invertControls;
        this.applyShotScale();
    }
}
