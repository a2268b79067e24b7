/*
 * Runs the game's main screen: it loads assets one per loadStep call, then reads the level index
 * JSON and builds the menus, gameplay controller, level screen and input chain. After that, render
 * either draws the menu or draws a level frame. A level frame culls mesh actors against the camera
 * frustum, depth-sorts them and draws sprites and meshes in alternating passes. loadLevel rebuilds
 * the Box2D world from a level file, and fixedUpdate steps it and dispatches contact events by
 * filter category. The queued flags and timeSinceBreak are shared between the request methods and
 * render, and nothing but loadStep may run before loading finishes, since the fields it fills are
 * used everywhere else.
 */
package com.calrara;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.calrara.course.Course;
import com.calrara.course.Hole;
import com.calrara.course.Holes;
import com.calrara.cannon.CannonPool;
import com.calrara.entity.Cow;
import com.calrara.entity.ExitEntity;
import com.calrara.entity.GhostEntity;
import com.calrara.terrain2.ActorManager;
import com.calrara.terrain2.MeshActor;
import com.calrara.gameplay.Gameplay;
import com.calrara.gameplay.LevelPhase;
import com.calrara.level.ContactInfo;
import com.calrara.level.ContactHandler;
import com.calrara.level.TerrainUtil;
import com.calrara.level.LevelScreen;
import com.calrara.level.ShotInfo;
import com.calrara.listener.LevelHandler;
import com.calrara.listener.LevelNavigator;
import com.calrara.screen.MenuScreen;
import com.calrara.screen2.AchievementMenu;
import com.calrara.screen2.ChapterSelectMenu;
import com.calrara.menu.widgets.PulsingSprite;
import com.engine.anim.AnimEvents;
import com.engine.core.Game;
import com.engine.core.BaseScreen;
import com.engine.core.Loader;
import com.engine.core.MusicAsset;
import com.engine.core.RegionAsset;
import com.engine.core.SoundAsset;
import com.engine.core.TextureAsset;
import com.almevia.ParticleLoader;
import com.almevia.SpinFade;
import com.engine.math.Vectors;
import com.game.slots.Slot;
import com.game.slots.OrdinalKey;
import com.game.slots.Keyed;
import com.a.render.Painter;
import com.a.render.Renderer;
import com.game.scene.widget.Container;
import com.badlogic.gdx.math.Frustum;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.JsonValue;

public final class GameScreen extends BaseScreen {
	public com.calrara.screen.GameScreen menu;
	public MenuScreen overlays;
	public Array levels;
	public Gameplay levelController;
	public LevelScreen levelScreen;
	public Course worldList;
	public Hole currentWorld;
	/**
	 * Chooses which branch render draws and is mirrored into the active input processor by
	 * setInGame.
	 */
	private boolean inGame;
	private InputMultiplexer inputs;
	public float timeSinceBreak = 0f;
	/**
	 * restartQueued, levelSelectQueued and nextLevelQueued are consumed at the start of render, so
	 * a queued action runs before that frame is drawn.
	 */
	private boolean restartQueued = false;
	private boolean levelSelectQueued = false;
	public boolean nextLevelQueued = false;
	private LevelNavigator platform;
	public LevelHandler levelHandler;
	/**
	 * render only acts on the queued flags while this is false; requestRestart and
	 * requestLevelSelect set it together with their flag.
	 */
	public boolean transitioning = false;
	/**
	 * Set by setInputInverted or, at load time, from completed levels; restartLevel uses it
	 * outside a level to pick the input-style panel or the main panel.
	 */
	private boolean hasPlayed;
	
	public GameScreen (LevelNavigator platform, LevelHandler levelHandler) {
		super("en");
		this.platform = platform;
		this.levelHandler = levelHandler;
	}
	
	
	/**
	 * Forwards the ratio to all three environments, not just the current one, so whichever one
	 * loadLevel selects is already sized; menu, overlays and levelScreen must exist, so this needs
	 * loadStep to have finished.
	 */
	@Override
	protected final void setAspectRatio (float aspect) {
		menu.setAspectRatio(aspect);
		overlays.setAspectRatio(aspect);
		LevelScreen level = levelScreen;
		level.camera.setAspectRatio(aspect);
		level.greenEnvironment.setAspectRatio(aspect);
		level.caveEnvironment.setAspectRatio(aspect);
		level.eagleEnvironment.setAspectRatio(aspect);
	}
	
	@Override
	protected final void render (float delta) {
		// timeSinceBreak feeds the 30-second checks in requestRestart and requestLevelSelect, and
		// those reset it to zero when they queue a transition.
		timeSinceBreak = timeSinceBreak + delta;
		// Each queued action clears its flag before running, so it runs once even if the action
		// queues again.
		if (!transitioning) {
			if (restartQueued) {
				restartQueued = false;
				restartLevel();
			}
			if (levelSelectQueued) {
				levelSelectQueued = false;
				openLevelSelect();
			}
			if (nextLevelQueued) {
				nextLevelQueued = false;
				advanceLevel();
			}
		}
		
		Renderer renderer = this.renderer;
		renderer.prepare();
		
		PulsingSprite.pulse += delta;
		
		if (inGame) {
			Gameplay controller = levelController;
			
			float time;
			// A stopped controller yields time 0, which freezes camera, actor and effect animation
			// while the frame is still drawn.
			if (controller.running) {
				// Outside play, or while an action is active, the controller advances by the
				// variable delta; otherwise delta goes to stepFixed and its return value becomes
				// the frame time.
				if (!controller.isInPlay() || controller.hasAction()) {
					controller.update(delta);
					time = delta;
				} else {
					time = stepFixed(delta);
				}
			} else {
				time = 0f;
			}
			
			LevelScreen level = levelScreen;
			
			// While the camera pans or zooms during aiming, the current pointer position is
			// re-sent as a drag so the aim follows the moving view.
			if ((level.camera.panning || level.camera.zooming) && level.gameplay.state == LevelPhase.AIMING) {
				level.aimInput.touchDragged(Gdx.input.getX(), Gdx.input.getY(), 0);
			}
			level.camera.update(time);
			
			SpriteBatch spriteBatch = renderer.batch;
			Painter painter = renderer.painter;
			
			ActorManager actorManager = level.actorManager;
			Frustum cameraFrustum = actorManager.camera.camera.frustum;
			actorManager.visibleActors.clear();
			
			for (int i = 0; i < actorManager.actors.size; i ++) {
				MeshActor meshActor = actorManager.actors.get(i);
				meshActor.update(time);
				
				// check frustum culler
				BoundingBox box = meshActor.bounds;
				// Corners are rebuilt only when marked dirty; indices 0 to 3 are the min-z face
				// and 4 to 7 the max-z face.
				if (box.crn_dirty) {
					box.crn[0].set(box.min.x, box.min.y, box.min.z);
					box.crn[1].set(box.max.x, box.min.y, box.min.z);
					box.crn[2].set(box.max.x, box.max.y, box.min.z);
					box.crn[3].set(box.min.x, box.max.y, box.min.z);
					
					box.crn[4].set(box.min.x, box.min.y, box.max.z);
					box.crn[5].set(box.max.x, box.min.y, box.max.z);
					box.crn[6].set(box.max.x, box.max.y, box.max.z);
					box.crn[7].set(box.min.x, box.max.y, box.max.z);
					
					box.crn_dirty = false;
				}
				Vector3[] points = box.crn;
				int pointCount = points.length;
				int planeCount = cameraFrustum.planes.length;
				
				boolean visible;
				int j = 0;
				// A box is culled only when all eight corners lie behind one single plane; boxes
				// straddling planes stay visible. side is normal·point + d, and a corner with side
				// exactly 0 counts as on the plane, not behind, so a box touching a plane is kept.
				while (true) {
					if (j >= planeCount) {
						visible = true;
						break;
					}
					int hits = 0;
					for (int p = 0; p < pointCount; p ++) {
						Plane plane = cameraFrustum.planes[j];
						Vector3 point = points[p];
						float distance = plane.normal.dot(point);
						float side = plane.d + distance;
						hits = (side == 0f ? Plane.PlaneSide.OnPlane
								: side < 0f ? Plane.PlaneSide.Back : Plane.PlaneSide.Front)
								== Plane.PlaneSide.Back ? hits + 1 : hits;
					}
					
					// all eight box corners behind one plane
					if (hits == pointCount) {
						visible = false;
						break;
					}
					j++;
				}
				
				if (visible) {
					actorManager.visibleActors.add(meshActor);
				}
			}
			
			// order by depth
			actorManager.visibleActors.sort(actorManager.depthSorter);

			// Terrain is drawn before the renderer camera is set and before the batch begins; the
			// wind and entity sprites follow inside the batch.
			level.environment.drawTerrain(spriteBatch, time);
			renderer.setCamera(level.camera);
			spriteBatch.begin();
			level.environment.drawWind(spriteBatch, time);
			
			Cow cow = level.cow;
			cow.spawnEffect.setPosition(cow.body.getPosition().x, cow.body.getPosition().y);
			cow.spawnEffect.draw(spriteBatch, time);

			ExitEntity exit = level.exit;
			// Spin speed is 10 times scaleX to the sixth per unit of time: at scale 1 that is 10,
			// at scale 0.5 about 0.16, so a shrunken flare nearly stops.
			exit.flareSprite.setRotation(exit.flareSprite.rotation + 10f * time * (float) Math.pow(exit.flareSprite.scaleX, 6.0));
			exit.flareSprite.draw(spriteBatch, exit.alpha);
			if (!exit.exploding) {
				// MathUtils.sin lies in -1..1, so the exit effect scale pulses between 0.95 and
				// 1.05 while the exit is not exploding.
				float pulsate = MathUtils.sin(exit.flareSprite.rotation / 5f);
				exit.exitEffect.setScale(pulsate * 0.05f + 1f);
			}
			exit.shockwaveEffect.draw(spriteBatch, time);
			exit.exitEffect.update(time);
			exit.exitEffect.draw(spriteBatch, exit.alpha);
			
			Vector2 position = cow.body.getPosition();
			// Stars are emitted around the cow, offset by a vector built from a random angle in
			// 0..360 degrees each frame.
			Vector2 starPosition = Vectors.fromAngle(MathUtils.random(360f)).add(position);
			float angle = cow.body.getAngle();
			cow.starEmitter.setPositionAndAngle(starPosition.x, starPosition.y, angle);
			
			cow.starEmitter.setRotationOffset(cow.starEmitter.getRotationOffset() - 360f * time);
			cow.starEmitter.render(spriteBatch, time);
			
			cow.dustEmitter.setPosition(position);
			// Each channel blends base colour toward flash colour by flashAmount; at flashAmount
			// 0.5 red is the average of red and flashRed, and alpha is 0.05 + 0.5 × 0.05 = 0.075.
			cow.dustEmitter.setColor(cow.red * (1f - cow.flashAmount) + cow.flashRed * cow.flashAmount, cow.green * (1f - cow.flashAmount) + cow.flashGreen * cow.flashAmount, cow.blue * (1f - cow.flashAmount) + cow.flashBlue * cow.flashAmount, 0.05f + cow.flashAmount * 0.05f);
			cow.dustEmitter.render(spriteBatch, time);
			
			// While the cannon charges, the cow actor is neither updated nor drawn, and its flash
			// and pose timers stay frozen.
			if (!cow.cannon.charging) {
				if (cow.flashAmount > 0f) {
					// Flash fades linearly by frame time and is clamped at 0, so with time 0 it
					// holds its value.
					cow.flashAmount = Math.max(0f, cow.flashAmount - time);
				}
				if (cow.poseTimer > 0f) {
					cow.poseTimer = cow.poseTimer - time;
					if (cow.poseTimer <= 0f) {
						cow.actor.setAnimation(AnimEvents.IDLE);
					}
				}
				cow.actor.setColor(cow.red * (1f - cow.flashAmount) + cow.flashRed * cow.flashAmount, cow.green * (1f - cow.flashAmount) + cow.flashGreen * cow.flashAmount, cow.blue * (1f - cow.flashAmount) + cow.flashBlue * cow.flashAmount, (cow.alpha * (1f - cow.flashAmount) + cow.flashAlpha * cow.flashAmount) * cow.opacity);
				cow.actor.setPosition(position.x, position.y);
				// 57.295776 is degrees per radian; Box2D angles are in radians.
				cow.actor.setRotation(57.295776f * cow.body.getAngle());
				if (!cow.sizedByPhase) {
					// visibility 1 halves the actor to size 0.5 and visibility 0 leaves it at 1;
					// phases that set sizedByPhase keep their own size.
					cow.actor.setSize(1f - cow.cannon.visibility * 0.5f);
				}
				cow.cannon.track.setPosition(position);
				cow.cannon.track.setRotationOffset(0f);
				cow.actor.update(time);
				cow.actor.draw(spriteBatch);
			}
			cow.cannon.draw(spriteBatch, time);
			cow.sparkle.draw(spriteBatch, time);
			
			GhostEntity ghost = level.ghost;
			if (ghost.active) {
				ghost.ghostEffect.update(time);
				ghost.ghostEffect.draw(spriteBatch, ghost.alpha);
				ghost.lavaEffect.draw(spriteBatch, time);
			}
			spriteBatch.end();

			// start rendering with no z-buffering
			Gdx.gl.glDepthMask(false);
			
			// opaque meshes come first, the rest is drawn after them
			if (actorManager.visibleActors.size != 0) {
				// Draws the leading depth-0 actors and stops at the first nonzero depth, which
				// assumes depthSorter puts depth 0 first; any depth-0 actor after a nonzero one
				// falls into the second pass.
				int firstLayered;
				for (firstLayered = 0; firstLayered < actorManager.visibleActors.size; firstLayered ++) {
					MeshActor meshActor = actorManager.visibleActors.get(firstLayered);
					if (meshActor.getDepth() != 0) {
						break;
					}
					meshActor.draw(painter);
				}
				// drawRange runs once per pass, over the half-open ranges [0, firstLayered) and
				// [firstLayered, size); the second range is empty when every visible actor has
				// depth 0.
				actorManager.drawRange(painter, 0, firstLayered);
				for (int i = firstLayered; i < actorManager.visibleActors.size; i ++) {
					actorManager.visibleActors.get(i).draw(painter);
				}
				actorManager.drawRange(painter, firstLayered, actorManager.visibleActors.size);
			}
			
			spriteBatch.begin();
			
			CannonPool pool = cow.shockPool;
			// Exactly the first 10 entries of each pool are drawn, so each pool must hold at least
			// 10 items.
			for (int i = 0; i < 10; i ++) {
				((ParticleEffect) pool.dirtLargePool.get(i)).draw(spriteBatch, time);
			}
			for (int i = 0; i < 10; i ++) {
				((ParticleEffect) pool.shockEffects.get(i)).draw(spriteBatch, time);
			}
			for (int i = 0; i < 10; i ++) {
				((SpinFade) pool.flarePool.get(i)).draw(spriteBatch, time);
			}
			
			cow.launchEffect.setPosition(cow.body.getPosition().x, cow.body.getPosition().y);
			cow.launchEffect.draw(spriteBatch, time);
			cow.lostEffect.setPosition(cow.body.getPosition().x, cow.body.getPosition().y);
			cow.lostEffect.draw(spriteBatch, time);
			level.cow.cannon.drawAimHelp(spriteBatch, time);
			
			spriteBatch.end();
			// Overlays advance with the real delta, not the frame time, so menus keep animating
			// while the level is stopped.
			overlays.render(sceneBatch, delta);
		} else {
			renderer.setCamera(menu.renderContext);
			menu.render(sceneBatch, delta);
		}
	}
	
	public final void openLevelSelect () {
		menu.showHole(currentWorld, false);
	}
	
	/**
	 * The level is reset before the controller. Inside a level the overlays are closed; outside, a
	 * player who has never played sees the input-style panel first.
	 */
	public final void restartLevel () {
		levelScreen.reset();
		levelController.reset();
		levelController.audio.play(SoundEffect.LEVEL_RESTARTED, 1f);
		
		if (inGame) {
			overlays.closeAll();
		}
		else if (!hasPlayed) {
			menu.activateWidget(menu.inputStylePanel);
		} else {
			overlays.activateWidget(overlays.mainPanel);
		}
	}
	
	/**
	 * Restarts at once if the last break was under 30 units ago; otherwise it queues the restart
	 * for render, notifies the handler and restarts the count. For example, 12 restarts now and 45
	 * queues it and sets the count to 0.
	 */
	public final void requestRestart () {
		if (timeSinceBreak < 30f) {
			restartLevel();
		} else {
			restartQueued = true;
			transitioning = true;
			levelHandler.onAction();
			timeSinceBreak = 0;
		}
	}
	
	/**
	 * Wraps to the first shot after the last: in a 5-shot hole, index 4 gives (4 + 1) % 5 = 0. The
	 * shot index must be its position in currentWorld.shots, which holds for ShotInfo built in
	 * loadStep.
	 */
	public final void advanceLevel () {
		int index = levelScreen.shot.index;
		ShotInfo info = (ShotInfo) currentWorld.shots.get((index + 1) %  currentWorld.shots.size);
		loadLevel(info);
		overlays.closeAll();
	}
	
	/**
	 * Rebuilds the level: it selects the environment, clears actors and the old world, and parses
	 * mesh, bounds, start and exit data from the shot's JSON file. If both start and exit were
	 * found, it creates the cow, exit, terrain and wall bodies. The controller setup at the end
	 * runs whether or not loading succeeded.
	 */
	public final void loadLevel (ShotInfo shot) {
		LevelScreen level = levelScreen;
		level.shot = shot;
		
		// switch cow physics
		switch (shot.theme) {
		// Theme 1 selects the cave, 2 the eagle environment, and any other value the green one.
		case 1:
			level.environment = level.caveEnvironment;
			break;
		
		case 2:
			level.environment = level.eagleEnvironment;
			break;
		
		default:
			level.environment = level.greenEnvironment;
			break;
		}
		
		// unload old data
		level.actorManager.clear();
		// The old world is disposed before a new one is made, so bodies from the previous level
		// must not be used after this point.
		if (level.world != null) {
			level.world.dispose();
			level.world = null;
		}
		ContactHandler contactHandler = level.contactHandler;
		contactHandler.contacts.clear();
		contactHandler.contactTimer = 0f;
		
		// create new physics data
		level.world = new World(LevelScreen.GRAVITY);
		World world = level.world;
		// Forces are cleared automatically after each step, and continuous collision is disabled
		// on the new world.
		world.jniSetAutoClearForces(world.addr, true);
		level.world.setContactListener(level.contactHandler);
		world.jniSetContiousPhysics(world.addr, false);

		// load new level data
		TerrainUtil levelLoader = new TerrainUtil(level.actorManager);
		String levelFile = shot.file;
		
		JsonReader json = new JsonReader();
		JsonValue root = json.parse(Gdx.files.internal(levelFile));
		
		// The root is an array of config objects. width and height are read from every entry, so
		// the last one wins, and start and exit are replaced only where present; libGDX getInt
		// without a default throws when the key is missing.
		for (int i = 0; i < root.size; i ++) {
			JsonValue config = root.get(i);
			if (config.has("meshes")) {
				JsonValue meshes = config.get("meshes");
				for (int j = 0; j < meshes.size; j ++) {
					JsonValue mesh = meshes.get(j);
					JsonValue points = mesh.get("points");
					Vector2[] vertices = new Vector2[points.size];
					
					for (int v = 0; v < points.size; v ++) {
						vertices[v] = TerrainUtil.readVector(points.get(v));
					}

					String terrainType = mesh.getString("type");
					ActorManager actorManager = levelLoader.actorManager;
					OrdinalKey type = TerrainUtil.terrainType(terrainType);
					Slot pool = actorManager.factoryMap.getSlot(type.ordinal());
					Keyed pooled;
					if (pool == null) {
						pooled = null;
					} else {
						// refill an empty pool before taking from it
						if (pool.items.size == 0) {
							int count;
							if (pool.firstFill) {
								count = 16;
							} else {
								count = 8;
							}
							pool.firstFill = false;
							for (int c = 0; c < count; c ++) {
								pool.items.add(pool.factory.createHolder(pool.key));
							}
						}
						pooled = (Keyed) pool.items.pop();
					}
					MeshActor meshActor = (MeshActor) pooled;
					meshActor.dispose();
					actorManager.actors.add(meshActor);
					meshActor.applyDirection(terrainType);
					meshActor.setPolygon(vertices);
					meshActor.buildMesh();
				}
			}
			
			// read level boundaries
			levelLoader.width = config.getInt("width");
			levelLoader.height = config.getInt("height");
			
			if (config.has("start")) {
				levelLoader.start = TerrainUtil.readVector(config.get("start"));
			}
			if (config.has("exit")) {
				levelLoader.exit = TerrainUtil.readVector(config.get("exit"));
			}
		}
		
		// validate level data
		boolean loadSuccess = (levelLoader.start != null && levelLoader.exit != null);
		if (!loadSuccess) {
			Gdx.app.log("Level", "Failed to load level " + shot.file);
		} else {
			// recreate cow body
			Cow cow = level.cow;
			CircleShape cowShape = new CircleShape();
			// Radius 2.0 is the same value the flat-landing snap in fixedUpdate adds above the
			// surface.
			cowShape.setRadius(2.0f);
			FixtureDef cowFixture = new FixtureDef();
			cowFixture.shape = cowShape;
			cowFixture.filter.categoryBits = 8;
			cowFixture.friction = 0.25f;
			cowFixture.restitution = 0.4f;
			cowFixture.density = 1.0f;
			BodyDef cowDef = new BodyDef();
			cowDef.type = BodyDef.BodyType.DynamicBody;
			cowDef.fixedRotation = false;
			cowDef.angularDamping = 0.25f;
			cowDef.linearDamping = 0.1f;
			cow.body = level.world.createBody(cowDef);
			cow.body.createFixture(cowFixture);
			cowShape.dispose();
			
			// recreate exit
			ExitEntity exit = level.exit;
			Vector2 exitPoint = levelLoader.exit;
			exit.position.set(exitPoint);

			exit.flareSprite.setPosition(exitPoint.x - exit.flareSprite.getOriginX(), exitPoint.y - exit.flareSprite.getOriginY());
			exit.setFlareScale(1f);
			
			exit.exitEffect.setPosition(exitPoint.x, exitPoint.y);
			exit.setExitScale(1f);

			exit.shockwaveEffect.moveTo(exitPoint.x, exitPoint.y);
			exit.shockwaveEffect.start();
			exit.exploding = false;
			
			CircleShape exitShape = new CircleShape();
			// The exit is a radius-3 static sensor with category bits 4, the value fixedUpdate
			// treats as reaching the exit.
			exitShape.setRadius(3.0f);
			FixtureDef exitFixture = new FixtureDef();
			exitFixture.shape = exitShape;
			exitFixture.filter.categoryBits = 4;
			exitFixture.isSensor = true;
			BodyDef exitDef = new BodyDef();
			exitDef.type = BodyDef.BodyType.StaticBody;
			exitDef.position.set(exit.position);
			exit.body = level.world.createBody(exitDef);
			exit.body.createFixture(exitFixture);
			exitShape.dispose();
			
			level.actorManager.createBodies(level.world);
			
			int worldWidth = levelLoader.width;
			int worldHeight = levelLoader.height;
			level.bounds.x = 0.0f;
			level.bounds.y = 0.0f;
			level.bounds.width = worldWidth;
			level.bounds.height = worldHeight;
			level.environment.setBounds(level.bounds);
			
			// side and bottom walls of the level
			BodyDef groundDef = new BodyDef();
			groundDef.type = BodyDef.BodyType.StaticBody;
			level.ground = level.world.createBody(groundDef);
			// An open-topped sensor chain inset 0.6666667 from the left, bottom and right edges;
			// at width 60 it runs from x 0.667 to 59.333 and reaches up to 99999. Its category
			// bits 1 match the case that reports the cow as lost.
			Vector2[] walls = {new Vector2(0.6666667f, 99999.0f),
					new Vector2(0.6666667f, 0.6666667f),
					new Vector2(worldWidth - 0.6666667f, 0.6666667f),
					new Vector2(worldWidth - 0.6666667f, 99999.0f)};
			ChainShape wallShape = new ChainShape();
			wallShape.createChain(walls);
			FixtureDef wallFixture = new FixtureDef();
			wallFixture.shape = wallShape;
			wallFixture.filter.categoryBits = 1;
			wallFixture.isSensor = true;
			level.ground.createFixture(wallFixture);
			wallShape.dispose();
			
			level.actorManager.updateActors(worldWidth, worldHeight);
			
			level.spawnPoint.set(levelLoader.start);
			level.reset();
		}
		
		if (!loadSuccess) {
			Gdx.app.log("CalraRa", "Failed to load level");
		}
		
		Gameplay controller = levelController;
		Vector2 spawnPoint = levelScreen.spawnPoint;
		controller.startPosition.set(spawnPoint);
		controller.releasePosition.set(spawnPoint);
		controller.running = true;
		controller.zoom = 1.25f;
		controller.reset();
		controller.camera.focusOn(controller.cow.body.getPosition());
		
		// Requests a garbage collection after the old level data has been released.
		System.gc();
	}
	
	@Override
	protected final void onBackPressed () {
		// Back only opens the pause panel while a level is shown with its main panel active; it is
		// ignored otherwise.
		if (inGame && overlays.mainPanel.active) {
			overlays.activateWidget(overlays.pausePanel);
		}
	}
	
	/**
	 * The in-game multiplexer is created in loadStep, so this must not be called with true before
	 * loading completes.
	 */
	public final void setInGame (boolean inGame) {
		this.inGame = inGame;
		
		// setup initial input
		if (inGame) {
			Gdx.input.setInputProcessor(inputs);
		} else {
			Gdx.input.setInputProcessor(menu);
		}
	}
	
	/**
	 * Changing the input mode counts as having played, so later restarts outside a level go to the
	 * main panel.
	 */
	public final void setInputInverted (boolean inverted) {
		platform.setInputInverted(inverted);
		levelScreen.setControlsInverted(inverted);
		hasPlayed = true;
	}
	
	@Override
	public final void setMuted (boolean muted) {
		super.setMuted(muted);
		platform.setMuted(muted);
	}
	
	/**
	 * From the title, widgets are shown and hidden directly and menu.onWidgetChanged is called
	 * once; otherwise the chapter panel is activated normally. Either way a transition with 4f
	 * starts.
	 */
	public final void openChapterSelect (boolean fromTitle) {
		if (fromTitle) {
			ChapterSelectMenu rowsPanel = menu.chapterPanel;
			Container child;
			// From the title, every menu widget is hidden except the rows panel, which is shown.
			for (int i = 0; i < menu.widgets.size; i ++) {
				child = menu.widgets.get(i);
				if (child != rowsPanel) {
					child.hide();
				} else {
					child.show();
				}
			}
			menu.onWidgetChanged();
		} else {
			menu.activateWidget(menu.chapterPanel);
		}
		
		menu.startTransition(4f);
	}
	
	/**
	 * Shows an achievement notification on the screen
	 */
	public final void showAchievement (String achievementId) {
		// This local menu shadows the field of the same name, so everything below acts on the
		// overlay's achievement menu.
		AchievementMenu menu = overlays.achievementMenu;
		menu.title.setText(achievementId);
		menu.timer = 4f;
		menu.sounds.play(SoundEffect.MENU_ACHIEVEMENT, 1f);
		menu.show();
	}
	
	public final boolean isInputInverted () {
		return this.platform.isInputInverted();
	}
	
	/**
	 * Applies the same 30-unit rule as requestRestart, but for the level select.
	 */
	public final void requestLevelSelect () {
		if (timeSinceBreak < 30f) {
			openLevelSelect();
		} else {
			levelSelectQueued = true;
			transitioning = true;
			levelHandler.onAction();
			timeSinceBreak = 0;
		}
	}
	
	@Override
	protected final Game createAssets () {
		return new GameAssets();
	}
	
	/**
	 * One step per texture, sound, region and music asset, plus one for the final config step. For
	 * example, 20 textures, 5 sounds, 10 regions and 2 music tracks give 38.
	 */
	@Override
	protected final Loader createLoader () {
		Game rm = this.resources;
		int loads = rm.textures.size + rm.sounds.size + rm.regions.size;
		loads += rm.music.size;
		loads += 1;
		return new GameLoader(loads);
	}
	
	/**
	 * Loads one asset per call, in the order textures, sounds, regions, music. Once all four
	 * indices reach their list sizes, the same call instead builds the level index and the
	 * screen's modules.
	 */
	@Override
	protected final void loadStep () {
		boolean resourceTick = false;
		
		// load one asset per step
		Game rm = this.resources;
		if (rm.textureIndex < rm.textures.size) {
			TextureAsset resource = rm.textures.get(rm.textureIndex);
			resource.texture = ParticleLoader.loadTexture(resource.path, resource.format, resource.mipMaps);
			resource.texture.setWrap(resource.wrapU, resource.wrapV);
			// Only a non-Linear filter is applied explicitly; a Linear asset keeps the filter the
			// loader gave its texture.
			if (resource.filter != TextureFilter.Linear) {
				resource.texture.setFilter(resource.filter, resource.filter);
			}
			rm.textureIndex ++;
			resourceTick = true;
		}
		else if (rm.soundIndex < rm.sounds.size) {
			SoundAsset resource = rm.sounds.get(rm.soundIndex);
			resource.sound = ParticleLoader.loadSound(resource.path);
			rm.soundIndex ++;
			resourceTick = true;
		}
		else if (rm.regionIndex < rm.regions.size) {
			RegionAsset resource = rm.regions.get(rm.regionIndex);
			// A region without an atlas name is skipped, but its index still advances so loading
			// can move on.
			if (resource.atlasName != null) {
				TextureAtlas atlas = rm.getAtlas(resource.atlasName);
				resource.effect = ParticleLoader.loadEffect(resource.path, atlas);
			}
			rm.regionIndex ++;
			resourceTick = true;
		}
		else if (rm.musicIndex < rm.music.size) {
			MusicAsset resource = rm.music.get(rm.musicIndex);
			resource.music = ParticleLoader.loadMusic(resource.path);
			rm.musicIndex ++;
			resourceTick = true;
		}
		
		if (!resourceTick) {
			// load level config
			Holes holes = new Holes();
			
			JsonReader json = new JsonReader();
			JsonValue root = json.parse(Gdx.files.internal("levels/index.json"));
			
			for (int i = 0; i < root.size; i ++) {
				JsonValue world = root.get(i);
				String name = world.getString("name");
				Hole chapter = new Hole(i, name);
				
				JsonValue levels = world.get("levels");
				for (int j = 0; j < levels.size; j ++) {
					JsonValue level = levels.get(j);
					
					String file = level.getString("file");
					int par = level.getInt("par");
					int theme = level.getInt("theme");
					
					String textStart = level.getString("help_text_start", "");
					String textLand = level.getString("help_text_land", "");
					
					// j is the shot's position in chapter.shots, which advanceLevel relies on to
					// find the next shot.
					ShotInfo shot = new ShotInfo(j, chapter, file, par, theme, textStart, textLand);
					chapter.shots.add(shot);
				}
				
				holes.chapters.add(chapter);
			}
			levels = holes.chapters;
			worldList = new Course(this, platform);

			// create gameplay modules
			menu = new com.calrara.screen.GameScreen(this, resources);
			overlays = new MenuScreen(this, resources);

			levelController = new Gameplay(this, resources, overlays.mainPanel);
			levelScreen = new LevelScreen(levelController, resources);
			// The level screen starts with the platform's stored inversion setting rather than a
			// default.
			levelScreen.setControlsInverted(platform.isInputInverted());
			
			// check whether any level was played
			int completed = 0;
			
			for (int i = 0; i < worldList.holes.size; i ++) {
				Hole chapter = (Hole) worldList.holes.get(i);
				if (!chapter.locked) {
					completed += chapter.completedLevels;
				}
			}
			
			// This adds up the completed levels of the unlocked chapters.
			hasPlayed = completed > 0;
			
			// setup game input
			inputs = new InputMultiplexer();
			inputs.addProcessor(overlays);
			
			inputs.addProcessor(levelScreen.aimInput);
			inputs.addProcessor(levelScreen.gestureHandler);

			resources.muted = platform.isMuted();
			
			menu.activateWidget(menu.titlePanel);
			menu.startTransition(0f);
		}
	}
	
	@Override
	protected final void unload () {
		levelScreen.actorManager.clear();
	}
	
	/**
	 * Physics steps only in play with no action active, at 0.025 per step with 8 velocity and 8
	 * position iterations. The contact timer and the controller advance by 0.016666668 on every
	 * call, whether or not the world stepped.
	 */
	@Override
	protected final void fixedUpdate () {
		LevelScreen level = levelScreen;
		if (!level.gameplay.hasAction() && level.gameplay.isInPlay()) {
			World world = level.world;
			world.jniStep(world.addr, 0.025f, 8, 8);
			
			ContactHandler handler = level.contactHandler;
			// Events are handled in order. Cases 1, 4 and 32, and a flat landing in case 64, stop
			// the loop; later events are skipped but still returned to the pool below.
			events: for (int i = 0; i < handler.events.size; i ++) {
				ContactInfo event = (ContactInfo) handler.events.get(i);
				switch (event.filterCategory) {
				case 1:
					handler.gameplay.onCowLost();
					break events;
				case 2:
					handler.gameplay.onCowHit(event.point);
					handler.contacts.add(event.contact);
					break;
				case 4: {
					Gameplay gameplay = handler.gameplay;
					gameplay.audio.play(SoundEffect.LEVEL_FINISHED, 1f);
					gameplay.setAction(gameplay.exitPhase);
					gameplay.zoom = gameplay.camera.camera.zoom;
					gameplay.camera.zoomTo(0.75f);
					break events;
				}
				case 32: {
					Gameplay gameplay = handler.gameplay;
					gameplay.audio.play(SoundEffect.COW_LAVA, 1f);
					gameplay.setAction(gameplay.grillPhase);
					gameplay.zoom = gameplay.camera.camera.zoom;
					gameplay.camera.zoomTo(0.75f);
					gameplay.loseLife();
					break events;
				}
				case 64:
					// landing on a nearly flat surface puts the cow right on top of it
					if (event.normal.y > 0f && Math.abs(event.normal.x) < 0.35f && Math.abs(event.chainStartY - event.chainEndY) < 0.1f) {
						Vector2 position = handler.gameplay.cow.body.getPosition();
						position.y = event.chainStartY + 2.0f + 0.25f;
						handler.gameplay.cow.body.setTransform(position, 0.0f);
						handler.gameplay.onCowLanded();
						break events;
					}
					handler.gameplay.onCowHit(event.point);
					break;
				case 128:
					// Normals from every category-128 contact in this step are summed, and one
					// velocity is set from them after the loop.
					handler.force.add(event.normal);
					handler.applyForce = true;
					break;
				default:
					break;
				}
			}
			handler.contactPool.addAll(handler.events);
			handler.events.clear();
			
			// The summed normal is rescaled to 25. Below speed 6.25, half the velocity is added;
			// otherwise it is scaled by (speed + 25) / 25, and the result is capped at 100. Speed
			// 10 gives 35, and speed 100 gives 125, capped to 100. If the normals cancel to zero,
			// nor leaves the vector zero.
			if (handler.applyForce) {
				Gameplay gameplay = handler.gameplay;
				Vector2 force = handler.force;
				Cow cow = gameplay.cow;
				float speed = cow.body.getLinearVelocity().len();
				force.nor();
				force.scl(25.0f);
				if (speed < 6.25f) {
					force.add(cow.body.getLinearVelocity().scl(0.5f));
				} else {
					force.scl((speed + 25.0f) / 25.0f);
				}
				float length = force.len();
				if (length > 100.0f) {
					force.scl(100.0f / length);
				}
				cow.body.setLinearVelocity(force);
				cow.flash(0.4f, 0.9f, 1.0f);
				gameplay.audio.play(SoundEffect.COW_FORCE, 1f);
				handler.force.set(0.0f, 0.0f);
				handler.applyForce = false;
			}
			
			// About every 12 calls (0.2 / 0.016666668) the first stored contact with exactly one
			// manifold point is checked. A shockwave spawns if the cow spins faster than 0.75 or
			// moves faster than 3, and the search stops at that contact either way.
			handler.contactTimer -= 0.016666668f;
			if (handler.contactTimer <= 0.0f) {
				int i = 0;
				while (i < handler.contacts.size) {
					Contact contact = (Contact) handler.contacts.get(i);
					if (contact.getWorldManifold().getNumberOfContactPoints() != 1) {
						i++;
						continue;
					}
					Gameplay gameplay = handler.gameplay;
					Vector2 point = contact.getWorldManifold().getPoints()[0];
					if (Math.abs(gameplay.cow.body.getAngularVelocity()) > 0.75f || gameplay.cow.body.getLinearVelocity().len() > 3.0f) {
						gameplay.cow.spawnShockwave(point);
					}
					break;
				}
				handler.contactTimer = 0.2f;
			}
		}
		// The controller advances every call, even when the physics step above was skipped.
		levelController.update(0.016666668f);
	}
}
